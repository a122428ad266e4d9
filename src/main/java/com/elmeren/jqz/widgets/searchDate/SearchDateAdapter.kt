/*
 * Shows one row per month: a year-month title above a seven-column grid of day cells, each row
 * with its own SearchDateChildAdapter. Taps on day cells go to the outer listener with the day's
 * timestamp and selected flag.
 */
package com.elmeren.jqz.widgets.searchDate

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.base.tools.DateUtils

class SearchDateAdapter : BaseQuickAdapter<SearchDateBean, BaseViewHolder>(R.layout.item_search_date_parent) {

    /**
     * Read when each tap happens, not when the row is bound, so a listener set after binding still
     * gets taps.
     */
    var onSearchDateAdapterDayClickListener: OnSearchDateAdapterDayClickListener? = null

    interface OnSearchDateAdapterDayClickListener {
        fun onDayClick(day: Long, isSelect: Boolean)
    }

    override fun convert(helper: BaseViewHolder, item: SearchDateBean) {

        helper.setText(R.id.tv_item_search_date_parent, DateUtils.stampToDate(item.timeMills, "yyyy年MM月"))

        val recyclerView = helper.getView<RecyclerView>(R.id.rv_item_search_date_parent)
        // A new child adapter is made on every bind, so the grid always shows this item's
        // childList.
        val adapter = SearchDateChildAdapter()
        // Seven columns put one week on each grid row.
        recyclerView.layoutManager = GridLayoutManager(mContext, 7)
        recyclerView.adapter = adapter
        adapter.setNewData(item.childList)
        adapter.setOnItemClickListener { _, _, position ->
            if (onSearchDateAdapterDayClickListener != null) {
                // Cells with a null timestamp show blank text and ignore taps.
                if (adapter.data[position].timeMills != null) {
                    val timeMills = adapter.data[position].timeMills!!.toLong()
                    // A dated cell needs a non-null isSelect, or the `!!` throws here.
                    onSearchDateAdapterDayClickListener!!.onDayClick(adapter.data[position].timeMills!!, adapter.data[position].isSelect!!)
                }
            }
        }

    }

}
