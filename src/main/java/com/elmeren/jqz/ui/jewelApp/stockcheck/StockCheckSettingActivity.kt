/*
 * Settings screen whose only switch is stored as the boolean preference
 * "stock_check_show_jewelry_tips". It starts checked when nothing is stored, and each toggle
 * writes the new value at once.
 */
package com.elmeren.jqz.ui.jewelApp.stockcheck

import com.elmeren.engine.util.SPUtils
import com.elmeren.jqz.R
import com.fenvinix.base.activitiy.BaseActivity
import kotlinx.android.synthetic.main.activity_stock_check_setting.*

class StockCheckSettingActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_stock_check_setting
    }

    override fun initView() {
        asTitle("盘点设置")


        sb_activity_stock_check_setting.apply {
             isChecked = SPUtils.getBoolean("stock_check_show_jewelry_tips",true)
            setOnCheckedChangeListener { _, isChecked ->
                SPUtils.putBoolean("stock_check_show_jewelry_tips",isChecked)
            }
        }
    }
}
