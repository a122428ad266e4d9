/*
 * Wraps one DataBean as the data field of a CommonBean. DataBean holds a result string and four
 * separate string lists named for entries that already exist, do not exist, failed a check and
 * failed to add; nothing here fills, merges or checks them.
 */
package com.fenvinix.store.data.model.stockCheck;

import com.elmeren.engine.data.model.CommonBean;

import java.util.List;

public class StockCheckOnlineDataBean extends CommonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be built without an outer StockCheckOnlineDataBean instance; each list
     * stays null until its setter is called, as no field is initialised.
     */
    public static class DataBean {
        /**
         * Plain text, not parsed or checked in this class.
         */
        private String result;
        private List<String> addExistList;
        private List<String> notExistList;
        private List<String> checkFailList;
        private List<String> addFailList;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public List<String> getAddExistList() {
            return addExistList;
        }

        public void setAddExistList(List<String> addExistList) {
            this.addExistList = addExistList;
        }

        public List<String> getNotExistList() {
            return notExistList;
        }

        public void setNotExistList(List<String> notExistList) {
            this.notExistList = notExistList;
        }

        public List<String> getCheckFailList() {
            return checkFailList;
        }

        public void setCheckFailList(List<String> checkFailList) {
            this.checkFailList = checkFailList;
        }

        public List<String> getAddFailList() {
            return addFailList;
        }

        public void setAddFailList(List<String> addFailList) {
            this.addFailList = addFailList;
        }
    }
}
