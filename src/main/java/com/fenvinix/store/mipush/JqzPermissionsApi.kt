/*
 * Declares the Retrofit endpoint that posts a token request body and returns the function
 * permissions.
 */
package com.fenvinix.store.mipush

import com.fenvinix.base.entity.home.PermissionEntity

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface JqzPermissionsApi {

    /**
     * Returns a Call, so callers must enqueue, execute or await it.
     */
    @POST("jop-wx-web/otherPermission/getOtherPermissions2")
    fun getFunctionPermissions(@Body requestBody: RequestBody): Call<PermissionEntity>


}
