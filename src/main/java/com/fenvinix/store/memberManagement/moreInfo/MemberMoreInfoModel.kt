/*
 * Supplies address data for the more-info screen by passing the injected API service to the shared
 * ModelUtils address request. Any other base-address model members must come from interface
 * defaults.
 */
package com.fenvinix.store.memberManagement.moreInfo

import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.memberList.bean.MemberAddressDataBean
import com.fenvinix.store.query.salesQuery.ModelUtils

class MemberMoreInfoModel(private val api: MemberManagementApiService) :
    MemberMoreInfoContract.Model {
    override suspend fun requestProvincesAndCities(): MemberAddressDataBean {
        return ModelUtils.requestAddressList(api)
    }

}
