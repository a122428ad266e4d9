/*
 * Sets out the contract for the quick message screen. The presenter drives the Model's RxJava
 * observables to fetch, delete and reorder messages. It pushes the results to the View, which
 * renders the list, the message count, the add button state and drag mode. Beans reach the view
 * through initRvMessage and come back through the presenter's abstract callbacks.
 */
package com.fenvinix.store.memberManagement.quickMessage

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView

import io.reactivex.Observable

interface QuickMessageContract {
    interface View : IView {
        fun initRvMessage(data: List<QuickMessageListBean.Bean>?)

        fun updateMessageCount(size: Int, max: Int)

        fun disableBtnAddMessage()

        fun enableBtnAddMessage()

        fun updateTvRight(btnText: String)

        fun showDrag(draggable: Boolean)

        /**
         * message is null when adding and holds the entry being edited otherwise, and the full
         * current list travels with it.
         */
        fun showAddMessageActivity(
            messageList: List<QuickMessageListBean.Bean>?,
            message: QuickMessageListBean.Bean?
        )
    }

    interface Model : IModel {
        fun requestQuickMessageList(): Observable<QuickMessageListBean>

        fun requestDeleteMessage(messageId: String?): Observable<CommonBean>

        /**
         * 快捷消息排序
         */
        fun requestCommitSortOrder(data: List<QuickMessageListBean.Bean>): Observable<CommonBean>
    }

    abstract class Presenter(view: QuickMessageContract.View, model: QuickMessageContract.Model) :
        BaseDIPresenter<QuickMessageContract.View, QuickMessageContract.Model>(view, model) {
        abstract fun onAddMessage()

        abstract fun onSortClicked(data: MutableList<QuickMessageListBean.Bean>?)

        abstract fun onQuickMessageAdded()

        abstract fun onEditMessage(message: QuickMessageListBean.Bean)

        abstract fun onDeleteMessage(message: QuickMessageListBean.Bean)
    }
}
