/*
 * Builds a ConsumedRecordsModel around the MemberManagementApiService resolved from the Koin
 * scope; definition parameters are ignored, so the model depends only on what the scope provides.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.consumedRecords.ConsumedRecordsModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object ConsumedRecordsModelFactory : (Scope, DefinitionParameters) -> ConsumedRecordsModel {
  override fun invoke(scope: Scope, it: DefinitionParameters): ConsumedRecordsModel {
    var _memberManagementApiService : MemberManagementApiService  = scope.get()

    return ConsumedRecordsModel(_memberManagementApiService)
  }
}
