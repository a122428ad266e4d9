/*
 * Runs the account-cancellation screen: it forwards SMS-code requests and the typed code to an
 * injected UnregisterContract presenter and reacts through the View callbacks. isSent, mCount and
 * mTimer are shared state: startTimer begins a 60-second countdown and blocks repeat sends, while
 * onFinish or onError reset all three so a code can be requested again.
 */
package com.elmeren.jqz.ui.account

import android.os.CountDownTimer
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.elmeren.engine.data.model.CommonBean
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.StringUtils
import com.elmeren.jqz.widgets.TitleBarHome
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.view.MyTextWatcher
import com.fenvinix.store.unregister.UnregisterContract
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class UnregisterActivity : BaseDIActivity(), UnregisterContract.View, View.OnClickListener {
    /**
     * Resolved lazily by Koin on first access, with this activity passed as the factory parameter
     * so the presenter can call back into the View methods.
     */
    private val unregisterPresenter: UnregisterContract.Presenter by inject { parametersOf(this) }

    /**
     * True from startTimer until the countdown finishes or an error arrives; while true, taps on
     * the SMS-code view do nothing.
     */
    private var isSent = false

    private var mTimer: CountDownTimer? = null

    /**
     * Read and then decremented on each tick, so the first tick shows 60s and the next 59s;
     * onFinish puts it back to 60.
     */
    private var mCount = 60

    override fun getLayoutId(): Int {
        return R.layout.activity_unregister
    }

    override fun getPresenter(): BaseDIPresenter<*, *> {
        return unregisterPresenter
    }

    override fun initView() {
        TitleBarHome(this, "账号注销")
        //事件绑定
        findViewById<TextView>(R.id.tv_activity_unregister_sms_code).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_activity_unregister_ok).setOnClickListener(this)

        //文字监听
        val et_activity_unregister_sms_code: EditText = findViewById(R.id.et_activity_unregister_sms_code)
        et_activity_unregister_sms_code.addTextChangedListener(object : MyTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val et_activity_unregister_sms_code = findViewById<EditText>(R.id.et_activity_unregister_sms_code)
                // Only the confirm view's background changes: a non-empty code gives the dark-blue
                // shape and an empty one the light-blue shape, while the click binding stays in
                // place.
                if (false == StringUtils.isEmpty(et_activity_unregister_sms_code)) {
                    findViewById<TextView>(R.id.tv_activity_unregister_ok).background = resources.getDrawable(R.drawable.shape_round_dark_blue)
                } else {
                    findViewById<TextView>(R.id.tv_activity_unregister_ok).background = resources.getDrawable(R.drawable.shape_round_light_blue)
                }
            }
        })

        //计时器
        initTimer()
    }

    private fun initTimer() {
        // One instance with a 60 000 ms span and 1 000 ms ticks, built once and restarted by
        // startTimer for every send.
        mTimer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.tv_activity_unregister_sms_code).text = "已发送(${mCount--}s)"
            }

            override fun onFinish() {
                mTimer?.cancel()
                mCount = 60
                isSent = false
                findViewById<TextView>(R.id.tv_activity_unregister_sms_code).text = "重新发送"
            }
        }
    }

    override fun updatePhone(phone: String) {
        findViewById<TextView>(R.id.tv_activity_unregister_phone).text = StringUtils.hiddenPhoneNo(phone)
    }

    override fun showLogin(bean: CommonBean) {
        startActivity(LoginActivity::class.java)
        finish()
    }

    override fun onError(msg: String?) {
        showToast(msg)
        // Calling onFinish by hand cancels the running countdown and restores the resend label,
        // count and isSent, so a failed request doesn't lock sending for a minute.
        mTimer?.onFinish()
    }

    override fun startTimer() {
        mTimer?.start()
        isSent = true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_activity_unregister_sms_code -> {
                sendSmsCode()
            }
            R.id.tv_activity_unregister_ok -> {
                unregister()
            }
        }
    }

    private fun sendSmsCode() {
        if (isSent) return
        unregisterPresenter.onSendSmsCode()
    }

    private fun unregister() {
        val et_activity_unregister_sms_code = findViewById<EditText>(R.id.et_activity_unregister_sms_code)
        // Trims characters up to and including space from both ends; an empty result is still
        // passed on to the presenter.
        val smsCode = et_activity_unregister_sms_code.text.toString().trim { it <= ' ' }
        unregisterPresenter.onUnregister(smsCode)
    }
}
