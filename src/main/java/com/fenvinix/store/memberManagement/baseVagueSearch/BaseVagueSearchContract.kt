/*
 * Declares the contract for a paged member search. The presenter extends BasePagePresenter over
 * MemberListLiteBean items and adds onSearch. The view extends IPagerView with calls for a search
 * bar, a title bar and opening a chat. The model adds a microservice flag.
 */
package com.fenvinix.store.memberManagement.baseVagueSearch

import com.fenvinix.base.entity.memberManagement.MemberListLiteBean
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.pager.BasePagePresenter
import com.fenvinix.base.pager.IPagerView
import com.fenvinix.store.data.model.cloudChat.MessageDataBean

/**
 * 模糊搜索Contract
 */
interface BaseVagueSearchContract {

    abstract class Presenter<V : IPagerView<MemberListLiteBean>, M : Model>(
        view: V,
        model: M
    ) : BasePagePresenter<V, M, MemberListLiteBean>(view, model) {
        abstract fun onSearch(keyword: String)
    }

    interface View : IPagerView<MemberListLiteBean> {
        fun showSearchBar()

        fun showTitleBar(title: String)

        // 进入聊天页面
        fun showChatActivity(chatDataBean: MessageDataBean.DataBean.ChatRecordsBean)

    }


    interface Model : IModel {

        /**
         * 检查是否开启微服务
         */
        fun isMicroServiceEnabled(): Boolean
    }
}
