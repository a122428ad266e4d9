/*
 * Supplies Koin with a MemberBasicInfoPresenter whose View comes from the injection call's
 * parameters and whose Model comes from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.basicInfo.MemberBasicInfoContract
import com.fenvinix.store.memberManagement.basicInfo.MemberBasicInfoPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MemberBasicInfoPresenterFactory :
    Function2<Scope, DefinitionParameters, MemberBasicInfoPresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MemberBasicInfoPresenter {
        // If this presenter is requested without parameters, component1 has no first element to
        // read.
        return MemberBasicInfoPresenter(
            parameters.component1<MemberBasicInfoContract.View>(),
            scope.get <MemberBasicInfoContract.Model>()
        )

    }
}
