/*
 * Builds a ChangeOrderPresenter from a view supplied by the caller and a model resolved from the
 * scope.
 */
package com.fenvinix.store

import com.fenvinix.store.selectDistributor.ChangeOrderPresenter
import com.fenvinix.store.selectDistributor.ChangeOrderStatusContract
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object ChangeOrderPresenterFactory : (Scope, DefinitionParameters) -> ChangeOrderPresenter {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ChangeOrderPresenter {
    // The first definition parameter is cast to the view type unchecked, so the caller must pass
    // the view first.
    var _view : ChangeOrderStatusContract.View  = parameters.component1()
    var _model : ChangeOrderStatusContract.Model  = scope.get()

    return ChangeOrderPresenter(_view, _model)
  }
}
