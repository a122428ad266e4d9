/*
 * Holds a list of deduction rows. Each row is keyed by jewelry category code, category names and
 * brand, and carries a minimum deduction and a gold price amplitude. data stays null until filled.
 */
package com.fenvinix.base.entity.desksale

import com.elmeren.engine.data.model.CommonBean

import java.math.BigDecimal

class CouponMiniDeductionPerListDataBean : CommonBean() {

    /**
     * data : [{"jewelryLargeCategoryCode":"00","jewelryLargeCategory":"0","jewelrySmallCategory":"","miniMunDeduction":100,"goldPriceAmplitude":10,"jewelryBrand":""}]
     */

    var data: List<DataBean>? = null

    class DataBean {
        /**
         * jewelryLargeCategoryCode : 00
         * jewelryLargeCategory : 0
         * jewelrySmallCategory :
         * miniMunDeduction : 100
         * goldPriceAmplitude : 10
         * jewelryBrand :
         */

        var jewelryLargeCategoryCode: String? = null
        /**
         * The category code is a String, so codes with leading zeros such as the sample's 00 keep
         * them.
         */
        var jewelryLargeCategory: String? = null
        var jewelrySmallCategory: String? = null
        /**
         * BigDecimal keeps decimal amounts exact, unlike Double. Both amounts stay null when
         * missing, so null-check them before comparing or doing arithmetic.
         */
        var miniMunDeduction: BigDecimal? = null
        var goldPriceAmplitude: BigDecimal? = null
        var jewelryBrand: String? = null
    }
}
