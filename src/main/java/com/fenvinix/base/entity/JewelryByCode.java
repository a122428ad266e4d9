/*
 * Four string values for one lookup by code, each null until its setter runs; the getters and
 * setters add no checks.
 */
package com.fenvinix.base.entity;

/**
 * 退货扫码：按条码查询货品的请求
 */
public class JewelryByCode {
    /**
     * Stored as given, with no trimming or format check.
     */
    private String code;
    private String rejectGroup;
    private String shopName;
    private String storageLocation;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRejectGroup() {
        return rejectGroup;
    }

    public void setRejectGroup(String rejectGroup) {
        this.rejectGroup = rejectGroup;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getStorageLocation() {
        return storageLocation;
    }

    public void setStorageLocation(String storageLocation) {
        this.storageLocation = storageLocation;
    }
}
