/*
 * Koin definition that builds FansSiftModel from two services resolved from the scope, passed in
 * the order its constructor takes them.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.FansApiService
import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.fans.sift.FansSiftModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FansSiftModelDefinition : Function2<Scope, DefinitionParameters, FansSiftModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): FansSiftModel {
        // Both MemberManagementApiService and FansApiService must be resolvable here; definition
        // parameters are unused.
        return FansSiftModel(scope.get<MemberManagementApiService>(), scope.get<FansApiService>())
    }
}
