/*
 * Koin definition function supplying MemberManagementApiService from
 * Network.getMemberManagementApi; the scope and parameters Koin passes in are never read, so
 * lookups need no arguments.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.data.remote.Network
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MemberManagementApiServiceDefinition : Function2<Scope, DefinitionParameters, MemberManagementApiService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MemberManagementApiService =
        Network.getMemberManagementApi()
}
