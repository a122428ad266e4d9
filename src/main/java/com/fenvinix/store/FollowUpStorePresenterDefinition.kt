/*
 * Koin definition that pairs a FollowUpStoreContract.View from the caller with the contract model
 * resolved from the scope to build FollowUpStorePresenter.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.followUpStore.FollowUpStoreContract
import com.fenvinix.store.memberManagement.followUpStore.FollowUpStorePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FollowUpStorePresenterDefinition : Function2<Scope, DefinitionParameters, FollowUpStorePresenter> {

    override fun invoke(scope: Scope, params: DefinitionParameters): FollowUpStorePresenter {
        // The view is the first definition parameter, so the presenter cannot be requested without
        // passing it.
        val view: FollowUpStoreContract.View = params.component1()

        return FollowUpStorePresenter(view, scope.get<FollowUpStoreContract.Model>())
    }
}
