/*
 * Carries a list of OnlineStockCheckBarCodeBean as the data field of a CommonBean; the getter
 * hands back the stored list itself, so changes made by a caller show through.
 */
package com.fenvinix.store.data.model.stockCheck;

import com.elmeren.engine.data.model.CommonBean;

import java.util.List;

/**
 * ================================================
 * description:在线盘点--返回实体
 */
public class OnlineStockCheckBarCodeDataBean extends CommonBean {
    private List<OnlineStockCheckBarCodeBean> data;
    public List<OnlineStockCheckBarCodeBean> getData() {
        return data;
    }

    public void setData(List<OnlineStockCheckBarCodeBean> data) {
        this.data = data;
    }
}
