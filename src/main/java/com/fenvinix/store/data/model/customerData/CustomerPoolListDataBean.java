/*
 * Mirrors a paged pool answer. data holds total, the count across all pages as an int that reads 0
 * until set, and list, this page's CustomerPoolBean rows, which may be null.
 */
package com.fenvinix.store.data.model.customerData;

import com.elmeren.engine.data.model.CommonBean;
import java.util.List;

/**
 * 公共数据池列表: one page of the shared clue pool.
 */
public class CustomerPoolListDataBean extends CommonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int total;
        private List<CustomerPoolBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<CustomerPoolBean> getList() {
            return list;
        }

        public void setList(List<CustomerPoolBean> list) {
            this.list = list;
        }
    }
}

