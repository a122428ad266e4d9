/*
 * Plain holder for one follow-up record of a customer, with fourteen String fields and a getter
 * and setter for each. It has no constructor besides the default one, so every field starts as
 * null until set. It also does not override equals or hashCode, so two records with the same
 * values still compare as different objects.
 */
package com.fenvinix.store.data.model.customerData;

/**
 * 客户详情 跟进记录
 */
public class FollowDetailBean {

    private String creator;
    private String nyr;
    private String clueState;
    private String source;
    private String clueId;
    private String content;
    private String way;
    /**
     * Time fields such as followTime and creatTime, along with weekDay, are kept as raw strings.
     * Any parsing, formatting or sorting by time happens outside this class and must allow for
     * null.
     */
    private String followTime;
    private String clueName;
    private String creatTime;
    private String person;
    private String weekDay;
    private String clueNum;
    /**
     * tellPersonId, like clueId, is a string identifier. Comparisons between records should use
     * equals on these values, since they are never interned here.
     */
    private String tellPersonId;

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getNyr() {
        return nyr;
    }

    public void setNyr(String nyr) {
        this.nyr = nyr;
    }

    public String getClueState() {
        return clueState;
    }

    public void setClueState(String clueState) {
        this.clueState = clueState;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getClueId() {
        return clueId;
    }

    public void setClueId(String clueId) {
        this.clueId = clueId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public String getFollowTime() {
        return followTime;
    }

    public void setFollowTime(String followTime) {
        this.followTime = followTime;
    }

    public String getClueName() {
        return clueName;
    }

    public void setClueName(String clueName) {
        this.clueName = clueName;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public String getClueNum() {
        return clueNum;
    }

    public void setClueNum(String clueNum) {
        this.clueNum = clueNum;
    }

    public String getTellPersonId() {
        return tellPersonId;
    }

    public void setTellPersonId(String tellPersonId) {
        this.tellPersonId = tellPersonId;
    }
}
