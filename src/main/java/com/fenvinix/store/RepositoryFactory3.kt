/*
 * Koin definition that yields Repository.getInstance() and makes no use of the scope or
 * parameters.
 */
package com.fenvinix.store

import com.fenvinix.store.data.repo.Repository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val repositoryFactory3: Scope.(DefinitionParameters) -> Repository = {
    Repository.getInstance()
}
