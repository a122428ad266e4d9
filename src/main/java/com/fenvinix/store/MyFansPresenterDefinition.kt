/*
 * Koin definition function that builds a MyFansPresenter from a View the caller supplies and a
 * Model resolved from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.fans.myFans.MyFansContract
import com.fenvinix.store.memberManagement.fans.myFans.MyFansPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MyFansPresenterDefinition  : Function2<Scope, DefinitionParameters, MyFansPresenter> {
    override fun invoke(scope: Scope, it: DefinitionParameters): MyFansPresenter {
        // The View must be the first injection parameter; the Model comes from Koin.
        return MyFansPresenter(it.component1<MyFansContract.View>(),scope.get<MyFansContract.Model>())
    }
}
