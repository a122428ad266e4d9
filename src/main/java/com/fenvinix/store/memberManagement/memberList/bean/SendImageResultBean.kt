/*
 * Response to a batch image and text send whose payload holds three nullable Int values.
 */
package com.fenvinix.store.memberManagement.memberList.bean

import com.google.gson.annotations.SerializedName
import com.elmeren.engine.data.model.BaseEntity

/**
 * @desc 批量发送图文返回信息
 */
class SendImageResultBean : BaseEntity<SendImageResultBean.DataBean>() {
    class DataBean {
        /**
         * Gson maps the JSON key count here.
         */
        @SerializedName("count")
        var recordCount: Int? = null
        var memberCount: Int? = null
        var messageId: Int? = null
    }
}
