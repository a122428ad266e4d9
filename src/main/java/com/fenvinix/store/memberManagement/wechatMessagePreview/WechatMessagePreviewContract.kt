/*
 * Declares the view, presenter and model roles for the member WeChat preview screen, each built on
 * its base preview counterpart.
 */
package com.fenvinix.store.memberManagement.wechatMessagePreview

import com.fenvinix.store.memberManagement.baseWechatPreview.BaseWechatMessagePreviewContract
import com.fenvinix.store.memberManagement.baseWechatPreview.BaseWechatMessagePreviewPresenter
import com.fenvinix.store.memberManagement.sendMessage.bean.SendMessageDataBean
import com.fenvinix.store.memberManagement.sendWechatMessage.WechatMessagePreviewEntity
import io.reactivex.Observable

interface WechatMessagePreviewContract {
    interface View : BaseWechatMessagePreviewContract.View

    abstract class Presenter(view: View, model: Model) : BaseWechatMessagePreviewPresenter<View, Model>(view, model)

    interface Model : BaseWechatMessagePreviewContract.Model {

        /**
         * The model's only addition is this send call. The presenter subscribes to it, and the
         * implementation fills in the seller and customer type before posting.
         */
        fun requestSendWechatMessage(previewEntity: WechatMessagePreviewEntity): Observable<SendMessageDataBean>

    }
}
