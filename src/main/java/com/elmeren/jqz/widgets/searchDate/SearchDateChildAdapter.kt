/*
 * Binds one day cell in the month grid. Its text is the day of the month without a leading zero,
 * or blank when the timestamp is null. Its colours depend on whether the day is today and whether
 * it is selected.
 */
package com.elmeren.jqz.widgets.searchDate

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.base.tools.DateUtils

class SearchDateChildAdapter : BaseQuickAdapter<SearchDateChildBean, BaseViewHolder>(R.layout.item_search_date_child) {

    override fun convert(helper: BaseViewHolder, item: SearchDateChildBean) {
        var day = if (item.timeMills == null) {
            ""
        } else {
            val stampToDate = DateUtils.stampToDate(item.timeMills, "dd")
            // Drops a leading zero, so "07" becomes "7" while "10" stays as it is.
            if (stampToDate!!.startsWith("0")) {
                stampToDate.substring(1, stampToDate.length)
            } else {
                stampToDate
            }
        }
        helper.setText(R.id.tv_item_search_date_child, day ?: "")

        // 判断非今天的日期
        if (item.timeMills != null) {
            // Today always gets the rounded blue background with white text, whatever its isSelect
            // value.
            if (!DateUtils.isToday(item.timeMills!!)) {
                helper.setBackgroundColor(R.id.tv_item_search_date_child, mContext.resources.getColor(R.color.white))
                // Any dated day that is not today must have a non-null isSelect. Selected days use
                // the primary colour and the others use the hint colour.
                val color = if (item.isSelect!!) {
                    mContext.resources.getColor(R.color.colorPrimary)
                } else {
                    mContext.resources.getColor(R.color.font_hint)
                }
                helper.setTextColor(R.id.tv_item_search_date_child, color)
            } else {
                helper.setBackgroundRes(R.id.tv_item_search_date_child, R.drawable.shape_round_blue_25)
                helper.setTextColor(R.id.tv_item_search_date_child, mContext.resources.getColor(R.color.white))
            }
        }
    }
}
