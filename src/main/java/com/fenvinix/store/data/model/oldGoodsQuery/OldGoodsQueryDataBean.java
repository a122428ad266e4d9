package com.fenvinix.store.data.model.oldGoodsQuery;

import com.elmeren.engine.data.model.CommonBean;
import java.util.List;

/**
 * Old-material query reply: the overall total and one group per type, each with its detail rows.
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
            private double deduction;
            private double handwork;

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

            public double getDeduction() {
                return deduction;
            }

            public void setDeduction(double deduction) {
                this.deduction = deduction;
            }

            public double getHandwork() {
                return handwork;
            }

            public void setHandwork(double handwork) {
                this.handwork = handwork;
            }
        }

        public static class DataListBean {
            private String title;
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
                private String name;
                private int quantity;
                private double weight;
                private double deduction;
                private double handwork;
                private int myId;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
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

                public double getDeduction() {
                    return deduction;
                }

                public void setDeduction(double deduction) {
                    this.deduction = deduction;
                }

                public double getHandwork() {
                    return handwork;
                }

                public void setHandwork(double handwork) {
                    this.handwork = handwork;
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
