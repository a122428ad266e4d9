/*
 * Replaces the default smooth scroll with one whose scroller aligns the target row to the start of
 * the list.
 */
package com.elmeren.jqz.ui.home

import android.content.Context
import android.graphics.PointF
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * A LinearLayoutManager whose smooth scroll stops with the target row at the top of the list, so
 * an opened group shows from its first row.
 */
class SnappingLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // Puts the target's top edge at the list's top, instead of the default, which scrolls
            // only as far as needed to bring the row into view.
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START

            // Direction comes from this layout manager, which accounts for orientation and
            // reverseLayout.
            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? =
                this@SnappingLinearLayoutManager.computeScrollVectorForPosition(targetPosition)
        }
        // startSmoothScroll then drives the scroll from the current position to this one.
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
