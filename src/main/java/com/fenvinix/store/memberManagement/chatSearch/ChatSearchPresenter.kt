/*
 * Keeps one reusable ChatDetailRequest whose filters and page number change with each search,
 * refresh or load more. Each of these ends in load(), which sends the current request and appends
 * the results to a shared list. The full list is then handed to the view. setOpenid must come
 * before queryChatDate, which reads openid with !!.
 */
package com.fenvinix.store.memberManagement.chatSearch

import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.entity.desksale.PageDataBean
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.store.memberManagement.chatSearch.bean.ChatDetailRequest
import com.fenvinix.store.memberManagement.chatSearch.bean.ChatDetailRequestParams
import com.fenvinix.store.memberManagement.chatSearch.bean.ChatMessageBean

/**
 * Description: 聊天搜索
 */
class ChatSearchPresenter constructor(view: ChatSearchContract.View, model: ChatSearchContract.Model) :
    ChatSearchContract.Presenter(view, model) {

    private var mList: MutableList<ChatMessageBean> = mutableListOf()
    /**
     * companyKey and accountId are read once at construction, defaulting to empty strings.
     */
    private var companyKey = SPUtils.getString(AppContextUtils.getContext(), "companyKey", "")
    private var accountId = SPUtils.getString(AppContextUtils.getContext(), "accountId", "")
    private var request: ChatDetailRequest? = null
    private var openid: String? = null

    /**
     * The request and its page and params objects are built once here, so later !! on them only
     * fail if they are replaced.
     */
    init {
        request = ChatDetailRequest().apply {
            page = PageDataBean(1, 10)
            params = ChatDetailRequestParams()
            params!!.companyKey = companyKey
            params!!.accountId = accountId
        }
    }

    /**
     * The openid goes both into the request filters and into the field that queryChatDate reads.
     */
    override fun setOpenid(openid: String) {
        request!!.params!!.openid = openid
        this.openid = openid
    }

    override fun chatDetail(type: String, keywords: String?) {
        // Clears the keyword and time range so one search's filters don't carry into the next;
        // each branch then sets msgType itself. Page number and accumulated list are reset
        // so the new search starts from page 1.
        request!!.params!!.kw = null
        request!!.params!!.startTime = null
        request!!.params!!.endTime = null
        request!!.page!!.pageNum = 1
        mList.clear()
        // A type not listed below still clears the filters and the list but sends no request, so
        // the view is not updated.
        when (type) {
            "text" -> {// 文字
                request!!.params!!.kw = keywords
                request!!.params!!.msgType = null
                load()
            }
            "image" -> {// 图片
                request!!.params!!.msgType = "image"
                load()
            }
            "date" -> {// 日期
                request!!.params!!.msgType = null
                // For "date", keywords is used as startTime, and endTime stays null from the reset
                // above.
                request!!.params!!.startTime = keywords
                load()
            }
            "phone" -> {// 电话
                request!!.params!!.msgType = "phone"
                load()
            }
            "coupon" -> {// 优惠券
                request!!.params!!.msgType = "coupon"
                load()
            }
            "evaluate" -> {// 评价
                request!!.params!!.msgType = "evaluate"
                load()
            }
            "integral" -> {// 积分
                request!!.params!!.msgType = "integral"
                load()
            }
            "sms" -> {// 短信
                request!!.params!!.msgType = "sms"
                load()
            }
        }
    }

    override fun loadMore() {
        // Page 1 becomes 2; without a request nothing changes, but load() still runs.
        request?.page?.let { it.pageNum = it.pageNum + 1 }
        load()
    }

    override fun refresh() {
        // Only the page number is reset, so the current type and keyword filters are requested
        // again.
        request!!.page!!.pageNum = 1
        mList.clear()
        load()
    }

    /**
     * Appends each response page to mList and compares the returned pageNum with the requested
     * one. For example, requesting page 3 and getting pageNum 3 calls noMoreData(true), while
     * getting 2 calls noMoreData(false). If the response has no pageNum, noMoreData is not called,
     * but showChatDetail still runs.
     */
    private fun load() {
        model.chatDetail(request!!)
            .apply {
                mySubscribe(this) {
                    it.data?.list?.let {
                        mList.addAll(it)
                    }
                    it.data?.pageNum?.let {
                        if (it != request!!.page!!.pageNum) {
                            view!!.noMoreData(false)
                        } else {
                            view!!.noMoreData(true)
                        }
                    }
                    view!!.showChatDetail(mList)
                }
            }
    }

    /**
     * 查询有历史聊天的日期
     */
    override fun queryChatDate() {
        // The callback passes chatDateList on as is, which can be null when the response has no
        // data.
        model.queryChatDate(openid!!)
            .apply {
                mySubscribe(this) {
                    view!!.showQueryChatDate(it.data?.chatDateList)
                }
            }
    }
}
