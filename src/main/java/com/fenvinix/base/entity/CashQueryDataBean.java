/*
 * Models the reply in three levels. data holds the totals and a list of DataListBean groups. Each
 * group has a title, its own totals and a list of DetailDataListBean rows carrying a name, an
 * amount and myId. Getters return the stored object or list itself, not a copy.
 */
package com.fenvinix.base.entity;

import com.elmeren.engine.data.model.CommonBean;
import java.util.List;

/**
 * Cash query reply: received and book totals, one group per payment type with its detail rows.
 */
public class CashQueryDataBean extends CommonBean {
    /**
     * Null until set, so the nested fields need a check before use.
     */
    private CashQueryBean data;

    public CashQueryBean getData() {
        return data;
    }

    public void setData(CashQueryBean data) {
        this.data = data;
    }

    public static class CashQueryBean {
        /**
         * Primitive doubles read 0.0 when never set, so a missing total and a real zero look
         * alike; they also carry binary floating-point rounding.
         */
        private double sum;
        private double sumBookkeeping;
        /**
         * Null, not empty, when never set.
         */
        private List<DataListBean> dataList;

        public double getSum() {
            return sum;
        }

        public void setSum(double sum) {
            this.sum = sum;
        }

        public double getSumBookkeeping() {
            return sumBookkeeping;
        }

        public void setSumBookkeeping(double sumBookkeeping) {
            this.sumBookkeeping = sumBookkeeping;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
            private String title;
            private double sum;
            private double sumBookkeeping;
            /**
             * Each group's detail rows; null when never set.
             */
            private List<DetailDataListBean> detailDataList;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public double getSum() {
                return sum;
            }

            public void setSum(double sum) {
                this.sum = sum;
            }

            public double getSumBookkeeping() {
                return sumBookkeeping;
            }

            public void setSumBookkeeping(double sumBookkeeping) {
                this.sumBookkeeping = sumBookkeeping;
            }

            public List<DetailDataListBean> getDetailDataList() {
                return detailDataList;
            }

            public void setDetailDataList(List<DetailDataListBean> detailDataList) {
                this.detailDataList = detailDataList;
            }

            /**
             * Detail rows carry only sum and have no sumBookkeeping.
             */
            public static class DetailDataListBean {
                private String name;
                private double sum;
                /**
                 * A primitive int, so it reads 0 when never set.
                 */
                private int myId;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public double getSum() {
                    return sum;
                }

                public void setSum(double sum) {
                    this.sum = sum;
                }

                public int getMyId() {
                    return myId;
                }

                public void setMyId(int myId) {
                    this.myId = myId;
                }
            }
        }
    }
}
