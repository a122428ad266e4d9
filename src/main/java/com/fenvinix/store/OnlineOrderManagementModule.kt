package com.fenvinix.store

import com.fenvinix.store.exhibitionGoodsList.ExhibitionGoodsListContract
import com.fenvinix.store.exhibitionGoodsList.ExhibitionGoodsListModel
import com.fenvinix.store.exhibitionGoodsList.ExhibitionGoodsListPresenter
import com.fenvinix.store.exhibitionOrderDetails.ExhibitionOrderDetailsContract
import com.fenvinix.store.exhibitionOrderDetails.ExhibitionOrderDetailsModel
import com.fenvinix.store.exhibitionOrderDetails.ExhibitionOrderDetailsPresenter
import com.fenvinix.store.exhibitionOrders.ExhibitionOrdersContract
import com.fenvinix.store.exhibitionOrders.ExhibitionOrdersModel
import com.fenvinix.store.exhibitionOrders.ExhibitionOrdersPresenter
import com.fenvinix.store.selectDistributor.ChangeOrderStatusContract
import com.fenvinix.store.selectDistributor.ChangeOrderStatusModel
import com.fenvinix.store.selectDistributor.ChangeOrderStatusPresenter
import org.koin.dsl.module

/**
 * Every definition is a factory, so each injection builds a new Model or Presenter and nothing is
 * shared between screens.
 */
val onlineOrderManagementModule = module {
    factory<ChangeOrderStatusContract.Model> { ChangeOrderStatusModel(get()) }
    // The presenter needs its view when it is created. Callers must pass the view as the first
    // injection parameter, or resolution fails.
    factory<ChangeOrderStatusContract.Presenter> { (view: ChangeOrderStatusContract.View) ->
        ChangeOrderStatusPresenter(
            view,
            get()
        )
    }
    factory<ExhibitionOrdersContract.Model> { ExhibitionOrdersModel(get()) }
    factory<ExhibitionOrdersContract.Presenter> { (view: ExhibitionOrdersContract.View) ->
        ExhibitionOrdersPresenter(
            view,
            get()
        )
    }
    factory<ExhibitionOrderDetailsContract.Model> { ExhibitionOrderDetailsModel(get()) }
    factory<ExhibitionOrderDetailsContract.Presenter> { (view: ExhibitionOrderDetailsContract.View) ->
        ExhibitionOrderDetailsPresenter(
            view,
            get()
        )
    }
    //底单商品列表
    factory<ExhibitionGoodsListContract.Model> { ExhibitionGoodsListModel(get()) }
    // This follows the same pattern. Each get() is resolved from the container by the
    // constructor's parameter type.
    factory<ExhibitionGoodsListContract.Presenter> { (view: ExhibitionGoodsListContract.View) ->
        ExhibitionGoodsListPresenter(
            view,
            get()
        )
    }
}
