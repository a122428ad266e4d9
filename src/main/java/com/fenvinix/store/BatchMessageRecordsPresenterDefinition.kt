/*
 * Creates a BatchMessageRecordsPresenter from a view supplied by the caller and a model resolved
 * from the scope. It is shaped as a Function2 so it fits a Koin definition of Scope and
 * DefinitionParameters.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.batchSendMessageRecords.BatchMessageRecordsContract
import com.fenvinix.store.memberManagement.batchSendMessageRecords.BatchMessageRecordsPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

//批量发送消息记录界面 Presenter
@Suppress("ClassName")
object BatchMessageRecordsPresenterDefinition : Function2<Scope, DefinitionParameters, BatchMessageRecordsPresenter> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): BatchMessageRecordsPresenter {
        // The view comes only from the injection parameters, not the scope, so callers must pass
        // it first when requesting the presenter.
        val view = it.component1<BatchMessageRecordsContract.View>()
        val model = scope.get<BatchMessageRecordsContract.Model>()
        return BatchMessageRecordsPresenter(view, model)
    }
}
