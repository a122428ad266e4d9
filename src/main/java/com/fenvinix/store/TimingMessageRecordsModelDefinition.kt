/*
 * Creates a TimingMessageRecordsModel for Koin from the MemberManagementApiService in the scope,
 * unlike the model definitions here that use ApiService. The parameters are ignored.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.timingMessageRecords.TimingMessageRecordsModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

//定时发送消息记录界面
@Suppress("ClassName")
object TimingMessageRecordsModelDefinition :
    Function2<Scope, DefinitionParameters, TimingMessageRecordsModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): TimingMessageRecordsModel {
        val service = scope.get<MemberManagementApiService>()
        return TimingMessageRecordsModel(service)
    }
}
