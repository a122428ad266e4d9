/*
 * Registers the chat model and presenter as Koin factory definitions, so each request builds a new
 * instance.
 */
package com.fenvinix.store

import com.fenvinix.store.cloudChat.ChatContract
import org.koin.core.module.Module

class ChatModuleInit : Function1<Module, Unit> {

    override fun invoke(module: Module) {
        module.factory<ChatContract.Model> { ChatRepositoryDefinition(this, it) }
        module.factory<ChatContract.Presenter> { ChatPresenterDefinition(this, it) }
    }
}
