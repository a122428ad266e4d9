/*
 * Shows the jewelry presale orders as a screen built on the shared received-orders activity. The
 * injected presenter fetches the data and calls back into the View methods here. Until initRvMain
 * creates the adapter, data sent to the adapter is skipped. Header filter clicks open text-input
 * popups whose callbacks re-query the presenter and write the entered text into the header. Item
 * clicks go to the presenter, which answers through the two-argument showDetails before the
 * details screen opens.
 */
package com.elmeren.jqz.ui.presales

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.elmeren.jqz.R
import com.elmeren.jqz.tools.StringUtils
import com.elmeren.jqz.ui.store.received.orders.BaseReceivedOrdersActivity
import com.elmeren.jqz.ui.store.received.orders.showDeleteDialog
import com.fenvinix.base.entity.desksale.CabinetOrderListDataBean
import com.fenvinix.base.fragment.put
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.app.presales.orders.JewelryPresalesOrdersContract
import com.fenvinix.store.app.receivedGoods.BaseReceivedGoodsContract

import kotlinx.android.synthetic.main.activity_jewelry_presales_orders.*

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class JewelryPresalesOrdersActivity : BaseReceivedOrdersActivity(), JewelryPresalesOrdersContract.View {

    /**
     * Koin injects this lazily with the activity as a parameter, so the presenter is built on
     * first access and holds a reference to this view.
     */
    private val presenter: JewelryPresalesOrdersContract.Presenter by inject { parametersOf(this) }

    private var adapter: JewelryPresalesAdapter? = null
    /**
     * Both popups are built on the first click and then reused, so later clicks show the same
     * instance.
     */
    private var mVipCardPopup: ShowPopupWindow? = null
    private var mCustomerNamePopup: ShowPopupWindow? = null

    override fun initView() {
        super.initView()
        setTitle("首饰预售")
        setBtnRightSolid("新建+") {
            createOrder()
        }
        findViewById<TextView>(R.id.tv_need_pay_amount)?.text = "首饰"
        // Whenever this event fires, the whole list is requested again from the first query.
        register("updatePresalesOrders") {
            presenter.requestOrders();
        }
    }

    /**
     * The status argument is ignored here, so the header always shows the fixed label.
     */
    override fun updateTvStatus(status: String?) {
        findViewById<TextView>(R.id.tvRefundStatus)?.apply {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            // The status header is a plain label here, clicking it does nothing
            setOnClickListener {

            }
            setText("状态")
        }
    }

    private fun createOrder() {
        start(JewelryCreatePresalesActivity::class.java)
    }

    override fun getPresenter(): BaseDIPresenter<*, *> = presenter

    /**
     * Both presenter accessors return the same instance, so the base class and this screen drive
     * one presenter.
     */
    override val baseReceivedOrdersPresenter: BaseReceivedGoodsContract.Presenter<*, *> get() =
        presenter


    override fun getLayoutId(): Int = R.layout.activity_jewelry_presales_orders

    override fun initRvMain() {
        adapter = JewelryPresalesAdapter(this)
        myList.layoutManager = LinearLayoutManager(this)
        myList.adapter = adapter
    }

    override fun setAdapterNewData(data: List<CabinetOrderListDataBean.DataBean.ListBean>) {
        // An empty result hides the refresh layout without calling setNewData, so the adapter
        // keeps whatever rows it had before.
        if (data.isEmpty()) {
            fl_empty_view.visibility = View.VISIBLE
            srl_refund_home.visibility = View.GONE
        } else {
            fl_empty_view.visibility = View.GONE
            srl_refund_home.visibility = View.VISIBLE
            adapter?.setNewData(data)
        }
    }

    /**
     * Appended pages never toggle the empty view, so only setAdapterNewData decides visibility.
     */
    override fun addDataToAdapter(data: List<CabinetOrderListDataBean.DataBean.ListBean>) {
        adapter?.addData(data)
    }

    override fun showWeightAndCount(count: String?, weight: String?) {
        // Each total is updated only when its value is non-null, and a null value leaves the
        // previous text in place.
        count?.let {
            tvTotalNum.text =
                StringUtils.getCenterRedSpannable(mvpContext, "销售单量  ", it, " 单")
        }
        weight?.let {
            tvTotalWeight.text =
                StringUtils.getCenterRedSpannable(mvpContext, "首饰数量  ", it, " 件")
        }
    }

    override fun setShopName(shopName: String) {
        tvShopName.text = "分销商：${shopName}"
    }

    override fun setGroupName(groupName: String) {
        // The stored group name is later passed to the details screen in showDetails.
        mGroupName = groupName
        tvGroupName.text = "柜组：${groupName}"
    }

    override fun setTvDanHao(text: String) {
        // An empty value restores the default header label, so clearing a filter shows the column
        // name again.
        tv_danHao.text = if (TextUtils.isEmpty(text)) "销售单号" else text
    }

    override fun setRejectedDateEnd(date: String) {
        tvRefundDate.text =
            if (date.isNullOrEmpty()) "销售日期" else date

    }

    override fun setTvCreator(names: String) {
        tvCreator.text = if (names.isNullOrEmpty()) "客户名称" else names
    }

    override fun setTvConfirmer(names: String) {
        tvConfirmer.text = if (names.isNullOrEmpty()) "积分卡号" else names
    }

    override fun setTvSalesMan(salesMan: String) {
        tv_sales_man.text = if (salesMan.isNullOrEmpty()) "售货员" else salesMan
    }

    /**
     * The creator and confirmer header slots open the customer-name and card-number searches here.
     * Unmatched ids fall through to the base class.
     */
    override fun onMenuClick(view: View) {
        when (view.id) {
            R.id.flCreator -> {
                showCustomerNamePopup(view)
            }

            R.id.flConfirmor -> {
                showVipCardPopup(view)
            }

            R.id.fl_sales_man -> {
                showSelectPopup(8, view)
            }

            else -> {
                super.onMenuClick(view)
            }
        }
    }

    private fun showVipCardPopup(v: View) {
        if (null == mVipCardPopup)
            // The callback receives the typed text, then re-queries by that text and shows it in
            // the header.
            mVipCardPopup = ShowPopupWindow("请输入你想查找的积分卡号", {
                presenter.requestOrdersByVipCard(it)
                setTvConfirmer(it)
            }, true)
        mVipCardPopup?.show(v)
    }

    private fun showCustomerNamePopup(v: View) {
        if (null == mCustomerNamePopup)
            mCustomerNamePopup = ShowPopupWindow("请输入你想查找的客户名称", {
                presenter.requestOrdersByCustomerName(it)
                setTvCreator(it)
            }, true)
        mCustomerNamePopup?.show(v)
    }

    /**
     * After a delete, the whole list is reloaded and the row at position is not removed locally.
     */
    override fun showDeleteCabinetOrder(position: Int) {
        presenter.requestOrders()
    }

    /**
     * This overload only forwards the click to the presenter. Navigation happens when the
     * presenter calls the two-argument version.
     */
    fun showDetails(item: CabinetOrderListDataBean.DataBean.ListBean) {
        presenter.onItemClicked(item)
    }

    override fun showDetails(item: CabinetOrderListDataBean.DataBean.ListBean, shopName: String?) {
        start(JewelryPresalesDetailsActivity::class.java
            .put("orderNo", item.orderNo)
            .put("store", shopName)
            .put("group", mGroupName))
    }

    fun deleteOrder(item: CabinetOrderListDataBean.DataBean.ListBean, position: Int) {
        // If orderNo is null, confirming the dialog sends no delete request.
        showDeleteDialog(item.orderNo, this) {
            item.orderNo?.let { presenter.deleteCabinetOrder(it, position) }
        }
    }
}
