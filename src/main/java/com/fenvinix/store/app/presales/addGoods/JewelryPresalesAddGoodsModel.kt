/*
 * Builds JSON request bodies for the presale add-goods screen, sends them through the phone API
 * and returns observables of order detail data. Each request map starts with the session token
 * from JsonUtils. The discount and handwork updates also add the login name from Single.
 * updateSalePrice and updateCGDHandwork subscribe on the IO scheduler and deliver on the Android
 * main thread explicitly, while the other two requests go through switchThread. getJopAccount only
 * reads a stored preference value and sends nothing.
 */
package com.fenvinix.store.app.presales.addGoods

import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.Single
import com.fenvinix.base.entity.desksale.CabinetOrderDetailDataBean
import com.fenvinix.base.tools.JsonUtils
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.store.app.returns.baseAddGoods.BaseAddGoodsModel
import com.fenvinix.store.data.remote.Network

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class JewelryPresalesAddGoodsModel : BaseAddGoodsModel(),
    JewelryPresalesAddGoodsContract.Model {
    override fun updateSalePrice(
        proCode: String,
        type: Int,
        salePrice: Double,
        saleModel: String?,
        flagPrice: Double?,
        memberDiscount: Double
    ): Observable<CabinetOrderDetailDataBean> {
        // saleModel and flagPrice may be null here, so the map can hold null values next to the
        // numeric fields.
        val map = hashMapOf(
            "token" to JsonUtils.token,
            "proCode" to proCode,
            "type" to type,
            "salePrice" to salePrice,
            "saleModel" to saleModel,
            "flagPrice" to flagPrice,
            "memberDiscount" to memberDiscount
        )
        return Network.phoneApi
            .updateSalePrice(map.toJsonBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getSaleDetailByScan(
        shopName: String, barcode: String?,
        cabinetGroup: String?,
        vipCard: String?,type: String?
    ): Observable<CabinetOrderDetailDataBean> {
        // The scanned barcode is sent under the key proCode, and every argument except shopName
        // may be null.
        val map = hashMapOf<String, Any?>(
            "token" to JsonUtils.token,
            "shopName" to shopName,
            "proCode" to barcode,
            "cabinetGroup" to cabinetGroup,
            "vipCard" to vipCard,
            "type" to type
        )
        return Network.phoneApi.getSaleDetailByScan(map.toJsonBody())
            .switchThread()
    }

    override fun updateSaleDiscount(
        proCode: String, type: Int, defaultDiscount: Double, saleModel: String?,
        flagPrice: Double, memberDiscount: Double,
        salePrice: Double
    ): Observable<CabinetOrderDetailDataBean> {
        // Sends both the entered discount and the current sale price, so the server recalculates
        // the deduction and the prices from the same inputs.
        val map = hashMapOf(
            "token" to JsonUtils.token,
            "proCode" to proCode,
            "type" to type,
            "defaultDiscount" to defaultDiscount,
            "saleModel" to saleModel,
            "flagPrice" to flagPrice,
            "salePrice" to salePrice,
            "memberDiscount" to memberDiscount,
            "loginName" to Single.get().jopLoginName
        )
        return Network.phoneApi.updateSaleDiscount(map.toJsonBody())
            .switchThread()
    }

    override fun updateCGDHandwork(
        proCode: String,
        type: Int,
        handwork: Double,
        goldPrice: Double,
        realGoldPrice: Double,
        saleModel: String?,
        defaultDiscount: Double,
        memberDiscount: Double,
        vipCard: String,
        memberGoldPrice: String
    ): Observable<CabinetOrderDetailDataBean> {
        // Sends both the stored gold price and the real gold price with the handwork, so either of
        // them can be the edited value.
        val map = hashMapOf(
            "token" to JsonUtils.token,
            "proCode" to proCode,
            "type" to type,
            "goldPrice" to goldPrice,
            "realGoldPrice" to realGoldPrice,
            "handwork" to handwork,
            "saleModel" to saleModel,
            "defaultDiscount" to defaultDiscount,
            "memberDiscount" to memberDiscount,
            "vipCard" to vipCard,
            "loginName" to Single.get().jopLoginName
        )
        // This request is serialized with JsonUtils.getJsonRequestBody rather than the toJsonBody
        // extension used by the other calls.
        return Network.phoneApi.updateCGDHandwork(JsonUtils.getJsonRequestBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getJopAccount(): String {
        // Returns an empty string when the preference has never been written.
        return SPUtils.getString(AppContextUtils.getContext(), "user_jop_id_default", "")
    }
}
