/*
 * Maps a template message to and from JSON with Gson under readable Kotlin names. The constructor
 * has no defaults, so every argument must be passed.
 */
package com.fenvinix.store.cloudChat.bean

import com.google.gson.annotations.SerializedName

data class WxChatTemplateBean(

        var contentType: String?,
        @SerializedName(value = "first")
        var header: String?,
        var good: String?,
        @SerializedName(value = "keyword1")
        var serviceName: String?,
        @SerializedName(value = "keyword2")
        var serviceProcess: String?,
        var name: String?,
        @SerializedName(value = "remark")
        var footer: String?,
        var source: String?,
        var type: String?,
        var url: String?
)
