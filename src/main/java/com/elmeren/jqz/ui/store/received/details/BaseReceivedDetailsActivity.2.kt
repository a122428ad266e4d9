package com.elmeren.jqz.ui.store.received.details

import android.view.View
import android.view.ViewGroup
import com.tordatro.table.entity.ItemObject
import com.tordatro.table.listener.MyOnItemClickListener
import com.tordatro.table.widget.TableLayout

/**
 * Adapts the table's single listener to optional lambdas; a callback left null makes that event a
 * no-op.
 */
fun TableLayout.initTableLayoutItemClickListener(
    itemClick: ((Int) -> Unit)? = null,
    tvClick: ((View, Int) -> Unit)? = null,
    longClick: ((Int) -> Unit)? = null,
    ivClick: ((ItemObject) -> Unit)? = null
) {
    setMyOnItemClickListener(object : MyOnItemClickListener {
        override fun onItemClick(group: ViewGroup, position: Int) {
            itemClick?.invoke(position)
        }

        override fun onItemTvClick(view: ViewGroup, position: Int) {
            // tvClick receives the child view at position inside the group, not the group itself.
            tvClick?.invoke(view.getChildAt(position), position)
        }

        override fun onItemLongClick(group: ViewGroup, position: Int) {
            longClick?.invoke(position)
        }

        override fun onItemIvClick(group: ViewGroup, position: Int, item: ItemObject) {
            ivClick?.invoke(item)
        }
    })
}
