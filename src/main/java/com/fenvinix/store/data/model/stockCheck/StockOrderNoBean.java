package com.fenvinix.store.data.model.stockCheck;

import org.litepal.crud.LitePalSupport;

/**
 * description:门店盘点单号
 */
public class StockOrderNoBean extends LitePalSupport {
    private String orderNo;
    private String storeName;
    /**
     * 盘点范围
     */
    private String area;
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
