/*
 * Koin definition that hands back Repository.getInstance() and ignores the scope and parameters.
 */
package com.fenvinix.store

import com.fenvinix.store.data.repo.Repository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val repositoryFactory2: Scope.(DefinitionParameters) -> Repository = {
    Repository.getInstance()
}
