/*
 * Password recovery screen. Text watchers on the account and code fields send both values to the
 * presenter on every change. The presenter answers by enabling or disabling the code and Next
 * buttons, starting the countdown, focusing the code field, or opening NewPasswordActivity with
 * the code and phone.
 */
package com.elmeren.jqz.ui.account

import com.elmeren.engine.ext.changeToLightStatusBar
import com.elmeren.jqz.R
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.fragment.put
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.findBackPassword.FindbackPasswordContract
import kotlinx.android.synthetic.main.activity_find_back_password.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class FindbackPasswordActivity : BaseDIActivity(), FindbackPasswordContract.View {
    override fun getPresenter(): BaseDIPresenter<*, *> = typedPresenter
    private val typedPresenter: FindbackPasswordContract.Presenter by inject { parametersOf(this) }

    override fun getLayoutId() = R.layout.activity_find_back_password

    override fun initView() {
        changeToLightStatusBar()
        initClickListeners()
        addTextWatchers()
        // The screen starts with code requests disabled, and they become usable only when the
        // presenter calls enableBtnGetVerificationCode.
        edCode.disableBtnGetVerificationCode()
    }

    override fun enableBtnGetVerificationCode() {
        edCode.enableBtnGetVerificationCode()
    }

    override fun disableBtnGetVerificationCode() {
        edCode.disableBtnGetVerificationCode()
    }

    override fun enableBtnNext() {
        btnNext.alpha = 1f
    }

    override fun disableBtnNext() {
        // This only dims the button, which stays clickable, so onNextClicked still receives every
        // tap with both field values.
        btnNext.alpha = 0.6f
    }

    override fun focusEdCode() {
        edCode.requestFocus()
    }

    private fun addTextWatchers() {
        // Both watchers pass both fields, so the presenter can judge the whole form whichever
        // field changed.
        ed_account.afterTextChanged {
            typedPresenter.onTextChanged(ed_account.getText(), edCode.getText())
        }
        edCode.afterTextChanged {
            typedPresenter.onTextChanged(ed_account.getText(), edCode.getText())
        }
    }

    override fun showNewPasswordPage(code: String, phone: String) {
        // The code and phone are attached under the keys verificationCode and account for the next
        // screen to read.
        start(
            NewPasswordActivity::class.java
                .put("verificationCode", code)
                .put("account", phone)
        )
    }

    private fun initClickListeners() {
        btnBack.onClick {
            finish()
        }
        edCode.onGetVerificationCode {
            typedPresenter.onGetVerificationCode(ed_account.getText())
        }
        btnNext.onClick {
            typedPresenter.onNextClicked(ed_account.getText(), edCode.getText())
        }
    }

    override fun startTimer() {
        edCode.startTimer()
    }
}
