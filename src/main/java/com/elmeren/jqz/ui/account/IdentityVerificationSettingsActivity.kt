/*
 * Lets the user turn an identity check on or off with a switch. The presenter is injected with
 * this activity as its view and sets the switch state through updateSwitch. A user toggle runs
 * canAuthenticate, then showFingerPrintPrompt, then the presenter's onCheckedChanged, whose
 * callback calls completeToggle on the switch.
 */
package com.elmeren.jqz.ui.account

import com.elmeren.jqz.R
import com.elmeren.pop.SwitchButton
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.loginVerificaiton.IdentityVerificationContract

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class IdentityVerificationSettingsActivity :
    BaseDIActivity(),
    IdentityVerificationContract.View {

    /**
     * Koin resolves this lazily on first access, and parametersOf passes this activity to the
     * presenter as its view.
     */
    private val presenter: IdentityVerificationContract.Presenter by inject {
        parametersOf(this@IdentityVerificationSettingsActivity)
    }

    override fun getPresenter(): BaseDIPresenter<*, *> = presenter

    /**
     * Called by the presenter to show the current value; the switch is looked up by id on each
     * call.
     */
    override fun updateSwitch(needsVerifyIdentity: Boolean) {
        findViewById<SwitchButton>(R.id.switchButton)
            .isChecked(needsVerifyIdentity)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_identify_verification_setting
    }

    override fun initView() {
        asTitle("登录验证设置")
        initSwitch()
    }

    private fun initSwitch() {
        findViewById<SwitchButton>(R.id.switchButton)
            .setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
                override fun onCheckedChanged(button: SwitchButton, isChecked: Boolean) {
                    canAuthenticate(
                        onSuccess = {
                            showFingerPrintPrompt {
                                // completeToggle runs only from the presenter's callback, so an
                                // onFail branch (which shows its message as a toast) never reaches
                                // it.
                                presenter.onCheckedChanged(isChecked) {
                                    findViewById<SwitchButton>(R.id.switchButton)
                                        .completeToggle()
                                }
                            }
                        },
                        onFail = {
                            showToast(it)
                        }
                    )
                }
            })
    }
}
