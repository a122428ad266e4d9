/*
 * Holds the order-detail reply that Gson builds from JSON: data carries one order, detail holds
 * its line items, and giftList holds a separate gift summary. Each field is read from the JSON key
 * of the same name, except codeX, which reads "code". Keys missing from the JSON keep their
 * defaults: null for strings and lists, and 0 or 0.0 for numbers, so readers must check for null
 * before use.
 */
package com.fenvinix.store.gifVerification.bean

import com.google.gson.annotations.SerializedName
import com.elmeren.engine.data.model.CommonBean

/**
 * @desc   查询订单详情
 */
class GiftVerificationDetailDataBean : CommonBean() {
    /**
     * This is null when the reply has no data object, so callers must check it before reading the
     * order.
     */
    var data: DataBean? = null

    class DataBean {
        var activeId: String? = null
        var address: String? = null
        var addressee: String? = null
        var addresseeNum: String? = null
        var arrivalShopTime: String? = null
        var confirmDate: String? = null
        var confirmPerson: String? = null
        var customerName: String? = null
        var deliveryWay: String? = null
        var distributor: String? = null
        var documentType: String? = null
        var exchangeSource: String? = null
        var handPerson: String? = null
        var memberCard: String? = null
        var modifior: String? = null
        var modifyDate: String? = null
        var orderConfirmRemark: String? = null
        var orderDate: String? = null
        var orderNum: String? = null
        var orderPlat: String? = null
        var orderRemark: String? = null
        var orderSource: String? = null
        var orderStatus: String? = null
        /**
         * Unlike the other dates, which are strings, this one is a Long that defaults to 0, so a
         * reply without the key reads as 0.
         */
        var payDate: Long = 0
        var payNum: String? = null
        var payWay: String? = null
        var phoneNum: String? = null
        var synchronNum: String? = null
        var total = 0
        var totalCout = 0.0
        /**
         * This is null rather than empty when the key is missing, and the same applies to
         * giftList.
         */
        var detail: List<DetailBean>? = null
        var giftList: List<GiftListBean>? = null

        class DetailBean {
            /**
             * 已兑换数量
             */
            var exchangeCount = 0
            var giftName: String? = null
            var giftType: String? = null
            var groupIntegral: String? = null
            var groupMoney: String? = null
            var isEvaluate: String? = null

            /**
             * The annotation maps the JSON key "code" onto this field, so renaming codeX does not
             * change what is read. Without the annotation, Gson would look for a key named
             * "codeX".
             */
            @SerializedName(value = "code")
            var codeX: String? = null
            var modify: String? = null
            var modifyTime: String? = null
            var orderNum: String? = null
            var originalIntegral: String? = null
            var overTime: String? = null
            var photo: String? = null
            var photoCount: String? = null
            var photoIndex: String? = null
            var createTime: String? = null
            var color: String? = null
            var photoType: String? = null
            var productType: String? = null
            var realIntegral: String? = null
            var saleIntegral: String? = null
            var saleMoney: String? = null
            var status: String? = null
            var creator: String? = null
            var defalutIndex: String? = null
            /**
             * 赠品金额转换为积分兑换比例
             */
            var conversionRate = 0.0
        }

        /**
         * Holds only a name, a count and an image url for each gift, separate from the fuller
         * DetailBean records.
         */
        class GiftListBean {
            var name: String? = null
            var count = 0
            var url: String? = null
        }


    }

}
