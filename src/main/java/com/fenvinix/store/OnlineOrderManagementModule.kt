/*
 * Registers the online-order contracts as Koin factories, so each time a model or presenter is
 * resolved, a new instance is built.
 */
package com.fenvinix.store

import com.fenvinix.store.exhibitionGoodsList.ExhibitionGoodsListContract
import com.fenvinix.store.exhibitionGoodsList.ExhibitionGoodsListPresenter
import com.fenvinix.store.exhibitionOrderDetails.ExhibitionOrderDetailsContract
import com.fenvinix.store.exhibitionOrders.ExhibitionOrdersContract
import com.fenvinix.store.selectDistributor.ChangeOrderStatusContract
import org.koin.core.module.Module

/**
 * Bindings are keyed by contract interface, so callers must ask for the contract type rather than
 * the concrete class.
 */
val onlineOrderManagementModuleDefinition: Module.() -> Unit = {
    factory<ChangeOrderStatusContract.Model>(definition = OnlineOrderRepositoryFactory)
    factory<ChangeOrderStatusContract.Presenter>(definition = ChangeOrderPresenterFactory)
    factory<ExhibitionOrdersContract.Model>(definition = ExhibitionOrdersModelFactory)
    factory<ExhibitionOrdersContract.Presenter>(definition = ExhibitionOrdersPresenterFactory)
    factory<ExhibitionOrderDetailsContract.Model>(definition = ExhibitionOrderDetailsModelFactory)
    factory<ExhibitionOrderDetailsContract.Presenter>(definition = ExhibitionOrderDetailsPresenterFactory)
    //底单商品列表
    factory<ExhibitionGoodsListContract.Model>(definition = ExhibitionGoodsListModelFactory)
    factory<ExhibitionGoodsListContract.Presenter> { (view: ExhibitionGoodsListContract.View) ->
        ExhibitionGoodsListPresenter(
            view,
            get()
        )
    }
}
