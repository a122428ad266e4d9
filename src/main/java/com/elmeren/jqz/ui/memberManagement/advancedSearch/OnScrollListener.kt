/*
 * Callback contract through which a scroll view reports position changes and scroll-state
 * transitions.
 */
package com.elmeren.jqz.ui.memberManagement.advancedSearch

interface OnScrollListener {
    fun onScroll(isTouchScroll: Boolean, l: Int, t: Int, oldl: Int, oldt: Int)
    fun onScrollStateChanged(scrollState: Int)
}
