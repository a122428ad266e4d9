/*
 * Bundles a CustomerInfoDataBean and a MessageDetailDataBean into one SuccessCommonBean, so two
 * separately loaded results can travel as a single value. Either part may be null, and setters let
 * callers replace each part after construction.
 */
package com.fenvinix.store.data.model.cloudChat;

import com.fenvinix.base.entity.SuccessCommonBean;

/**
 * @function: 公共的获取顾客基础信息和详细数据信息
 */

public class CommonUserInfoDetailZipBean extends SuccessCommonBean {

   private CustomerInfoDataBean  customerInfoDataBean;
   private MessageDetailDataBean messageDetailDataBean;

    /**
     * The two parameters have distinct types, so the compiler rejects arguments given in the wrong
     * order.
     */
    public CommonUserInfoDetailZipBean(CustomerInfoDataBean customerInfoDataBean, MessageDetailDataBean messageDetailDataBean) {
        this.customerInfoDataBean=customerInfoDataBean;
        this.messageDetailDataBean=messageDetailDataBean;
    }

    public CustomerInfoDataBean getCustomerInfoDataBean() {
        return customerInfoDataBean;
    }

    public void setCustomerInfoDataBean(CustomerInfoDataBean customerInfoDataBean) {
        this.customerInfoDataBean = customerInfoDataBean;
    }

    public MessageDetailDataBean getMessageDetailDataBean() {
        return messageDetailDataBean;
    }

    public void setMessageDetailDataBean(MessageDetailDataBean messageDetailDataBean) {
        this.messageDetailDataBean = messageDetailDataBean;
    }
}
