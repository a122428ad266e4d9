/*
 * View contract the paging presenter drives to replace or append rows, stop refreshing and flag
 * the list's end.
 */
package com.fenvinix.base.pager

import com.fenvinix.base.mvp.IView

interface IPagerView<T> : IView {
    fun updateList(list: List<T>?)
    fun addDataToList(list: List<T>?)
    fun finishRefresh()
    fun setNoMore(noMore: Boolean)
}
