/*
 * A Koin definition function that builds a new follow-up details model on every call from three
 * API services found in the given scope. Each call constructs a fresh model; whether the services
 * themselves are shared depends on how their definitions are registered.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.data.remote.FansApiService
import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.fans.followUpDetails.FanFollowUpDetailsModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FanFollowUpDetailsModelDefinition :
    Function2<Scope, DefinitionParameters, FanFollowUpDetailsModel> {
    override fun invoke(
        parent: Scope,
        defParameters: DefinitionParameters
    ): FanFollowUpDetailsModel {
        // All three services are resolved from the scope by type, so each needs its own registered
        // definition; defParameters is ignored.
        var fansApiService: FansApiService = parent.get()
        var memberManagementApiService: MemberManagementApiService = parent.get()
        var apiService: ApiService = parent.get()
        // Arguments are positional and must keep this order.
        return FanFollowUpDetailsModel(
            fansApiService,
            memberManagementApiService,
            apiService
        )
    }

}
