/*
 * Turns each key authorization action into a JSON request body and returns the matching ApiService
 * observable after passing it through switchThread. Every method builds a fresh map, adds the
 * token from JsonUtils (the statistics request sends the login name from Single instead),
 * serializes it with toJsonBody and makes one call, so the class holds no state beyond the
 * ApiService it wraps.
 */
package com.fenvinix.store.system.keyAuth.list

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.Single
import com.fenvinix.base.entity.desksale.PageDataBean
import com.fenvinix.base.tools.JsonUtils
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.model.keyAuthorize.KeyAuthStatDatBean
import com.fenvinix.store.data.model.keyAuthorize.KeyAuthorizeDataBean
import com.fenvinix.store.data.remote.ApiService

import io.reactivex.Observable

class KeyAuthListModel(val phoneApi: ApiService) :
    KeyManagementContract.Model {



    override fun keyAuthList(pageNum: Int, pageSize: Int, keyword: String?): Observable<KeyAuthorizeDataBean> {
        val params = hashMapOf<String, Any?>()

        params["token"] = JsonUtils.getToken()

        // Paging goes as a nested page object, so the body looks like {token, page: {pageNum,
        // pageSize}, kw}.
        val mPageBean = PageDataBean()
        mPageBean.pageNum = pageNum
        mPageBean.pageSize = pageSize
        params["page"] = mPageBean

        // A null keyword leaves kw out of the body entirely, while an empty string is still sent
        // as kw with an empty value.
        if (keyword != null) {
            params["kw"] = keyword
        }


        return phoneApi.keyAuthList(params.toJsonBody()).switchThread()
    }

    override fun requestUpdateKeyStatus(id: String, enable: String, keyNum: String): Observable<CommonBean> {
        val params = hashMapOf<String, Any?>()
        params["token"] = JsonUtils.getToken()
        params["id"] = id
        params["enable"] = enable
        params["keyNum"] = keyNum

        return phoneApi.keyAuthUpdate(params.toJsonBody()).switchThread()
    }

    override fun requestBatchUpdateKeyStatus(enable: String, keyword: String?): Observable<CommonBean> {
        val params = hashMapOf<String, Any?>()
        params["token"] = JsonUtils.getToken()
        params["enable"] = enable
        // Same null rule as the list query: without a keyword the batch request carries no kw
        // filter.
        if (keyword != null) {
            params["kw"] = keyword
        }

        return phoneApi.updateKeyStatus(params.toJsonBody()).switchThread()
    }

    override fun keyAuthAdd(keyNum: String): Observable<CommonBean> {
        val params = hashMapOf<String, Any?>()
        params["token"] = JsonUtils.getToken()
        params["keyNum"] = keyNum

        return phoneApi.keyAuthAdd(params.toJsonBody()).switchThread()
    }

    override fun keyAuthRemove(keyNum: String): Observable<CommonBean> {
        val params = hashMapOf<String, Any?>()
        params["token"] = JsonUtils.getToken()
        params["keyNum"] = keyNum

        return phoneApi.keyAuthRemove(params.toJsonBody()).switchThread()
    }

    override fun requestStatData(): Observable<KeyAuthStatDatBean> {
        val params = hashMapOf<String, Any?>()
        // This request carries no token; the login name is its only parameter.
        params["jopLoginName"] = Single.get().getJopLoginName()
        return phoneApi.requestStatData(params.toJsonBody()).switchThread()
    }

}
