/*
 * Builds each sales authorization request from the stored login token plus the caller's arguments,
 * sends it through Network.phoneApi and returns the call wrapped by switchThread. Four calls
 * serialize a map as a JSON body, while the message push passes token, topic and text as separate
 * arguments.
 */
package com.fenvinix.store.salesAuth

import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.entity.desksale.PageDataBean
import com.fenvinix.base.entity.salequery.StoreDataBean
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.model.salesAuthorize.SaleAuthorizeDetailDataBean
import com.fenvinix.store.data.model.salesAuthorize.SaleAuthorizeListDataBean
import com.fenvinix.store.data.remote.Network

import io.reactivex.Observable

/**
 * @description: the model of SaleAuthorize
 */
class SaleAuthorizeModel : SaleAuthorizeContract.Model {
    override fun getWxShopList(): Observable<StoreDataBean> {
        // The token is read again on every call, so a newly stored token applies to the next
        // request; when none is stored, an empty string is sent.
        val token = SPUtils.getString(AppContextUtils.context, "token", "")
        val formDataMap = hashMapOf(
            "token" to token
        )

        return switchThread(Network.phoneApi.getWxShopList(formDataMap.toJsonBody()))
    }

    override fun salesAuthList(
        queryType: String?,
        pageNum: Int,
        pageSize: Int,
        shopName: String?,
        startTime: String?,
        endTime: String?
    ): Observable<SaleAuthorizeListDataBean> {
        val token = SPUtils.getString(AppContextUtils.context, "token", "")
        // Filters go in as given, nullable ones included. Paging is nested under page, so pageNum
        // 2 and pageSize 20 become a page object holding those two values.
        val formDataMap = hashMapOf(
            "token" to token,
            "queryType" to queryType,
            "shopName" to shopName,
            "startTime" to startTime,
            "endTime" to endTime,
            "page" to PageDataBean().apply {
                // this. is required because inside apply the parameters pageNum and pageSize
                // shadow the properties, and assigning to a parameter would not compile.
                this.pageNum = pageNum
                this.pageSize = pageSize
            })
        return switchThread(Network.phoneApi.salesAuthList(formDataMap.toJsonBody()))
    }

    override fun salesAuthDetail(orderNumber: String?): Observable<SaleAuthorizeDetailDataBean> {
        val token = SPUtils.getString(AppContextUtils.context, "token", "")
        val formDataMap = hashMapOf(
            "token" to token,
            "orderNumber" to orderNumber
        )
        return switchThread(Network.phoneApi.salesAuthDetail(formDataMap.toJsonBody()))
    }

    override fun salesAuthVerify(
        orderNumber: String?,
        reason: String?,
        agree: List<String>
    ): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.context, "token", "")
        // agree is stored in the map as a list value, not joined into a string.
        val formDataMap = hashMapOf(
            "token" to token,
            "orderNumber" to orderNumber,
            "reason" to reason,
            "agree" to agree
        )

        return switchThread(Network.phoneApi.salesAuthVerify(formDataMap.toJsonBody()))
    }

    override fun pushMsgToJMP(topic: String?, text: String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.context, "token", "")
        return switchThread(Network.phoneApi.pushMsgToJMP(token, topic, text))
    }

}
