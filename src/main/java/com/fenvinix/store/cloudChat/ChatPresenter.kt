/*
 * Drives the chat screen. On start it reads the conversation record from the intent, fetches
 * customer info and the first history page together, and turns server records into MessageInfo
 * items with numeric display types. These items live in messageInfoList, the same list object the
 * view's adapter holds. Paging fields (pageNum, pageIndexes, isMoreEnd, scrollType) decide which
 * page to ask for next and whether a loaded page goes on top or is inserted. Outgoing messages are
 * appended locally first, tracked by msgId in mResendList, then sent as a JSON request or a
 * multipart upload; the reply moves the item's sendState through the view. Incoming messages,
 * remarks, ending or clearing a session, voice playback and timed sends all work on the same
 * shared state.
 */
package com.fenvinix.store.cloudChat

import android.provider.CallLog
import com.fenvinix.base.Single
import com.fenvinix.base.entity.desksale.PageDataBean
import com.fenvinix.base.tools.DateUtils.stampToDate
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.StringUtils.isEmpty
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.base.tools.toJson
import com.fenvinix.store.cloudChat.bean.ChatSendMessageRequest
import com.fenvinix.store.cloudChat.bean.MessageInfo
import com.fenvinix.store.data.model.cloudChat.BatchTaskIdBean
import com.fenvinix.store.data.model.cloudChat.CommonChatDataZipBean
import com.fenvinix.store.data.model.cloudChat.CustomerInfoDataBean
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.data.model.cloudChat.MessageDetailDataBean
import com.fenvinix.store.data.model.cloudChat.ReceiveMessageInfo
import com.fenvinix.store.data.model.cloudChat.RemarkChangedEvent
import com.fenvinix.store.data.model.cloudChat.SendDetailBean
import com.fenvinix.store.data.model.cloudChat.getChatRecordsBeanName
import com.fenvinix.store.memberManagement.MemberManagementPermissionsDataBean
import com.fenvinix.store.memberManagement.baseSendMessage.sendTimeExceed
import com.fenvinix.store.memberManagement.chatSearch.bean.ChatDetailRequest
import com.fenvinix.store.memberManagement.chatSearch.bean.ChatDetailRequestParams
import com.fenvinix.store.memberManagement.chatSearch.bean.ChatSearchDataEvent
import com.fenvinix.store.memberManagement.editTaskTime.bean.EditTimeDialogEvent
import com.fenvinix.store.memberManagement.fans.baseFanList.FanListPageBean
import com.fenvinix.store.messageService.bean.ComplainSaxBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.util.UUID

/**
 * msgType values for text, voice and image; the presenter's own branches compare the same literals
 * directly.
 */
const val CHAT_MSG_TYPE_TEXT = "text"
const val CHAT_MSG_TYPE_VOICE = "voice"
const val CHAT_MSG_TYPE_IMAGE = "image"
/**
 * Screen keys read from the "key" intent extra. The presenter compares page against the same
 * literals: "0" open session, "1" finished session, "2" customer management, "3" member
 * management.
 */
const val PAGE_CHAT_TALKING = "0"
const val PAGE_CHAT_FINISH = "1"
const val PAGE_CUSTOMER_MANAGE = "2"
const val PAGE_MEMBER_MANAGEMENT = "3"
/**
 * Read flags: "0" unread, "1" read. onVoiceClicked flips a voice item's fileRead from "0" to "1".
 */
const val MESSAGE_READ_STATUS_READ = "1"
const val MESSAGE_READ_STATUS_UNREAD = "0"

/**
 * Values of sendStatus; initSendTimeFormatted shows the scheduled-time label only while sendStatus
 * is "0".
 */
const val MESSAGE_SEND_STATUS_SENT = "1"

const val MESSAGE_SEND_STATUS_UNSENT = "0"
const val MESSAGE_SEND_STATUS_CANCELED = "2"

/**
 * isTiming values; "1" marks a timed message, and a wxtemplate item with "1" gets display type
 * 2013.
 */
const val TIMING_MESSAGE_TYPE_NO_TIMING = "0"
const val TIMING_MESSAGE_TYPE_TIMING = "1"
// Random message id: a UUID without dashes
fun getMsgId(): String = UUID.randomUUID().toString().replace("-", "")

/**
 * Wraps the imported extension so it can be called with a nullable record in function style.
 */
private fun getChatRecordsBeanName(bean: MessageDataBean.DataBean.ChatRecordsBean?) = bean.getChatRecordsBeanName()
/**
 * scrollType 1 puts each loaded record at index 0; scrollType 0 inserts records at the list size
 * before the load. The presenter sets the literals 1 and 0 rather than these names.
 */
private const val SCROLL_TYPE_UP = 1
private const val SCROLL_TYPE_DOWN = 0

class ChatPresenter(view: ChatContract.View, model: ChatContract.Model) :
        ChatContract.Presenter(view, model) {
    /**
     * The customer's avatar: taken from the record at start, otherwise from the first history
     * record that has one, and reset from the record on every incoming message.
     */
    private var leftHeadImageUrl: String? = null
    /**
     * Our own avatar, from the model, set only when a conversation record is present.
     */
    private var rightHeadImageUrl: String? = null

    @JvmField
    var name: String? = null
    /**
     * Conversation from the "data" intent extra. While it is null no history loads, and
     * onSendMessage only adds the message locally.
     */
    private var chatRecordsBean: MessageDataBean.DataBean.ChatRecordsBean? = null
    @JvmField
    var phone: String? = null
    private var companyKey: String = ""
    private var customerBh: String? = ""
    private var jopLoginName: String? = ""
    private var remarkName: String? = ""
    private var salerId: String? = ""
    @JvmField
    var memberId: String? = null
    @JvmField
    var openId: String? = null
    @JvmField
    var customerType: String? = null
    /**
     * Screen key from the "key" extra; an incoming message switches "1" to "0".
     */
    @JvmField
    var page: String? = null
    private var accountId: String = ""
    /**
     * Last operation: 0 before a send, 1 once loaded or for a send type with no handler, 2 for the
     * talking-list popup, 3 for finish and 4 for clear. onError marks the message failed only when
     * this is 0.
     */
    private var sendStatus = 0
    private val pageSize = 10
    /**
     * Current page number. It is replaced by the page the server reports, so a date search can
     * land on any page.
     */
    private var pageNum = 1
    /**
     * Page numbers already loaded. onLoadMore and onRefresh sort it, take its end value and skip a
     * page already present.
     */
    private val pageIndexes: MutableList<Int> = ArrayList()
    private var scrollType = 0
    /**
     * True until the first history response, which scrolls the list to its last item.
     */
    private var isInit = true
    /**
     * Set when the loaded page equals the server's page count; onRefresh then does nothing.
     */
    private var isMoreEnd = false
    /**
     * Message id to scroll to after a search load; it is cleared once that item is found.
     */
    private var searchMsgId: String? = ""
    private val mTalkingList: MutableList<MessageDataBean.DataBean.ChatRecordsBean> = mutableListOf()
    /**
     * msgIds of sends still waiting for a reply. Success or failure callbacks look an id up here,
     * update the item and remove one matching entry.
     */
    private val mResendList: MutableList<String> = mutableListOf()
    /**
     * Shared with the view's adapter by reference. Every change is followed by
     * setMessageAdapterNewData, updateRvChat or updateMessage.
     */
    private val messageInfoList: MutableList<MessageInfo> = mutableListOf()
    /**
     * Path of the voice file played last; tapping that file again while it plays resets playback
     * instead of restarting it.
     */
    private var voiceFilePath: String = ""
    /**
     * Chosen timed-send time in epoch milliseconds; 0 when the timer toggle is closed.
     */
    private var timerTaskDate = 0L
    private var endStatusChange = false
    /**
     * Input text captured when the timer toggle changes, sent by onTimeSelected once a valid time
     * is picked.
     */
    private var content: String? = null
    /**
     * msgId of the latest send attempt, so onErrorToStopLoading can mark that item failed.
     */
    var currentSendMsgId: String? = ""

    /**
     * Fields are filled from the intent and the model before any view setup. initChatDetail is
     * asynchronous, so its results arrive after initRvMessage has bound the shared list. Without a
     * record, only the static view setup runs.
     */
    override fun onStart() {
        chatRecordsBean = getIntent()?.extras?.getParcelable("data")
        page = getIntent()?.extras?.getString("key")
        companyKey = model.companyKey
        accountId = model.accountId
        salerId = model.salerId
        customerBh = model.customerBh
        jopLoginName = model.jopId
        if (chatRecordsBean != null) {
            initTitle(chatRecordsBean!!)

            if (chatRecordsBean!!.headimgurl != null) {
                leftHeadImageUrl = chatRecordsBean!!.headimgurl
            }
            rightHeadImageUrl = model.avatar
            sendStatus = 1
            memberId = chatRecordsBean!!.memberId
            openId = chatRecordsBean!!.openId
            phone = chatRecordsBean!!.phone

            name = getChatRecordsBeanName(chatRecordsBean)
            customerType = chatRecordsBean!!.customerType
            // Starts with the first page (pageNum 1, pageSize 10) together with the
            // customer-service info.
            initChatDetail(accountId, companyKey, openId, pageSize, pageNum)
            initSubtitle(chatRecordsBean!!)
        }
        updateStatus()
        addFragments()
        view?.initEmojiViewPager()
        view?.initDetector()
        view?.initRvMessage(messageInfoList, leftHeadImageUrl, rightHeadImageUrl)
        view?.initRvTalking(mTalkingList)
        // endStatusChange is always false at this point, because only onReceivedMessage sets it.
        view?.createPopUpWindow(page, endStatusChange)
        initBtnQuickMessage()
        initDots()
    }

    private fun initTitle(bean: MessageDataBean.DataBean.ChatRecordsBean) {
        view?.updateTitle(getChatRecordsBeanName(bean))
    }

    /**
     * On page "3", a manager sees the menu only for their own store, and a non-manager only for a
     * customer whose clerkId is their own salerId. Every other page always shows it.
     */
    private fun initDots() {
        when (page) {
            "3" -> if (model.isManager) {
                if (!isMyStore) {
                    // 主管，非自己门店的，隐藏
                    view?.hideDots()
                } else {
                    view?.showDots()
                }
            } else {
                if (isVip) {
                    view?.showDots()
                } else view?.hideDots()
            }
            else -> {
                // 显示三个点
                view?.showDots()
            }
        }
    }

    private fun addFragments() {
        val permissions = memberPermissions
        view?.addFragments(page, accountId, permissions, isMyStore, model.isManager, chatRecordsBean)
    }

    /**
     * Only an explicit 0 means another store: a null or missing record, or values 1 or 2, all
     * count as the user's own store.
     */
    private val isMyStore: Boolean
        get() {
            val myStore = chatRecordsBean?.isMyStore
            return myStore == null || myStore != 0
        }

    /**
     * A null customerType leaves the subtitle alone; "F" gets the fan label. Otherwise it joins
     * sex and memberLevel with two spaces and shows nothing only when both are empty; sex "A" with
     * a null level gives "A  ".
     */
    private fun initSubtitle(bean: MessageDataBean.DataBean.ChatRecordsBean) {
        if (customerType == null) {
            return
        }
        if (customerType == "F") {
            view?.updateSubtitle("粉丝")
            return
        }
        if (!isEmpty(bean.sex) || !isEmpty(bean.memberLevel)) {
            val subTitle = StringBuilder()
                    .append(bean.sex ?: "").append("  ")
                    .append(bean.memberLevel ?: "").toString()
            view?.updateSubtitle(subTitle)
        }
    }

    private fun initBtnQuickMessage() {
        if (page == "3") {
            view?.showBtnQuickMessage()
        } else {
            view?.hideBtnQuickMessage()
        }
    }

    /**
     * Sets isVip on the model's own permission bean on every read, so the bean passed to
     * addFragments reflects the current record.
     */
    private val memberPermissions: MemberManagementPermissionsDataBean.Bean?
        get() {
            val permissions = model.memberManagementPermissions
            permissions?.isVip = isVip
            return permissions
        }

    /**
     * True only when the record has a clerkId equal to this user's salerId; no record means false.
     */
    private val isVip: Boolean
        get() {
            val clerkId = chatRecordsBean?.clerkId
            return clerkId != null && clerkId == model.salerId
        }

    private fun initTimedTaskPicker() {
        val coStart: Calendar = model.timedTaskStartDate
        MyLogger.time(coStart.time, "start")
        view?.initTimedTaskPicker(coStart, model.timedTaskStartDate)
    }

    /**
     * Only pages "0", "1" and "3" change the status text; page "3" also hides the title arrow, and
     * any other value leaves the view as it is.
     */
    private fun updateStatus() {
        if (null == page) return
        when (page) {
            "0" -> view?.updateStatus("会话中")
            "1" -> view?.updateStatus("已结束")
            "3" -> {
                view?.updateStatus("")
                view?.hideTitleArrow()
            }
            else -> {
            }
        }
    }

    /**
     * Adds a loaded page to the shared list, adopts the page number the server echoes, records it
     * in pageIndexes and refreshes the adapter. It then marks the end or the start of paging. Next
     * it scrolls to the bottom on the first load, or to the searched message if one is pending. An
     * absent data or list skips the insert but not the scrolling.
     */
    private fun updateRvMessage(dataBean: MessageDetailDataBean) {
        dataBean.data?.list?.forEach { listBean ->
            val texts = listBean.texts
            if (texts != null) {
                MyLogger.e(texts)
            }
        }
        if (dataBean.data != null && dataBean.data!!.list != null) {
            val newMessages: MutableList<MessageInfo> = ArrayList()
            // The list size before the insert is the fixed index that scrollType 0 inserts at.
            updateMessages(dataBean, messageInfoList.size)
            val loadedPageNum = dataBean.data?.pageNum
            if (loadedPageNum != null) {
                pageNum = loadedPageNum
            }
            pageIndexes.add(pageNum)
            view?.setMessageAdapterNewData(messageInfoList)
            if (newMessages.isNotEmpty()) {
                view?.scrollToPosition(newMessages.size - 1)
            }
            // With pages 3, loading page 3 sets isMoreEnd, so onRefresh stops asking for page 4.
            if (pageNum == dataBean.data?.pages) {
                isMoreEnd = true
            }
            val currentPageNum = dataBean.data?.pageNum
            // Reaching page 1 or below turns off load-more, because onLoadMore would count down
            // past it.
            if (currentPageNum != null && currentPageNum <= 1) {
                view?.setNoMoreData(true)
            }
        }
        if (isInit) {
            view?.scrollToPosition(messageInfoList.size - 1)
            isInit = false
        }
        // The search target is looked for in the whole list, and only the first match is scrolled
        // to.
        if (isEmpty(searchMsgId)) return
        for (i in messageInfoList.indices) {
            if (searchMsgId == messageInfoList[i].msgId) {
                view?.scrollToPosition(i)
                searchMsgId = ""
                return
            }
        }
    }

    /**
     * Null data means no more. A missing pageNum, pageSize or total means there is more.
     * Otherwise, with total 25, page 3 and size 10, 25 <= 30 gives true.
     */
    private fun isNoMoreData(data: MessageDetailDataBean.DataBean?): Boolean {
        if (data == null) {
            return true
        }
        val pageNum = data.pageNum ?: return false
        val pageSize = data.pageSize ?: return false
        val total = data.total ?: return false
        return total <= pageNum * pageSize
    }

    /**
     * 判断给定时间是否早于当前时间
     */
    fun isOutdated(time: String?): Boolean {
        // Treats time as epoch milliseconds; null or empty means not outdated, and a non-numeric
        // string throws NumberFormatException.
        if (time == null || time.isEmpty()) return false
        val itTime = time.toLong()
        val currentDate = model.currentDate
        val compareDate = Date(itTime)
        return compareDate < currentDate
    }

    /**
     * Converts each server record into a MessageInfo and inserts it at a fixed index, so within
     * one page the last record ends up first. For example, records A then B at currentCount 5 end
     * as [..., B, A]. A complain record with an image or voice body adds a second item: with
     * scrollType 1 it follows the record, otherwise it comes before it.
     */
    private fun updateMessages(dataBean: MessageDetailDataBean, currentCount: Int) {
        if (dataBean.data != null && dataBean.data!!.list != null) {
            val size = dataBean.data!!.list!!.size
            for (i in 0 until size) {
                var sequenceChatRecordMessageInfo: MessageInfo? = null
                val messageBean = dataBean.data!!.list!![i]
                // Only the first avatar found is kept, and only while no customer avatar is known
                // yet.
                if (isEmpty(leftHeadImageUrl)) {
                    if (!isEmpty(messageBean.headimgurl)) {
                        leftHeadImageUrl = messageBean.headimgurl
                    }
                }
                val message = MessageInfo()
                initMessageStyle(message, messageBean)
                message.sendState = 5
                message.time = messageBean.createTime.toString()
                message.sendTime = messageBean.sendTime
                message.isTiming = messageBean.isTiming
                message.sendStatus = messageBean.sendStatus
                message.msgType = messageBean.msgType
                message.msgId = messageBean.msgId
                // Overrides the 5 set above: an isReceive of 0 gives 5, any other value, null
                // included, gives 6.
                message.sendState = if (messageBean.isReceive == 0) 5 else 6
                message.batchTaskId = messageBean.batchTaskId

                when (messageBean.msgType) {
                    "text" -> {
                        message.content = messageBean.texts
                        message.imageUrl = ""
                        message.voiceTime = 0.toLong()
                        message.filepath = ""
                    }
                    "image" -> {
                        message.imageUrl = messageBean.texts
                        message.filepath = ""
                        message.voiceTime = 0.toLong()
                        message.content = ""
                    }
                    "wxtemplate" -> initWechatMessage(message, messageBean.texts)
                    "voice" -> {
                        message.fileRead = messageBean.fileRead
                        if (messageBean.time != null) {
                            // A non-null but empty duration falls back to 1000 ms; a null duration
                            // keeps whatever MessageInfo starts with.
                            message.voiceTime = if (isEmpty(messageBean.time)) 1000 else messageBean.time!!.toLong()
                        }
                        message.filepath = messageBean.texts
                        message.content = ""
                        message.imageUrl = ""
                    }
                    "complain" -> {
                        // texts holds a JSON body. When it parses, the record's content becomes
                        // that body re-serialized with texts replaced by the complaint notice. An
                        // image or voice body yields an extra customer-style item holding the
                        // media.
                        val bean = Single.fromJson(messageBean.texts, ComplainSaxBean::class.java)
                        if (bean != null) {
                            val complainInfo = MessageInfo()
                            complainInfo.time = messageBean.createTime.toString()
                            complainInfo.sendTime = messageBean.sendTime
                            complainInfo.sendStatus = messageBean.sendStatus
                            complainInfo.msgId = messageBean.msgId
                            complainInfo.sendState = if (messageBean.isReceive == 0) 5 else 6
                            complainInfo.msgType = bean.msgType
                            complainInfo.type = getMessageStyle(1000, complainInfo.msgType)
                            when (bean.msgType) {
                                "image" -> {
                                    complainInfo.imageUrl = bean.texts
                                    bean.texts = "您的门店有客户投诉，快去用心维护一下吧~"
                                    complainInfo.voiceTime = 0.toLong()
                                    complainInfo.fileRead = "0"
                                    complainInfo.filepath = ""
                                    complainInfo.content = ""
                                    sequenceChatRecordMessageInfo = complainInfo
                                }
                                "voice" -> {
                                    complainInfo.filepath = bean.texts
                                    bean.texts = "您的门店有客户投诉，快去用心维护一下吧~"
                                    complainInfo.voiceTime = if (messageBean.time != null && !isEmpty(messageBean.time)) {
                                        // A duration of "3000" gives 4000, because 1000 is added;
                                        // a missing or empty duration gives 1000.
                                        messageBean.time!!.toLong() + 1000
                                    } else {
                                        1000
                                    }
                                    complainInfo.fileRead = "1"
                                    complainInfo.content = ""
                                    sequenceChatRecordMessageInfo = complainInfo
                                }
                            }
                            message.content = bean.toJson()
                        }
                    }
                    else -> {
                        message.content = messageBean.texts
                        message.imageUrl = ""
                        message.voiceTime = 0.toLong()
                        message.filepath = ""
                    }
                }
                // Runs after isTiming, sendStatus and sendTime are set, because both derived
                // values read them.
                initMessage(message)
                when (scrollType) {
                    1 -> {
                        if (sequenceChatRecordMessageInfo != null) {
                            messageInfoList.add(0, sequenceChatRecordMessageInfo!!)
                        }
                        messageInfoList.add(0, message)
                    }
                    else -> {
                        messageInfoList.add(currentCount, message)
                        if (sequenceChatRecordMessageInfo != null) {
                            messageInfoList.add(currentCount, sequenceChatRecordMessageInfo!!)
                        }
                    }
                }
            }
        }
    }

    /**
     * A timed template switches to type 2013 and msgType "bacthwxtemplate", replacing the style
     * initMessageStyle chose; others keep their style and just carry texts as content.
     */
    private fun initWechatMessage(message: MessageInfo, texts: String?) {
        if (message.isTiming == "1") {
            message.type = 2013
            message.msgType = "bacthwxtemplate"
        }
        message.content = texts
        message.imageUrl = ""
        message.voiceTime = 0.toLong()
        message.filepath = ""
    }

    /**
     * An opercode containing "c_" marks the customer's side (style 1000, avatar copied to header).
     * Any other opercode, or none, gives our side (style 2000).
     */
    private fun initMessageStyle(message: MessageInfo, listBean: MessageDetailDataBean.DataBean.ListBean) {
        var style = 2000
        if (listBean.opercode != null) {
            style = if (listBean.opercode!!.contains("c_")) 1000 else 2000
            if (style == 1000) {
                message.header = listBean.headimgurl
            }
            message.type = getMessageStyle(style, listBean.msgType)
        } else {
            message.type = getMessageStyle(2000, listBean.msgType)
        }
    }

    // 1000 为客户发来的消息，2000 为己方发出的消息
    private fun getMessageStyle(messageType: Int, msgType: String?): Int {
        // The outer key picks the side and msgType the subtype: 1000 with "image" gives 1002, 2000
        // with "text" falls to 2001, and a side other than 1000 or 2000 gives 0.
        return when (messageType) {
            2000 -> when (msgType) {
                "timerText" -> 2005
                "image" -> 2002
                "voice" -> 2003
                "video" -> 2004
                "sms" -> 2006
                "phone" -> 2007
                "integral" -> 2008
                "coupon" -> 2009
                "evaluate" -> 2010
                "inviteRegister" -> 2011
                "wxtemplate" -> 2012
                "bacthwxtemplate" -> 2013
                else -> 2001
            }
            1000 ->
                when (msgType) {
                    "text" -> 1001
                    "image" -> 1002
                    "voice" -> 1003
                    "video" -> 1004
                    "sys" -> 1005
                    "SAL" -> 1006
                    "BRT" -> 1007
                    "ASN" -> 1008
                    "MGP" -> 1009
                    "GPT" -> 1010
                    "goodId" -> 1012
                    "complain" -> 1011
                    else -> 1001
                }
            else -> 0
        }
    }

    /**
     * Builds a multipart upload: the local file goes in a "file" part named by its path, and every
     * other field becomes a text/plain body. Null avatar and nickName become empty strings.
     * Success and failure each build a bean holding only msgId, so the callbacks can find the
     * message in mResendList.
     */
    private fun sendChatFile(msgId: String?, openid: String?, companyKey: String?, accountId: String?, avatar: String?, nickName: String?, file: String?, msgType: String?, time: String?) {
        currentSendMsgId = msgId
        val imageBody = RequestBody.create(MediaType.parse("image/*"), File(file))
        val part = MultipartBody.Part.createFormData("file", file, imageBody)
        val parts: MutableList<MultipartBody.Part> = ArrayList()
        parts.add(part)
        val msgIdText = RequestBody.create(MediaType.parse("text/plain"), msgId)
        val openidText = RequestBody.create(MediaType.parse("text/plain"), openid)
        val companyKeyText = RequestBody.create(MediaType.parse("text/plain"), companyKey)
        val accountIdText = RequestBody.create(MediaType.parse("text/plain"), accountId)
        val avatarText = RequestBody.create(MediaType.parse("text/plain"), if (avatar == null) "" else avatar)
        val nickNameText = RequestBody.create(MediaType.parse("text/plain"), if (nickName == null) "" else nickName)
        val msgTypeText = RequestBody.create(MediaType.parse("text/plain"), msgType)
        val timeText = RequestBody.create(MediaType.parse("text/plain"), time)
        // Argument order follows the Model signature, with companyKey before openid, unlike this
        // method's own parameter list.
        val observable = model.sendChatFile(msgIdText, companyKeyText, openidText, accountIdText, avatarText, nickNameText, msgTypeText, timeText, parts)
        mySubscribe(observable, showLoading = false, onFail = {
            val bean = SendDetailBean()
            bean.msgId = msgId
            onError("服务器错误，请稍后再试！", bean)
        }, onSuccess = {
            val bean = SendDetailBean()
            bean.msgId = msgId
            view?.showSendChatFile(bean)
        })
    }

    /**
     * Marks the message failed only during a send (sendStatus 0). A toast and finishIfReady follow
     * in every case; a null msg shows an empty toast.
     */
    fun onError(msg: String?, o: Any) {
        if (sendStatus == 0) {
            view?.delayShowError(o)
        }
        showToast(msg.orEmpty())
        view?.finishIfReady()
    }

    /**
     * Asks for the page just below the lowest loaded one and inserts it at the current end of the
     * list. For example, loaded pages [3, 4] lead to a request for page 2. At page 1 it turns
     * load-more off, and it returns early if the page is already loaded.
     */
    override fun onLoadMore() {
        scrollType = 0
        Collections.sort(pageIndexes)
        if (pageIndexes.isNotEmpty()) {
            pageNum = pageIndexes[0]
        }
        if (pageNum <= 1) {
            view?.setNoMoreData(true)
            return
        }
        --pageNum
        if (pageIndexes.contains(pageNum)) return
        chatDetail(pageSize, pageNum, companyKey, accountId)
    }

    /**
     * Asks for the page just above the highest loaded one and puts it on top. Loaded pages [4, 3],
     * sorted descending, lead to a request for page 5. It does nothing once isMoreEnd is set.
     */
    override fun onRefresh() {
        scrollType = 1
        if (isMoreEnd) return
        Collections.sort(pageIndexes, Collections.reverseOrder())
        if (pageIndexes.isNotEmpty()) {
            pageNum = pageIndexes[0]
        }
        ++pageNum
        if (pageIndexes.contains(pageNum)) return
        chatDetail(pageSize, pageNum, companyKey, accountId)
    }

    /**
     * Ignored on page "3". The talking list is cleared and shown empty first, and the popup opens
     * only if the reply contains records.
     */
    override fun onTitleClicked() {
        if ("3" == page) return
        view?.hideTitleArrow()
        sendStatus = 2
        mTalkingList.clear()
        view?.updateRvTalking(mTalkingList)
        val observable = model.chatOnList(accountId, companyKey)
        mySubscribe(observable, {
            if (it.data != null && it.data!!.chatRecords != null) {
                mTalkingList.addAll(it.data!!.chatRecords!!)
                view?.updateRvTalking(mTalkingList)
                view?.showMessagePopup()
            }
        })
    }

    /**
     * On page "3" it opens details for "C" (member) or "F" (fan) and does nothing for other types;
     * other pages open the remark popup.
     */
    override fun onTitleRightClicked() {
        MyLogger.e("page: $page")
        MyLogger.e("name: $name")
        MyLogger.e("memberId: $memberId")
        MyLogger.e("openId: $openId")
        MyLogger.e("customerType: $customerType")
        if (fromMemberManagement()) {
            if (customerType != null) {
                when (customerType) {
                    "C" ->
                        // 会员
                        view?.showMemberDetails(name, memberId, openId)
                    "F" ->
                        // 粉丝
                        showFanDetails()
                }
            }
        } else {
            view?.showRemarkPopup()
        }
    }

    /**
     * The fan bean carries only the member id; other fields stay at their defaults.
     */
    private fun showFanDetails() {
        val bean = FanListPageBean.Bean()
        bean.id = memberId
        view?.showFanDetails(bean)
    }

    /**
     * Marks the accepted message as sent (5) with its batch-task data. If an id appears twice,
     * every match is updated but only the last entry is removed.
     */
    override fun onShowSendChat(dataBean: SendDetailBean) {
        var index = -1
        var i = 0
        val size = mResendList.size
        while (i < size) {
            if (!isEmpty(mResendList[i]) && !isEmpty(dataBean.msgId)) {
                if (mResendList[i] == dataBean.msgId) {
                    view?.changeMessageState(mResendList[i], 5, dataBean.data)
                    index = i
                }
            }
            ++i
        }
        if (index != -1) {
            mResendList.removeAt(index)
        }
    }

    /**
     * Same lookup as onShowSendChat, but the state change carries no batch-task data.
     */
    override fun onSendChatFile(dataBean: SendDetailBean) {
        var index = -1
        var i = 0
        val size = mResendList.size
        while (i < size) {
            if (!isEmpty(mResendList[i]) && !isEmpty(dataBean.msgId)) {
                if (mResendList[i] == dataBean.msgId) {
                    view?.changeMessageState(mResendList[i], 5, null)
                    index = i
                }
            }
            ++i
        }
        if (index != -1) {
            mResendList.removeAt(index)
        }
    }

    /**
     * A "CONFIRM" message is not shown: it moves every item still in state 5 to 6. Any other
     * message reopens a finished session ("1" to "0"), is styled as a customer message and is
     * appended at the end, with a complain media item after it when one is produced.
     */
    override fun onReceivedMessage(receiveMessageInfo: ReceiveMessageInfo) {
        // 应对消息类型为确认消息的情况
        if (receiveMessageInfo.msgType == "CONFIRM") {
            for (i in messageInfoList.indices) {
                if (messageInfoList[i].sendState == 5) {
                    messageInfoList[i].sendState = 6
                }
            }
            view?.setMessageAdapterNewData(messageInfoList)
            return
        }
        endStatusChange = true
        if (!isEmpty(page) && "1" == page) {
            page = "0"
            view?.updateStatus("会话中")
            view?.showBtnFinishSession()
        }

        val message = MessageInfo()
        var complainMessage: MessageInfo? = null
        // The customer avatar is reset from the record on every incoming message, and may become
        // null.
        leftHeadImageUrl = chatRecordsBean?.headimgurl
        message.type = getMessageStyle(1000, receiveMessageInfo.msgType)
        message.time = receiveMessageInfo.creatTime.toString()
        initMessage(message)
        message.msgType = receiveMessageInfo.msgType
        message.msgId = receiveMessageInfo.msgId

        when (receiveMessageInfo.msgType) {
            "text" -> {
                message.content = receiveMessageInfo.data
                message.voiceTime = 0.toLong()
                message.fileRead = "0"
                message.filepath = ""
                message.imageUrl = ""
            }
            "image" -> {
                message.imageUrl = receiveMessageInfo.data
                message.voiceTime = 0.toLong()
                message.fileRead = "0"
                message.filepath = ""
                message.content = ""
            }
            "voice" -> {
                message.filepath = receiveMessageInfo.data
                // An empty or missing duration falls back to 1000 ms.
                message.voiceTime = if (isEmpty(receiveMessageInfo.time)) 1000 else receiveMessageInfo.time?.toLong()
                        ?: 1000
                message.fileRead = "0"
                message.content = ""
            }
            "complain" -> complainMessage = resetComplainContent(receiveMessageInfo, complainMessage, message)
            else -> {
                message.content = receiveMessageInfo.data
                message.voiceTime = 0.toLong()
                message.fileRead = "0"
                message.filepath = ""
                message.imageUrl = ""
            }
        }
        messageInfoList.add(message)
        if (complainMessage != null) {
            messageInfoList.add(complainMessage)
        }
        scrollType = 0
        view?.setMessageAdapterNewData(messageInfoList)
        view?.scrollToPosition(messageInfoList.size - 1)
    }

    /**
     * Returns the extra media item for an image or voice complaint and null otherwise. It also
     * sets message.content to the re-serialized body, in which texts has become the complaint
     * notice.
     */
    private fun resetComplainContent(receiveMessageInfo: ReceiveMessageInfo, complainMessage: MessageInfo?,
                                     message: MessageInfo): MessageInfo? {
        var result: MessageInfo? = null
        val bean = Single.fromJson(receiveMessageInfo.data, ComplainSaxBean::class.java)
        if (bean != null) {
            val complainInfo = MessageInfo()
            complainInfo.time = receiveMessageInfo.creatTime.toString()
            complainInfo.msgId = receiveMessageInfo.msgId
            complainInfo.msgType = bean.msgType
            complainInfo.type = getMessageStyle(1000, complainInfo.msgType)
            when (bean.msgType) {
                "image" -> {
                    complainInfo.imageUrl = bean.texts
                    bean.texts = "您的门店有客户投诉，快去用心维护一下吧~"
                    complainInfo.voiceTime = 0.toLong()
                    complainInfo.fileRead = "0"
                    complainInfo.filepath = ""
                    complainInfo.content = ""
                    result = complainInfo
                }
                "voice" -> {
                    complainInfo.filepath = bean.texts
                    bean.texts = "您的门店有客户投诉，快去用心维护一下吧~"
                    complainInfo.voiceTime = if (isEmpty(receiveMessageInfo.time)) 1000 else receiveMessageInfo.time?.toLong()
                            ?: 1000
                    complainInfo.fileRead = "1"
                    complainInfo.content = ""
                    result = complainInfo
                }
            }
        }
        message.content = bean.toJson()
        return result
    }

    /**
     * Rejects whitespace-only text. When offline ("1") it shows the offline prompt instead, except
     * on pages "2" and "3". A timed send is marked timerText with sendStatus "0" and isTiming "1".
     * The message is handed to the view through postSendMessageEvent instead of being sent here.
     */
    override fun onSendClicked(isTimerTaskOpen: Boolean, content: String) {
        if (content.trim().isEmpty()) {
            showToast("不能发送空白消息")
            return
        }
        if ("1" == model.onlineStatus && "2" != page
                && "3" != page) {
            view?.showOfflinePrompt(accountId)
            return
        }
        view?.showAddButton()
        view?.showSendButton()
        val message = MessageInfo()
        if (isTimerTaskOpen) {
            message.msgType = "timerText"
            message.sendStatus = "0"
            message.isTiming = "1"
        } else {
            message.msgType = "text"
        }
        message.content = content
        view?.postSendMessageEvent(message)
        view?.clearEditText()
        view?.resetTimerTaskStatus()
    }

    /**
     * sendStatus is set even when there is no record and no request goes out.
     */
    override fun onFinishChat() {
        sendStatus = 3
        if (chatRecordsBean != null) {
            val observable = model.chatOff(chatRecordsBean!!.openId.orEmpty(), accountId, companyKey)
            mySubscribe(observable, { commonBean -> view?.showChatOff(commonBean) })
        }
    }

    override fun onClearChat() {
        sendStatus = 4
        chatOffClear(if (chatRecordsBean != null) chatRecordsBean!!.openId else null, accountId,
                companyKey)
    }

    override fun onSetRemark() {
        view?.openChangeRemarkNameDialog(chatRecordsBean)
    }

    /**
     * An empty remark is sent as the literal "empty", which chatSetRemark treats as clearing and
     * shows the customer name again.
     */
    override fun onConfirmChangeRemark(remark: String) {
        if (isEmpty(remark)) {
            remarkName = ""
            chatSetRemark(if (chatRecordsBean != null) chatRecordsBean!!.openId else null,
                    companyKey, accountId, "empty", "", true)
        } else {
            remarkName = remark
            chatSetRemark(if (chatRecordsBean != null) chatRecordsBean!!.openId else null,
                    companyKey, accountId, remark, "", true)
        }
    }

    override fun onChatItemClicked(msgId: String?, sendTime: String?,
                                   batchTaskId: String?) {
        view?.showEditTimeDialog(msgId, sendTime, batchTaskId, memberId)
    }

    /**
     * Tapping the file already playing only resets playback. Otherwise it switches the animation
     * to the tapped item's type, marks an unread ("0") voice item read locally and on the server,
     * then starts playback. position must be a valid index of messageInfoList.
     */
    override fun onVoiceClicked(position: Int, playing: Boolean) {
        if (playing && !isEmpty(voiceFilePath) && !isEmpty(messageInfoList[position].filepath)) {
            if (voiceFilePath == messageInfoList[position].filepath) {
                view?.resetPlay()
                return
            }
        }
        view?.clearAnimationResource()
        val type = messageInfoList[position].type
        view?.updateAnimationResource(type)
        if (!isEmpty(
                        messageInfoList[position].fileRead) && messageInfoList[position].fileRead == "0") {
            messageInfoList[position].fileRead = "1"
            view?.updateChatItem(messageInfoList[position], position, messageInfoList.size)
            val fileId = messageInfoList[position].msgId
            // Reports "-1" when the message has no id.
            bChatFileRead(if (fileId.isNullOrEmpty()) "-1" else fileId)
        }
        view?.startVoiceAnimation()
        val filepath = messageInfoList[position].filepath
        if (filepath != null) {
            voiceFilePath = filepath
        }
        view?.playSound(messageInfoList[position].filepath)
    }

    /**
     * Order matters: the scheduled-time label depends on the outdated flag computed first.
     */
    private fun initMessage(message: MessageInfo) {
        message.isOutdated = isOutdated(message.sendTime)
        initSendTimeFormatted(message)
    }

    /**
     * The label appears only for a timed, unsent message whose time is still in the future;
     * otherwise sendTimeFormatted keeps its earlier value.
     */
    private fun initSendTimeFormatted(message: MessageInfo) {
        if (message.isTiming == "1" && message.sendStatus == "0" && !(message.isOutdated)) {
            message.sendTimeFormatted = "定时 " + stampToDate(message.sendTime, "yyyy/MM/dd HH:mm", model.currentDate) + "  发送"
        }
    }

    /**
     * Gives the message a fresh id, our-side style and the current time, appends it and tracks it
     * in mResendList before any network call. Coupon, sms, evaluate and integral start in state 5;
     * all others start at 3. A timerText message takes timerTaskDate as its sendTime.
     */
    override fun onSendMessage(message: MessageInfo) {
        message.msgId = getMsgId()
        message.type = getMessageStyle(2000, message.msgType)
        message.time = "" + model.currentDate.time.toString()
        MyLogger.e("msgType: ${message.msgType}")
        when (message.msgType) {
            "coupon", "sms", "evaluate", "integral" -> message.sendState = 5
            else -> message.sendState = 3
        }
        if (message.msgType == "timerText") message.sendTime = "" + timerTaskDate.toString()
        initMessage(message)
        messageInfoList.add(message)
        view?.setMessageAdapterNewData(messageInfoList)
        if (message.msgId != null) {
            mResendList.add(message.msgId!!)
        }
        scrollType = 0
        view?.scrollToPosition(messageInfoList.size - 1)
        MyLogger.e("chatRecordsBean: $chatRecordsBean")
        // Without a record the message stays local in its starting state. "video" returns with
        // sendStatus 0; any type with no branch here sets sendStatus 1.
        if (chatRecordsBean != null) {
            sendStatus = 0
            when (message.msgType) {
                "text" -> {
                    sendTextMessage(message)
                    return
                }
                "image" -> {
                    sendImageMessage(message)
                    return
                }
                "voice" -> {
                    sendVoiceMessage(message)
                    return
                }
                "video" -> return
                "phone" -> {
                    sendCallMessage(message)
                    return
                }
                "timerText" -> {
                    sendTimedMessage(message)
                    return
                }
            }
            sendStatus = 1
        }
    }

    /**
     * 对消息重新发送
     */
    override fun onResend(message: MessageInfo) {
        // The message is marked sending (3) before dispatch, and its id is added back to
        // mResendList so the reply can find it. Text and timed resends pass timerTaskDate as the
        // time echoed on success. Without a record it only shows a toast.
        if (chatRecordsBean != null) {
            view?.hideResendImageView()
            val msgId = message.msgId
            if (msgId != null) {
                view?.changeMessageState(msgId, 3, null)
            }
            sendStatus = 0
            when (message.msgType) {
                "text" -> sendTextMessage(message, "" + timerTaskDate.toString())
                "image" -> sendImageMessage(message)
                "voice" -> sendVoiceMessage(message)
                "phone" -> sendCallMessage(message)
                "timerText" -> sendTimedMessage(message, "" + timerTaskDate.toString())
            }
            val id = message.msgId
            if (id != null) {
                mResendList.add(id)
            }
        } else {
            showToast("信息错误，请重新打开后重试！")
        }
    }

    /**
     * Sent immediately as msgType "phone" with an empty echo time; a null content sends nothing.
     */
    private fun sendCallMessage(message: MessageInfo) {
        if (message.content != null) {
            val headimgurl = if (chatRecordsBean?.headimgurl != null) chatRecordsBean!!.headimgurl else ""
            val request = ChatSendMessageRequest()
            request.msgId = message.msgId
            request.openid = chatRecordsBean?.openId
            request.companyKey = companyKey
            request.accountId = accountId
            request.headimgurl = headimgurl
            request.nickName = getChatRecordsBeanName(chatRecordsBean)
            request.texts = message.content
            request.msgType = "phone"
            sendChat(request, "")
        }
    }

    private fun sendVoiceMessage(message: MessageInfo) {
        val headimgurl = chatRecordsBean?.headimgurl ?: ""
        // The voice duration goes as a decimal string of milliseconds, and the file path comes
        // from filepath.
        sendChatFile(message.msgId, chatRecordsBean?.openId, companyKey, accountId, headimgurl, getChatRecordsBeanName(chatRecordsBean), message.filepath, "voice", "" + message.voiceTime.toString())
    }

    private fun sendImageMessage(message: MessageInfo) {
        val headimgurl = chatRecordsBean?.headimgurl ?: ""
        // For images the file path is held in imageUrl, and the time field is empty.
        sendChatFile(message.msgId, chatRecordsBean?.openId, companyKey, accountId, headimgurl, getChatRecordsBeanName(chatRecordsBean), message.imageUrl, "image", "")
    }

    /**
     * Sends isTimer "Y" with message.sendTime converted by stampToDate for the server. time,
     * defaulting to the same sendTime, is echoed into the success result.
     */
    private fun sendTimedMessage(message: MessageInfo, time: String? = message.sendTime) {
        if (message.content != null) {
            val headimgurl = if (chatRecordsBean?.headimgurl != null) chatRecordsBean!!.headimgurl else ""
            val request = ChatSendMessageRequest()
            request.msgId = message.msgId
            request.openid = chatRecordsBean?.openId
            request.companyKey = companyKey
            request.accountId = accountId
            request.headimgurl = headimgurl
            request.nickName = getChatRecordsBeanName(chatRecordsBean)
            request.texts = message.content
            request.msgType = "timerText"
            request.isTimer = "Y"
            request.sendTime = stampToDate(message.sendTime, null)
            request.memberId = chatRecordsBean?.memberId
            request.salerId = salerId
            sendChat(request, time)
        }
    }

    private fun sendTextMessage(message: MessageInfo, time: String? = message.sendTime) {
        if (message.content != null) {
            val headimgurl = if (chatRecordsBean?.headimgurl != null) chatRecordsBean!!.headimgurl else ""
            val request = ChatSendMessageRequest()
            request.msgId = message.msgId
            request.openid = chatRecordsBean?.openId
            request.companyKey = companyKey
            request.accountId = accountId
            request.headimgurl = headimgurl
            request.nickName = getChatRecordsBeanName(chatRecordsBean)
            request.texts = message.content
            request.msgType = "text"
            sendChat(request, time)
        }
    }

    /**
     * Accepts a time only if it is at least five minutes after now; the first clause adds nothing
     * beyond the second. With now at 1,000,000 ms, 1,300,000 is accepted and 1,299,999 is
     * rejected. On acceptance the captured text is sent as a timed message; a null text sends
     * nothing.
     */
    override fun onTimeSelected(date: Date) {
        val currentTime = model.currentDate.time
        val timeSelectTime = date.time

        // 定时时间不能早于当前时间，且至少在5分钟之后
        if (currentTime - timeSelectTime <= 0 && timeSelectTime - currentTime >= 5 * 60 * 1000) {
            timerTaskDate = date.time
            val isTimerTaskOpen = timerTaskDate != 0.toLong()
            content?.let { onSendClicked(isTimerTaskOpen, it) }
            return
        }
        showToast("请把定时消息时间选在当前时间5分钟后")
        view?.resetTimerTaskStatus()
    }

    private fun fromMemberManagement(): Boolean {
        return "3" == page
    }

    /**
     * A timed request whose sendTime sendTimeExceed rejects against now is stopped with a toast.
     * Otherwise the request is sent without a loading dialog. Text and phone replies have data
     * cleared before delayShowSendChat; any other type gets data.sendTime set to the sendTime
     * argument and sendStauts "0".
     */
    override fun sendChat(request: ChatSendMessageRequest?, sendTime: String?) {
        if (request != null) {
            currentSendMsgId = request.msgId
            val currentTime = model.currentDate.time
            if (request.sendTime != null) {
                if (request.sendTime.sendTimeExceed(currentTime = currentTime)) {
                    showToast("定时发送时间必须大于当前时间")
                    return
                }
            }
            hideLoading()
            val observable = model.sendMessage(request)
            val successConsumer: (SendDetailBean) -> Unit = success@{
                it.msgId = request.msgId
                val type = request.msgType
                if (type != null) {
                    if (type == "text" || type == "phone") {
                        //立即流程逻辑
                        it.data = null
                        view?.delayShowSendChat(it)
                        return@success
                    }
                }
                //定时流程逻辑
                it.data.sendTime = sendTime
                it.data.sendStauts = "0"
                view?.delayShowSendChat(it)
            }
            mySubscribe(observable, showLoading = false, onFail = {
                val bean = SendDetailBean()
                bean.msgId = request.msgId
                onError("服务器错误，请稍后再试！", bean)
            }, onSuccess = successConsumer)
        }
    }

    /**
     * Marks the latest send attempt failed without a toast message; it still toasts an empty
     * string if sendStatus allows.
     */
    override fun onErrorToStopLoading() {
        val bean = SendDetailBean()
        bean.msgId = currentSendMsgId
        onError(null, bean)
    }

    /**
     * bean must be a SendDetailBean, or the cast throws ClassCastException. The matching message
     * is marked failed (4) and its entry removed.
     */
    override fun onDelayShowError(bean: Any) {
        val bean1 = bean as SendDetailBean
        var index = -1
        var i = 0
        val size = mResendList.size
        while (i < size) {
            if (!isEmpty(mResendList[i]) && !isEmpty(bean1.msgId)) {
                if (mResendList[i] == bean1.msgId) {
                    view?.changeMessageState(mResendList[i], 4, null)
                    index = i
                }
            }
            ++i
        }
        if (index != -1) {
            mResendList.removeAt(index)
        }
    }

    /**
     * Clears the list and all paging state, then asks for the page that contains the searched
     * message. updateRvMessage adopts the page the server returns and scrolls to searchMsgId once
     * the item is in the list.
     */
    override fun onReceiveDateSiftEvent(chatSearchDataEvent: ChatSearchDataEvent) {
        pageNum = 1
        isMoreEnd = false
        messageInfoList.clear()
        pageIndexes.clear()
        view?.updateRvChat(messageInfoList)
        view?.setNoMoreData(false)

        // 分页请求特定时间聊天内容
        val request = ChatDetailRequest()
        request.page = PageDataBean().apply { this.pageNum = this@ChatPresenter.pageNum; this.pageSize = this@ChatPresenter.pageSize }
        val params = ChatDetailRequestParams(openId, companyKey, accountId, null, null, null, null, chatSearchDataEvent.msgId)
        request.params = params
        searchMsgId = chatSearchDataEvent.msgId
        val observable = model.chatDetail(request)
        mySubscribe(observable, { updateRvMessage(it) }, false)
    }

    /**
     * The current screen is finished before the chosen conversation is opened, and chatRecordsBean
     * is replaced by the tapped item.
     */
    override fun onTalkingClicked(item: MessageDataBean.DataBean.ChatRecordsBean) {
        view?.finish()
        chatRecordsBean = item
        view?.showChatActivity(chatRecordsBean)
    }

    /**
     * Same offline rule as onSendClicked: when offline, the prompt replaces the voice input except
     * on pages "2" and "3".
     */
    override fun onVoiceButtonClicked() {
        if ("1" == model.onlineStatus && "2" != page
                && "3" != page) {
            view?.showOfflinePrompt(accountId)
            return
        }
        view?.hideEmotionLayout()
    }

    /**
     * Reads the call log newest first and reports the duration of the first outgoing call whose
     * number equals phone exactly. A differently formatted number does not match. The query needs
     * the READ_CALL_LOG permission, and the cursor is handed to the view instead of closed here.
     */
    override fun onSetCallDuration(firstCallTime: Long) {
        val projection = arrayOf(
                CallLog.Calls._ID,
                CallLog.Calls.CACHED_NAME,
                CallLog.Calls.DATE,
                CallLog.Calls.DURATION,
                CallLog.Calls.NUMBER,
                CallLog.Calls.TYPE)
        val cur = AppContextUtils.getContext().contentResolver.query(CallLog.Calls.CONTENT_URI, projection, null, null, CallLog.Calls.DATE + " DESC")

        view?.startManagingCursor2(cur)
        if (cur != null) {
            if (cur.moveToFirst()) {
                do {
                    val type = cur.getInt(cur.getColumnIndex(CallLog.Calls.TYPE))
                    val pNumber = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER))
                    if (phone == pNumber && type == CallLog.Calls.OUTGOING_TYPE) {
                        val callTime = cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION))
                        view?.callMessage(callTime.toInt())
                        break
                    }
                } while (cur.moveToNext())
            }
        }
    }

    /**
     * Skipped when there is no record; the response goes through updateRvMessage without a loading
     * dialog.
     */
    private fun chatDetail(pageSize: Int, pageNum: Int, companyKey: String?, accountId: String?) {
        if (chatRecordsBean != null) {
            val openid = chatRecordsBean!!.openId
            val observable = model.chatDetail(pageSize, pageNum, openid.orEmpty(), companyKey.orEmpty(), accountId.orEmpty())
            mySubscribe(observable, { updateRvMessage(it) }, false)
        }
    }

    /**
     * On success the local list is emptied and the view told; a failure leaves the list unchanged.
     */
    override fun chatOffClear(openid: String?, accountId: String?, companyKey: String?) {
        val observable = model.chatOffClear(openid.orEmpty(), accountId.orEmpty(), companyKey.orEmpty())
        mySubscribe(observable, {
            messageInfoList.clear()
            view?.updateRvChat(messageInfoList)
        })
    }

    override fun onLineSet(accountId: String?, isOnlineUser: String?, kfAccount: String?, source: String?) {
        val observable = model.requestChangeOfflineStatus(accountId, isOnlineUser.orEmpty(), kfAccount, source.orEmpty())
        mySubscribe(observable, { model.saveOfflineStatus("0") })
    }

    override fun getCustomerSerInfo(accountId: String?) {
        val observable = model.getCustomerSerInfo(accountId.orEmpty())
        mySubscribe(observable, { setAvatar(it) })
    }

    /**
     * Updates only the record's kfHeadimgurl, using an empty string when the server has none;
     * rightHeadImageUrl is not touched.
     */
    private fun setAvatar(dataBean: CustomerInfoDataBean?) {
        if (dataBean?.data != null) {
            chatRecordsBean?.kfHeadimgurl = if (isEmpty(dataBean.data?.kfHeadimgurl)) ""
            else dataBean.data?.kfHeadimgurl
        }
    }

    override fun bChatFileRead(id: String) {
        val observable = model.bChatFileRead(id)
        mySubscribe(observable, { commonBean -> view?.showBChatFileRead(commonBean) })
    }

    /**
     * Opening the toggle shows the picker; closing it resets timerTaskDate to 0, which later
     * resends pass as "0".
     */
    override fun onEmotionInputDetected(isOpen: Boolean, text: CharSequence) {
        content = text.toString()
        if (isOpen) {
            initTimedTaskPicker()
            view?.showTimePicker()
        } else {
            timerTaskDate = 0.toLong()
        }
    }

    /**
     * Observable.zip emits once both calls have emitted and fails as a whole if either fails. The
     * casts assume the two results arrive in declared order, and the work subscribes on the io
     * scheduler and delivers on the main thread.
     */
    private fun initChatDetail(accountId: String?, companyKey: String?, openid: String?, pageSize: Int, pageNum: Int) {
        val customerSer = model.getCustomerSerInfo(accountId.orEmpty())
        val chatDetail = model.chatDetail(pageSize, pageNum, openid.orEmpty(), companyKey.orEmpty(), accountId.orEmpty())
        val observable = Observable.zip(customerSer, chatDetail, BiFunction<Any, Any, CommonChatDataZipBean> { t1, t2 ->
            return@BiFunction CommonChatDataZipBean(t1 as CustomerInfoDataBean, t2 as MessageDetailDataBean)
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        mySubscribe(observable, {
            setAvatar(it.customerInfoDataBean)
            // The combined bean must carry history, because it is unwrapped with !! here.
            updateRvMessage(it.messageDetailDataBean!!)
        }, false)
    }

    /**
     * The title changes only after the server accepts. A real remark becomes the title; the
     * "empty" sentinel or a blank value clears the stored remark and shows the name again.
     */
    private fun chatSetRemark(openid: String?, companyKey: String?, accountId: String?, remarkName: String?, topState: String?, isRemark: Boolean) {
        val observable = model.chatSetRemark(openid.orEmpty(), companyKey.orEmpty(), accountId.orEmpty(), remarkName.orEmpty(), topState.orEmpty(), isRemark)
        mySubscribe(observable,
                {
                    val titleRemark: String?
                    if (!isEmpty(remarkName) && "empty" != remarkName) {
                        chatRecordsBean?.remarkName = remarkName
                        titleRemark = remarkName
                    } else {
                        chatRecordsBean?.remarkName = ""
                        titleRemark = getChatRecordsBeanName(chatRecordsBean)
                    }
                    view?.updateTitle(titleRemark)
                })
    }

    /**
     * A blank remark shows the customer name; the remark is stored on the record as received.
     */
    override fun remarkChanged(event: RemarkChangedEvent) {
        val showName =
                if (isEmpty(event.remarkName)) getChatRecordsBeanName(chatRecordsBean)
                else event.remarkName
        view?.updateTitle(showName)
        chatRecordsBean?.remarkName = event.remarkName
    }

    override fun setOpenId() {
        val openId = this.openId
        if (openId != null) {
            view?.setOpenId(openId)
        }
    }

    /**
     * Finds the edited message by id and applies the new batch-task values: state 5, isTiming "1"
     * only for isTimer "Y", new sendTime and status. It then recomputes its label. An empty msgId
     * in the event changes nothing.
     */
    override fun editTimerTaskMessage(editTimeDialogEvent: EditTimeDialogEvent) {
        val itemData = editTimeDialogEvent.batchTaskIdBean
        if (itemData != null) {
            for (i in messageInfoList.indices) {
                if (!isEmpty(itemData.msgId)) {
                    if (itemData.msgId == messageInfoList[i].msgId) {
                        messageInfoList[i].sendState = 5
                        messageInfoList[i].isTiming = if (itemData.isTimer == "Y") "1" else "0"
                        messageInfoList[i].batchTaskId = itemData.batchTaskId
                        messageInfoList[i].sendTime = itemData.sendTime
                        messageInfoList[i].sendStatus = itemData.sendStauts
                        initMessage(messageInfoList[i])
                        view?.updateMessage(i)
                    }
                }
            }
        }
    }

    /**
     * Every item with this id gets the new state; batch-task fields are copied only when data is
     * given. An empty msgId changes nothing.
     */
    override fun changeMessageState(msgId: String, chatItemSending: Int, data: BatchTaskIdBean?) {
        for (i in messageInfoList.indices) {
            if (!isEmpty(msgId)) {
                if (msgId == messageInfoList[i].msgId) {
                    messageInfoList[i].sendState = chatItemSending
                    if (data != null) {
                        messageInfoList[i].isTiming = if (data.isTimer == "Y") "1" else "0"
                        messageInfoList[i].batchTaskId = data.batchTaskId
                        messageInfoList[i].sendTime = data.sendTime
                        messageInfoList[i].sendStatus = data.sendStauts
                    }

                    view?.updateMessage(i)
                }
            }
        }
    }

    /**
     * Removes the item only after the server confirms the delete; a position with no item or no id
     * sends nothing.
     */
    override fun deleteMsg(position: Int) {
        val msgId = messageInfoList.getOrNull(position)?.msgId ?: return
        mySubscribe(model.deleteMsg(msgId), {
            messageInfoList.removeAt(position)
            view?.setMessageAdapterNewData(messageInfoList)
        })
    }
}
