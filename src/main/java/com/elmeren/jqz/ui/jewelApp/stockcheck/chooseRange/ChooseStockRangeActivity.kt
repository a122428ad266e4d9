/*
 * Lets the user pick a stock-check range from two linked lists: big categories on the left and
 * small categories on the right. Taps on either list go to the injected presenter, which calls
 * back through initRvBig, updateRvBig and updateRvSmall to fill the lists. The toolbar's right
 * action asks the presenter to confirm. The presenter answers through setResult, which returns the
 * chosen ranges under the "range" extra and closes the screen.
 */
package com.elmeren.jqz.ui.jewelApp.stockcheck.chooseRange

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.elmeren.jqz.R
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.stockCheck.chooseRange.ChooseStockRangeContract
import com.fenvinix.store.stockCheck.chooseRange.StockRangeListEntity
import kotlinx.android.synthetic.main.activity_choose_stock_range.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ChooseStockRangeActivity : BaseDIActivity(), ChooseStockRangeContract.View {

    private var adapter: ChooseRangeBigAdapter? = null

    //初始化 presenter
    private val rangePresenter: ChooseStockRangeContract.Presenter by inject() {
        // Passes this activity as the View so the presenter that Koin builds can call the view
        // methods back.
        parametersOf(this as ChooseStockRangeContract.View)
    }

    override fun getPresenter(): BaseDIPresenter<*, *> =
        rangePresenter


    override fun initView() {
        initToolbars()
    }

    override fun initRvBig(bigCategoryList: MutableList<DefaultPickBean>) {
        adapter = ChooseRangeBigAdapter(bigCategoryList)
        // Only the row position goes to the presenter, which decides what the tap selects.
        adapter?.setOnItemChildClickListener { _, _, position ->
            rangePresenter.onBigCategoryClicked(position)
        }
        rv_left.adapter = adapter
        rv_left.layoutManager = LinearLayoutManager(this)
    }

    override fun updateRvBig(mainTypes: MutableList<DefaultPickBean>) {
        adapter?.setNewData(mainTypes)
    }

    private fun initToolbars() {
        asTitle("选择盘点范围")
        getTvRight("确定") { rangePresenter.onConfirm() }
    }

    override fun setResult(rangeList: ArrayList<StockRangeListEntity>?) {
        val bundle = Intent().apply {
            putExtra("range", rangeList)
        }
        setResult(
            Activity.RESULT_OK,
            bundle
        )
        finish()
    }

    private var smallAdapter: ChooseRangeSmallAdapter? = null
    override fun updateRvSmall(data: MutableList<DefaultPickBean>) {
        // The right list is built on the first call only, and later calls just swap in new data on
        // the same adapter and listener.
        if (smallAdapter == null) {
            initRvRight(data)
        } else {
            smallAdapter?.setNewData(data)
        }
    }

    private fun initRvRight(data: MutableList<DefaultPickBean>) {
        smallAdapter = ChooseRangeSmallAdapter(data)
        smallAdapter?.setOnItemChildClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as DefaultPickBean
            // Sends the opposite of the current flag, so a selected row asks to be unselected and
            // an unselected row asks to be selected.
            rangePresenter.onSmallCategoryClicked(position, !bean.isSelect, bean.name)
        }
        rv_right.adapter = smallAdapter
        rv_right.layoutManager = LinearLayoutManager(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_choose_stock_range

}
