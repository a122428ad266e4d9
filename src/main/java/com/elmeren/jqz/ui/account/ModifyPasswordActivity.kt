/*
 * Screen for changing the account password. It shows the saved phone through
 * StringUtils.hiddenPhoneNo, asks the presenter to text a code to that phone, and restyles the
 * confirm button as the three inputs change. On tap it sends the trimmed passwords and code to the
 * presenter. The presenter calls back through the view contract: startTimer runs the code field's
 * countdown and onError shows a toast.
 */
package com.elmeren.jqz.ui.account

import android.os.CountDownTimer
import android.view.View
import com.elmeren.engine.util.SPUtils
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.StringUtils
import com.elmeren.jqz.widgets.TitleBarHome
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.view.MyTextWatcher
import com.fenvinix.store.modifyPassword.ModifyPasswordContract
import kotlinx.android.synthetic.main.activity_modify_password.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * 修改密码
 */
class ModifyPasswordActivity : BaseDIActivity(), ModifyPasswordContract.View, View.OnClickListener {

    private var mTimer: CountDownTimer? = null
    /**
     * Koin resolves the presenter lazily on first access, passing this activity as its view;
     * getPresenter hands the same instance to the base class.
     */
    private val presenterInstance by inject<ModifyPasswordContract.Presenter> {
        parametersOf(this@ModifyPasswordActivity)
    }

    override fun getPresenter(): BaseDIPresenter<*, *> {
        return presenterInstance
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_modify_password
    }

    override fun initView() {
        TitleBarHome(this, "修改密码")
        tv_activity_modify_password_ok.setOnClickListener(this)
        addTextWatchers()
        // Reads the phone saved under the "phone" key, or an empty string if none is stored.
        var phone = SPUtils.getString(this, "phone", "")
        et_activity_modify_password_phone.setText(
                StringUtils.hiddenPhoneNo(phone))
    }

    private fun addTextWatchers() {

        // One watcher is shared by all three fields, so an edit in any of them re-checks all
        // three.
        val watcher = object : MyTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The solid blue background is set only while all three fields are non-empty;
                // clearing any one restores the light one. Only the look changes; the click
                // handler itself does not check the fields.
                if (!StringUtils.isEmpty(et_activity_modify_sms_code!!.getText())
                        && !StringUtils.isEmpty(et_activity_modify_password_pwd!!)
                        && !StringUtils.isEmpty(et_activity_modify_password_confirm_pwd!!)) {

                    tv_activity_modify_password_ok.background = resources
                            .getDrawable(R.drawable.shape_round_blue_3)

                } else {

                    tv_activity_modify_password_ok.background = resources
                            .getDrawable(R.drawable.shape_round_blue_light_3)

                }
            }
        }
        et_activity_modify_sms_code.addTextChangedListener(watcher)
        et_activity_modify_password_pwd.addTextChangedListener(watcher)
        et_activity_modify_password_confirm_pwd.addTextChangedListener(watcher)

        // Sends the raw stored phone, not the text shown in the phone field.
        et_activity_modify_sms_code!!.onGetVerificationCode {
            var phone = SPUtils.getString(this, "phone", "")
            presenterInstance.sendSmsCode(phone)
        }
    }

    override fun startTimer() {
        et_activity_modify_sms_code.startTimer()
    }

    /**
     * A null message becomes an empty toast.
     */
    override fun onError(msg: String?) {
        showToast(msg.orEmpty())
        mTimer?.onFinish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_activity_modify_password_ok -> {
                modifyPassword()
            }
            else -> {
            }
        }
    }

    private fun modifyPassword() {
        // trim { it <= ' ' } strips leading and trailing characters at or below U+0020, e.g. "
        // ab1\t" becomes "ab1". The two passwords are not compared here.
        var password = et_activity_modify_password_pwd.text.toString().trim { it <= ' ' }
        var password2 = et_activity_modify_password_confirm_pwd.text.toString().trim { it <= ' ' }
        var smsCode = et_activity_modify_sms_code.getText().toString().trim { it <= ' ' }

        presenterInstance.modifyPassword(password, password2, smsCode)
    }

}
