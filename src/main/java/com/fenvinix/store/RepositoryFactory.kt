/*
 * Koin definition that returns Repository.getInstance(), using neither the scope nor the
 * parameters.
 */
package com.fenvinix.store

import com.fenvinix.store.data.repo.Repository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val repositoryFactory: Scope.(DefinitionParameters) -> Repository = {
    Repository.getInstance()
}
