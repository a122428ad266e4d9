/*
 * Hands Koin the Repository returned by Repository.getInstance(), so this definition needs nothing
 * from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.data.repo.Repository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * 提供Repository单例
 */
internal object RepositoryProvider : Function2<Scope, DefinitionParameters, Repository> {
    /**
     * Both arguments are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Repository {
        return Repository.getInstance()
    }
}
