/*
 * Builds a MemberDetailsModel backed by the MemberManagementApiService found in the Koin scope,
 * and reads no definition parameters.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.memberDetails.MemberDetailsModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MemberDetailsModelFactory : Function2<Scope, DefinitionParameters, MemberDetailsModel> {
    /**
     * The fully qualified name refers to the same class as the import above.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        com.fenvinix.store.memberManagement.memberDetails.MemberDetailsModel(
            scope.get<MemberManagementApiService>()
        )
}
