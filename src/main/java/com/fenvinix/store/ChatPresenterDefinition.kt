/*
 * Builds a ChatPresenter from a view supplied by the caller and a Model resolved from the Koin
 * scope.
 */
package com.fenvinix.store

import com.fenvinix.store.cloudChat.ChatContract
import com.fenvinix.store.cloudChat.ChatPresenter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * presenter 分发
 */
object ChatPresenterDefinition : Function2<Scope,DefinitionParameters,ChatPresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChatPresenter {
        // The caller has to pass the view as the first parameter when it requests the presenter.
        val view: ChatContract.View = parameters.component1()
        // A ChatContract.Model definition must be registered for this lookup to succeed.
        val repository: ChatContract.Model = scope.get()
        return ChatPresenter(view, repository)
    }
}
