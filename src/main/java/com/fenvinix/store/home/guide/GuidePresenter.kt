/*
 * Drives the guide screen. On start it asks for permissions on Android M and up, or goes straight
 * to auto-login plus the version check. The logged-in user and the version data are kept in fields
 * for later steps: onUpdate reads the stored upload URL, and showMain routes on the stored user. A
 * newer version stops the flow at the update dialog. Otherwise the user is saved and sent to
 * identity check, login or main, and the screen finishes.
 */
package com.fenvinix.store.home.guide

import android.content.Context
import android.os.Build
import com.fenvinix.base.entity.guide.VersionBean
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.StringUtils
import com.fenvinix.store.R
import com.fenvinix.store.data.model.UserEntity
import com.tencent.bugly.crashreport.CrashReport
import com.zhy.http.okhttp.callback.FileCallBack
import okhttp3.Call
import java.io.File

class GuidePresenter(view: GuideContract.View, model: GuideContract.Model) : GuideContract.Presenter(view, model) {
    /**
     * Set only when auto-login returns data. It stays null otherwise, which sends showMain down
     * the token-invalid path.
     */
    private var loginDataBean: UserEntity? = null
    /**
     * Filled by the version request, and onUpdate depends on it, so calling onUpdate before then
     * ends in showDownloadFailed.
     */
    private var updateBean: VersionBean.DataBean? = null

    override fun onPermissionsGranted() {
        requestLoginAndVersionInfo()
    }

    override fun onBiometricUnavailable() {
        model.saveNeedsVerify(false)
    }

    override fun onStart() {
        // Below M the request starts immediately, and onPermissionsGranted continues the same
        // path.
        if (model.sdkInt >= Build.VERSION_CODES.M) {
            view!!.requestPermissions()
        } else {
            requestLoginAndVersionInfo()
        }
    }

    private fun requestLoginAndVersionInfo() {
        io(false) {
            val token = model.token
            MyLogger.e("token empty: ${token.isEmpty()}")
            // Failures are not shown here: without a user, showMain sends an invalid token to Login.
            val userInfo = model.autoLogin().getData(onError = {}, onTokenInvalid = {})
            MyLogger.e("userInfo: $userInfo")
            if (userInfo != null) loginDataBean = userInfo
            // No handlers are passed here, unlike autoLogin, and updateBean is replaced even when
            // the result is null.
            val dataBean = model.versionInfo("Android").getData()
            updateBean = dataBean
            // Example: remote versionCode 12, installed 11 and a non-empty uploadUrl give true. An
            // empty uploadUrl gives false and leads to showMain.
            val needsUpdate = needsUpdate(dataBean)
            MyLogger.e("needsUpdate: $needsUpdate")
            // showMain is not reached from this branch, so routing past the update dialog is left
            // to the view.
            if (needsUpdate)  main {
                dataBean?.let{view!!.showUpdateDialog(it)}
            } else {
                showMain()
            }
        }
    }

    /**
     * Requires a strictly higher code and a non-empty upload URL, so equal codes mean no update.
     */
    internal fun needsUpdate(dataBean: VersionBean.DataBean?): Boolean =  isNewVersionCodeHigher(dataBean) && dataBean?.uploadUrl != null && dataBean.uploadUrl!!.isNotEmpty()

    private fun isNewVersionCodeHigher(dataBean: VersionBean.DataBean?): Boolean {
        var needsUpdate = false
        dataBean?.let{
            try {
                val newVersionCode = dataBean.versionCode?.toFloat()
                val currentCode = model.version

                // Compared as floats, so a null versionCode or equal values leave the result
                // false.
                needsUpdate =  newVersionCode != null && newVersionCode > currentCode
            } catch (e: NumberFormatException) {
                CrashReport.postCatchedException(e)
                MyLogger.e("isNewVersionCodeHigher---e: ${e.message}")
            }
        }
        return needsUpdate;
    }

    internal fun showMain() {
        main {
            val token = model.token
            MyLogger.e("loginDataBean: $loginDataBean")

            if(loginDataBean != null) putUserEntityAndShowMain(loginDataBean)
            else {
                if (token.isNotEmpty()) view?.onTokenInvalid(R.string.token_invalid_prompt)
                // First start, no token yet: to Login without a message.
                else view?.onTokenInvalid("")
            }
        }
    }

    /**
     * The user is saved before routing, and loading is hidden before any of the three routes
     * below.
     */
    private fun putUserEntityAndShowMain(userEntity: UserEntity?) {
        if (userEntity != null){
            view?.setBuglyUserInfo(userEntity)
            model.saveUserInfo(userEntity)
        }
        hideLoading()
        val needsVerifyIdentity = model.needsVerifyIdentity()
        MyLogger.e("needsVerifyIdentity: $needsVerifyIdentity")


        // The identity check needs a token. Without one the user is sent to login even though
        // verification was requested.
        if (needsVerifyIdentity) {
            val token = model.token
            MyLogger.e("token empty: ${StringUtils.isEmpty(token)}")

            if (StringUtils.isEmpty(token)){ view?.showLogin() }
            else {
                val avatar = model.avatar
                MyLogger.e("avatar: $avatar")

                view?.verifyIdentity(avatar)
            }
        } else {
            view?.showMain()
        }
        // Runs after every route, so the guide screen always closes once a target is chosen.
        view?.finish()
    }

    override fun onDownloadFile(url: String, cachePath: String) {
        // FileCallBack writes to cachePath plus APK_NAME. Each callback is forwarded to the view,
        // and errors are also posted to the crash reporter.
        model.downloadFile(url, cachePath, object : FileCallBack(cachePath, APK_NAME) {
            override fun onError(call: Call, e: Exception, id: Int) {
                view?.onDownloadError()
                CrashReport.postCatchedException(e)
            }

            override fun onResponse(response: File, id: Int) {
                view?.onDownloadResponse(response)
            }

            override fun inProgress(progress: Float, total: Long, id: Int) {
                view?.updateProgress(progress)
            }
        })
    }

    /**
     * Starts the download only with a stored URL and an enabled SD card. The download dialog is
     * shown in both cases, after either call.
     */
    override fun onUpdate() {
        val url = updateBean?.uploadUrl
        if(url != null && model.isSdcardEnabled) view!!.downloadFile(url)
        else view!!.showDownloadFailed()
        view!!.showDownloadDialog()
    }
}

/**
 * Sets the user's phone as the crash-report user id and adds two more user fields. A null user
 * does nothing, and any exception is reported instead of thrown.
 */
fun Context.setBuglyUserInfo(user: UserEntity?) {
    user?.let {
        try {
            CrashReport.setUserId(user.phone)
            CrashReport.putUserData(this, "公司编号", user.companyKey)
            CrashReport.putUserData(this, "JOP账号", user.defaultBind)
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
            MyLogger.e("setBuglyUserInfo---e: ${e.message}")
        }
    }
}
