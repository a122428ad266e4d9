/*
 * Defines the contract for a paged fan list. The View renders pages, selection, sort state and
 * result dialogs. The Model supplies permissions, settings and the list, collect and claim
 * requests. The abstract Presenter lists the user actions that a concrete list screen handles. The
 * base presenter reads the model getters when it starts, fetches pages through the suspend
 * requestFans, and reports back through the View callbacks.
 */
package com.fenvinix.store.memberManagement.fans.baseFanList

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.pager.BasePagePresenter
import com.fenvinix.base.pager.IPagerView
import com.fenvinix.store.memberManagement.MemberManagementPermissionsDataBean
import com.fenvinix.store.memberManagement.memberList.bean.IntDataBean

import io.reactivex.Observable

import java.util.Calendar

interface BaseFanListContract {
    /**
     * The list items are FanListPageBean.Bean, the same type the presenter pages and selects.
     */
    interface View : IPagerView<FanListPageBean.Bean> {

        fun updateBottomNav(isSelect: Boolean)

        fun showDetails(item: FanListPageBean.Bean)

        fun hideBtnUnAllocate()

        fun showBtnUnallocate()

        fun hideBatchAllocate()

        fun showBtnBatchAllocate()

        fun enabledBtnBatchAllocate()

        fun disableBtnBatchAllocate()

        fun allocateFans(list: List<String>)

        fun showNoPermission()

        /**
         * Receives 0 when the response carries no total.
         */
        fun updateFansCount(total: Int?)

        fun updateSelectedFansCount(size: Int?)

        fun finish()

        /**
         * sortType is one of 1 to 4, matching the SORT_TYPE constants.
         */
        fun updateIvSort(sortType: Int)

        fun updateItem(position: Int)

        /**
         * Shown when the claim request returns code -1; showOverLimitDialog covers code -2.
         */
        fun showGetFanFailedDialog()

        fun showGetSuccessDialog(fan: FanListPageBean.Bean)

        fun showOverLimitDialog()

        /**
         * The search type comes from the concrete presenter's getSearchType.
         */
        fun startSift(searchType: Int)

        fun startSearch(searchType: Int)

        fun postRefreshListEvent()

        fun unselectBtnUnallocate()

        /**
         * allocateFanDisabled is true only when the assignedFans permission flag equals "0";
         * showCollect comes from the presenter's isCollectable.
         */
        fun updateAdapter(
            isManager: Boolean,
            allocateFanDisabled: Boolean,
            microServiceEnabled: Boolean,
            showCollect: Boolean
        )

        fun initRefreshLayout()

        fun showList()
    }

    interface Model : IModel {
        /**
         * 是否开启微商城
         */
        fun isMicroServiceEnabled(): Boolean

        /**
         * 获取当前日期
         */
        fun getCurrentCalendar(): Calendar

        /**
         * 获取会员管理权限
         */
        fun getMemberManagementPermissions(): MemberManagementPermissionsDataBean.Bean?

        /**
         * 获取是否是管理员
         */
        fun getIsManager(): Boolean

        /**
         * 获取粉丝权限
         */
        fun getFansPermission(): FansPermissionsBean.Bean?

        /**
         * 请求取消收藏的顾客
         */
        fun requestCancelCollect(collectId: String): Observable<CommonBean>

        /**
         * 请求新增收藏
         */
        fun requestCollect(fanId: String): Observable<IntDataBean>

        /**
         * 请求粉丝列表
         */
        suspend fun requestFans(requestParams: FansListRequestEntity): FanListPageBean

        /**
         * 请求领取粉丝
         */
        fun requestGetFan(id: String): Observable<CommonBean>
    }

    /**
     * V and M are bounded by the contract types, so BasePagePresenter pages FanListPageBean.Bean
     * items for any concrete fan list.
     */
    abstract class Presenter<V : View, M : Model>(view: V, model: M) : BasePagePresenter<V, M, FanListPageBean.Bean>(view, model) {
        abstract fun onSearch()

        abstract fun onSift()

        abstract fun onBatchAllocate()

        abstract fun onBack()

        abstract fun onCollectClicked(item: FanListPageBean.Bean, position: Int)

        abstract fun onClearSearchKeyword()

        abstract fun onShowDetails(item: FanListPageBean.Bean)

        abstract fun onFanSelected(item: FanListPageBean.Bean, selected: Boolean)

        abstract fun onAllocateResult(msg: String?, success: Boolean?, isSingle: Boolean?)

        abstract fun onAllocateFansGuideSuccess()

        abstract fun onAllocateResultConfirmed(success: Boolean)

        abstract fun onShowBtnBatchAllocate()

        abstract fun onShowUnallocatedFans(selected: Boolean)

        abstract fun onFollowUpTimeSortClicked()

        abstract fun onCreateTimeSortClicked()

        abstract fun onModifyFollowUpRecords()

        abstract fun onFanInfoModified()

        /**
         * Overload of the no-argument onSearch: this one applies finished search parameters, while
         * the other only opens the search screen.
         */
        abstract fun onSearch(params: FansListRequestEntity?)
    }
}
