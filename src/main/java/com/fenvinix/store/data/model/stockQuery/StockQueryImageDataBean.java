/*
 * Models the picture-mode stock query reply as data, holding one flat list of goods rows, one
 * TotalBean and one PageBean. Unlike the grouped stock reply, these rows are not split by
 * category. The row type comes from com.fenvinix.base.entity, so its fields are defined there.
 * TotalBean here names its weight net_weight, not weight.
 */
package com.fenvinix.store.data.model.stockQuery;

import com.elmeren.engine.data.model.CommonBean;
import com.fenvinix.base.entity.QueryDataListBean;
import java.util.List;

/**
 * Stock query reply in picture mode: one page of goods, the totals and the row count.
 */
public class StockQueryImageDataBean extends CommonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * One flat list for the whole page, with no per-category groups or group totals.
         */
        private List<QueryDataListBean> dataList;
        private TotalBean total;
        private PageBean page;

        public List<QueryDataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<QueryDataListBean> dataList) {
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

        public static class TotalBean {
            private int quantity;
            /**
             * The name contains an underscore, so its accessors are getNet_weight and
             * setNet_weight. Renaming the field changes the bean property name as well.
             */
            private double net_weight;
            private double sum;

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public double getNet_weight() {
                return net_weight;
            }

            public void setNet_weight(double net_weight) {
                this.net_weight = net_weight;
            }

            public double getSum() {
                return sum;
            }

            public void setSum(double sum) {
                this.sum = sum;
            }
        }

        public static class PageBean {
            /**
             * The row count, kept apart from dataList. It reads 0 when unset, which looks the same
             * as an empty result.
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
