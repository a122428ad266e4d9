/*
 * Koin definition for FanVagueSearchPresenter that pairs a view supplied by the caller with the
 * FanVagueSearchContract.Model resolved from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.fans.searchResult.FanVagueSearchContract
import com.fenvinix.store.memberManagement.fans.searchResult.FanVagueSearchPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FanVagueSearchPresenterDefinition : Function2<Scope, DefinitionParameters, FanVagueSearchPresenter> {

    override fun invoke(scope: Scope, params: DefinitionParameters): FanVagueSearchPresenter {
        // The view is the first definition parameter, so whoever requests the presenter must pass
        // it first.
        val view: FanVagueSearchContract.View = params.component1()

        return FanVagueSearchPresenter(view, scope.get<FanVagueSearchContract.Model>())
    }
}
