/*
 * Implements the Model calls that every received-goods screen shares. The confirmor and creator
 * lists come from one purchase-user endpoint, with a sign field choosing which list is returned.
 * Stores, cabinet groups, settings and categories are handed off to ModelUtils. The class is
 * abstract so each screen's model can add its own order query.
 */
package com.fenvinix.store.app.receivedGoods

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.base.entity.sale.SettingEntity
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.query.salesQuery.ModelUtils

import io.reactivex.Observable

import java.util.Date
import java.util.HashMap

abstract class BaseReceivedGoodsModel(private val api: ApiService) : BaseReceivedGoodsContract.Model {
    override fun listCabinetGroup(shopname: String): Observable<BaseEntity<List<String>>> =
        ModelUtils.listCabinetGroup(shopname)

    /**
     * Builds the same body as creatorList except for sign, so both lists come from one endpoint
     * keyed by shopName.
     */
    override fun confirmorList(shopName: String): Observable<BaseEntity<List<String>>> {
        val map = HashMap<String, Any?>()
        map["shopName"] = shopName
        map["sign"] = "confirmor"
        return api.getPurchaseUser(map.toJsonBody()).switchThread()
    }

    override fun creatorList(shopName: String): Observable<BaseEntity<List<String>>> {
        val map = HashMap<String, Any?>()
        map["shopName"] = shopName
        map["sign"] = "creator"
        return api.getPurchaseUser(map.toJsonBody()).switchThread()
    }

    override fun store(): Observable<StringListDataBean> = ModelUtils.requestAccessoryStores()
    override fun querySettings(): Observable<BaseEntity<SettingEntity>> = ModelUtils.querySettings(api)
    override fun commonCategory(categoryCode: String): Observable<CommonCategoryDataBean> =
        ModelUtils.requestCategoryByType(categoryCode)

    /**
     * Returns a new Date on each call, so each range the presenter computes uses the moment of
     * that call.
     */
    override fun getDate(): Date = Date()

}
