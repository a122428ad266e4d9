/*
 * Sets a password for a phone number that arrives as a routing extra. In initView the extras are
 * injected first, and the phone is then passed to the presenter, which shows it through
 * updatePhone. Back from the title bar leads to the home screen rather than the previous one.
 */
package com.elmeren.jqz.ui.account

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.home.MainActivity
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.MyIntent
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.setPassword.SetPasswordContract
import kotlinx.android.synthetic.main.activity_set_password.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class SetPasswordActivity : BaseDIActivity(), SetPasswordContract.View {

    /**
     * Exposed as a plain field so the ARouter injector can assign it directly; it stays null until
     * injection runs.
     */
    @JvmField
    var phone: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_set_password
    }

    private val presenterImpl: SetPasswordContract.Presenter by inject { parametersOf(this) }

    override fun getPresenter(): BaseDIPresenter<*, *> = presenterImpl

    override fun initView() {
        // ARouter 自动注入
        ARouter.getInstance().inject(this)
        // This must follow the inject call above, or the presenter would receive null instead of
        // the routed phone.
        presenterImpl.onStart(phone)

        finishWhenBack = false

        initOnClickListeners()

        titleBarLayout.onBack {
            showMain()
        }
    }

    private fun initOnClickListeners() {
        tvConfirm.onClick {
            presenterImpl.onConfirm(edNewPassword.getText(), edConfirmPassword.getText())
        }
    }

    override fun updatePhone(phone: String?) {
        // A null phone shows as an empty field.
        edPhone.setText(phone ?: "")
    }

    override fun showMain() {
        val intent = MyIntent()
        intent.intent = Intent(this, MainActivity::class.java)
        start(intent)
    }
}
