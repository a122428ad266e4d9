/*
 * Hands Koin whatever Repository.getInstance() returns, without using the scope or any definition
 * parameters.
 */
package com.fenvinix.store

import com.fenvinix.store.data.repo.Repository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("ClassName")
object RepositoryDefinition13 : Function2<Scope, DefinitionParameters, Repository> {
    override fun invoke(scope: Scope, it: DefinitionParameters): Repository {
        return Repository.getInstance()
    }
}
