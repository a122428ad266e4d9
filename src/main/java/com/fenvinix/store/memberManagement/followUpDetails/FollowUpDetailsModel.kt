/*
 * Sends follow-up record creations, edits and image uploads to MemberManagementApiService. Each
 * returned observable goes through switchThread. Role and job name are private getters, so they
 * are reread from SPUtils on every call and always reflect the current login. Creating a record
 * also stamps the member and clerk ids. Editing stamps only the job name and the manager flag.
 */
package com.fenvinix.store.memberManagement.followUpDetails

import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.followUpDetails.bean.AddedFollowUpRecordEntity
import com.fenvinix.store.memberManagement.fans.followUpDetails.FanModifiedFollowUpRecordEntity as ModifiedFollowUpRecordEntity
import com.fenvinix.store.query.salesQuery.ModelUtils
import io.reactivex.Observable
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

open class FollowUpDetailsModel(private val api: MemberManagementApiService) : FollowUpDetailsContract.Model {
    override fun requestAddRecord(
        memberId: String,
        record: AddedFollowUpRecordEntity
    ): Observable<CommonBean> {
        // The record is mutated in place before serialization, so the caller's object keeps these
        // values afterwards.
        record.jopName = jopName
        record.memberId = memberId
        record.clerkId = ModelUtils.getSalerId()
        record.manager = managerFlag
        return api.requestAddFollowUpRecord(record.toJsonBody())
            .switchThread()
    }

    //员工mangerFlag == "N"，经理"Y"
    private val managerFlag
        get() = if (isManger) "Y" else "N"

    /**
     * An empty path list sends an empty multipart request. Each file becomes a part named "file"
     * under its own file name.
     */
    override fun requestUploadImages(pathList: List<String>): Observable<StringListDataBean> {
        val list = mutableListOf<MultipartBody.Part>()
        pathList.forEach {
            val file = File(it)
            val requestFile = RequestBody.create(MediaType.parse("image/*"), file)
            val part = MultipartBody.Part.createFormData("file", file.name, requestFile)
            list.add(part)
        }
        return api.requestUploadImages(list)
            .switchThread()
    }

    /**
     * Unlike adding a record, this leaves memberId and clerkId as the caller set them.
     */
    override fun requestModifyDetails(details: ModifiedFollowUpRecordEntity): Observable<CommonBean> {
        details.jopName = jopName
        details.manager = managerFlag
        return api.requestModifyFollowUpDetails(details.toJsonBody())
            .switchThread()
    }

    /**
     * Delegates to SPUtils.isManager() and feeds the managerFlag getter.
     */
    private val isManger: Boolean
        get() = SPUtils.isManager()

    //获取配置文件员工职位名称，默认值""
    private val jopName
        get() = SPUtils.getString(AppContextUtils.getContext(), "user_jop_id_default", "")
}
