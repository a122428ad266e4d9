/*
 * Creates the add-follow-up-record presenter for Koin by pairing a view supplied by the caller
 * with a model taken from the scope. Whoever requests the presenter must pass the view as a
 * definition parameter.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.addFollowUpRecord.AddFollowUpRecordContract
import com.fenvinix.store.memberManagement.addFollowUpRecord.AddFollowUpRecordPresenter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 *      添加跟单记录presenter工厂方法
 **/
internal object AddFollowUpRecordPresenterFactory : Function2<Scope, DefinitionParameters, AddFollowUpRecordPresenter<AddFollowUpRecordContract.View, AddFollowUpRecordContract.Model>>{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AddFollowUpRecordPresenter<AddFollowUpRecordContract.View, AddFollowUpRecordContract.Model> {
        // component1 takes the parameter at index 0, so the view must be the first value passed.
        // The model is whatever the scope binds to AddFollowUpRecordContract.Model.
        return AddFollowUpRecordPresenter(parameters.component1<AddFollowUpRecordContract.View>(),scope.get<AddFollowUpRecordContract.Model>())
    }
}
