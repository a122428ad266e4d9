/*
 * Drives the system-notice screen. onStart reads the message type from the intent extras and
 * builds one request for page 1 with pageSize 10 and the stored clerk id. onRefresh and onLoadMore
 * change that same request's page number in place and reload. Each response is merged into
 * mNoticeList, which is cleared on page 1, and every item gets allottedNum from its parsed JSON
 * content. The full list is then sent to the view. A row tap routes by msgType: to a list screen
 * when more than one person is involved, otherwise to chat or a detail page.
 */
package com.fenvinix.store.memberManagement.systemNotice

import com.elmeren.engine.view.runCatch
import com.fenvinix.base.Single
import com.fenvinix.base.entity.memberManagement.MemberListLiteBean
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.safeIsNotEmpty
import com.fenvinix.store.common.PageBean
import com.fenvinix.store.data.model.cloudChat.MessageDataBean.DataBean.ChatRecordsBean
import com.fenvinix.store.memberManagement.fans.baseFanList.FanListPageBean
import com.fenvinix.store.memberManagement.memberAdvancedSearch.safeToInt
import com.fenvinix.store.memberManagement.systemNotice.bean.ClerkIdDataBean
import com.fenvinix.store.memberManagement.systemNotice.bean.SystemNoticeBean
import com.fenvinix.store.memberManagement.systemNotice.bean.SystemNoticeChildBean
import com.fenvinix.store.memberManagement.systemNotice.bean.SystemNoticeListRequest
import com.lwkandroid.imagepicker.utils.ImagePickerComUtils
import com.tencent.bugly.crashreport.CrashReport

const val INTENT_KEY_UNREAD_MESSAGE_COUNT = "unreadMessageCount"
const val INTENT_MEMBER_SYS_MSG_TITLE = "member_sys_msg_title"
const val INTENT_MEMBER_SYS_MSG_TYPE = "member_sys_msg_type"
const val MESSAGE_STATUS_READ = "Y"
const val MESSAGE_STATUS_UNREAD = "N"

class SystemNoticePresenter(view: SystemNoticeContract.View, model: SystemNoticeContract.Model) :
    SystemNoticeContract.Presenter(view, model) {

    /**
     * Stays null until onStart, so loads, refreshes and load-more calls made before onStart do
     * nothing.
     */
    private var systemNoticeListRequest: SystemNoticeListRequest? = null
    private var sysMsgType: String? = ""
    private var pageSize = 10
    /**
     * Accumulates pages in order, so its indexes match the positions passed to onGoChat.
     */
    private var mNoticeList = mutableListOf<SystemNoticeBean>()

    override fun onStart() {
        intent?.extras?.apply {
            // Bundle.getString returns null for a missing key, which replaces the "" default.
            sysMsgType = getString(INTENT_MEMBER_SYS_MSG_TYPE)
        }

        systemNoticeListRequest =

            SystemNoticeListRequest(
                PageBean(1, pageSize),
                ClerkIdDataBean(model.getSalerId(), sysMsgType)
            )

        getSystemNoticeMessageList()
    }

    private fun getSystemNoticeMessageList() {
        systemNoticeListRequest?.let {
            // Inside this callback `it` is still the request object, so the page checks below read
            // its current pageNum.
            mySubscribe(model.getSystemNoticeMessageList(it), { data ->
                data?.data?.apply {
                    // A first-page result replaces the list instead of appending to it
                    if (it.page?.pageNum == 1) mNoticeList.clear()
                    list?.let { sysMessList -> mNoticeList.addAll(sysMessList) }
                    replaceAllottedNum()
                    view!!.showSystemNoticeData(mNoticeList)
                    // If pages is 3 and the loaded page is 3, the view is told there is no more
                    // data; if pages is null, nothing is signalled.
                    pages?.let { pageCount ->
                        if (pageCount == it.page?.pageNum) view!!.noMoreData()
                    }
                }
            })
        }
    }

    /**
     * Re-parses every item in the list on every load, not only the newly added ones.
     */
    private fun replaceAllottedNum() {
        mNoticeList.forEachIndexed { index, item ->
            val json = item.msgContent
            var content: SystemNoticeChildBean? = null
            if (json != null) {
                try {
                    content = Single.fromJson(
                        json,
                        SystemNoticeChildBean::class.java
                    )
                } catch (e: Exception) {
                    // A parse failure is reported and logged, and that item's allottedNum is left
                    // unchanged.
                    CrashReport.postCatchedException(e)
                    MyLogger.e("fromJson---Json解析异常：$json")
                }
            }
            content?.num?.let {
                // Stored as text on the item so that showPageByType can read it on a later tap.
                mNoticeList[index].allottedNum = it.toString()
            }
        }
    }

    override fun onGoChat(position: Int) {
        // Taps on an empty list or at an out-of-range position are ignored.
        if (mNoticeList.size == 0) return
        if (position < 0 || position >= mNoticeList.size) return

        val item = mNoticeList[position]

        with(item) {
            // Copies the notice's customer identity into a chat record; the third constructor
            // argument is left null.
            val chatInfo = ChatRecordsBean(
                customerId,
                clerkId,
                null,
                nickName,
                openid
            )
            chatInfo.headimgurl = headimgurl
            chatInfo.phone = phone
            chatInfo.clerkId = clerkId
            showPageByType(item, chatInfo)
        }
    }

    private fun showPageByType(item: SystemNoticeBean, chatInfo: ChatRecordsBean) {
        item.msgType?.apply {
            val id = item.id?.toString()
            // For ASN/EXP, allottedNum "3" opens the member list and "1" opens chat or details; a
            // null allottedNum does nothing, and non-numeric text makes toInt throw inside
            // runCatch.
            when (this) {
                "ASN", "EXP" -> runCatch {
                    val integer = item.allottedNum?.toInt()
                    if (null != integer) {
                        if (integer > 1) {
                            view!!.showMemberList(id, item.msgType)
                        } else {
                            chatOrShowDetails(chatInfo)
                        }
                    }
                }
                "FSN","FXP"->{
                    showFanListOrDetails(id, item, chatInfo)
                }
                else -> chatOrShowDetails(chatInfo)
            }
        }
    }

    private fun showFanListOrDetails(
        messageId: String?,
        item: SystemNoticeBean,
        chatInfo: ChatRecordsBean
    ) {
        // Only FSN and FXP reach here: FXP takes its count from allottedNum, while FSN parses it
        // from the content's key value.
        when (item.msgType) {
            "FXP" -> {
                val integer = safeToInt(item.allottedNum)
                if (integer != null && integer > 1) {
                    view!!.showFanList(messageId, item.msgType)
                } else if (chatInfo.openId.safeIsNotEmpty()) {
                    chatInfo.customerType = "F"
                    view!!.showChatActivity(chatInfo)
                } else if (chatInfo.memberId.safeIsNotEmpty()) {
                    val bean = FanListPageBean.Bean()
                    bean.id = chatInfo.memberId
                    view!!.showFansDetailActivity(bean)
                }
            }
            else -> {
                val count = getCountFromKeyValue(item)
                MyLogger.e("count: $count")
                if (null != count && count > 1) {
                    view!!.showFanList(messageId, item.msgType)
                } else {
                    if (chatInfo.openId.safeIsNotEmpty()) {
                        chatInfo.customerType = "F"
                        view!!.showChatActivity(chatInfo)
                    } else if (chatInfo.memberId.safeIsNotEmpty()) {
                        val bean = FanListPageBean.Bean()
                        bean.id = chatInfo.memberId
                        view!!.showFansDetailActivity(bean)
                    }
                }
            }
        }

    }

    // Reads a count such as "3位" from the first key value of the message content
    private fun getCountFromKeyValue(item: SystemNoticeBean): Int? {
        val json = item.msgContent
        var content: SystemNoticeChildBean? = null
        if (json != null) {
            try {
                content = Single.fromJson(
                    json,
                    SystemNoticeChildBean::class.java
                )
            } catch (e: Exception) {
                CrashReport.postCatchedException(e)
                MyLogger.e("fromJson---Json解析异常：$json")
            }
        }
        val content1 = content?.content
        if (content1.isNullOrEmpty()) return null
        val bean = content1[0]
        val keyValue = bean.keyValue
        if (keyValue.isNullOrEmpty()) return null
        // "12位" loses its last character to give "12", which becomes 12; a lone "位" fails the
        // length check and yields null.
        if (keyValue.contains("位")&&keyValue.length>=2) {
            val realValue = keyValue.substring(0,keyValue.length-1)
            return safeToInt(realValue)
        }
        return null
    }

    private fun chatOrShowDetails(chatInfo: ChatRecordsBean) {
        // Marks the chat as a customer ("C"), in contrast to the fan branches, which use "F".
        chatInfo.customerType = "C"
        when {
            // An openId takes priority over a memberId.
            !chatInfo.openId.isNullOrEmpty() -> {
                view!!.showChatActivity(chatInfo)
            }
            !chatInfo.memberId.isNullOrEmpty() -> {
                val bean = MemberListLiteBean()
                bean.name = chatInfo.nick
                // Falls back to the name when remarkName is empty.
                bean.remarkName =
                    if (ImagePickerComUtils.isNotEmpty(chatInfo.remarkName)) chatInfo.remarkName else chatInfo.name
                bean.memberId = chatInfo.memberId
                view!!.showMemberDetailActivity(bean)
            }
            else -> {
                // Reached when the record has neither an openId nor a memberId.
                showToast("聊天信息错误，不能发起聊天！")
            }
        }
    }

    override fun onRefresh() {
        // Resetting to page 1 makes the response clear the list before it is filled again.
        systemNoticeListRequest?.page?.pageNum = 1
        getSystemNoticeMessageList()
    }

    override fun onLoadMore() {
        // A null page number counts as 0, so the next request asks for page 1.
        systemNoticeListRequest?.page?.pageNum = (systemNoticeListRequest?.page?.pageNum ?: 0) + 1
        getSystemNoticeMessageList()
    }
}
