/*
 * Lists accessory return orders on top of BaseReceivedOrdersActivity, with a Koin-injected
 * presenter that gets this screen as its View. Through presenter callbacks, setAdapterNewData or
 * addAdapterData fill a MyListAdapter2, removeItem drops a deleted row, and setWeightAndCount
 * updates the totals. A tap opens an order's details, and a long press offers deletion only for
 * orders whose status is "NEW". The header button opens the create screen, and a
 * "refresh_data_refund" registration reloads the orders through the presenter.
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
import com.elmeren.jqz.widgets.dialog.MessageDialog
import com.fenvinix.base.MyListView
import com.fenvinix.base.entity.store.Jewelry
import com.fenvinix.store.app.receivedGoods.BaseReceivedGoodsContract
import com.fenvinix.store.app.returns.accessoryGoods.AccessoryReturnsGoodsContract

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 *  配饰退货单
 */
class AccessoryReturnsOrdersActivity : BaseReceivedOrdersActivity(), AccessoryReturnsGoodsContract.View {


    /**
     * parametersOf(this) passes this activity to the presenter's Koin definition, and the
     * presenter is created on first use.
     */
    private val presenter: AccessoryReturnsGoodsContract.Presenter by inject { parametersOf(this) }

    override val baseReceivedOrdersPresenter: BaseReceivedGoodsContract.Presenter<*, *>
        get() = presenter

    internal var adapter: MyListAdapter2<Jewelry.ListItemEntity>? = null

    companion object {
        fun start(context: Context) {
           val intent = Intent(context, AccessoryReturnsOrdersActivity::class.java)
               // FLAG_ACTIVITY_NEW_TASK lets start be called with a Context that is not an
               // Activity.
               intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
               context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        // Clears the header and shows the default stock place label before any data arrives.
        setInitNotEmpty()
        initListItemLongClickListener()

        asBtnRightSolid("新建单+"){
            AccessoryCreateReturnsActivity::class.java.start()
        }
        asTitle("门店退货")
        register("refresh_data_refund"){
            presenter.requestOrders()
        }
    }

    private fun initListItemLongClickListener() {
        findViewById<MyListView>(R.id.myList).setOnItemLongClickListener { _, _, position, _ ->
            if (isConfirm(position)){
                showConfirmDeleteDialog(position)
            }else{
                showToast("已确认的单不可删除")
            }
            true
        }
    }

    private fun showConfirmDeleteDialog(position: Int) {
        val nukk= MessageDialog.newInstance()
        // The dialog is shown only when the row has an invoicesNo. A row without one gives no
        // feedback.
        adapter?.getItem(position)?.invoicesNo?.let {orderNo ->
            nukk.setTitle(String.format("是否删除[%s]此单？", orderNo))
            nukk.setMyOnDismissListener(object :MessageDialog.MyListener(){
                override fun onConfirm() {
                    //删除订单
                    presenter.delRejectedOrder(position,orderNo)
                }
            })
            nukk.show(supportFragmentManager,"nukk")
        }
    }

    private fun isConfirm(position: Int): Boolean {
       // Returns true only for status "NEW", which is the deletable state according to the toast.
       // It throws if the adapter has not been created or the position is out of range.
       return "NEW" == adapter!!.data[position].invoicesStatus
    }

    private fun setInitNotEmpty() {
        // The empty name makes setTvStockPlace show the default "总库库位" label.
        clearHeader()
        setTvStockPlace("")
    }

    override fun removeItem(position: Int) {
        adapter?.remove(position)
    }

    override fun setWeightAndCount(count: String?, goldWeight: String?) {
        // A null argument leaves its TextView unchanged. For example, goldWeight "12.5" shows the
        // prefix "净金重  ", then 12.5, then " g".
        if(goldWeight!=null)
            findViewById<TextView>(R.id.tvTotalWeight).text = StringUtils.getCenterRedSpannable(this@AccessoryReturnsOrdersActivity,"净金重  ",goldWeight," g")

        if(count!=null)
            findViewById<TextView>(R.id.tvTotalNum).text = StringUtils.getCenterRedSpannable(this@AccessoryReturnsOrdersActivity,"数量  ",count," 件")
    }


    override fun setTvStockPlace(names: String) {
        val str: String = if (TextUtils.isEmpty(names)) {
            "总库库位"
        } else {
            names
        }
        // The FrameLayout is made visible on every call, so the stock place shows even if the
        // layout started it hidden.
        if (findViewById<FrameLayout>(R.id.flStock).visibility != View.VISIBLE) {
            findViewById<FrameLayout>(R.id.flStock).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.tvStock).text = str
    }

    override fun setAdapterNewData(list: List<Jewelry.ListItemEntity>) {
        // toMutableList copies the list, so the adapter does not hold the caller's list.
        adapter?.setNewData(list.toMutableList())
    }

    override fun addAdapterData(list: List<Jewelry.ListItemEntity>) {
        adapter?.addData(list.toMutableList())
    }


    override fun initRvMain() {
        adapter = MyListAdapter2()
        adapter?.setContext(this)
        findViewById<MyListView>(R.id.myList).adapter = adapter
        findViewById<MyListView>(R.id.myList).setOnItemClickListener { _, _, position, _ -> showDetails(position) }
        findViewById<MyListView>(R.id.myList).setOnItemLongClickListener { _, _, position, _ ->
            showDeleteDialog(position)
            // Returning false reports the long press as not consumed, unlike the listener in
            // initListItemLongClickListener.
            false
        }
    }

    private fun showDeleteDialog(position: Int) {
        if (isConfirm(position)) {
            adapter?.let { adapter->
                adapter.getItem(position)?.let {
                    it.invoicesNo?.run {
                        // This resolves to the showDeleteDialog imported from the received orders
                        // package, which takes a Context and a confirm callback, not to this
                        // private overload.
                        showDeleteDialog(this@AccessoryReturnsOrdersActivity){
                            presenter.delRejectedOrder(position,this)
                        }
                        return
                    }
                }
            }
        }else{
            showToast("已确认的单不可删除")
        }
    }

    private fun showDetails(position: Int) {
        // The whole list item is passed to the details screen under the key "HeadRequest". The !!
        // throws if the adapter was never created.
        start(put(AccessoryReturnsDetailsActivity::class.java,"HeadRequest",adapter!!.getItem(position)))
    }
}
