/*
 * Base model for allocate-guide screens; salerId is read from shared preferences on every access,
 * so it always reflects the stored value.
 */
package com.fenvinix.store.memberManagement.baseAllocateGuide

import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.store.data.remote.MemberManagementApiService

open class BaseAllocateGuideModel(private val api : MemberManagementApiService) : BaseAllocateGuideContract.Model {
    val salerId : String
        get() = SPUtils.getString(AppContextUtils.context, "salerID", "")
}
