/*
 * Implements the search-result model as thin wrappers over FansApiService, where each request body
 * carries the signed-in clerk id from ModelUtils. The paged query is routed by the
 * FANS_SEARCH_TYPE constants to one of five endpoints. The collect and claim calls return
 * Observables passed through switchThread. The role flag and the permissions come from SPUtils
 * storage, and the permissions are parsed from stored JSON.
 */
package com.fenvinix.store.memberManagement.fans.searchResult

import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.Single
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.remote.FansApiService
import com.fenvinix.store.memberManagement.MemberManagementPermissionsDataBean
import com.fenvinix.store.memberManagement.baseVagueSearch.BaseVagueSearchModel
import com.fenvinix.store.memberManagement.fans.baseFanList.FanListBean
import com.fenvinix.store.memberManagement.fans.baseFanList.FanListPageBean
import com.fenvinix.store.memberManagement.fans.baseFanList.FansListRequestEntity
import com.fenvinix.store.memberManagement.memberList.bean.IntDataBean
import com.fenvinix.store.query.salesQuery.ModelUtils
import com.tencent.bugly.crashreport.CrashReport

import io.reactivex.Observable

/** 店长端查询门店粉丝 */
const val FANS_SEARCH_TYPE_MANAGER_STORE = 1
/** 店长端查询公海粉丝 */
const val FANS_SEARCH_TYPE_MANAGER_PUBLIC = 2
/** 导购查询我的粉丝 */
const val FANS_SEARCH_TYPE_GUIDE_MINE = 3
/** 导购查询门店粉丝 */
const val FANS_SEARCH_TYPE_GUIDE_STORE = 4
/** 导购查询公海粉丝 */
const val FANS_SEARCH_TYPE_GUIDE_PUBLIC = 5

/**
 * No endpoint matches this value; the presenter separately guards against the raw -1 that it reads
 * as the intent default.
 */
const val FANS_SEARCH_TYPE_ILLEGAL = -1

class FanVagueSearchModel(private val api: FansApiService)
                    : BaseVagueSearchModel(),
                      FanVagueSearchContract.Model
{


    // Message-based lookup that sends msgId with the clerk id and returns the unpaged FanListBean.
    override suspend fun requestFans(messageId: String): FanListBean {
        return api.requestFans(mutableMapOf<String, Any>().apply {
            put("msgId", messageId)
            put("clerkId", ModelUtils.getSalerId())
        }.toJsonBody())
    }

    override suspend fun requestFans(queryParams: FansListRequestEntity, searchType: Int): FanListPageBean {
        // Mutates the caller's entity: when data is present, its salerId is replaced by the
        // current clerk before an endpoint is chosen, and a null data is sent unchanged.
        queryParams.data?.salerId = ModelUtils.getSalerId()

        return when(searchType) {
            FANS_SEARCH_TYPE_MANAGER_STORE -> {
                api.requestManagerStoreFans(queryParams.toJsonBody())
            }
            FANS_SEARCH_TYPE_MANAGER_PUBLIC -> {
                api.requestManagerPublicFans(queryParams.toJsonBody())
            }
            FANS_SEARCH_TYPE_GUIDE_MINE -> {
                api.requestGuideMyFans(queryParams.toJsonBody())
            }
            FANS_SEARCH_TYPE_GUIDE_STORE -> {
                api.requestGuideStoreFans(queryParams.toJsonBody())
            }
            FANS_SEARCH_TYPE_GUIDE_PUBLIC -> {
                api.requestGuidePublicFans(queryParams.toJsonBody())
            }
            else -> {
                // Unknown types make no network call and return a fresh page that holds only an
                // error message, instead of throwing.
                FanListPageBean().apply {
                    msg = "查询类型有误，请重新确认"
                }
            }
        }
    }

    /** 取消收藏 */
    override fun requestCancelCollect(collectId: String): Observable<CommonBean> {
        // Cancelling is keyed by the collect record id, not by the fan number.
        return api.requestCancelCollect(mutableMapOf<String, Any>().apply {
            put("clerkId", ModelUtils.getSalerId())
            put("collectId", collectId)
        }.toJsonBody())
                .switchThread()
    }

    /** 粉丝收藏 */
    override fun requestCollect(fanId: String): Observable<IntDataBean> {
        // Collecting is keyed by the fan number sent as wxFanNo.
        return api.requestCollect(mutableMapOf<String, Any>().apply {
            put("clerkId", ModelUtils.getSalerId())
            put("wxFanNo", fanId)
        }.toJsonBody())
                .switchThread()
    }

    override fun getIsManager(): Boolean {
        // Both presenters branch on this stored role flag.
        return SPUtils.isManager()
    }

    /**
     * 领取公海粉丝
     */
    override fun requestGetFan(id: String): Observable<CommonBean> {
        return api.requestGetPublicFan(mutableMapOf<String, Any>().apply {
            put("wxFanNo", id)
            put("clerkId", ModelUtils.getSalerId())
            }.toJsonBody())
            .switchThread()
    }

    override fun getMemberManagementPermissions(): MemberManagementPermissionsDataBean.Bean? {
        val jsonString = SPUtils.getString(
            AppContextUtils.getContext(),
            "memberManagementPermissions",
            ""
        )
        // Only a null string returns early; any other stored value goes to the parser.
        if (jsonString == null) {
            return null
        }
        return try {
            Single.fromJson(
                jsonString,
                MemberManagementPermissionsDataBean.Bean::class.java
            )
        } catch (e: Exception) {
            // A parse failure is reported to Bugly and logged with the raw JSON instead of
            // crashing, then treated as no permissions.
            CrashReport.postCatchedException(e)
            MyLogger.e("fromJson---Json解析异常：$jsonString")
            null
        }
    }

}
