/*
 * Defines the contract for searching one member's chat history. The model returns chat records and
 * the dates that have records as Observables. The view is given the accumulated message list,
 * those dates and the paging state. The presenter turns a search type and keyword into paged
 * requests and can refresh, load more and query dates; ChatSearchPresenter needs setOpenid before
 * queryChatDate.
 */
package com.fenvinix.store.memberManagement.chatSearch

import android.content.Intent

import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.memberManagement.chatSearch.bean.ChatDetailRequest
import com.fenvinix.store.memberManagement.chatSearch.bean.ChatMessageBean
import com.fenvinix.store.memberManagement.chatSearch.bean.ChatMessageDataBean
import com.fenvinix.store.memberManagement.chatSearch.bean.QueryChatDateBean

import io.reactivex.Observable

/**
 * Description: 聊天搜索
 */
interface ChatSearchContract {

    /**
     * Each call returns an Observable of the response bean, so the presenter gets results through
     * its subscription.
     */
    interface Model : IModel {

        /**
         * 聊天记录搜索
         */
        fun chatDetail(request: ChatDetailRequest): Observable<ChatMessageDataBean>

        /**
         * 查询会员有哪些日期的聊天记录
         */
        fun queryChatDate(openid: String): Observable<QueryChatDateBean>
    }

    /**
     * showChatDetail receives the whole accumulated list after each page, not just the newest
     * page.
     */
    interface View : IView {

        /**
         * 聊天详情
         */
        fun showChatDetail(list: MutableList<ChatMessageBean>)

        /**
         * 有聊天记录的日期
         */
        fun showQueryChatDate(list: MutableList<String>?)

        /**
         * 无更多，停止加载
         */
        fun noMoreData(isTrue: Boolean)

        fun showGotoPage(intent: Intent)
    }

    /**
     * The view and model go straight to BaseDIPresenter, which exposes them as view and model to
     * subclasses.
     */
    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model) {
        /**
         * 发起聊天请求
         */
        abstract fun chatDetail(type: String, keywords: String?)

        /**
         * 加载更多
         */
        abstract fun loadMore()

        /**
         * 刷新
         */
        abstract fun refresh()

        /**
         * 查询有聊天记录的日期
         */
        abstract fun queryChatDate()

        /**
         * 设置openid
         */
        abstract fun setOpenid(openid: String)
    }
}
