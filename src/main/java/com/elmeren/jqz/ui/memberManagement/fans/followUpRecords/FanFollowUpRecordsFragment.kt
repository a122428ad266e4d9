/*
 * Shows a fan's follow-up records as a paged list. A Koin-injected presenter pushes data into this
 * view through the contract callbacks. updateList replaces the rows, addDataToList appends the
 * next page, and updateCount, updateTvDate and showNoPermissions update the surrounding labels and
 * layouts. The adapter is built lazily by updateAdapterProperties or updateList, whichever runs
 * first. It wires the details button and image taps back into this fragment, and named events
 * trigger the presenter to reload after records change.
 */
package com.elmeren.jqz.ui.memberManagement.fans.followUpRecords

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.fans.followUpDetails.FanFollowUpDetailsActivity
import com.elmeren.jqz.ui.memberManagement.memberDetails.isActivityFinishing
import com.elmeren.jqz.ui.memberManagement.memberFollowUpRecords.BigImageHelper
import com.elmeren.jqz.widgets.EmptyView
import com.fenvinix.base.pager.BasePagePresenter
import com.fenvinix.store.memberManagement.fans.followUpRecords.FanFollowUpRecordListBean
import com.fenvinix.store.memberManagement.fans.followUpRecords.FanFollowUpRecordsContract
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.Calendar
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class FanFollowUpRecordsFragment : BaseFollowUpRecordsFragment(), FanFollowUpRecordsContract.View {

    private var mAdapter: FanFollowUpRecordsAdapter? = null

    /**
     * The fragment itself is passed as a Koin parameter, so the presenter can call back into this
     * view. The presenter is resolved on its first access.
     */
    private val presenter: FanFollowUpRecordsContract.Presenter by inject {
        parametersOf(this)
    }
    override fun getPagePresenter(): BasePagePresenter<*, *, *> = presenter

    override fun getLayoutId(): Int {
        return R.layout.fragment_follow_up_records_mine
    }

    /**
     * Both events go to onRecordUpdated, so either editing a fan record or adding a member record
     * triggers a reload.
     */
    override fun registerEditSuccessEvent() {
        register("modifyFanFollowUpRecord") {
            presenter.onRecordUpdated()
        }
        register("addMemberFollowUpRecordSuccess") {
            presenter.onRecordUpdated()
        }
    }

    override fun initTimePicker(
        startCalendar: Calendar,
        endCalendar: Calendar,
        selectedCalendar: Calendar,
        unlimitedEnabled: Boolean
    ) {
        // When the fragment has no activity, mTimePicker is left unassigned. A picked date is
        // forwarded together with the flag saying whether "unlimited" was chosen.
        activity?.also {
            mTimePicker = getTimePicker(
                it,
                startCalendar,
                endCalendar,
                selectedCalendar,
                "请选择查询跟进记录的日期",
                unlimitedEnabled = unlimitedEnabled
            ) { date, bUnlimitedDate ->
                presenter.onTimePicked(date, bUnlimitedDate)
            }
        }
    }

    /**
     * If the view or rv_list is missing, nothing changes, including fanName and showImages.
     * Otherwise the adapter is built once and both properties are written on every call.
     */
    override fun updateAdapterProperties(fanName: String, showImages: Boolean) {
        view?.apply {
            findViewById<RecyclerView>(R.id.rv_list)?.also { rv ->
                if (mAdapter == null) {
                    rv.layoutManager = LinearLayoutManager(activity)
                    val _mAdapter = FanFollowUpRecordsAdapter { list, position -> showBigImage(list, position) }
                    mAdapter = _mAdapter
                    // Only the tv_check_details child opens details. Clicks on any other child id
                    // fall through the when and do nothing.
                    _mAdapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                        val item = adapter.getItem(position) as FanFollowUpRecordListBean.Bean
                        when (view.id) {
                            R.id.tv_check_details -> {//查看详情
                                showDetails(item)
                            }
                        }
                    })
                    val emptyView = EmptyView(activity)
                    mAdapter?.emptyView = emptyView
                    rv.adapter = mAdapter
                    emptyView.setMessage("暂无数据")
                }
                mAdapter?.fanName = fanName
                mAdapter?.showImages = showImages
            }
        }
    }

    /**
     * When the hosting activity is finishing, the method returns before touching views. Otherwise
     * it hides the empty layout and shows the refresh layout before filling the list.
     */
    override fun updateList(list: List<FanFollowUpRecordListBean.Bean>?) {
        if (!isActivityFinishing()){
            showList()
        }else{
            return
        }
        view?.apply {
            findViewById<RecyclerView>(R.id.rv_list)?.also { rv ->
                if (rv.adapter == null) {
                    rv.layoutManager = LinearLayoutManager(activity)
                    val _mAdapter = FanFollowUpRecordsAdapter { l, position -> showBigImage(l, position) }
                    mAdapter = _mAdapter
                    mAdapter?.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                        val item = adapter.getItem(position) as FanFollowUpRecordListBean.Bean
                        when (view.id) {
                            R.id.tv_check_details -> {//查看详情
                                showDetails(item)
                            }
                        }
                    })

                    rv.adapter = mAdapter
                    val emptyView = EmptyView(activity)
                    mAdapter?.emptyView = emptyView
                    emptyView.setMessage("暂无数据")
                }
                // setNewData replaces all rows, as for a first page or a refresh. Later pages
                // arrive through addDataToList.
                mAdapter?.setNewData(list)
            }
        }
    }

    /**
     * Created on the first image tap and then reused for every later dialog.
     */
    private var followUpImageHelper: BigImageHelper? = null

    private fun showBigImage(list: List<String>?, position: Int) {
        if (followUpImageHelper == null) {
            followUpImageHelper = BigImageHelper()
        }
        // A null list is passed on as a null array.
        followUpImageHelper?.showImageDialog(childFragmentManager, list?.toTypedArray(), position)
    }

    private fun showList() {
        requireView().findViewById<LinearLayout>(R.id.empty_layout).visibility = View.GONE
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).visibility = View.VISIBLE
    }

    private fun showDetails(item: FanFollowUpRecordListBean.Bean) {
        FanFollowUpDetailsActivity::class.java.put("data", item).start()
    }

    /**
     * Swaps the refresh layout for the empty layout showing the no-permission text.
     */
    override fun showNoPermissions() {
        requireView().findViewById<TextView>(R.id.tv_layout_empty_text).text = "无查看权限"
        requireView().findViewById<TextView>(R.id.tv_layout_empty_text).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.empty_layout).visibility = View.VISIBLE
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).visibility = View.GONE
    }

    override fun addDataToList(list: List<FanFollowUpRecordListBean.Bean>?) {
        // A null list is ignored. If no adapter exists yet, the page is dropped.
        list?.also {
            mAdapter?.addData(it)
        }
    }

    override fun updateCount(count: Int) {
        view?.apply {
            findViewById<TextView>(R.id.tv_total)?.also {
                // For example, a count of 12 shows "跟进次数总计：12次".
                it.text = "跟进次数总计：${count}次"
            }
        }
    }

    override fun updateTvDate(date: String) {
        // The presenter supplies an already formatted string, which is shown as is.
        requireView().findViewById<TextView>(R.id.tv_date).text = date
    }
}
