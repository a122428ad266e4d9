/*
 * A Koin definition function that builds a new follow-up records presenter per call. The model is
 * looked up by its contract interface, so the module must register a definition for
 * FanFollowUpRecordsContract.Model, and injection must supply the view with parametersOf.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.fans.followUpRecords.FanFollowUpRecordsContract
import com.fenvinix.store.memberManagement.fans.followUpRecords.FanFollowUpRecordsPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FanFollowUpRecordsPresenterDefinition :
    Function2<Scope, DefinitionParameters, FanFollowUpRecordsPresenter> {
    override fun invoke(
        parent: Scope,
        defParameters: DefinitionParameters
    ): FanFollowUpRecordsPresenter {
        // The caller must pass the view as the first parameter; only the model is resolved from
        // the scope by type.
        var view: FanFollowUpRecordsContract.View = defParameters.component1()
        var model: FanFollowUpRecordsContract.Model = parent.get()
        return FanFollowUpRecordsPresenter(
            view,
            model
        )
    }


}
