package com.elmeren.jqz.ui.account

import android.content.Context

import androidx.biometric.BiometricManager

import com.hailong.biometricprompt.fingerprint.FingerprintCallback
import com.hailong.biometricprompt.fingerprint.FingerprintVerifyManager
import com.fenvinix.base.activitiy.BaseActivity

/**
 * Exactly one callback fires for the four handled statuses; any other status calls neither.
 */
fun Context.canAuthenticate(onSuccess: () -> Unit, onFail: (String) -> Unit) {
    val biometricManager = BiometricManager.from(this)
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
    // Only a match runs onSuccess, before its toast; failure, cancel and unavailable hardware only
    // toast.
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

            // With no enrolled fingerprint, this goes to the password path when one was given.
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
