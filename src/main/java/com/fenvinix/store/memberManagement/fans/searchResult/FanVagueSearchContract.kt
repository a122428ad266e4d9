/*
 * Defines the view, model and presenter roles for the fan search-result screen. That screen lists
 * fans either from one message id or from a paged keyword query of a given search type. The
 * presenter takes user actions (collect, chat, claim, allocate, refresh, load more), calls the
 * model's suspending or Observable requests, and pushes lists, dialogs and refresh events back to
 * the view.
 */
package com.fenvinix.store.memberManagement.fans.searchResult

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.memberManagement.MemberManagementPermissionsDataBean
import com.fenvinix.store.memberManagement.fans.baseFanList.FanListBean
import com.fenvinix.store.memberManagement.fans.baseFanList.FanListPageBean
import com.fenvinix.store.memberManagement.fans.baseFanList.FansListRequestEntity
import com.fenvinix.store.memberManagement.memberList.bean.IntDataBean

import io.reactivex.Observable

interface FanVagueSearchContract {

    interface View : IView {
        fun showTitleBar(title: String)

        fun hideSearchBar()

        fun hideTitleBar()

        /**
         * Replaces the list and its settings. queryType carries a FANS_SEARCH_TYPE value or a
         * message-derived type, and the flags carry allocation permission, micro service state,
         * collect visibility and roll-out mode.
         */
        fun initRvFan(
            list: List<FanListPageBean.Bean>?,
            queryType: Int,
            allocateFanDisabled: Boolean,
            microServiceEnabled: Boolean,
            showCollect: Boolean,
            isRollOut: Boolean
        )

        fun finishRefresh()

        /**
         * Appends a later page to the rows already shown.
         */
        fun addDataToList(list: List<FanListPageBean.Bean>?)

        fun showDetails(item: FanListPageBean.Bean)

        fun showChatActivity(chatDataBean: MessageDataBean.DataBean.ChatRecordsBean)

        /**
         * 领取公海粉丝成功
         *
         * @param item 领取到的公海粉丝
         */
        fun showGetSuccessDialog(item: FanListPageBean.Bean)

        /**
         * 领取公海粉丝失败
         */
        fun showGetFanFailedDialog()

        /**
         * 店长 分配门店粉丝给导购
         *
         * @param list 选中的粉丝列表
         */
        fun allocateStoreFan(list: List<String>)

        /**
         * 店长 分配公海粉丝
         *
         * @param list 选中的粉丝列表
         */
        fun allocatePublicFan(list: List<String>)

        /**
         * 分配结果提示窗
         *
         * @param msg     分配结果消息提示
         * @param success 分配结果标志
         */
        fun showAllocateResultDialog(msg: String, success: Boolean)

        /**
         * Shown when a claim returns code -2.
         */
        fun showOverLimitDialog()

        /**
         * 局部刷新（被收藏或取消收藏）的粉丝
         */
        fun updateItem(position: Int)

        /**
         * Set from the page total in keyword mode, and set to true for message-based lists.
         */
        fun setNoMore(noMore: Boolean)

        /**
         * 贵宾粉被收藏后需要发送事件并刷新粉丝列表
         */
        fun postCollectEvent()

        fun postRefreshListEvent()
    }

    interface Model : IModel{
        /**
         * Loads the fans attached to one message, unpaged.
         */
        suspend fun requestFans(messageId: String): FanListBean

        /**
         * Paged query where searchType picks the endpoint; an unknown type yields a page that
         * carries only an error message.
         */
        suspend fun requestFans(queryParams: FansListRequestEntity, searchType: Int): FanListPageBean

        /**
         * 领取公海粉丝
         */
        fun requestGetFan(id: String): Observable<CommonBean>

        /** 粉丝收藏 */
        fun requestCollect(fanId: String): Observable<IntDataBean>

        /** 取消收藏 */
        fun requestCancelCollect(collectId: String): Observable<CommonBean>

        /**
         * Null when nothing is stored or the stored JSON fails to parse.
         */
        fun getMemberManagementPermissions(): MemberManagementPermissionsDataBean.Bean?
        fun isMicroServiceEnabled(): Boolean
        fun getIsManager(): Boolean
    }

    abstract class Presenter(view: View,
                             model: Model
    ) : BaseDIPresenter<View, Model>(view, model) {

        abstract fun onCollect(item: FanListPageBean.Bean, position: Int)

        abstract fun onChat(item: FanListPageBean.Bean)

        abstract fun onShowDetails(item: FanListPageBean.Bean)

        /**
         * 领取公海粉丝
         */
        abstract fun onGetFan(item: FanListPageBean.Bean)

        /**
         * 分配给导购
         */
        abstract fun onAllocateFan(item: FanListPageBean.Bean)

        /**
         * Resets to page one and reloads.
         */
        abstract fun onRefresh()

        abstract fun onSearch(keyword: String)

        /**
         * Advances the page number before loading.
         */
        abstract fun onLoadMore()

        /**
         * 粉丝分配结果回调处理
         */
        abstract fun onAllocateResult(msg: String?, success: Boolean?)

        /**
         * Called after the user dismisses the allocation result dialog; only a success triggers a
         * reload.
         */
        abstract fun onAllocateResultConfirmed(success: Boolean)


        /**
         * Rv清除数据
         */
        abstract fun onClear()
    }
}
