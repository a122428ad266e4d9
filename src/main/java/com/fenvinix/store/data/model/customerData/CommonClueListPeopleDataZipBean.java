/*
 * Holds three related results side by side: screening clue data, jump account data and the clue
 * list itself. Unlike the other zip beans here, it does not extend SuccessCommonBean, so it cannot
 * be passed where that base type is required. Each part can be replaced later through its setter,
 * and any part may be null.
 */
package com.fenvinix.store.data.model.customerData;

/**
 * @function: 公共的zipBean
 */

public class CommonClueListPeopleDataZipBean {

    private CustomerDataScreenClueDataBean customerDataScreenClueDataBean;
    private CustomerDataJmpAccountDataBean customerDataJmpAccountDataBean;
    private CustomerDataClueListDataBean customerDataClueListDataBean;

    /**
     * The three parameters have distinct types, so an argument in the wrong position fails to
     * compile rather than landing in the wrong field.
     */
    public CommonClueListPeopleDataZipBean( CustomerDataScreenClueDataBean customerDataScreenClueDataBean,
                                            CustomerDataJmpAccountDataBean customerDataJmpAccountDataBean,
                                            CustomerDataClueListDataBean customerDataClueListDataBean) {
        this.customerDataScreenClueDataBean = customerDataScreenClueDataBean;
        this.customerDataJmpAccountDataBean = customerDataJmpAccountDataBean;
        this.customerDataClueListDataBean = customerDataClueListDataBean;
    }

    public CustomerDataScreenClueDataBean getCustomerDataScreenClueDataBean() {
        return customerDataScreenClueDataBean;
    }

    public CustomerDataJmpAccountDataBean getCustomerDataJmpAccountDataBean() {
        return customerDataJmpAccountDataBean;
    }

    public CustomerDataClueListDataBean getCustomerDataClueListDataBean() {
        return customerDataClueListDataBean;
    }

    public void setCustomerDataScreenClueDataBean(CustomerDataScreenClueDataBean customerDataScreenClueDataBean) {
        this.customerDataScreenClueDataBean = customerDataScreenClueDataBean;
    }

    public void setCustomerDataJmpAccountDataBean(CustomerDataJmpAccountDataBean customerDataJmpAccountDataBean) {
        this.customerDataJmpAccountDataBean = customerDataJmpAccountDataBean;
    }

    public void setCustomerDataClueListDataBean(CustomerDataClueListDataBean customerDataClueListDataBean) {
        this.customerDataClueListDataBean = customerDataClueListDataBean;
    }
}
