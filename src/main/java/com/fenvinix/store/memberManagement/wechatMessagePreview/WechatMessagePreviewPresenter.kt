/*
 * Handles the preview screen's send action. It checks the entity and its members, corrects the
 * message type using the send time, and sends through the model. On success it shows a toast and
 * asks the view to post the success event.
 */
package com.fenvinix.store.memberManagement.wechatMessagePreview

import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.memberManagement.baseSendMessage.correctMessageType

class WechatMessagePreviewPresenter(
    view: WechatMessagePreviewContract.View,
    model: WechatMessagePreviewContract.Model
) : WechatMessagePreviewContract.Presenter(view, model) {

    override fun onSendMessage() {

        // A missing entity or message type ends the call without feedback. Only an empty member
        // list shows a toast.
        mPreviewEntity ?: return

        val messageType = mPreviewEntity!!.messageType ?: return

        MyLogger.e("entity: $mPreviewEntity")

        if (mPreviewEntity!!.memberIdList.isEmpty()) {
            showToast("会员数据异常，请稍后再试")
            return
        }

        //按发送时间修正消息类型
        mPreviewEntity!!.messageType = correctMessageType(messageType, mPreviewEntity!!.sendTime)


        mySubscribe(model.requestSendWechatMessage(mPreviewEntity!!)) {
            showToast("发送成功")

            view!!.postSendSuccessEvent()
        }
    }
}
