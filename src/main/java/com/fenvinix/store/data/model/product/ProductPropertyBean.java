/*
 * Holds one title and content text pair describing a single product property.
 */
package com.fenvinix.store.data.model.product;

public class ProductPropertyBean {
    private String propertyTitle;
    private String propertyContent;

    /**
     * There is no no-argument constructor, so both values must be supplied here; the setters can
     * change either part later.
     */
    public ProductPropertyBean(String propertyTitle, String propertyContent) {
        this.propertyTitle = propertyTitle;
        this.propertyContent = propertyContent;
    }

    public String getPropertyTitle() {
        return propertyTitle;
    }

    public void setPropertyTitle(String propertyTitle) {
        this.propertyTitle = propertyTitle;
    }

    public String getPropertyContent() {
        return propertyContent;
    }

    public void setPropertyContent(String propertyContent) {
        this.propertyContent = propertyContent;
    }
}
