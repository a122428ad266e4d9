/*
 * Supplies the search model's data by forwarding to MemberManagementApiService: tags come straight
 * from the API, guides through ModelUtils. The class is open, so screens can extend it with their
 * own requests.
 */
package com.fenvinix.store.memberManagement.baseAdvancedSearch

import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.memberList.bean.GuideListDataBean
import com.fenvinix.store.memberManagement.memberList.bean.MemberTagListDataBean
import com.fenvinix.store.query.salesQuery.ModelUtils

const val REQUEST_PARAM_SALER_ID = "salerId"
const val JEWELRY_CATEGORIES_TYPE_BIG = "002"
const val JEWELRY_CATEGORIES_TYPE_SMALL = "CTYPE"

open class BaseAdvancedSearchModel(private val api: MemberManagementApiService) :
    BaseAdvancedSearchContract.Model{
    override suspend fun requestTags(): MemberTagListDataBean = api.requestMemberTags()

    override suspend fun requestGuideList(): GuideListDataBean{
        // The saler id is read from ModelUtils.salerId each time this is called, not stored here.
        return ModelUtils.requestGuideList(api, ModelUtils.salerId)
    }

}
