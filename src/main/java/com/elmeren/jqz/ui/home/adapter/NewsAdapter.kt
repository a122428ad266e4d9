/*
 * Shows each news bean as a row with its title and its creteTime text; no list is passed to the
 * base adapter, so rows appear only once data is set later.
 */
package com.elmeren.jqz.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.store.data.model.home.QueryNewsInfoBean

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NewsAdapter() : BaseQuickAdapter<QueryNewsInfoBean, BaseViewHolder>(
    R.layout.layout_home_top_news_item
) {
    override fun convert(helper: BaseViewHolder, item: QueryNewsInfoBean) {
        helper.setText(R.id.tv_layout_home_top_news_item_title, item.title)
        // creteTime is shown as received, without reformatting.
        helper.setText(R.id.tv_layout_home_top_news_item_date, item.creteTime)
    }

    /**
     * Parses the first 19 characters in yyyy-MM-dd'T'HH:mm:ss form, dropping anything after them,
     * then reformats with dots; null input gives an empty string.
     */
    private fun saxTime(str: String?): String {
        return if (str != null) {
            val sdf1 = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()
            )
            val date: Date?
            date = if (str.length > 19) {
                sdf1.parse(str.substring(0, 19))
            } else {
                sdf1.parse(str)
            }
            val sdf =
                SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault())
            sdf.format(date!!)
        } else {
            ""
        }
    }
}
