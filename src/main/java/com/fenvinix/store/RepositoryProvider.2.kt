/*
 * Supplies the Repository to Koin by delegating to Repository.getInstance(), using neither the
 * scope nor the definition parameters.
 */
package com.fenvinix.store

import com.fenvinix.store.data.repo.Repository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RepositoryProvider : (Scope, DefinitionParameters) -> Repository {
    override fun invoke(scope: Scope, params: DefinitionParameters): Repository {
        return Repository.getInstance()
    }
}
