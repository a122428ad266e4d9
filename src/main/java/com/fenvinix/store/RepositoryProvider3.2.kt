/*
 * Another Koin definition for Repository that delegates to Repository.getInstance(), identical in
 * body to RepositoryProvider and RepositoryProvider2.
 */
package com.fenvinix.store

import com.fenvinix.store.data.repo.Repository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * 提供Repository单例
 */
internal object RepositoryProvider3 : Function2<Scope, DefinitionParameters, Repository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Repository {
        return Repository.getInstance()
    }
}
