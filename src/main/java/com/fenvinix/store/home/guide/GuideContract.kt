/*
 * Declares the contract for the guide screen. The Presenter reacts to permission, biometric and
 * update events, the Model supplies stored login data, version data and downloads, and the View
 * carries out navigation and dialogs. In GuidePresenter, the flow runs auto-login and a version
 * check, then either offers an update or routes to main, login or identity check.
 */
package com.fenvinix.store.home.guide

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.entity.guide.VersionBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.data.model.UserEntity
import com.zhy.http.okhttp.callback.FileCallBack
import java.io.File

interface GuideContract {

    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model) {
        /**
         * 权限开启时进行下步
         */
        abstract fun onPermissionsGranted()

        /**
         * 不支持指纹时
         */
        abstract fun onBiometricUnavailable()

        /**
         * 下载
         */
        abstract fun onUpdate()

        /**
         * 下载文件
         */
        abstract fun onDownloadFile(url: String, cachePath: String)
    }

    interface Model : IModel {
        /**
         * Read as empty when nothing is stored, and GuidePresenter treats an empty token as no
         * earlier login.
         */
        val token: String
        suspend fun autoLogin(): BaseEntity<UserEntity>
        suspend fun versionInfo(device: String?): VersionBean

        //下载文件
        fun downloadFile(url: String, cachePath: String, fileCallBack: FileCallBack)
        val isSdcardEnabled: Boolean
        val sdkInt: Int
        /**
         * Compared as a Float with the server's versionCode, so a value of 0 makes any positive
         * remote code count as newer.
         */
        val version: Float

        /**
         * Decides whether a logged-in user goes to identity verification instead of straight to
         * main. onBiometricUnavailable sets it to false.
         */
        fun needsVerifyIdentity(): Boolean
        fun saveNeedsVerify(needs: Boolean)
        val avatar: String
        fun saveUserInfo(userEntity: UserEntity)
    }

    interface View : IView {
        /**
         * 权限开启
         */
        fun requestPermissions()

        /**
         * 弹出更新对话框
         */
        fun showUpdateDialog(dataBean: VersionBean.DataBean?)
        fun showDownloadDialog()

        /**
         * 下载apk
         */
        fun downloadFile(httpUrl: String?)
        fun updateProgress(progress: Float)
        fun onDownloadError()
        fun onDownloadResponse(apkFile: File?)
        fun showDownloadFailed()

        /**
         * 显示主界面
         */
        fun showMain()
        fun verifyIdentity(avartar: String?)

        /**
         * 显示登录
         */
        fun showLogin()
        fun finish()
        fun setBuglyUserInfo(userEntity: UserEntity?)
    }
}
