/*
 * Koin definition that builds the received-orders presenter from the first definition parameter
 * and a dependency resolved from the scope, with both types inferred from the constructor.
 */
package com.fenvinix.store

import com.fenvinix.store.app.receivedGoods.jewelryReceivedGoods.JewelryReceivedOrdersPresenter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object JewelryReceivedOrdersPresenterFactory : (Scope, DefinitionParameters) -> JewelryReceivedOrdersPresenter{
    override fun invoke(scope: Scope, params: DefinitionParameters): JewelryReceivedOrdersPresenter
            = JewelryReceivedOrdersPresenter(params[0],scope.get())
}
