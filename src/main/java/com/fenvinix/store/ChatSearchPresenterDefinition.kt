/*
 * Builds a ChatSearchPresenter for Koin by joining a view supplied as an injection parameter with
 * a ChatSearchContract.Model looked up in the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.chatSearch.ChatSearchContract
import com.fenvinix.store.memberManagement.chatSearch.ChatSearchPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

//聊天搜索Presenter
@Suppress("ClassName")
object ChatSearchPresenterDefinition : Function2<Scope, DefinitionParameters, ChatSearchPresenter> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): ChatSearchPresenter {
        val view = it.component1<ChatSearchContract.View>()
        // The lookup is by the contract interface, so the scope must have a binding for that
        // interface type.
        val model = scope.get<ChatSearchContract.Model>()
        return ChatSearchPresenter(view, model)
    }
}
