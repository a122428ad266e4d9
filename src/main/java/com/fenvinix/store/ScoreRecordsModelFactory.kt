/*
 * Creates a ScoreRecordsModel from the MemberManagementApiService resolved in the Koin scope, and
 * does not use the definition parameters.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.scoreRecords.ScoreRecordsModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScoreRecordsModelFactory : Function2<Scope, DefinitionParameters, ScoreRecordsModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
       ScoreRecordsModel(scope.get<MemberManagementApiService>())
}
