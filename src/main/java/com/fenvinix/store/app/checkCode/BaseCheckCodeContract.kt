/*
 * Defines the contract for a code-checking screen that steps through items by index. The model
 * fetches detail statistics for an order number. The view shows the current index, the total and
 * the order. The presenter handles next and previous, scanned codes, and confirmation on exit.
 */
package com.fenvinix.store.app.checkCode

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.entity.jewelry.store.JewelryDetailEntity
import com.fenvinix.base.mvp.BasePresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView

import io.reactivex.Observable

interface BaseCheckCodeContract {

    interface Model : IModel{

        fun orderDetailStatistic(invoicesNo: String): Observable<BaseEntity<JewelryDetailEntity>>
    }

    interface View:IView{

        fun setIndex(data: Int)
        fun finish()
        fun showConfirmExitDialog()
        fun superAppExit(second:Int,message:String)
        fun setTvAllIndex(allIndex:Int)
        fun setTvOrder(orderNo:String?)
        fun resume()
        fun setTextNumber(index: Int, size: Int)
    }

    abstract class Presenter<M : Model, V : View> : BasePresenter<M, V>() {
        /**
         * Both navigation methods take the index currently shown, not the target index.
         */
        abstract fun onNextClicked(index:Int)
        abstract fun onTvUpwardClicked(index:Int)
        abstract fun onTvCreateClicked()
        abstract fun onAppExit(mIsExit2:Boolean,second:Int,message:String)
        abstract fun scanCode(proCode: String?)
        abstract fun scanNoExist(text:String):Boolean
    }
}
