/*
 * Wires a MemberDetailsPresenter from the View given as the first definition parameter and the
 * MemberDetailsContract.Model resolved in the Koin scope.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.memberDetails.MemberDetailsContract
import com.fenvinix.store.memberManagement.memberDetails.MemberDetailsPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MemberDetailsPresenterFactory :
    Function2<Scope, DefinitionParameters, MemberDetailsPresenter> {
    /**
     * The Model lookup runs each time Koin executes this definition, not when the object is
     * loaded.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        MemberDetailsPresenter(
            parameters.component1<MemberDetailsContract.View>(),
            scope.get <MemberDetailsContract.Model>()
        )
}
