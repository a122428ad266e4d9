/*
 * Koin definition that builds the barcode goods-list presenter from a view passed as the first
 * definition parameter and a second dependency resolved from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.query.jewelryBarcodeInput.JewelBarcodeGoodsListContract
import com.fenvinix.store.query.jewelryBarcodeInput.JewelBarcodeQueryInputPresenter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object JewelBarcodeGoodsListPresenterFactory : (Scope, DefinitionParameters) -> JewelBarcodeQueryInputPresenter{
    override fun invoke(scope: Scope, params: DefinitionParameters) : JewelBarcodeQueryInputPresenter {
        // Callers must pass this view first when requesting the presenter.
        val menu = params.component1<JewelBarcodeGoodsListContract.View>()
        return JewelBarcodeQueryInputPresenter(menu, scope.get())
    }
}
