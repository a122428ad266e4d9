/*
 * Turns a presales request entity into JSON request bodies for the cabinet order endpoints of
 * Network.phoneApi and hands back the resulting Observables. Some calls use switchThread, and
 * others subscribe on the IO scheduler and observe on the Android main thread. The presenter uses
 * them in sequence: insertCabinetOrder or updateCabinetOrderInfo first, then the refund and coupon
 * inserts, then insertCabinetOrderDetail. The list methods therefore rely on orderNo already being
 * set on the entity. Payment type and payment amount keys are always sent as empty strings.
 * Receivable and actual amounts both carry needPayAmount as a Double.
 */
package com.fenvinix.store.app.presales.details

import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.getString
import com.fenvinix.base.Single
import com.fenvinix.base.entity.desksale.CabinetOrderDataBean
import com.fenvinix.base.entity.desksale.CabinetOrderDetailBean
import com.fenvinix.base.entity.desksale.InsertCabinetOrderDataBean
import com.fenvinix.base.tools.JsonUtils
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.remote.Network

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class JewelryPresalesDetailsModel : JewelryPresalesDetailsContract.Model {

    /**
     * The body holds only the session token and the order number.
     */
    override fun getCabinetOrderInfo(orderNo: String): Observable<CabinetOrderDataBean> {
        val jsonObject = hashMapOf<String, Any?>()
        jsonObject["token"] = JsonUtils.getToken()
        jsonObject["orderNo"] = orderNo
        val body = jsonObject.toJsonBody()
        return Network.phoneApi.getCabinetOrderInfo(body).switchThread()
    }

    /**
     * Creates a new order header, so no orderNo is sent. The server's response carries the new
     * number. The order maker comes from the logged-in user held by Single, not from the entity.
     */
    override fun insertCabinetOrder(requestEntity: JewelPresalesDetailsRequestEntity): Observable<InsertCabinetOrderDataBean> {
        val jsonObject = hashMapOf<String, Any?>()
        jsonObject["token"] = JsonUtils.getToken()
        jsonObject["shopName"] = requestEntity.shopName
        jsonObject["documentMaker"] = Single.get().jopLoginName
        jsonObject["createTime"] = requestEntity.createTime
        jsonObject["cabinetGroup"] = requestEntity.cabinetGroup
        jsonObject["customerName"] = requestEntity.customerName
        jsonObject["vipCard"] = requestEntity.vipCard
        jsonObject["team"] = requestEntity.team
        jsonObject["salesMan"] = requestEntity.salesMan
        jsonObject["orderRemark"] = ""
        jsonObject["wipeZero"] = ""
        jsonObject["payType1"] = ""
        jsonObject["payType2"] = ""
        jsonObject["payType3"] = ""
        jsonObject["payAmount1"] = ""
        jsonObject["payAmount2"] = ""
        jsonObject["payAmount3"] = ""
        jsonObject["receivableAmount"] = requestEntity.needPayAmount
        jsonObject["actualAmount"] = requestEntity.needPayAmount
        val body = JsonUtils.getJsonRequestBody(jsonObject)
        return Network.phoneApi.insertCabinetOrder(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A null orderNo or team is sent as an empty string. Other nullable fields are sent as they
     * are. Unlike the insert, shopName, createTime and documentMaker are not included.
     */
    override fun updateCabinetOrderInfo(requestEntity: JewelPresalesDetailsRequestEntity): Observable<CommonBean> {
        val jsonObject = hashMapOf<String, Any?>()
        jsonObject["token"] = JsonUtils.getToken()
        requestEntity.orderNo?.let { jsonObject["orderNo"] = it } ?: run { jsonObject["orderNo"] = "" }
        jsonObject["customerName"] = requestEntity.customerName
        jsonObject["vipCard"] = requestEntity.vipCard
        requestEntity.team?.let { jsonObject["team"] = it } ?: run { jsonObject["team"] = "" }
        jsonObject["salesMan"] = requestEntity.salesMan
        jsonObject["orderRemark"] = ""
        jsonObject["wipeZero"] = ""
        jsonObject["payType1"] = ""
        jsonObject["payType2"] = ""
        jsonObject["payType3"] = ""
        jsonObject["payAmount1"] = ""
        jsonObject["payAmount2"] = ""
        jsonObject["payAmount3"] = ""
        jsonObject["receivableAmount"] = requestEntity.needPayAmount
        jsonObject["actualAmount"] = requestEntity.needPayAmount
        jsonObject["cabinetGroup"] = requestEntity.cabinetGroup
        val body = jsonObject.toJsonBody()
        return Network.phoneApi.updateCabinetOrderInfo(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * This body has no token. When orderNo is null, the key is left out instead of being sent
     * empty. The order maker is read with getString under the user_jop_id_default key.
     */
    override fun insertCabinetOrderDetail(requestEntity: JewelPresalesDetailsRequestEntity): Observable<CommonBean> {
        val jsonObject = hashMapOf<String, Any?>()
        requestEntity.orderNo?.let {
            jsonObject["orderNo"] = it
        }
        jsonObject["shopName"] = requestEntity.shopName
        jsonObject["documentMaker"] = getString("user_jop_id_default")
        jsonObject["createTime"] = requestEntity.createTime
        jsonObject["cabinetGroup"] = requestEntity.cabinetGroup
        jsonObject["customerName"] = requestEntity.customerName
        jsonObject["vipCard"] = requestEntity.vipCard
        jsonObject["team"] = requestEntity.team ?: ""
        jsonObject["salesMan"] = requestEntity.salesMan
        jsonObject["orderRemark"] = ""
        jsonObject["amountSum"] = requestEntity.salesAmount
        // every sales line carries the total sales amount of the order
        val detailArray = arrayListOf<CabinetOrderDetailBean>()
        // This overwrites amountSum on the entity's own beans, which are the presenter's sales
        // line objects after initAmountsOfRequestEntity. For example, lines priced 100 and 50 both
        // end up with amountSum 150.0.
        requestEntity.salesGoodsList?.forEach {
            it.amountSum = requestEntity.salesAmount.toDouble()
            detailArray.add(it)
        }
        jsonObject["list"] = detailArray
        val body = jsonObject.toJsonBody()
        return Network.phoneApi.insertCabinetOrderDetail(body).switchThread()
    }

    override fun insertRefundOrderDetail(requestEntity: JewelPresalesDetailsRequestEntity): Observable<CommonBean> {
        val jsonObject = hashMapOf<String, Any?>()
        requestEntity.orderNo?.let {
            jsonObject["orderNo"] = it
        }
        // returnsGoodsList must be non-null, or this throws before any request is built. The
        // presenter assigns it just before saving.
        jsonObject["list"] = requestEntity.returnsGoodsList!!
        val body = jsonObject.toJsonBody()
        return Network.phoneApi.insertRefundOrderDetail(body).switchThread()
    }

    override fun insertSaleOrderCoupon(requestEntity: JewelPresalesDetailsRequestEntity): Observable<CommonBean> {
        val jsonObject = hashMapOf<String, Any?>()
        requestEntity.orderNo?.let {
            jsonObject["orderNo"] = it
        }
        jsonObject["memberCard"] = requestEntity.vipCard
        // only coupons marked as used are sent
        val couponList = arrayListOf<HashMap<String, Any?>>()
        // couponList must be non-null. An empty list is still sent, with an empty "list". A null
        // coupon code is sent as an empty string.
        requestEntity.couponList!!.forEach {
            if (it.isUse) {
                val item = hashMapOf<String, Any?>()
                item["code"] = it.couponCode ?: ""
                item["amount"] = it.amount
                item["remark"] = ""
                couponList.add(item)
            }
        }
        jsonObject["list"] = couponList
        val body = jsonObject.toJsonBody()
        return Network.phoneApi.insertSaleOrderCoupon(body).switchThread()
    }

    /**
     * memberCard may be null, and it is then sent as a null value.
     */
    override fun confirmSaleOrder(orderNo: String, memberCard: String?): Observable<CommonBean> {
        val jsonObject = hashMapOf<String, Any?>()
        jsonObject["token"] = JsonUtils.getToken()
        jsonObject["orderNo"] = orderNo
        jsonObject["memberCard"] = memberCard
        val body = JsonUtils.getJsonRequestBody(jsonObject)
        return Network.phoneApi.confirmSaleOrder(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
