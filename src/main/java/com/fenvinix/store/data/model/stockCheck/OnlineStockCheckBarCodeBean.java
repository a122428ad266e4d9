/*
 * Keeps an online stock-check barcode as a LitePal row, together with the phone and order it
 * belongs to, its check status and an explanation. LitePal derives the table columns from these
 * private fields.
 */
package com.fenvinix.store.data.model.stockCheck;

import org.litepal.crud.LitePalSupport;

/**
 * 在线盘点的一个条码, also kept in the local database per phone and order until uploaded. stockCheckStatus: 0 not yet checked, 1 checked, 2 added by a scan (盘盈).
 */
public class OnlineStockCheckBarCodeBean extends LitePalSupport {
    /**
     * LitePal uses a field named id as the row id, so this value comes from the database after a
     * save or a query, not from the barcode.
     */
    private long id;
    private String barCode;
    private String phone;
    private String orderNo;
    /**
     * A plain int, so a new bean starts at 0, the same value as not yet checked. Any other int is
     * stored unchanged.
     */
    private int stockCheckStatus;
    private String stockExplain;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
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
