/*
 * Koin definition with the same body as RepositoryDefinition: each call returns whatever
 * Repository.getInstance() yields, ignoring scope and parameters.
 */
package com.fenvinix.store

import com.fenvinix.store.data.repo.Repository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RepositoryInstanceDefinition: Function2<Scope, DefinitionParameters, Repository> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Repository = Repository.getInstance()
}
