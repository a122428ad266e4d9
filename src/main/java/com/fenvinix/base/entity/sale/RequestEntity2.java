/*
 * Holds customer and context details plus two scores, all as strings. RequestEntity.copy reads
 * this data through its getters to fill an order header's customer fields, and the scores are not
 * part of that copy.
 */
package com.fenvinix.base.entity.sale;

import java.io.Serializable;

/**
 * The fields are package-private, so classes in the same package can read them directly as well as
 * through the getters.
 */
public class RequestEntity2 implements Serializable {
    String shopName = "";
    String cabinetGroup = "";
    String vipCard = "";
    String customerName = "";
    String secondaryCustomer = "";
    String team = "";
    String salesMan = "";
    /**
     * createTime starts as a fixed epoch-style timestamp string rather than empty, so a copy into
     * RequestEntity carries that value unless a setter changed it. The two scores start as "0".
     */
    String createTime = "1970-01-01 00:00:00";
    String totalScore = "0";
    String ableScore = "0";

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getAbleScore() {
        return ableScore;
    }

    public void setAbleScore(String ableScore) {
        this.ableScore = ableScore;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getCabinetGroup() {
        return cabinetGroup;
    }

    public void setCabinetGroup(String cabinetGroup) {
        this.cabinetGroup = cabinetGroup;
    }

    public String getVipCard() {
        return vipCard;
    }

    public void setVipCard(String vipCard) {
        this.vipCard = vipCard;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getSecondaryCustomer() {
        return secondaryCustomer;
    }

    public void setSecondaryCustomer(String secondaryCustomer) {
        this.secondaryCustomer = secondaryCustomer;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getSalesMan() {
        return salesMan;
    }

    public void setSalesMan(String salesMan) {
        this.salesMan = salesMan;
    }

}
