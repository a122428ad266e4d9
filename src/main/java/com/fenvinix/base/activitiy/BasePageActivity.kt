/*
 * Connects the layout's SmartRefreshLayout with id refresh to the page presenter, which is also
 * the presenter that BaseDIActivity starts. Every helper looks the view up again, so in a layout
 * without that view they do nothing.
 */
package com.fenvinix.base.activitiy

import android.os.Bundle
import com.fenvinix.base.R
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.pager.BasePagePresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

abstract class BasePageActivity : BaseDIActivity() {

    abstract fun getPagePresenter(): BasePagePresenter<*, *, *>?

    override fun getPresenter(): BaseDIPresenter<*, *>? {
       return getPagePresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after the presenter's onStart, because super.onCreate has already started it.
        initRefreshLayout()
    }

    private fun initRefreshLayout() {
        findViewById<SmartRefreshLayout>(R.id.refresh)?.apply {
            refreshAndLoadMore(this@apply, {
                getPagePresenter()?.onLoadMore()
            }, {
                getPagePresenter()?.onRefresh()
            })
        }
    }

    fun setNoMore(isTrue: Boolean) {
        findViewById<SmartRefreshLayout>(R.id.refresh)?.setNoMoreData(isTrue)
    }

    /**
     * Ends both the refresh and the load-more indicator, so callers don't need to know which one
     * is running.
     */
    fun finishRefresh() {
        findViewById<SmartRefreshLayout>(R.id.refresh)?.finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refresh)?.finishLoadMore()
    }
}
