/*
 * Koin definition that pairs a caller-supplied MessageServiceContract.View with a
 * MessageServiceContract.Model from the scope to build a MessageServicePresenter.
 */
package com.fenvinix.store

import com.fenvinix.store.messageService.MessageServiceContract
import com.fenvinix.store.messageService.MessageServicePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MessageServicePresenterDefinition: Function2<Scope,DefinitionParameters,MessageServicePresenter> {
    override operator fun invoke(scope: Scope,parameters: DefinitionParameters): MessageServicePresenter {
        // The first parameter passed at the inject or get call is cast to the contract view type
        // here.
        val view:MessageServiceContract.View = parameters.component1()
        // The model is resolved by its contract interface, so a matching binding must exist in the
        // scope.
        val model:MessageServiceContract.Model = scope.get()
        return MessageServicePresenter(view, model)
    }
}
