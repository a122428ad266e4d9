/*
 * Lets the user link two accounts on one screen: a Jop account (company key, login name, password)
 * and a Jmp account (account, password). A TextWatcher on the three Jop inputs enables the Jmp
 * inputs and restyles the confirm button only while all three Jop inputs are non-empty. Clicks
 * toggle the visibility of each password field, tracked by two boolean flags. The confirm button
 * hands all five values to the injected BindJmpContract presenter. The contract's view methods
 * fill in and lock fields from a BindJmpIdBean.
 */
package com.elmeren.jqz.ui.account

import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.StringUtils
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.entity.BindJmpIdDataBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.account.bindJmp.BindJmpContract
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class BindAccountActivity : BaseDIActivity(), BindJmpContract.View, View.OnClickListener,
    TextWatcher {
    /**
     * Layout resource that supplies every view id looked up in this class.
     */
    override fun getLayoutId(): Int = R.layout.activity_bind_account

    /**
     * Koin resolves the presenter lazily on first access, passing this activity as the parameter
     * so the presenter is built with this view.
     */
    private val bindPresenter: BindJmpContract.Presenter by inject { parametersOf(this) }
    /**
     * Tracks the Jop password field for the next click on btnShowJopPassword: true means that
     * click shows the text, false means it masks it again.
     */
    private var isPasswordHidden = true//是否是隐藏密码
    /**
     * Same role as isPasswordHidden, but for the Jmp password field and
     * rl_activity_bind_jmp_password_hidden.
     */
    private var isJmpPasswordHidden = true//是否是隐藏密码

    /**
     * Gives BaseDIActivity the injected presenter; reading bindPresenter here triggers the lazy
     * Koin lookup.
     */
    override fun getPresenter(): BaseDIPresenter<*, *> = bindPresenter

    /**
     * Registers this activity as the text watcher for the three Jop inputs and as the click
     * listener for both password toggles and the confirm button.
     */
    override fun initView() {
        initTitleBar()
        //监听输入框变化及点击事件
        findViewById<EditText>(R.id.ed_company_key).addTextChangedListener(this)
        findViewById<EditText>(R.id.ed_jop_account).addTextChangedListener(this)
        findViewById<EditText>(R.id.et_activity_bind_jop_password).addTextChangedListener(this)
        findViewById<RelativeLayout>(R.id.btnShowJopPassword).setOnClickListener(this)

        findViewById<RelativeLayout>(R.id.rl_activity_bind_jmp_password_hidden).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_activity_bind_jmp_ok).setOnClickListener(this)

        findViewById<EditText>(R.id.ed_company_key).addTextChangedListener(this)
        findViewById<EditText>(R.id.ed_jop_account).addTextChangedListener(this)
        findViewById<EditText>(R.id.et_activity_bind_jop_password).addTextChangedListener(this)
    }

    private fun initTitleBar() {
        asTitle("绑定账号")
    }

    /**
     * Disables only the two Jmp inputs. A later onTextChanged with all three Jop inputs filled
     * sets them back to enabled.
     */
    override fun disableJmpAccount() {
        //       禁用
        findViewById<EditText>(R.id.et_activity_bind_jmp_jmp_account).isEnabled = false
        findViewById<EditText>(R.id.et_activity_bind_jmp_password).isEnabled = false
    }

    /**
     * Locks the three Jop inputs so the user can no longer type into them. A later setText on them
     * still runs onTextChanged.
     */
    override fun disableEtJopAccount() {
        findViewById<EditText>(R.id.ed_company_key).isEnabled = false
        findViewById<EditText>(R.id.ed_jop_account).isEnabled = false
        findViewById<EditText>(R.id.et_activity_bind_jop_password).isEnabled = false
    }

    /**
     * Shows the bound Jmp account from the bean and six asterisks for the password, not a value
     * from the bean. It hides the confirm button and the password toggle with INVISIBLE, so they
     * keep their space in the layout.
     */
    override fun updateJmpInfo(bindJmpIdBean: BindJmpIdDataBean.BindJmpIdBean) {
        findViewById<EditText>(R.id.et_activity_bind_jmp_jmp_account).setText(bindJmpIdBean.jmpId)
        findViewById<EditText>(R.id.et_activity_bind_jmp_password).setText("******")
        findViewById<EditText>(R.id.et_activity_bind_jmp_jmp_account).isEnabled = false
        findViewById<EditText>(R.id.et_activity_bind_jmp_password).isEnabled = false
        findViewById<TextView>(R.id.tv_activity_bind_jmp_ok).visibility = View.INVISIBLE
        findViewById<RelativeLayout>(R.id.rl_activity_bind_jmp_password_hidden).visibility =
            View.INVISIBLE
    }

    /**
     * Every setText on a watched field runs onTextChanged. The account is set last, so if
     * companyKey and jopLoginName are non-empty, that call finds all three Jop inputs filled (the
     * password holds "******") and enables the Jmp inputs. The login name is written after the
     * field is disabled; setText still works on a disabled EditText.
     */
    override fun updateJopInfo(bindJmpIdBean: BindJmpIdDataBean.BindJmpIdBean) {
        findViewById<EditText>(R.id.ed_company_key).setText(bindJmpIdBean.companyKey)
        findViewById<EditText>(R.id.et_activity_bind_jop_password).setText("******")
        findViewById<EditText>(R.id.ed_company_key).isEnabled = false
        findViewById<EditText>(R.id.et_activity_bind_jop_password).isEnabled = false
        findViewById<RelativeLayout>(R.id.btnShowJopPassword).visibility = View.INVISIBLE
        findViewById<EditText>(R.id.ed_jop_account).isEnabled = false
        findViewById<EditText>(R.id.ed_jop_account).setText(bindJmpIdBean.jopLoginName)
    }

    /**
     * Ignores which field changed and re-checks all three Jop inputs with StringUtils.isEmpty. For
     * example, company key "k1", account "" and password "p" take the first branch and disable the
     * Jmp inputs. Only the confirm button's background changes here; its click listener stays
     * registered.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (StringUtils.isEmpty(findViewById<EditText>(R.id.ed_company_key)) || StringUtils.isEmpty(
                findViewById<EditText>(R.id.et_activity_bind_jop_password)
            ) || StringUtils.isEmpty(findViewById<EditText>(R.id.ed_jop_account))
        ) {
            findViewById<TextView>(R.id.tv_activity_bind_jmp_ok).background =
                resources.getDrawable(R.drawable.shape_round_light_blue)
            findViewById<LinearLayout>(R.id.ll_activity_bind_jmp_jmp_account).background =
                resources.getDrawable(R.drawable.shape_round_gray_dark_5)
            findViewById<EditText>(R.id.et_activity_bind_jmp_jmp_account).isEnabled = false
            findViewById<EditText>(R.id.et_activity_bind_jmp_password).isEnabled = false
        } else {
            // All three Jop inputs are filled, so this branch restores the active styling and lets
            // the user type the Jmp account and password.
            findViewById<TextView>(R.id.tv_activity_bind_jmp_ok).background =
                resources.getDrawable(R.drawable.shape_round_dark_blue)
            findViewById<LinearLayout>(R.id.ll_activity_bind_jmp_jmp_account).background =
                resources.getDrawable(R.drawable.shape_round_white_5)
            findViewById<EditText>(R.id.et_activity_bind_jmp_jmp_account).isEnabled = true
            findViewById<EditText>(R.id.et_activity_bind_jmp_password).isEnabled = true
        }
    }

    /**
     * Required by TextWatcher but empty, because all the gating work happens in onTextChanged.
     */
    override fun afterTextChanged(s: Editable) {

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    /**
     * Dispatches on the id of the clicked view. Ids not listed fall through and do nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnShowJopPassword -> {
                // The Jop password text is shown via HideReturnsTransformationMethod, and the
                // icon's activated state changes its look. The cursor is then put back at the end
                // of the text after the transformation changes.
                if (isPasswordHidden) {
                    findViewById<EditText>(R.id.et_activity_bind_jop_password).transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    findViewById<ImageView>(R.id.iv_activity_bind_jop_password_hidden).isActivated =
                        true
                    findViewById<EditText>(R.id.et_activity_bind_jop_password).setSelection(
                        findViewById<EditText>(
                            R.id.et_activity_bind_jop_password
                        ).text.length
                    )
                } else {
                    findViewById<ImageView>(
                        R.id.iv_activity_bind_jop_password_hidden
                    ).isActivated = false
                    findViewById<EditText>(R.id.et_activity_bind_jop_password).transformationMethod =
                        PasswordTransformationMethod.getInstance();
                    findViewById<EditText>(R.id.et_activity_bind_jop_password).setSelection(
                        findViewById<EditText>(
                            R.id.et_activity_bind_jop_password
                        ).text.length
                    )
                }
                // The flag flips only after the new transformation is applied, so the next click
                // takes the other branch.
                isPasswordHidden = !isPasswordHidden
            }
            // Same show/mask toggle as above, applied to the Jmp password field, its icon and
            // isJmpPasswordHidden.
            R.id.rl_activity_bind_jmp_password_hidden -> {
                if (isJmpPasswordHidden) {
                    findViewById<EditText>(R.id.et_activity_bind_jmp_password).transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    findViewById<ImageView>(R.id.iv_activity_bind_jmp_password_hidden).isActivated =
                        true
                    findViewById<EditText>(R.id.et_activity_bind_jmp_password).setSelection(
                        findViewById<EditText>(
                            R.id.et_activity_bind_jmp_password
                        ).text.length
                    )
                } else {
                    findViewById<ImageView>(
                        R.id.iv_activity_bind_jmp_password_hidden
                    ).isActivated = false
                    findViewById<EditText>(R.id.et_activity_bind_jmp_password).transformationMethod =
                        PasswordTransformationMethod.getInstance();
                    findViewById<EditText>(R.id.et_activity_bind_jmp_password).setSelection(
                        findViewById<EditText>(
                            R.id.et_activity_bind_jmp_password
                        ).text.length
                    )
                }
                isJmpPasswordHidden = !isJmpPasswordHidden
            }
            // Trims the account and key values, so "  abc " becomes "abc". Both passwords are
            // passed as typed, so surrounding spaces stay part of them. No emptiness check happens
            // here; the presenter receives the values as they are.
            R.id.tv_activity_bind_jmp_ok -> {
                //绑定账号
                val etActivityBindJmpJmpAccount =
                    findViewById<EditText>(R.id.et_activity_bind_jmp_jmp_account).text.toString()
                        .trim()
                val etActivityBindJmpPassword =
                    findViewById<EditText>(R.id.et_activity_bind_jmp_password).text.toString()
                val edCompanyKey =
                    findViewById<EditText>(R.id.ed_company_key).text.toString().trim()
                val edJopAccount =
                    findViewById<EditText>(R.id.ed_jop_account).text.toString().trim()
                val etActivityBindJopPassword =
                    findViewById<EditText>(R.id.et_activity_bind_jop_password).text.toString()
                bindPresenter.onBindAccount(
                    etActivityBindJmpJmpAccount,
                    etActivityBindJmpPassword,
                    edCompanyKey,
                    edJopAccount,
                    etActivityBindJopPassword
                )
            }
        }
    }
}
