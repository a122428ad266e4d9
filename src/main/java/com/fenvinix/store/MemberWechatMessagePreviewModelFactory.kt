/*
 * Koin definition that builds a MemberWechatMessagePreviewModel from the
 * MemberManagementApiService resolved in the current scope, ignoring any definition parameters.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.wechatMessagePreview.MemberWechatMessagePreviewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val memberWechatMessagePreviewModelFactory: Scope.(DefinitionParameters) -> MemberWechatMessagePreviewModel = {
    MemberWechatMessagePreviewModel(get<MemberManagementApiService>())
}
