/*
 * Loads log data through a model whose calls return RxJava observables, subscribing through
 * mySubscribe and handing each result to the view. commonCategory sends three requests together,
 * for category lists "0" and "1" plus a log page filtered only by time, and merges them into one
 * bean. onlineQueryLogRecord fetches a single filtered page on its own.
 */
package com.fenvinix.store.query.logQuery

import com.fenvinix.store.data.model.logQuery.CommonCategoryLogZipBean
import com.fenvinix.store.data.model.logQuery.LogCategoryDataBean
import com.fenvinix.store.data.model.logQuery.LogQueryDataBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

class LogQueryPresenter :
    LogQueryContract.Presenter<LogQueryModel>() {
    override fun commonCategory(time: String, pageNum: Int, pageSize: Int) {
        // zip emits only after all three sources have emitted, pairing their items in order. If
        // any source fails, the combined stream fails and showCommonCategory is not called.
        val observable = Observable.zip(
            model.onlineQueryLogCategoryBig("0"),
            model.onlineQueryLogCategoryBig("1"),
            model.onlineQueryLogRecord(
                "",
                "",
                time,
                "",
                "",
                "",
                pageNum,
                pageSize
            ),
            Function3<LogCategoryDataBean,LogCategoryDataBean,LogQueryDataBean,CommonCategoryLogZipBean>{
                    // Arguments arrive in source order: t1 from the "0" category request, t2 from
                    // "1", and t3 from the log page.
                    t1, t2, t3 -> return@Function3 CommonCategoryLogZipBean(t1,t2,t3)
            }).
            subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    mySubscribe(observable){
        view!!.showCommonCategory(it)
        }
    }

    override fun onlineQueryLogRecord(
        logLargeType: String,
        logSmallType: String,
        time: String,
        detailOperation: String,
        explain: String,
        operator: String,
        pageNum: Int,
        pageSize: Int) {
        // Every filter is passed to the model exactly as given, including empty strings.
        val observable =
            model.onlineQueryLogRecord(
                logLargeType,
                logSmallType,
                time,
                detailOperation,
                explain, operator,
                pageNum, pageSize
            )
        mySubscribe(observable, onSuccess = {
            view!!.showOnlineQueryLogRecord(it)
        })
    }
}
