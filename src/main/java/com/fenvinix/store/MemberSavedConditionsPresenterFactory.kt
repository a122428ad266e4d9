/*
 * Creates the saved-conditions presenter for Koin. The view comes from the caller's definition
 * parameters and the model from the scope's MemberSavedConditionsContract.Model binding.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.savedConditions.MemberSavedConditionsContract
import com.fenvinix.store.memberManagement.savedConditions.MemberSavedConditionsPresenter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 *      历史筛选条件presenter工厂方法
 **/
internal object MemberSavedConditionsPresenterFactory : Function2<Scope, DefinitionParameters, MemberSavedConditionsPresenter>{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MemberSavedConditionsPresenter {
        // The view is read from the first parameter, so it must be passed first. The model is
        // resolved by its contract type, so the concrete model comes from the scope's binding.
        return MemberSavedConditionsPresenter(parameters.component1<MemberSavedConditionsContract.View>(),scope.get<MemberSavedConditionsContract.Model>())
    }
}
