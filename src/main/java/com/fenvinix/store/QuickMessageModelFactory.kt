/*
 * Builds a QuickMessageModel for Koin, passing in the MemberManagementApiService resolved from the
 * given scope. The definition parameters are ignored.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.quickMessage.QuickMessageModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 *      快捷发信model工厂方法
 **/
internal object QuickMessageModelFactory : Function2<Scope, DefinitionParameters, QuickMessageModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): QuickMessageModel {
        // This lookup fails if the scope holds no MemberManagementApiService definition.
        return QuickMessageModel(scope.get<MemberManagementApiService>())
    }
}
