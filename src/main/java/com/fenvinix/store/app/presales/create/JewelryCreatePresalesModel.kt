/*
 * Supplies the data requests for the presale creation screen. Store and employee lists are
 * delegated to ModelUtils, while team and member lookups post JSON through the phone API. The team
 * request subscribes on the IO scheduler and observes on the main thread explicitly, and the
 * member request goes through switchThread.
 */
package com.fenvinix.store.app.presales.create

import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.base.entity.desksale.WxMemberDataBean
import com.fenvinix.base.entity.salequery.StoreDataBean
import com.fenvinix.base.tools.JsonUtils
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.app.baseCreateOrder.BaseCreateOrderModel
import com.fenvinix.store.data.remote.Network
import com.fenvinix.store.query.salesQuery.ModelUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

class JewelryCreatePresalesModel : BaseCreateOrderModel() ,JewelryCreatePresalesContract.Model{
    override fun requestAccessoryStores(): Observable<StringListDataBean> {
        return ModelUtils.requestAccessoryStores()
    }

    override fun requestEmployees(shopName: String): Observable<StoreDataBean> {
        return ModelUtils.listEmployee(shopName)
    }

    override fun listTeam(shopName: String): Observable<StringListDataBean> {
        // Only the shop name is sent; unlike the member lookup, this body carries no token.
        val map = HashMap<String, String>()
        map["shopName"] = shopName
        return Network.phoneApi.cabinetOrderListTeam(JsonUtils.getJsonRequestBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    override fun requestMemberInfo(cardNum: String): Observable<WxMemberDataBean> {
        val map = HashMap<String, Any?>()
        map["token"] = JsonUtils.token
        // The card number is sent under the key kw, alongside the session token.
        map["kw"] = cardNum
        return Network.phoneApi.wxMemberInfo(map.toJsonBody())
            .switchThread()
    }
}
