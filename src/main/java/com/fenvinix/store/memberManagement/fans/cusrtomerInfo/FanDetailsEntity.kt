/*
 * Gathers the fields of a fan-profile update. Gson writes them under the server's key names, so
 * the Kotlin names can change without changing the request.
 */
package com.fenvinix.store.memberManagement.fans.cusrtomerInfo

import com.google.gson.annotations.SerializedName

/**
 * 修改粉丝资料的请求参数，键名与粉丝详情（FanDetailsBean.Bean）一致
 */
class FanDetailsEntity {
    /**
     * The key wxFanNo is what the server receives, not id.
     */
    @SerializedName("wxFanNo")
    var id: String? = null

    @SerializedName("nickName")
    var nickname: String? = null
    var remarkName: String? = null
    var sex: String? = null

    // yyyy-MM-dd
    var birthday: String? = null

    @SerializedName("mobile")
    var phone: String? = null
    var address: String? = null
    var manager: String? = null
    var salerId: String? = null
}
