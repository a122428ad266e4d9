/*
 * Builds the stock-check orders model around the scope's ApiService, and never reads the
 * definition parameters, so none need be passed.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.stockCheck.list.StockCheckOrdersModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun StockCheckOrdersModelFactory(scope: Scope, parameters: DefinitionParameters): StockCheckOrdersModel = StockCheckOrdersModel(scope.get<ApiService>())
