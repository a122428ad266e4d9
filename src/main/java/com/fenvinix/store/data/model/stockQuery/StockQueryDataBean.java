/*
 * Models a stock query reply as one overall TotalBean plus a list of category groups. Each group
 * has a title, its own TotalBean and a list of DetailDataListBean rows. The row type is imported
 * from the sales query package, so this reply shares its row shape with that package, and changing
 * the row type affects both. TotalBean keeps quantity as an int and weight and sum as doubles, all
 * reading 0 when unset.
 */
package com.fenvinix.store.data.model.stockQuery;

import com.elmeren.engine.data.model.CommonBean;
import com.fenvinix.store.query.salesQuery.bean.DetailDataListBean;
import java.util.List;

/**
 * Stock query reply: the overall total and one group per category, each with its detail rows.
 */
public class StockQueryDataBean extends CommonBean {
    private StockQueryBean data;

    public StockQueryBean getData() {
        return data;
    }

    public void setData(StockQueryBean data) {
        this.data = data;
    }

    public static class StockQueryBean {
        /**
         * The overall sums. Nothing here checks them against the group totals below.
         */
        private TotalBean total;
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

        public static class TotalBean {
            private int quantity;
            private double weight;
            /**
             * quantity is an int, so adding up group quantities stays exact, while weight and sum
             * are floating point.
             */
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
            private String title;
            /**
             * A group's own sums, in the same TotalBean shape as the overall total, so code that
             * shows totals can treat overall sums and group sums alike.
             */
            private TotalBean total;
            /**
             * Uses the DetailDataListBean imported from the sales query package, not a nested
             * class of this file.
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
