/*
 * PagerSnapHelper makes scrolling come to rest on one child. When the scroll goes idle, the
 * snapped child's adapter position is compared with the last known page, and listeners hear of any
 * change. A call to scrollToPosition reports its target at once, without waiting for a scroll
 * state change.
 */
package com.elmeren.jqz.recyclerviewpager

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that turns one item per swipe, like a pager, and tells its listeners the page it
 * came from and the page it settled on.
 */
class RecyclerViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    interface OnPageChangedListener {
        fun OnPageChanged(oldPosition: Int, newPosition: Int)
    }

    private val snapHelper = PagerSnapHelper()
    private val listeners = mutableListOf<OnPageChangedListener>()
    /**
     * Starts at 0, so settling on page 0 first fires nothing.
     */
    private var currentPosition = 0

    init {
        snapHelper.attachToRecyclerView(this)
    }

    fun addOnPageChangedListener(listener: OnPageChangedListener) {
        listeners.add(listener)
    }

    override fun scrollToPosition(position: Int) {
        super.scrollToPosition(position)
        pageChanged(position)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == SCROLL_STATE_IDLE) {
            // With no layout manager or no snapped child, there is no page to report.
            val snapView = layoutManager?.let { snapHelper.findSnapView(it) } ?: return
            pageChanged(getChildAdapterPosition(snapView))
        }
    }

    private fun pageChanged(position: Int) {
        // NO_POSITION comes back when the child is not bound to an adapter item. The current page
        // is not reported again, so a swipe that springs back stays silent.
        if (position == NO_POSITION || position == currentPosition) return
        val old = currentPosition
        currentPosition = position
        listeners.forEach { it.OnPageChanged(old, position) }
    }
}
