/*
 * Shows a full-width popup panel of extra query filters, listing the given entries in a vertical
 * RecyclerView through QueryMoreAdapter. The popup and its adapter share the same items list.
 * Reset edits those objects in place and redraws, so the caller's list reflects the cleared state.
 * Tapping the background row dismisses the panel. The confirm button only invokes callBack and
 * leaves dismissing to the caller.
 */
package com.elmeren.jqz.ui.jewelQuery.more

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

import com.elmeren.engine.ext.onClick
import com.elmeren.jqz.R
import com.fenvinix.base.activitiy.BaseActivity

class QueryMorePopupWindow(
    var context: Context, private var items: List<QueryMoreBean>,
    private var callBack: () -> Unit
) :
    PopupWindow(context) {
    private lateinit var mAdapter: QueryMoreAdapter

    init {
        contentView = LayoutInflater.from(context)
            .inflate(R.layout.popwindow_query_more2, null)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A background drawable is set so the outside-touch and focus settings below can dismiss
        // the window; being transparent, it adds no visible frame.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        isFocusable = true
        // The window resizes for the soft keyboard so that input rows in the list are not covered.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        initViews()
    }

    private fun initViews() {
        // The adapter's callback casts context to BaseActivity, so the popup must be created with
        // such an activity, or that callback throws ClassCastException.
        mAdapter = QueryMoreAdapter(items) {
            (context as BaseActivity).hideKeyboard()
        }
        contentView.findViewById<RecyclerView>(R.id.rv_query_more).apply {
            layoutManager = LinearLayoutManager(this@QueryMorePopupWindow.context, OrientationHelper.VERTICAL, false)
            adapter = mAdapter
        }
        contentView.findViewById<TextView>(R.id.tv_query_more_bg).onClick {
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.tv_query_more_reset)
            .onClick {
                // For an entry with sub-items "全部", "A", "B", reset leaves only "全部" selected,
                // clears the entry's own flag and empties both values.
                items.forEach {
                    it.isSelect = false
                    it.items?.forEach { i ->
                        i.isSelect = i.name == "全部"
                    }
                    it.value1 = ""
                    it.value2 = ""
                }
                // A full refresh is used because any row may have changed.
                mAdapter.notifyDataSetChanged()
            }
        contentView.findViewById<TextView>(R.id.tv_query_more_ok).onClick {
            callBack()
        }
    }
}
