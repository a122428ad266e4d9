package com.elmeren.jqz.ui.account

import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.elmeren.engine.view.ConfirmCancelDialog
import com.elmeren.jqz.R
import com.fenvinix.base.RxBus
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.mvp.BaseDIFragment
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.view.MyTextWatcher
import com.fenvinix.store.data.model.UserEntity
import com.fenvinix.store.home.guide.setBuglyUserInfo
import com.fenvinix.store.login.LoginContract

import kotlinx.android.synthetic.main.fragment_login.*

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class LoginFragment : BaseDIFragment(), LoginContract.View {

    private val loginPresenter: LoginContract.Presenter by inject { parametersOf(this) }
    private var mSetPasswordDialog: ConfirmCancelDialog? = null

    override fun getPresenter(): BaseDIPresenter<*, *> {
        return loginPresenter as BaseDIPresenter<*, *>
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_login
    }

    private var isAgree: Boolean = false

    override fun initView(rootView: View) {
        initClickListeners()
        addTextWatchers()
        addUnderlines()
    }

    private fun addUnderlines() {
        val sp = SpannableStringBuilder()
        sp.append(getString(R.string.user_privacy))

        val serviceProtocol = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }

            override fun onClick(widget: View) {
                showServiceProtocol()
            }
        }
        val privatePolicy = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }

            override fun onClick(widget: View) {
                showPrivatePolicy()
            }
        }

        sp.setSpan(
            UnderlineSpan(),
            7,
            19,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sp.setSpan(
            UnderlineSpan(),
            20,
            24,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        sp.setSpan(
            serviceProtocol,
            7,
            19,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sp.setSpan(
            privatePolicy,
            20,
            24,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        sp.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.colorPrimary)),
            7,
            19,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sp.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.colorPrimary)),
            20,
            24,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        tvProtocol.text = sp
    }

    private fun addTextWatchers() {
        ed_account.addTextChangedListener(object : MyTextWatcher() {
            override fun onTextChanged(
                content: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                loginPresenter.onEditTextChanged(content, ed_account.getText(), ed_password.getText())
            }
        })
        ed_password.addTextChangedListener(object : MyTextWatcher() {
            override fun onTextChanged(
                content: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                loginPresenter.onEditTextChanged(content, ed_account.getText(), ed_password.getText())
            }
        })
        ed_verification_code.addTextChangedListener(object : MyTextWatcher() {
            override fun onTextChanged(
                content: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                loginPresenter.onEditTextChanged(content, ed_account.getText(), ed_password.getText())
            }
        })
    }

    override fun clearCipher() {
        ed_account.setText("")
    }

    override fun enableBtnGetVerificationCode() {
        ed_verification_code.enableBtnGetVerificationCode()
    }

    private fun initClickListeners() {
        onClick(tv_forget) {
            showFindBackPassword()
        }
        onClick(tv_login) {
            login()
        }
        ed_verification_code.onGetVerificationCode {
            loginPresenter.onGetVerificationCode(ed_account.getText().trim { it <= ' ' }.toString())
        }
        onClick(btnPhoneLogin) {
            loginPresenter.onLoginByPhoneClicked()
        }
        onClick(btnPasswordLogin) {
            loginPresenter.onLoginByPasswordClicked()
        }

        // 用户协议按钮
        onClick(iv_check_box) {
            isAgree = !isAgree
            if (isAgree) {
                iv_check_box.setImageResource(R.drawable.icon_select_blue)
            } else {
                iv_check_box.setImageResource(R.drawable.icon_radio_uncheck)
            }
        }
    }

    private fun showPrivatePolicy() {
        ARouter.getInstance().build("/app/web")
            .withString("webTitle", "示例软件隐私政策")
            .withString("url", "http://www.sample-vendor.example/terms/appyszc.html")
            .navigation()
    }

    private fun showServiceProtocol() {
        ARouter.getInstance().build("/app/web")
            .withString("webTitle", "示例软件用户协议")
            .withString("url", "http://www.sample-vendor.example/terms/app.html")
            .navigation()
    }

    override fun changeBtnLoginText(text: String) {
        tv_login.text = text
    }

    override fun showSetPasswordDialog(user: UserEntity, phone: String) {
        if (activity != null) {
            if (mSetPasswordDialog == null) {
                mSetPasswordDialog =
                    ConfirmCancelDialog(activity!!, true)
                mSetPasswordDialog?.setParameter(
                    "登录成功",
                    true,
                    "您可在我的账号中设置登录密码",
                    true,
                    "不再提醒",
                    true,
                    "现在设置",
                    true
                )
            }
            mSetPasswordDialog?.onCancel {
                showHomeActivity(user)
                loginPresenter.onNotSavePassword()
            }?.onConfirm {
                setPassword(phone)
            }
            mSetPasswordDialog?.show()
        }
    }

    private fun setPassword(phone: String) {
        ARouter.getInstance().build("/account/setPassword")
            .withString("phone", phone)
            .navigation()
        activity?.finish()
    }

    override fun hideHintGetVerificationCode() {
        tvHintGetVerificationCode.visibility = View.GONE
    }

    override fun showBtnForgetPassword() {
        tv_forget.visibility = View.VISIBLE
    }

    override fun showEdPassword() {
        ed_password.visibility = View.VISIBLE
        ed_verification_code.visibility = View.GONE
    }

    override fun showEdVerificationCode() {
        ed_verification_code.visibility = View.VISIBLE
        ed_password.visibility = View.GONE
    }

    override fun startTimer() {
        ed_verification_code.startTimer()
        ed_verification_code.requestFocus()
    }

    override fun hideBtnForgetPassword() {
        tv_forget.visibility = View.GONE
    }

    override fun enableBtnPasswordLogin() {
        btnPasswordLogin.setTextColor(resources.getColor(R.color.color_font_dark))
        btnPhoneLogin.setTextColor(resources.getColor(R.color.color_font_light_light))
    }

    override fun disableBtnPasswordLogin() {
        btnPasswordLogin.setTextColor(resources.getColor(R.color.color_font_light_light))
        btnPhoneLogin.setTextColor(resources.getColor(R.color.color_font_dark))
    }

    override fun changeEdPasswordHint(hint: String) {
        ed_password.setHint(hint)
    }

    private fun showFindBackPassword() {
        // 忘记密码
        ARouter.getInstance()
            .build("/account/findBackPassword")
            .navigation()
    }

    private fun login() {
        val phone = ed_account?.getText().toString().trim { it <= ' ' }
        val yzmOrPassword = ed_password?.getText() ?: ""
        val code = ed_verification_code.getText()
        loginPresenter.onLogin(phone, yzmOrPassword, code, isAgree)
    }

    override fun showHomeActivity(entity: UserEntity) {
        activity?.setBuglyUserInfo(entity)
        RxBus.`$`().post("edit_home_icon_sort_success", "success")
        ARouter.getInstance()
            .build("/app/main")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigation()
        activity?.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.finish()
    }
}
