/*
 * Quick re-login by fingerprint: on opening, the screen checks biometric support and shows a
 * fingerprint prompt. Success goes to MainActivity, while choosing the password option, or a
 * device that cannot authenticate, goes to LoginActivity. canAuthenticate turns BiometricManager
 * status codes into a success callback or a failure message. showFingerPrintPrompt maps the
 * FingerprintVerifyManager callbacks onto the caller's success and use-password handlers. The
 * finger row runs the check again, and the login button goes straight to password login.
 */
package com.elmeren.jqz.ui.account

import android.content.Context
import androidx.biometric.BiometricManager
import com.elmeren.engine.ext.changeToLightStatusBar
import com.elmeren.engine.util.SPUtils
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.home.MainActivity
import com.elmeren.jqz.ui.memberManagement.memberList.loadAvatar
import com.fenvinix.base.activitiy.BaseActivity
import com.fenvinix.base.activitiy.onClick
import com.hailong.biometricprompt.fingerprint.FingerprintCallback
import com.hailong.biometricprompt.fingerprint.FingerprintVerifyManager
import kotlinx.android.synthetic.main.activity_identify_verification.*

class IdentityVerificationActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_identify_verification

    override fun initView() {
        changeToLightStatusBar()
        // The prompt is requested before user info is filled in, and a failed check can already
        // finish the activity here through showLogin.
        showBiometricPrompt()
        initUserInfo()
        initOnClickListeners()
    }

    private fun initOnClickListeners() {
        llFinger.onClick {
            showBiometricPrompt()
        }
        btnLogin.onClick {
            showLogin()
        }
    }

    private fun initUserInfo() {
        // A null intent or a missing extra gives a null key, which is passed to loadAvatar as it
        // is.
        val key = intent?.getStringExtra("key")
        ivAvatar.loadAvatar(key)
        // Name and phone are read from stored preferences, with an empty string when a value is
        // absent.
        tvName.text = SPUtils.getString("jop_name_1", "")
        tvPhone.text = SPUtils.getString("phone", "")
    }

    override fun showLogin() {
        start(clearTop(LoginActivity::class.java))
        finish()
    }

    private fun showBiometricPrompt() {
        canAuthenticate(
            onSuccess = {
                showFingerPrintPrompt(
                    onUsePassword = {
                        showLogin()
                    },
                    onSuccess = {
                        toMain()
                    }
                )
            },
            onFail = {
                showToast(it)
                showLogin()
            }
        )
    }

    private fun toMain() {
        start(clearTop(MainActivity::class.java))
        finish()
    }

}

fun Context.canAuthenticate(onSuccess: () -> Unit, onFail: (String) -> Unit) {
    val biometricManager = BiometricManager.from(this)
    // Only the four listed statuses are handled, and any other result runs neither onSuccess nor
    // onFail.
    when (biometricManager.canAuthenticate()) {
        BiometricManager.BIOMETRIC_SUCCESS -> {
            onSuccess()
        }
        BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
            // 该设备不支持
            onFail("该设备无指纹识别功能，请重新登录")
        }
        BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
            onFail("该设备的指纹识别功能无法使用，请重新登录")
        }
        BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
            onFail("未录入指纹，请重新登录")
        }
    }
}

fun BaseActivity.showFingerPrintPrompt(
    onUsePassword: (() -> Unit)? = null,
    onSuccess: () -> Unit
) {
    FingerprintVerifyManager.Builder(this)
        .callback(object : FingerprintCallback {
            override fun onSucceeded() {
                onSuccess()
                showToast("指纹验证成功")
            }

            override fun onFailed() {
                showToast("指纹验证失败")
            }

            override fun onUsepwd() {
                onUsePassword?.invoke()
            }

            override fun onCancel() {
                showToast("指纹验证取消")
            }

            override fun onNoneEnrolled() {
                onUsePassword?.invoke()
                showToast("未录入指纹")
            }

            override fun onHwUnavailable() {
                showToast("指纹识别硬件不可用")
            }
        })
        .build()
}
