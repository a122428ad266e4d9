/*
 * Creates the edit-range presenter from a view passed as the first definition parameter and the
 * edit-range model resolved from the Koin scope.
 */
package com.fenvinix.store

import com.fenvinix.store.stockCheck.editRange.EditStockRangeContract
import com.fenvinix.store.stockCheck.editRange.EditStockRangePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun EditStockRangePresenterFactory(scope: Scope, parameters: DefinitionParameters): EditStockRangePresenter {
    val editStockRangeView: EditStockRangeContract.View = parameters[0]
    return EditStockRangePresenter(editStockRangeView, scope.get<EditStockRangeContract.Model>())
}
