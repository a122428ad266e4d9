/*
 * Defines how the member WeChat message screen and its presenter talk to each other, on top of the
 * shared send-message contract. The view gets the jump-type dialog options, a code telling it
 * which picker to open, and a finished preview entity. The presenter handles the jump-type choice,
 * the picked item and the send/preview request, and reuses the state kept by the base presenter.
 */
package com.fenvinix.store.memberManagement.sendWechatMessage

import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.store.memberManagement.baseSendWechatMessage.BaseSendWechatMessageContract
import com.fenvinix.store.memberManagement.baseSendWechatMessage.BaseSendWechatMessagePresenter
import com.fenvinix.store.memberManagement.baseSendWechatMessage.WeChatMessageType

interface MemberSendWechatMessageContract {
    interface Model : BaseSendWechatMessageContract.Model
    interface View : BaseSendWechatMessageContract.View {
        /**
         * 选择跳转详情
         * 0.选择功能应用
         * 1.选择公众号图文素材
         */
        fun selectJumpType(type: Int)

        //初始化点击跳转详情话框数据
        fun initJumpTypeDialog(list: List<Pair<String, WeChatMessageType>>)

        /**
         * 展示预览图
         */
        fun showPreview(entity: WechatMessagePreviewEntity)
    }

    abstract class Presenter(view: View, model: Model) :
        BaseSendWechatMessagePresenter<View, Model>(view, model) {

        /**
         * 点击跳转详情
         */
        abstract fun gotoPickDetail()

        abstract fun onSelectJumpType(type: WeChatMessageType)

        /**
         * 选择功能应用
         */
        abstract fun onFunctionSelected(pickBean: DefaultPickBean?)

        /**
         * link is read only when the current jump type is a custom link.
         */
        abstract fun onSendAndPreview(link: String)
    }
}
