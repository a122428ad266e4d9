/*
 * Screen that previews a WeChat message to a fan before it is sent. The presenter is injected with
 * this activity as its View and handed to BaseWechatMessagePreviewActivity through
 * getBaseWechatMessagePreviewPresenter. The View callbacks write the header, service name,
 * progress and remark into fixed text views, and report a successful send.
 */
package com.elmeren.jqz.ui.memberManagement.fans.wechatMessagePreview

import android.widget.TextView
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.wechatMessagePreview.BaseWechatMessagePreviewActivity
import com.fenvinix.store.memberManagement.baseWechatPreview.BaseWechatMessagePreviewPresenter
import com.fenvinix.store.memberManagement.fans.fanWechatMessagePreview.FanWechatMessagePreviewContract
import com.fenvinix.store.memberManagement.sendWechatMessage.WechatMessagePreviewEntity
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class FanWechatMessagePreviewActivity : BaseWechatMessagePreviewActivity(),
    FanWechatMessagePreviewContract.View {

    /**
     * Reading presenter here resolves the lazy Koin injection on first call, so this field being
     * declared below is harmless.
     */
    override fun getBaseWechatMessagePreviewPresenter(): BaseWechatMessagePreviewPresenter<*, *> {
        return presenter
    }

    /**
     * Koin builds the presenter lazily on first access, passing this activity as its View
     * parameter.
     */
    private val presenter by inject<FanWechatMessagePreviewContract.Presenter> { parametersOf(this) }

    override fun updateHeaderContent(headerContent: String?) {
        findViewById<TextView>(R.id.tv_header_content).text = headerContent
    }

    /**
     * One entity fills three views; the remark view shows footerContent.
     */
    override fun updateServiceAndProgress(previewEntity: WechatMessagePreviewEntity) {
        findViewById<TextView>(R.id.tv_service_name).text = previewEntity.serviceName
        findViewById<TextView>(R.id.tv_service_progress).text = previewEntity.serviceProgress
        findViewById<TextView>(R.id.tv_remark).text = previewEntity.footerContent
    }

    /**
     * Posts the invitation-success event, then closes the preview.
     */
    override fun postSendSuccessEvent() {
        post(EVENT_SEND_MEMBER_INVITATION_SUCCESS)
        finish()
    }
}
