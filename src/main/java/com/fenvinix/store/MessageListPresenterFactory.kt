/*
 * Builds a MessageListPresenter from the view passed as the first definition parameter and the
 * MessageListContract.Model resolved from the Koin scope.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.messageList.MessageListContract
import com.fenvinix.store.memberManagement.messageList.MessageListPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object MessageListPresenterFactory : (Scope, DefinitionParameters) -> MessageListPresenter {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): MessageListPresenter {
    var _view : MessageListContract.View  = parameters.component1()
    // The model is resolved by interface type, so the scope must hold a definition for this
    // contract model.
    var _model : MessageListContract.Model  = scope.get()

    return MessageListPresenter(_view, _model)
  }
}
