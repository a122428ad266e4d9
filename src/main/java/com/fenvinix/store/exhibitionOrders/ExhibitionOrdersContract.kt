/*
 * Declares the contract linking the exhibition order list screen, its data source and its
 * presenter. The model offers suspend calls to page through orders, fetch distributors, and cancel
 * or confirm an order with an optional remark. The view is a pager over order beans. The presenter
 * extends the shared paging presenter and adds an entry point that takes the list type.
 */
package com.fenvinix.store.exhibitionOrders

import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.pager.BasePagePresenter
import com.fenvinix.base.pager.IPagerView
import com.fenvinix.store.exhibitionGoodsList.ExhibitionDistributorListBean
import com.fenvinix.store.memberManagement.memberList.bean.IntDataBean

interface ExhibitionOrdersContract {
    interface Model : IModel {
        /**
         * May return null. Type, page number and page size are forwarded unchanged from the
         * presenter.
         */
        suspend fun requestOrders(
            type: Int,
            mPageNum: Int,
            mPageSize: Int
        ): ExhibitionOrderListBean?
        /**请求经销商列表*/
        suspend fun requestDistributorList(): ExhibitionDistributorListBean
        /**请求取消订单*/
        suspend fun requestCancelOrder(
            orderId: String,
            remark: String?
        ): IntDataBean
        /**请求订单订货*/
        suspend fun requestConfirmOrder(
            orderId: String,
            remark: String?,
            distributor: String?
        ): IntDataBean
    }

    /**
     * Gets no members of its own; everything comes from the generic pager view typed to order
     * beans.
     */
    interface View : IPagerView<ExhibitionOrderListBean.Bean>

    abstract class Presenter(
        view: ExhibitionOrdersContract.View,
        model: ExhibitionOrdersContract.Model
    ) :
        BasePagePresenter<ExhibitionOrdersContract.View, ExhibitionOrdersContract.Model, ExhibitionOrderListBean.Bean>(
            view,
            model
        ) {
        //abstract function
        /**请求数据*/
        abstract fun onViewCreated(type: Int?)
    }
}
