/*
 * Shows every function group in a RecyclerView, while the edit state, the list and the badge
 * counts all live in the presenter. The presenter calls initRvFunction once to build the adapter
 * and notifyAdapter to refresh it. The Edit, Cancel and Save buttons only forward to the
 * presenter. Two LiveData streams from the shared view model push order and unread counts back
 * into the presenter. updateEditButtons keeps the three buttons in step with the current mode on
 * both paths.
 */
package com.elmeren.jqz.ui.home

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.home.adapter.OnFunctionItemClickListener
import com.elmeren.jqz.ui.home.adapter.PlatformAdapter
import com.fenvinix.base.mvp.BaseDIFragment
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.data.model.home.PlatformMenuBean
import com.fenvinix.store.home.platform.PlatformContract
import com.fenvinix.store.mipush.JqzMainViewModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * 应用 tab: every function the user may open, by group. Edit changes the common functions that
 * Home shows (add, remove, drag to reorder); save sends the new order, cancel drops the changes.
 */
class PlatformFragment : BaseDIFragment(), PlatformContract.View {

    /**
     * Koin builds the presenter with this fragment as its parameter, so the presenter can call the
     * View methods below.
     */
    private val presenter by inject<PlatformContract.Presenter> { parametersOf(this) }
    private val mainViewModel by inject<JqzMainViewModel>()
    private var mAdapter: PlatformAdapter? = null

    companion object {
        fun newInstance() = PlatformFragment().apply { arguments = Bundle() }
    }

    override fun getPresenter(): BaseDIPresenter<*, *> = presenter

    override fun getLayoutId() = R.layout.fragment_platform

    override fun initView(rootView: View) {
        rootView.findViewById<TextView>(R.id.tvTitle)?.text = "应用"
        rootView.findViewById<View>(R.id.llBack)?.visibility = View.INVISIBLE
        rootView.findViewById<View>(R.id.tvEdit).setOnClickListener { presenter.onEdit() }
        rootView.findViewById<View>(R.id.tvCancel).setOnClickListener { presenter.onCancelEdit() }
        rootView.findViewById<View>(R.id.tvSave).setOnClickListener { presenter.onSaveEdit() }
        // Each observer fills one argument and passes null for the other, so one call never
        // carries both counts. Observing with the fragment as owner stops updates once its
        // lifecycle ends.
        mainViewModel.unconfirmOrderCount.observe(this, Observer { presenter.onUpdateOrderCount(it, null) })
        mainViewModel.unreadCount.observe(this, Observer { presenter.onUpdateOrderCount(null, it) })
    }

    fun setPermissions(oldDbVersion: Boolean?) {
        presenter.onSetPermissions(oldDbVersion)
    }

    override fun initRvFunction(
        mFunctionList: List<PlatformMenuBean>,
        isEdit: Boolean,
        orderCount: Int?,
        unreadCount: Int?
    ) {
        // Returns without building when the view is gone or the host is not a MainActivity. In
        // that case mAdapter keeps whatever it held before.
        val rv = view?.findViewById<RecyclerView>(R.id.rvPlatform) ?: return
        val activity = activity as? MainActivity ?: return
        // Every call builds a new adapter and replaces the old one. A tap reaches the presenter
        // only when the item has a function name, and it carries the group index.
        mAdapter = PlatformAdapter(mFunctionList, activity, isEdit, object : OnFunctionItemClickListener {
            override fun onFunctionItemClick(parentIndex: Int, functionName: String?) {
                functionName?.let { presenter.onIconEdit(parentIndex, it) }
            }
        }).apply {
            // Either count may be null here; the adapter stores it as given.
            this.orderCount = orderCount
            this.unreadCount = unreadCount
        }
        rv.layoutManager = LinearLayoutManager(activity)
        rv.adapter = mAdapter
        updateEditButtons(isEdit)
    }

    /**
     * Unlike initRvFunction, this reuses the existing adapter. If no adapter has been built yet,
     * only the buttons change.
     */
    override fun notifyAdapter(isEdit: Boolean, mFunctionList: List<PlatformMenuBean>) {
        mAdapter?.isEdit = isEdit
        mAdapter?.setNewData(mFunctionList)
        updateEditButtons(isEdit)
    }

    private fun updateEditButtons(isEdit: Boolean) {
        // Edit is shown only outside edit mode, while Cancel and Save are shown only inside it.
        // For example, isEdit = true hides Edit and shows Cancel and Save.
        view?.findViewById<View>(R.id.tvEdit)?.visibility = if (isEdit) View.GONE else View.VISIBLE
        view?.findViewById<View>(R.id.tvCancel)?.visibility = if (isEdit) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.tvSave)?.visibility = if (isEdit) View.VISIBLE else View.GONE
    }
}
