/*
 * Shows a store's jewelry return orders. A Koin-injected presenter gets this activity as its view,
 * loads the orders and calls the setters here to fill the header labels and the MyListAdapter2
 * list. Tapping a row opens JewelryReturnsDetailsActivity with that row's entity. Long-pressing a
 * row deletes it through the presenter, but only while its confirm status is "NEW". The
 * "refresh_data_refund_v2" registration asks for the orders again whenever that key fires.
 */
package com.elmeren.jqz.ui.store.returns

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.elmeren.jqz.R
import com.elmeren.jqz.adapter.MyListAdapter2
import com.elmeren.jqz.tools.StringUtils
import com.elmeren.jqz.ui.store.received.orders.BaseReceivedOrdersActivity
import com.elmeren.jqz.ui.store.received.orders.showDeleteDialog
import com.fenvinix.base.MyListView
import com.fenvinix.base.entity.JewelryListEntity
import com.fenvinix.store.app.receivedGoods.BaseReceivedGoodsContract
import com.fenvinix.store.app.returns.jewelryReturnsGoods.JewelryReturnsGoodsContract
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class JewelryReturnsOrdersActivity : BaseReceivedOrdersActivity(), JewelryReturnsGoodsContract.View {

    /**
     * Gives the base class the injected presenter through the shared received-goods contract type.
     */
    override val baseReceivedOrdersPresenter: BaseReceivedGoodsContract.Presenter<*, *> get() {
        return presenter
    }

    override fun initView() {
        super.initView()
        initToolbar()
        register("refresh_data_refund_v2") {
            presenter.requestOrders()
        }
    }

    private fun initToolbar() {
        // The right toolbar button opens JewelryCreateReturnsActivity to start a new return order.
        setBtnRightSolid("新建单+") {
            start(JewelryCreateReturnsActivity::class.java)
        }
        asTitle("门店退货")
    }
    override fun setGroupName(groupName: String) {
        findViewById<TextView>(R.id.tvGroupName).text = "退货柜组：${groupName}"
    }

    override fun setShopName(shopName: String) {
        // The super call runs first, so the base class still receives the raw shop name before
        // this label adds its prefix.
        super.setShopName(shopName)
        findViewById<TextView>(R.id.tvShopName).text = "退货分销商：${shopName}"
    }

    override fun setWeightAndCount(count: String, goldWeight: String) {
        // Each label is built by StringUtils.getCenterRedSpannable from a prefix, the value and a
        // unit, for example "数量  " + "3" + " 件".
        findViewById<TextView>(R.id.tvTotalNum).text = StringUtils.getCenterRedSpannable(this, "数量  ", count, " 件")
        findViewById<TextView>(R.id.tvTotalWeight).text = StringUtils.getCenterRedSpannable(this, "净金重  ", goldWeight, " g")
    }


    /**
     * Resolved lazily on first access; parametersOf(this) passes the activity in as the
     * presenter's view.
     */
    private val presenter: JewelryReturnsGoodsContract.Presenter by inject { parametersOf(this) }


    /******************************* myListView *******************************/

    var adapter2: MyListAdapter2<JewelryListEntity>? = null

    override fun addAdapterData(list: List<JewelryListEntity>) {
        // adapter2 is only created in initRvMain, so this throws if the presenter delivers data
        // earlier.
        adapter2!!.addData(list.toMutableList())
    }

    override fun removeItem(position: Int) {
        adapter2!!.remove(position)
    }

    override fun initRvMain() {
        adapter2 = MyListAdapter2()
        findViewById<MyListView>(R.id.myList).adapter = adapter2?.setContext(this)
        findViewById<MyListView>(R.id.myList).setOnItemClickListener { _, view, position, id -> showDetails(position) }
        // Returning true consumes the long press, so the item-click listener does not also open
        // the details.
        findViewById<MyListView>(R.id.myList).setOnItemLongClickListener { parent, view, position, id ->

            if (isConfirm(position)) {
                val orderNo = adapter2!!.getItem(position).orderNo
                showDeleteDialog(orderNo, this) {
                    // A null order number deletes nothing; the list position is passed along with
                    // the number.
                    orderNo?.let { it1 -> presenter.delRejectedOrder(position, it1) }
                }
            } else {
                showToast("已确认的单不可删除")
            }

            true
        }
    }

    private fun showDetails(position: Int) {
        val item = adapter2!!.getItem(position)
        val intent = Intent(this, JewelryReturnsDetailsActivity::class.java)
        intent.putExtra("MyEntity", item)
        startActivity(intent)
    }

    override fun setAdapterNewData(list: List<JewelryListEntity>) {
        adapter2!!.setNewData(list.toMutableList())
    }

    override fun setTvDanHao(text: String) {
        // An empty value falls back to the placeholder label text.
        findViewById<TextView>(R.id.tv_danHao).text = if (TextUtils.isEmpty(text)) "退货单号" else text
    }

    override fun setRejectedDateEnd(date: String) {
        findViewById<TextView>(R.id.tvRefundDate).text = if (TextUtils.isEmpty(date)) "退货日期" else date
    }

    override fun clearHeader() {
        super.clearHeader()
        // Clearing the header also resets the stock place to its placeholder and makes flStock
        // visible.
        setTvStockPlace("")
    }

    override fun setTvStockPlace(names: String) {
        val names = if (TextUtils.isEmpty(names)) "总库库位" else names

        // flStock is revealed on the first call and stays visible afterward.
        if (findViewById<FrameLayout>(R.id.flStock).visibility != View.VISIBLE) {
            findViewById<FrameLayout>(R.id.flStock).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.tvStock).text = names
    }


    private fun isConfirm(position: Int): Boolean {
        // The row is read from adapter2's data by position. Only the exact status "NEW" counts as
        // deletable, and a null status yields false because "NEW" is the receiver of equals.
        val jewelryListEntity = adapter2!!.data.get(position) as JewelryListEntity
        return "NEW" == jewelryListEntity.confirmStatu

    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, JewelryReturnsOrdersActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets this start the screen from a context that is not an
            // Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
