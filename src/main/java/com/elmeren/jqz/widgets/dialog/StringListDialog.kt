/*
 * Builds a bottom-anchored dialog that lists the given strings and hands the tapped one to
 * onConfirm before closing. show() turns away empty data, then builds the view tree and Dialog
 * once through initDialog(), which wires the dismiss actions, fills the list and applies the
 * bottom placement. setTitle() only touches views of that inflated tree, so it has effect only
 * after the first show().
 */
package com.elmeren.jqz.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elmeren.jqz.R
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.tools.toast
import com.fenvinix.base.R as BaseR

class StringListDialog(
    private val context: Context,
    private val data: List<String>,
    private val onConfirm: (String) -> Unit,
) {
    /**
     * Dialog, list, adapter and root view stay null until the first show(); later calls reuse
     * them.
     */
    private var dialog: Dialog? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: StringListAdapter? = null
    private var mRootView: View? = null

    private fun initDialog() {
        if (dialog != null) return
        mRootView = LayoutInflater.from(context).inflate(R.layout.dialog_string_list, null)
        // Tapping the root area dismisses; the listeners read dialog only when clicked, so they
        // work although the Dialog is created after them.
        mRootView?.findViewById<View?>(R.id.root)?.onClick {
            dialog?.dismiss()
        }
        initButtons()
        initRecyclerView(mRootView)
        dialog = Dialog(context, R.style.ActionSheetDialogStyle)
        mRootView?.let { dialog?.setContentView(it) }
        dialog?.let { showAtBottom(it) }
    }

    private fun initRecyclerView(view: View?) {
        if (view == null) return
        recyclerView = view.findViewById(R.id.rv)
        recyclerView ?: return
        recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = StringListAdapter()
        // Each tap casts the row item back to String, reports it and then dismisses, so one tap
        // both picks and closes.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as String
            onConfirm.invoke(bean)
            dialog?.dismiss()
        }
        recyclerView?.adapter = adapter
        adapter?.setNewData(data)
    }

    fun show(title: String? = null, showCancel: Boolean = false) {
        // With no data the dialog is never built and a toast is shown instead.
        if (data.isEmpty()) {
            "请先设置数据".toast()
            return
        }
        initDialog()
        // A null title leaves the header as the layout defines it.
        if (title != null) setTitle(title, showCancel)
        dialog?.show()
    }

    private fun initButtons() {
        mRootView?.findViewById<View?>(BaseR.id.tv_cancel)?.onClick {
            dialog?.dismiss()
        }
    }

    fun setTitle(title: String, showCancel: Boolean = false) {
        mRootView?.findViewById<View?>(R.id.rl_header)?.visibility = View.VISIBLE
        // True swaps the close icon for the cancel row; false shows the close icon and gives it a
        // dismiss action.
        if (showCancel) {
            mRootView?.findViewById<View?>(R.id.iv_close)?.visibility = View.GONE
            mRootView?.findViewById<View?>(R.id.rl_cancel)?.visibility = View.VISIBLE
        } else {
            R.id.iv_close.onClick(mRootView) {
                dialog?.dismiss()
            }
            mRootView?.findViewById<View?>(R.id.iv_close)?.visibility = View.VISIBLE
            mRootView?.findViewById<View?>(R.id.rl_cancel)?.visibility = View.GONE
        }
        mRootView?.findViewById<TextView?>(R.id.tv_title)?.text = title
    }
}
