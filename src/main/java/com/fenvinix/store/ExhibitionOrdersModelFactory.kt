package com.fenvinix.store

import com.fenvinix.store.data.repo.Repository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object ExhibitionOrdersModelFactory : (Scope, DefinitionParameters) -> Repository {
  override fun invoke(scope: Scope, it: DefinitionParameters): Repository {
    // Delegates to Repository.getInstance(); scope and parameters play no part.
    var _repository : Repository = Repository.getInstance()

    return _repository
  }
}
