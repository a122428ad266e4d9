/*
 * Lists jewelry orders in a list view and opens a detail screen for the tapped row. The presenter
 * is injected through Koin with this activity as its view, and the base class reaches it only
 * through baseReceivedOrdersPresenter. The presenter pushes rows back through setAdapterNewData
 * for a fresh page and addAdapterData for further pages. A registered "refresh_data_refund_v2"
 * handler makes the presenter request the orders again.
 */
package com.elmeren.jqz.ui.store.received.orders

import android.content.Context
import android.content.Intent
import com.elmeren.jqz.R
import com.elmeren.jqz.adapter.MyListAdapter
import com.elmeren.jqz.ui.store.received.details.JewelryReceivedDetailsActivity
import com.fenvinix.base.MyListView
import com.fenvinix.base.entity.JewelryListEntity
import com.fenvinix.store.app.receivedGoods.BaseReceivedGoodsContract
import com.fenvinix.store.app.receivedGoods.jewelryReceivedGoods.JewelryReceivedOrdersContract
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/** 饰品：待出库单*/
class JewelryReceivedOrdersActivity : BaseReceivedOrdersActivity(),
    JewelryReceivedOrdersContract.View {

    /**
     * Koin's inject is lazy, so the presenter is resolved on first access, with this activity
     * passed as its constructor parameter.
     */
    private val presenter: JewelryReceivedOrdersContract.Presenter by inject { parametersOf(this) }

    override val baseReceivedOrdersPresenter: BaseReceivedGoodsContract.Presenter<*, *> get() {
        return presenter
    }

    /**
     * Stays null until initRvMain runs, so data pushed before then is dropped by the safe calls
     * below.
     */
    private var adapter: MyListAdapter<JewelryListEntity>? = null

    override fun initRvMain() {
        adapter = MyListAdapter()
        adapter?.setContext(this)
        findViewById<MyListView>(R.id.myList).adapter = adapter
        findViewById<MyListView>(R.id.myList).setOnItemClickListener { _, _, i, _ -> showDetails(i) }
        // The callback asks the presenter for the orders again, and the results arrive through
        // setAdapterNewData or addAdapterData.
        register("refresh_data_refund_v2") {
            presenter.requestOrders()
        }
    }

    private fun showDetails(position: Int) {
        // The list-view position is used directly as the adapter index.
        val entity = adapter?.getItem(position)
        entity.run {
            start(
                put(
                    JewelryReceivedDetailsActivity::class.java,
                    "item", this
                )
            )
        }
    }

    override fun setAdapterNewData(list: MutableList<JewelryListEntity>) {
        adapter?.setNewData(list)
    }

    override fun addAdapterData(list: MutableList<JewelryListEntity>) {
        adapter?.addData(list)
    }

    companion object {
        /**
         * @param context 上下文
         * 饰品：待出库单入口
         */
        fun start(context: Context) {
            val intent = Intent(context, JewelryReceivedOrdersActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets callers pass a context that is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
