/*
 * Serves the fan filter screen's data. Source options come from the fan API with switchThread
 * applied. The search parameters are written as JSON through SPUtils under
 * SP_KEY_FAN_SEARCH_PARAMS, and saveSearchParams and getSearchParams share that key, so a read
 * returns what was last written.
 */
package com.fenvinix.store.memberManagement.fans.sift

import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJson
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.store.data.remote.FansApiService
import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.baseAdvancedSearch.BaseAdvancedSearchModel
import com.fenvinix.store.memberManagement.fans.baseFanList.FansListRequestEntity

import io.reactivex.Observable

/**
 * api is passed to BaseAdvancedSearchModel, while fanApi is used here only for the source list.
 */
class FansSiftModel(private val api: MemberManagementApiService,
                    private val fanApi: FansApiService) : BaseAdvancedSearchModel(api),
        FansSiftContract.Model {
    override fun requestSourceList(): Observable<StringListDataBean> {
        return fanApi.requestSourceList().switchThread()
    }

    override fun saveSearchParams(searchParams: FansListRequestEntity?) {
        // A null argument is still passed through toJson and written under the key.
        SPUtils.putString(AppContextUtils.getContext(), SP_KEY_FAN_SEARCH_PARAMS, searchParams.toJson())
    }

    override fun getSearchParams(): String?{
        // Defaults to null when no value is stored under the key.
        return SPUtils.getString(SP_KEY_FAN_SEARCH_PARAMS,null)
    }

}
