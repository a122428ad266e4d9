/*
 * Shows each scanned barcode from a stock check as a list row, and uses its stockCheckStatus to
 * choose the icon, the text colour and the delete icon's state. Rows are recycled, so convert
 * resets every view it touches on each bind.
 */
package com.elmeren.jqz.ui.jewelApp.stockcheck

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.store.data.model.stockCheck.OnlineStockCheckBarCodeBean

class BarcodeAdapter(mData: List<OnlineStockCheckBarCodeBean>) :
    BaseQuickAdapter<OnlineStockCheckBarCodeBean, BaseViewHolder>(
        R.layout.item_activity_stock_check_online_scan,
        mData
    ) {
    override fun convert(helper: BaseViewHolder, item: OnlineStockCheckBarCodeBean) {
        val resources = helper.itemView.context.resources
        helper.setText(R.id.tv_activity_stock_check_online_scan_item, item.barCode)
        // Status 0 gets the gray icon. Every other status, 2 included, gets the blue one.
        if (item.stockCheckStatus == 0) {
            helper.setImageResource(
                R.id.iv_activity_stock_check_online_scan_item,
                R.drawable.icon_select_gray
            )
        } else {
            helper.setImageResource(
                R.id.iv_activity_stock_check_online_scan_item,
                R.drawable.icon_select_blue
            )
        }
        // Status 2 is the only case that passes true to setGone for the delete icon and paints the
        // code red. Other statuses must reset to gray and false, or a recycled row would keep the
        // old look.
        if (2 == item.stockCheckStatus) {
            helper.setGone(R.id.iv_activity_stock_check_online_scan_item_delete, true)
                .setTextColor(
                    R.id.tv_activity_stock_check_online_scan_item,
                    resources!!.getColor(R.color.red_d84747)
                )
        } else {
            helper.setTextColor(
                R.id.tv_activity_stock_check_online_scan_item,
                resources!!.getColor(R.color.gray_4a4a4a)
            )
            helper.setGone(R.id.iv_activity_stock_check_online_scan_item_delete, false)
        }
        // Sends delete-icon taps to the adapter's child-click listener, which is set by whoever
        // owns the adapter.
        helper.addOnClickListener(R.id.iv_activity_stock_check_online_scan_item_delete)

    }

}
