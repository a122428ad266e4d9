/*
 * Base model for follow-up details. It exposes the manager status and a job setting, both read
 * from preferences, and it uploads local image files as a multipart request through the API
 * service.
 */
package com.fenvinix.store.memberManagement.baseFollowUpDetails

import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.store.data.remote.MemberManagementApiService

import io.reactivex.Observable

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

open class BaseFollowUpDetailsModel(private val api: MemberManagementApiService) :
    BaseFollowUpDetailsContract.Model {
    /**
     * Recomputed from SPUtils.isManager() on each read: true gives "Y" and false gives "N".
     */
    val isMangerFlag: String
        get() = if (isManger) "Y" else "N"
    private val isManger: Boolean
        get() = SPUtils.isManager()

    val jopName: String
        get() = SPUtils.getString(AppContextUtils.context,"user_jop_id_default","")

    override fun requestUploadImages(pathList: List<String>): Observable<StringListDataBean> {
        val parts = mutableListOf<MultipartBody.Part>()
        pathList.forEachIndexed { _, path ->
            val file = File(path)
            val surveyBody = RequestBody.create(MediaType.parse("image/*"), file)
            parts.add(MultipartBody.Part.createFormData("file", file.name, surveyBody))
        }
        return api.requestUploadImages(parts).switchThread()
    }
}
