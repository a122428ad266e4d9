/*
 * Builds a SaleListConfirmModel on demand. It is wired to the ApiService resolved from the
 * supplied Koin scope.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.salesListConfirm.SaleListConfirmModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin factory definition creating a new SaleListConfirmModel */
internal object SaleListConfirmModelFactory : (Scope, DefinitionParameters) -> SaleListConfirmModel {
    /**
     * Each invocation constructs a separate model, and the definition parameters are not used.
     * Resolution fails if the scope cannot supply an ApiService.
     */
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): SaleListConfirmModel =
        SaleListConfirmModel(
            scope.get<ApiService>()
        )
}
