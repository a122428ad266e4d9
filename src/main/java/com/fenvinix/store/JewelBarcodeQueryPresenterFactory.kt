/*
 * Koin definition that builds the barcode query presenter from a view passed as the first
 * definition parameter and a second dependency resolved from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.query.jewelryBarcodeQuery.JewelBarcodeQueryContract
import com.fenvinix.store.query.jewelryBarcodeQuery.JewelBarcodeQueryPresenter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object JewelBarcodeQueryPresenterFactory : (Scope, DefinitionParameters) -> JewelBarcodeQueryPresenter{
    override fun invoke(scope: Scope, params: DefinitionParameters) : JewelBarcodeQueryPresenter {
        // Callers must pass this view first.
        val menu = params.component1<JewelBarcodeQueryContract.View>()
        return JewelBarcodeQueryPresenter(menu, scope.get())
    }
}
