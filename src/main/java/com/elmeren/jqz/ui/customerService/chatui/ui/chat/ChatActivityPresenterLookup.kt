/*
 * Gets a ChatContract.Presenter from the Koin container through any ComponentCallbacks owner, such
 * as an activity, passing the given qualifier and parameter factory.
 */
package com.elmeren.jqz.ui.customerService.chatui.ui.chat

import android.content.ComponentCallbacks

import com.fenvinix.store.cloudChat.ChatContract

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the chat presenter from Koin's root scope.
 */
fun ComponentCallbacks.lookupChatActivityPresenter(
    qualifier: Qualifier?,
    parameters: (() -> DefinitionParameters)?
): ChatContract.Presenter{
    // Koin throws if no definition matches the qualifier, so callers need a registered presenter
    // definition.
    return getKoin().get<ChatContract.Presenter>(qualifier, parameters)
}
