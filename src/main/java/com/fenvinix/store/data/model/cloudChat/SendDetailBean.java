/*
 * Extends CommonBean, so the shared answer fields sit beside these two. msgId and data are plain
 * nullable properties that are read through getters and stay null until filled.
 */
package com.fenvinix.store.data.model.cloudChat;

import com.elmeren.engine.data.model.CommonBean;

/**
 * 发送消息结果: the answer to a chat send; msgId is the sent message's id, data its timer details.
 */
public class SendDetailBean extends CommonBean {
    private String msgId;
    private BatchTaskIdBean data;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public BatchTaskIdBean getData() {
        return data;
    }

    public void setData(BatchTaskIdBean data) {
        this.data = data;
    }
}
