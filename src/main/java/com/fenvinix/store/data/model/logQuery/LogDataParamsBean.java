/*
 * Plain holder for six text values used as log query request parameters, each read and written
 * through its own getter and setter. No constructor is declared, so Java's default no-argument one
 * builds an instance with all six fields null until the setters fill them.
 */
package com.fenvinix.store.data.model.logQuery;

/**
 * ================================================
 * description:日志查询请求参数
 */
public class LogDataParamsBean {
    private String logLargeType;
    private String logSmallType;
    /**
     * Kept as a String, so no date parsing or format check happens in this class.
     */
    private String time;
    private String detailOperation;
    private String explain;
    private String operator;

    public String getLogLargeType() {
        return logLargeType;
    }

    public void setLogLargeType(String logLargeType) {
        this.logLargeType = logLargeType;
    }

    public String getLogSmallType() {
        return logSmallType;
    }

    public void setLogSmallType(String logSmallType) {
        this.logSmallType = logSmallType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDetailOperation() {
        return detailOperation;
    }

    public void setDetailOperation(String detailOperation) {
        this.detailOperation = detailOperation;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
