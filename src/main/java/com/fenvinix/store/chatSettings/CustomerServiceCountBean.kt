package com.fenvinix.store.chatSettings

import com.google.gson.annotations.SerializedName
import com.elmeren.engine.data.model.BaseEntity

class CustomerServiceCountBean : BaseEntity<CustomerServiceCountBean.DataBean>() {

    class DataBean {

        /**
         * Expects the key storeSize with a lower-case s; ServiceStoreListBean uses StoreSize.
         */
        @SerializedName("storeSize")
        var storeCount: Int? = null

        // Raw JSON value; may arrive as a number or a numeric string
        @SerializedName("services")
        var customerServiceCount: Any? = null

    }
}
