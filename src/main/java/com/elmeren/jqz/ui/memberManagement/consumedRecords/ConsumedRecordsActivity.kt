/*
 * Paged consumed-records screen whose injected presenter, built with this activity as its view,
 * drives the base page logic and calls back with the title, total count, first page and later
 * pages. The adapter is created lazily on the first full list, so appended pages can only reach it
 * after updateList has run.
 */
package com.elmeren.jqz.ui.memberManagement.consumedRecords

import com.elmeren.jqz.R
import com.elmeren.jqz.widgets.EmptyView
import com.fenvinix.base.activitiy.BasePageActivity
import com.fenvinix.base.pager.BasePagePresenter
import com.fenvinix.store.memberManagement.consumedRecords.ConsumedRecordsContract
import com.fenvinix.store.memberManagement.consumedRecords.ConsumedRecordsDataBean
import kotlinx.android.synthetic.main.activity_consumed_records.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * description ：消费记录
 */
class ConsumedRecordsActivity : BasePageActivity(),
    ConsumedRecordsContract.View {

    private var mAdapter: ConsumedRecordAdapter? = null

    /**
     * Koin resolves the presenter on first access and passes this activity as its parameter.
     */
    private val presenter: ConsumedRecordsContract.Presenter by inject { parametersOf(this) }

    override fun getLayoutId(): Int {
        return R.layout.activity_consumed_records
    }

    override fun initView() {}

    override fun getPagePresenter(): BasePagePresenter<*, *, *> = presenter

    override fun updateTitle(title: String) {
        asTitle(title)
    }


    override fun updateTvCount(count: Int) {
        tv_count.text = "消费记录：共${count}条"
    }

    /**
     * The first call creates the adapter, attaches the empty view and sets it on the RecyclerView;
     * every call then replaces the whole data set.
     */
    override fun updateList(list: List<ConsumedRecordsDataBean.Item>?) {
        if (mAdapter == null) {
            mAdapter = ConsumedRecordAdapter()
            mAdapter?.setEmptyView(EmptyView(this))
            rv_record.adapter = mAdapter

        }
        mAdapter?.setNewData(list)
    }

    /**
     * Null pages are ignored, and pages that arrive before updateList has created the adapter are
     * dropped by the safe call.
     */
    override fun addDataToList(list: List<ConsumedRecordsDataBean.Item>?) {
        list?.let {
            mAdapter?.addData(list)
        }
    }

}
