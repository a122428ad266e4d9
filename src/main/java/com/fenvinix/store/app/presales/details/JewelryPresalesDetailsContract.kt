/*
 * The MVP contract for the presales details screen. The View shows the sales, returns and coupon
 * lists, their totals and dialogs. The Model talks to the cabinet order service and returns RxJava
 * Observables. The Presenter base is bound to a Model type and this View. The presenter subscribes
 * to Model results and pushes data and recalculated totals back to the View. Integer showing types
 * passed through these methods select the sales (0), returns (1) or coupon (2) list, matching the
 * constants in the presenter file.
 */
package com.fenvinix.store.app.presales.details

import android.content.Intent

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.CreateSalesOrderRequestEntity
import com.fenvinix.base.entity.desksale.CabinetOrderBean
import com.fenvinix.base.entity.desksale.CabinetOrderDataBean
import com.fenvinix.base.entity.desksale.CabinetOrderDetailBean
import com.fenvinix.base.entity.desksale.CouponDetailBean
import com.fenvinix.base.entity.desksale.InsertCabinetOrderDataBean
import com.fenvinix.base.mvp.BasePresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView

import io.reactivex.Observable

import java.math.BigDecimal

interface JewelryPresalesDetailsContract {

    interface View : IView {

        fun updateOrderNo(orderNo: String?)

        fun fillDetails(item: CreateSalesOrderRequestEntity)

        /**
         * Called once an existing order has been loaded, with totals the presenter has just summed
         * from that order's lists.
         */
        fun fillDetails(
            data: CabinetOrderBean?,
            salesAmount: BigDecimal,
            returnsAmount: BigDecimal,
            discountAmount: BigDecimal,
            needPayAmount: BigDecimal
        )

        /**
         * The presenter passes the tapped row position in the type slot, or -1 when no position
         * was given. proCodeList and priceList are always built from the sales list.
         */
        fun addGoods(
            orderNo: String?,
            list: java.util.ArrayList<CabinetOrderDetailBean>?,
            proCodeList: ArrayList<String>?,
            priceList: ArrayList<String>?,
            type: Int,
            item: CreateSalesOrderRequestEntity?,
            showingType: Int,
            shopName: String?,
            groupName: String?
        )

        /**
         * Receives the same sales codes and prices as addGoods, so the coupon screen can work
         * against the goods being sold.
         */
        fun addCoupon(
            orderNo: String?,
            mCouponList: java.util.ArrayList<CouponDetailBean>?,
            proCodeList: ArrayList<String>?,
            priceList: ArrayList<String>?,
            position: Int,
            requestEntity: JewelPresalesDetailsRequestEntity?,
            showingType: Int,
            shopName: String?,
            groupName: String?
        )

        fun setResult()

        fun finish()

        fun showReturnsFragment(list: java.util.ArrayList<CabinetOrderDetailBean>?)

        fun showSalesFragment(list: java.util.ArrayList<CabinetOrderDetailBean>?)

        fun cleanTable()

        fun updateSalesAmount(salesAmount: BigDecimal)

        fun updateReturnsAmount(returnsAmount: BigDecimal)

        fun updateCouponAmount(discountAmount: BigDecimal)

        fun updateNeedPayAmount(needPayAmount: BigDecimal?)

        fun showCouponFragment(list: java.util.ArrayList<CouponDetailBean>?)

        /**
         * Receives the indexes of every row whose code matched a scan, which can be none.
         */
        fun setSelected(vararg position: Int)

        /**
         * barcode is the code of the row to delete, used as dialog text. It can be null or empty
         * when the position or type has no matching entry.
         */
        fun showDeleteDialog(barcode: String?, showingType: Int, position: Int)

        /**
         * listHaveData is true when the request entity already holds any coupons, returns or sales
         * lines.
         */
        fun showCreateOrder(item: CreateSalesOrderRequestEntity?, orderNo: String?, listHaveData: Boolean)

        fun hideEditPopup()
    }

    /**
     * Each method builds a JSON body from its arguments and returns the server response as an
     * Observable. Nothing is sent until it is subscribed.
     */
    interface Model : IModel {
        fun getCabinetOrderInfo(orderNo: String): Observable<CabinetOrderDataBean>
        /**
         * These four calls take the whole request entity. The list inserts expect orderNo to be
         * filled, which the presenter does after the order header is created.
         */
        fun insertCabinetOrder(requestEntity: JewelPresalesDetailsRequestEntity): Observable<InsertCabinetOrderDataBean>
        fun updateCabinetOrderInfo(requestEntity: JewelPresalesDetailsRequestEntity): Observable<CommonBean>
        fun insertCabinetOrderDetail(requestEntity: JewelPresalesDetailsRequestEntity): Observable<CommonBean>
        fun insertRefundOrderDetail(requestEntity: JewelPresalesDetailsRequestEntity): Observable<CommonBean>
        fun insertSaleOrderCoupon(requestEntity: JewelPresalesDetailsRequestEntity): Observable<CommonBean>
        fun confirmSaleOrder(orderNo: String, memberCard: String?): Observable<CommonBean>
    }

    /**
     * Implemented by the details presenter, which keeps the lists and totals in memory between
     * these calls.
     */
    abstract class Presenter<M : Model> : BasePresenter<M, View>() {
        abstract fun onAddGoods(position: Int?)
        abstract fun setShowingType(type: Int)
        abstract fun handleCouponCodeResult(data: Intent?)
        abstract fun onTabClicked(type: Int)
        abstract fun searchCode(scanResult: String?)
        abstract fun onDelete(position: Int, showingType: Int)
        abstract fun confirmDelete(barcode: Int, position: Int)
        abstract fun onModifyClicked()
        abstract fun save()
        abstract fun confirmSaleOrder(orderNo: String, memberCard: String?)
        abstract fun handleBarcodeResult(data: Intent?)
        /**
         * isModify defaults to false. Only a non-modify call with a known order number fetches the
         * order from the server.
         */
        abstract fun initData(intent: Intent?, isModify: Boolean = false)
    }
}
