/*
 * Joins the results of two calls, customer info and first message detail, into one success object;
 * both parts must be non-null when built.
 */
package com.fenvinix.store.data.model.cloudChat

import com.fenvinix.base.entity.SuccessCommonBean

/**
 * 两个接口聚合数据，客服基本信息和第一条消息详情
 * */
class CommonChatDataZipBean : SuccessCommonBean {
    var customerInfoDataBean: CustomerInfoDataBean
    var messageDetailDataBean: MessageDetailDataBean

    constructor(customerInfoDataBean: CustomerInfoDataBean, messageDetailDataBean: MessageDetailDataBean) {
        this.customerInfoDataBean = customerInfoDataBean
        this.messageDetailDataBean = messageDetailDataBean
    }
}
