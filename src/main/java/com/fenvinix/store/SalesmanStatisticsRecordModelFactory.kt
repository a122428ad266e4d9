/*
 * Builds a SalesmanStatisticsRecordModel on top of the general ApiService from the Koin scope,
 * unlike the member models here, which take MemberManagementApiService.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.memberManagement.salesmanStatisticsRecord.SalesmanStatisticsRecordModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SalesmanStatisticsRecordModelFactory :
    Function2<Scope, DefinitionParameters, SalesmanStatisticsRecordModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        SalesmanStatisticsRecordModel(scope.get<ApiService>())
}
