/*
 * Lets the user enter and confirm a new password for the account shown in the form. The presenter
 * is created with this activity as its view, so it drives the screen through the override methods.
 * Each edit to either password field sends both fields to the presenter. The presenter answers by
 * enabling or dimming the login button. A login tap sends the account and both passwords, and
 * showMain opens the home screen.
 */
package com.elmeren.jqz.ui.account

import android.content.Intent
import com.elmeren.engine.ext.changeToLightStatusBar
import com.elmeren.engine.view.CustomEditText
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.home.MainActivity
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.MyIntent
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.newPassword.NewPasswordContract
import kotlinx.android.synthetic.main.activity_set_new_password.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class NewPasswordActivity : BaseDIActivity(), NewPasswordContract.View {

    override fun getLayoutId(): Int {
        return R.layout.activity_set_new_password
    }

    /**
     * Koin builds the presenter lazily on first use and hands it this activity as a parameter, so
     * the presenter can call back into updateAccount, enableBtnLogin and showMain.
     */
    private val presenterImpl: NewPasswordContract.Presenter by inject { parametersOf(this) }

    override fun getPresenter(): BaseDIPresenter<*, *> = presenterImpl

    override fun initView() {
        changeToLightStatusBar()

        initClickListeners()
        addTextWatchers()
    }

    override fun updateAccount(phone: String) {
        findViewById<CustomEditText>(R.id.ed_account).setText(phone)
    }

    override fun enableBtnLogin() {
        btnLogin.alpha = 1F
    }

    override fun disableBtnLogin() {
        // Only the alpha changes and clicks are not switched off, so a tap at this level still
        // reaches onLogin.
        btnLogin.alpha = 0.6F
    }

    override fun showMain() {
        val intent = MyIntent()
        intent.intent = Intent(this, MainActivity::class.java)
        // The intent is passed through clearTop before starting, unlike
        // SetPasswordActivity.showMain, which starts it as is.
        start(intent.clearTop())
    }

    private fun addTextWatchers() {
        // Both watchers send the pair of fields, so the presenter always compares password and
        // confirmation, whichever one changed.
        edPassword.afterTextChanged {
            presenterImpl.onTextChanged(edPassword.getText(), edConfirmPassword.getText())
        }
        edConfirmPassword.afterTextChanged {
            presenterImpl.onTextChanged(edPassword.getText(), edConfirmPassword.getText())
        }
    }

    private fun initClickListeners() {
        btnBack.onClick {
            finish()
        }
        btnLogin.onClick {
            presenterImpl.onLogin(ed_account.getText(), edPassword.getText(), edConfirmPassword.getText())
        }
    }
}
