/*
 * Expandable-list click listener whose parent and child callbacks both do nothing, so a list using
 * it ignores those taps.
 */
package com.elmeren.jqz.ui.ornamentQuery.salequery

import com.elmeren.jqz.adapter.QuickExpandableAdapter
import com.fenvinix.store.query.salesQuery.bean.ExpandChildItem
import com.fenvinix.store.query.salesQuery.bean.ExpandParentItem

/**
 *
 * 主列表二级列表项的点击监听，点击不做处理
 */

class OrnamentSaleQueryExpandClickListener : QuickExpandableAdapter.onExpandableItemClickListener {
    override fun childClick(item: ExpandChildItem) {
    }

    override fun parentClick(item: ExpandParentItem) {
    }
}
