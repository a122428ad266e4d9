/*
 * Defines the MVP contract for the chat screen. Model exposes account and session values plus
 * RxJava Observables for every server call: paged history, text and multipart sends, ending,
 * voiding or clearing a session, remarks, online status and customer, clue and member lists. View
 * lists the UI operations the presenter drives. Presenter is the abstract entry point for user
 * actions and pushed events, built on BaseDIPresenter with both. A presenter reads Model values,
 * subscribes to its Observables and reports results back through View calls, so Model never talks
 * to View directly.
 */
package com.fenvinix.store.cloudChat

import android.database.Cursor

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.cloudChat.bean.ChatSendMessageRequest
import com.fenvinix.store.cloudChat.bean.MessageInfo
import com.fenvinix.store.data.model.cloudChat.BChatDialogDataBean
import com.fenvinix.store.data.model.cloudChat.BatchTaskIdBean
import com.fenvinix.store.data.model.cloudChat.ChatCustomerClueListDataBean
import com.fenvinix.store.data.model.cloudChat.CustomerInfoDataBean
import com.fenvinix.store.data.model.cloudChat.DiaLineDataBean
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.data.model.cloudChat.MessageDetailDataBean
import com.fenvinix.store.data.model.cloudChat.ReceiveMessageInfo
import com.fenvinix.store.data.model.cloudChat.RemarkChangedEvent
import com.fenvinix.store.data.model.cloudChat.SendDetailBean
import com.fenvinix.store.memberManagement.MemberManagementPermissionsDataBean
import com.fenvinix.store.memberManagement.chatSearch.bean.ChatDetailRequest
import com.fenvinix.store.memberManagement.chatSearch.bean.ChatSearchDataEvent
import com.fenvinix.store.memberManagement.editTaskTime.bean.EditTimeDialogEvent
import com.fenvinix.store.memberManagement.fans.baseFanList.FanListPageBean

import io.reactivex.Observable

import java.util.Calendar
import java.util.Date

import okhttp3.MultipartBody
import okhttp3.RequestBody

interface ChatContract {

    /**
     * Read-only values here are read by the presenter when it needs them, not copied once, so an
     * implementation may compute them on each access.
     */
    interface Model : IModel {
        /**
         * ChatPresenter uses this as its clock: message timestamps, the outdated check and the
         * five-minute rule for timed sends all read it.
         */
        val currentDate: Date
        /**
         * ChatPresenter writes isVip onto the returned Bean before handing it to the view, so the
         * object is changed in place.
         */
        val memberManagementPermissions: MemberManagementPermissionsDataBean.Bean
        /**
         * Read when the timed-send picker is opened; ChatPresenter passes the Calendar it gets
         * straight to the view.
         */
        val timedTaskStartDate: Calendar
        val customerBh: String
        val accountId: String
        val salerId: String
        val jopId: String
        val isManager: Boolean
        val companyKey: String
        val avatar: String
        /**
         * ChatPresenter treats "1" as offline and then blocks sending and voice input, except on
         * pages "2" and "3".
         */
        val onlineStatus: String

        /**
         * Reports a voice message as played; ChatPresenter passes the message id, or "-1" when the
         * id is null or empty.
         */
        fun bChatFileRead(id: String):Observable<CommonBean>

        /**
         * Paged history for one conversation. ChatPresenter starts at pageNum 1 with pageSize 10
         * and keeps the page number the server echoes back.
         */
        fun chatDetail(pageSize: Int?, pageNum: Int?, openid: String, companyKey: String, accountId: String): Observable<MessageDetailDataBean>

        fun clearData(accountId: String): Observable<CommonBean>

        /**
         * Overload taking a prepared request object; used by the date search, which also carries
         * the message id to jump to.
         */
        fun chatDetail(request: ChatDetailRequest): Observable<MessageDetailDataBean>

        /**
         * Returns the service-line data as a DiaLineDataBean.
         */
        fun dialine(): Observable<DiaLineDataBean>

        /**
         * Customer-service profile for an account; ChatPresenter copies its avatar URL onto the
         * open conversation record.
         */
        fun getCustomerSerInfo(accountId: String): Observable<CustomerInfoDataBean>

        /**
         * ChatPresenter calls this with "0" only after a status change request succeeds.
         */
        fun saveOfflineStatus(status: String)

        //会话作废清除数据
        fun chatOffClear(openid: String, accountId: String, companyKey: String): Observable<CommonBean>

        //接入聊天
        fun chatAccess(openid: String, accountId:String, companyKey: String): Observable<CommonBean>

        //设置备注
        fun chatSetRemark(openid:String,companyKey:String,accountId:String,remarkName:String,topState:String,isRemark:Boolean): Observable<CommonBean>

        //结束会话
        fun chatOff(openid: String, accountId:String, companyKey: String): Observable<CommonBean>

        //已结束会话列表查询
        fun chatOffList(accountId: String, companyKey: String): Observable<MessageDataBean>

        //会话列表查询
        fun chatOnList(accountId:String, companyKey: String): Observable<MessageDataBean>

        //作废会话
        fun chatOffDel(openid: String, accountId: String, companyKey: String): Observable<CommonBean>

        //删除消息
        fun deleteMsg(msgId: String): Observable<CommonBean>

        //发送聊天
        fun sendMessage(chatSendMessageRequest: ChatSendMessageRequest): Observable<SendDetailBean>
        /**
         * Multipart upload for image and voice messages. Each text field arrives already wrapped
         * as a RequestBody, and partList holds the file part. The order is msgId, companyKey,
         * openid; callers must keep it, because the parts share one type and a swap still
         * compiles.
         */
        fun sendChatFile(msgIdRequestBody: RequestBody, companyKey: RequestBody, openid: RequestBody, accountId: RequestBody,
                         headimgurl: RequestBody, nickName: RequestBody, msgType: RequestBody, time: RequestBody, partList: List<MultipartBody.Part>): Observable<SendDetailBean>

        /**
         * This and the next two list calls share one signature: job number, account, a name filter
         * and 1-based-style paging values.
         */
        fun chatCustomerList(jopNum: String,accountId: String,name:String,pageSize: Int,pageNum: Int): Observable<ChatCustomerClueListDataBean>
        fun chatClueList(jopNum: String,accountId: String,name:String,pageSize: Int,pageNum: Int): Observable<ChatCustomerClueListDataBean>
        fun chatMemberList(jopNum: String,accountId: String,name:String,pageSize: Int,pageNum: Int): Observable<ChatCustomerClueListDataBean>

        //改变在离线状态
        fun requestChangeOfflineStatus(accountId: String?, isOnlineUser: String, kfAccount: String?, source: String): Observable<CommonBean>

        //获取B端会话数据
        fun dialog(accountId: String,starTime:String,endTime:String):Observable<BChatDialogDataBean>
    }

    /**
     * Every UI operation ChatPresenter needs; each call is made on its nullable view reference, so
     * a detached view simply drops the update.
     */
    interface View : IView {
        fun scrollToPosition(position: Int)
        fun hideTitleArrow()
        fun updateTitle(title: String?)
        fun updateStatus(status: String)
        fun updateSubtitle(subtitle: String)
        /**
         * ChatPresenter hands over the call-log cursor here right after querying it, possibly
         * null, and does not close it itself.
         */
        fun startManagingCursor2(cursor: Cursor?)
        fun showRemarkPopup()
        fun showMessagePopup()
        fun finish()
        fun initTimedTaskPicker(timedTaskStartDate: Calendar, timedTaskEndDate: Calendar)
        fun showTimePicker()
        fun showDots()
        fun hideDots()
        fun showBtnFinishSession()
        fun showSendButton()
        fun showAddButton()
        fun showBtnQuickMessage()
        fun hideBtnQuickMessage()
        fun hideResendImageView()
        /**
         * Receives the SendDetailBean carrying the failed msgId. ChatPresenter calls it only while
         * its sendStatus is 0, that is, during a send.
         */
        fun delayShowError(o:Any)

        fun showSendChatFile(dataBean: SendDetailBean)
        fun hideEmotionLayout()
        fun setOpenId(openid: String?)
        /**
         * Receives the duration of the latest outgoing call to the customer, in the whole seconds
         * stored by the call log.
         */
        fun callMessage(toInt:Int)
        fun setNoMoreData(noMore: Boolean)
        fun updateMessage(position:Int)

        fun showMemberDetails(name: String?, memberId: String?, openId: String?)
        fun showOfflinePrompt(accountId: String?)
        fun postSendMessageEvent(messageInfo: MessageInfo)
        /**
         * page is the screen key; endStatusChange is false when ChatPresenter calls this from
         * onStart.
         */
        fun createPopUpWindow(page: String?, endStatusChange: Boolean)
        fun clearAnimationResource()
        /**
         * The list passed in is the presenter's live list. Later changes are made to the same
         * object and announced through setMessageAdapterNewData or updateMessage.
         */
        fun initRvMessage(messageInfoList: MutableList<MessageInfo>, leftHeadImageUrl: String?, rightHeadImageUrl: String?)
        fun setMessageAdapterNewData(messageInfoList: MutableList<MessageInfo>)
        /**
         * ChatPresenter uses 3 while a send is in flight, 5 after the server accepts it and 4
         * after a failure. data, when present, carries the batch-task fields to copy onto the
         * item.
         */
        fun changeMessageState(msgId: String, chatItemSending: Int, data: BatchTaskIdBean?)
        fun showChatOff(dataBean: CommonBean)
        fun clearEditText()
        fun initEmojiViewPager()
        fun updateChatItem(item: MessageInfo, position: Int, size: Int)
        fun showChatActivity(chatRecordsBean: MessageDataBean.DataBean.ChatRecordsBean?)
        fun resetPlay()

        fun playSound(soundFile: String?)

        /**
         * type is the numeric display style of the tapped message, for example 1003 for a customer
         * voice message or 2003 for one of our own.
         */
        fun updateAnimationResource(type: Int)

        fun initDetector()

        /**
         * Like initRvMessage, this receives the presenter's own list, which it later refills and
         * announces through updateRvTalking.
         */
        fun initRvTalking(mTalkingList: MutableList<MessageDataBean.DataBean.ChatRecordsBean>)
        fun showBChatUnsubscribe(dataBean: CommonBean)
        fun startVoiceAnimation()
        fun updateRvChat(messageInfoList:MutableList<MessageInfo>)
        fun updateRvTalking(mTalkingList: MutableList<MessageDataBean.DataBean.ChatRecordsBean>)
        /**
         * Receives the page key, the permission bean with isVip already set, the store and manager
         * flags and the open conversation record.
         */
        fun addFragments(page: String?, accountId: String?, memberPermissionBean: MemberManagementPermissionsDataBean.Bean?, isMyStore: Boolean, isManager: Boolean, chatRecordsBean: MessageDataBean.DataBean.ChatRecordsBean?)
        fun finishIfReady()
        /**
         * The bean always has msgId set. For immediate text or phone sends its data is null; for
         * timed sends data carries sendTime and sendStauts "0".
         */
        fun delayShowSendChat(dataBean: SendDetailBean)
        /**
         * Opened from a tapped message so its timed send can be changed; memberId is the open
         * conversation's member.
         */
        fun showEditTimeDialog(msgId: String?, sendTime: String?, batchTaskId: String?, memberId: String?)
        fun resetTimerTaskStatus()
        fun showFanDetails(fan: FanListPageBean.Bean) //展示粉丝详情
        fun showBChatFileRead(dataBean: CommonBean)
        fun openChangeRemarkNameDialog(chatRecordsBean: MessageDataBean.DataBean.ChatRecordsBean?)
    }

    /**
     * Abstract presenter: its abstract methods are the callbacks the view and event handlers
     * invoke; ChatPresenter implements all of them.
     */
    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model) {
        abstract fun setOpenId()
        abstract fun onReceivedMessage(receiveMessageInfo: ReceiveMessageInfo)
        abstract fun onRefresh()
        abstract fun onLoadMore()
        abstract fun onClearChat()
        abstract fun onFinishChat()
        abstract fun onSetRemark()
        abstract fun onConfirmChangeRemark(remark: String)
        /**
         * All four values are nullable here; ChatPresenter turns isOnlineUser and source into
         * empty strings before calling the model.
         */
        abstract fun onLineSet(accountId: String?, isOnlineUser: String?, kfAccount: String?, source: String?)
        abstract fun onTitleClicked()
        abstract fun onTitleRightClicked()
        /**
         * isOpen means the timed-send toggle opened; text is the current input, kept for sending
         * once a time is chosen.
         */
        abstract fun onEmotionInputDetected(isOpen: Boolean, text: CharSequence)
        abstract fun onVoiceClicked(position: Int, playing: Boolean)
        abstract fun bChatFileRead(id: String)
        abstract fun onShowSendChat(dataBean: SendDetailBean)
        /**
         * content is the raw input; blank text is rejected before anything else happens.
         */
        abstract fun onSendClicked(isTimerTaskOpen: Boolean, content: String)
        abstract fun onDelayShowError(bean: Any)
        abstract fun remarkChanged(event: RemarkChangedEvent)
        abstract fun onTimeSelected(date: Date)
        /**
         * A null request is ignored. sendTime is echoed into the success result of timed sends.
         */
        abstract fun sendChat(request: ChatSendMessageRequest?, sendTime: String?)
        abstract fun changeMessageState(msgId: String, chatItemSending: Int, data: BatchTaskIdBean?)
        abstract fun onTalkingClicked(item: MessageDataBean.DataBean.ChatRecordsBean)
        /**
         * Values of the tapped message, forwarded to the edit-time dialog.
         */
        abstract fun onChatItemClicked(msgId: String?, sendTime: String?, batchTaskId: String?)
        abstract fun editTimerTaskMessage(editTimeDialogEvent: EditTimeDialogEvent)
        /**
         * position indexes the presenter's message list; out-of-range positions do nothing.
         */
        abstract fun deleteMsg(position: Int)
        abstract fun onResend(message: MessageInfo)
        abstract fun onVoiceButtonClicked()
        abstract fun getCustomerSerInfo(accountId: String?)
        abstract fun onSendMessage(message: MessageInfo)
        abstract fun onSendChatFile(dataBean: SendDetailBean)
        abstract fun onErrorToStopLoading()

        /**
         * Resets paging and reloads history around the message id carried by the event.
         */
        abstract fun onReceiveDateSiftEvent(chatSearchDataEvent: ChatSearchDataEvent)

        abstract fun chatOffClear(openid: String?, accountId: String?, companyKey: String?)

        abstract fun onSetCallDuration(firstCallTime: Long)

    }

}
