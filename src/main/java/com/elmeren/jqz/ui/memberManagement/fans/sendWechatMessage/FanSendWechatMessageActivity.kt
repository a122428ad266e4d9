/*
 * Builds the fan WeChat message screen on top of the shared WeChat send activity. initView fills
 * in default service name, progress and footer text, hides the send-time row and registers an
 * event that closes the screen. The send-and-preview button passes control to the presenter, which
 * calls back into the update methods and into showPreview. The presenter is created lazily from
 * Koin with this activity as its parameter, and the base class reaches it through
 * baseSendWechatMessagePresenter.
 */
package com.elmeren.jqz.ui.memberManagement.fans.sendWechatMessage

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.fans.wechatMessagePreview.FanWechatMessagePreviewActivity
import com.elmeren.jqz.ui.memberManagement.sendWechatMessage.BaseSendWechatMessageActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.fragment.put
import com.fenvinix.store.memberManagement.baseSendWechatMessage.BaseSendWechatMessagePresenter
import com.fenvinix.store.memberManagement.fans.details.FanDetailsBean
import com.fenvinix.store.memberManagement.fans.sendWechatMessage.FanSendWechatMessageContract
import com.fenvinix.store.memberManagement.sendWechatMessage.WechatMessagePreviewEntity
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import kotlin.LazyThreadSafetyMode

/**
 * Decs:发送微信
 */
class FanSendWechatMessageActivity : BaseSendWechatMessageActivity(), FanSendWechatMessageContract.View {

    /**
     * Nothing is created until first use, so the base class reading baseSendWechatMessagePresenter
     * triggers creation; NONE means no locking, so access must stay on the UI thread.
     */
    private val presenter: FanSendWechatMessageContract.Presenter by lazy(LazyThreadSafetyMode.NONE) { this.getKoin().get<FanSendWechatMessageContract.Presenter>(parameters = { parametersOf(this) }) }
    override val baseSendWechatMessagePresenter: BaseSendWechatMessagePresenter<*, *> get() = presenter

    override fun getDataTypeList(): MutableList<String> = mutableListOf("姓名")
    override fun initView() {
        // The base setup runs before the default texts below are written into the fields.
        super.initView()
        findViewById<EditText>(R.id.ed_service_name).setText("会员邀请")
        findViewById<EditText>(R.id.ed_service_progress).setText("通知完成")
        findViewById<EditText>(R.id.ed_footer_content).setText("点击下方详情注册会员。")
        findViewById<RelativeLayout>(R.id.rl_send_time).visibility = View.GONE
        registerInvitationEvent()
    }

    override fun initClickListeners() {
        super.initClickListeners()
        findViewById<TextView>(R.id.tv_send_and_preview).onClick {
            presenter.onSend()
        }
    }

    private fun registerInvitationEvent() {
        // Closes this screen whenever an event under this key is delivered through register.
        register("sendMemberInvitationSuccess") { finish() }
    }

    override fun updateTvHeader(headerContent: String) {
        findViewById<EditText>(R.id.ed_header_content).setText(headerContent)
    }

    override fun updateTvJmpType(it: String) {
        findViewById<TextView>(R.id.tv_details_skip).text = it
    }

    override fun hideJumpTypeArrow() {
        findViewById<ImageView>(R.id.iv_arrow_skip).visibility = View.GONE
    }

    override fun showPreview(entity: WechatMessagePreviewEntity, fan: FanDetailsBean.Bean?) {
        // Sends the entity under "data" and the fan under "fan" to the preview activity; the fan
        // may be null.
        start(put(FanWechatMessagePreviewActivity::class.java, "data", entity).put("fan", fan))
    }

    override fun updateTvWordsCount(messageContentLength: Int) {
        val headerContentLength = findViewById<EditText>(R.id.ed_header_content).length()
        val serviceNameLength = findViewById<EditText>(R.id.ed_service_name).length()
        val serviceProgressLength = findViewById<EditText>(R.id.ed_service_progress).length()
        val footerContentLength = findViewById<EditText>(R.id.ed_footer_content).length()

        // The count shows only the header length. The remaining figure is messageContentLength
        // minus that length, so 120 and 15 give 105, and it turns negative when the header is
        // longer.
        findViewById<TextView>(R.id.tv_number_of_words_count).text = "字数统计：${headerContentLength}"
        findViewById<TextView>(R.id.tv_remaining_words_count).text = "剩余字数：${(messageContentLength - headerContentLength)}"
    }


}
