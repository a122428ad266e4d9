/*
 * Wraps JqzPermissionsApi in a singleton so that coroutine callers can suspend for permissions.
 * init must run before any fetch.
 */
package com.fenvinix.store.mipush

import com.fenvinix.base.entity.home.PermissionEntity
import com.fenvinix.base.tools.JsonUtils
import com.fenvinix.store.data.remote.await

object JqzPermissionsRepository {

    private var isInitialized = false

    private lateinit var api: JqzPermissionsApi

    /**
     * Until this runs, the lateinit api makes getFunctionPermissions throw
     * UninitializedPropertyAccessException.
     */
    fun init(api: JqzPermissionsApi) {
        this.api = api
        isInitialized = true
    }

    suspend fun getFunctionPermissions(): PermissionEntity = api.getFunctionPermissions(JsonUtils.getTokenRequestBody()).await()

    /**
     * Returns this same object, so every caller shares the one api.
     */
    fun getInstance() = this
}
