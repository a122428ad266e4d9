/*
 * Declares the MVP contract for the presales order screen. The Presenter is built from a View and
 * a Model and extends BaseReceivedGoodsPresenter. It turns user actions into Model calls: searches
 * by VIP card or customer name, item clicks and deletions. The Observable results come back
 * through the View methods. Model and View extend the received-goods contract interfaces, so they
 * also carry those base members.
 */
package com.fenvinix.store.app.presales.orders

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.desksale.CabinetOrderListDataBean
import com.fenvinix.base.entity.desksale.JewelrySaleStatisticsDataBean
import com.fenvinix.base.entity.salequery.StoreDataBean
import com.fenvinix.store.app.receivedGoods.BaseReceivedGoodsContract
import com.fenvinix.store.app.receivedGoods.BaseReceivedGoodsPresenter

import io.reactivex.Observable

interface JewelryPresalesOrdersContract {

    abstract class Presenter(
            view: View,
            model: Model)
        : BaseReceivedGoodsPresenter<View, Model>(view, model) {

        abstract fun requestOrdersByVipCard(it: String)
        abstract fun requestOrdersByCustomerName(it: String)
        abstract fun onItemClicked(item: CabinetOrderListDataBean.DataBean.ListBean)
        /**
         * The row position travels with orderNo so that the same index can later be passed to
         * View.showDeleteCabinetOrder.
         */
        abstract fun deleteCabinetOrder(orderNo: String, position: Int)
    }

    interface Model : BaseReceivedGoodsContract.Model {
        fun requestPreSalesOrders(requestEntity: PresalesRequestEntity): Observable<CabinetOrderListDataBean>
        fun listEmployee(shopName: String): Observable<StoreDataBean>
        fun deleteCabinetOrder(orderNo: String): Observable<CommonBean>

        /**
         * Takes the same filter entity as requestPreSalesOrders, so one set of search fields
         * drives both the order list and its statistics.
         */
        fun jewelrySaleStatistics(requestEntity: PresalesRequestEntity): Observable<JewelrySaleStatisticsDataBean>
    }

    interface View : BaseReceivedGoodsContract.View {
        fun addDataToAdapter(data: List<CabinetOrderListDataBean.DataBean.ListBean>)
        fun setAdapterNewData(data: List<CabinetOrderListDataBean.DataBean.ListBean>)
        fun showDetails(item: CabinetOrderListDataBean.DataBean.ListBean, shopName: String?)
        fun setTvSalesMan(salesMan: String)
        fun showDeleteCabinetOrder(position: Int)
    }
}
