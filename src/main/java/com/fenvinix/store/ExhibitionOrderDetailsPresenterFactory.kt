/*
 * Builds an ExhibitionOrderDetailsPresenter from the view given in the call-site parameters and
 * the model resolved from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.exhibitionOrderDetails.ExhibitionOrderDetailsContract
import com.fenvinix.store.exhibitionOrderDetails.ExhibitionOrderDetailsPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object ExhibitionOrderDetailsPresenterFactory : (Scope, DefinitionParameters) -> ExhibitionOrderDetailsPresenter {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ExhibitionOrderDetailsPresenter {
    var _view : ExhibitionOrderDetailsContract.View  = parameters.component1()
    // The model is looked up by its contract type, so a definition for that interface must exist
    // in the scope.
    var _model : ExhibitionOrderDetailsContract.Model  = scope.get()

    return ExhibitionOrderDetailsPresenter(_view, _model)
  }
}
