/*
 * Builds an IdentifyVerificationModel for the identity verification contract.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.loginVerificaiton.IdentifyVerificationModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object IdentityVerificationModelDefinition: Function2<Scope, DefinitionParameters, IdentifyVerificationModel> {
    /**
     * The ApiService comes from the Koin scope, so a binding for it must be loaded before this
     * model is requested.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
            IdentifyVerificationModel(scope.get<ApiService>())
}
