/*
 * Builds a JewelryPresalesOrdersModel on demand. It is backed by the ApiService resolved from the
 * Koin scope passed in.
 */
package com.fenvinix.store

import com.fenvinix.store.app.presales.orders.JewelryPresalesOrdersModel
import com.fenvinix.store.data.remote.ApiService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin factory definition creating a new JewelryPresalesOrdersModel */
internal object JewelryPresalesOrdersModelFactory : (Scope, DefinitionParameters) -> JewelryPresalesOrdersModel {
    /**
     * Each call constructs a fresh model, and the definition parameters are not used. If no
     * ApiService can be resolved from the scope, resolution fails here.
     */
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): JewelryPresalesOrdersModel =
        JewelryPresalesOrdersModel(
            scope.get<ApiService>()
        )
}
