/*
 * Builds news requests against ApiService and returns them with switchThread applied. The paged
 * query wraps its arguments in a map before sending them.
 */
package com.fenvinix.store.home.news

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.model.home.NewsInfoBean
import com.fenvinix.store.data.model.home.QueryNewsInfoPageBean
import com.fenvinix.store.data.remote.ApiService

import io.reactivex.Observable

import java.util.HashMap

class NewsFragmentModel(private val api: ApiService) : NewsFragmentContract.Model {

    override fun getNews(pageNo: Int): Observable<NewsInfoBean> {
        return api.getNewsList("list", pageNo).switchThread()
    }

    override fun queryNewsInfoPage(categoryId: String, curPage: Int, pageSize: Int): Observable<BaseEntity<QueryNewsInfoPageBean>> {
        // The paging fields are nested under a "param" key, giving {"param": {"categoryId",
        // "curPage", "pageSize"}} before toJsonBody turns the map into the request body.
        val map= HashMap<String,Any>()
        map["categoryId"]=categoryId
        map["curPage"]=curPage
        map["pageSize"]=pageSize

        val root=HashMap<String,Any>()
        root["param"]=map
        return api.queryNewsInfoPage(root.toJsonBody()).switchThread()
    }
}
