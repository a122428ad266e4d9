/*
 * Koin definition that combines a GuideFansContract.View supplied by the caller with the scope's
 * GuideFansContract.Model into a GuideFansPresenter.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.fans.guideFans.GuideFansContract
import com.fenvinix.store.memberManagement.fans.guideFans.GuideFansPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GuideFansPresenterDefinition : Function2<Scope, DefinitionParameters, GuideFansPresenter> {

    override fun invoke(scope: Scope, params: DefinitionParameters): GuideFansPresenter {
        // The view comes from the first definition parameter, so the caller must pass it at
        // injection.
        val view: GuideFansContract.View = params.component1()

        return GuideFansPresenter(view, scope.get<GuideFansContract.Model>())
    }
}
