/*
 * Defines the contract for a paged keyword search of jewelry goods. The presenter receives a
 * keyword or a load-more request, the model returns one page, and the view replaces or extends its
 * list.
 */
package com.fenvinix.store.query.jewelryBarcodeInput

import com.fenvinix.base.entity.barcode.query.JewelryListBean
import com.fenvinix.base.entity.barcode.query.OrnamentBarcodeDataBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView

import io.reactivex.Observable

interface JewelBarcodeGoodsListContract {
    interface View : IView {
        fun updateList(list: List<JewelryListBean.DataBean>)
        fun addDataToList(list: List<JewelryListBean.DataBean>)
        /**
         * noMore is true once the last page has been delivered, so the view can stop asking for
         * more.
         */
        fun finishLoadMore(noMore: Boolean)
    }

    interface Model : IModel {
        suspend fun searchGoodsListByKeyword(
            keyword: String,
            pageNum: Int,
            pageSize: Int
        ): JewelryListBean

        fun codeQueryAccessory(proCode: String): Observable<OrnamentBarcodeDataBean>
    }

    abstract class Presenter(view: View, model: Model) :
        BaseDIPresenter<View, Model>(view, model) {
        abstract fun searchByKeyword(keyword: String)

        abstract fun onLoadMore()
    }
}
