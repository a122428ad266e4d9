/*
 * The activity is the view half of GuideContract: the injected presenter drives the flow and calls
 * back showMain, verifyIdentity, showLogin and the update methods. Permission requests go through
 * PermissionHelper, which gets its answer from onRequestPermissionsResult, and either outcome
 * tells the presenter to go on. The version dialog, download progress and install are passed to
 * DownloadHelper, and the install resumes in onActivityResult. The presenter also hears early when
 * biometric checks are not available.
 */
package com.elmeren.jqz.ui.guide

import android.Manifest
import android.content.Intent
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.PermissionHelper
import com.elmeren.jqz.ui.account.IdentityVerificationActivity
import com.elmeren.jqz.ui.account.LoginActivity
import com.elmeren.jqz.ui.account.canAuthenticate
import com.elmeren.jqz.ui.home.MainActivity
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.entity.guide.VersionBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.data.model.UserEntity
import com.fenvinix.store.home.guide.GuideContract
import com.fenvinix.store.home.guide.setBuglyUserInfo
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.io.File

/**
 * 引导页: asks for the permissions, logs in again with the stored token and checks for a newer
 * version (GuidePresenter), then opens Main, the identity verification or Login.
 */
class GuideActivity : BaseDIActivity(), GuideContract.View {

    /**
     * Koin builds the presenter with this activity as its parameter. The JvmName keeps this
     * property's getter from clashing with the getPresenter override below.
     */
    @get:JvmName("getGuidePresenter")
    val presenter: GuideContract.Presenter by inject { parametersOf(this) }

    /**
     * Both helpers are lazy, so they are built on first use, once the activity exists.
     */
    private val downloadHelper by lazy { DownloadHelper(this) }
    private val permissionHelper by lazy { PermissionHelper(this) }

    override fun getPresenter(): BaseDIPresenter<*, *> = presenter

    override fun getLayoutId() = R.layout.activity_guide

    override fun initView() {
    }

    override fun requestPermissions() {
        // Only failure matters here: it tells the presenter that biometrics cannot be used, and
        // success does nothing.
        canAuthenticate(onSuccess = {}, onFail = { presenter.onBiometricUnavailable() })
        // The app goes on without the storage permission as well: it is needed for saving
        // pictures and the update package only.
        permissionHelper.requestPermissions("请授予[读写]权限！", object : PermissionHelper.PermissionListener {
            // Both callbacks call onPermissionsGranted, so a denial continues exactly as a grant
            // does.
            override fun doAfterGrand(permission: Array<String>) = presenter.onPermissionsGranted()
            override fun doAfterDenied(permission: Array<String>) = presenter.onPermissionsGranted()
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the system's answer so that PermissionHelper can reach the listener above.
        permissionHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun showUpdateDialog(dataBean: VersionBean.DataBean?) {
        // Null update data shows no dialog; the null URL and null file below are ignored the same
        // way.
        dataBean?.let { downloadHelper.showVersionDialog(it) }
    }

    override fun showDownloadDialog() = downloadHelper.show()

    override fun downloadFile(httpUrl: String?) {
        httpUrl?.let { downloadHelper.downloadFile(it) }
    }

    /**
     * The download callbacks pass their values to DownloadHelper unchanged.
     */
    override fun updateProgress(progress: Float) = downloadHelper.updateProgress(progress)

    override fun onDownloadError() = downloadHelper.onDownloadError()

    override fun onDownloadResponse(apkFile: File?) {
        apkFile?.let { downloadHelper.onDownloadResponse(it) }
    }

    override fun showDownloadFailed() = downloadHelper.showDownloadFailed()

    override fun showMain() {
        startActivity(Intent(this, MainActivity::class.java))
    }

    override fun verifyIdentity(avartar: String?) {
        // The avatar goes under the extra name "key", which the receiving activity has to read
        // under that same name.
        startActivity(Intent(this, IdentityVerificationActivity::class.java).putExtra("key", avartar))
    }

    override fun showLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    override fun setBuglyUserInfo(userEntity: UserEntity?) {
        // Passes the user, which may be null, to the application context's setBuglyUserInfo
        // extension.
        applicationContext.setBuglyUserInfo(userEntity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the install request resumes the install through DownloadHelper, whatever
        // the result code.
        if (requestCode == REQUEST_CODE_INSTALL) downloadHelper.installProcess()
    }
}
