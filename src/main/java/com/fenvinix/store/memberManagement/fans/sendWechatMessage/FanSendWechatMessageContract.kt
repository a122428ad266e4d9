/*
 * Declares the MVP contract for sending a WeChat message to one fan. The model adds nothing to the
 * shared WeChat model. The view gains setters for the header, jump type and word count, plus a
 * preview that also receives the fan, and the presenter must implement onSend.
 */
package com.fenvinix.store.memberManagement.fans.sendWechatMessage

import com.fenvinix.store.memberManagement.baseSendWechatMessage.BaseSendWechatMessageContract
import com.fenvinix.store.memberManagement.baseSendWechatMessage.BaseSendWechatMessagePresenter
import com.fenvinix.store.memberManagement.fans.details.FanDetailsBean
import com.fenvinix.store.memberManagement.sendWechatMessage.WechatMessagePreviewEntity

interface FanSendWechatMessageContract {

    interface Model : BaseSendWechatMessageContract.Model

    interface View : BaseSendWechatMessageContract.View {

        fun updateTvHeader(headerContent: String)

        fun updateTvJmpType(jmpType: String)

        fun updateTvWordsCount(wordsCount: Int)

        fun hideJumpTypeArrow()

        fun showPreview(entity: WechatMessagePreviewEntity, fan: FanDetailsBean.Bean?)

    }

    abstract class Presenter(view: View, model: Model) : BaseSendWechatMessagePresenter<View, Model>(view, model) {

        abstract fun onSend()

    }

}
