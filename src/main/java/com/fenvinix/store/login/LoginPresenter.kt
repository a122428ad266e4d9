/*
 * Drives the login screen. The two mode-click handlers rearrange the view and record loginMode,
 * and onLogin dispatches on that mode to code or password login. Each login path validates its
 * input locally before calling the model. A successful response saves the user, then either
 * navigates home or, for code login, may first offer the set-password dialog. Typing one of four
 * fixed codes into the watched text field instead rewrites the stored server base URL and rebuilds
 * the network services.
 */
package com.fenvinix.store.login

import com.elmeren.engine.constant.MD5_METHOD_STRING
import com.elmeren.engine.constant.MD5_SMD_CODE_STRING
import com.elmeren.engine.util.Md5Utils
import com.elmeren.engine.util.getMD5
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.StringUtils
import com.fenvinix.store.data.remote.Network
import com.fenvinix.base.entity.JqzBaseConfig

class LoginPresenter(view: LoginContract.View, model: LoginContract.Model) : LoginContract.Presenter(view, model) {

    /**
     * 1 means verification-code login and 2 means password login; it starts at 1, so onLogin uses
     * code login until password mode is picked.
     */
    private var loginMode = 1

    /**
     * 点击<一键登录>
     */
    override fun onLoginByPhoneClicked() {
        loginMode = 1
        view!!.disableBtnPasswordLogin()
        view!!.changeEdPasswordHint("请输入验证码")
        view!!.hideBtnForgetPassword()
        view!!.showEdVerificationCode()
        view!!.changeBtnLoginText("一键登录")
    }

    /**
     * 用户不保存密码
     */
    override fun onNotSavePassword() {
        model.saveNeedsSetPasswordDialog()
    }

    /**
     * 点击 < 账号登陆 >
     */
    override fun onLoginByPasswordClicked() {
        loginMode = 2
        view!!.hideHintGetVerificationCode()
        view!!.enableBtnPasswordLogin()
        view!!.changeEdPasswordHint("请输入密码")
        view!!.showBtnForgetPassword()
        view!!.showEdPassword()
        view!!.changeBtnLoginText("登录")
    }

    /**
     * 点击 <获取验证码>
     */
    override fun onGetVerificationCode(phone: String) {
        /*校验手机号*/
        if (StringUtils.isEmpty(phone) || phone.length != 11) {
            showToast("请输入11位电话号码！")
            return
        }
        if (!StringUtils.checkPhone(phone)) {
            showToast("请输入正确的电话号码！")
            return
        }
        // The token is the MD5 of the phone number followed by a constant, and the countdown timer
        // starts in the subscribe callback rather than at the click.
        val token = getMD5(phone + MD5_SMD_CODE_STRING)

        model.requestGetVerificationCode(phone, token).mySubscribe {
            view?.startTimer()
        }


    }

    /**
     * 校验数据，修改view
     */
    override fun onEditTextChanged(content: CharSequence, account: String, password: String) {
        // The full content of every edit is compared against the environment codes, and any other
        // text does nothing.
        switchEnv(content.toString())

    }

    /**
     * 输入特定编码时切换服务器环境
     */
    fun switchEnv(code: String) {
        // Matching is on the whole string, so an environment switches only when the field holds
        // exactly one of these codes; unmatched input falls through silently.
        when (code) {
            "1008611" -> saveUrl("http://www.shop-api.example/", "已切换为正式环境")
            "1008612" -> saveUrl("http://uat.vendor-api.example/", "已切换为UAT环境")
            "1008613" -> saveUrl("http://www.vendor-api.example/", "已切换为开发环境")
            "1008614" -> saveUrl("http://test2.vendor-api.example/", "已切换为测试环境")
        }
    }

    private fun saveUrl(url: String, msg: String) {
        // Reuses the stored config row when one exists, else creates one, so only base_url
        // changes; saving comes before Network.reInitApiServices so the rebuild runs after the new
        // URL is stored.
        val config = model.getConfig() ?: JqzBaseConfig()
        config.base_url = url
        model.saveConfig(config)
        Network.reInitApiServices()
        view?.clearCipher()
        showToast(msg)
    }

    /**
     * 点击登陆按钮
     */
    override fun onLogin(phone: String, password: String, verificationCode: String, isAgree: Boolean) {
        // Any other value does nothing, and only the two click handlers set loginMode.
        when (loginMode) {
            1 -> {
                loginByVerificationCode(phone, verificationCode, isAgree)
            }
            2 -> {
                loginByPassword(phone, password, isAgree)
            }
        }
    }

    /**
     * 验证码登陆
     *
     */
    private fun loginByVerificationCode(phone: String, verificationCode: String, isAgree: Boolean) {
        // Checks run in order (phone length, non-empty code, agreement checkbox), and the first
        // failure shows its toast and stops the login.
        if (StringUtils.isEmpty(phone) || phone.length != 11) {
            showToast("请输入11位电话号码！")
            return
        }
        if (verificationCode.isEmpty()) {
            showToast("请输入验证码")
            return
        }
        //校验协议
        if (!isAgree) {
            showToast("请先查看\"隐私政策\"和\"用户协议\"并勾选同意")
            return
        }
        model.loginByPhone(phone, verificationCode)
                .mySubscribe {
                    val user = it.data
                    MyLogger.e("user: $user")

                    // A response with null data shows a failure toast instead of navigating.
                    if (user == null) {
                        showToast("登录失败，请稍后再试")
                        return@mySubscribe
                    }
                    model.saveUserInfo(user)
                    val hasPassword = it.data?.pwd
                    MyLogger.e("hasPassword: $hasPassword")
                    val needsShowSetPasswordDialog = model.getNeedsShowSetPasswordDialog()
                    MyLogger.e("needsShowSetPasswordDialog: $needsShowSetPasswordDialog")
                    // The dialog appears only when the server's pwd flag is not "1" and the user
                    // has not declined before; for example, pwd null with the flag still true
                    // shows the dialog, while pwd "1" always goes straight home.
                    if (hasPassword != "1" && needsShowSetPasswordDialog) {
                        view!!.showSetPasswordDialog(user, phone)
                    } else {
                        view!!.showHomeActivity(user)
                    }
                }


    }

    /**
     *密码登陆
     */
    private fun loginByPassword(phone: String, password: String, isAgree: Boolean) {
        //校验手机号/密码
        if (StringUtils.isEmpty(phone) || phone.length != 11) {
            showToast("请输入11位电话号码！")
            return
        }
        if (!StringUtils.checkPhone(phone)) {
            showToast("请输入正确的电话号码！")
            return
        }
        if (isPasswordInvalid(password)) {
            showToast("请输入大于6位的密码！")
            return
        }
        //校验协议
        if (!isAgree) {
            showToast("请先查看\"隐私政策\"和\"用户协议\"并勾选同意")
            return
        }

        // Trimming strips leading and trailing spaces and control characters, matching
        // isPasswordInvalid, so " abc123 " is hashed as "abc123" followed by the constant.
        val srcPass = password.trim { it <= ' ' }
        val desPass = Md5Utils.getMD5Code(srcPass + MD5_METHOD_STRING)
        model.login(phone, desPass)
                .mySubscribe {
                    val data = it.data
                    // Null data ends silently, with no toast and no navigation.
                    if (data != null) {
                        model.saveUserInfo(data)
                        view!!.showHomeActivity(data)
                    }
                }


    }

    /**
     * Six or more characters after trimming pass: "abc123" is valid, while " abc12 " trims to five
     * and fails.
     */
    private fun isPasswordInvalid(password: String) =
            StringUtils.isEmpty(password) || password.trim { it <= ' ' }.length < 6

}
