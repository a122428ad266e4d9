/*
 * Creates an EditTimeDialogModel backed by the ApiService resolved from the Koin scope. The
 * parameters are unused, so the model can be requested without passing any.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.memberManagement.editTaskTime.EditTimeDialogModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

//修改发送时间弹窗Model
@Suppress("ClassName")
object EditTimeDialogModelDefinition : Function2<Scope, DefinitionParameters, EditTimeDialogModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): EditTimeDialogModel {
        val service = scope.get<ApiService>()
        return EditTimeDialogModel(service)
    }
}
