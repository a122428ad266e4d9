/*
 * Base screen for previewing a WeChat message before it is sent. The subclass supplies the
 * presenter, which this class both registers with the DI base and calls when send is tapped. The
 * presenter pushes text back through updateViews and the two time updaters. After a successful
 * send it calls postSendSuccessEvent, which broadcasts an event and closes the screen.
 */
package com.elmeren.jqz.ui.memberManagement.wechatMessagePreview

import com.elmeren.jqz.R
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.memberManagement.baseWechatPreview.BaseWechatMessagePreviewContract
import com.fenvinix.store.memberManagement.baseWechatPreview.BaseWechatMessagePreviewPresenter
import com.fenvinix.store.memberManagement.sendWechatMessage.WechatMessagePreviewEntity
import kotlinx.android.synthetic.main.activity_wechat_message_preview.*

abstract class BaseWechatMessagePreviewActivity
    : BaseDIActivity(),
        BaseWechatMessagePreviewContract.View {

    override fun getLayoutId(): Int = R.layout.activity_wechat_message_preview
    // Both the framework and the send button reach the presenter through the abstract getter, so
    // it should return the same instance each time.
    override fun getPresenter(): BaseDIPresenter<*, *> = getBaseWechatMessagePreviewPresenter()
    abstract fun getBaseWechatMessagePreviewPresenter(): BaseWechatMessagePreviewPresenter<*, *>

    override fun initView() {
        asTitle("消息预览")
        initClickListeners()
    }

    private fun initClickListeners() {
        // Closes the screen without sending anything.
        tv_returns.onClick { finish() }
        tv_send.onClick { getBaseWechatMessagePreviewPresenter().onSendMessage() }
    }

    override fun updateViews(previewEntity: WechatMessagePreviewEntity) {
        tv_header_content.text = previewEntity.headerContent
        tv_service_name.text = previewEntity.serviceName
        tv_service_progress.text = previewEntity.serviceProgress
        tv_remark.text = previewEntity.footerContent
    }

    override fun updateTvCurrentTime(current: String) {
        tv_current_time.text = current
    }

    override fun updateTvSendTime(sendTime: String) {
        // A fixed label goes in front of the formatted sendTime.
        tv_send_time.text = "发送时间：定时$sendTime"
    }

    override fun postSendSuccessEvent() {
        // Listeners must subscribe to this exact string. The event is posted before finish closes
        // the screen.
        post("sendWechatMessageSuccess")
        finish()
    }

}
