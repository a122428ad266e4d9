/*
 * Holds one follow-up record for Gson, where several Kotlin property names differ from their JSON
 * keys, so changing a @SerializedName value changes the wire format while renaming the property
 * does not.
 */
package com.fenvinix.store.memberManagement.followUpDetails.bean

import com.google.gson.annotations.SerializedName

class AddedFollowUpRecordEntity {

    var id: String? = null
    @SerializedName("customerId")
    var memberId: String? = null
    // 跟进阶段
    var progress: String? = null
    /**
     * A list here, while the list item bean holds photos as one string.
     */
    var photos: MutableList<String>? = null

    @SerializedName("remark")
    var abstract: String? = null
    @SerializedName("mode")
    var type: String? = null
    @SerializedName("followUptime")
    var time: String? = null
    @SerializedName("shopowner")
    var manager: String? = null
    @SerializedName("createBy")
    var jopName: String? = null

    /**
     * The annotation repeats the property name, so renaming the property keeps the JSON key.
     */
    @SerializedName("clerkId")
    var clerkId: String? = null //跟进人ID

}
