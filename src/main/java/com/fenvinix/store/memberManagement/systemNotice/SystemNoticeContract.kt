/*
 * Defines the MVP contract for the system-notice screen. The model loads paged notice lists,
 * updates a single notice by id, confirms all notices and supplies the stored clerk id. The
 * presenter handles refresh, paging and taps on list rows. The view receives the accumulated list
 * and an end-of-data signal, and opens chat, member or fan detail pages, or member and fan list
 * pages.
 */
package com.fenvinix.store.memberManagement.systemNotice

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.memberManagement.MemberListLiteBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.data.model.cloudChat.MessageDataBean.DataBean.ChatRecordsBean
import com.fenvinix.store.memberManagement.fans.baseFanList.FanListPageBean
import com.fenvinix.store.memberManagement.systemNotice.bean.SystemNoticeBean
import com.fenvinix.store.memberManagement.systemNotice.bean.SystemNoticeDataBean
import com.fenvinix.store.memberManagement.systemNotice.bean.SystemNoticeListRequest
import io.reactivex.Observable

interface SystemNoticeContract {

    interface View : IView{
        /**
         * SystemNoticePresenter passes its whole accumulated list here, not just the latest page.
         */
        fun showSystemNoticeData(systemNoticeData :MutableList<SystemNoticeBean>?)
        fun noMoreData()
        fun showChatActivity(chatRecordsBean: ChatRecordsBean)
        fun showMemberDetailActivity(bean : MemberListLiteBean )
        /**
         * messageId is the tapped notice's id as text, and msgType is that notice's type.
         */
        fun showMemberList(messageId: String?, msgType: String?)
        fun showFanList(messageId: String?, msgType: String?)
        fun showFansDetailActivity(bean : FanListPageBean.Bean)
    }

    interface Model : IModel {
        fun getSystemNoticeMessageList(request: SystemNoticeListRequest): Observable<SystemNoticeDataBean>
        fun getSalerId(): String
        fun updateSystemNoticeMessage(id: Int): Observable<CommonBean>
        fun confirmAll(): Observable<CommonBean>
    }

    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model) {
        abstract fun onRefresh()
        abstract fun onLoadMore()
        /**
         * position indexes the presenter's notice list; SystemNoticePresenter ignores empty lists
         * and out-of-range positions.
         */
        abstract fun onGoChat(position : Int)
    }
}
