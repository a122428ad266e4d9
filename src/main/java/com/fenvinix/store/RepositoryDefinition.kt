/*
 * Koin definition function that obtains Repository through Repository.getInstance, ignoring scope
 * and parameters, so lookups need no arguments.
 */
package com.fenvinix.store

import com.fenvinix.store.data.repo.Repository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RepositoryDefinition : Function2<Scope, DefinitionParameters, Repository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Repository =
        Repository.getInstance()
}
