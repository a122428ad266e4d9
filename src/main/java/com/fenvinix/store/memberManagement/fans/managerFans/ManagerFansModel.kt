/*
 * Manager fans model that adds nothing to BaseFansModel beyond joining the manager contract.
 */
package com.fenvinix.store.memberManagement.fans.managerFans

import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.fans.baseFans.BaseFansModel

class ManagerFansModel(api: MemberManagementApiService) : BaseFansModel(api),
    ManagerFansContract.Model {


}
