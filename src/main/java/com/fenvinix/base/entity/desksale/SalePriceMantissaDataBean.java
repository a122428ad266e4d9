/*
 * Pairs whatever CommonBean carries with a list of rows. Each row is keyed by jewelry brand, large
 * category and its code, and small category. Each row holds BigDecimal figures for a minimum
 * deduction and a gold price amplitude, plus a mantissa count and type kept as text. The list is
 * returned as stored and is null until set, and no row is looked up or applied here.
 */
package com.fenvinix.base.entity.desksale;

import com.elmeren.engine.data.model.CommonBean;

import java.math.BigDecimal;
import java.util.List;

public class SalePriceMantissaDataBean extends CommonBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The nested class is static, so rows can be created on their own without an enclosing
     * SalePriceMantissaDataBean instance.
     */
    public static class DataBean {
        private String jewelryBrand;
        private String jewelryLargeCategory;
        private String jewelryLargeCategoryCode;
        private String jewelrySmallCategory;
        /**
         * Deduction and amplitude are BigDecimal, but mantissaNum and mantissaType below are
         * Strings. Any numeric use of the mantissa count needs parsing first, and nothing here
         * checks its format.
         */
        private BigDecimal miniMunDeduction;
        private BigDecimal goldPriceAmplitude;
        private String mantissaNum;
        private String mantissaType;

        public String getJewelryBrand() {
            return jewelryBrand;
        }

        public void setJewelryBrand(String jewelryBrand) {
            this.jewelryBrand = jewelryBrand;
        }

        public String getJewelryLargeCategory() {
            return jewelryLargeCategory;
        }

        public void setJewelryLargeCategory(String jewelryLargeCategory) {
            this.jewelryLargeCategory = jewelryLargeCategory;
        }

        public String getJewelryLargeCategoryCode() {
            return jewelryLargeCategoryCode;
        }

        public void setJewelryLargeCategoryCode(String jewelryLargeCategoryCode) {
            this.jewelryLargeCategoryCode = jewelryLargeCategoryCode;
        }

        public String getJewelrySmallCategory() {
            return jewelrySmallCategory;
        }

        public void setJewelrySmallCategory(String jewelrySmallCategory) {
            this.jewelrySmallCategory = jewelrySmallCategory;
        }

        public BigDecimal getMiniMunDeduction() {
            return miniMunDeduction;
        }

        public void setMiniMunDeduction(BigDecimal miniMunDeduction) {
            this.miniMunDeduction = miniMunDeduction;
        }

        public BigDecimal getGoldPriceAmplitude() {
            return goldPriceAmplitude;
        }

        public void setGoldPriceAmplitude(BigDecimal goldPriceAmplitude) {
            this.goldPriceAmplitude = goldPriceAmplitude;
        }

        public String getMantissaNum() {
            return mantissaNum;
        }

        public void setMantissaNum(String mantissaNum) {
            this.mantissaNum = mantissaNum;
        }

        public String getMantissaType() {
            return mantissaType;
        }

        public void setMantissaType(String mantissaType) {
            this.mantissaType = mantissaType;
        }
    }
}
