/*
 * Wraps one ProductInfoBean as the data field of a CommonBean, reached through a plain getter and
 * setter.
 */
package com.fenvinix.store.data.model.product;

import com.elmeren.engine.data.model.CommonBean;

public class ProductInfoDataBean extends CommonBean {
    private ProductInfoBean data;

    public ProductInfoBean getData() {
        return data;
    }

    public void setData(ProductInfoBean data) {
        this.data = data;
    }
}
