/*
 * Defines the paged exhibition goods list screen. The model fetches one page of an order's goods
 * with optional stock and sort filters. The BasePagePresenter-based presenter gets the list type
 * and order id in onViewCreated and later sort changes in onUpdateSortType, and it has the view
 * build either a category list or a goods list.
 */
package com.fenvinix.store.exhibitionGoodsList

import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.pager.BasePagePresenter
import com.fenvinix.base.pager.IPagerView
import com.fenvinix.store.exhibitionOrders.ExhibitionCategoryGoodsBean
import com.fenvinix.store.exhibitionOrders.ExhibitionGoodsBean

interface ExhibitionGoodsListContract {

    interface View : IPagerView<ExhibitionGoodsBean> {
        fun scrollToTop()

        fun initRvCategory()

        fun initRvGoods()

        fun updateCategoryList(list: List<ExhibitionCategoryGoodsBean>)
    }

    interface Model : IModel {
        suspend fun requestGoodsList(
            orderId: String, stockStatus: String?, pageNum: Int, pageSize: Int,
            sort: String?
        ): ExhibitionGoodsListBean
    }

    abstract class Presenter(view: View, model: Model) :
        BasePagePresenter<View, Model, ExhibitionGoodsBean>(view, model) {

        abstract fun onViewCreated(goodsListType: Int?, orderId: String?)

        abstract fun onUpdateSortType(sortType: Int)
    }
}
