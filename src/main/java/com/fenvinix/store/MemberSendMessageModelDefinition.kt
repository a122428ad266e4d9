/*
 * Koin definition that builds a MemberSendMessageModel around the MemberManagementApiService
 * resolved from the scope, ignoring any definition parameters.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.sendMessage.MemberSendMessageModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val memberSendMessageModelDefinition: (Scope, DefinitionParameters) -> MemberSendMessageModel = { scope: Scope, _: DefinitionParameters ->
    MemberSendMessageModel(scope.get<MemberManagementApiService>())
}
