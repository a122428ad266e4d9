/*
 * Hands Koin whatever Network.jqzPermissionsApi returns instead of constructing an API itself;
 * scope and params are unused.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.Network
import com.fenvinix.store.mipush.JqzPermissionsApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class JqzPermissionsApiFactory : (Scope, DefinitionParameters) -> JqzPermissionsApi {
    override fun invoke(scope: Scope, params: DefinitionParameters): JqzPermissionsApi {
        return Network.jqzPermissionsApi
    }
}
