/*
 * Mirrors a paged clue list answer. data holds total, the count across all pages, and list, the
 * clues on this page. Each ListBean is a mutable bean of nullable strings: id, name, phone, state,
 * level, head image and openid.
 */
package com.fenvinix.store.data.model.customerData;

import com.elmeren.engine.data.model.CommonBean;
import java.util.List;

/**
 * 线索列表: one page of clues.
 */
public class CustomerDataClueListDataBean extends CommonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * total counts clues across all pages, while list holds only this page. With 20 per page
         * and a total of 45, the third page carries 5 rows. As a primitive int, total reads 0
         * until set.
         */
        private int total;
        /**
         * list may be null as well as empty, so check both before reading rows.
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

        /**
         * One clue; clueState and clueLevel are kept as plain text rather than mapped to fixed
         * values.
         */
        public static class ListBean {
            private String clueId;
            private String clueName;
            private String cluePhone;
            private String clueState;
            private String clueLevel;
            private String clueHeadUrl;
            private String openid;

            public String getClueId() {
                return clueId;
            }

            public void setClueId(String clueId) {
                this.clueId = clueId;
            }

            public String getClueName() {
                return clueName;
            }

            public void setClueName(String clueName) {
                this.clueName = clueName;
            }

            public String getCluePhone() {
                return cluePhone;
            }

            public void setCluePhone(String cluePhone) {
                this.cluePhone = cluePhone;
            }

            public String getClueState() {
                return clueState;
            }

            public void setClueState(String clueState) {
                this.clueState = clueState;
            }

            public String getClueLevel() {
                return clueLevel;
            }

            public void setClueLevel(String clueLevel) {
                this.clueLevel = clueLevel;
            }

            public String getClueHeadUrl() {
                return clueHeadUrl;
            }

            public void setClueHeadUrl(String clueHeadUrl) {
                this.clueHeadUrl = clueHeadUrl;
            }

            public String getOpenid() {
                return openid;
            }

            public void setOpenid(String openid) {
                this.openid = openid;
            }
        }
    }
}

