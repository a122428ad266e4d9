/*
 * Defines the contract for looking up one piece by its product code. The presenter offers a
 * jewelry lookup and an accessory lookup, and each result goes to its own view method.
 */
package com.fenvinix.store.query.jewelryBarcodeQuery

import com.fenvinix.base.entity.barcode.query.JewelBarcodeDataBean
import com.fenvinix.base.entity.barcode.query.JewelryListBean
import com.fenvinix.base.entity.barcode.query.OrnamentBarcodeDataBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView

import io.reactivex.Observable

interface JewelBarcodeQueryContract {
    interface View : IView {
        fun showJewelryDetails(bean: JewelBarcodeDataBean.DataBean)
        fun showCodeQueryAccessory(bean: OrnamentBarcodeDataBean)
    }

    interface Model : IModel {
        /**
         * This call is suspending, while codeQueryAccessory returns an RxJava Observable, so the
         * presenter drives the two lookups differently.
         */
        suspend fun requestJewelryDetails(proCode: String): JewelBarcodeDataBean

        suspend fun searchGoodsListByKeyword(
            keyword: String,
            pageNum: Int,
            pageSize: Int
        ): JewelryListBean

        fun codeQueryAccessory(proCode: String): Observable<OrnamentBarcodeDataBean>
    }

    abstract class Presenter(view: View, model: Model) :
        BaseDIPresenter<View, Model>(view, model) {
        abstract fun codeQueryJewelry(proCode: String)
        abstract fun codeQueryAccessory(proCode: String)
    }
}
