/*
 * Koin definition function that builds JewelryDetailsPresenter from a view supplied by the caller
 * and the JewelryDetailsContract.Model held by the container.
 */
package com.fenvinix.store

import com.fenvinix.store.query.jewelryDetails.JewelryDetailsContract
import com.fenvinix.store.query.jewelryDetails.JewelryDetailsPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Lookups must pass parameters, or component1 finds no view, and a JewelryDetailsContract.Model
 * must be registered for scope.get to succeed.
 */
object JewelryDetailsPresenterDefinition : Function2<Scope, DefinitionParameters, JewelryDetailsPresenter> {
    // The view is passed in as the first definition parameter
    override fun invoke(scope: Scope, parameters: DefinitionParameters): JewelryDetailsPresenter =
        JewelryDetailsPresenter(parameters.component1(), scope.get<JewelryDetailsContract.Model>())
}
