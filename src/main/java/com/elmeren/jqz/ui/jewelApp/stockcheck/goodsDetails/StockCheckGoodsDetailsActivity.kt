/*
 * Shows the goods of one stock-check order as a list with pull-to-refresh and load-more, with the
 * presenter fetching pages and calling back into this view. showGoodsList must run first, because
 * it builds the adapter that addAdapterData and the row-expansion code later use. Tapping a row
 * asks the presenter for that row's details, and showDetails then marks it as the adapter's
 * selection so it redraws expanded. The adapter's selection value is the one piece of state shared
 * by the click handler and showDetails.
 */
package com.elmeren.jqz.ui.jewelApp.stockcheck.goodsDetails

import androidx.recyclerview.widget.LinearLayoutManager
import com.elmeren.jqz.R
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.refreshAndLoadMore
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.data.model.stockCheck.StockCheckGoodsListDataBean
import com.fenvinix.store.data.model.stockCheck.StockJewelryDetailsFieldDataBean
import com.fenvinix.store.stockCheck.goodsDetails.StockCheckGoodsDetailsContract
import kotlinx.android.synthetic.main.activity_stock_check_goods_details.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class StockCheckGoodsDetailsActivity : BaseDIActivity(), StockCheckGoodsDetailsContract.View {
    private var adapter: StockCheckGoodsAdapter? = null
    /**
     * The presenter is created with this activity as its parameter, which is how it reaches back
     * to the View callbacks below.
     */
    private val diPresenter: StockCheckGoodsDetailsContract.Presenter by inject { parametersOf(this) }

    override fun getPresenter(): BaseDIPresenter<*, *> = diPresenter as BaseDIPresenter<*, *>

    override fun getLayoutId() = R.layout.activity_stock_check_goods_details

    override fun initView() {
        initRefreshLayout()
    }

    private fun initRefreshLayout() {
        refreshAndLoadMore(refresh, { diPresenter.onLoadMore() }, { diPresenter.onRefresh() })
    }

    override fun updateTvTitle(orderNo: String) {
        asTitle(orderNo)
    }

    /**
     * 显示货品列表数据
     */
    override fun showGoodsList(data: StockCheckGoodsListDataBean.Data?, fields: List<StockJewelryDetailsFieldDataBean.Bean>?) {
        // The adapter is built anew on each call, so a refresh replaces the shown list. If the list
        // or the fields are null nothing is built, so load-more data is dropped until a call brings
        // both.
        val list = data?.list
        if (list != null && fields != null) initRvGoods(list, fields)
    }

    /**
     * 列表加载更多数据显示
     */
    override fun addAdapterData(
        data: StockCheckGoodsListDataBean.Data?,
        fields: List<StockJewelryDetailsFieldDataBean.Bean>?
    ) {
        // Before showGoodsList has built an adapter, the adapter is null and these rows are
        // dropped. The fields are ignored here because the adapter keeps the ones it was built
        // with.
        data?.list?.let { adapter?.addData(it) }
    }

    private fun initRvGoods(data: List<StockCheckGoodsListDataBean.Bean>, fields: List<StockJewelryDetailsFieldDataBean.Bean>) {
        adapter = StockCheckGoodsAdapter(data, fields)
        adapter?.setOnItemClickListener { _, _, i ->
            updateRvChild(i)
        }
        rv_goods.adapter = adapter
        rv_goods.layoutManager = LinearLayoutManager(this)
    }

    private fun updateRvChild(position: Int) {
        val adapter = adapter ?: return
        // Tapping the row that is already expanded collapses it locally, with -1 meaning no row is
        // selected. Tapping any other row only sends a request, and that row expands later in
        // showDetails.
        if (adapter.selection == position) {
            adapter.selection = -1
            adapter.notifyItemChanged(position)
        } else {
            diPresenter.requestDetails(position)
        }
    }

    override fun showDetails(position: Int, data: Map<String, Any>) {
        val item = adapter?.getItem(position)
        item?.details = data
        val previous = adapter?.selection
        adapter?.selection = position
        // The previously expanded row is redrawn so only one row shows as expanded, and -1 is
        // skipped. For example, if row 2 was open and row 5 is tapped, both rows 2 and 5 are
        // refreshed.
        if (previous != null && previous >= 0 && previous != position) adapter?.notifyItemChanged(previous)
        adapter?.notifyItemChanged(position, item)
    }

    override fun finishLoadMore() {
        refresh.finishLoadMore()
        // Both are finished, so this one callback ends whichever of refresh or load-more is in
        // progress.
        refresh.finishRefresh();
    }

    override fun finishLoadMoreWithNoMore() {
        refresh.finishLoadMore(0, true, true)
    }

}
