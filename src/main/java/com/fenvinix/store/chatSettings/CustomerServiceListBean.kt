/*
 * Gson model for a list response whose data is an array of customer service entries, each mapping
 * a staff member's number, avatar, nickname, online flag and store name.
 */
package com.fenvinix.store.chatSettings

import com.google.gson.annotations.SerializedName
import com.elmeren.engine.data.model.BaseEntity

class CustomerServiceListBean : BaseEntity<List<CustomerServiceListBean.DataBean>>() {

    class DataBean {

        @SerializedName("kfNum")
        var workNumber: String? = null

        @SerializedName("kfHeadimgurl")
        var avatar: String? = null

        @SerializedName("nick")
        var nickname: String? = null

        @SerializedName("isOnlineUser")
        var isOnline: String? = null

        @SerializedName("shopName")
        var storeName: String? = null

        /**
         * With no annotation, Gson matches the JSON key createTime by the field name.
         */
        var createTime: Long? = null

    }
}
