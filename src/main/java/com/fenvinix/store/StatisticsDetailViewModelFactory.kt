/*
 * Creates a StatisticsDetailViewModel for Koin, taking its one constructor dependency from the
 * scope by type and ignoring the definition parameters.
 */
package com.fenvinix.store

import com.fenvinix.store.cloudChatMain.StatisticsDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class StatisticsDetailViewModelFactory : (Scope, DefinitionParameters) -> StatisticsDetailViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): StatisticsDetailViewModel {
        return StatisticsDetailViewModel(scope.get())
    }
}
