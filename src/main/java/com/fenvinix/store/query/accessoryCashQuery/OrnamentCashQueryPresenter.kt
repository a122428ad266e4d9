/*
 * Shows income figures for a date range together with the list of stores, then lets the view
 * re-query income for one shop. commonCategory runs the store request and an all-shops income
 * request side by side and delivers both results to the view in one callback. onlineIncomeQuery
 * refreshes only the main list and its expanded and empty state.
 */
package com.fenvinix.store.query.accessoryCashQuery

import com.fenvinix.base.entity.CashQueryDataBean
import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.store.query.accessoryCashQuery.bean.CommonCategoryOrnamentCashZipBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class OrnamentCashQueryPresenter :
    OrnamentCashQueryContract.Presenter<OrnamentCashQueryModel>() {

    override fun commonCategory(type: String, startTime: String, endTime: String) {
        val observableStore = (model as OrnamentCashQueryModel).accessoryOrderStore()
        // An empty shop name is passed for this first load.
        val observableCashQuery =
            (model as OrnamentCashQueryModel).onlineIncomeQuery(type, "", startTime, endTime)
        // zip emits once both sources have emitted, so neither result is shown alone, and an error
        // from either one fails the combined stream.
        val zipResult = Observable.zip(
            observableStore,
            observableCashQuery,
            BiFunction<StringListDataBean, CashQueryDataBean, CommonCategoryOrnamentCashZipBean> { stores, cashQueryDataBean ->
                CommonCategoryOrnamentCashZipBean(stores, cashQueryDataBean)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        mySubscribe(zipResult, {
            // The store list is sent only when its data is non-null; the income result is always
            // shown.
            it.stores.data?.also { data -> view!!.showCommonCategory(data) }
            view!!.showOnlineIncomeQuery(it.cashQueryDataBean)
        })

    }


    override fun onlineIncomeQuery(
        type: String,
        shopName: String,
        startTime: String,
        endTime: String
    ) {
        val observable =
            (model as OrnamentCashQueryModel).onlineIncomeQuery(type, shopName, startTime, endTime)
        mySubscribe(observable, {
            view!!.setNewDataOfRvMain(it.data)
            // Only a list of exactly one entry is expanded at position 1; an empty list or two
            // entries leave the expansion unchanged.
            if (it.data != null && it.data.dataList != null && it.data.dataList.size == 1) {
                view!!.setRvMainExpandedPosition(1)
            }
            // This runs after every successful response, whatever the list holds.
            view!!.setEmptyView()
        })
    }
}
