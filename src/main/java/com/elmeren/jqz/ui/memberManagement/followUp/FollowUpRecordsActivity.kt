/*
 * Hosts two tab fragments, mine and store, and switches between them when a tab is clicked,
 * marking the active tab's text as selected and showing its underline. initView sets the title and
 * wires the tabs. It observes the view model's record list into onGotRecords, asks for records and
 * then opens the mine tab. The view model is made through Koin with this activity as its
 * parameter, and through initTags it decides whether the tag bar is shown. currentFragment holds
 * the one piece of shared state and lets repeat clicks on the open tab do nothing.
 */
package com.elmeren.jqz.ui.memberManagement.followUp

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.followUp.mine.FollowUpMineFragment
import com.fenvinix.base.activitiy.BaseActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.store.memberManagement.followUpMine.FollowUpRecordListDataBean
import com.fenvinix.store.memberManagement.followUpRecords.FollowUpRecordsContract
import com.fenvinix.store.memberManagement.followUpRecords.FollowUpRecordsViewModel
import com.fenvinix.store.BasePageView
import com.fenvinix.store.observe
import kotlin.LazyThreadSafetyMode.NONE
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class FollowUpRecordsActivity : BaseActivity(), FollowUpRecordsContract.View, BasePageView {

    private var currentFragment: Fragment? = null

    /**
     * Built on first use, which happens in initView; NONE skips locking, and the shown code reads
     * it only from that method.
     */
    private val recordsViewModel by lazy (NONE) {
        getViewModel<FollowUpRecordsViewModel> { parametersOf(this) }
    }

    /**
     * Both fragments live as long as the activity, so the equality checks in showFragment and its
     * when always compare against the same two objects.
     */
    private var mMineFragment = FollowUpMineFragment()
    private var mStoreFragment = StoreFollowUpFragment()

    override fun getLayoutId(): Int {
        return R.layout.activity_follow_up_records
    }

    override fun initView() {
        initToolbar()
        initClickListeners()
        observe(recordsViewModel.recordListLiveData, this::onGotRecords)
        recordsViewModel.requestRecords()
        showFragment(mMineFragment)

    }

    /**
     * Shows the tag bar only for managers; otherwise it is removed from the layout.
     */
    override fun initTags(isManager: Boolean) {
        findViewById<LinearLayout>(R.id.tags).visibility = if (isManager) View.VISIBLE else View.GONE
    }

    fun onGotRecords(list: List<FollowUpRecordListDataBean.Item>) {

    }

    private fun initToolbar() {
        asTitle("跟进记录汇总")

    }

    private fun initClickListeners() {
        findViewById<RelativeLayout>(R.id.btn_mine).onClick {
            showFragment(mMineFragment)
        }
        findViewById<RelativeLayout>(R.id.btn_store).onClick {
            showFragment(mStoreFragment)
        }
    }

    private fun showFragment(fragment: Fragment){
        // Clicking the open tab returns here; on the first call currentFragment is null, so the
        // mine tab goes through.
        if (fragment == currentFragment) return
        // Both tabs are cleared first so that exactly one ends up marked.
        findViewById<TextView>(R.id.tv_mine).isSelected =false
        findViewById<TextView>(R.id.tv_store).isSelected =false

        findViewById<View>(R.id.iv_line_mine).visibility = View.GONE
        findViewById<View>(R.id.iv_line_store).visibility = View.GONE

        // A fragment that is neither of the two leaves both tabs unmarked but is still shown.
        when(fragment){
            mMineFragment -> {
                findViewById<TextView>(R.id.tv_mine).isSelected = true
                findViewById<View>(R.id.iv_line_mine).visibility = View.VISIBLE
            }
            mStoreFragment -> {
                findViewById<TextView>(R.id.tv_store).isSelected = true
                findViewById<View>(R.id.iv_line_store).visibility = View.VISIBLE
            }
        }
        // Passes the previous fragment, null on the first call, before the new one is recorded.
        showFragment(fragment, currentFragment)
        currentFragment = fragment
    }


    // The records view model reports to a BasePageView; the records themselves show in the tabs'
    // fragments, so the page calls have nothing to do here.
    override fun <T> updateList(list: List<T>?) {}
    override fun <T> addDataToList(list: List<T>?) {}
    override fun setNoMore(noMore: Boolean) {}
    override fun finishRefresh() {}
}
