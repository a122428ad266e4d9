/*
 * Koin definition that builds an OptionCardsPresenter from a view supplied by the caller and a
 * model resolved from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.optionCards.OptionCardsContract
import com.fenvinix.store.optionCards.OptionCardsPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OptionCardsPresenterDefinition: Function2<Scope, DefinitionParameters, OptionCardsPresenter> {
    override operator fun invoke(scope: Scope,  parameters: DefinitionParameters): OptionCardsPresenter {
        // The first passed parameter must be an OptionCardsContract.View, or the cast done by
        // component1 fails.
        val view:OptionCardsContract.View =parameters.component1()
        // The scope lookup uses the contract interface, so an OptionCardsContract.Model definition
        // or binding must be registered.
        val model:OptionCardsContract.Model=scope.get()
        return OptionCardsPresenter(view, model)
    }

}
