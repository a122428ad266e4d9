package com.fenvinix.store

import com.fenvinix.store.data.repo.Repository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object MemberManagementRepositoryFactory : (Scope, DefinitionParameters) -> Repository {
  override fun invoke(scope: Scope, it: DefinitionParameters): Repository {
    // Ignores the scope and parameters and returns whatever Repository.getInstance() yields.
    var _repository : Repository = Repository.getInstance()

    return _repository
  }
}
