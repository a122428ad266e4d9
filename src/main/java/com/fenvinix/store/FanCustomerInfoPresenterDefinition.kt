/*
 * Koin definition function that builds a FanCustomerInfoPresenter from a View the caller supplies
 * and a Model resolved from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.fans.cusrtomerInfo.FanCustomerInfoContract
import com.fenvinix.store.memberManagement.fans.cusrtomerInfo.FanCustomerInfoPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FanCustomerInfoPresenterDefinition  : Function2<Scope, DefinitionParameters, FanCustomerInfoPresenter> {
    override fun invoke(scope: Scope, it: DefinitionParameters): FanCustomerInfoPresenter {
        // The first injection parameter must be a FanCustomerInfoContract.View; the Model comes
        // from Koin, not from the caller.
        return FanCustomerInfoPresenter(it.component1<FanCustomerInfoContract.View>(),scope.get<FanCustomerInfoContract.Model>())
    }
}
