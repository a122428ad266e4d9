/*
 * Contract for a paged list screen: replace, append, mark end, stop refreshing.
 */
package com.fenvinix.store

import com.fenvinix.base.mvp.IView

interface BasePageView: IView {
    fun <T> updateList(list: List<T>?)
    fun <T> addDataToList(list: List<T>?)
    fun setNoMore(noMore: Boolean)
    fun finishRefresh()

}
