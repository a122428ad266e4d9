/*
 * Builds a HomeFragmentPresenter for Koin. The requester must pass a HomeFragmentContract.View as
 * the first parameter, and the second constructor argument is resolved through get().
 */
package com.fenvinix.store

import com.fenvinix.store.home.homeFragment.HomeFragmentContract
import com.fenvinix.store.home.homeFragment.HomeFragmentPresenter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val HomeFragmentPresenterProvider: Scope.(DefinitionParameters) -> HomeFragmentPresenter = { (view: HomeFragmentContract.View) ->
    HomeFragmentPresenter(view, get())
}
