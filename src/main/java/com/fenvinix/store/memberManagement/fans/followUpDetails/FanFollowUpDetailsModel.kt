/*
 * Supplies the data calls for the fan follow-up details screen, and each call returns an RxJava
 * Observable. The option and account values come from stored preferences. Images are uploaded as
 * multipart parts. Add and modify requests serialize the same entity to JSON, and add fills the
 * editor name and clerk id first.
 */
package com.fenvinix.store.memberManagement.fans.followUpDetails

import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.store.data.model.customerData.CustomerDataScreenClueDataBean
import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.data.remote.FansApiService
import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.fans.details.FanFollowUpDetailsBean
import com.fenvinix.store.query.salesQuery.ModelUtils

import io.reactivex.Observable

import java.io.File
import java.util.Calendar

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class FanFollowUpDetailsModel(
    private val api: FansApiService,
    private val memberApi: MemberManagementApiService,
    private val phoneApi: ApiService
) : FanFollowUpDetailsContract.Model {

    /**
     * Returns a new Calendar set to the current time in the default time zone on each call.
     */
    override fun getCurrentCalendar(): Calendar = Calendar.getInstance()

    /**
     *
     * 描述：获取跟进类型列表和跟进进度列表
     */
    override fun requestFollowUpTypeListAndProgressList(): Observable<CustomerDataScreenClueDataBean> {
        // A token or companyKey preference that is missing is sent as an empty string, not left
        // out.
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val hashMap = hashMapOf<String, Any?>()
        hashMap["token"] = token
        hashMap["companyKey"] = SPUtils.getString(AppContextUtils.getContext(), "companyKey", "")
        return phoneApi.crScreenClue(hashMap.toJsonBody()).switchThread()
    }

    /**
     *
     * 描述：上传图片
     */
    override fun requestUploadImages(pathList: List<String>): Observable<StringListDataBean> {
        val partList = mutableListOf<MultipartBody.Part>()
        pathList.forEach {
            val file = File(it)
            val body = RequestBody.create(MediaType.parse("image/*"), file)
            val part = MultipartBody.Part.createFormData("file", file.name, body)
            partList.add(part)
        }
        return memberApi.requestUploadImages(partList).switchThread()
    }

    /**
     *
     * 描述：新增跟进记录
     */
    override fun requestAddRecord(
        details: FanModifiedFollowUpRecordEntity
    ): Observable<CommonBean> {
        // Only adding sets these two fields; modifying sends the entity exactly as the caller
        // filled it.
        details.jopName = getJopName()
        details.clerkId = ModelUtils.getSalerId()
        return api.requestAddFollowUpRecord(details.toJsonBody()).switchThread()
    }

    /**
     * Returns an empty string when the preference was never stored.
     */
    private fun getJopName() = SPUtils.getString(AppContextUtils.getContext(), "user_jop_id_default", "")

    /**
     *
     * 描述：通过跟进id获取跟进记录详情
     */
    override fun requestDetails(id: String): Observable<FanFollowUpDetailsBean> {
        val map = linkedMapOf<String, Any?>()
        map["followId"] = id
        return api.requestFollowUpRecordDetails(map.toJsonBody()).switchThread()
    }

    /**
     *
     * 描述：修改跟进记录
     */
    override fun requestModifyDetails(
        details: FanModifiedFollowUpRecordEntity
    ): Observable<CommonBean> {
        return api.requestModifyFollowUpRecord(details.toJsonBody()).switchThread()
    }
}
