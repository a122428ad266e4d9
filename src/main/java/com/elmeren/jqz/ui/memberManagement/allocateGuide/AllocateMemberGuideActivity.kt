/*
 * Shows a list of guides, lets the user pick one and returns it to the calling screen. The
 * presenter is injected with this activity as its view and is passed to the base class through
 * getAllocateGuidePresenter. updateList fills the list, and each tapped guide goes to
 * presenter.onSelected. setResult sends the choice as an event, puts it in the result Intent and
 * closes the screen.
 */
package com.elmeren.jqz.ui.memberManagement.allocateGuide

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.flutter.sendEvent
import com.elmeren.jqz.ui.memberManagement.baseAllocateGuide.BaseAllocateGuideActivity
import com.elmeren.jqz.ui.memberManagement.baseAllocateGuide.MemberGuideAdapter
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.toJson
import com.fenvinix.store.memberManagement.allocateGuide.AllocateMemberGuideContract
import com.fenvinix.store.memberManagement.baseAllocateGuide.BaseAllocateGuidePresenter
import com.fenvinix.store.memberManagement.memberList.bean.GuideListDataBean
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class AllocateMemberGuideActivity : BaseAllocateGuideActivity(), AllocateMemberGuideContract.View {
    /**
     * Koin's inject is lazy, so the presenter is built on first access and receives this activity
     * as its view.
     */
    private val presenter: AllocateMemberGuideContract.Presenter by inject { parametersOf(this) }
    override fun getAllocateGuidePresenter(): BaseAllocateGuidePresenter<*,*> = presenter

    private var mAdapter: MemberGuideAdapter? = null

    override fun updateList(list: MutableList<GuideListDataBean.Bean>) {
        // The adapter, layout manager and click listener are set up only on the first call. Later
        // calls just swap the data.
        if (mAdapter == null) {
            mAdapter = MemberGuideAdapter()
            findViewById<RecyclerView>(R.id.rv_guide).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.rv_guide).adapter = mAdapter
            mAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    val guide = adapter.getItem(position)
                    // Items come from the list given to setNewData, so each one is a
                    // GuideListDataBean.Bean.
                    presenter.onSelected(guide as GuideListDataBean.Bean)
                }
            }
        }
        // Replaces the whole displayed list each time. It is not appended to.
        mAdapter?.setNewData(list)
    }

    override fun setResult(guide: GuideListDataBean.Bean?) {
        // If guide is null, both salerId and salerName are sent as null.
        val params = mapOf(
                "salerId" to guide?.guideId, "salerName" to guide?.name)
        "allocateMemberGuide".sendEvent(params)

        MyLogger.e("setResult: ${guide.toJson()}")
        setResult(Activity.RESULT_OK, Intent().apply {
            // A null guide is stored as a null "data" extra, still with RESULT_OK.
            putExtra("data", guide as Parcelable?)
        })
        // Closes the screen after the result is set, so the caller receives it.
        finish()
    }
}
