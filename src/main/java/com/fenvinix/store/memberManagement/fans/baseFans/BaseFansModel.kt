/*
 * Base fans model that subclasses extend to inherit the API service and the permission lookup.
 */
package com.fenvinix.store.memberManagement.fans.baseFans

import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.fans.baseFanList.FansPermissionsBean
import com.fenvinix.store.query.salesQuery.ModelUtils

open class BaseFansModel(val api: MemberManagementApiService) : BaseFansContract.Model {
    /**
     * The getter reads ModelUtils on every access, so no value is cached here.
     */
    override val fansPermissions: FansPermissionsBean.Bean?
        get() = ModelUtils.fansPermissions
}
