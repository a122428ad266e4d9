/*
 * Pages through news with an empty category id, appending each page's records to one list and
 * handing the whole list to the view. refresh resets paging and clears the list, while loadMore
 * asks for the page after the last one that returned records.
 */
package com.fenvinix.store.home.news

import com.fenvinix.store.data.model.home.QueryNewsInfoBean
import com.fenvinix.store.home.news.NewsFragmentContract.Model
import com.fenvinix.store.home.news.NewsFragmentContract.Presenter
import com.fenvinix.store.home.news.NewsFragmentContract.View

class NewsFragmentPresenter(view: View, model: Model) : Presenter(view, model) {
    private var mPageNo: Int = 1
    private var mPageSize: Int = 20
    /**
     * The last page that returned records; 0 means none has yet.
     */
    private var mLoadedPageNo: Int = 0
    private val mNewsData = arrayListOf<QueryNewsInfoBean>()

    override fun onStart() {
        requestNews()
    }

    override fun refresh() {
        mPageNo = 1
        mLoadedPageNo = 0
        mNewsData.clear()
        requestNews()
    }

    override fun loadMore() {
        // After page 2 has loaded this requests page 3. A response without records leaves
        // mLoadedPageNo unchanged, so the next call asks for the same page again.
        mPageNo = mLoadedPageNo + 1
        requestNews()
    }

    private fun requestNews() {
        // The captured value lets the callback record the page it asked for, even if mPageNo
        // changes before the response arrives.
        val pageNo = mPageNo
        mySubscribe(model.queryNewsInfoPage("", pageNo,mPageSize)) {
            val data = it.data
            // When records is null the list and the view are left unchanged.
            data?.records?.let { records ->
                mNewsData.addAll(records)
                mLoadedPageNo = pageNo
                val curPage = data.curPage
                val totalPage = data.totalPage
                // no more pages only when both page numbers are known and the last one is reached
                val noMore = curPage != null && totalPage != null && curPage >= totalPage
                view?.showNews(mNewsData,noMore)
            }
        }
    }
}
