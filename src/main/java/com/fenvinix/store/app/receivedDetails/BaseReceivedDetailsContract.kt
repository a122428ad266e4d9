/*
 * Declares the MVP contract for received-goods detail screens. It has a generic Presenter bound to
 * Model and View subtypes. The Model returns Observables for column settings, order details,
 * confirmation and the checker list. The View is what the presenter drives to finish, show search
 * hits, confirm and set visibility.
 */
package com.fenvinix.store.app.receivedDetails

import com.elmeren.engine.data.model.BaseEntity
import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.jewelry.store.JewelryMainEntity
import com.fenvinix.base.entity.sale.SaleKeysEntity
import com.fenvinix.base.mvp.BasePresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView

import io.reactivex.Observable

interface BaseReceivedDetailsContract {
    abstract class Presenter<M : Model, V : View> : BasePresenter<M, V>() {
        abstract fun requestDetails()
        abstract fun onConfirm()
        abstract fun confirmChecked()
        abstract fun searchCode(trim: String)
        abstract fun startCheckActivity()
    }


    interface Model : IModel {

        fun getPurchaseColumn(): Observable<BaseEntity<List<SaleKeysEntity.ShowFiledEntity>>>

        fun purchaseOrderDetail(invoicesNo: String): Observable<BaseEntity<JewelryMainEntity>>

        /**
         * Takes the same order number as purchaseOrderDetail, so the details and the confirmation
         * refer to one order.
         */
        fun purchaseVer(invoicesNo: String): Observable<CommonBean>

        fun checkCreatorList(orderNo: String): Observable<BaseEntity<List<String>>>
    }

    interface View : IView {
        fun finish()
        fun search(lis2t: ArrayList<Int>, isNotAll: Boolean)
        fun showConfirmDialog(orderNo: String?, allChecked: Boolean)
        fun setVisibility(visible: Int)
        fun closePop()
    }
}
