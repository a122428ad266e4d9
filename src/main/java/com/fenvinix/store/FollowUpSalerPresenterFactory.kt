/*
 * Creates the FollowUpSalerPresenter for Koin. The view comes from the request's definition
 * parameters and the model from the scope's FollowUpSalerContract.Model binding.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.followUpSaler.FollowUpSalerContract
import com.fenvinix.store.memberManagement.followUpSaler.FollowUpSalerPresenter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 *      设置跟单人列表presenter工厂方法
 **/
internal object FollowUpSalerPresenterFactory : Function2<Scope, DefinitionParameters, FollowUpSalerPresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FollowUpSalerPresenter {
        // The view must be the first definition parameter, because component1 reads index 0; the
        // model lookup fails if the scope has no binding for it.
        return FollowUpSalerPresenter(parameters.component1<FollowUpSalerContract.View>(),scope.get<FollowUpSalerContract.Model>())
    }
}
