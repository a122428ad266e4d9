/*
 * Gson model for a response whose data is a single customer service account with its nickname,
 * store count and store names.
 */
package com.fenvinix.store.chatSettings

import com.google.gson.annotations.SerializedName
import com.elmeren.engine.data.model.BaseEntity

class ServiceStoreListBean : BaseEntity<ServiceStoreListBean.DataBean>() {

    class DataBean {

        @SerializedName("account_id")
        var customerServiceId: String? = null

        @SerializedName("nick")
        var nickname: String? = null

        /**
         * The JSON key is the capitalised "StoreSize", and Gson matches keys case-sensitively.
         */
        @SerializedName("StoreSize")
        var storeCount: Int? = null

        @SerializedName("shopNameList")
        var storeList: List<String>? = null

    }

}
