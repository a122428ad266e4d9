/*
 * Builds the stock-check order details model around the ApiService resolved from the Koin scope,
 * ignoring the definition parameters.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.stockCheck.details.StockCheckOrderDetailsModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun StockCheckOrderDetailsModelFactory(scope: Scope, parameters: DefinitionParameters): StockCheckOrderDetailsModel = StockCheckOrderDetailsModel(scope.get<ApiService>())
