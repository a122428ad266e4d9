/*
 * Creates the range-choosing presenter by pairing a view supplied by the caller with a model
 * resolved from the Koin scope.
 */
package com.fenvinix.store

import com.fenvinix.store.stockCheck.chooseRange.ChooseStockRangeContract
import com.fenvinix.store.stockCheck.chooseRange.ChooseStockRangePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun ChooseStockRangePresenterFactory(scope: Scope, parameters: DefinitionParameters): ChooseStockRangePresenter {
    // Resolving this presenter fails here unless the view is passed as the first parameter.
    val chooseStockRangeView: ChooseStockRangeContract.View = parameters[0]
    return ChooseStockRangePresenter(chooseStockRangeView, scope.get<ChooseStockRangeContract.Model>())
}
