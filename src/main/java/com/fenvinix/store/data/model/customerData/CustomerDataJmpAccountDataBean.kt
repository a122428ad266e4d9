/*
 * Wraps a single nullable CustomerDataJmpAccountBean as this CommonBean's data.
 */
package com.fenvinix.store.data.model.customerData

import com.elmeren.engine.data.model.CommonBean

class CustomerDataJmpAccountDataBean : CommonBean() {
   var data:CustomerDataJmpAccountBean? = null
}
