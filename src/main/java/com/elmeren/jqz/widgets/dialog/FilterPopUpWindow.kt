/*
 * Drop-down list whose RecyclerView is bound to the adapter it is given. It keeps three views of
 * the filter bar in step with its open state. showAsDropDown switches them to the open look, and
 * the dismiss listener switches them back, whichever way the window closes. Each of the three
 * views may be null and is then skipped.
 */
package com.elmeren.jqz.widgets.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.inflate

/**
 * Drop-down list of filter choices (shops, staff...) under a query screen's filter bar. While it
 * is open the bar's arrow points up, the bar's bottom mark shows and the top line hides; a tap on
 * the dimmed area below closes it.
 */
class FilterPopUpWindow(
    context: Context,
    adapter: BaseQuickAdapter<*, *>?,
    private val ivRight: ImageView?,
    private val ivBottom: View?,
    private val topLine: View?
) : PopupWindow(context) {

    init {
        val content = R.layout.popwindow_filter.inflate(context)
        content.findViewById<RecyclerView>(R.id.rv_popwindow_filter).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // The dimmed area below the list is part of this content, so tapping it dismisses the
        // window.
        content.findViewById<View>(R.id.tv_popwindow_filter_bg).setOnClickListener { dismiss() }
        contentView = content
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Older Android versions dismiss on outside touch only when a background drawable is set;
        // a transparent one keeps the layout's own look.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        // Focusable lets the window take key events, so Back closes it first.
        isFocusable = true
        // Runs after every dismissal, whether from a background tap, an outside touch or Back.
        setOnDismissListener {
            ivRight?.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
            ivBottom?.visibility = View.GONE
            topLine?.visibility = View.VISIBLE
        }
    }

    /**
     * Only this one-argument overload switches the bar to its open look; other show methods leave
     * the bar unchanged.
     */
    override fun showAsDropDown(anchor: View?) {
        super.showAsDropDown(anchor)
        ivRight?.setImageResource(R.drawable.icon_arrow_up_normal)
        ivBottom?.visibility = View.VISIBLE
        // INVISIBLE keeps the line's space, so the bar's height does not change while the list is
        // open.
        topLine?.visibility = View.INVISIBLE
    }
}
