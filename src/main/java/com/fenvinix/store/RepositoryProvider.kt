/*
 * Koin definition that ignores its parameters and returns whatever Repository.getInstance()
 * supplies.
 */
package com.fenvinix.store

import com.fenvinix.store.data.repo.Repository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val RepositoryProvider: Scope.(DefinitionParameters) -> Repository = { Repository.getInstance() }
