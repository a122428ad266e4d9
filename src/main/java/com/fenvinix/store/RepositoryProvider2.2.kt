/*
 * Returns Repository.getInstance() for Koin without reading the scope or the definition
 * parameters, with the same body as RepositoryProvider and RepositoryProvider3.
 */
package com.fenvinix.store

import com.fenvinix.store.data.repo.Repository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RepositoryProvider2 : Function2<Scope, DefinitionParameters, Repository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Repository {
        return Repository.getInstance()
    }
}
