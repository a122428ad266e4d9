/*
 * Creates the scan-code presenter for stock checks from a view supplied as the first definition
 * parameter and the scan-code model resolved from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.stockCheck.scanCode.StockCheckScanCodeContract
import com.fenvinix.store.stockCheck.scanCode.StockCheckScanCodePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun StockCheckScanCodePresenterFactory(scope: Scope, parameters: DefinitionParameters): StockCheckScanCodePresenter {
    val stockCheckScanCodeView: StockCheckScanCodeContract.View = parameters[0]
    return StockCheckScanCodePresenter(stockCheckScanCodeView, scope.get<StockCheckScanCodeContract.Model>())
}
