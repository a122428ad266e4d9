/*
 * Hosts a paged list of message records, driven through the contract callbacks by a presenter that
 * a subclass supplies. The callbacks create the subclass's adapter on the first updateList, append
 * further pages, push the current calendar into the adapter and show the total count.
 */
package com.elmeren.jqz.ui.memberManagement.timingMessageRecords

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elmeren.jqz.R
import com.elmeren.jqz.widgets.EmptyView
import com.fenvinix.base.activitiy.BasePageActivity
import com.fenvinix.base.pager.BasePagePresenter
import com.fenvinix.store.memberManagement.baseMessageRecords.BaseMessageRecordsContract
import com.fenvinix.store.memberManagement.baseMessageRecords.BaseMessageRecordsPresenter

import java.util.Calendar

abstract class BaseMessageRecordsActivity : BasePageActivity(), BaseMessageRecordsContract.View {

    var mAdapter: BaseMessageRecordAdapter? = null

    override fun getPagePresenter(): BasePagePresenter<*, *, *> {
        return getRecordsPresenter()
    }

    abstract fun getRecordsPresenter(): BaseMessageRecordsPresenter<*, *>

    override fun getLayoutId(): Int {
        return R.layout.activity_batch_send_message_records
    }

    override fun initView() {
        disableQueryTypes()
    }

    /**
     * The type filter views stay visible but cannot be selected.
     */
    private fun disableQueryTypes() {
        findViewById<TextView>(R.id.tv_type_wechat).isEnabled = false
        findViewById<TextView>(R.id.tv_type_sms).isEnabled = false
        findViewById<TextView>(R.id.tvTypeImage).isEnabled = false
    }

    override fun updateList(list: List<Item>?) {
        // Creates and attaches the adapter only once, along with an empty view; later calls only
        // replace its data.
        if (mAdapter == null) {

            mAdapter = getAdapter()
            mAdapter?.emptyView = EmptyView(this)

            findViewById<RecyclerView>(R.id.rv_record).adapter = mAdapter
        }
        mAdapter?.setNewData(list)
    }

    abstract fun getAdapter(): BaseMessageRecordAdapter?

    override fun updateAdapterCalendar(currentCalendar: Calendar) {
        // Every row is rebound because same-day formatting and correctStats both read
        // todayCalendar.
        mAdapter?.todayCalendar = currentCalendar
        mAdapter?.notifyDataSetChanged()
    }

    override fun addDataToList(list: List<Item>?) {
        // Does nothing on a null list or before updateList has created the adapter.
        list?.let { mAdapter?.addData(it) }
    }

    override fun updateRecordCount(total: Int) {
        tvRight.let { tv->
            tv?.visibility = View.VISIBLE
            // For example, a total of 12 shows "12条".
            tv?.text = "${total}条"
        }
    }
}
