/*
 * Mutable holder for one batch send task: the message id, a timer flag, the task id, the send time
 * and a send status, all kept as strings. Callers read and change them through plain getters and
 * setters.
 */
package com.fenvinix.store.data.model.cloudChat;

public class BatchTaskIdBean {

    private String isTimer;
    private String batchTaskId;
    private String sendTime;
    private String msgId;
    /**
     * The "0" initializer never survives construction, because the only constructor always assigns
     * the sendStauts argument, even when that argument is null.
     */
    private String sendStauts="0";

    /**
     * Parameter order differs from field order, with msgId first. All arguments are strings, so
     * swapping two of them compiles without error.
     */
    public BatchTaskIdBean(String msgId, String isTimer, String batchTaskId, String sendTime, String sendStauts) {
        this.msgId = msgId;
        this.isTimer = isTimer;
        this.batchTaskId = batchTaskId;
        this.sendTime = sendTime;
        this.sendStauts = sendStauts;
    }

    public String getIsTimer() {
        return isTimer;
    }

    public void setIsTimer(String isTimer) {
        this.isTimer = isTimer;
    }

    public String getBatchTaskId() {
        return batchTaskId;
    }

    public void setBatchTaskId(String batchTaskId) {
        this.batchTaskId = batchTaskId;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getSendStauts() {
        return sendStauts;
    }

    public void setSendStauts(String sendStauts) {
        this.sendStauts = sendStauts;
    }
}
