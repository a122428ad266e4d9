/*
 * Koin definition for NewsFragmentPresenter, which the main module registers as the factory for
 * NewsFragmentContract.Presenter.
 */
package com.fenvinix.store

import com.fenvinix.store.home.news.NewsFragmentContract
import com.fenvinix.store.home.news.NewsFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The View comes from the first parameter, and the Model comes from the module's
 * NewsFragmentContract.Model factory.
 */
internal val newsFragmentPresenterDefinition: (Scope, DefinitionParameters) -> NewsFragmentPresenter = { scope: Scope, parametersHolder: DefinitionParameters ->
    NewsFragmentPresenter(parametersHolder.component1<NewsFragmentContract.View>(), scope.get<NewsFragmentContract.Model>())
}
