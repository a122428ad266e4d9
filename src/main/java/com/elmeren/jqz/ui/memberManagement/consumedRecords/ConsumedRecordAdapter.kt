/*
 * Binds one consumed-record item to a list row, filling in name, price-formatted amount with a
 * currency sign, store, category and weight with a "g" suffix, and setting the order time only
 * when one is present.
 */
package com.elmeren.jqz.ui.memberManagement.consumedRecords

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.base.tools.formattedPrice
import com.fenvinix.store.memberManagement.consumedRecords.ConsumedRecordsDataBean
import java.text.SimpleDateFormat
import java.util.Locale

class ConsumedRecordAdapter :
    BaseQuickAdapter<ConsumedRecordsDataBean.Item, BaseViewHolder>(R.layout.item_list_consumed_record) {

    override fun convert(helper: BaseViewHolder, item: ConsumedRecordsDataBean.Item) {
        helper.setText(R.id.tv_name, item.jewelryName)
            .setText(R.id.tv_amount, "￥" + item.amount.formattedPrice())
            .setText(R.id.tv_shop, item.store)
            .setText(R.id.tv_category, item.largeCategory)
            .setText(R.id.tv_include_gold_weight, "${"含配金重：" + item.includeGoldWeight}g")
            .also {
                // When orderTime is null the timer text is not set for this row; otherwise the
                // value is converted with toLong and treated as a millisecond timestamp.
                item.orderTime?.let { it1 ->
                    val time = it1.toLong()
                    // A new formatter is built for every bound row, and formatting a Long reads it
                    // as milliseconds since the epoch in the default time zone.
                    val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINESE)
                    it.setText(R.id.tv_timer, sdf.format(time))
                }
            }
    }
}
