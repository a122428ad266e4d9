/*
 * Koin definition function that wraps the ApiService resolved from the scope in a StockQueryModel;
 * globalModule registers that service as a singleton, so models share it.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.query.stockQuery.StockQueryModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StockQueryModelDefinition : Function2<Scope, DefinitionParameters, StockQueryModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StockQueryModel =
        StockQueryModel(scope.get<ApiService>())
}
