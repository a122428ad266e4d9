/*
 * Defines the MVP contract for a returns detail screen, made of a presenter, a model and a view.
 * The presenter reads the launch intent, requests table headers, looks up scanned bar codes and
 * builds the refund order. The model exposes the three backing remote calls as Observables, and
 * the view renders header text, status and the exit choice.
 */
package com.fenvinix.store.app.returns.baseDetails

import android.content.Intent

import com.elmeren.engine.data.model.BaseEntity
import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.jewelry.refund.RefundRequest
import com.fenvinix.base.entity.jewelry.store.JewelryMainEntity
import com.fenvinix.base.entity.sale.SaleKeysEntity
import com.fenvinix.base.mvp.BasePresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView

import io.reactivex.Observable

interface BaseReturnsDetailsContract {

    abstract class Presenter<M : Model, V : View> : BasePresenter<M, V>() {
        abstract fun initTable()
        abstract fun searchCode(barCode: String)
        abstract fun setResult(data: Intent)
        abstract fun startUpdate()
        abstract fun setV(iv: Int)
        abstract fun setAppExit(second: Int?, message: String?, mIsExit2: Boolean?)
        abstract fun initIntent(intent: Intent)
        abstract fun showReturnsAddGoodsActivity()
        abstract fun requestTableHeaders()
        abstract fun insertRefundOrder()
    }

    interface Model : IModel {
        fun getRejectedColumn(): Observable<BaseEntity<List<SaleKeysEntity.ShowFiledEntity>>>

        fun buildRejectedOrder(request: RefundRequest.DetailConfirmRequest): Observable<CommonBean>

        fun purchaseOrderDetail(invoicesNo: String): Observable<BaseEntity<JewelryMainEntity>>
    }

    interface View : IView {
        fun finish()
        fun searchCode(lis: ArrayList<Int>)
        fun initText(shopName: String?, count: String?, group: String?, weight: String?, creator: String?, confirmor: String?, creatorTime: String?, confirmorTime: String?)
        fun initStatus(invoicesStatus: String?, refundTime: String?, invoicesNo: String?)
        fun setV(iv: Int, isConfirm: Boolean)

        fun showDialog()
        /**
         * Called instead of showDialog when the exit should go ahead directly; it receives the
         * seconds and message unchanged.
         */
        fun superSetAppExit(second: Int?, message: String?)
        fun setVisibility(visibility: Int)
    }
}
