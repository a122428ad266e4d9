/*
 * Describes a log query reply as a chain of nested beans: data holds a LogQueryBean, its list
 * holds ListBean entries, and each of those holds the DataListBean records. A reader walks data,
 * then list, then dataList, and every level can be null because no field here has a default. total
 * sits beside list, not inside it, and nothing here ties it to the length of any list.
 */
package com.fenvinix.store.data.model.logQuery;

import com.elmeren.engine.data.model.CommonBean;
import java.util.List;

/**
 * 日志查询: one page of log records (the records stand in list[0].dataList; position is the row number the screen gives each).
 */
public class LogQueryDataBean extends CommonBean {
    private LogQueryBean data;

    public LogQueryBean getData() {
        return data;
    }

    public void setData(LogQueryBean data) {
        this.data = data;
    }

    public static class LogQueryBean {
        /**
         * An int that defaults to 0, so a reply that leaves it unset cannot be told apart from an
         * empty result.
         */
        private int total;
        /**
         * Only the first entry carries records, so reading list.get(0) first needs a check that
         * list is non-null and non-empty; otherwise it throws.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private List<DataListBean> dataList;

            public List<DataListBean> getDataList() {
                return dataList;
            }

            public void setDataList(List<DataListBean> dataList) {
                this.dataList = dataList;
            }

            public static class DataListBean {
                /**
                 * A plain int, so every record holds 0 until something sets it, and an unnumbered
                 * row would show 0.
                 */
                private int position;
                private String logLargeType;
                private String logSmallType;
                private String detailOperation;
                private String explain;
                private String operator;
                /**
                 * Kept as text, unlike the long times used by other beans here, so sorting or
                 * formatting it means parsing it first.
                 */
                private String time;

                public int getPosition() {
                    return position;
                }

                public void setPosition(int position) {
                    this.position = position;
                }

                public String getLogLargeType() {
                    return logLargeType;
                }

                public void setLogLargeType(String logLargeType) {
                    this.logLargeType = logLargeType;
                }

                public String getLogSmallType() {
                    return logSmallType;
                }

                public void setLogSmallType(String logSmallType) {
                    this.logSmallType = logSmallType;
                }

                public String getDetailOperation() {
                    return detailOperation;
                }

                public void setDetailOperation(String detailOperation) {
                    this.detailOperation = detailOperation;
                }

                public String getExplain() {
                    return explain;
                }

                public void setExplain(String explain) {
                    this.explain = explain;
                }

                public String getOperator() {
                    return operator;
                }

                public void setOperator(String operator) {
                    this.operator = operator;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }
            }
        }
    }
}
