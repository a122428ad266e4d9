/*
 * Maps the picture-mode ornament reply through Java getters and setters. data holds one page of
 * ornament entries in dataList, the totals in a TotalBean, and the row count in page.total. The
 * totals use primitive fields, so a missing value reads as 0. The lists and nested beans stay null
 * when absent, so callers must check data, dataList, total and page before reading them. The row
 * count and the list size answer different questions, page.total for all rows and dataList for
 * this page, which lets a caller decide whether more pages remain.
 */
package com.fenvinix.store.query.salesQuery.bean;

import com.elmeren.engine.data.model.CommonBean;
import java.util.List;

/**
 * Ornament query reply in picture mode: one page of ornaments, the totals and the row count.
 */
public class OrnamentImageDataBean extends CommonBean {
    /**
     * Null when the reply carries no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Only the entries of the current page.
         */
        private List<OrnamentImageBean> dataList;
        private TotalBean total;
        private PageBean page;

        public List<OrnamentImageBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<OrnamentImageBean> dataList) {
            this.dataList = dataList;
        }

        public TotalBean getTotal() {
            return total;
        }

        public void setTotal(TotalBean total) {
            this.total = total;
        }

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        /**
         * Totals for the whole query, not just the entries of this page.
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

        /**
         * Carries only the overall row count.
         */
        public static class PageBean {
            /**
             * Total number of rows across all pages, 0 if absent.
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
