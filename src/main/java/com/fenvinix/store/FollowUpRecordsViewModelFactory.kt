/*
 * Builds the follow-up records list FollowUpRecordsViewModel for Koin. It joins a BasePageView
 * given by the caller with the Repository resolved from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.data.repo.Repository
import com.fenvinix.store.memberManagement.followUpRecords.FollowUpRecordsViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 *      跟单记录列表ViewModel工厂方法
 */
internal object FollowUpRecordsViewModelFactory : Function2<Scope, DefinitionParameters, FollowUpRecordsViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FollowUpRecordsViewModel {
        // component1 reads the first parameter as a BasePageView, so the page view must be passed
        // first. The Repository comes from the scope, not from the parameters.
        return FollowUpRecordsViewModel(parameters.component1<BasePageView>(),scope.get<Repository>())
    }
}
