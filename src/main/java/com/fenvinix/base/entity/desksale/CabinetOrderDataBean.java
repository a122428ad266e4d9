/*
 * Pairs whatever CommonBean carries with a single CabinetOrderBean in data, which stays null until
 * setData is called.
 */
package com.fenvinix.base.entity.desksale;

import com.elmeren.engine.data.model.CommonBean;

public class CabinetOrderDataBean extends CommonBean {
    private CabinetOrderBean data;

    public CabinetOrderBean getData() {
        return data;
    }

    public void setData(CabinetOrderBean data) {
        this.data = data;
    }
}
