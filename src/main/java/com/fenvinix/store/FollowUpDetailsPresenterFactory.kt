/*
 * Creates the follow-up details presenter for Koin. The view comes from the caller's definition
 * parameters and the model from the scope's FollowUpDetailsContract.Model definition.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.followUpDetails.FollowUpDetailsContract
import com.fenvinix.store.memberManagement.followUpDetails.FollowUpDetailsPresenter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 *      跟单详情presenter工厂方法
 **/
internal object FollowUpDetailsPresenterFactory : Function2<Scope, DefinitionParameters, FollowUpDetailsPresenter>{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FollowUpDetailsPresenter {
        // The view is read from index 0 of the parameters, so the caller must pass it first when
        // requesting the presenter.
        return FollowUpDetailsPresenter(parameters.component1<FollowUpDetailsContract.View>(),scope.get<FollowUpDetailsContract.Model>())
    }
}
