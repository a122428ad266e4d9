/*
 * Builds a StatisticsRepository with one dependency that Koin looks up in the scope by type; the
 * passed parameters are not used.
 */
package com.fenvinix.store

import com.fenvinix.store.cloudChatMain.StatisticsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class StatisticsRepositoryFactory : (Scope, DefinitionParameters) -> StatisticsRepository {
    override fun invoke(scope: Scope, params: DefinitionParameters): StatisticsRepository {
        return StatisticsRepository(scope.get())
    }
}
