/*
 * Builds a TimingMessageRecordsPresenter for Koin, joining a view given as the first definition
 * parameter with the TimingMessageRecordsContract.Model bound in the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.timingMessageRecords.TimingMessageRecordsContract
import com.fenvinix.store.memberManagement.timingMessageRecords.TimingMessageRecordsPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

//定时发送消息记录界面 Presenter
@Suppress("ClassName")
object TimingMessageRecordsPresenterDefinition : Function2<Scope, DefinitionParameters, TimingMessageRecordsPresenter> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): TimingMessageRecordsPresenter {
        val view = it.component1<TimingMessageRecordsContract.View>()
        // This requests the contract interface rather than TimingMessageRecordsModel, so the scope
        // needs a binding for that interface type.
        val model = scope.get<TimingMessageRecordsContract.Model>()
        return TimingMessageRecordsPresenter(view, model)
    }
}
