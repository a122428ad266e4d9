/*
 * Declares one bodiless POST request that returns the template list as a Retrofit Call.
 */
package com.fenvinix.store.memberManagement.baseSendWechatMessage.chooseForward

import com.fenvinix.store.memberManagement.sendWechatMessage.TemplateListDataBean

import retrofit2.Call
import retrofit2.http.POST

interface ChooseForwardApi {

    @POST("app/commonApi/wxTemplateList")
    fun requestTemplateList(): Call<TemplateListDataBean>

}
