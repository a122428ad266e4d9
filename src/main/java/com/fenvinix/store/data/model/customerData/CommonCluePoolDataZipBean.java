/*
 * Combines four results into one SuccessCommonBean: a string list, screening clue data, jump
 * account data and the pool list. Code that waits for all four can then handle them as one object.
 * Nothing here checks the parts for null, and setters allow any part to be replaced after
 * construction.
 */
package com.fenvinix.store.data.model.customerData;

import com.fenvinix.base.entity.SuccessCommonBean;
import com.fenvinix.base.entity.desksale.StringListDataBean;

/**
 * @function: 公共的 公共数据池
 */

public class CommonCluePoolDataZipBean extends SuccessCommonBean {
    private  StringListDataBean stringListDataBean;
    private  CustomerDataScreenClueDataBean customerDataScreenClueDataBean;
    private  CustomerDataJmpAccountDataBean customerDataJmpAccountDataBean;
    private  CustomerPoolListDataBean customerPoolListDataBean;

    /**
     * The string list comes first and the pool list last. The four parameters have different
     * types, so the compiler catches any misordering.
     */
    public CommonCluePoolDataZipBean( StringListDataBean stringListDataBean,
            CustomerDataScreenClueDataBean customerDataScreenClueDataBean, CustomerDataJmpAccountDataBean customerDataJmpAccountDataBean, CustomerPoolListDataBean customerPoolListDataBean) {
        this.stringListDataBean=stringListDataBean;
        this.customerDataScreenClueDataBean=customerDataScreenClueDataBean;
        this.customerDataJmpAccountDataBean=customerDataJmpAccountDataBean;
        this.customerPoolListDataBean=customerPoolListDataBean;
    }

    public CustomerDataScreenClueDataBean getCustomerDataScreenClueDataBean() {
        return customerDataScreenClueDataBean;
    }

    public void setCustomerDataScreenClueDataBean(CustomerDataScreenClueDataBean customerDataScreenClueDataBean) {
        this.customerDataScreenClueDataBean = customerDataScreenClueDataBean;
    }

    public CustomerPoolListDataBean getCustomerPoolListDataBean() {
        return customerPoolListDataBean;
    }

    public void setCustomerPoolListDataBean(CustomerPoolListDataBean customerPoolListDataBean) {
        this.customerPoolListDataBean = customerPoolListDataBean;
    }

    public CustomerDataJmpAccountDataBean getCustomerDataJmpAccountDataBean() {
        return customerDataJmpAccountDataBean;
    }

    public void setCustomerDataJmpAccountDataBean(CustomerDataJmpAccountDataBean customerDataJmpAccountDataBean) {
        this.customerDataJmpAccountDataBean = customerDataJmpAccountDataBean;
    }

    public StringListDataBean getStringListDataBean() {
        return stringListDataBean;
    }

    public void setStringListDataBean(StringListDataBean stringListDataBean) {
        this.stringListDataBean = stringListDataBean;
    }
}
