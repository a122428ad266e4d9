package com.fenvinix.store.data.model.stockCheck;

import org.litepal.crud.LitePalSupport;

/**
 * description:在线盘点单的条码（本地缓存，按手机号和盘点单号存取）
 */
public class OnlineStockCheckBarCodeBean extends LitePalSupport {
    private long id;
    private String barCode;
    private String orderNo;
    private String phone;
    /**
     * 0：未盘点  1：已盘点  2：本次扫描未上传
     */
    private int stockCheckStatus;
    private String stockExplain;

    public long getId() {
        return id;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getStockCheckStatus() {
        return stockCheckStatus;
    }

    public void setStockCheckStatus(int stockCheckStatus) {
        this.stockCheckStatus = stockCheckStatus;
    }

    public String getStockExplain() {
        return stockExplain;
    }

    public void setStockExplain(String stockExplain) {
        this.stockExplain = stockExplain;
    }
}
