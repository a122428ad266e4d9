/*
 * Shows two single-choice lists of guides, a main list and a manager list, and sends row taps and
 * sort-header taps to the presenter that the subclass supplies. The presenter calls back to refill
 * the lists, switch the sort icon and label, and report the result of an allocation. Both adapters
 * are created on first use and share onSelected, which clears the other list's index so that only
 * one row is checked across both lists. setResult reports the outcome three ways (a named event,
 * an EventBus post and an activity result Intent) and then closes the screen.
 */
package com.elmeren.jqz.ui.memberManagement.baseAllocateFansGuide

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elmeren.engine.data.model.CommonBean
import com.elmeren.jqz.R
import com.elmeren.jqz.flutter.sendEvent
import com.elmeren.jqz.ui.memberManagement.baseAllocateGuide.BaseAllocateGuideActivity
import com.elmeren.jqz.ui.memberManagement.fans.baseFanList.AllocateFanSuccessEvent
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.memberManagement.baseAllocateFansGuide.BaseAllocateFansGuideContract
import com.fenvinix.store.memberManagement.baseAllocateFansGuide.BaseAllocateFansGuidePresenter
import com.fenvinix.store.memberManagement.baseAllocateFansGuide.FansGuideListBean

import org.greenrobot.eventbus.EventBus

abstract class BaseAllocateFansGuideActivity : BaseAllocateGuideActivity(),
    BaseAllocateFansGuideContract.View {

    /**
     * Stays null until updateList first runs; later calls reuse it and only replace its data.
     */
    private var mGuideAdapter: FansGuideAdapter? = null
    /**
     * Created only once updateRvManager receives a non-empty list, so it can stay null;
     * onSelected's safe calls then skip resetting it.
     */
    private var mManagerAdapter: FansGuideAdapter? = null

    /**
     * Answers the parent's presenter request with whatever the subclass's
     * getAllocateFansGuidePresenter returns.
     */
    override fun getAllocateGuidePresenter(): BaseAllocateFansGuidePresenter<*, *> =
        getAllocateFansGuidePresenter()

    override fun initView() {
        super.initView()
        // Sets the starting ascending label and icon and wires the header tap after the parent's
        // setup.
        initSortBar()
    }

    override fun updateList(list: List<FansGuideListBean.Bean>) {
        if (mGuideAdapter == null) {
            mGuideAdapter = FansGuideAdapter()
            findViewById<RecyclerView>(R.id.rv_guide).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.rv_guide).adapter = mGuideAdapter
            mGuideAdapter?.onItemClickListener =
                BaseQuickAdapter.OnItemClickListener { adapter, _, i ->
                    onSelected(adapter as FansGuideAdapter, i)
                }
            mGuideAdapter?.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_guide))
        }
        mGuideAdapter?.setNewData(list)
        // Applied after every data swap, so an empty list shows the empty layout instead of a
        // blank area.
        mGuideAdapter?.setEmptyView(R.layout.empty_view)
    }

    private fun onSelected(adapter: FansGuideAdapter, position: Int) {
        val bean = adapter.getItem(position) as FansGuideListBean.Bean
        // This is true unless the tapped row is the adapter's selected index, and it is what the
        // presenter is told.
        val select = adapter.selected != position
        // A tap on the checked row clears the check, and a tap on any other row moves the check
        // there. For example, if row 2 is checked, tapping row 2 sends select=false and sets the
        // index to -1, while tapping row 5 sends select=true and sets the index to 5.
        if (adapter.selected == position) {
            // 已选择,取消选择
            if (adapter.selected != -1) {
                adapter.data[adapter.selected]?.selected = false
            }
            adapter.selected = -1   //单选
            adapter.notifyDataSetChanged()
        } else {
            // 未选择
            adapter.data[position]?.selected = select
            adapter.selected = position
            adapter.notifyDataSetChanged()
        }
        // Runs for every tap, so the presenter learns about both checks and unchecks.
        getAllocateFansGuidePresenter().onSelected(bean, select)
        // Only one item may be selected across both lists
        if (adapter == mManagerAdapter) {
            mGuideAdapter?.selected = -1
            mGuideAdapter?.notifyDataSetChanged()
        } else {
            mManagerAdapter?.selected = -1
            mManagerAdapter?.notifyDataSetChanged()
        }
    }

    override fun updateRvManager(list: List<FansGuideListBean.Bean>) {
        // An empty list only hides the view, and the adapter keeps whatever data it had before.
        if (list.isEmpty()) {
            findViewById<RecyclerView>(R.id.rv_manager).visibility = View.GONE
            return
        }
        findViewById<RecyclerView>(R.id.rv_manager).visibility = View.VISIBLE
        if (mManagerAdapter == null) {
            mManagerAdapter = FansGuideAdapter()
            findViewById<RecyclerView>(R.id.rv_manager).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.rv_manager).adapter = mManagerAdapter
            mManagerAdapter?.onItemClickListener =
                BaseQuickAdapter.OnItemClickListener { adapter, _, i ->
                    onSelected(adapter as FansGuideAdapter, i)
                }
        }
        mManagerAdapter?.setNewData(list)
    }

    private fun initSortBar() {
        findViewById<TextView>(R.id.tv_title_sort).text = "按粉丝数量从低到高排序"
        findViewById<ImageView>(R.id.iv_sort).setImageResource(R.drawable.ic_sort_ascending)

        // The tap only notifies the presenter; the icon and label change when the presenter calls
        // showIvAscending or showIvDescending.
        findViewById<RelativeLayout>(R.id.header).onClick {
            getAllocateFansGuidePresenter().onSortChanged()
        }
    }

    /**
     * A code of 0 counts as success in all three reports below.
     */
    override fun setResult(result: CommonBean, guide: FansGuideListBean.Bean) {
        "fanGuideAllocated".sendEvent(mapOf(
                "msg" to result.msg,
                "success" to (result.code == 0)
            )
        )
        EventBus.getDefault().post(AllocateFanSuccessEvent(result.msg, result.code == 0))
        MyLogger.e("result.code: ${result.code}")

        val intent = Intent()
        intent.putExtra("msg", result.msg)
        intent.putExtra("success", result.code == 0)
        intent.putExtra("data", guide)
        // RESULT_OK is sent even for a non-zero code, so the caller must read the "success" extra;
        // "data" carries the guide that was picked.
        setResult(Activity.RESULT_OK, intent)

        finish()
    }

    /**
     * Supplied by each subclass; every list tap and sort tap goes through it.
     */
    abstract fun getAllocateFansGuidePresenter(): BaseAllocateFansGuidePresenter<*, *>

    override fun showIvAscending() {
        findViewById<ImageView>(R.id.iv_sort).setImageResource(R.drawable.ic_sort_ascending)
        findViewById<TextView>(R.id.tv_title_sort).text = "按粉丝数量从低到高排序"
    }

    override fun showIvDescending() {
        findViewById<ImageView>(R.id.iv_sort).setImageResource(R.drawable.ic_sort_descending)
        findViewById<TextView>(R.id.tv_title_sort).text = "按粉丝数量从高到低排序"
    }

}
