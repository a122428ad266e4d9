/*
 * Koin definition as a singleton function object; a module calls it with the current scope and
 * injection parameters and gets a Repository back.
 */
package com.fenvinix.store

import com.fenvinix.store.data.repo.Repository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ExhibitionOrderDetailsModelFactory : (Scope, DefinitionParameters) -> Repository {
  override fun invoke(scope: Scope, it: DefinitionParameters): Repository {
    // Returns Repository.getInstance() without using the scope or parameters.
    return Repository.getInstance()
  }
}
