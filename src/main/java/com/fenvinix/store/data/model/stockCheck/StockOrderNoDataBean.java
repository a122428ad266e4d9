/*
 * Carries a list of StockOrderNoBean as the data field of a CommonBean, read and replaced through
 * a getter and setter that share the list reference.
 */
package com.fenvinix.store.data.model.stockCheck;

import com.elmeren.engine.data.model.CommonBean;

import java.util.List;

/**
 * ================================================
 * description:根据门店盘点订单号列表返回数据实体
 */
public class StockOrderNoDataBean extends CommonBean {
    private List<StockOrderNoBean> data;

    public List<StockOrderNoBean> getData() {
        return data;
    }

    public void setData(List<StockOrderNoBean> data) {
        this.data = data;
    }
}
