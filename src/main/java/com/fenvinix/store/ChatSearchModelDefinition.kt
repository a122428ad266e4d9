/*
 * Creates a ChatSearchModel around the ApiService resolved from the Koin scope. The definition
 * parameters are ignored, so nothing has to be passed when it is requested.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.memberManagement.chatSearch.ChatSearchModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

//聊天搜索Model
@Suppress("ClassName")
object ChatSearchModelDefinition : Function2<Scope, DefinitionParameters, ChatSearchModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): ChatSearchModel {
        val service = scope.get<ApiService>()
        return ChatSearchModel(service)
    }
}
