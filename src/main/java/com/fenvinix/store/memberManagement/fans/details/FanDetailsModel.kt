/*
 * Details model holding a FansApiService while implementing no model members.
 */
package com.fenvinix.store.memberManagement.fans.details

import com.fenvinix.store.data.remote.FansApiService

class FanDetailsModel(private val api: FansApiService) : FanDetailsContract.Model {
}
