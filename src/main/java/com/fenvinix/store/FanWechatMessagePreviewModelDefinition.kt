/*
 * A Koin definition function that builds a new WeChat message preview model on every call from two
 * API services in the given scope. Each service is looked up by its exact type, so both need
 * registered definitions or injection throws before the constructor runs.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.FansApiService
import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.fans.fanWechatMessagePreview.FanWechatMessagePreviewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FanWechatMessagePreviewModelDefinition :
    Function2<Scope, DefinitionParameters, FanWechatMessagePreviewModel> {
    override fun invoke(
        parent: Scope,
        defParameters: DefinitionParameters
    ): FanWechatMessagePreviewModel {
        // Both services are resolved by type from the scope; caller parameters are unused.
        var memberManagementApiService: MemberManagementApiService = parent.get()
        var fansApiService: FansApiService = parent.get()
        // Constructor arguments are positional: member-management service first, fans service
        // second.
        return FanWechatMessagePreviewModel(
            memberManagementApiService,
            fansApiService
        )
    }

}
