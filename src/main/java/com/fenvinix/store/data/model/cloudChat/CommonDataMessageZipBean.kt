/*
 * Groups three message list results (talking, waiting and ended) into one success object; the only
 * constructor sets all three at once, and none may be null.
 */
package com.fenvinix.store.data.model.cloudChat

import com.fenvinix.base.entity.SuccessCommonBean

/**
 * 三个接口聚合数据，最近联系人列表
 * */
class CommonDataMessageZipBean : SuccessCommonBean {
    var talkingMessageDataBean: MessageDataBean
    var waitingMessageDataBean: MessageDataBean
    var endMessageDataBean: MessageDataBean

    constructor(talkingMessageDataBean: MessageDataBean, waitingMessageDataBean: MessageDataBean, endMessageDataBean: MessageDataBean) {
        this.talkingMessageDataBean = talkingMessageDataBean
        this.waitingMessageDataBean = waitingMessageDataBean
        this.endMessageDataBean = endMessageDataBean
    }
}
