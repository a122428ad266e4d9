/*
 * A function object in the shape Koin expects of a definition, (Scope, DefinitionParameters) ->
 * Repository, so a module can pass it where a definition lambda would go.
 */
package com.fenvinix.store

import com.fenvinix.store.data.repo.Repository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ExhibitionGoodsListModelFactory : (Scope, DefinitionParameters) -> Repository {
  override fun invoke(scope: Scope, it: DefinitionParameters): Repository {
    // Uses Repository.getInstance(); the scope and parameters are ignored.
    return Repository.getInstance()
  }
}
