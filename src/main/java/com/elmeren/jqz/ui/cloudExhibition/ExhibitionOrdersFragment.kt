/*
 * Shows one type of exhibition orders, chosen by the subclass, as a list with pull-to-refresh and
 * load-more. The injected presenter does the loading and calls back into this view to replace the
 * list, append a page, mark the end of the data and stop the refresh animations. initView builds
 * the list and the refresh listeners before it passes the type to the presenter. Tapping a row
 * opens the order details, and the Cancel and Confirm buttons in a row open the status-change
 * screen. getExhibitionEmptyView is shared with the goods list fragments.
 */
package com.elmeren.jqz.ui.cloudExhibition

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.onItemClicked
import com.elmeren.jqz.ui.cloudExhibition.exhibitionOrderDetails.ExhibitionOrderDetailsActivity
import com.elmeren.jqz.ui.cloudExhibition.exhibitionOrderDetails.changeOrderStatus.ChangeOrderStatusActivity
import com.elmeren.jqz.widgets.EmptyView
import com.fenvinix.base.fragment.put
import com.fenvinix.base.mvp.BaseDIFragment
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.exhibitionOrders.ExhibitionOrderListBean
import com.fenvinix.store.exhibitionOrders.ExhibitionOrdersContract
import kotlinx.android.synthetic.main.fragment_exhibition_orders.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

abstract class ExhibitionOrdersFragment : BaseDIFragment(), ExhibitionOrdersContract.View {

    /**
     * Injected lazily, with this fragment as its parameter, so the first read creates a presenter
     * bound to this view.
     */
    val contractPresenter: ExhibitionOrdersContract.Presenter by inject { parametersOf(this) }

    /**
     * Null until initRvOrder runs, so list callbacks that arrive earlier do nothing through the ?.
     * calls.
     */
    private var mAdapter: ExhibitionOrderAdapter? = null

    /**
     * Each subclass fixes this value, and initView hands it to the presenter once.
     */
    abstract val type: Int

    override fun getPresenter(): BaseDIPresenter<*, *> {
        return contractPresenter
    }

    override fun initView(rootView: View) {
        initRvOrder()
        initRefreshLayout()
        // Comes after the list and listeners are set up, so the data the presenter sends back has
        // an adapter to fill.
        contractPresenter.onViewCreated(type)
    }

    private fun initRefreshLayout() {
        // Both gestures only forward to the presenter, which later calls finishRefresh and
        // setNoMore.
        refresh.setOnRefreshListener { contractPresenter.onRefresh() }
        refresh.setOnLoadMoreListener { contractPresenter.onLoadMore() }
    }

    private fun initRvOrder() {
        mAdapter = ExhibitionOrderAdapter()
        mAdapter?.setOnItemChildClickListener(itemChildClickListener)
        mAdapter?.onItemClicked { showDetails(it) }

        // If the fragment has no activity, the adapter is never attached to rvOrder. The list is
        // named through this fragment: the activity's rvOrder would be the first tab's.
        activity?.apply {
            mAdapter?.emptyView = getExhibitionEmptyView(this, "您还没有订单哦~")
            this@ExhibitionOrdersFragment.rvOrder.adapter = mAdapter
            this@ExhibitionOrdersFragment.rvOrder.layoutManager = LinearLayoutManager(this)
        }
    }

    /**
     * The getter builds a new listener on every read; initRvOrder reads it once.
     */
    private val itemChildClickListener: BaseQuickAdapter.OnItemChildClickListener
        get() = BaseQuickAdapter.OnItemChildClickListener { adapter, view, i ->
            val order = adapter?.getItem(i) as ExhibitionOrderListBean.Bean

            // Clicks on any other child view are ignored; Cancel sends target status -2 and
            // Confirm sends 2.
            when (view.id) {
                R.id.btnCancel -> changeStatus(order.orderNo, -2)
                R.id.btnConfirm -> changeStatus(order.orderNo, 2)
            }
        }

    /**
     * The order number, which may be null, and the target status are sent under the keys "order"
     * and "orderStatus".
     */
    private fun changeStatus(order:String?, targetStatus:Int) {
        ChangeOrderStatusActivity::class.java
            .put("order", order)
            .put("orderStatus", targetStatus)
            .start()
    }

    private fun showDetails(item: ExhibitionOrderListBean.Bean) {
        // The whole row bean is passed under the key "key", not only its order number.
        ExhibitionOrderDetailsActivity::class.java.put("key", item).start()
    }

    /**
     * Used for a first load or a refresh, and replaces everything shown, while addDataToList
     * appends a page and ignores a null list.
     */
    override fun updateList(list: List<ExhibitionOrderListBean.Bean>?) {
        mAdapter?.setNewData(list)
    }

    override fun addDataToList(list: List<ExhibitionOrderListBean.Bean>?) {
        list?.let { mAdapter?.addData(it) }
    }

    /**
     * The presenter reports when the last page has been reached.
     */
    override fun setNoMore(noMore: Boolean) {
        refresh.setNoMoreData(noMore)
    }

    override fun finishRefresh() {
        // Both animations are stopped because the same callback ends either a refresh or a
        // load-more.
        refresh.finishRefresh()
        refresh.finishLoadMore()
    }

    fun refreshList() {
        // A tab never shown yet has no list to refresh; it loads when first shown.
        if (view != null) contractPresenter.onRefresh()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_exhibition_orders
    }
}


/**
 * Needs an Activity to build the view, which is why callers only set it inside activity?.apply.
 */
fun getExhibitionEmptyView(activity: Activity, message:String): EmptyView {
    return EmptyView(activity).apply {
        setMessage(message)
        setTextColor(R.color.colorFontDark3)
        setImage(R.drawable.ic_no_order)
    }
}
