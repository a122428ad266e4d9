/*
 * Loads cash income records for a query screen. commonCategory zips the shop list with an income
 * query into a CommonCategoryCashZipBean, so both reach the view in one callback.
 * onlineIncomeQuery reruns only the income query with a shop name and reports to a different view
 * method.
 */
package com.fenvinix.store.query.cashQuery

import com.fenvinix.base.entity.CashQueryDataBean
import com.fenvinix.base.entity.salequery.StoreDataBean

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

/**
 * @file CashQueryPresenter
 * @brief 现金查询
 */
class CashQueryPresenter : CashQueryContract.Presenter<CashQueryModel>() {
    override fun commonCategory(type: String?, startTime: String?, endTime: String?) {
        val observable =
            Observable.zip(model.wxShopList,
                model.onlineIncomeQuery(type, "", startTime, endTime),
                BiFunction { t1: StoreDataBean, t2: CashQueryDataBean ->
                    CommonCategoryCashZipBean(t1, t2)
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        mySubscribe(observable) { view!!.showCommonCategory(it) }
    }

    /**
     *  搜索查询
     */
    override fun onlineIncomeQuery(type: String, shopName: String, startTime: String, endTime: String) {
        mySubscribe(model.onlineIncomeQuery(type, shopName, startTime, endTime)) {
            view!!.showOnlineIncomeQuery(it)
        }
    }

}
