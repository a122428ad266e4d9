/*
 * Builds an EditKeyAuthPresenter from two inputs: the first value the caller passes as a
 * definition parameter, and the EditKeyAuthContract.Model that the scope resolves.
 */
package com.fenvinix.store

import com.fenvinix.store.system.keyAuth.edit.EditKeyAuthContract
import com.fenvinix.store.system.keyAuth.edit.EditKeyAuthPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin factory definition creating a new EditKeyAuthPresenter for the given view */
internal object EditKeyAuthPresenterFactory : (Scope, DefinitionParameters) -> EditKeyAuthPresenter {
    /**
     * component1() takes the first parameter, so the caller must pass the view first, typed to
     * match the presenter's constructor. The model is looked up by its contract interface, not by
     * a concrete class.
     */
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): EditKeyAuthPresenter =
        EditKeyAuthPresenter(
            definitionParameters.component1(),
            scope.get<EditKeyAuthContract.Model>()
        )
}
