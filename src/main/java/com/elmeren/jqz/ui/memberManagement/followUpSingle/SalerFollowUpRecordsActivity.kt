/*
 * Screen that lists follow-up records for the Saler contract, with its presenter injected by Koin
 * and given this activity as its view. Through the View callbacks, the presenter replaces the
 * whole list with updateList and appends further pages with addDataToList. A successful edit,
 * announced by the editFollowUpDetailsSuccess event, is passed back to the presenter. Tapping a
 * row's details link opens FollowUpRecordDetailsActivity with that record passed under the key
 * "data".
 */
package com.elmeren.jqz.ui.memberManagement.followUpSingle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.followUp.FollowUpRecordDetailsActivity
import com.elmeren.jqz.ui.memberManagement.followUp.mine.FollowUpMineRecordsAdapter
import com.elmeren.jqz.ui.memberManagement.memberFollowUpRecords.BaseFollowUpRecordsActivity
import com.elmeren.jqz.widgets.EmptyView
import com.fenvinix.store.memberManagement.followUpMine.FollowUpRecordListDataBean
import com.fenvinix.store.memberManagement.followUpSaler.FollowUpSalerContract
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class SalerFollowUpRecordsActivity:BaseFollowUpRecordsActivity(),FollowUpSalerContract.View{
    /**
     * Lazily injected; parametersOf(this) hands this activity to the presenter's definition as its
     * view.
     */
    override val recordsPresenter: FollowUpSalerContract.Presenter by inject { parametersOf(this) }

    private var mAdapter: FollowUpMineRecordsAdapter? = null

    override fun updateTitle(title: String) = asTitle(title)
    override fun registerEvent() {
        register("editFollowUpDetailsSuccess") {
            recordsPresenter.onSubmitSuccess()
        }
    }

    override fun updateList(list: List<FollowUpRecordListDataBean.Item>?) {
        findViewById<RecyclerView>(R.id.rv_record).layoutManager = LinearLayoutManager(this@SalerFollowUpRecordsActivity)
        // A new adapter is built on every updateList call. Because memberName is never set here,
        // each row shows the record's own customer name.
        mAdapter = FollowUpMineRecordsAdapter { photos, position ->
            this@SalerFollowUpRecordsActivity.showImageDialog(photos?.toTypedArray(), position)
        }.apply {
            setEmptyView(EmptyView(this@SalerFollowUpRecordsActivity))
            // Only child views registered with addOnClickListener in the adapter fire this
            // listener, so tv_check_details is the only id handled.
            setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as FollowUpRecordListDataBean.Item
                when (view.id) {
                    R.id.tv_check_details -> showDetails(item)
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_record).adapter = mAdapter
        mAdapter?.setNewData(list)
    }

    override fun addDataToList(list: List<FollowUpRecordListDataBean.Item>?) {
        // Pages that arrive before updateList has created the adapter, or that are null, are
        // dropped.
        list?.let { mAdapter?.addData(it) }
    }

    private fun showDetails(item: FollowUpRecordListDataBean.Item) {
        start(put(FollowUpRecordDetailsActivity::class.java, "data", item))
    }
}
