/*
 * Builds a ScoreRecordsPresenter from the View passed as the first definition parameter and the
 * ScoreRecordsContract.Model resolved from the Koin scope.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.scoreRecords.ScoreRecordsContract
import com.fenvinix.store.memberManagement.scoreRecords.ScoreRecordsPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScoreRecordsPresenterFactory :
    Function2<Scope, DefinitionParameters, ScoreRecordsPresenter> {
    /**
     * The return type is inferred from the constructor call.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        ScoreRecordsPresenter(
            parameters.component1<ScoreRecordsContract.View>(),
            scope.get <ScoreRecordsContract.Model> ()
        )
}
