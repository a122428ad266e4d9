/*
 * Returns the Repository from Repository.getInstance() for a Koin definition; neither the scope
 * nor the definition parameters are used.
 */
package com.fenvinix.store

import com.fenvinix.store.data.repo.Repository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MemberManagementRepositoryFactory2 : (Scope, DefinitionParameters) -> Repository {
  override fun invoke(scope: Scope, it: DefinitionParameters): Repository {
    return Repository.getInstance()
  }
}
