/*
 * Implements the (Scope, DefinitionParameters) -> Repository function type, letting a Koin module
 * use this object in place of an inline definition lambda.
 */
package com.fenvinix.store

import com.fenvinix.store.data.repo.Repository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ExhibitionOrdersModelFactory : (Scope, DefinitionParameters) -> Repository {
  override fun invoke(scope: Scope, it: DefinitionParameters): Repository {
    // Delegates to Repository.getInstance(); scope and parameters play no part.
    return Repository.getInstance()
  }
}
