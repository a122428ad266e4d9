/*
 * Koin definition function that builds StockQueryPresenter from a view supplied by the caller and
 * the StockQueryContract.Model found in the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.query.stockQuery.StockQueryContract
import com.fenvinix.store.query.stockQuery.StockQueryPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Lookups must pass parameters so component1 has a view, and a StockQueryContract.Model must be
 * registered for scope.get to succeed.
 */
object StockQueryPresenterDefinition : Function2<Scope, DefinitionParameters, StockQueryPresenter> {
    // The view is passed in as the first definition parameter
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StockQueryPresenter =
        StockQueryPresenter(parameters.component1(), scope.get<StockQueryContract.Model>())
}
