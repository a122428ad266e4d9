/*
 * Koin definition that builds a NewsFragmentModel, taking its single constructor argument from the
 * scope through get().
 */
package com.fenvinix.store

import com.fenvinix.store.home.news.NewsFragmentModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val NewsFragmentModelProvider: Scope.(DefinitionParameters) -> NewsFragmentModel = {
    NewsFragmentModel(get())
}
