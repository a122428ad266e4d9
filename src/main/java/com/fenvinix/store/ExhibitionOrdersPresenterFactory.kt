/*
 * Builds an ExhibitionOrdersPresenter, with the view supplied by whoever requests it and the model
 * taken from the Koin scope.
 */
package com.fenvinix.store

import com.fenvinix.store.exhibitionOrders.ExhibitionOrdersContract
import com.fenvinix.store.exhibitionOrders.ExhibitionOrdersPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object ExhibitionOrdersPresenterFactory : (Scope, DefinitionParameters) -> ExhibitionOrdersPresenter {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ExhibitionOrdersPresenter {
    // The view is read as the first parameter with an unchecked cast.
    var _view : ExhibitionOrdersContract.View  = parameters.component1()
    var _model : ExhibitionOrdersContract.Model  = scope.get()

    return ExhibitionOrdersPresenter(_view, _model)
  }
}
