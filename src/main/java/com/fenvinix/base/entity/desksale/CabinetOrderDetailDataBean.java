/*
 * Same shape as the order wrapper, but data holds one CabinetOrderDetailBean; it is null until
 * setData runs.
 */
package com.fenvinix.base.entity.desksale;

import com.elmeren.engine.data.model.CommonBean;

public class CabinetOrderDetailDataBean extends CommonBean {
    private CabinetOrderDetailBean data;

    public CabinetOrderDetailBean getData() {
        return data;
    }

    public void setData(CabinetOrderDetailBean data) {
        this.data = data;
    }
}
