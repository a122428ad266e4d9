/*
 * Stores scanned products as LitePal rows. LitePal builds the table from these private fields, so
 * adding, removing or renaming a field changes the stored columns.
 */
package com.fenvinix.store.data.model.product;

import org.litepal.crud.LitePalSupport;

/**
 * 扫码历史: a scanned product, kept in the local database per phone; date is the scan time in milliseconds.
 */
public class ProductSanHistoryBean extends LitePalSupport {
    private String barCode;
    private String title;
    private String imageUrl;
    /**
     * Milliseconds held as text, so sorting by this field compares strings, and "999" sorts after
     * "1000". Parse the value to a long before ordering or comparing.
     */
    private String date;
    private String phone;

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
