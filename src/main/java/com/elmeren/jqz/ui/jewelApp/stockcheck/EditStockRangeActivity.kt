/*
 * Screen where the user picks a store and a stock-check range before checking starts. It is a
 * passive MVP view: clicks go to the injected presenter, and the presenter calls back
 * initStoreDialog, updateTvRange, chooseRange or startCheck. The range picker answers through
 * onActivityResult with request code 321, and the result goes back to the presenter. The screen
 * closes itself when an upload-success event arrives.
 */
package com.elmeren.jqz.ui.jewelApp.stockcheck

import android.app.Activity
import android.content.Intent
import android.widget.RelativeLayout
import android.widget.TextView
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.jewelApp.stockcheck.chooseRange.ChooseStockRangeActivity
import com.elmeren.jqz.ui.jewelApp.stockcheck.scanCode.StockCheckScanCodeActivity
import com.elmeren.jqz.widgets.dialog.StringListPickerDialog
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.base.fragment.put
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.stockCheck.chooseRange.StockRangeListEntity
import com.fenvinix.store.stockCheck.editRange.EditStockRangeContract
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class EditStockRangeActivity : BaseDIActivity(), EditStockRangeContract.View {
    /**
     * The presenter is created with this activity as its view, so it can call the View methods
     * above.
     */
    private val contractPresenter: EditStockRangeContract.Presenter by inject { parametersOf(this) }

    /**
     * Stays null until the presenter calls initStoreDialog. Until then, tapping the store row does
     * nothing.
     */
    private var shopDialog: StringListPickerDialog? = null

    override fun getLayoutId() = R.layout.activity_choose_stock_check_range

    override fun getPresenter(): BaseDIPresenter<*, *> = contractPresenter

    override fun initView() {
        //toolbar
        initToolbar()

        //获取上传成功的事件
        registerUploadSuccessEvent()

        initClickListeners()
    }

    private fun initToolbar() {
        asTitle("选择盘点范围")
    }

    private fun registerUploadSuccessEvent() {
        // Closes this screen once a stock-check upload succeeds, so the user does not come back to
        // a stale range choice.
        register("uploadStockCheckSuccess") { finish() }
    }

    private fun initClickListeners() {
        findViewById<RelativeLayout>(R.id.rl_distributor).onClick { shopDialog?.show() }
        findViewById<RelativeLayout>(R.id.rl_range).onClick { contractPresenter.onSelectRange() }
        findViewById<TextView>(R.id.tv_check).onClick { contractPresenter.onCheckClicked() }
    }

    override fun startCheck(store: String, range: String?, orderNo: String) {
        // The scan screen reads the store, range and order number from these extras. A null range
        // is still put.
        start(
            put(StockCheckScanCodeActivity::class.java, "store", store)
                .put("range", range)
                .put("orderNo", orderNo)
        )
    }

    override fun chooseRange(store: String, range: ArrayList<StockRangeListEntity>?) {
        // Request code 321 must match the check in onActivityResult, or the chosen range is
        // dropped.
        start(put(ChooseStockRangeActivity::class.java, "store", store).put("range", range), 321)
    }

    override fun initStoreDialog(data: MutableList<DefaultPickBean>) {
        val stores = getStores(data)
        shopDialog = StringListPickerDialog(
            this,
            stores,
            onConfirm = {
                findViewById<TextView>(R.id.tv_distributor).text = it
                contractPresenter.onSelectedStore(it)
            })
    }

    /**
     * Keeps only non-null names, in order. Null data gives an empty list, so the dialog has no
     * rows.
     */
    private fun getStores(data: List<DefaultPickBean>?): ArrayList<String> {
        return ArrayList<String>().also { list ->
            data?.forEach {
                it.name?.let(list::add)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results with no Intent never reach the presenter.
        if (resultCode == Activity.RESULT_OK && requestCode == 321) {
            data?.let { contractPresenter.onRangeSelected(it) }
        }
    }

    override fun updateTvRange(range: String) {
        findViewById<TextView>(R.id.tv_range).text = range
    }
}
