/*
 * Declares the view, model and presenter types for previewing and sending a WeChat invitation to
 * one fan. Each type extends the shared WeChat preview contract, so the base presenter runs the
 * common flow.
 */
package com.fenvinix.store.memberManagement.fans.fanWechatMessagePreview

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.store.memberManagement.baseWechatPreview.BaseWechatMessagePreviewContract
import com.fenvinix.store.memberManagement.baseWechatPreview.BaseWechatMessagePreviewPresenter
import com.fenvinix.store.memberManagement.sendWechatMessage.WechatMessagePreviewEntity

import io.reactivex.Observable

interface FanWechatMessagePreviewContract {

    interface View : BaseWechatMessagePreviewContract.View {
        fun updateHeaderContent(headerContent: String?)

        fun updateServiceAndProgress(previewEntity: WechatMessagePreviewEntity)
    }

    interface Model : BaseWechatMessagePreviewContract.Model {
        /**
         * All five values are non-null strings. The presenter returns early instead of calling
         * this when any of them is missing.
         */
        fun requestSendInvitationMessage(
            fanOpenId: String, msgId: String, headerContent: String, footerContent: String,
            fanName: String
        ): Observable<CommonBean>
    }

    abstract class Presenter(view: View, model: Model) :
        BaseWechatMessagePreviewPresenter<View, Model>(view, model)
}
