/*
 * Holds a sale-list confirmation detail as a plain mutable object tree with no logic of its own.
 * The outer class extends CommonBean and carries one DataBean. That DataBean holds header values,
 * an OrderInfoBean and a list of DetailListBean rows. Every property is a var with a default, so
 * each class can be built with no arguments and filled field by field; a zero or null therefore
 * cannot be told apart from a field never assigned.
 */
package com.fenvinix.store.data.model.salesListConfirm

import com.elmeren.engine.data.model.CommonBean

import java.math.BigDecimal

class SaleListConfirmDetailDataBean : CommonBean() {


    /**
     * Null until assigned, so callers must null-check before reaching any nested field.
     */
    var data: DataBean? = null

    /**
     * Nested rather than inner, so an instance holds no reference to the outer bean and can be
     * created on its own.
     */
    class DataBean {


        var confirmTime: Long = 0
        var confirmor: String? = null
        /**
         * Amounts here mix Double (cost, actualPrice, price, weight) with BigDecimal (payAmount1
         * to payAmount3), so combining them needs an explicit conversion.
         */
        var cost: Double = 0.toDouble()
        var quantity: Int = 0
        var remark: String? = null
        var serialNumber: String? = null
        var serialTime: Long = 0
        var supplier: String? = null
        var actualPrice: Double = 0.toDouble()
        var createdTime: Long = 0
        var operator: String? = null
        var payType1: String? = null
        var payType2: String? = null
        var payType3: String? = null


        /**
         * OrderInfoBean also declares payType1 to payType3 and payAmount1 to payAmount3, but its
         * amounts are Double, and nothing keeps the two sets in step.
         */
        var orderInfo: OrderInfoBean? = null
        /**
         * Null and empty are distinct states; iterating code must handle both.
         */
        var detailList: List<DetailListBean>? = null
        var payAmount1: BigDecimal? = null
        var payAmount2: BigDecimal? = null
        var payAmount3: BigDecimal? = null
        var price: Double = 0.toDouble()
        var weight: Double = 0.toDouble()

        /**
         * Every field except deduction is a nullable String, including prices, weights and
         * saleNum, so numeric use requires parsing that copes with null or non-numeric text.
         */
        class DetailListBean {

            var number: String? = null
            var orderNo: String? = null
            var orderType: String? = null
            var proCode: String? = null
            var proName: String? = null
            var salePrice: String? = null
            var saleType: String? = null
			
			var certificateCode: String? = null       //证书号
            var costUnitPrice: String? = null       //成本单价
            var costWay: String? = null       //成本方式
            var deduction: BigDecimal? = null       //扣金
            var externalType: String? = null
            var flagPrice: String? = null       //牌价
            var goldPrice: String? = null       //金价
            var goldWeight: String? = null       //金重
            var handInch: String? = null       //手寸
            var handwork: String? = null       //工费
            var internalType: String? = null
            var jewelryBrand: String? = null       //品牌
            var jewelryLargeCategory: String? = null       //大类
            var jewelryRemark: String? = null       //备注
            var jewelrySeries: String? = null       //系列
            var jewelrySmallCategory: String? = null       //小类
            var mainStoneColor: String? = null       //主石-主石颜色
            var mainStoneGrainNum: String? = null       //主石-主石粒数
            var mainStoneNum: String? = null       //主石-主石数量
            var mainStoneQuality: String? = null       //主石-主石净度
            var mainStoneStandard: String? = null
            var mainStoneUnits: String? = null       //主石-主石单位
            var mainStoneWeight: String? = null       //主石-主石重量
            var pic: String? = null       //产品图
            var pic_index: String? = null       //实物图
            var quality: String? = null       //品质或色号
            var remark: String? = null       //备注
            var saleNum: String? = null       //销售数量
            // The class neither computes this total nor checks it against mainStoneWeight and
            // viceStoneWeight1 to viceStoneWeight5.
            var stoneWeight: String? = null	//石重，主石+副石
            var styleSeries: String? = null       //款式系列
            var sumWeight: String? = null       //总重
            var viceStoneGrainNum1: String? = null       //副石-副石粒数1
            // Side-stone grain numbers and weights use five fixed numbered slots rather than a
            // list; unused slots stay null, and a sixth would need new properties.
            var viceStoneGrainNum2: String? = null
            var viceStoneGrainNum3: String? = null
            var viceStoneGrainNum4: String? = null
            var viceStoneGrainNum5: String? = null
            var viceStoneWeight1: String? = null       //副石-副石重量1
            var viceStoneWeight2: String? = null
            var viceStoneWeight3: String? = null
            var viceStoneWeight4: String? = null
            var viceStoneWeight5: String? = null


        }


        /**
         * Fields typed Any? accept a value of any type with no compile-time checking, so reading
         * one needs a runtime type check or cast.
         */
        class OrderInfoBean {

            var createTime: Long = 0
            var customerName: String? = null
            var customerPhone: String? = null
            var documentMaker: String? = null
            var remark: Any? = null
            /**
             * Double amounts here, such as actualAmount, receivableAmount and depositAmount,
             * default to 0.0, so an absent value reads as zero.
             */
            var actualAmount: Double = 0.toDouble()
            var cgName: String? = null
            var orderNo: String? = null
            var payAmount1: Double = 0.toDouble()
            var payAmount2: Double = 0.toDouble()
            var payAmount3: Double = 0.toDouble()
            var payType1: String? = null
            var payType2: String? = null
            var payType3: String? = null
            var totalScore: Double = 0.toDouble()
            var ableScore: Double = 0.toDouble()
            var shopName: String? = null
            var shopAddress: String? = null
            var shopPhone: String? = null
            var shopMobile: Any? = null
            var level: String? = null
            var vipCard: String? = null
            var salesMan: String? = null

            var birthday: Any? = null
            var phone1: String? = null
            var phone2: Any? = null
            var accessoriesReturn: Any? = null
            var accessoriesSales: Any? = null
            var giftInfo: Any? = null
            var amountSum: Double = 0.toDouble()
            var brand2: Any? = null
            var brand1: Any? = null
            var brandCount: Int = 0
            var cabinetGroup: Any? = null
            var couponInfo: Any? = null


            var depositAmount: Double = 0.toDouble()
            var depositNo: Any? = null
            var enableEvaluation: Int = 0

            var evaluationId: Int = 0
            var evaluationType: Int = 0

            var exchangeAmount: Any? = null

            var exchangeIntegral: Any? = null
            var largessesName: Any? = null
            var listElectronicWarrantyDetail: Any? = null
            var oldMaterial: Any? = null


            var orderRemark: Any? = null
            var orderStatus: Any? = null
            var orderType: Any? = null
            var productCount: Any? = null
            var productWeight: Any? = null
            var receivableAmount: Double = 0.toDouble()
            var salesDeposit: Any? = null

            var salesMan2: String? = null
            var signature: String? = null
            var sortId: Any? = null
            var team: Any? = null
            var wipeZero: Any? = null

            /**
             * Kept separately from the salesMan and salesMan2 strings; nothing here derives one
             * from the other.
             */
            var salesManList: List<String>? = null


            var saleSum: Int = 0


        }
    }
}
