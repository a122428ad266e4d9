/*
 * Receives push messages, forwards their extra map to Flutter, and then routes each one by the
 * first matching key to sales-auth, chat, order-count, log-upload or permission handling on the
 * view. For a chat message, the openid of the open chat decides whether the message raises a
 * system notification, goes into the chat, or is only logged, and its read status goes to the
 * model. A handler started at construction counts down a first-open window. Chat messages that
 * arrive inside that window are queued and sent in one batch when it ends, and later ones are
 * reported one at a time. The badge count is set only while the last chat message handled was
 * newer than every earlier one.
 */
package com.fenvinix.store.messageService

import android.os.Handler
import android.os.Message

import com.elmeren.engine.view.runCatch
import com.fenvinix.base.Single
import com.fenvinix.base.tools.DateUtils
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.data.model.cloudChat.ChatNoticeEvent
import com.fenvinix.store.data.model.cloudChat.ReceiveMessageInfo
import com.fenvinix.store.data.model.salesAuthorize.SaleAuthRequestDataBean
import com.fenvinix.store.messageService.bean.MessageNotificationBean
import com.fenvinix.store.messageService.bean.MessageServiceRequest
import com.umeng.message.entity.UMessage

class MessageServicePresenter(
        view: MessageServiceContract.View,
        model: MessageServiceContract.Model
) : MessageServiceContract.Presenter(view, model) {

    val TAG = "MyMessageService"

    private var requestEntity: MessageServiceRequest? = null
    /**
     * Set by the chat handler to true when the latest chat message was newer than all before it,
     * and it gates the badge update.
     */
    private var isLastMessageTime: Boolean = false
    /**
     * createTime of the newest chat message seen so far; it starts at 0 so the first timestamped
     * message counts as newest.
     */
    private var lastMessageTime: Long? = 0
    /**
     * openid of the chat that is open, or null when none is open; set through chatOpenId.
     */
    private var mOpenId: String? = null

    /**
     * msgIds of chat messages received during the first-open window, waiting for one batch status
     * update.
     */
    val tempMsgIdList = arrayListOf<String>()
    var isFirstOpen = true
    /**
     * Remaining milliseconds of the first-open window; each tick takes away 1000, and each queued
     * offline message resets it to 10000.
     */
    var maxTime = 10000
    var period = 1000L
    var handler: Handler? = null

    init {
        // Handler() binds to the Looper of the thread that builds it, so the presenter must be
        // built on a thread that has one; the first tick runs at once.
        handler = MessageHandler(this)
        handler?.sendEmptyMessage(MSG_NEW)
    }

    override fun onStart() {
        // This must run before any single status update, because that update dereferences
        // requestEntity with !!.
        requestEntity = MessageServiceRequest()
    }

    /**
     * 改变消息状态
     */
    private fun updateMessageStatus(openid: String, msgId: String) {
        requestEntity?.openid = openid
        requestEntity?.msgId = msgId
        // Status 1 means the message belongs to the chat that is open, and 0 means any other case.
        requestEntity?.status = if (mOpenId != null && mOpenId == openid) {
            1
        } else {
            0
        }

        mySubscribe(
            model.updateMessageStatus(requestEntity!!)
        ) { _ ->
            view!!.showUpdateMessageStatus()
        }
    }

    /**
     * 批量更新消息的状态列表，首次打开
     */
    private fun batchUpdateMessageStatus() {
        // The list is cleared only inside the callback passed to mySubscribe, so the ids stay
        // queued if that callback never runs.
        if (tempMsgIdList.isNotEmpty()) {
            mySubscribe(
                model.batchUpdateMessageStatus(tempMsgIdList)
            ) { _ ->
                tempMsgIdList.clear()
            }
        }
    }

    override fun chatOpenId(openid: String?) {
        mOpenId = openid
    }

    override fun sendMyNotification(msg: UMessage) {
        MyLogger.e("UMessage getNotification：text" + msg.text)
        MyLogger.e("UMessage getNotification：extra" + msg.extra)

        // 发送给 flutter
        msg.extra.run {
            // Added before forwarding so that Flutter learns which chat is open.
            put("mOpenId", mOpenId)
        }
        main {
            view?.sendExtraToFlutter(msg.extra)
        }

        // A missing count gives 0, and a non-numeric one throws NumberFormatException.
        val notReadCount = msg.extra[MGS_NOT_READ_COUNT]?.toInt() ?: 0

        msg.extra?.apply {
            // Only the first matching key is handled, so a message that carries both saleAuth and
            // chat keys is treated as sales auth.
            when {
                containsKey(KEY_SALES_AUTH_NOTIFICATION) -> handleSalesAuthNotification(this, msg, notReadCount)
                containsKey(KEY_CHAT_NOTIFICATION) -> handleChatNotification(this, msg, notReadCount)
                containsKey(KEY_EXHIBITION_ORDERS_COUNT) -> handleExhibitionOrderCount(this)
                containsKey(KEY_UPLOAD_LOG) -> {
                    view?.uploadLogs()
                }
                containsKey(KEY_JQZ_APP_PERMISSIONS) -> {
                    view?.refreshPermissions()
                }
                else -> MyLogger.d(TAG, "其他类型的消息")
            }

            MyLogger.e("isLastMessageTime: $isLastMessageTime")
            MyLogger.e("notReadCount: $notReadCount")
            // After the chat handler's main block, which decides isLastMessageTime.
            main {
                // For non-chat messages this flag still holds the value left by the last chat
                // message.
                if (isLastMessageTime) {
                    view!!.setHUAWEIIconBadgeNum(notReadCount)
                }
            }
        }
    }

    private fun handleExhibitionOrderCount(extraMap: Map<String, String>) = runCatch {
        extraMap[KEY_EXHIBITION_ORDERS_COUNT]?.toInt()?.let { notReadCount ->
            view?.postOrderCountChangedEvent(ExhibitionOrderCountChangedEvent(notReadCount))
        }
    }

    private fun handleSalesAuthNotification(extraMap: Map<String, String>, msg: UMessage, notReadCount: Int) {
        MyLogger.e(TAG, "UMessage saleAuth")
        val messageNotificationBean = Single.fromJson(extraMap[KEY_SALES_AUTH_NOTIFICATION], SaleAuthRequestDataBean::class.java)
        messageNotificationBean?.also {
            view?.sendMyNotification("样例商户中心", msg.text, notReadCount, it.billNo, null)
        }
    }

    private fun handleChatNotification(extraMap: Map<String, String>, msg: UMessage, notReadCount: Int) = main {
        val messageNotificationBean = Single.fromJson(extraMap[KEY_CHAT_NOTIFICATION], MessageNotificationBean::class.java)
        messageNotificationBean?.also {
            MyLogger.e(TAG, "UMessage chat：$it")

            (lastMessageTime ?: return@main).apply {
                it.createTime?.let { it1 ->
                    if (this < it1) {
                        lastMessageTime = it1
                        isLastMessageTime = true
                    } else {
                        isLastMessageTime = false
                    }
                    MyLogger.e(TAG, "UMessage chat createTime：${
                        DateUtils.stampToDate(this, "yyyy-MM-dd HH:mm:ss.SSS")
                    }")
                }
            }

            // With no chat open, every message that is not CONFIRM raises a system notification
            // and posts an event.
            if (mOpenId == null && it.msgType != "CONFIRM") {
                view?.run {
                    sendMyNotification("样例商户中心", msg.text, notReadCount, null, it.msgType)
                    postEvent(ChatNoticeEvent("", it))
                }
            } else {
                if (mOpenId != null && mOpenId == it.openid) { //聊天消息
                    sendMessageToChat(it)
                } else {//别人的确认消息或聊天消息
                    MyLogger.d(TAG, "其他人的确认消息")
                }
            }

            // Resetting maxTime keeps the window open until 10 s pass with no new offline message.
            // A null msgId or openid returns early and also skips the member refresh below.
            if (isFirstOpen) { //离线消息
                tempMsgIdList.add(it.msgId ?: return@main)
                maxTime = 10000
            } else {//在线消息
                updateMessageStatus(it.openid ?: return@main, it.msgId ?: return@main)
            }

            //处理会员转出、会员分配提醒
            if (it.data == "会员转出提醒" || it.data == "会员分配提醒")
                view?.invokeRefreshMemberListMethod()
        }
    }

    private fun sendMessageToChat(msgBean: MessageNotificationBean) {
        view?.sendMessageToChat(
            ReceiveMessageInfo().also {
                it.data = msgBean.data
                it.from = msgBean.from
                it.time = msgBean.time.toString()
                it.to = msgBean.to
                it.creatTime = msgBean.createTime.toString()
                it.msgType = msgBean.msgType
                it.msgId = msgBean.msgId
            }
        )
    }

    /**
     * Starting from maxTime 10000 with period 1000, ten ticks bring it to 0, and the eleventh ends
     * the window and flushes the queued ids.
     */
    class MessageHandler(private val presenter: MessageServicePresenter) : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            MyLogger.e("MyMessageService", "millisFinished:${presenter.maxTime}")
            if (msg.what == MSG_NEW) {
                if (presenter.maxTime > 0) {
                    presenter.maxTime -= 1000
                    sendEmptyMessageDelayed(MSG_NEW, presenter.period)  //间隔 period 毫秒后再次计时
                } else {
                    //非首次打开
                    presenter.isFirstOpen = false
                    presenter.batchUpdateMessageStatus()
                }
            }
        }
    }

}
