/*
 * Creates the quick message presenter for Koin. The view comes from the caller's definition
 * parameters and the model from the scope's QuickMessageContract.Model binding.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.quickMessage.QuickMessageContract
import com.fenvinix.store.memberManagement.quickMessage.QuickMessagePresenter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 *      快捷发信presenter工厂方法
 **/
internal object QuickMessagePresenterFactory : Function2<Scope, DefinitionParameters, QuickMessagePresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): QuickMessagePresenter {
        // component1 reads index 0 as the view, so the caller must pass the view first when
        // requesting this presenter.
        return QuickMessagePresenter(parameters.component1<QuickMessageContract.View>(),scope.get<QuickMessageContract.Model>())
    }
}
