/*
 * Callback that receives the position of a newly selected tab.
 */
package com.fenvinix.base.view

interface OnTableAndViewPagerListener {
    fun onTabSelected(position: Int)
}
