/*
 * Contract for previewing a WeChat message before it is sent. The presenter adds onSendMessage.
 * The view shows a WechatMessagePreviewEntity, send-time and current-time strings, and reports a
 * send success. The model supplies the current time as text.
 */
package com.fenvinix.store.memberManagement.baseWechatPreview

import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.memberManagement.sendWechatMessage.WechatMessagePreviewEntity

/**
 * 微信信息预览Contract
 */
interface BaseWechatMessagePreviewContract {

    abstract class Presenter<V : View, M : Model>(view: V, model: M) :
        BaseDIPresenter<V, M>(view, model) {
        abstract fun onSendMessage()
    }

    interface View : IView {
        fun postSendSuccessEvent()

        fun updateViews(previewEntity: WechatMessagePreviewEntity)
        fun updateTvSendTime(sendTime: String)

        fun updateTvCurrentTime(current: String)
    }

    interface Model : IModel {
        fun getCurrentTime(): String
    }
}
