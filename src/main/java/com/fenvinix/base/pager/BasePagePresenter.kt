/*
 * Base presenter for paged lists: onRefresh resets to page 1 and onLoadMore advances one page,
 * both then calling the subclass's requestList. handleRequestResult fetches inside an io block via
 * requestListBean and getData, then inside a main block replaces the list for page 1 or appends
 * otherwise, and tells the view whether more pages remain before ending the refresh.
 */
package com.fenvinix.base.pager

import com.fenvinix.base.entity.BasePageDataBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.tools.MyLogger

abstract class BasePagePresenter<V : IPagerView<T>, M : IModel, T>(
    view: V,
    model: M
) :
    BaseDIPresenter<V, M>(view, model) {
    /**
     * The JvmName overrides keep the property accessors from clashing on the JVM with the explicit
     * getMPageNum and setMPageNum below.
     */
    @get:JvmName("mPageNumRead")
    @set:JvmName("mPageNumValue")
    var mPageNum = 1 //分页的页数
    var mPageSize = 20 //每页几条数据

    fun getMPageNum(): Int = mPageNum

    fun setMPageNum(pageNum: Int) {
        mPageNum = pageNum
    }

    fun onRefresh() {
        mPageNum = 1
        requestList()
    }

    fun onLoadMore() {
        MyLogger.e("onLoadMore")
        mPageNum++
        requestList()
    }

    abstract fun requestList()

    open fun handleRequestResult(
        afterListUpdated: ((res: BasePageDataBean.Bean<T>?) -> Unit)? = null,
        updateList: ((res: BasePageDataBean.Bean<T>?) -> Unit)? = null
    ) {
        io {
            val pageBean = requestListBean()
            val res = if (pageBean == null) null else getData(pageBean)
            main {
                // Passing updateList replaces the default replace-or-append choice entirely.
                if (updateList == null) {
                    if (mPageNum == 1) view?.updateList(res?.list)
                    else view?.addDataToList(res?.list)
                } else updateList(res)
                afterListUpdated?.invoke(res)
                view?.setNoMore(isNoMore(res))
                view?.finishRefresh()
            }
        }
    }

    suspend abstract fun requestListBean(): BasePageDataBean<T>?

    fun isNoMore(pageBean: BasePageDataBean.Bean<*>?): Boolean {
        // More pages remain only while total exceeds pages loaded times page size: total 45 on
        // page 2 with size 20 gives 45 > 40, so more remain; on page 3 it is 60, so none. A null
        // bean or total counts as no more.
        if (pageBean?.total != null) {
            if (pageBean!!.total!! > mPageNum * mPageSize) return false
        }
        return true
    }

}
