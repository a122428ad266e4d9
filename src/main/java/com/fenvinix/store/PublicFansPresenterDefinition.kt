/*
 * Koin definition function that builds a PublicFansPresenter from a View the caller supplies and a
 * Model resolved from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.fans.publicFans.PublicFansContract
import com.fenvinix.store.memberManagement.fans.publicFans.PublicFansPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PublicFansPresenterDefinition  : Function2<Scope, DefinitionParameters, PublicFansPresenter> {
    override fun invoke(scope: Scope, it: DefinitionParameters): PublicFansPresenter {
        // The View must be the first injection parameter; the Model is looked up in the scope.
        return PublicFansPresenter(it.component1<PublicFansContract.View>(),scope.get<PublicFansContract.Model>())
    }
}
