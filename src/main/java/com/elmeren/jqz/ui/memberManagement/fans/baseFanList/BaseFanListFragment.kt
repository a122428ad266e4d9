/*
 * Shared base for paged fan-list screens: each subclass supplies a BaseFanListPresenter and a row
 * adapter, and this fragment wires the sort, unallocated-filter and batch-allocate controls to
 * that presenter. The presenter drives the screen back through the BaseFanListContract.View
 * methods: it rebuilds the adapter, replaces or appends pages, updates counts and sort labels,
 * toggles batch mode, and opens the detail, sift and search screens. Changes made on other screens
 * arrive as string-keyed events for edited fan details or follow-up records, and as an EventBus
 * AllocateFanSuccessEvent for allocation results, and each is forwarded to the presenter.
 * getConfirmDialog builds the two-button prompt used here and on other screens.
 */
package com.elmeren.jqz.ui.memberManagement.fans.baseFanList

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.fans.customerInfo.EVENT_MODIFY_FAN_DETAILS_SUCCESS
import com.elmeren.jqz.ui.memberManagement.fans.details.FanDetailsActivity
import com.elmeren.jqz.ui.memberManagement.fans.followUpDetails.EVENT_MODIFY_FAN_FOLLOW_UP_RECORD_SUCCESS
import com.elmeren.jqz.ui.memberManagement.fans.searchResult.FanVagueSearchActivity
import com.elmeren.jqz.ui.memberManagement.fans.searchResult.FansSiftActivity
import com.elmeren.jqz.ui.memberManagement.fans.storeFans.BaseFansAdapter
import com.elmeren.jqz.widgets.EmptyView
import com.elmeren.jqz.widgets.dialog.PromptDialog2
import com.elmeren.jqz.widgets.dialog.PromptDialog3
import com.fenvinix.base.fragment.BasePageFragment
import com.fenvinix.base.fragment.put
import com.fenvinix.base.pager.BasePagePresenter
import com.fenvinix.store.memberManagement.fans.baseFanList.BaseFanListContract
import com.fenvinix.store.memberManagement.fans.baseFanList.BaseFanListPresenter
import com.fenvinix.store.memberManagement.fans.baseFanList.FanListPageBean
import com.fenvinix.store.memberManagement.fans.baseFanList.SORT_TYPE_CREATE_TIME_ORDER
import com.fenvinix.store.memberManagement.fans.baseFanList.SORT_TYPE_CREATE_TIME_REVERSE_ORDER
import com.fenvinix.store.memberManagement.fans.baseFanList.SORT_TYPE_FOLLOW_UP_TIME_DESCENDING
import kotlinx.android.synthetic.main.fragment_fan_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Key posted when the user confirms the over-limit dialog's "我的粉丝" button; this fragment only
 * posts it and never listens for it.
 */
const val EVENT_SHOW_MY_FANS = "showMyFans"

/**
 * Builds a PromptDialog3 with an empty title and a visible confirm button. Either callback may be
 * null, and the caller must show the returned dialog itself.
 */
fun getConfirmDialog(
    msg:String,
    confirm:String,
    confirmCallback:(()->Unit)? = null,
    cancel:String,
    cancelCallback:(()->Unit)? = null
): PromptDialog3 {
    val dialog = PromptDialog3.newInstance()
    dialog.setMessage(msg)
    dialog.setTitle("")
    dialog.setConfirmVisibility(View.VISIBLE)
    dialog.setConfirm(confirm)
    dialog.onConfirm(confirmCallback)
    dialog.setCancel(cancel)
    dialog.onCancel(cancelCallback)
    return dialog
}

/**
 * 粉丝列表（我的/门店/公共）的公共部分：分页列表、粉丝数、排序、未分配筛选、批量分配栏、领取/分配结果弹窗。
 * 子类提供 presenter 和列表适配器。
 */
abstract class BaseFanListFragment : BasePageFragment(), BaseFanListContract.View {

    /**
     * Receives every click and list operation from this fragment; getPagePresenter hands the same
     * instance to BasePageFragment for paging.
     */
    abstract val baseFanListPresenter: BaseFanListPresenter<*, *>

    /**
     * Called on every updateAdapter, so the adapter type can depend on whether the user is a
     * manager.
     */
    abstract fun getFansAdapter(isManager: Boolean): BaseFansAdapter

    /**
     * Null until the presenter first calls updateAdapter; list updates made before that are
     * dropped by the safe calls.
     */
    private var mAdapter: BaseFansAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_fan_list

    override fun getPagePresenter(): BasePagePresenter<*, *, *> = baseFanListPresenter

    override fun initView(rootView: View) {
        rv_fans.layoutManager = LinearLayoutManager(activity)
        tv_follow_up_time_sort.setOnClickListener { baseFanListPresenter.onFollowUpTimeSortClicked() }
        tv_create_time_sort.setOnClickListener { baseFanListPresenter.onCreateTimeSortClicked() }
        // The button's selected state is the filter state: it is flipped first and the new value
        // is sent, so the first tap passes true and the second passes false.
        btn_unallocate.setOnClickListener {
            btn_unallocate.isSelected = !btn_unallocate.isSelected
            baseFanListPresenter.onShowUnallocatedFans(btn_unallocate.isSelected)
        }
        btn_batch_allocate.setOnClickListener { baseFanListPresenter.onBatchAllocate() }
        // Registered here and unregistered in onDestroyView, so each view creation registers once;
        // onGuideAllocated is the @Subscribe method that EventBus requires.
        EventBus.getDefault().register(this)
        // Other screens post these keys after editing a fan or a follow-up record.
        // postRefreshListEvent posts the first key too, so this list also reacts to its own post.
        EVENT_MODIFY_FAN_DETAILS_SUCCESS.register { baseFanListPresenter.onFanInfoModified() }
        EVENT_MODIFY_FAN_FOLLOW_UP_RECORD_SUCCESS.register { baseFanListPresenter.onModifyFollowUpRecords() }
    }

    override fun onDestroyView() {
        // Balances the register call in initView; EventBus rejects a second register for the same
        // object, so skipping this would break the next initView.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * 分配导购的结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideAllocated(event: AllocateFanSuccessEvent) {
        // Results come from other screens. For example, the customer-info screen posts one after a
        // guide allocation, and it posts one with null msg and null success after a release.
        baseFanListPresenter.onAllocateResult(event.msg, event.isSuccess, false)
    }

    /**
     * Called by the toolbar back button of the parent BaseFansFragment.
     */
    fun onBack() = baseFanListPresenter.onBack()

    /**
     * Called when the parent's search bar is tapped.
     */
    fun onSearch() = baseFanListPresenter.onSearch()

    override fun updateAdapter(isManager: Boolean, allocateFanDisabled: Boolean, microServiceEnabled: Boolean, showCollect: Boolean) {
        // Each call replaces the adapter and rebinds it, so loaded rows stay on screen only if
        // getFansAdapter returns an adapter that still holds them.
        mAdapter = getFansAdapter(isManager).also {
            it.isManager = isManager
            it.allocateFanDisabled = allocateFanDisabled
            it.microServiceEnabled = microServiceEnabled
            // ORed with the adapter's current value, so passing false here never clears a
            // showCollect that the adapter already has set.
            it.showCollect = it.showCollect || showCollect
            it.emptyView = EmptyView(requireContext())
        }
        rv_fans.adapter = mAdapter
    }

    override fun updateList(list: List<FanListPageBean.Bean>?) {
        // Replaces the whole data set; pages that are appended go through addDataToList instead.
        mAdapter?.setNewData(list)
    }

    override fun addDataToList(list: List<FanListPageBean.Bean>?) {
        // A null page is ignored and does not clear the list.
        list?.let { mAdapter?.addData(it) }
    }

    override fun initRefreshLayout() {
        refresh.setEnableLoadMore(true)
    }

    override fun showList() {
        refresh.visibility = View.VISIBLE
        tv_no_permission.visibility = View.GONE
    }

    override fun showNoPermission() {
        refresh.visibility = View.GONE
        tv_no_permission.visibility = View.VISIBLE
    }

    override fun updateFansCount(total: Int?) {
        // A null total shows "共0位粉丝".
        tv_fans_count.text = "共${total ?: 0}位粉丝"
    }

    override fun updateSelectedFansCount(size: Int?) {
        tv_selected_count.text = "已选${size ?: 0}人"
    }

    override fun updateIvSort(sortType: Int) {
        // Selection uses ranges, not equality: the follow-up button is selected for any sortType
        // at or above SORT_TYPE_FOLLOW_UP_TIME_DESCENDING, and the create-time button for any
        // sortType at or below SORT_TYPE_CREATE_TIME_ORDER.
        tv_follow_up_time_sort.isSelected = sortType >= SORT_TYPE_FOLLOW_UP_TIME_DESCENDING
        tv_create_time_sort.isSelected = sortType <= SORT_TYPE_CREATE_TIME_ORDER
        // The arrow points down only for the exact descending constant. For example, sortType ==
        // SORT_TYPE_FOLLOW_UP_TIME_DESCENDING gives "跟进时间↓" and "创建时间↑", and any other value shows
        // ↑ on the follow-up label.
        tv_follow_up_time_sort.text = if (sortType == SORT_TYPE_FOLLOW_UP_TIME_DESCENDING) "跟进时间↓" else "跟进时间↑"
        tv_create_time_sort.text = if (sortType == SORT_TYPE_CREATE_TIME_REVERSE_ORDER) "创建时间↓" else "创建时间↑"
    }

    override fun updateBottomNav(isSelect: Boolean) {
        // The full redraw makes every visible row rebind with the new batch mode.
        mAdapter?.isBatchSelecting = isSelect
        mAdapter?.notifyDataSetChanged()
        ll_batch_allocate.visibility = if (isSelect) View.VISIBLE else View.GONE
    }

    override fun showBtnBatchAllocate() {
        ll_batch_allocate.visibility = View.VISIBLE
    }

    override fun hideBatchAllocate() {
        ll_batch_allocate.visibility = View.GONE
    }

    override fun enabledBtnBatchAllocate() {
        btn_batch_allocate.isEnabled = true
    }

    override fun disableBtnBatchAllocate() {
        btn_batch_allocate.isEnabled = false
    }

    override fun showBtnUnallocate() {
        btn_unallocate.visibility = View.VISIBLE
    }

    override fun hideBtnUnAllocate() {
        btn_unallocate.visibility = View.GONE
    }

    override fun unselectBtnUnallocate() {
        btn_unallocate.isSelected = false
    }

    override fun updateItem(position: Int) {
        // getOrNull ignores a position that is out of range; the row's collectId is cleared before
        // only that row is redrawn.
        mAdapter?.data?.getOrNull(position)?.collectId = null
        mAdapter?.notifyItemChanged(position)
    }

    override fun showDetails(item: FanListPageBean.Bean) {
        FanDetailsActivity::class.java.put("fanId", item.id).start()
    }

    override fun startSift(searchType: Int) {
        FansSiftActivity::class.java.put("searchType", searchType).start()
    }

    override fun startSearch(searchType: Int) {
        FanVagueSearchActivity::class.java.put("searchType", searchType).start()
    }

    override fun postRefreshListEvent() {
        // Posts the key this fragment registered in initView, so every live fan list, this one
        // included, calls onFanInfoModified.
        EVENT_MODIFY_FAN_DETAILS_SUCCESS.post()
    }

    override fun finish() {
        activity?.finish()
    }

    override fun showGetSuccessDialog(fan: FanListPageBean.Bean) {
        // Confirm opens the claimed fan's details; the "继续领取" button is given no callback.
        getConfirmDialog("领取粉丝成功!", "粉丝详情", { showDetails(fan) }, "继续领取")
            .show(childFragmentManager, "success")
    }

    override fun showOverLimitDialog() {
        // Confirm posts EVENT_SHOW_MY_FANS; the "留在这里" button is given no callback.
        getConfirmDialog("无法领取粉丝，您的粉丝已达上限!", "我的粉丝", { EVENT_SHOW_MY_FANS.post() }, "留在这里")
            .show(childFragmentManager, "overLimit")
    }

    override fun showGetFanFailedDialog() {
        // Single-button notice: the confirm button is hidden and only "我知道了" is shown.
        PromptDialog2.newInstance().apply {
            setTitle("")
            setConfirmVisibility(View.GONE)
            setCancel("我知道了")
            setMessage("太可惜了，该粉丝已经被抢走了~")
        }.show(childFragmentManager, "getFanFailed")
    }
}
