/*
 * Adds the fields of one list entry to RefundRequest.MyEntity: identifiers, dates, confirmation
 * details and a location as strings, plus a count and two weights. No serialVersionUID is
 * declared, so Java serialization derives one from the class's shape, and field changes alter it.
 */
package com.fenvinix.base.entity;

import com.fenvinix.base.entity.jewelry.refund.RefundRequest;
import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 退货/接货单列表的一项
 */
public class JewelryListEntity extends RefundRequest.MyEntity implements Serializable {
    /**
     * All string fields are null when never set. The dates stay as text and are parsed nowhere
     * here, so their format is whatever was set.
     */
    private String id;
    private String orderNo;
    private String purchaseDate;
    private String confirmStatu;
    private String confirmer;
    private String confirmDate;
    private String storeLocation;
    private String refundTime;
    private String jmpId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getConfirmStatu() {
        return confirmStatu;
    }

    public void setConfirmStatu(String confirmStatu) {
        this.confirmStatu = confirmStatu;
    }

    public String getConfirmer() {
        return confirmer;
    }

    public void setConfirmer(String confirmer) {
        this.confirmer = confirmer;
    }

    public String getConfirmDate() {
        return confirmDate;
    }

    public void setConfirmDate(String confirmDate) {
        this.confirmDate = confirmDate;
    }

    public String getStoreLocation() {
        return storeLocation;
    }

    public void setStoreLocation(String storeLocation) {
        this.storeLocation = storeLocation;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getJmpId() {
        return jmpId;
    }

    public void setJmpId(String jmpId) {
        this.jmpId = jmpId;
    }
    /**
     * A primitive int, 0 when never set.
     */
    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
    /**
     * netGoldWeight is an exact BigDecimal that may be null, while totalWeight is a primitive
     * double that reads 0.0 when unset. Combining them needs a conversion such as
     * BigDecimal.valueOf(totalWeight).
     */
    private BigDecimal netGoldWeight;
    private double totalWeight;
    private String cabGroup;

    public String getCabGroup() {
        return cabGroup;
    }

    public void setCabGroup(String cabGroup) {
        this.cabGroup = cabGroup;
    }

    public BigDecimal getNetGoldWeight() {
        return netGoldWeight;
    }

    public void setNetGoldWeight(BigDecimal netGoldWeight) {
        this.netGoldWeight = netGoldWeight;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(double totalWeight) {
        this.totalWeight = totalWeight;
    }
}
