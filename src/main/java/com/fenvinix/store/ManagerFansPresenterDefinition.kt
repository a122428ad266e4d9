/*
 * Koin definition that builds ManagerFansPresenter from a ManagerFansContract.View passed by the
 * caller and the contract model resolved from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.fans.managerFans.ManagerFansContract
import com.fenvinix.store.memberManagement.fans.managerFans.ManagerFansPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ManagerFansPresenterDefinition : Function2<Scope, DefinitionParameters, ManagerFansPresenter> {

    override fun invoke(scope: Scope, params: DefinitionParameters): ManagerFansPresenter {
        // The view is taken from the first definition parameter, so the injection site must supply
        // it.
        val view: ManagerFansContract.View = params.component1()

        return ManagerFansPresenter(view, scope.get<ManagerFansContract.Model>())
    }
}
