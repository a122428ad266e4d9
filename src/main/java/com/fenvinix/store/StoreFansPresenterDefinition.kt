/*
 * Koin definition function that builds a StoreFansPresenter from a View the caller supplies and a
 * Model resolved from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.fans.storeFans.StoreFansContract
import com.fenvinix.store.memberManagement.fans.storeFans.StoreFansPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StoreFansPresenterDefinition  : Function2<Scope, DefinitionParameters, StoreFansPresenter> {
    override fun invoke(scope: Scope, it: DefinitionParameters): StoreFansPresenter {
        // The View must be the first injection parameter; the Model is looked up in the scope.
        return StoreFansPresenter(it.component1<StoreFansContract.View>(),scope.get<StoreFansContract.Model>())
    }
}
