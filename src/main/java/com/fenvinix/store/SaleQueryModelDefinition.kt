/*
 * Koin definition function that builds a SaleQueryModel around the ApiService resolved from the
 * same scope, so an ApiService definition must be registered.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.query.salesQuery.SaleQueryModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SaleQueryModelDefinition : Function2<Scope, DefinitionParameters, SaleQueryModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SaleQueryModel =
        SaleQueryModel(scope.get<ApiService>())
}
