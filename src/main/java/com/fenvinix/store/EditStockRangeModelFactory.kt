/*
 * Builds the edit-range model around the scope's ApiService, and never reads the definition
 * parameters, so callers need pass none.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.stockCheck.editRange.EditStockRangeModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun EditStockRangeModelFactory(scope: Scope, parameters: DefinitionParameters): EditStockRangeModel = EditStockRangeModel(scope.get<ApiService>())
