/*
 * Produces a MemberMoreInfoPresenter for Koin, taking its View from the caller's first definition
 * parameter and its Model from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.moreInfo.MemberMoreInfoContract
import com.fenvinix.store.memberManagement.moreInfo.MemberMoreInfoPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MemberMoreInfoPresenterFactory : Function2<Scope, DefinitionParameters, MemberMoreInfoPresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MemberMoreInfoPresenter {
       // The View is read before the Model is resolved, matching the order of the constructor's
       // arguments.
       return MemberMoreInfoPresenter(parameters.component1<MemberMoreInfoContract.View>(),
           scope.get <MemberMoreInfoContract.Model> ()
       )
    }
}
