/*
 * Supplies the shared data for fan lists. Settings and the manager flag come from SPUtils, and
 * permissions come from stored JSON and ModelUtils. The collect calls build small JSON bodies for
 * FansApiService. The class is abstract and leaves requestFans and requestGetFan to its
 * subclasses.
 */
package com.fenvinix.store.memberManagement.fans.baseFanList

import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.Single
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.remote.FansApiService
import com.fenvinix.store.memberManagement.MemberManagementPermissionsDataBean
import com.fenvinix.store.memberManagement.memberList.bean.IntDataBean
import com.fenvinix.store.query.salesQuery.ModelUtils
import com.tencent.bugly.crashreport.CrashReport

import io.reactivex.Observable

import java.util.Calendar

abstract class BaseFanListModel(private val api: FansApiService) : BaseFanListContract.Model {
    override fun isMicroServiceEnabled(): Boolean {
        return SPUtils.isMicroServiceEnabled()
    }

    override fun getCurrentCalendar(): Calendar {
        return Calendar.getInstance()
    }

    override fun getMemberManagementPermissions(): MemberManagementPermissionsDataBean.Bean? {
        // Any parsing exception is reported to the crash reporter, logged with the raw text and
        // turned into null. The presenter reads null as allocation not disabled.
        return SPUtils.getString(AppContextUtils.getContext(), "memberManagementPermissions", "").let {
            try {
                Single.fromJson(it, MemberManagementPermissionsDataBean.Bean::class.java)
            } catch (e: Exception) {
                CrashReport.postCatchedException(e)
                MyLogger.e("fromJson---Json解析异常：$it")
                null
            }
        }
    }

    override fun getIsManager(): Boolean {
        return SPUtils.isManager()
    }

    override fun getFansPermission(): FansPermissionsBean.Bean? {
        return ModelUtils.fansPermissions
    }

    override fun requestCancelCollect(collectId: String): Observable<CommonBean> {
        // Cancelling needs both the current saler id, sent as clerkId, and the collection record
        // id.
        return mutableMapOf<String, String>().apply {
            put("clerkId", ModelUtils.getSalerId())
            put("collectId", collectId)
        }.toJsonBody().let {
            api.requestCancelCollect(it)
        }.switchThread()
    }

    override fun requestCollect(fanId: String): Observable<IntDataBean> {
        // Collecting sends the fan's id as wxFanNo; the presenter calls this only when the fan has
        // no collectId yet.
        return mutableMapOf<String, String>().apply {
            put("clerkId", ModelUtils.getSalerId())
            put("wxFanNo", fanId)
        }.toJsonBody().let {
            api.requestCollect(it)
        }.switchThread()
    }
}
