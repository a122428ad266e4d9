/*
 * Builds an AddQuickMessagePresenter from a view supplied by the caller and a model found in the
 * Koin scope.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.addQuickMessage.AddQuickMessageContract
import com.fenvinix.store.memberManagement.addQuickMessage.AddQuickMessagePresenter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AddQuickMessagePresenterProvider: (Scope, DefinitionParameters) -> AddQuickMessagePresenter {
    override fun invoke(scope: Scope, params: DefinitionParameters): AddQuickMessagePresenter {
        // Callers must pass the view as the first parameter when resolving, because component1
        // reads position zero. The model needs its own binding in the scope, under its contract
        // type.
        return AddQuickMessagePresenter(
            params.component1<AddQuickMessageContract.View>(),
            scope.get<AddQuickMessageContract.Model>()
        )
    }
}
