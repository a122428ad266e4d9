/*
 * Wires the SmartRefreshLayout with id refresh to a paging presenter that subclasses supply. After
 * the view is created, refresh and load-more gestures go to getPagePresenter(), which also serves
 * as the DI presenter. setNoMore and finishRefresh end the layout's loading states, and each looks
 * the layout up again, so both do nothing without a view or layout.
 */
package com.fenvinix.base.fragment

import android.os.Bundle
import android.view.View
import com.fenvinix.base.R
import com.fenvinix.base.activitiy.refreshAndLoadMore
import com.fenvinix.base.mvp.BaseDIFragment
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.pager.BasePagePresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

abstract class BasePageFragment : BaseDIFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRefreshLayout()
    }

    override fun getPresenter(): BaseDIPresenter<*, *>? {
        return getPagePresenter()
    }

    private fun initRefreshLayout() {
        view?.findViewById<SmartRefreshLayout>(R.id.refresh)?.let {
            it.refreshAndLoadMore(onLoadMore = {
                getPagePresenter()?.onLoadMore()
            }, onRefresh = {
                getPagePresenter()?.onRefresh()
            })
        }
    }

    fun setNoMore(noMore: Boolean) {
        // finishLoadMore(0, true, noMore) finishes with no delay, as a success, and disables
        // further loading when noMore is true.
        view?.findViewById<SmartRefreshLayout>(R.id.refresh)?.finishLoadMore(0, true, noMore)
    }

    fun finishRefresh() {
        view?.findViewById<SmartRefreshLayout>(R.id.refresh)?.finishRefresh()
        // Both states are finished, so one call ends either a refresh or a load-more.
        view?.findViewById<SmartRefreshLayout>(R.id.refresh)?.finishLoadMore()
    }

    /**
     * Nullable; when it is null, gestures do nothing and getPresenter returns null.
     */
    abstract fun getPagePresenter(): BasePagePresenter<*, *, *>?
}
