/*
 * Koin definition that builds an AddQuickMessageModel around the MemberManagementApiService
 * resolved from the scope, ignoring any definition parameters.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.addQuickMessage.AddQuickMessageModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val addQuickMessageModelDefinition: (Scope, DefinitionParameters) -> AddQuickMessageModel = { scope: Scope, _: DefinitionParameters ->
    AddQuickMessageModel(scope.get<MemberManagementApiService>())
}
