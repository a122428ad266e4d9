package com.fenvinix.store.data.model.cloudChat;

import com.elmeren.engine.data.model.CommonBean;

/**
 * The answer to a sent chat message or file: msgId names the message it answers, data carries the
 * timer fields of a timed message.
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
