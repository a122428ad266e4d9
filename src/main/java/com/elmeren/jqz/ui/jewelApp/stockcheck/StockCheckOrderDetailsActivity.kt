/*
 * Shows the details of one stock-check order. The injected presenter is created with this activity
 * as its view: a button tap goes to the presenter, which calls back showGoodsDetails to open the
 * goods screen with the order number passed as the "orderNo" extra. fillDetails copies a bean's
 * fields into the text views.
 */
package com.elmeren.jqz.ui.jewelApp.stockcheck

import com.elmeren.jqz.R
import com.elmeren.jqz.ui.jewelApp.stockcheck.goodsDetails.StockCheckGoodsDetailsActivity
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.data.model.stockCheck.StockCheckDetailsDataBean
import com.fenvinix.store.stockCheck.details.StockCheckOrderDetailsContract
import kotlinx.android.synthetic.main.activity_stock_check_order_details.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 盘点单详情
 */
class StockCheckOrderDetailsActivity : BaseDIActivity(), StockCheckOrderDetailsContract.View {
    private val presenter by inject<StockCheckOrderDetailsContract.Presenter> { parametersOf(this) }

    override fun getPresenter(): BaseDIPresenter<*, *> = presenter

    override fun getLayoutId(): Int = R.layout.activity_stock_check_order_details

    override fun initView() {
        asTitle("盘点单详情")
        btn_show_goods_details.onClick { presenter.onShowGoodsDetails() }
    }

    override fun showGoodsDetails(orderNo: String) {
        start(put(StockCheckGoodsDetailsActivity::class.java,"orderNo",orderNo))
    }

    override fun fillDetails(data: StockCheckDetailsDataBean.Bean?) {
        // A null bean leaves every view as it is.
        data ?: return
        tv_order_no.text = data.orderNo
        // Only the three known state codes get a label and any other code clears the status text,
        // while a null state leaves it untouched.
        data.stateInfo?.let { stateInfo ->
            when (stateInfo) {
                "NEW" -> "新建"
                "ADT" -> "审核"
                "CFD" -> "确认"
                else -> ""
            }.also { tv_status.text = it }
        }
        tv_maker.text = data.orderUserName
        tv_make_time.text = data.createTime?.getFormattedTime()
        tv_confirmor.text = data.confirmUserName
        tv_confirm_time.text = data.confirmTime?.getFormattedTime()
        // Empty or null totals are skipped, so "12" shows as "12件".
        data.total?.takeIf { it.isNotEmpty() }?.also { tv_count.text = "${data.total}件" }
        // ROUND_DOWN truncates, so 3.14159 becomes "3.1415g".
        data.netWeight?.setScale(4, BigDecimal.ROUND_DOWN)?.also { tv_gold_weight.text = "${it}g" }
        tv_distributor.text = data.storeName
        tv_range.text = data.area

    }

    /**
     * Treats the Long as epoch milliseconds and formats it in the device's default time zone.
     */
    private fun Long.getFormattedTime(): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)
        return simpleDateFormat.format(this)
    }
}
