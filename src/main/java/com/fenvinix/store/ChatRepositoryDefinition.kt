/*
 * Hands Koin whatever Repository.getInstance() returns, ignoring both the scope and the
 * parameters.
 */
package com.fenvinix.store

import com.fenvinix.store.data.repo.Repository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * koin 分发 repository依赖
 */
object ChatRepositoryDefinition : Function2<Scope, DefinitionParameters, Repository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Repository = Repository.getInstance()
}
