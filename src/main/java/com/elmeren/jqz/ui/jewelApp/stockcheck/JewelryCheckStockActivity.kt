/*
 * Hosts the stock-check fragment under a home-style title bar, and closes when the "go_home" event
 * is posted.
 */
package com.elmeren.jqz.ui.jewelApp.stockcheck

import com.elmeren.jqz.R
import com.elmeren.jqz.ui.home.StockCheckFragment
import com.elmeren.jqz.widgets.TitleBarHome
import com.fenvinix.base.activitiy.BaseActivity

class JewelryCheckStockActivity : BaseActivity() {
    override fun initView() {
        TitleBarHome(this, "库存盘点")

        showFragment(StockCheckFragment())

        // Any screen that posts "go_home" closes this host activity.
        register("go_home") {
            finish()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_jewelry_check_stock
}
