/*
 * Koin definition that builds a GuideModel, taking its one constructor argument from the scope
 * through get().
 */
package com.fenvinix.store

import com.fenvinix.store.home.guide.GuideModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val GuideModelProvider: Scope.(DefinitionParameters) -> GuideModel = {
    GuideModel(get())
}
