/*
 * Pairs a typed ClueDetailBean with follow-up details kept as a raw Gson JsonObject.
 */
package com.fenvinix.store.data.model.customerData

import com.google.gson.JsonObject
import com.elmeren.engine.data.model.CommonBean

class CustomerDataDetailDataBean : CommonBean(){

    var data:DataBean? = null
    class DataBean {
       var   clueDetail:ClueDetailBean? = null
       var   followDetail:JsonObject? = null
    }

}
