/*
 * Koin definition function that hands Koin whatever Repository.getInstance returns.
 */
package com.fenvinix.store

import com.fenvinix.store.data.repo.Repository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RepositoryDefinition : Function2<Scope, DefinitionParameters, Repository> {
    override fun invoke(scope: Scope, it: DefinitionParameters): Repository {
        // Neither the scope nor the parameters are used, so Koin does not construct this object.
        return Repository.getInstance()
    }
}
