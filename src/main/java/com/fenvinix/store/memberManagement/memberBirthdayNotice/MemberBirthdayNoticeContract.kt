/*
 * Defines the MVP contract for the birthday follow lists. The Model fetches members for a request
 * and sends follow-status changes. The Presenter turns user actions into those calls, and the View
 * shows the unfollowed and followed lists, changes to a single row's selection, and the chat
 * screen. The Model also exposes the saler values that the presenter copies into its requests when
 * it starts.
 */
package com.fenvinix.store.memberManagement.memberBirthdayNotice

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.memberManagement.memberBirthdayNotice.bean.MemberBirthdayNoticeBean
import com.fenvinix.store.memberManagement.memberBirthdayNotice.bean.MemberBirthdayNoticeDataBean
import com.fenvinix.store.memberManagement.memberBirthdayNotice.bean.MemberBirthdayNoticeRequest
import com.fenvinix.store.memberManagement.memberBirthdayNotice.bean.MemberBirthdayNoticeUpdateBean
import io.reactivex.Observable

interface MemberBirthdayNoticeContract {
    interface View : IView {
        /**
         * 显示未关注N日关注会员名单
         */
        fun showWaitNDayFollowMemberList(list: MutableList<MemberBirthdayNoticeBean>)

        /**
         * 显示已关注N日关注会员名单
         */
        fun showFollowedNDayFollowMemberList(list: MutableList<MemberBirthdayNoticeBean>)

        /**
         * 显示选择未关注N日关注会员名单
         */
        fun showSelectWaitNDayFollowMemberList(position: Int)

        /**
         * 显示选择已关注N日关注会员名单
         */
        fun showSelectFollowedNDayFollowMemberList(position: Int)

        /**
         * 去聊天
         */
        fun goChat(bean: MessageDataBean.DataBean.ChatRecordsBean)
    }

    interface Model : IModel {
        /**
         * 获取N日关注会员名单
         */
        fun nDayFollowMemberList(request: MemberBirthdayNoticeRequest): Observable<MemberBirthdayNoticeDataBean>

        /**
         * 修改是否关注
         */
        fun updateIsFollow(request: MutableList<MemberBirthdayNoticeUpdateBean>): Observable<CommonBean>

        /**
         * These nullable identity values are read once by the presenter in onStart and copied into
         * both the list request and each update bean.
         */
        val salerId: String?

        val salerType: String?

        val jopId: String?
    }

    /**
     * The type argument of updateIsFollow and selectItem takes BIRTHDAY_WAIT or BIRTHDAY_FOLLOWED
     * to choose which of the two lists the action applies to.
     */
    abstract class Presenter(view: View, model: Model) :
        BaseDIPresenter<View, Model>(view, model) {

        /**
         * 修改是否关注
         */
        abstract fun updateIsFollow(type: Int)

        /**
         * 去聊天
         */
        abstract fun goChat(bean: MemberBirthdayNoticeBean)

        /**
         * 选择
         */
        abstract fun selectItem(position: Int, type: Int)

    }
}
