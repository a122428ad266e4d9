/*
 * Binds one failure group per row of the completion dialog: the group title, plus a nested
 * two-column grid that lists the group's barcodes through a new ChildAdapter.
 */
package com.elmeren.jqz.ui.jewelApp.stockcheck.success

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.store.data.model.stockCheck.StockCheckItemBean

class StockCheckSuccessAdapter(mList: MutableList<StockCheckItemBean>) :
    BaseQuickAdapter<StockCheckItemBean, BaseViewHolder>(R.layout.item_dialog_activity_stock_check_success, mList) {

    override fun convert(helper: BaseViewHolder, item: StockCheckItemBean) {
        helper.setText(R.id.tv_item_dialog_activity_stock_check_success_title, item.title)

        // Each bind builds a fresh list and ChildAdapter from item.list, so a recycled row never
        // shows another group's barcodes.
        val childList = mutableListOf<String>()
        val mChildAdapter = ChildAdapter(childList)
        childList.addAll(item.list)
        mChildAdapter.setNewData(childList)
        val mChildRecyclerView = helper.getView<RecyclerView>(R.id.rv_item_dialog_activity_stock_check_success)
        mChildRecyclerView.layoutManager = GridLayoutManager(helper.itemView.context, 2)
        mChildRecyclerView.adapter = mChildAdapter

    }
}
