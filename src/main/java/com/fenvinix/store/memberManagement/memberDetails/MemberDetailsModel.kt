/*
 * Supplies the member-details screen with remote calls and values stored in SPUtils preferences.
 * The request map and the updater name are read from preferences each time a call is built, so
 * they always use the values stored at that moment. Both network calls pass through switchThread
 * before the presenter subscribes. Permissions are parsed again from stored JSON on every call,
 * and removal touches only the local LitePal table.
 */
package com.fenvinix.store.memberManagement.memberDetails

import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.Single
import com.fenvinix.base.entity.memberManagement.MemberListLiteBean
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.MemberManagementPermissionsDataBean
import com.tencent.bugly.crashreport.CrashReport
import io.reactivex.Observable
import org.litepal.LitePal
import java.util.Calendar
import java.util.LinkedHashMap

class MemberDetailsModel(private val api: MemberManagementApiService) : MemberDetailsContract.Model {

    override fun requestDetails(memberId: String): Observable<MemberDetailsDataBean> {
        // The LinkedHashMap keeps the order salerId, memberId, isManager in the JSON body, and all
        // three values are read when the request is built.
        val map = LinkedHashMap<String, String>().also {
            it["salerId"] = salerId
            it["memberId"] = memberId
            it["isManager"] = getIsManagerFlag()
        }
        return api.requestMemberDetails(map.toJsonBody())
            .switchThread()
    }

    override fun getMemberManagementPermissions(): MemberManagementPermissionsDataBean.Bean? {
        // A missing preference gives an empty string. If parsing throws, the exception is reported
        // to Bugly, logged with the raw JSON and turned into null, which the presenter treats as
        // no permissions.
        val json = SPUtils.getString(
            AppContextUtils.getContext(), "memberManagementPermissions",
            ""
        )

        return try {
            Single.fromJson(
                json,
                MemberManagementPermissionsDataBean.Bean::class.java
            )
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
            MyLogger.e("fromJson---Json解析异常：$json")
            null
        }
    }

    override fun requestModify(details: MemberDetailsDataBean.Bean): Observable<CommonBean> {
        // This sets updaterName on the caller's own bean, so the presenter's details object still
        // holds that value after the call.
        details.updaterName = jopName
        return api.requestModifyDetails(details.toJsonBody())
            .switchThread()
    }

    val jopName: String
        get() = SPUtils.getString(AppContextUtils.getContext(), "user_jop_id_default", "")

    override fun getIsManager(): Boolean {
        // Only the stored value "1" counts as manager; an empty or any other value gives false.
        return getIsManagerFlag() == "1"
    }

    override fun isMicroServiceEnabled(): Boolean {
        return SPUtils.isMicroServiceEnabled()
    }

    fun getIsManagerFlag(): String =
        SPUtils.getString(AppContextUtils.getContext(), "isManager", "")

    val salerId: String
        get() = SPUtils.getString(AppContextUtils.getContext(), "salerID", "")

    override fun getCurrentDate(): Calendar {
        return Calendar.getInstance()
    }

    override fun removeMember(memberId: String) {
        // Deletes every local row whose memberId matches, without calling the server.
        LitePal.deleteAll(MemberListLiteBean::class.java, "memberId=?", memberId)
    }
}
