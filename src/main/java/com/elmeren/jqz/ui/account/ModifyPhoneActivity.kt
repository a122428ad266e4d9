/*
 * Screen for changing the bound phone number. Requesting a code sends the typed phone to the
 * presenter. Next sends the code and the phone. The presenter drives the UI back through
 * startTimer and postEvent.
 */
package com.elmeren.jqz.ui.account

import com.elmeren.jqz.R
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.modifyPhone.ModifyPhoneContract
import kotlinx.android.synthetic.main.activity_modify_phone.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * 修改手机号
 */
class ModifyPhoneActivity : BaseDIActivity(), ModifyPhoneContract.View {

    private val presenterInstance by inject<ModifyPhoneContract.Presenter> {
        parametersOf(this@ModifyPhoneActivity)
    }

    override fun getPresenter(): BaseDIPresenter<*, *> {
        return presenterInstance
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_modify_phone
    }

    override fun initView() {
        edVerificationCode.onGetVerificationCode {
            val phone = edPhone.getText()
            presenterInstance.onGetVerificationCode(phone)
        }

        btnNext.onClick {
            val phone = edPhone.getText()
            val verificationCode = edVerificationCode.getText()
            // The presenter takes the code first and the phone second.
            presenterInstance.onNext(verificationCode, phone)
        }
    }

    /**
     * Broadcasts the new phone under EVENT_MODIFY_PHONE_SUCCESS using the base class's post.
     */
    override fun postEvent(phone: String) {
        post(EVENT_MODIFY_PHONE_SUCCESS, phone)
    }

    override fun startTimer() {
        edVerificationCode.startTimer()
    }

}
