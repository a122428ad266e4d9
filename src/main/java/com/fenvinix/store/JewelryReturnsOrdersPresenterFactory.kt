/*
 * Builds a JewelryReturnsOrdersPresenter from a caller-supplied view and a model resolved through
 * JewelryReturnsGoodsContract.Model. In jewelrySystemAppModule, that interface is bound to
 * JewelryReturnsGoodsModel.
 */
package com.fenvinix.store

import com.fenvinix.store.app.returns.jewelryReturnsGoods.JewelryReturnsGoodsContract
import com.fenvinix.store.app.returns.jewelryReturnsGoods.JewelryReturnsOrdersPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin factory definition creating a new JewelryReturnsOrdersPresenter for the given view */
internal object JewelryReturnsOrdersPresenterFactory : (Scope, DefinitionParameters) -> JewelryReturnsOrdersPresenter {
    /**
     * The first definition parameter is passed straight through as the view. The model is fetched
     * by the returns-goods contract interface, so swapping its binding changes what this presenter
     * talks to.
     */
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): JewelryReturnsOrdersPresenter =
        JewelryReturnsOrdersPresenter(
            definitionParameters.component1(),
            scope.get<JewelryReturnsGoodsContract.Model>()
        )
}
