/*
 * Caches stock-check orders as LitePal rows with their store name and area. LitePal builds its
 * columns from the private fields, so the select flag is stored with each row too.
 */
package com.fenvinix.store.data.model.stockCheck;

import org.litepal.crud.LitePalSupport;

/**
 * 盘点单号: an open stock-check order, cached in the local database; select marks the picked one.
 */
public class StockOrderNoBean extends LitePalSupport {
    private String orderNo;
    private String storeName;
    private String area;
    /**
     * Defaults to false, so an order created or loaded without a call to setSelect is not the
     * picked one. Nothing here stops two rows from both being selected.
     */
    private boolean select;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
