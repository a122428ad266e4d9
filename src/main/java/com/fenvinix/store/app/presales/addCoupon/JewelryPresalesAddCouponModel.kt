/*
 * Builds the request bodies for the add-coupon screen and sends them through Network.phoneApi.
 * Each method fills a fresh HashMap with the session token from JsonUtils.token plus its own
 * arguments, converts it with toJsonBody and applies switchThread before returning the Observable.
 * The handwork and discount updates also add the login name held by Single.get().
 */
package com.fenvinix.store.app.presales.addCoupon

import com.fenvinix.base.Single
import com.fenvinix.base.entity.desksale.CabinetOrderDetailDataBean
import com.fenvinix.base.entity.desksale.CouponCategoryListDataBean
import com.fenvinix.base.entity.desksale.CouponDataBean
import com.fenvinix.base.tools.JsonUtils
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.app.returns.baseAddGoods.BaseAddGoodsModel
import com.fenvinix.store.data.remote.Network
import io.reactivex.Observable

class JewelryPresalesAddCouponModel : BaseAddGoodsModel(), JewelryPresalesAddCouponContract.Model {

    /**
     * Forwards the paging values unchanged; no defaults are applied, so the caller decides page
     * numbering and page size.
     */
    override fun couponList(
        memberCard: String,
        code: String,
        status: String,
        pageNum:Int,
        pageSize:Int
    ): Observable<CouponDataBean> {
        val hashMap: HashMap<Any?, Any?> = hashMapOf()
        hashMap["token"] = JsonUtils.token
        hashMap["memberCard"] = memberCard
        hashMap["code"] = code
        hashMap["status"] = status
        hashMap["pageNum"] = pageNum
        hashMap["pageSize"] = pageSize
        return Network.phoneApi
                .couponList(hashMap.toJsonBody())
                .switchThread()
    }

    /**
     * Null code or price lists become empty lists, so the request always carries both proCode and
     * price keys as arrays; the two lists are sent separately, with no check that their lengths
     * match.
     */
    override fun getCouponCategoryList(
        shopName: String,
        proCodeList : List<String>?,
        priceList : List<String>?
    ): Observable<CouponCategoryListDataBean>{
        val hashMap: HashMap<Any?, Any?> = hashMapOf()
        hashMap["token"] = JsonUtils.token
        hashMap["shopName"] = shopName
        hashMap["proCode"] = proCodeList?: emptyList<String>()
        hashMap["price"] = priceList?: emptyList<String>()

        return Network.phoneApi
            .getCouponCategoryList(hashMap.toJsonBody())
            .switchThread()
    }


    /**
     * The barcode parameter fills the proCode key and is asserted non-null with !!, so a null
     * barcode throws NullPointerException before any request is sent, despite the nullable type;
     * cabinetGroup, vipCard and type go into the map even when null.
     */
    override fun getSaleDetailByScan(
        shopName: String, barcode: String?, cabinetGroup: String?,
        vipCard: String?, type: String?
    ): Observable<CabinetOrderDetailDataBean> {
        val hashMap: HashMap<Any?, Any?> = hashMapOf()
        hashMap["token"] = JsonUtils.token
        hashMap["shopName"] = shopName
        hashMap["proCode"] = barcode!!
        hashMap["cabinetGroup"] = cabinetGroup
        hashMap["vipCard"] = vipCard
        hashMap["type"] = type

        return Network.phoneApi
                .getSaleDetailByScan(hashMap.toJsonBody())
                .switchThread()
    }

    /**
     * Sends the handwork fee together with gold price, sale model, both discounts and the member
     * card, plus the signed-in name from Single.get().jopLoginName under loginName.
     */
    override fun updateCGDHandwork(
        proCode: String, type: Int, handwork: Double, goldPrice: Double,
        saleModel: String, defaultDiscount: Double, memberDiscount: Double, vipCard: String
    ): Observable<CabinetOrderDetailDataBean> {
        val hashMap: HashMap<Any?, Any?> = hashMapOf()
        hashMap["token"] = JsonUtils.token
        hashMap["proCode"] = proCode
        hashMap["type"] = type
        hashMap["goldPrice"] = goldPrice
        hashMap["handwork"] = handwork
        hashMap["saleModel"] = saleModel
        hashMap["defaultDiscount"] = defaultDiscount
        hashMap["memberDiscount"] = memberDiscount
        hashMap["vipCard"] = vipCard
        hashMap["loginName"] = Single.get().jopLoginName
        return Network.phoneApi
                .updateCGDHandwork(hashMap.toJsonBody())
                .switchThread()
    }

    /**
     * Sends both flagPrice and salePrice along with the discounts, plus loginName from
     * Single.get(), the same source updateCGDHandwork uses.
     */
    override fun updateSaleDiscount(
        proCode: String, type: Int, defaultDiscount: Double, saleModel: String,
        flagPrice: Double, memberDiscount: Double, salePrice: Double
    ): Observable<CabinetOrderDetailDataBean> {
        val hashMap: HashMap<Any?, Any?> = hashMapOf()
        hashMap["token"] = JsonUtils.token
        hashMap["proCode"] = proCode
        hashMap["type"] = type
        hashMap["defaultDiscount"] = defaultDiscount
        hashMap["saleModel"] = saleModel
        hashMap["flagPrice"] = flagPrice
        hashMap["salePrice"] = salePrice
        hashMap["memberDiscount"] = memberDiscount
        hashMap["loginName"] = Single.get().jopLoginName
        return Network.phoneApi
                .updateSaleDiscount(hashMap.toJsonBody())
                .switchThread()
    }

    /**
     * Carries the same token, proCode, type and price fields as updateSaleDiscount without
     * defaultDiscount, and adds no loginName entry.
     */
    override fun updateSalePrice(
        proCode: String, type: Int, salePrice: Double, saleModel: String,
        flagPrice: Double, memberDiscount: Double
    ): Observable<CabinetOrderDetailDataBean> {
        val hashMap: HashMap<Any?, Any?> = hashMapOf()
        hashMap["token"] = JsonUtils.token
        hashMap["proCode"] = proCode
        hashMap["type"] = type
        hashMap["salePrice"] = salePrice
        hashMap["saleModel"] = saleModel
        hashMap["flagPrice"] = flagPrice
        hashMap["memberDiscount"] = memberDiscount
        return Network.phoneApi
                .updateSalePrice(hashMap.toJsonBody())
                .switchThread()
    }
}
