/*
 * Pairs a store list result with a cash query result so both travel as one value, which is the
 * form the cash query View's showCommonCategory callback receives. The constructor sets both
 * fields, and setters can replace them. The class also inherits whatever SuccessCommonBean
 * defines.
 */
package com.fenvinix.store.query.cashQuery;

import com.fenvinix.base.entity.CashQueryDataBean;
import com.fenvinix.base.entity.SuccessCommonBean;
import com.fenvinix.base.entity.salequery.StoreDataBean;

public class CommonCategoryCashZipBean extends SuccessCommonBean {
    private StoreDataBean storeDataBean;
    private CashQueryDataBean cashQueryDataBean;

    public CommonCategoryCashZipBean(StoreDataBean storeDataBean, CashQueryDataBean cashQueryDataBean) {
        this.storeDataBean = storeDataBean;
        this.cashQueryDataBean = cashQueryDataBean;
    }

    public StoreDataBean getStoreDataBean() {
        return storeDataBean;
    }

    public void setStoreDataBean(StoreDataBean storeDataBean) {
        this.storeDataBean = storeDataBean;
    }

    public CashQueryDataBean getCashQueryDataBean() {
        return cashQueryDataBean;
    }

    public void setCashQueryDataBean(CashQueryDataBean cashQueryDataBean) {
        this.cashQueryDataBean = cashQueryDataBean;
    }
}
