/*
 * Shows a store's salespeople in an indexed list and opens one salesperson's follow-up records
 * when a row is tapped. The presenter, injected with this fragment as its view, pushes data
 * through updateList. The adapter, click listener and index styling are built on the first call
 * and reused afterward, while every call scrolls back to the top, resets the index options and
 * replaces the data. The loading indicator is hidden only when the adapter reports that indexing
 * has finished.
 */
package com.elmeren.jqz.ui.memberManagement.followUp

import com.fenvinix.base.fragment.start
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.followUpSingle.SalerFollowUpRecordsActivity
import com.elmeren.jqz.ui.memberManagement.memberDetails.isActivityFinishing
import com.elmeren.jqz.widgets.indexablerv.IndexableAdapter
import com.fenvinix.base.mvp.BaseDIFragment
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.memberManagement.followUpStore.FollowUpSalerListDataBean
import com.fenvinix.store.memberManagement.followUpStore.FollowUpStoreContract
import kotlinx.android.synthetic.main.fragment_follow_up_store.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class StoreFollowUpFragment : BaseDIFragment(), FollowUpStoreContract.View {
    /**
     * Koin resolves the presenter lazily on first access and hands it this fragment, so the
     * presenter can call back into the view methods.
     */
    private val presenter: FollowUpStoreContract.Presenter by inject() {
        parametersOf(this)
    }

    private var mAdapter: FollowUpStoreAdapter? = null

    override fun getPresenter(): BaseDIPresenter<*, *> = presenter

    override fun getLayoutId(): Int = R.layout.fragment_follow_up_store
    override fun initView(rootView: View) {
    }

    override fun updateList(list: List<FollowUpSalerListDataBean.Bean>) {
        if (isActivityFinishing(this)) return
        rv_member?.let {
            // The adapter is null only on the first update, so the layout manager, row click
            // handling and overlay settings are applied once and kept for later lists.
            if (mAdapter == null) {
                rv_member.setLayoutManager(LinearLayoutManager(this.activity))
                mAdapter = FollowUpStoreAdapter()
                mAdapter?.setOnItemContentClickListener(object : IndexableAdapter.OnItemContentClickListener<FollowUpSalerListDataBean.Bean> {
                    override fun onItemClick(v: View?, originalPosition: Int, currentPosition: Int, entity: FollowUpSalerListDataBean.Bean?) {
                        showSingleRecords(entity!!)
                    }
                })
                rv_member.setAdapter(mAdapter)
                rv_member.setOverlayStyle_Center()
                rv_member.setCompareMode(2)
            }
            rv_member.scrollTo(0)
            rv_member.showAllLetter(false)
            rv_member.setNeedsIndex(true)
            // Indexing the new data reports back through a callback, and hideLoading waits for
            // onFinished instead of running straight after setData.
            mAdapter?.setData(list, object : IndexableAdapter.IndexCallback<FollowUpSalerListDataBean.Bean> {
                override fun onFinished() {
                    hideLoading()
                }
            })
        }
    }

    /**
     * 销售跟进记录
     */
    private fun showSingleRecords(entity: FollowUpSalerListDataBean.Bean) {
        entity.let {
            start(put(SalerFollowUpRecordsActivity::class.java, "data", it))
        }
    }
}
