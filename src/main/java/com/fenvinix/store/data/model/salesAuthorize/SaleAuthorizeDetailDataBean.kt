/*
 * Describes a CommonBean response whose nullable data field holds one DataBean. That DataBean has
 * summary values for a single record and an optional list of ListBean rows, one per item, with
 * prices, weights, discounts and photo details. Every property is a mutable var with a default, so
 * an instance can start empty and be filled in field by field. Both nested classes override
 * toString for logging.
 */
package com.fenvinix.store.data.model.salesAuthorize

import com.elmeren.engine.data.model.CommonBean

/**
 * ═════════════════════════════════════════════════
 * @desc:销售授权详情数据类
 * ═════════════════════════════════════════════════
 */
class SaleAuthorizeDetailDataBean :CommonBean(){

    /**
     * Null until something assigns it, so check it for null before reading any nested field.
     */
    var data: DataBean? = null

    class DataBean {

        /**
         * Here date is a Long starting at 0, while ListBean keeps date as a String, so the two are
         * read differently.
         */
        var date: Long? = 0
        var reason: String? = null
        var replyTime: String? = null
        var rejectReason: String? = null
        var orderNumber: String? = null
        var salesperson: String? = null
        /**
         * Starts at 0 but is still nullable, so readers must handle both 0 and null.
         */
        var count: Int? = 0
        var cgName: String? = null
        var shopName: String? = null
        var applicant: String? = null
        /**
         * Null and an empty list are separate states, so check for null before iterating.
         */
        var list: List<ListBean>? = null

        /**
         * Prints list through each ListBean's own toString, so every row appears in full.
         */
        override fun toString(): String {
            return "DataBean(date=$date, reason=$reason, replyTime=$replyTime, rejectReason=$rejectReason, orderNumber=$orderNumber, salesperson=$salesperson, count=$count, cgName=$cgName, shopName=$shopName, applicant=$applicant, list=$list)"
        }


        /**
         * Some numeric fields here are non-null with zero defaults, such as count, id, applyTime,
         * netWeight, viceStoneWeight, the photo counters and the real or accessory prices, while
         * the rest are nullable and need null checks.
         */
        class ListBean {

            var orderNumber: String? = null
            var shopName: String? = null
            var applicant: String? = null

            var date: String? = null
            var applicationReason: String? = null
            var count: Int = 0
            var id: Int = 0
            var name: String? = null
            var applySaleDiscount: String? = null
            var applyGoldRange: String? = null
            var applyStatus: String? = null
            var rejectReason: String? = null
            var barCode: String? = null
            //首饰金成色
            var goldQuality: String? = null
            //首饰主石成色
            var quality: String? = null
            var mainStoneName: String? = null
            //首饰类别
            var jewelryCategory: String? = null
            //首饰大类
            var jewelryLargeCategory: String? = null
            //首饰大类名称
            var jewelryLargeCategoryName: String? = null
            //首饰小类
            var jewelrySmallCategory: String? = null
            /**
             * These three prices are nullable Doubles starting at 0.0, unlike realPrice below,
             * which can never be null.
             */
            var salePrice: Double? = 0.0
            var flagPrice: Double? = 0.0//标签价格
            var originalPrice: Double? = 0.0//原价
            /**
             * goldPrice is text while realGoldPrice is a Double, so comparing the two needs a
             * conversion first.
             */
            var goldPrice: String? = null//金价
            var applyTime: Long = 0
            var replyTime: String? = null
            var netWeight: Double = 0.0 //【净重】
            var goldWeight: Double? = 0.0//【金重】
            var mainStoneWeight: Double? = 0.0//【主石重量】
            var viceStoneWeight: Double = 0.0//【副石重量】
            var discount: Double? = 0.0//【销售折扣】
            var defaultDiscount: String? = null//默认折扣
            var goldRange: Double? = 0.0//【金价浮动范围】
            var mark: String? = null
            //首饰品牌
            var brand: String? = null

            //首饰图片
            var photo: String? = null
            /**
             * photoIndex is text while photoCount and photoDefault are Ints, so any arithmetic on
             * the index needs a parse first.
             */
            var photoIndex: String? = null//图片下标
            var photoCount: Int = 0//图片总张数
            var photoDefault: Int = 0//默认图片
            var cgName: String? = null
            var pic_url: String? = null
            //销售类型
            var saleType: String? = null
            var realPrice: Double = 0.0 //实际售价
            var realGoldPrice: Double = 0.0   //实际金价
            var accessoryPrice: Double = 0.0 //配件自定义价格
            var salesWages: Double? = 0.0
            //销售方式
            var salesMethod: String? = null
            /**
             * Includes most properties but leaves out flagPrice, originalPrice, defaultDiscount,
             * realPrice, realGoldPrice, accessoryPrice and salesMethod, so a property appears in
             * this output only once it is added to this template by hand.
             */
            override fun toString(): String {
                return "ListBean(orderNumber=$orderNumber, shopName=$shopName, applicant=$applicant, date=$date, applicationReason=$applicationReason, count=$count, id=$id, name=$name, applySaleDiscount=$applySaleDiscount, applyGoldRange=$applyGoldRange, applyStatus=$applyStatus, rejectReason=$rejectReason, barCode=$barCode, goldQuality=$goldQuality, quality=$quality, mainStoneName=$mainStoneName, jewelryCategory=$jewelryCategory, jewelryLargeCategory=$jewelryLargeCategory, jewelryLargeCategoryName=$jewelryLargeCategoryName, jewelrySmallCategory=$jewelrySmallCategory, salePrice=$salePrice, goldPrice=$goldPrice, applyTime=$applyTime, replyTime=$replyTime, netWeight=$netWeight, goldWeight=$goldWeight, mainStoneWeight=$mainStoneWeight, viceStoneWeight=$viceStoneWeight, discount=$discount, goldRange=$goldRange, mark=$mark, brand=$brand, photo=$photo, photoIndex=$photoIndex, photoCount=$photoCount, photoDefault=$photoDefault, cgName=$cgName, pic_url=$pic_url, saleType=$saleType, salesWages=$salesWages)"
            }


        }
    }
}
