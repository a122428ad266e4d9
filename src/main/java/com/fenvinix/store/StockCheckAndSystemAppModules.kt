/*
 * Declares two Koin modules: stockCheckModule binds the stock-check screens' contracts, and
 * systemAppModule binds the company info screen's. Some bindings delegate to definition function
 * objects, others build the class inline and resolve their dependencies with get(). Both modules
 * must be loaded into Koin before any of these contracts can be injected.
 */
package com.fenvinix.store

import com.fenvinix.store.stockCheck.chooseRange.ChooseStockRangeContract
import com.fenvinix.store.stockCheck.chooseRange.ChooseStockRangeModel
import com.fenvinix.store.stockCheck.details.StockCheckOrderDetailsContract
import com.fenvinix.store.stockCheck.details.StockCheckOrderDetailsPresenter
import com.fenvinix.store.stockCheck.editRange.EditStockRangeContract
import com.fenvinix.store.stockCheck.goodsDetails.StockCheckGoodsDetailsContract
import com.fenvinix.store.stockCheck.goodsDetails.StockCheckGoodsDetailsModel
import com.fenvinix.store.stockCheck.goodsDetails.StockCheckGoodsDetailsPresenter
import com.fenvinix.store.stockCheck.list.StockCheckOrdersContract
import com.fenvinix.store.stockCheck.scanCode.StockCheckScanCodeContract
import com.fenvinix.store.system.companyInfo.CompanyInfoContract
import com.fenvinix.store.system.companyInfo.CompanyInfoModel
import com.fenvinix.store.system.companyInfo.CompanyInfoPresenter
import org.koin.dsl.module

/**
 * Every binding is a factory, so each injection builds a new instance. No presenter or model is
 * shared between screens.
 */
val stockCheckModule = module {
    // Here this is the definition's Scope and it the DefinitionParameters, matching the definition
    // objects' (Scope, DefinitionParameters) shape, so parameters given at injection reach them
    // unchanged.
    factory<StockCheckOrdersContract.Model> { StockCheckOrdersModelFactory(this, it) }
    factory<StockCheckOrdersContract.Presenter> { StockCheckOrdersPresenterFactory(this, it) }
    factory<EditStockRangeContract.Model> { EditStockRangeModelFactory(this, it) }
    factory<EditStockRangeContract.Presenter> { EditStockRangePresenterFactory(this, it) }
    factory<StockCheckOrderDetailsContract.Model> { StockCheckOrderDetailsModelFactory(this, it) }
    // The view is read from the parameters given at injection time, so callers must pass it with
    // parametersOf(view), or resolution fails. The model comes from the factory above through
    // get().
    factory<StockCheckOrderDetailsContract.Presenter> { (view: StockCheckOrderDetailsContract.View) ->
        StockCheckOrderDetailsPresenter(view, get())
    }
    // get() resolves the constructor argument by its inferred parameter type from the loaded
    // modules; a missing definition throws at injection time.
    factory<StockCheckGoodsDetailsContract.Model> { StockCheckGoodsDetailsModel(get()) }
    // As above, this presenter needs the view passed with parametersOf when it is injected.
    factory<StockCheckGoodsDetailsContract.Presenter> { (view: StockCheckGoodsDetailsContract.View) ->
        StockCheckGoodsDetailsPresenter(view, get())
    }
    factory<ChooseStockRangeContract.Model> { ChooseStockRangeModel(get()) }
    factory<ChooseStockRangeContract.Presenter> { ChooseStockRangePresenterFactory(this, it) }
    factory<StockCheckScanCodeContract.Model> { StockCheckScanCodeModelFactory(this, it) }
    factory<StockCheckScanCodeContract.Presenter> { StockCheckScanCodePresenterFactory(this, it) }
}
/**
 * A separate module, so startKoin or loadKoinModules must include it for the company info
 * contracts to resolve.
 */
val systemAppModule = module {
    factory<CompanyInfoContract.Model> { CompanyInfoModel(get()) }
    // The view must be passed with parametersOf when injecting.
    factory<CompanyInfoContract.Presenter> { (view: CompanyInfoContract.View) ->
        CompanyInfoPresenter(view, get())
    }
}
