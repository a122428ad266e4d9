/*
 * Builds a MemberVagueSearchPresenter from a view supplied by the caller and the vague-search
 * model bound in the Koin scope.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.memberVagueSearch.MemberVagueSearchContract
import com.fenvinix.store.memberManagement.memberVagueSearch.MemberVagueSearchPresenter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MemberVagueSearchPresenterProvider: (Scope, DefinitionParameters) -> MemberVagueSearchPresenter {
    override fun invoke(scope: Scope, params: DefinitionParameters): MemberVagueSearchPresenter {
        // The view must be passed as the first lookup parameter, and the model is resolved by its
        // contract type.
        return MemberVagueSearchPresenter(
            params.component1<MemberVagueSearchContract.View>(),
            scope.get<MemberVagueSearchContract.Model>()
        )
    }
}
