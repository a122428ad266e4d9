/*
 * Models a member statistics reply: data wraps a list of groups, and each group has a title, an
 * integer total and its own list of named detail entries. A reader goes through data, then
 * dataList, then each group's detailDataList, and all three can be null because no field has a
 * default. The group total is an int while each detail total is a double, and nothing here ties
 * the group total to the sum of its details.
 */
package com.fenvinix.store.data.model.memberManage;

import com.elmeren.engine.data.model.CommonBean;
import java.util.List;

/**
 * 会员统计: member counts per group, and per member or value within each group.
 */
public class MemberManageDataBean extends CommonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
            private String title;
            /**
             * An int count, for example 12 for a group of twelve. An unset group also reads 0.
             */
            private int total;
            private List<DetailDataListBean> detailDataList;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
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
                private String cardNo;
                /**
                 * A double, so a detail value can be fractional, such as 3.5. cardNo is held as
                 * text, so leading zeros in a card number survive.
                 */
                private double total;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getCardNo() {
                    return cardNo;
                }

                public void setCardNo(String cardNo) {
                    this.cardNo = cardNo;
                }

                public double getTotal() {
                    return total;
                }

                public void setTotal(double total) {
                    this.total = total;
                }
            }
        }
    }
}
