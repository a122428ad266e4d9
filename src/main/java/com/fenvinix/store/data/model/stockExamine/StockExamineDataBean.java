/*
 * Models a page of received-goods orders for review: data holds dataList, with one DataListBean
 * per order, and page, with the row count. Each order carries a serial number and three times as
 * long values, along with supplier, category, confirmor and operator names and the cost, price,
 * quantity and weight figures. Every number is a primitive, so a value that was never set reads as
 * 0 rather than null, and a reader cannot tell an absent cost from a cost of 0. Nothing here ties
 * page.total to the size of dataList.
 */
package com.fenvinix.store.data.model.stockExamine;

import com.elmeren.engine.data.model.CommonBean;
import java.util.List;

/**
 * 入库审核列表: one page of received-goods orders waiting for review; position is the 1-based row number the screen gives each order.
 */
public class StockExamineDataBean extends CommonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<DataListBean> dataList;
        private PageBean page;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public static class DataListBean {
            /**
             * An order that was never numbered keeps 0, which is below the first row number of 1.
             */
            private int position;
            private String serialNumber;
            /**
             * A long, so an unset time reads 0, and formatting it as a timestamp would show the
             * epoch start instead of a blank. Check for 0 first.
             */
            private long serialTime;
            private String supplier;
            private String jewelryLargeCategory;
            private String confirmor;
            /**
             * An order without a confirmation time also holds 0, so check for 0 before formatting
             * this value.
             */
            private long confirmTime;
            /**
             * cost and price are separate doubles. Nothing here derives one from the other or
             * checks one against the other.
             */
            private double cost;
            private double price;
            /**
             * quantity is an int and weight a double, for example 3 and 12.5. Neither is derived
             * from the other.
             */
            private int quantity;
            private double weight;
            private String operator;
            /**
             * Like serialTime and confirmTime, a long that reads 0 when unset.
             */
            private long createdTime;

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public String getSerialNumber() {
                return serialNumber;
            }

            public void setSerialNumber(String serialNumber) {
                this.serialNumber = serialNumber;
            }

            public long getSerialTime() {
                return serialTime;
            }

            public void setSerialTime(long serialTime) {
                this.serialTime = serialTime;
            }

            public String getSupplier() {
                return supplier;
            }

            public void setSupplier(String supplier) {
                this.supplier = supplier;
            }

            public String getJewelryLargeCategory() {
                return jewelryLargeCategory;
            }

            public void setJewelryLargeCategory(String jewelryLargeCategory) {
                this.jewelryLargeCategory = jewelryLargeCategory;
            }

            public String getConfirmor() {
                return confirmor;
            }

            public void setConfirmor(String confirmor) {
                this.confirmor = confirmor;
            }

            public long getConfirmTime() {
                return confirmTime;
            }

            public void setConfirmTime(long confirmTime) {
                this.confirmTime = confirmTime;
            }

            public double getCost() {
                return cost;
            }

            public void setCost(double cost) {
                this.cost = cost;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public double getWeight() {
                return weight;
            }

            public void setWeight(double weight) {
                this.weight = weight;
            }

            public String getOperator() {
                return operator;
            }

            public void setOperator(String operator) {
                this.operator = operator;
            }

            public long getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(long createdTime) {
                this.createdTime = createdTime;
            }
        }

        public static class PageBean {
            /**
             * Kept apart from dataList, and 0 when unset, which a reader cannot tell apart from an
             * empty result.
             */
            private int total;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
    }
}
