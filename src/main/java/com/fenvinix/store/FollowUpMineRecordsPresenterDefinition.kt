/*
 * Koin definition that builds FollowUpMineRecordsPresenter from a view passed by the caller and
 * the FollowUpMineRecordsContract.Model that the scope resolves.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.followUpMine.FollowUpMineRecordsContract
import com.fenvinix.store.memberManagement.followUpMine.FollowUpMineRecordsPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FollowUpMineRecordsPresenterDefinition : Function2<Scope, DefinitionParameters, FollowUpMineRecordsPresenter> {

    override fun invoke(scope: Scope, params: DefinitionParameters): FollowUpMineRecordsPresenter {
        // The view is read from the first definition parameter; the injection site must pass it,
        // since the scope does not provide it.
        val view: FollowUpMineRecordsContract.View = params.component1()

        return FollowUpMineRecordsPresenter(view, scope.get<FollowUpMineRecordsContract.Model>())
    }
}
