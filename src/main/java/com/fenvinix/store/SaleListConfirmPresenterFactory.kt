/*
 * Builds a SaleListConfirmPresenter from a view passed as the first definition parameter and a
 * SaleListConfirmContract.Model resolved from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.salesListConfirm.SaleListConfirmContract
import com.fenvinix.store.salesListConfirm.SaleListConfirmPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin factory definition creating a new SaleListConfirmPresenter for the given view */
internal object SaleListConfirmPresenterFactory : (Scope, DefinitionParameters) -> SaleListConfirmPresenter {
    /**
     * The first parameter is handed to the presenter unchanged. The model comes from whichever
     * definition binds SaleListConfirmContract.Model, which jewelrySystemAppModule binds to
     * SaleListConfirmModel.
     */
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): SaleListConfirmPresenter =
        SaleListConfirmPresenter(
            definitionParameters.component1(),
            scope.get<SaleListConfirmContract.Model>()
        )
}
