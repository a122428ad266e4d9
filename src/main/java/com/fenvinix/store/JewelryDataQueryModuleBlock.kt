package com.fenvinix.store

import com.fenvinix.store.data.repo.Repository
import com.fenvinix.store.query.jewelryBarcodeInput.JewelBarcodeGoodsListContract
import com.fenvinix.store.query.jewelryBarcodeInput.JewelBarcodeQueryInputPresenter
import com.fenvinix.store.query.jewelryBarcodeQuery.JewelBarcodeQueryContract
import com.fenvinix.store.query.jewelryBarcodeQuery.JewelBarcodeQueryPresenter
import com.fenvinix.store.query.jewelryDetails.JewelryDetailsContract
import com.fenvinix.store.query.jewelryDetails.JewelryDetailsPresenter
import com.fenvinix.store.query.salesQuery.SaleQueryContract
import com.fenvinix.store.query.salesQuery.SaleQueryPresenter
import com.fenvinix.store.query.stockQuery.StockQueryContract
import com.fenvinix.store.query.stockQuery.StockQueryPresenter

import org.koin.core.module.Module

/**
 * **Description** data Query
 *
 */
object JewelryDataQueryModuleBlock : (Module) -> Unit {
    /**
     * Registers one Model and one Presenter per query screen. All of them are factory definitions,
     * so Koin builds a new value on every resolution.
     */
    override fun invoke(module: Module) {
        // Jewelry Stock Query
        module.factory<StockQueryContract.Model> { Repository.getInstance() }
        // The View is not in the container, so callers must pass it as the first definition
        // parameter. get() then resolves the presenter's second argument from the registered
        // definitions.
        module.factory<StockQueryContract.Presenter> { (view: StockQueryContract.View) ->
            StockQueryPresenter(
                view,
                get()
            )
        }

        // Jewelry Sale Query
        module.factory<SaleQueryContract.Model> { Repository.getInstance() }
        module.factory<SaleQueryContract.Presenter> { (view: SaleQueryContract.View) ->
            SaleQueryPresenter(
                view,
                get()
            )
        }

        // jewelBarcodeQuery
        module.factory<JewelBarcodeQueryContract.Model> { Repository.getInstance() }
        module.factory<JewelBarcodeQueryContract.Presenter> { (view: JewelBarcodeQueryContract.View) ->
            JewelBarcodeQueryPresenter(
                view,
                get()
            )
        }

        // jewelBarcodeGoodsList
        module.factory<JewelBarcodeGoodsListContract.Model> { Repository.getInstance() }
        // The goods-list contract is bound to JewelBarcodeQueryInputPresenter, not to a class
        // named after the contract.
        module.factory<JewelBarcodeGoodsListContract.Presenter> { (view: JewelBarcodeGoodsListContract.View) ->
            JewelBarcodeQueryInputPresenter(
                view,
                get()
            )
        }

        // JewelryDetails
        module.factory<JewelryDetailsContract.Model> { Repository.getInstance() }
        module.factory<JewelryDetailsContract.Presenter> { (view: JewelryDetailsContract.View) ->
            JewelryDetailsPresenter(
                view,
                get()
            )
        }
    }
}
