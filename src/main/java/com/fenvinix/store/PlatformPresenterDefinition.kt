/*
 * Koin definition for PlatformPresenter, which the main module registers as the factory for
 * PlatformContract.Presenter.
 */
package com.fenvinix.store

import com.fenvinix.store.home.platform.PlatformContract
import com.fenvinix.store.home.platform.PlatformPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The View comes from the first parameter, and the Model comes from the PlatformContract.Model
 * factory.
 */
internal val platformPresenterDefinition: (Scope, DefinitionParameters) -> PlatformPresenter = { scope: Scope, parametersHolder: DefinitionParameters ->
    PlatformPresenter(parametersHolder.component1<PlatformContract.View>(), scope.get<PlatformContract.Model>())
}
