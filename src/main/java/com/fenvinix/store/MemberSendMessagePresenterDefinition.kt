/*
 * Koin definition that builds a MemberSendMessagePresenter from the SendMessageContract.View
 * passed by the caller and the Model resolved from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.sendMessage.MemberSendMessagePresenter
import com.fenvinix.store.memberManagement.sendMessage.SendMessageContract
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The View must be the first definition parameter, and a SendMessageContract.Model binding must
 * exist.
 */
internal val memberSendMessagePresenterDefinition: (Scope, DefinitionParameters) -> MemberSendMessagePresenter = { scope: Scope, parametersHolder: DefinitionParameters ->
    MemberSendMessagePresenter(parametersHolder.component1<SendMessageContract.View>(), scope.get<SendMessageContract.Model>())
}
