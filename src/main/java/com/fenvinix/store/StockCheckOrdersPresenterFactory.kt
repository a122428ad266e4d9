/*
 * Creates the stock-check orders presenter, joining the view given as the first definition
 * parameter with the orders model resolved from the Koin scope.
 */
package com.fenvinix.store

import com.fenvinix.store.stockCheck.list.StockCheckOrdersContract
import com.fenvinix.store.stockCheck.list.StockCheckOrdersPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun StockCheckOrdersPresenterFactory(scope: Scope, parameters: DefinitionParameters): StockCheckOrdersPresenter {
    val stockCheckOrdersView: StockCheckOrdersContract.View = parameters[0]
    return StockCheckOrdersPresenter(stockCheckOrdersView, scope.get<StockCheckOrdersContract.Model>())
}
