/*
 * Shows the current user's own follow-up records with a total count, a date filter and paging,
 * acting as the view for an injected presenter that drives it. The presenter sets the first page
 * through updateList and appends later pages through addDataToList, which writes into the adapter
 * that the most recent updateList created. A date chosen in the time picker and the edit-success
 * event are both passed on to the presenter.
 */
package com.elmeren.jqz.ui.memberManagement.followUp.mine

import com.fenvinix.base.fragment.start
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.fans.followUpRecords.BaseFollowUpRecordsFragment
import com.elmeren.jqz.ui.memberManagement.followUp.FollowUpRecordDetailsActivity
import com.elmeren.jqz.ui.memberManagement.memberDetails.isActivityFinishing
import com.elmeren.jqz.widgets.EmptyView
import com.fenvinix.base.fragment.put
import com.fenvinix.base.pager.BasePagePresenter
import com.fenvinix.store.memberManagement.followUpMine.FollowUpMineRecordsContract
import com.fenvinix.store.memberManagement.followUpMine.FollowUpRecordListDataBean
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.Calendar

class FollowUpMineFragment : BaseFollowUpRecordsFragment(), FollowUpMineRecordsContract.View {
    private val presenter by inject<FollowUpMineRecordsContract.Presenter> {
        parametersOf(this)
    }

    private var mAdapter: FollowUpMineRecordsAdapter? = null

    override fun getPagePresenter(): BasePagePresenter<*, *, *> {
        return presenter
    }

    override fun registerEditSuccessEvent() {
        // The event is matched by name, so this string must equal the name used wherever the event
        // is posted.
        register("editFollowUpDetailsSuccess") { presenter.onSubmitSuccess() }
    }



    override fun initTimePicker(startCalendar: Calendar, endCalendar: Calendar, selectedCalendar: Calendar, unlimitedEnabled: Boolean) {
        // Returns without building a picker when the fragment is not attached to an activity.
        val activity = activity ?: return
        mTimePicker = getTimePicker(activity, startCalendar, endCalendar, endCalendar, "请选择查询跟进记录的日期") { date, isFromTimePicker ->
            presenter.onTimePicked(date, isFromTimePicker)
        }
    }

    override fun updateList(list: List<FollowUpRecordListDataBean.Item>?) {
        if (isActivityFinishing(this)) return
        view?.findViewById<RecyclerView>(R.id.rv_follow_up_records)?.run {
            layoutManager = LinearLayoutManager(activity)
            // Each call builds a new adapter and layout manager that replace the previous ones.
            // The image callback does nothing, so photo taps on this screen have no effect.
            mAdapter = FollowUpMineRecordsAdapter{ _, _ -> }
            mAdapter?.setEmptyView(EmptyView(this@FollowUpMineFragment.activity))
            // Only the check-details button is handled, and clicks on other child views fall
            // through the when.
            mAdapter?.setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as FollowUpRecordListDataBean.Item
                when (view.id) {
                    R.id.tv_check_details -> {
                        this@FollowUpMineFragment.showDetails(item)
                    }
                }
            }
            adapter = mAdapter
            mAdapter?.setNewData(list)
        }
    }

    fun showDetails(item: FollowUpRecordListDataBean.Item) {
        // The details screen receives the record under "data" and isFromMember set to true.
        start(put(put(FollowUpRecordDetailsActivity::class.java, "isFromMember", true), "data", item))
    }

    override fun updateCount(count: Int) {
        view?.findViewById<TextView>(R.id.tv_follow_up_count)?.text = "跟进次数总计：" + count + "次"
    }

    override fun addDataToList(list: List<FollowUpRecordListDataBean.Item>?) {
        // A null page is ignored, and nothing is appended if updateList has not yet created an
        // adapter.
        list?.let {
            mAdapter?.addData(it) }
    }

    override fun updateTvDate(date: String) {
        // Because view is force-unwrapped, this may only be called while the fragment's view
        // exists.
        view!!.findViewById<TextView>(R.id.tv_date).text = date
    }

}
