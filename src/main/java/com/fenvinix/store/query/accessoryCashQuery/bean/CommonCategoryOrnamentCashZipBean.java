/*
 * Pairs a store list result with a cash query result in one object. The constructor sets both
 * fields, and the setters can replace either one later. Because it extends SuccessCommonBean, it
 * also carries whatever that base class defines.
 */
package com.fenvinix.store.query.accessoryCashQuery.bean;

import com.fenvinix.base.entity.CashQueryDataBean;
import com.fenvinix.base.entity.SuccessCommonBean;
import com.fenvinix.base.entity.desksale.StringListDataBean;

public class CommonCategoryOrnamentCashZipBean extends SuccessCommonBean {

    private StringListDataBean stores;
    private CashQueryDataBean cashQueryDataBean;

    /**
     * Neither argument is checked, so either field may start out null.
     */
    public CommonCategoryOrnamentCashZipBean(StringListDataBean stores, CashQueryDataBean cashQueryDataBean) {
        this.stores = stores;
        this.cashQueryDataBean = cashQueryDataBean;
    }

    public StringListDataBean getStores() {
        return stores;
    }

    public void setStores(StringListDataBean stores) {
        this.stores = stores;
    }

    public CashQueryDataBean getCashQueryDataBean() {
        return cashQueryDataBean;
    }

    public void setCashQueryDataBean(CashQueryDataBean cashQueryDataBean) {
        this.cashQueryDataBean = cashQueryDataBean;
    }
}
