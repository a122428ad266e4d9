/*
 * Bundles three beans into one SuccessCommonBean subtype, copying each non-null constructor
 * argument into a reassignable property of the same name.
 */
package com.fenvinix.store.data.model.customerData

import com.fenvinix.base.entity.SuccessCommonBean

class CommonClueListDataZipBean(
    customerDataScreenClueDataBean: CustomerDataScreenClueDataBean,
    customerDataJmpAccountDataBean: CustomerDataJmpAccountDataBean,
    customerDataClueListDataBean: CustomerDataClueListDataBean
) : SuccessCommonBean() {
    /**
     * These properties are non-null, so any replacement must also be non-null.
     */
    var customerDataScreenClueDataBean: CustomerDataScreenClueDataBean = customerDataScreenClueDataBean
    var customerDataJmpAccountDataBean: CustomerDataJmpAccountDataBean = customerDataJmpAccountDataBean
    var customerDataClueListDataBean: CustomerDataClueListDataBean = customerDataClueListDataBean
}
