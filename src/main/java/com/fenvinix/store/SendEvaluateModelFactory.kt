/*
 * Koin definition that wraps the scope's ApiService, rather than MemberManagementApiService, in a
 * new SendEvaluateModel.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.memberManagement.sendEvaluate.SendEvaluateModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val sendEvaluateModelFactory: Scope.(DefinitionParameters) -> SendEvaluateModel = {
    SendEvaluateModel(get<ApiService>())
}
