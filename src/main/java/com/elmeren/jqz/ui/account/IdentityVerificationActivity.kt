package com.elmeren.jqz.ui.account

import com.elmeren.engine.ext.changeToLightStatusBar
import com.elmeren.engine.util.SPUtils
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.home.MainActivity
import com.elmeren.jqz.ui.memberManagement.memberList.loadAvatar
import com.fenvinix.base.activitiy.BaseActivity
import com.fenvinix.base.activitiy.onClick
import kotlinx.android.synthetic.main.activity_identify_verification.*

class IdentityVerificationActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_identify_verification

    override fun initView() {
        changeToLightStatusBar()
        // The prompt opens at once on entry. llFinger lets the user reopen it after dismissing it.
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
        // The key is null when the extra is absent and is passed to loadAvatar as is.
        val key = intent?.getStringExtra("key")
        ivAvatar.loadAvatar(key)
        // A missing preference shows as an empty string.
        tvName.text = SPUtils.getString("jop_name_1", "")
        tvPhone.text = SPUtils.getString("phone", "")
    }

    override fun showLogin() {
        // Clearing the task and finishing this screen keeps Back from returning to verification.
        start(clearTop(LoginActivity::class.java)).finish()
    }

    private fun showBiometricPrompt() {
        // Both a failed fingerprint and a device that cannot authenticate fall back to login. An
        // error is toasted first.
        canAuthenticate(
            this,
            onAuthenticate = {
                showFingerPrintPrompt(
                    this,
                    onFail = {
                        showLogin()
                    },
                    onSuccess = {
                        toMain()
                    }
                )
            },
            onError = {
                showToast(it)
                showLogin()
            }
        )
    }

    private fun toMain() = start(clearTop(MainActivity::class.java)).finish()

}
