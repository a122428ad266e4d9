/*
 * Contract for the base screen that adds goods to a return order. It pages through items by index,
 * checks scanned barcodes for duplicates, and reports the unchecked count to the view.
 */
package com.fenvinix.store.app.returns.baseAddGoods

import com.fenvinix.base.mvp.BasePresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView

interface BaseAddGoodsContract {

    interface Model : IModel

    interface View : IView {
        fun setTextNumberAndLoadImg(position: Int, size: Int, imgUrl: String?)

        fun setIndex(index: Int)

        fun setTvCreateClickListener(index: Int, checkIndex: Int)

        fun setTvUncheckedCount(count: Int)

        fun openRepeatDialog()

        fun resume()
    }

    abstract class Presenter<M : Model, V : View> : BasePresenter<M, V>() {

        /**
         * The result code for this call is defined by the presenter implementation in
         * BaseAddGoodsPresenter.
         */
        abstract fun onCheckBarcode(barcode: String, remove: Boolean = false): Int

        abstract fun onNextClicked(index: Int)

        abstract fun onUpwardClicked(index: Int)

        abstract fun save()
    }
}
