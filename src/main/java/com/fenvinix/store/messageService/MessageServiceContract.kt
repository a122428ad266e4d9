/*
 * Defines the roles for the push message service. The view carries out what a received push can
 * trigger: chat forwarding, events, Flutter extras, local notifications, badges and log upload.
 * The presenter accepts a UMessage and a chat openid. The model reports message status changes to
 * the server one at a time or in a batch.
 */
package com.fenvinix.store.messageService

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.data.model.cloudChat.ChatNoticeEvent
import com.fenvinix.store.data.model.cloudChat.ReceiveMessageInfo
import com.fenvinix.store.messageService.bean.MessageServiceRequest
import com.umeng.message.entity.UMessage
import io.reactivex.Observable

interface MessageServiceContract {
    interface View : IView {
        fun sendMessageToChat(msgInfo: ReceiveMessageInfo)
        fun postEvent(event: ChatNoticeEvent)
        fun refreshPermissions()

        fun sendExtraToFlutter(extra: Map<String, Any>)

        /**
         * billNo and msgType are nullable, so a notification can be shown without them.
         */
        fun sendMyNotification(title: String, content: String, count: Int, billNo: String?, msgType: String?)

        fun showUpdateMessageStatus()

        fun postOrderCountChangedEvent(event: ExhibitionOrderCountChangedEvent)

        fun setHUAWEIIconBadgeNum(notReadCount: Int)
        fun uploadLogs()
        fun invokeRefreshMemberListMethod()
    }

    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model) {
        /**
         * Receives the raw push message. The concrete presenter decides which view methods it
         * calls.
         */
        abstract fun sendMyNotification(msg: UMessage)

        abstract fun chatOpenId(openid: String?)
    }

    interface Model : IModel {
        fun updateMessageStatus(requestEntity: MessageServiceRequest): Observable<CommonBean>

        fun batchUpdateMessageStatus(msgIdList: MutableList<String>): Observable<CommonBean>
    }
}
