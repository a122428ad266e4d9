/*
 * Defines the detail screen for one exhibition order. The model loads the order by id and cancels
 * or confirms it, with an optional remark and, for confirm, an optional distributor. The presenter
 * reacts to the view's confirm, cancel, show-more and status-changed events. It drives the view
 * through field setters, status images, the cancel and confirm buttons, and navigation calls such
 * as changeStatus and finish.
 */
package com.fenvinix.store.exhibitionOrderDetails

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.exhibitionOrders.ExhibitionGoodsBean
import com.fenvinix.store.memberManagement.memberList.bean.IntDataBean

interface ExhibitionOrderDetailsContract {

    interface View : IView {

        fun updateAudit(audit: String?)

        fun updateRemark(remark: String?)

        fun updateStatus(content: String)

        fun updatePhone(phone: String?)

        fun updateGoodsCount(content: String)

        fun updateAmount(amount: Double?)

        fun updateManager(manager: String?)

        fun updateOrderTime(result: String?)

        fun updateOrderNo(orderNo: String?)

        fun updateStatusMessage(content: String)

        fun updateRvGoods(goodsList: List<ExhibitionGoodsBean>?)

        fun showUnconfimedStatusImage()

        fun showConfirmedStatusImage()

        fun showCompletedStatusImage()

        fun showCancelStatusImage()

        fun showCancelAndConfirmButton()

        fun hideCancelAndConfirmButton()

        fun hideManager()

        /**
         * Receives the whole goods list, unlike updateRvGoods, whose list may be null.
         */
        fun showMoreGoods(goodsList: List<ExhibitionGoodsBean>)

        fun initBtnContact(phone: String?)

        fun showMore(orderNo: String?)

        fun changeStatus(order: String?, targetStatus: Int)

        fun finish()

        fun showAssortingImage()

        fun updateCustomerName(store: String?)

        fun updateCanceledReason(cancelReason: String?)
    }

    interface Model : IModel {
        /**
         * Returns the base entity wrapping the detail Bean, not the ExhibitionOrderDetailsBean
         * subclass.
         */
        suspend fun requestExhibitionOrderDetails(id: String): BaseEntity<ExhibitionOrderDetailsBean.Bean>

        /**
         * Cancel and confirm both answer with an IntDataBean rather than order details.
         */
        suspend fun requestCancelOrder(orderId: String, remark: String?): IntDataBean

        suspend fun requestConfirmOrder(orderId: String, remark: String?,distributor:String?): IntDataBean
    }

    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(
        view, model
    ) {

        abstract fun onConfirm()

        abstract fun onCancel()

        abstract fun onShowMore()

        abstract fun onOrderStatusChanged()
    }
}
