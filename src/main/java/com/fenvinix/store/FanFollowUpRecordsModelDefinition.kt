/*
 * A Koin definition function whose result is typed only as Repository, so it fits any binding
 * whose declared type Repository implements.
 */
package com.fenvinix.store

import com.fenvinix.store.data.repo.Repository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FanFollowUpRecordsModelDefinition : Function2<Scope, DefinitionParameters, Repository> {
    override fun invoke(
        parent: Scope,
        defParameters: DefinitionParameters
    ): Repository {
        // Ignores both arguments and returns Repository.getInstance() rather than constructing a new
        // Repository.
        return Repository.getInstance()
    }

}
