/*
 * A RecyclerView layout manager that lays out every item on each pass, wrapping rows by measured
 * width, and scrolls by shifting children within a clamped offset. onLayoutChildren records the
 * total content height that scrollVerticallyBy uses as its bound.
 */
package com.fenvinix.base.view

import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the items out left to right, starting a new row when one does not fit (tags).
 */
class FlowLayoutManager : RecyclerView.LayoutManager() {

    private var scrollOffset = 0
    private var contentHeight = 0

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val left = paddingLeft
        val right = width - paddingRight
        var x = left
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until itemCount) {
            val view = recycler.getViewForPosition(i)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val params = view.layoutParams as RecyclerView.LayoutParams
            val w = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin
            val h = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin
            // Wraps only when the row already holds an item, so an item wider than the row still
            // starts where it is. Example: left 0, right 300, items 120 wide: x runs 0, 120, 240,
            // and the third moves to the next row since 240 + 120 > 300.
            if (x + w > right && x > left) {
                x = left
                y += rowHeight
                rowHeight = 0
            }
            // Positions are content coordinates minus scrollOffset, so a relayout keeps the
            // current scroll.
            layoutDecoratedWithMargins(view, x, y - scrollOffset, x + w, y + h - scrollOffset)
            x += w
            rowHeight = maxOf(rowHeight, h)
        }
        contentHeight = y + rowHeight + paddingBottom
        // Clamped in case the content shrank; with height 500 and content 600 the offset stays
        // within 0 to 100.
        scrollOffset = scrollOffset.coerceIn(0, maxOf(0, contentHeight - height))
    }

    override fun canScrollVertically(): Boolean = true

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // Returns only the part of dy that fits, e.g. offset 90, maximum 100 and dy 30 consume 10,
        // which tells RecyclerView the edge was reached.
        val consumed = (scrollOffset + dy).coerceIn(0, maxOf(0, contentHeight - height)) - scrollOffset
        scrollOffset += consumed
        offsetChildrenVertical(-consumed)
        return consumed
    }
}
