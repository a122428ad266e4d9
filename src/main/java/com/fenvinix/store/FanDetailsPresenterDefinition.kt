/*
 * Koin definition function that builds a FanDetailsPresenter from a View the caller supplies and a
 * Model resolved from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.fans.details.FanDetailsContract
import com.fenvinix.store.memberManagement.fans.details.FanDetailsPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FanDetailsPresenterDefinition  : Function2<Scope, DefinitionParameters, FanDetailsPresenter> {
    override fun invoke(scope: Scope, it: DefinitionParameters): FanDetailsPresenter {
        // The View must be the first injection parameter; the Model is looked up in the scope.
        return FanDetailsPresenter(it.component1<FanDetailsContract.View>(),scope.get<FanDetailsContract.Model>())
    }
}
