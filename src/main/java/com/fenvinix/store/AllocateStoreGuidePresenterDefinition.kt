/*
 * Koin definition function that builds an AllocateStoreGuidePresenter from a View the caller
 * supplies and a Model resolved from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.allocateStoreGuide.AllocateStoreGuideContract
import com.fenvinix.store.memberManagement.allocateStoreGuide.AllocateStoreGuidePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AllocateStoreGuidePresenterDefinition  : Function2<Scope, DefinitionParameters, AllocateStoreGuidePresenter> {
    override fun invoke(scope: Scope, it: DefinitionParameters): AllocateStoreGuidePresenter {
        // The View is read from the first injection parameter, so the caller must pass it; the
        // Model needs its own Koin definition.
        return AllocateStoreGuidePresenter(it.component1<AllocateStoreGuideContract.View>(),scope.get<AllocateStoreGuideContract.Model>())
    }
}
