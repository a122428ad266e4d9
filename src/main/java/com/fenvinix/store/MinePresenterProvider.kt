/*
 * Builds a MinePresenter for Koin from the MineContract.View passed as the first definition
 * parameter, with its other argument resolved through get().
 */
package com.fenvinix.store

import com.fenvinix.store.home.mine.MineContract
import com.fenvinix.store.home.mine.MinePresenter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val MinePresenterProvider: Scope.(DefinitionParameters) -> MinePresenter = { (view: MineContract.View) ->
    MinePresenter(view, get())
}
