/*
 * Holds a reply whose data is a list of log categories, each with an id, a name and a select flag.
 * The flag lives on each bean instance, so a freshly built category always starts unselected.
 */
package com.fenvinix.store.data.model.logQuery;

import com.elmeren.engine.data.model.CommonBean;
import java.util.List;

/**
 * 日志大类/小类: the log categories to filter by.
 */
public class LogCategoryDataBean extends CommonBean {
    private List<LogCategoryBean> data;

    public List<LogCategoryBean> getData() {
        return data;
    }

    public void setData(List<LogCategoryBean> data) {
        this.data = data;
    }

    public static class LogCategoryBean {
        private String id;
        private String name;
        /**
         * A boolean field defaults to false, and setSelect is the only place here that changes it.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
