/*
 * Maps the sales query reply. data holds an overall TotalBean and one DataListBean per category.
 * Each category has a title, its own TotalBean and its DetailDataListBean rows. The same TotalBean
 * class serves both the overall and the per-category totals, with primitive fields that read 0
 * when missing. The lists and nested beans stay null when the reply omits them. A caller that
 * builds ExpandParentItem groups and ExpandChildItem rows turns these numbers into the parents'
 * text fields and wraps each detail bean in a child. Example: a category with quantity 3 and sum
 * 1200.5 becomes one group whose quantity and sum are formatted text, plus three child rows.
 */
package com.fenvinix.store.query.salesQuery.bean;

import com.elmeren.engine.data.model.CommonBean;
import java.util.List;

/**
 * Sales query reply: the overall total and one group per category, each with its detail rows.
 */
public class SaleQueryDataBean extends CommonBean {
    /**
     * Null when the reply carries no data object.
     */
    private SaleQueryBean data;

    public SaleQueryBean getData() {
        return data;
    }

    public void setData(SaleQueryBean data) {
        this.data = data;
    }

    public static class SaleQueryBean {
        /**
         * Overall totals across every category.
         */
        private TotalBean total;
        /**
         * One entry per category group, in the order the server sends them.
         */
        private List<DataListBean> dataList;

        public TotalBean getTotal() {
            return total;
        }

        public void setTotal(TotalBean total) {
            this.total = total;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * Shared by the overall total and by each category's total.
         */
        public static class TotalBean {
            private int quantity;
            private double weight;
            private double sum;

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

            public double getSum() {
                return sum;
            }

            public void setSum(double sum) {
                this.sum = sum;
            }
        }

        public static class DataListBean {
            /**
             * Category name shown on the group row.
             */
            private String title;
            private TotalBean total;
            /**
             * Detail rows of this category; null if the reply omits them.
             */
            private List<DetailDataListBean> detailDataList;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public TotalBean getTotal() {
                return total;
            }

            public void setTotal(TotalBean total) {
                this.total = total;
            }

            public List<DetailDataListBean> getDetailDataList() {
                return detailDataList;
            }

            public void setDetailDataList(List<DetailDataListBean> detailDataList) {
                this.detailDataList = detailDataList;
            }
        }
    }
}
