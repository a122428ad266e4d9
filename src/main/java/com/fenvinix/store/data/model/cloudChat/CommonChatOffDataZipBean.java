/*
 * Carries two CommonBean responses side by side, so one value can hold both. As a
 * SuccessCommonBean subtype it can pass through code that expects that base type. Nothing here
 * checks for null.
 */
package com.fenvinix.store.data.model.cloudChat;

import com.elmeren.engine.data.model.CommonBean;
import com.fenvinix.base.entity.SuccessCommonBean;

/**
 * @function: 合并 off 与 unsubscribe 两个请求的结果
 */
public class CommonChatOffDataZipBean extends SuccessCommonBean {

    private CommonBean  offBean;
    private CommonBean  unsubscribeBean;

    /**
     * Both parameters have the same type, so swapping offBean and unsubscribeBean compiles but
     * pairs each result with the wrong getter.
     */
    public CommonChatOffDataZipBean(CommonBean offBean, CommonBean unsubscribeBean) {
        this.offBean = offBean;
        this.unsubscribeBean = unsubscribeBean;
    }

    public CommonBean getOffBean() {
        return offBean;
    }

    public void setOffBean(CommonBean offBean) {
        this.offBean = offBean;
    }

    public CommonBean getUnsubscribeBean() {
        return unsubscribeBean;
    }

    public void setUnsubscribeBean(CommonBean unsubscribeBean) {
        this.unsubscribeBean = unsubscribeBean;
    }
}
