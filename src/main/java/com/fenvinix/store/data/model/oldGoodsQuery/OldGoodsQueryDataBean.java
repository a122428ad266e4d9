/*
 * Models an old-material query reply in two levels: one overall TotalBean, then a list of groups,
 * each with a title, its own TotalBean and a list of item rows. The same TotalBean class serves
 * both the overall sums and the per-group sums, so changing it changes both. Every amount,
 * quantity included, is a String, so any arithmetic or comparison has to parse the text first and
 * decide what to do with null or non-numeric values. Item rows repeat the four TotalBean amounts
 * and add a name and myId.
 */
package com.fenvinix.store.data.model.oldGoodsQuery;

import com.elmeren.engine.data.model.CommonBean;
import java.util.List;

/**
 * 旧料查询: the old-material totals, per group and per item (myId is the row number the screen gives each item).
 */
public class OldGoodsQueryDataBean extends CommonBean {
    private OldGoodsQueryBean data;

    public OldGoodsQueryBean getData() {
        return data;
    }

    public void setData(OldGoodsQueryBean data) {
        this.data = data;
    }

    public static class OldGoodsQueryBean {
        /**
         * The overall sums. Nothing here checks that they equal the sum of the group totals.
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
            /**
             * Held as text, so 10 and 10.00 are different strings that equals treats as unequal.
             * Compare these values after parsing them.
             */
            private String quantity;
            private String weight;
            private String deduction;
            private String handwork;

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getDeduction() {
                return deduction;
            }

            public void setDeduction(String deduction) {
                this.deduction = deduction;
            }

            public String getHandwork() {
                return handwork;
            }

            public void setHandwork(String handwork) {
                this.handwork = handwork;
            }
        }

        public static class DataListBean {
            private String title;
            /**
             * Reuses the outer TotalBean, so group sums and overall sums share one set of field
             * names and one set of accessors.
             */
            private TotalBean total;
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

            public static class DetailDataListBean {
                /**
                 * An int that stays 0 until it is set, so rows that were never numbered all share
                 * 0.
                 */
                private int myId;
                private String name;
                private String quantity;
                private String weight;
                private String deduction;
                /**
                 * quantity, weight, deduction and handwork mirror the TotalBean fields of the same
                 * names. Any code that adds items up into a group total has to parse each of these
                 * strings.
                 */
                private String handwork;

                public int getMyId() {
                    return myId;
                }

                public void setMyId(int myId) {
                    this.myId = myId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getQuantity() {
                    return quantity;
                }

                public void setQuantity(String quantity) {
                    this.quantity = quantity;
                }

                public String getWeight() {
                    return weight;
                }

                public void setWeight(String weight) {
                    this.weight = weight;
                }

                public String getDeduction() {
                    return deduction;
                }

                public void setDeduction(String deduction) {
                    this.deduction = deduction;
                }

                public String getHandwork() {
                    return handwork;
                }

                public void setHandwork(String handwork) {
                    this.handwork = handwork;
                }
            }
        }
    }
}
