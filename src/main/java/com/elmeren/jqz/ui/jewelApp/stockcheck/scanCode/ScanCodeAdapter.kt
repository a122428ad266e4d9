/*
 * Binds each scanned barcode row of the stock check list. The activity adds a header above the
 * rows, so adapter position 1 is the first barcode row. Long-clicks on the barcode text reach the
 * adapter's child long-click listener.
 */
package com.elmeren.jqz.ui.jewelApp.stockcheck.scanCode

import android.content.res.Resources
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.store.data.model.stockCheck.StockCheckBarcodeDetailsDataBean

const val BIG_BARCODE = 1

class ScanCodeAdapter :
    BaseQuickAdapter<StockCheckBarcodeDetailsDataBean.Bean, BaseViewHolder>(R.layout.item_list_activity_stock_check_scan_code) {

    private var res: Resources? = null

    override fun convert(helper: BaseViewHolder, item: StockCheckBarcodeDetailsDataBean.Bean) {
        if (res == null){
            res = helper.itemView.context.resources
        }
        val tvBarcode:TextView = helper.getView(R.id.tv_item_list_activity_stock_check_scan_code_barcode)
        // Position 1 holds the newest barcode, because the activity inserts at index 0 under its
        // header. It gets 15sp primary-colored text, and every other row gets 13sp gray text.
        if (helper.adapterPosition == BIG_BARCODE){
            tvBarcode.textSize = 15f
            helper.setTextColor(R.id.tv_item_list_activity_stock_check_scan_code_barcode, res!!.getColor(R.color.colorPrimary))
        }else{
            tvBarcode.textSize = 13f
            helper.setTextColor(R.id.tv_item_list_activity_stock_check_scan_code_barcode, res!!.getColor(R.color.gray_4a4a4a))
        }
        helper.addOnLongClickListener(R.id.tv_item_list_activity_stock_check_scan_code_barcode)
        helper.setText(R.id.tv_item_list_activity_stock_check_scan_code_barcode,item.barCode)

    }

}
