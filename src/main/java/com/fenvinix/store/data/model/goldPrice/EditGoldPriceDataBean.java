package com.fenvinix.store.data.model.goldPrice;

import com.elmeren.engine.data.model.CommonBean;
import java.util.List;

/**
 * Gold prices per distributor: sale or recycle price and work price of each category.
 */
public class EditGoldPriceDataBean extends CommonBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String shopName;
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
            private String modify;
            private long modifyDay;
            private double price;
            private double recoverPrice;
            private double workPrice;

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

            public long getModifyDay() {
                return modifyDay;
            }

            public void setModifyDay(long modifyDay) {
                this.modifyDay = modifyDay;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getRecoverPrice() {
                return recoverPrice;
            }

            public void setRecoverPrice(double recoverPrice) {
                this.recoverPrice = recoverPrice;
            }

            public double getWorkPrice() {
                return workPrice;
            }

            public void setWorkPrice(double workPrice) {
                this.workPrice = workPrice;
            }
        }
    }
}
