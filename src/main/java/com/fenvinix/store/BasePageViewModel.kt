/*
 * Tracks the page index of a paged list and routes each page's result to the view. Page 1 replaces
 * the list and later pages append, unless a custom updateList is given. Callers move the page with
 * onRefresh or onLoadMore before requesting.
 */
package com.fenvinix.store

import com.fenvinix.base.entity.BasePageDataBean

abstract class BasePageViewModel<T>(val view: BasePageView) : BaseViewModel(view) {

    var mPageNum = 1
    var mPageSize = 20


    fun onRefresh() {
        mPageNum = 1
    }

    fun onLoadMore() {
        mPageNum++
    }

    open fun handleRequestResult(
        requestListBean: () -> BasePageDataBean.Bean<T>?,
        afterListUpdated: ((BasePageDataBean.Bean<T>?) -> Unit)? = null,
        updateList: ((BasePageDataBean.Bean<T>?) -> Unit)? = null
    ) {
        io {
            val bean = requestListBean()
            main {
                if (updateList == null) {
                    if (mPageNum == 1) {
                        view.updateList(bean?.list)
                    } else {
                        view.addDataToList(bean?.list)
                    }
                } else {
                    updateList(bean)
                }
                afterListUpdated?.invoke(bean)
                view.setNoMore(bean.isNoMore())
                view.finishRefresh()
            }
        }
    }

    /**
     * A missing total means there are no more pages. With page size 20 and total 45, page 2 gives
     * 40, so more remain; page 3 gives 60, so none do.
     */
    fun BasePageDataBean.Bean<*>?.isNoMore(): Boolean {
        val total = this?.total
        return if (total == null)
            true
        else (total <= mPageNum * mPageSize)
    }
}
