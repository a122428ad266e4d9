/*
 * A Koin definition function that builds a new WeChat message model on every call around the
 * member-management service. If no definition for that service is registered, parent.get() throws
 * when this model is injected.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.fans.sendWechatMessage.FanSendWechatMessageModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FanSendWechatMessageModelDefinition :
    Function2<Scope, DefinitionParameters, FanSendWechatMessageModel> {
    override fun invoke(
        parent: Scope,
        defParameters: DefinitionParameters
    ): FanSendWechatMessageModel {
        // Only the member-management service is needed here; it is resolved from the scope by
        // type, and defParameters is ignored.
        var memberManagementApiService: MemberManagementApiService = parent.get()
        return FanSendWechatMessageModel(
            memberManagementApiService
        )
    }

}
