/*
 * Builds a JqzMainViewModel from two dependencies that Koin resolves from the scope by each
 * constructor parameter's type.
 */
package com.fenvinix.store

import com.fenvinix.store.mipush.JqzMainViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class JqzMainViewModelFactory : (Scope, DefinitionParameters) -> JqzMainViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): JqzMainViewModel {
        return JqzMainViewModel(scope.get(), scope.get())
    }
}
