/*
 * Builds a ConsumedRecordsPresenter for a Koin definition: the view comes from the caller's
 * parameters and the model is resolved from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.consumedRecords.ConsumedRecordsContract
import com.fenvinix.store.memberManagement.consumedRecords.ConsumedRecordsPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object ConsumedRecordsPresenterFactory : (Scope, DefinitionParameters) -> ConsumedRecordsPresenter {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ConsumedRecordsPresenter {
    // The first parameter is cast unchecked, so the view must come first.
    var _view : ConsumedRecordsContract.View  = parameters.component1()
    var _model : ConsumedRecordsContract.Model  = scope.get()

    return ConsumedRecordsPresenter(_view, _model)
  }
}
