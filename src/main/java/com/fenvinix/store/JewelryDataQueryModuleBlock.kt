/*
 * Registers the data-query screens in a Koin module: for each of five screens it binds a contract
 * Model and a contract Presenter as factory definitions, so every lookup creates a new instance
 * instead of reusing one. The barcode query, barcode goods-list and details models are all served
 * by Repository.getInstance(). The sale and barcode presenter factories read their view from the
 * caller's definition parameters.
 */
package com.fenvinix.store

import com.fenvinix.store.query.jewelryBarcodeInput.JewelBarcodeGoodsListContract
import com.fenvinix.store.query.jewelryBarcodeQuery.JewelBarcodeQueryContract
import com.fenvinix.store.query.jewelryDetails.JewelryDetailsContract
import com.fenvinix.store.query.salesQuery.SaleQueryContract
import com.fenvinix.store.query.stockQuery.StockQueryContract

import org.koin.core.module.Module

/**
 * **Description** data Query
 *
 */
object JewelryDataQueryModuleBlock : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Jewelry Stock Query
        module.factory<StockQueryContract.Model>(definition = StockQueryModelDefinition)
        // Bound under the contract interface, so callers request StockQueryContract.Presenter
        // rather than a concrete class.
        module.factory<StockQueryContract.Presenter>(definition = StockQueryPresenterDefinition)

        // Jewelry Sale Query
        module.factory<SaleQueryContract.Model>(definition = SaleQueryModelDefinition)
        module.factory<SaleQueryContract.Presenter>(definition = SaleQueryPresenterFactory)

        // jewelBarcodeQuery
        module.factory<JewelBarcodeQueryContract.Model>(definition = JewelBarcodeQueryModelFactory)
        // Resolving this presenter needs a JewelBarcodeQueryContract.View as its first parameter.
        module.factory<JewelBarcodeQueryContract.Presenter>(definition = JewelBarcodeQueryPresenterFactory)

        // jewelBarcodeGoodsList
        module.factory<JewelBarcodeGoodsListContract.Model>(definition = JewelBarcodeGoodsListModelFactory)
        // Resolving this presenter needs a JewelBarcodeGoodsListContract.View as its first
        // parameter.
        module.factory<JewelBarcodeGoodsListContract.Presenter>(definition = JewelBarcodeGoodsListPresenterFactory)

        // JewelryDetails
        module.factory<JewelryDetailsContract.Model>(definition = JewelryDetailsModelFactory)
        module.factory<JewelryDetailsContract.Presenter>(definition = JewelryDetailsPresenterDefinition)
    }
}
