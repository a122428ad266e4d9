/*
 * Second step of changing the phone number: the user asks for a code on the current phone, types
 * it, and taps Next. The presenter decides what follows and calls back to start the countdown,
 * fill in the phone, or open ModifyPhoneActivity.
 */
package com.elmeren.jqz.ui.account

import com.elmeren.jqz.R
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.checkOldPhone.CheckOldPhoneContract
import kotlinx.android.synthetic.main.activity_check_old_phone.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class CheckOldPhoneActivity : BaseDIActivity(), CheckOldPhoneContract.View {
    override fun getPresenter(): BaseDIPresenter<*, *> = typedPresenter
    /**
     * Koin resolves this lazily, with this activity as its parameter, and getPresenter hands it to
     * the base class.
     */
    private val typedPresenter: CheckOldPhoneContract.Presenter by inject { parametersOf(this) }
    override fun getLayoutId() = R.layout.activity_check_old_phone
    override fun initView() {
        edVerificationCode.onGetVerificationCode {
            typedPresenter.onGetVerificationCode()
        }
        btnNext.onClick {
            typedPresenter.onNext(edVerificationCode.getText())
        }
    }

    override fun showModifyPhone() {
        start(ModifyPhoneActivity::class.java)
        // Finishing takes this check off the back stack, so Back from the modify screen does not
        // return here.
        finish()
    }

    override fun startTimer() {
        edVerificationCode.startTimer()
    }

    override fun initPhone(phone: String?) {
        edPhone.setText(phone)
    }
}
