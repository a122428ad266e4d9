/*
 * Drives one fan's WeChat invitation preview. The fan comes from the launching intent, the header
 * placeholder is filled with the fan's name, and sending checks every required value before it
 * posts. After a successful post it shows a toast, posts a local chat event and tells the view.
 */
package com.fenvinix.store.memberManagement.fans.fanWechatMessagePreview

import android.content.Intent

import com.fenvinix.store.cloudChat.getMsgId
import com.fenvinix.store.memberManagement.baseSendMessage.correctMessageType
import com.fenvinix.store.memberManagement.fans.details.FanDetailsBean

class FanWechatMessagePreviewPresenter(
    view: FanWechatMessagePreviewContract.View,
    model: FanWechatMessagePreviewContract.Model
) : FanWechatMessagePreviewContract.Presenter(view, model) {

    private var fan: FanDetailsBean.Bean? = null

    override fun onStart() {
        val intent: Intent? = intent
        // Read before super.onStart() so that fan is already set when the shared start logic runs.
        fan = intent?.getParcelableExtra("fan")
        super.onStart()
    }

    override fun updateViews() {
        mPreviewEntity?.let {
            // Without a fan name the header is left as it is, but service and progress are still
            // updated; each "[姓名]" in the header is replaced.
            fan?.name?.let { name ->
                val headerContent = it.headerContent?.replace("[姓名]", name)
                view!!.updateHeaderContent(headerContent)
            }
            view!!.updateServiceAndProgress(it)
        }
    }

    override fun onSendMessage() {
        val openId = fan?.openId ?: return
        val name = fan?.name ?: return
        val mPreviewEntity = mPreviewEntity ?: return
        val messageType = mPreviewEntity.messageType ?: return
        val headerContent = mPreviewEntity.headerContent ?: return
        val bannerContent = mPreviewEntity.footerContent ?: return
        // A missing fan field, a missing preview field or an empty member list ends the send
        // silently, and no request is made.
        if (mPreviewEntity.memberIdList.isEmpty()) return

        mPreviewEntity.messageType = correctMessageType(messageType, mPreviewEntity.sendTime)
        model.requestSendInvitationMessage(openId, getMsgId(), headerContent, bannerContent, name)
            .mySubscribe {
                showToast("发送成功")
                sendInviteMessage()
                view!!.postSendSuccessEvent()
            }
    }
}
