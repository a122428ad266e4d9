/*
 * Shows a news list with pull-to-refresh and load-more, filled by an injected presenter, and opens
 * a tapped item in a web screen. Koin injects the presenter with this fragment as its view.
 * Gestures on the refresh layout call presenter.refresh or loadMore. The presenter answers through
 * showNews, which replaces the adapter data and sets the no-more-data flag.
 */
package com.elmeren.jqz.ui.home

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.StatusBarUtils
import com.elmeren.jqz.tools.onItemClicked
import com.elmeren.jqz.ui.home.adapter.NewsAdapter
import com.elmeren.jqz.ui.web.WebTransparentActivity
import com.fenvinix.base.fragment.put
import com.fenvinix.base.fragment.start
import com.fenvinix.base.Single
import com.fenvinix.base.mvp.BaseDIFragment
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.data.model.home.QueryNewsInfoBean
import com.fenvinix.store.home.news.NewsFragmentContract
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * 新闻资讯列表
 */
class NewsFragment : BaseDIFragment(), NewsFragmentContract.View {
    /**
     * Koin resolves this lazily on first use and passes this fragment as the view parameter, so
     * the presenter can call showNews back.
     */
    private val presenter:NewsFragmentContract.Presenter by inject(parameters = {parametersOf(this)})
    override fun getPresenter(): BaseDIPresenter<*, *> {
        return presenter
    }

    /**
     * Both fields stay null until initRvNews runs, and every use is a safe call, so a showNews
     * that arrives earlier has no effect.
     */
    private var mNewsAdapter: BaseQuickAdapter<QueryNewsInfoBean, BaseViewHolder>? = null
    private var mSvNews: SmartRefreshLayout? = null

    companion object {
        fun newInstance(): NewsFragment {
            return NewsFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_news
    }

    override fun initView(rootView: View) {
        initStatusBar()
        initRvNews()
    }

    private fun initRvNews() {
        // Views are looked up through the fragment's view, which is null until onCreateView has
        // returned, so initView must run after that.
        mSvNews = view?.findViewById(R.id.sv_layout_fragment_news)
        mSvNews?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Clearing the no-more-data state lets load-more work again after a refresh; the
                // next showNews can set it once more.
                mSvNews?.resetNoMoreData()
                presenter.refresh()
                // The header closes after a fixed 500 ms delay, not when showNews delivers data.
                mSvNews?.finishRefresh(500)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.loadMore()
                mSvNews?.finishLoadMore(500)
            }
        })

        val rvNews = view?.findViewById<RecyclerView>(R.id.rv_layout_fragment_news)
        mNewsAdapter = NewsAdapter().apply {
            onItemClicked { showNewsDetail(it) }
        }
        rvNews?.layoutManager = LinearLayoutManager(activity,RecyclerView.VERTICAL,false)
        rvNews?.adapter = mNewsAdapter
    }

    private fun initStatusBar() {
        // The back button comes from another module's resources; INVISIBLE hides it but keeps its
        // space in the toolbar.
        view?.findViewById<View>(com.tordatro.table.R.id.llBack)?.visibility = View.INVISIBLE
        activity?.let {
            StatusBarUtils.immersiveStatusBar(it,view?.findViewById(R.id.toolbar))
        }
    }

    override fun showNews(data: List<QueryNewsInfoBean>, noMore: Boolean) {
        mSvNews?.setNoMoreData(noMore)
        // setNewData replaces the whole list, so a loadMore result must include the earlier items
        // or they disappear.
        mNewsAdapter?.setNewData(data)
    }

    /**
     * 跳转到新闻详情
     * @param bean 新闻实体
     */
    private fun showNewsDetail(bean: QueryNewsInfoBean) {
        // Passes the title under "key" and a detail URL under "data"; id 42 gives baseUrl +
        // "company-web/news/queryNewsInfoById?id=42".
        start(
            put(WebTransparentActivity::class.java, "key", bean.title)
                .put("data", Single.baseUrl + "company-web/news/queryNewsInfoById?id=" + bean.id)
        )
    }
}
