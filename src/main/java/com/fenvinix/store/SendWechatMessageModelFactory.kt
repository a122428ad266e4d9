/*
 * Koin definition that builds a SendWechatMessageModel on the MemberManagementApiService resolved
 * from the current scope, ignoring any parameters.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.sendWechatMessage.SendWechatMessageModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val sendWechatMessageModelFactory: Scope.(DefinitionParameters) -> SendWechatMessageModel = {
    SendWechatMessageModel(get<MemberManagementApiService>())
}
