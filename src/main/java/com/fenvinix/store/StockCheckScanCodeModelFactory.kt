/*
 * Builds the scan-code model for stock checks around the ApiService resolved from the Koin scope,
 * and leaves the definition parameters unused.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.stockCheck.scanCode.StockCheckScanCodeModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun StockCheckScanCodeModelFactory(scope: Scope, parameters: DefinitionParameters): StockCheckScanCodeModel = StockCheckScanCodeModel(scope.get<ApiService>())
