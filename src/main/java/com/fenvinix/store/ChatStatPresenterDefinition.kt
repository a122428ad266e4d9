/*
 * Builds a ChatStatPresenter for Koin. The view is the first value passed in the definition
 * parameters, and the model is the ChatStatContract.Model bound in the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.chatStat.ChatStatContract
import com.fenvinix.store.chatStat.ChatStatPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

//聊天统计Presenter
@Suppress("ClassName")
object ChatStatPresenterDefinition : Function2<Scope, DefinitionParameters, ChatStatPresenter> {
    override fun invoke(scope: Scope, it: DefinitionParameters): ChatStatPresenter {
        val view = it.component1<ChatStatContract.View>()
        val model = scope.get<ChatStatContract.Model>()
        return ChatStatPresenter(view, model)
    }
}
