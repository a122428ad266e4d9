/*
 * Supplies Koin with the Repository from Repository.getInstance(), ignoring the scope and
 * parameters, so no dependencies are resolved here.
 */
package com.fenvinix.store

import com.fenvinix.store.data.repo.Repository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MemberManagementRepositoryFactory : (Scope, DefinitionParameters) -> Repository {
  override fun invoke(scope: Scope, it: DefinitionParameters): Repository {
    return Repository.getInstance()
  }
}
