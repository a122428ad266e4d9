/*
 * Holds a StoreManageDataBean and a TargetSaleAmountDataBean together in one SuccessCommonBean, so
 * both results travel as a single value. The constructor sets the two parts in one step, and each
 * setter replaces one part without touching the other.
 */
package com.fenvinix.store.data.model.home;

import com.fenvinix.base.entity.SuccessCommonBean;

public class CommonSaleDataBean extends SuccessCommonBean {
    private StoreManageDataBean storeManageDataBean;
    private TargetSaleAmountDataBean targetSaleAmountDataBean;

    /**
     * Neither argument is checked for null, so a missing part only shows up later as a null from
     * its getter.
     */
    public CommonSaleDataBean(StoreManageDataBean storeManageDataBean, TargetSaleAmountDataBean targetSaleAmountDataBean) {
        this.storeManageDataBean = storeManageDataBean;
        this.targetSaleAmountDataBean = targetSaleAmountDataBean;
    }

    public StoreManageDataBean getStoreManageDataBean() {
        return storeManageDataBean;
    }

    public void setStoreManageDataBean(StoreManageDataBean storeManageDataBean) {
        this.storeManageDataBean = storeManageDataBean;
    }

    public TargetSaleAmountDataBean getTargetSaleAmountDataBean() {
        return targetSaleAmountDataBean;
    }

    public void setTargetSaleAmountDataBean(TargetSaleAmountDataBean targetSaleAmountDataBean) {
        this.targetSaleAmountDataBean = targetSaleAmountDataBean;
    }
}
