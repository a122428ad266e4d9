/*
 * Binds each stock check order to one list row and exposes the details link as a child click for
 * the host screen.
 */
package com.elmeren.jqz.ui.jewelApp.stockcheck.list

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.store.data.model.stockCheck.StockCheckDataBean

class StockCheckAdapter(list: List<StockCheckDataBean.Bean>?) :
    BaseQuickAdapter<StockCheckDataBean.Bean, BaseViewHolder>(R.layout.item_list_stock_check, list) {

    override fun convert(helper: BaseViewHolder, item: StockCheckDataBean.Bean) {
        helper.setText(R.id.tv_order_no, item.orderNo)
        // The != false test is true for null or empty, so a missing total shows 0件, while "12"
        // shows 12件.
        val total = if (item.total?.isEmpty() != false){
            "0件"
        }else{
            "${item.total}件"
        }
        helper.setText(R.id.tv_total, total)
        helper.setText(R.id.tv_user, item.orderUserName)
        helper.setText(R.id.tv_store, item.storeName)
        // Uses the same null-or-empty rule as the total, falling back to dashes.
        var area = if (item.area?.isEmpty() != false){
            "范围：---"
        }else{
            "范围：${item.area}"
        }

        helper.setText(R.id.tv_area, area)
        helper.addOnClickListener(R.id.tv_details)
    }
}
