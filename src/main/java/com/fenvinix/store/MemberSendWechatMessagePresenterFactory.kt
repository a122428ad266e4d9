/*
 * Koin definition for MemberSendWechatMessagePresenter that pairs a view supplied by the caller
 * with the MemberSendWechatMessageContract.Model bound in the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.sendWechatMessage.MemberSendWechatMessageContract
import com.fenvinix.store.memberManagement.sendWechatMessage.MemberSendWechatMessagePresenter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The view is taken from the first definition parameter, so it must be passed in when this
 * presenter is requested.
 */
val memberSendWechatMessagePresenterFactory: Scope.(DefinitionParameters) -> MemberSendWechatMessagePresenter =
    { (view: MemberSendWechatMessageContract.View) ->
        MemberSendWechatMessagePresenter(view, get<MemberSendWechatMessageContract.Model>())
    }
