package com.fenvinix.store

import com.fenvinix.store.data.repo.Repository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object ExhibitionGoodsListModelFactory : (Scope, DefinitionParameters) -> Repository {
  override fun invoke(scope: Scope, it: DefinitionParameters): Repository {
    // Uses Repository.getInstance(); the scope and parameters are ignored.
    var _repository : Repository = Repository.getInstance()

    return _repository
  }
}
