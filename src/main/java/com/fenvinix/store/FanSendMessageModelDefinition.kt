/*
 * Builds a new send-message model on each call from two API services resolved in the given scope.
 * A missing definition for either service makes parent.get() throw at injection time, before the
 * constructor runs.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.FansApiService
import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.fans.sendSms.FanSendMessageModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FanSendMessageModelDefinition :
    Function2<Scope, DefinitionParameters, FanSendMessageModel> {
    override fun invoke(
        parent: Scope,
        defParameters: DefinitionParameters
    ): FanSendMessageModel {
        // Same dependencies as the preview model, in the same order: member-management service,
        // then fans service, both from the scope.
        var memberManagementApiService: MemberManagementApiService = parent.get()
        var fansApiService: FansApiService = parent.get()
        return FanSendMessageModel(
            memberManagementApiService,
            fansApiService
        )
    }

}
