/*
 * Builds a KeyAuthListModel on demand. It is backed by the ApiService resolved from the given Koin
 * scope.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.system.keyAuth.list.KeyAuthListModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin factory definition creating a new KeyAuthListModel */
internal object KeyAuthListModelFactory : (Scope, DefinitionParameters) -> KeyAuthListModel {
    /**
     * The definition parameters are ignored. Every invocation creates a new model rather than
     * returning a shared one.
     */
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): KeyAuthListModel =
        KeyAuthListModel(
            scope.get<ApiService>()
        )
}
