/*
 * Shows a paged, pull-to-refresh list of stock check orders, with data supplied by an injected
 * presenter. The presenter drives the screen through the view callbacks, replacing or appending
 * rows and ending the refresh or load-more states. The adapter is created lazily on the first full
 * load. Tapping an order's details link opens its detail screen by order number, and app events
 * either close the screen or trigger a reload.
 */
package com.elmeren.jqz.ui.jewelApp.stockcheck.list

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.jewelApp.stockcheck.EditStockRangeActivity
import com.elmeren.jqz.ui.jewelApp.stockcheck.StockCheckOrderDetailsActivity
import com.elmeren.jqz.widgets.EmptyView
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.activitiy.refreshAndLoadMore
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.data.model.stockCheck.StockCheckDataBean
import com.fenvinix.store.stockCheck.list.StockCheckOrdersContract
import kotlinx.android.synthetic.main.activity_stock_checking.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class StockCheckOrdersActivity : BaseDIActivity(), StockCheckOrdersContract.View {

    /**
     * The presenter is built with this activity as its parameter so it can call back into the
     * view.
     */
    private val presenter: StockCheckOrdersContract.Presenter by inject { parametersOf(this) }
    private var adapter: StockCheckAdapter? = null

    override fun getPresenter(): BaseDIPresenter<*, *> = presenter

    override fun getLayoutId(): Int {
        return R.layout.activity_stock_checking
    }

    override fun initView() {
        initToolbar()
        initRefreshLayout()
        registerEvents()
        initBtnSave()
    }

    private fun registerEvents(){
        register("go_home"){
            finish()
        }

        // Reloads the list whenever an upload-success event is posted.
        register("uploadStockCheckSuccess"){
            presenter.onRefresh()
        }
    }

    private fun initBtnSave() {
        findViewById<TextView>(R.id.btn_save).onClick { start(EditStockRangeActivity::class.java) }
    }

    private fun initRefreshLayout() {
        refresh.refreshAndLoadMore({ presenter.onLoadMore() }) { presenter.onRefresh() }
    }

    override fun finishRefresh() {
        refresh.finishRefresh()
        refresh.finishLoadMore()
    }

    override fun finishRefreshWithNoMore() {
        refresh.finishRefresh()
        // Ends both indicators and marks that no more data remains, which stops further load-more
        // attempts.
        refresh.finishLoadMore(0, true, true)
    }

    private fun initToolbar() {
        asTitle("盘点单")
    }

    override fun setAdapterNewData(list: List<StockCheckDataBean.Bean>?) {
        if (null == adapter) {
            initAdapter(list)
        } else {
            adapter?.setNewData(list)
        }
    }

    override fun addAdapterData(list: List<StockCheckDataBean.Bean>?) {
        // A null page is ignored, and if the adapter does not exist yet, nothing is appended.
        list?.let {
            adapter?.addData(it)
        }
    }

    private fun initAdapter(list: List<StockCheckDataBean.Bean>?) {
        adapter = if (null != list) {
            StockCheckAdapter(list)
        } else {
            StockCheckAdapter(null)
        }
        // The empty view shows a no-data message whenever the list has no rows.
        val view = EmptyView(this)
        view.setMessage(R.string.text_no_data)
        adapter?.emptyView = view
        adapter?.onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.tv_details) {
                    showDetails(adapter.getItem(position) as StockCheckDataBean.Bean)
                }
            }
        rv_orders.adapter = adapter
        rv_orders.layoutManager = LinearLayoutManager(this)
    }

    private fun showDetails(item: StockCheckDataBean.Bean) {
        // The order number is passed under the orderNo key for the details screen to read.
        start(put(StockCheckOrderDetailsActivity::class.java, "orderNo", item.orderNo))
    }

}
