/*
 * Declares the contract between the model, view and presenter of the jewelry presale add-goods
 * screen. The model issues network requests that each return an observable of order detail data.
 * The presenter turns user edits of barcode, discount, final price, gold price and handwork into
 * those requests. The view shows the input dialogs and fills the form with the returned entry.
 * Model and View extend the shared add-goods contract, and the presenter extends the shared
 * add-goods presenter typed on this model and view.
 */
package com.fenvinix.store.app.presales.addGoods

import com.fenvinix.base.entity.desksale.CabinetOrderDetailBean
import com.fenvinix.base.entity.desksale.CabinetOrderDetailDataBean
import com.fenvinix.store.app.returns.baseAddGoods.BaseAddGoodsContract
import com.fenvinix.store.app.returns.baseAddGoods.BaseAddGoodsPresenter

import io.reactivex.Observable

import java.util.ArrayList

interface JewelryPresalesAddGoodsContract {
    interface Model : BaseAddGoodsContract.Model {
        /**
         * Looks up one item by scanned barcode for a shop, with an optional member card and an
         * order type that the presenter passes as text.
         */
        fun getSaleDetailByScan(
            shopName: String,
            barcode: String?,
            cabinetGroup: String?,
            vipCard: String?,
            type: String?
        ): Observable<CabinetOrderDetailDataBean>

        /**
         * Each update call resends the item's current pricing fields along with one edited value,
         * and the response carries the recalculated figures.
         */
        fun updateSaleDiscount(
            proCode: String,
            type: Int,
            defaultDiscount: Double,
            saleModel: String?,
            flagPrice: Double,
            memberDiscount: Double,
            salePrice: Double
        ): Observable<CabinetOrderDetailDataBean>

        fun updateSalePrice(
            proCode: String, type: Int,
            salePrice: Double,
            saleModel: String?,
            flagPrice: Double?, memberDiscount: Double
        ): Observable<CabinetOrderDetailDataBean>

        fun updateCGDHandwork(
            proCode: String,
            type: Int,
            handwork: Double,
            goldPrice: Double,
            realGoldPrice: Double,
            saleModel: String?,
            defaultDiscount: Double,
            memberDiscount: Double,
            vipCard: String,
            memberGoldPrice: String
        ): Observable<CabinetOrderDetailDataBean>

        /**
         * Implemented as a read from shared preferences that yields an empty string when nothing
         * is stored.
         */
        fun getJopAccount(): String
    }

    interface View : BaseAddGoodsContract.View {
        fun finish()
        fun initOrderType(orderType: Int)
        fun setResult(detailsList: ArrayList<CabinetOrderDetailBean>)
        fun showHandworkDialog(defaultValue: String?)
        fun showFinalPriceDialog(defaultValue: String?)
        fun showGoldPriceDialog(defaultValue: String?)
        fun showBarcodeDialog(defaultValue: String?)
        fun fillWithEmptyData()
        fun fillDetails(item: CabinetOrderDetailBean?)
        fun showDiscountDialog(defaultValue: String?, type: Int)
        /**
         * Shows the entry at index from data together with its image URL.
         */
        fun showIndex(index: Int, data: ArrayList<CabinetOrderDetailBean>?, imgUrl: String)
        fun showImageDialog(picList: List<String>?, proName: String?)
    }

    abstract class Presenter<M : Model> : BaseAddGoodsPresenter<M, View>() {
        abstract fun onShowImg()
        abstract fun onChangeBarcode(barcode: String)
        abstract fun onFinalPriceChanged(salePrice: String)
        abstract fun onDiscountChanged(discount: String)
        abstract fun onGoldPriceChanged(goldPrice: String)
        abstract fun onHandworkChanged(handwork: String)
        abstract fun onHandworkClicked()
        abstract fun onGoldPriceClicked()
        abstract fun onBarcodeClicked()
        abstract fun onFinalPriceClicked()
        abstract fun onDiscountClicked()
        /**
         * The implementing presenter treats the argument as the list position to remove.
         */
        abstract fun onDelete(max: Int)
    }
}
