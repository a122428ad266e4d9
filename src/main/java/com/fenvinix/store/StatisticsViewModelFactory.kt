/*
 * Creates a StatisticsViewModel whose one constructor argument Koin resolves from the scope by
 * type; the definition parameters are ignored.
 */
package com.fenvinix.store

import com.fenvinix.store.cloudChatMain.StatisticsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class StatisticsViewModelFactory : (Scope, DefinitionParameters) -> StatisticsViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): StatisticsViewModel {
        return StatisticsViewModel(scope.get())
    }
}
