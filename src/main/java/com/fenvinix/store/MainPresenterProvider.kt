/*
 * Builds a MainPresenter for Koin from the MainContract.View given as the first definition
 * parameter, with its other argument resolved through get().
 */
package com.fenvinix.store

import com.fenvinix.store.home.main.MainContract
import com.fenvinix.store.home.main.MainPresenter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val MainPresenterProvider: Scope.(DefinitionParameters) -> MainPresenter = { (view: MainContract.View) ->
    MainPresenter(view, get())
}
