/*
 * Koin definition that builds an AccountManagementModel around the ApiService resolved from the
 * current scope; passed parameters are ignored.
 */
package com.fenvinix.store

import com.fenvinix.store.account.accountManagement.AccountManagementModel
import com.fenvinix.store.data.remote.ApiService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AccountManagementModelDefinition: Function2<Scope,DefinitionParameters,AccountManagementModel>{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AccountManagementModel {
        // The declared type tells get() which definition to look up; resolution fails if no
        // ApiService is registered.
        val api:ApiService =scope.get()
        return AccountManagementModel(api)
    }
}
