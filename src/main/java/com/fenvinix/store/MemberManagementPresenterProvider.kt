/*
 * Builds a MemberManagementPresenter by combining a view passed at lookup time with the model
 * bound in the Koin scope.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.listActivity.MemberManagementContract
import com.fenvinix.store.memberManagement.listActivity.MemberManagementPresenter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MemberManagementPresenterProvider : (Scope, DefinitionParameters) -> MemberManagementPresenter {
    override fun invoke(scope: Scope, params: DefinitionParameters): MemberManagementPresenter {
        // The view must be the first lookup parameter. The model is fetched by its contract type,
        // which needs a matching binding.
        return MemberManagementPresenter(
            params.component1<MemberManagementContract.View>(),
            scope.get<MemberManagementContract.Model>()
        )
    }
}
