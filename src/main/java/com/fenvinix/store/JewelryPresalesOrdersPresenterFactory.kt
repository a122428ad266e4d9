/*
 * Builds a JewelryPresalesOrdersPresenter from a view supplied as the first definition parameter
 * and a JewelryPresalesOrdersContract.Model resolved from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.app.presales.orders.JewelryPresalesOrdersContract
import com.fenvinix.store.app.presales.orders.JewelryPresalesOrdersPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin factory definition creating a new JewelryPresalesOrdersPresenter for the given view */
internal object JewelryPresalesOrdersPresenterFactory : (Scope, DefinitionParameters) -> JewelryPresalesOrdersPresenter {
    /**
     * The presenter receives whatever object sits first in the parameters. That object must match
     * the presenter's view type. The model comes from whichever definition binds the contract's
     * Model interface.
     */
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): JewelryPresalesOrdersPresenter =
        JewelryPresalesOrdersPresenter(
            definitionParameters.component1(),
            scope.get<JewelryPresalesOrdersContract.Model>()
        )
}
