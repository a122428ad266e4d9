/*
 * Extends the shared add-goods contract for returns. The presenter builds on BaseAddGoodsPresenter
 * and adds text entry and an add action, and the view can hand back the selected items as a
 * Parcelable list.
 */
package com.fenvinix.store.app.returns.baseReturnsAddGoods

import android.os.Parcelable

import com.fenvinix.store.app.returns.baseAddGoods.BaseAddGoodsContract
import com.fenvinix.store.app.returns.baseAddGoods.BaseAddGoodsPresenter

interface BaseReturnsAddGoodsContract {

    abstract class Presenter<M : Model, V : View> : BaseAddGoodsPresenter<M, V>() {
        abstract fun setTextData(text: String, type: String, proCode: String)
        abstract fun onAddClicked()


    }

    interface Model : BaseAddGoodsContract.Model {
    }

    interface View : BaseAddGoodsContract.View {
        fun setResult(list: ArrayList<out Parcelable>?)
        fun setTextData(text: String, type: String, proCode: String)
    }
}
