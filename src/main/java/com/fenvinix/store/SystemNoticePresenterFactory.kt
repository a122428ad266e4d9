/*
 * Builds a SystemNoticePresenter, combining the view handed over as a definition parameter with
 * the model resolved from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.systemNotice.SystemNoticeContract
import com.fenvinix.store.memberManagement.systemNotice.SystemNoticePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object SystemNoticePresenterFactory : (Scope, DefinitionParameters) -> SystemNoticePresenter {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): SystemNoticePresenter {
    // The first parameter is cast to the view type unchecked; the suppression on the object covers
    // this.
    var _view : SystemNoticeContract.View  = parameters.component1()
    var _model : SystemNoticeContract.Model  = scope.get()

    return SystemNoticePresenter(_view, _model)
  }
}
