/*
 * Implements the guide model over shared preferences, the ApiService and OkHttpUtils. Stored
 * values (token, avatar, the verify flag) are read again on every access rather than cached, so a
 * value written elsewhere is seen at once. The network calls are suspend functions forwarded to
 * the api, while the APK download reports through a FileCallBack.
 */
package com.fenvinix.store.home.guide

import android.os.Build
import com.elmeren.engine.data.model.BaseEntity
import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.entity.guide.VersionBean
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.SDCardUtils
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.store.data.model.UserEntity
import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.query.salesQuery.ModelUtils
import com.tencent.bugly.crashreport.CrashReport
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.FileCallBack

/**
 * File name handed to FileCallBack together with the cache directory, so the download is written
 * to cachePath followed by this name.
 */
const val APK_NAME = "/jqz.apk"

class GuideModel(private val api: ApiService) : GuideContract.Model {


    override val token: String
        get() = SPUtils.getString(AppContextUtils.context, "token", "")
    override val avatar: String
        get() = SPUtils.getString(AppContextUtils.context, "userphoto", "")

    override suspend fun autoLogin(): BaseEntity<UserEntity> = api.autoLogin(token)

    /**
     * A null device is sent as an empty string.
     */
    override suspend fun versionInfo(device: String?): VersionBean = api.versionInfo(device.orEmpty())

    /**
     * Issues a GET for url, and progress, result and errors reach only the given callback, which
     * also decides where the file lands. cachePath is not used here.
     */
    override fun downloadFile(url: String, cachePath: String, fileCallBack: FileCallBack) = OkHttpUtils
            .get()
            .url(url)
            .build()
            .execute(fileCallBack)

    override val isSdcardEnabled: Boolean
        get() = SDCardUtils.isSDCardEnable()

    override val sdkInt: Int
        get() = Build.VERSION.SDK_INT

    override val version: Float
        get() {
            // Stays 0 if the package lookup throws, so the getter yields 0.0 instead of failing.
            // For versionCode 15 it yields 15.0.
            var version = 0
            try {
                val info = AppContextUtils.context.packageManager.getPackageInfo(AppContextUtils.context.packageName, 0)
                version = info.versionCode
            } catch (e: Exception) {
                CrashReport.postCatchedException(e)
                e.printStackTrace()
                MyLogger.e("e: ${e.message}")
            }
            return version.toFloat()
        }

    /**
     * Uses the same key as saveNeedsVerify and returns false until something stores it.
     */
    override fun needsVerifyIdentity(): Boolean =   SPUtils.getBoolean("needsVerifyIdentity", false)

    override fun saveNeedsVerify(needs: Boolean) =  SPUtils.putBoolean("needsVerifyIdentity", needs)
    /**
     * 保存用户信息
     */
    override fun saveUserInfo(userEntity: UserEntity) {
        ModelUtils.saveUserInfo(userEntity)
    }
}
