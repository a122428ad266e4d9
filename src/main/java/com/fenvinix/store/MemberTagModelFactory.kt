/*
 * Koin definition that wraps the scope's MemberManagementApiService in a new MemberTagModel,
 * leaving the definition parameters unused.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.addTag.MemberTagModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val memberTagModelFactory: Scope.(DefinitionParameters) -> MemberTagModel = {
    MemberTagModel(get<MemberManagementApiService>())
}
