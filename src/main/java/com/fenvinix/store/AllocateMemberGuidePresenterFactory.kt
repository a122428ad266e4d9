/*
 * Builds an AllocateMemberGuidePresenter as a Koin definition, pairing a View passed in by the
 * caller with a Model taken from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.allocateGuide.AllocateMemberGuideContract
import com.fenvinix.store.memberManagement.allocateGuide.AllocateMemberGuidePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AllocateMemberGuidePresenterFactory :
    Function2<Scope, DefinitionParameters, AllocateMemberGuidePresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AllocateMemberGuidePresenter {
        // Arguments go View first, then Model, so the View must be the first definition parameter
        // wherever this presenter is injected.
        return AllocateMemberGuidePresenter (
            parameters.component1<AllocateMemberGuideContract.View>(),
           scope.get <AllocateMemberGuideContract.Model> ()
        )

    }
}
