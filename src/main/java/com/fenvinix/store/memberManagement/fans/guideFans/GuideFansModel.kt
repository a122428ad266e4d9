/*
 * Guide fans model that adds nothing to BaseFansModel and only joins the guide contract.
 */
package com.fenvinix.store.memberManagement.fans.guideFans

import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.fans.baseFans.BaseFansModel

class GuideFansModel(api: MemberManagementApiService) : BaseFansModel(api),
    GuideFansContract.Model {

}
