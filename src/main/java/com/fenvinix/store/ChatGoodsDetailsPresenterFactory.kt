/*
 * Creates a ChatGoodsDetailsPresenter from the caller-supplied View and a Model resolved from the
 * Koin scope, so a ChatGoodsDetailsContract.Model definition must be registered.
 */
package com.fenvinix.store

import com.fenvinix.store.chatGoodsDetails.ChatGoodsDetailsContract
import com.fenvinix.store.chatGoodsDetails.ChatGoodsDetailsPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChatGoodsDetailsPresenterFactory :
    Function2<Scope, DefinitionParameters, ChatGoodsDetailsPresenter> {
    /**
     * Expression body, so the return type is inferred as ChatGoodsDetailsPresenter.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        ChatGoodsDetailsPresenter(
            parameters.component1<ChatGoodsDetailsContract.View>(),
            scope.get <ChatGoodsDetailsContract.Model>()
        )
}
