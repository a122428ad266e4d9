/*
 * Creates a MemberMoreInfoModel around the MemberManagementApiService resolved from the Koin
 * scope, ignoring any definition parameters.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.moreInfo.MemberMoreInfoModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MemberMoreInfoModelFactory :
    Function2<Scope, DefinitionParameters, MemberMoreInfoModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MemberMoreInfoModel {
        // Resolution fails here if no MemberManagementApiService is registered in the scope.
        return MemberMoreInfoModel(scope.get<MemberManagementApiService>())
    }
}
