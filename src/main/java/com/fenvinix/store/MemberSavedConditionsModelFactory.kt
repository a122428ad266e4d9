/*
 * Builds a MemberSavedConditionsModel for Koin, passing in the MemberManagementApiService resolved
 * from the given scope. The definition parameters are not used.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.savedConditions.MemberSavedConditionsModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 *      历史筛选条件model工厂方法
 **/
internal object MemberSavedConditionsModelFactory : Function2<Scope, DefinitionParameters, MemberSavedConditionsModel>{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MemberSavedConditionsModel {
        // The service is resolved from the scope, so a scope without that definition cannot
        // produce this model.
        return MemberSavedConditionsModel(scope.get<MemberManagementApiService>())
    }
}
