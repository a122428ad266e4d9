/*
 * Carries two results of one type, LogCategoryDataBean, kept apart only by the Big and Small field
 * names, plus one LogQueryDataBean, all inside a single SuccessCommonBean. The constructor sets
 * all three at once, and each setter replaces one part on its own.
 */
package com.fenvinix.store.data.model.logQuery;

import com.fenvinix.base.entity.SuccessCommonBean;

/**
 * ================================================
 * description:日志查询
 */
public class CommonCategoryLogZipBean extends SuccessCommonBean {
    private LogCategoryDataBean logCategoryDataBeanBig;
    private LogCategoryDataBean logCategoryDataBeanSmall;
    private LogQueryDataBean logQueryDataBean;

    /**
     * The first two parameters share a type, so passing them in swapped order still compiles but
     * puts the Big result in the Small slot and the other way round.
     */
    public CommonCategoryLogZipBean(LogCategoryDataBean logCategoryDataBeanBig, LogCategoryDataBean logCategoryDataBeanSmall, LogQueryDataBean logQueryDataBean) {
        this.logCategoryDataBeanBig = logCategoryDataBeanBig;
        this.logCategoryDataBeanSmall = logCategoryDataBeanSmall;
        this.logQueryDataBean = logQueryDataBean;
    }

    public LogCategoryDataBean getLogCategoryDataBeanBig() {
        return logCategoryDataBeanBig;
    }

    public void setLogCategoryDataBeanBig(LogCategoryDataBean logCategoryDataBeanBig) {
        this.logCategoryDataBeanBig = logCategoryDataBeanBig;
    }

    public LogCategoryDataBean getLogCategoryDataBeanSmall() {
        return logCategoryDataBeanSmall;
    }

    public void setLogCategoryDataBeanSmall(LogCategoryDataBean logCategoryDataBeanSmall) {
        this.logCategoryDataBeanSmall = logCategoryDataBeanSmall;
    }

    public LogQueryDataBean getLogQueryDataBean() {
        return logQueryDataBean;
    }

    public void setLogQueryDataBean(LogQueryDataBean logQueryDataBean) {
        this.logQueryDataBean = logQueryDataBean;
    }
}
