/*
 * Mirrors the quick follow-up answer as a nullable list of entries, each a content string with a
 * select flag that starts false.
 */
package com.fenvinix.store.data.model.customerData;

import com.elmeren.engine.data.model.CommonBean;
import java.util.List;

/**
 * 快捷跟进语: the ready-made follow-up texts; select marks the picked one.
 */
public class CustomerDataQuickFollowDataBean extends CommonBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String content;
        /**
         * select lives on each entry rather than on the list, so keeping a single pick means
         * clearing the others when a new one is set.
         */
        private boolean select;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}

