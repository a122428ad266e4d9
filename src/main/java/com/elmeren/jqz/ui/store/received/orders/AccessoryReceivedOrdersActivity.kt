/*
 * Lists accessory receiving orders on top of the shared filters and refresh handling of
 * BaseReceivedOrdersActivity, supplying only the list adapter and the presenter. The presenter is
 * injected with this activity as its parameter. That one instance is returned both by getPresenter
 * and by baseReceivedOrdersPresenter, so the base class and the subclass talk to the same
 * presenter. Loaded pages arrive through addDataToAdapter or setAdapterNewData, and tapping a row
 * opens AccessoryReceivedDetailsActivity with that row.
 */
package com.elmeren.jqz.ui.store.received.orders

import android.content.Context
import android.content.Intent
import android.widget.AdapterView
import com.elmeren.jqz.R
import com.elmeren.jqz.adapter.MyListAdapter
import com.elmeren.jqz.ui.store.received.details.AccessoryReceivedDetailsActivity
import com.fenvinix.base.MyListView
import com.fenvinix.base.entity.store.Jewelry
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.app.receivedGoods.BaseReceivedGoodsContract
import com.fenvinix.store.app.receivedGoods.accessoryReceivedGoods.AccessoryReceivedGoodsContract
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * 配件收货单据
 */
class AccessoryReceivedOrdersActivity : BaseReceivedOrdersActivity(),
    AccessoryReceivedGoodsContract.View {

    /**
     * Injected lazily by Koin, so nothing is resolved until the presenter is first accessed.
     */
    private val presenter: AccessoryReceivedGoodsContract.Presenter by inject { parametersOf(this) }

    override fun getPresenter(): BaseDIPresenter<*, *> = presenter

    override val baseReceivedOrdersPresenter: BaseReceivedGoodsContract.Presenter<*, *> get() = presenter

    internal var adapter: MyListAdapter<Jewelry.ListItemEntity>? = null
    /**
     * Called from the base initView. adapter stays null until then, and showDetails asserts that
     * it is non-null.
     */
    override fun initRvMain() {
        adapter = MyListAdapter<Jewelry.ListItemEntity>().also {
            it.setContext(this)
            findViewById<MyListView>(R.id.myList).adapter = it
        }
        findViewById<MyListView>(R.id.myList).onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            showDetails(position)
        }
        // A "refresh_data_refund_v2" event reloads the orders through the presenter. This is
        // separate from the base class's "refresh_data_refund" event, which triggers an automatic
        // pull-to-refresh.
        register("refresh_data_refund_v2") {
            presenter.requestOrders()
        }
    }

    private fun showDetails(position: Int) {
        val intent = Intent(this, AccessoryReceivedDetailsActivity::class.java)
        // The tapped row's entity travels to the detail screen under the key "item".
        intent.putExtra("item", adapter!!.getItem(position))
        startActivity(intent)
    }

    /**
     * Appends a copy of the page to the adapter, while setAdapterNewData replaces the adapter's
     * contents with a copy.
     */
    override fun addDataToAdapter(list: List<Jewelry.ListItemEntity>) {
        adapter?.addData(list.toMutableList())
    }

    override fun setAdapterNewData(list: List<Jewelry.ListItemEntity>) {
        adapter?.setNewData(list.toMutableList())
    }

    companion object {
        fun start(context: Context) {
            // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
            // activity.
            val starter = Intent(context, AccessoryReceivedOrdersActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(starter)
        }
    }
}
