/*
 * Declares the three roles of the chat goods-detail screen: the model fetches a
 * ChatGoodsDetailsBean by barcode, the presenter drives the request, and the view receives the
 * name, barcode and info rows, or a failure.
 */
package com.fenvinix.store.chatGoodsDetails

import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView

interface ChatGoodsDetailsContract {

    interface Model : IModel {
        suspend fun requestChatGoodsDetails(barcode: String): ChatGoodsDetailsBean
    }

    interface View : IView {
        fun showQueryFailed()
        fun updateGoodsName(goodsName: String?)
        fun updateBarcode(barcode: String?)
        fun updateGoodsInfoList(goodsInfoList: List<JewelryInfo>)
    }

    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model) {
        abstract fun onInitView(barcode: String?)
        abstract fun onRequery(barcode: String?)
    }
}
