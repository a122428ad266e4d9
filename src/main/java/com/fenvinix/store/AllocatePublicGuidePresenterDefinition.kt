/*
 * Koin definition function that builds an AllocatePublicGuidePresenter from a View the caller
 * supplies and a Model resolved from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.allocatePublicGuide.AllocatePublicGuideContract
import com.fenvinix.store.memberManagement.allocatePublicGuide.AllocatePublicGuidePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AllocatePublicGuidePresenterDefinition  : Function2<Scope, DefinitionParameters, AllocatePublicGuidePresenter> {
    override fun invoke(scope: Scope, it: DefinitionParameters): AllocatePublicGuidePresenter {
        // The View must be the first injection parameter; the Model must have a Koin definition
        // reachable from this scope.
        return AllocatePublicGuidePresenter(it.component1<AllocatePublicGuideContract.View>(),scope.get<AllocatePublicGuideContract.Model>())
    }
}
