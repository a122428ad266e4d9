/*
 * Creates the member follow-up records presenter for Koin. The view comes from the caller's
 * parameters and the model from the scope's MemberFollowUpRecordsContract.Model definition.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.memberFollowUp.MemberFollowUpRecordsContract
import com.fenvinix.store.memberManagement.memberFollowUp.MemberFollowUpRecordsPresenter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 *      跟单记录列表presenter工厂方法
 **/
internal object MemberFollowUpRecordsPresenterFactory : Function2<Scope, DefinitionParameters, MemberFollowUpRecordsPresenter>{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MemberFollowUpRecordsPresenter {
        // component1 takes index 0, so the caller must pass the view first; the model is looked up
        // by its contract type, not its concrete class.
        return MemberFollowUpRecordsPresenter(parameters.component1<MemberFollowUpRecordsContract.View>(),scope.get<MemberFollowUpRecordsContract.Model>())
    }
}
