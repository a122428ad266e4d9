/*
 * A Koin definition function of shape (Scope, DefinitionParameters) -> Repository, so a module can
 * pass it directly as the body of a Repository binding.
 */
package com.fenvinix.store

import com.fenvinix.store.data.repo.Repository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MemberManagementRepositoryDefinition :
    Function2<Scope, DefinitionParameters, Repository> {
    override fun invoke(
        parent: Scope,
        defParameters: DefinitionParameters
    ): Repository {
        // Both arguments go unused; this returns Repository.getInstance() instead of constructing a
        // Repository.
        return Repository.getInstance()
    }

}
