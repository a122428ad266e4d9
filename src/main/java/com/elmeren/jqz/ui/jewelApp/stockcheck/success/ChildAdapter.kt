/*
 * Binds each barcode string of one failure group into a single text view; StockCheckSuccessAdapter
 * creates one per group and shows it in a two-column grid.
 */
package com.elmeren.jqz.ui.jewelApp.stockcheck.success

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R

class ChildAdapter(tempList: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dialog_activity_stock_check_success_child, tempList) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.tv_item_dialog_activity_stock_check_success_child_barcode, item)
    }
}
