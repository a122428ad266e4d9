/*
 * Defines the MVP contract for the jewelry received-orders screen on top of the shared
 * received-goods contract. The model fetches one page of purchase orders and a summary total
 * through separate calls. The view either appends a page or replaces its whole list. The presenter
 * stays abstract so a concrete class can bind both sides through BaseReceivedGoodsPresenter.
 */
package com.fenvinix.store.app.receivedGoods.jewelryReceivedGoods

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.entity.JewelryEntity
import com.fenvinix.base.entity.JewelryListEntity
import com.fenvinix.base.entity.jewelry.store.JewelryTotalEntity
import com.fenvinix.store.app.receivedGoods.BaseReceivedGoodsContract
import com.fenvinix.store.app.receivedGoods.BaseReceivedGoodsPresenter
import com.fenvinix.store.data.model.JewelryRequestEntity

import io.reactivex.Observable

interface JewelryReceivedOrdersContract {
    interface Model : BaseReceivedGoodsContract.Model {

        /**获取采购单数据*/
        fun getPurchaseOrderList(request: JewelryRequestEntity.DataBean): Observable<BaseEntity<JewelryEntity>>

        /**获取汇总统计的数据*/
        fun storeRecive(request: JewelryRequestEntity.ParamsBean): Observable<BaseEntity<JewelryTotalEntity>>

        /**
         * Supplies the default start of the purchase date range whenever the request parameters
         * are reset.
         */
        fun getTodayDate(): String
    }

    interface View : BaseReceivedGoodsContract.View {
        /**加载更多*/
        fun addAdapterData(list: MutableList<JewelryListEntity>)

        /**刷新，获取到新的数据*/
        fun setAdapterNewData(list: MutableList<JewelryListEntity>)

    }

    abstract class Presenter(view: JewelryReceivedOrdersContract.View, model: JewelryReceivedOrdersContract.Model) :
        BaseReceivedGoodsPresenter<JewelryReceivedOrdersContract.View, JewelryReceivedOrdersContract.Model>(
            view,
            model
        )
}
