/*
 * Declares the view, model and presenter roles of the order status screen: the presenter takes
 * user actions, calls the model's suspend requests and drives the view's title, button and list
 * updates.
 */
package com.fenvinix.store.selectDistributor

import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.exhibitionGoodsList.ExhibitionDistributorListBean
import com.fenvinix.store.memberManagement.memberList.bean.IntDataBean

interface ChangeOrderStatusContract {
    interface View : IView {
        fun postRefreshEvent()
        fun finish()
        fun hideExplain()
        fun hideBtnDistributor()
        fun showDistributorList(distributors: List<String>)
        fun updateTitle(title: String)
        fun updateBtnConfirm(text: String)
        fun enableBtnConfirm()
        fun updateDistributor(distributorName: String)
    }

    interface Model : IModel {

        suspend fun requestDistributorList(): ExhibitionDistributorListBean

        /**
         * The presenter passes the distributor's name here, not the nickname that may be shown in
         * the list.
         */
        suspend fun requestConfirmOrder(orderId: String, remark: String?, distributor: String?): IntDataBean

        suspend fun requestCancelOrder(orderId: String, remark: String?): IntDataBean
    }

    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model) {

        abstract fun onSelectDistributor()

        /**
         * index points into the list last passed to showDistributorList.
         */
        abstract fun onDistributorSelected(distributorName: String, index: Int)

        abstract fun onConfirm(remark: String)
    }
}
