/*
 * MVP contract for choosing a store and a check range before creating a stock check order. The
 * presenter needs a store from onSelectedStore before onSelectRange or onCheckClicked will act.
 * onRangeSelected receives the chooser's result Intent. Once the model's create request succeeds,
 * the view's startCheck gets the store, the range text and the new order number.
 */
package com.fenvinix.store.stockCheck.editRange

import android.content.Intent

import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.base.entity.salequery.StoreDataBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.data.model.stockCheck.StockCheckOrderNoDataBean
import com.fenvinix.store.stockCheck.chooseRange.StockRangeListEntity

import io.reactivex.Observable

interface EditStockRangeContract {
    interface View : IView {
        fun initStoreDialog(data: MutableList<DefaultPickBean>)
        fun chooseRange(store: String, range: ArrayList<StockRangeListEntity>?)
        fun updateTvRange(range: String)
        fun startCheck(store: String, range: String?,orderNo:String)
    }

    interface Model : IModel {
        fun requestStores(): Observable<StoreDataBean>
        fun requestCreateOrder(store: String, range: List<CategoryRangeEntity>?):Observable<StockCheckOrderNoDataBean>
    }

    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model) {
        abstract fun onSelectedStore(store: String)
        abstract fun onSelectRange()
        abstract fun onRangeSelected(data: Intent)
        abstract fun onCheckClicked()
    }
}
