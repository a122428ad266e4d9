/*
 * Builds a ChatSettingsPresenter in the Koin definition shape, taking the view from the caller's
 * parameters and the model from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.chatSettings.ChatSettingsContract
import com.fenvinix.store.chatSettings.ChatSettingsPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

//聊天设置Presenter
@Suppress("ClassName")
object ChatSettingsPresenterDefinition : Function2<Scope, DefinitionParameters, ChatSettingsPresenter> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): ChatSettingsPresenter {
        // Callers must pass the ChatSettingsContract.View as the first parameter when requesting
        // the presenter.
        val view = it.component1<ChatSettingsContract.View>()
        val model = scope.get<ChatSettingsContract.Model>()
        return ChatSettingsPresenter(view, model)
    }
}
