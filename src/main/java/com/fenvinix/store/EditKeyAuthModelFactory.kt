/*
 * Builds an EditKeyAuthModel on demand from a Koin scope. It hands the model the ApiService that
 * the same scope resolves.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.system.keyAuth.edit.EditKeyAuthModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin factory definition creating a new EditKeyAuthModel */
internal object EditKeyAuthModelFactory : (Scope, DefinitionParameters) -> EditKeyAuthModel {
    /**
     * The definition parameters are not read. Each call constructs a new model, so no instance is
     * shared between callers.
     */
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): EditKeyAuthModel =
        EditKeyAuthModel(
            scope.get<ApiService>()
        )
}
