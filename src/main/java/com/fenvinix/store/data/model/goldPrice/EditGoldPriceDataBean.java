/*
 * Mirrors the gold price answer as a list of shops, each holding DataListBean rows keyed by
 * category and brand. The prices are boxed Doubles and modifyDay is a boxed Long, so each can be
 * null as well as zero. Unboxing a null one into a primitive throws a NullPointerException, so
 * check before doing arithmetic.
 */
package com.fenvinix.store.data.model.goldPrice;

import com.elmeren.engine.data.model.CommonBean;
import java.util.List;

/**
 * 金价设置: the sale or recycle gold prices of each shop, one row per category and brand; the edited rows are posted back.
 */
public class EditGoldPriceDataBean extends CommonBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One shop's block. Shops are kept apart, so the same category and brand can appear under
     * several shops with different prices.
     */
    public static class DataBean {
        private String shopName;
        /**
         * dataList may be null or empty for a shop.
         */
        private List<DataListBean> dataList;

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
            private String category;
            private String brand;
            /**
             * modify is a string kept next to the numeric modifyDay; nothing here derives one from
             * the other.
             */
            private String modify;
            private Long modifyDay;
            /**
             * price, recoverPrice and workPrice are Doubles, which hold binary fractions, so a
             * value such as 0.1 is not exact; round before showing or comparing two prices.
             */
            private Double price;
            private Double recoverPrice;
            private Double workPrice;

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getModify() {
                return modify;
            }

            public void setModify(String modify) {
                this.modify = modify;
            }

            public Long getModifyDay() {
                return modifyDay;
            }

            public void setModifyDay(Long modifyDay) {
                this.modifyDay = modifyDay;
            }

            public Double getPrice() {
                return price;
            }

            public void setPrice(Double price) {
                this.price = price;
            }

            public Double getRecoverPrice() {
                return recoverPrice;
            }

            public void setRecoverPrice(Double recoverPrice) {
                this.recoverPrice = recoverPrice;
            }

            public Double getWorkPrice() {
                return workPrice;
            }

            public void setWorkPrice(Double workPrice) {
                this.workPrice = workPrice;
            }
        }
    }
}
