/*
 * Shows one member's follow-up records, driven by a presenter that is injected with this activity
 * as its view and calls back into it. The presenter sets the title and fills the list through
 * initRvRecord, updateList and addDataToList, and it picks the member for addRecord and
 * showFanRecords. Taps on the add button, the right-hand text button and a record's details link
 * either go to the presenter or open another activity with extras. When another screen reports
 * that a record was added or edited, the registered events ask the presenter to refresh through
 * onSubmitSuccess.
 */
package com.elmeren.jqz.ui.memberManagement.memberFollowUpRecords

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.fanFollowUpRecords.FanFollowUpRecordsActivity
import com.elmeren.jqz.ui.memberManagement.followUp.AddMemberFollowUpRecordActivity
import com.elmeren.jqz.ui.memberManagement.followUp.FollowUpRecordDetailsActivity
import com.elmeren.jqz.ui.memberManagement.followUp.mine.FollowUpMineRecordsAdapter
import com.elmeren.jqz.widgets.EmptyView
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.fragment.put
import com.fenvinix.store.memberManagement.fans.baseFanList.FanListPageBean
import com.fenvinix.store.memberManagement.followUpMine.FollowUpRecordListDataBean
import com.fenvinix.store.memberManagement.followUpStore.FollowUpSalerListDataBean
import com.fenvinix.store.memberManagement.memberFollowUp.MemberFollowUpRecordsContract

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class MemberFollowUpRecordsActivity : BaseFollowUpRecordsActivity(), MemberFollowUpRecordsContract.View {

    /**
     * Koin builds the presenter lazily on first access and passes this activity as its parameter,
     * so the presenter can call the view methods below.
     */
    override val recordsPresenter: MemberFollowUpRecordsContract.Presenter by inject {
        parametersOf(
            this
        )
    }

    /**
     * Stays null until initRvRecord or updateList creates it, and after that it is reused.
     */
    private var mAdapter: FollowUpMineRecordsAdapter? = null

    override fun initView() {
        super.initView()
        initTvAdd()
        registerEvent()
        initBtnFanRecords()
    }

    private fun initBtnFanRecords() {
        // Shows the right-hand title button and lets the presenter decide which member's fan
        // records to open.
        getTvRight {
            visibility = View.VISIBLE
            text = "粉丝跟进"
            onClick {
                recordsPresenter.onShowFanRecords()
            }
        }
    }

    /**
     * The fan bean carries only the member's customerId and customerName, and a null member gives
     * a bean whose id and name are both null.
     */
    override fun showFanRecords(mMember: FollowUpSalerListDataBean.Bean?) {
        val temp = FanListPageBean.Bean()
        temp.id = mMember?.customerId
        temp.name = mMember?.customerName
        start(
            put(
                FanFollowUpRecordsActivity::class.java,
                "fan",
                temp
            ).put("showAllRecord", true)
        )
    }

    /**
     * The details screen gets the flag isFromMember set to true and the tapped record under the
     * key data.
     */
    private fun showDetails(item: FollowUpRecordListDataBean.Item) {
        start(
            put(
                FollowUpRecordDetailsActivity::class.java,
                "isFromMember",
                true
            ).put("data", item)
        )
    }

    override fun addRecord(member: FollowUpSalerListDataBean.Bean) {
        start(
            put(
                AddMemberFollowUpRecordActivity::class.java,
                "member",
                member
            )
        )
    }

    /**
     * Adding a record and editing one both trigger the same presenter call.
     */
    override fun registerEvent() {
        register("addMemberFollowUpRecordSuccess") {
            recordsPresenter.onSubmitSuccess()
        }

        register("editFollowUpDetailsSuccess") {
            recordsPresenter.onSubmitSuccess()
        }
    }

    private fun initTvAdd() {
        findViewById<TextView>(R.id.tv_add).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_add).onClick {
            recordsPresenter.onAddRecord()
        }
    }

    /**
     * Appends rows to the list, ignores a null list, and drops the data if the adapter has not
     * been created yet.
     */
    override fun addDataToList(list: List<FollowUpRecordListDataBean.Item>?) {
        list?.let {
            mAdapter?.addData(list)
        }
    }

    override fun updateTitle(title: String) {
        asTitle(title)
    }

    /**
     * Replaces the list's contents. If no adapter exists it builds one here, but this path never
     * sets memberName.
     */
    override fun updateList(list: List<FollowUpRecordListDataBean.Item>?) {
        if (mAdapter == null) {
            findViewById<RecyclerView>(R.id.rv_record).layoutManager = LinearLayoutManager(this)
            // When an image is tapped, the row's image list goes to showImageDialog as an array
            // along with the index that was tapped.
            mAdapter = FollowUpMineRecordsAdapter { it, position ->
                showImageDialog(it?.toTypedArray(), position)
            }
            mAdapter?.setEmptyView(EmptyView(this@MemberFollowUpRecordsActivity))
            mAdapter?.setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as FollowUpRecordListDataBean.Item
                when (view.id) {
                    R.id.tv_check_details -> {
                        showDetails(item)
                    }
                }
            }

            findViewById<RecyclerView>(R.id.rv_record).adapter = mAdapter
        }
        mAdapter?.setNewData(list)
    }

    /**
     * Only builds the adapter and loads no data. If updateList ran first, the adapter already
     * exists and clerkName is never applied.
     */
    override fun initRvRecord(clerkName: String?) {
        if (mAdapter == null) {
            findViewById<RecyclerView>(R.id.rv_record).layoutManager = LinearLayoutManager(this)
            mAdapter = FollowUpMineRecordsAdapter { it, position ->
                showImageDialog(it?.toTypedArray(), position)
            }
            // memberName is set only on this path.
            mAdapter?.memberName = clerkName
            mAdapter?.setEmptyView(EmptyView(this@MemberFollowUpRecordsActivity))
            mAdapter?.setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as FollowUpRecordListDataBean.Item
                when (view.id) {
                    R.id.tv_check_details -> {
                        showDetails(item)
                    }
                }
            }

            findViewById<RecyclerView>(R.id.rv_record).adapter = mAdapter
        }
    }
}
