/*
 * Koin definition that builds a BatchMessageRecordsModel around the MemberManagementApiService
 * resolved from the current scope; any definition parameters are ignored.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.batchSendMessageRecords.BatchMessageRecordsModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val batchMessageRecordsModelFactory: Scope.(DefinitionParameters) -> BatchMessageRecordsModel = {
    BatchMessageRecordsModel(get<MemberManagementApiService>())
}
