/*
 * Builds a GuidePresenter for Koin from the view passed as the first definition parameter, with
 * its other argument resolved through get().
 */
package com.fenvinix.store

import com.fenvinix.store.home.guide.GuideContract
import com.fenvinix.store.home.guide.GuidePresenter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val GuidePresenterProvider: Scope.(DefinitionParameters) -> GuidePresenter = { (view: GuideContract.View) ->
    GuidePresenter(view, get())
}
