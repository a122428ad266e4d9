/*
 * Koin definition that pairs a FansSiftContract.View supplied by the caller with the contract
 * model resolved from the scope to make a FansSiftPresenter.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.fans.sift.FansSiftContract
import com.fenvinix.store.memberManagement.fans.sift.FansSiftPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FansSiftPresenterDefinition : Function2<Scope, DefinitionParameters, FansSiftPresenter> {

    override fun invoke(scope: Scope, params: DefinitionParameters): FansSiftPresenter {
        // The view comes from the first definition parameter, so the caller must supply it when
        // injecting.
        val view: FansSiftContract.View = params.component1()
        return FansSiftPresenter(view, scope.get<FansSiftContract.Model>())
    }
}
