/*
 * Holds the fields of a chat goods card: barcode, image, goods name, an actual price, a flag price
 * and a list of extra lines. It is a plain mutable bean with getters and setters. Every field
 * starts null until it is set, so code that reads a card built from partial JSON must allow for
 * missing values.
 */
package com.fenvinix.store.cloudChat.bean;

import java.util.List;

/**
 * A goods card sent in the chat: the message content is this bean as JSON.
 */
public class ChatGoods {

    private String barcode;
    private String image;
    private String goodsName;
    /**
     * actualPrice and flagPrice are strings, so they hold whatever text was sent, and any
     * arithmetic needs parsing first.
     */
    private String actualPrice;
    private String flagPrice;
    /**
     * extra starts null rather than empty, so code that builds the card's lines must check it.
     */
    private List<ExtraBean> extra;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public String getFlagPrice() {
        return flagPrice;
    }

    public void setFlagPrice(String flagPrice) {
        this.flagPrice = flagPrice;
    }

    public List<ExtraBean> getExtra() {
        return extra;
    }

    public void setExtra(List<ExtraBean> extra) {
        this.extra = extra;
    }

    /**
     * One line of the card's extra information: "title：value unit".
     */
    public static class ExtraBean {
        /**
         * Each part is a nullable string set on its own; nothing here joins them into the shown
         * line.
         */
        private String title;
        private String value;
        private String unit;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
