/*
 * Groups the shapes for a day's report figures as static nested classes. ShiPinReport holds sale,
 * gather and refund sub-reports. JewelryReport holds sale, receiving, pre-sale and rejected
 * sub-reports. Both only store SubReport references, which stay null until set. SubReport carries
 * count, weight and money figures, and its getters turn a missing count, weight or money into
 * zero, so sums over reports need no null checks on those three.
 */
package com.fenvinix.base.entity.jewelry;

import java.math.BigDecimal;

public class TodayReport {

    public static class ShiPinReport {
        /**
         * The fields are package-private, so code in this package can assign them without the
         * setters, which only assign anyway.
         */
        SubReport saleReport;
        SubReport gatherReport;
        SubReport refundReport;


        public SubReport getSaleReport() {
            return saleReport;
        }

        public void setSaleReport(SubReport saleReport) {
            this.saleReport = saleReport;
        }

        public SubReport getGatherReport() {
            return gatherReport;
        }

        public void setGatherReport(SubReport gatherReport) {
            this.gatherReport = gatherReport;
        }

        public SubReport getRefundReport() {
            return refundReport;
        }

        public void setRefundReport(SubReport refundReport) {
            this.refundReport = refundReport;
        }
    }

    public static class JewelryReport {
        SubReport goodsSale;
        SubReport storeReceving;
        SubReport goodsPreSale;
        SubReport goodsRejected;

        public SubReport getGoodsSale() {
            return goodsSale;
        }

        public void setGoodsSale(SubReport goodsSale) {
            this.goodsSale = goodsSale;
        }

        public SubReport getStoreReceving() {
            return storeReceving;
        }

        public void setStoreReceving(SubReport storeReceving) {
            this.storeReceving = storeReceving;
        }

        public SubReport getGoodsPreSale() {
            return goodsPreSale;
        }

        public void setGoodsPreSale(SubReport goodsPreSale) {
            this.goodsPreSale = goodsPreSale;
        }

        public SubReport getGoodsRejected() {
            return goodsRejected;
        }

        public void setGoodsRejected(SubReport goodsRejected) {
            this.goodsRejected = goodsRejected;
        }
    }

    public static class SubReport {
        BigDecimal num; //- 次数
        BigDecimal netWeight; //- 克重
        BigDecimal money; //- 金额
        BigDecimal singleAmount; //- 单件金额

        /**
         * Lazily replaces a null count with a zero BigDecimal and stores it, so every later call
         * returns that same object. For example, a fresh SubReport returns 0 here, and num is no
         * longer null after that call.
         */
        public BigDecimal getNum() {
            if (num == null) {
                num = new BigDecimal(0);
            }
            return num;
        }

        public void setNum(BigDecimal num) {
            this.num = num;
        }

        public BigDecimal getNetWeight() {
            if (netWeight == null) {
                netWeight = new BigDecimal(0);
            }
            return netWeight;
        }

        public void setNetWeight(BigDecimal netWeight) {
            this.netWeight = netWeight;
        }

        public BigDecimal getMoney() {
            if (money == null) {
                money = new BigDecimal(0);
            }
            return money;
        }

        public void setMoney(BigDecimal money) {
            this.money = money;
        }

        /**
         * Unlike the other three getters, this one does no defaulting and returns null when the
         * value was never set.
         */
        public BigDecimal getSingleAmount() {
            return singleAmount;
        }

        public void setSingleAmount(BigDecimal singleAmount) {
            this.singleAmount = singleAmount;
        }
    }
}
