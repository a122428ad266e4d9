/*
 * Builds a SettingsPresenter for Koin. The requester must supply the SettingsContract.View as the
 * first definition parameter, and the second argument is resolved through get().
 */
package com.fenvinix.store

import com.fenvinix.store.home.settings.SettingsContract
import com.fenvinix.store.home.settings.SettingsPresenter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val SettingsPresenterProvider: Scope.(DefinitionParameters) -> SettingsPresenter = { (view: SettingsContract.View) ->
    SettingsPresenter(view, get())
}
