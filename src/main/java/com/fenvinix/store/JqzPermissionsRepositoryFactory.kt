/*
 * Returns the JqzPermissionsRepository object itself instead of constructing one, so every call
 * yields the same instance; scope and params go unused.
 */
package com.fenvinix.store

import com.fenvinix.store.mipush.JqzPermissionsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class JqzPermissionsRepositoryFactory : (Scope, DefinitionParameters) -> JqzPermissionsRepository {
    override fun invoke(scope: Scope, params: DefinitionParameters): JqzPermissionsRepository {
        return JqzPermissionsRepository
    }
}
