/*
 * Handles clicks from the expandable sales-query adapter with empty parent and child callbacks, so
 * taps on either level have no effect.
 */
package com.elmeren.jqz.ui.jewelQuery.salequery

import com.elmeren.jqz.adapter.QuickExpandableAdapter
import com.fenvinix.store.query.salesQuery.bean.ExpandChildItem
import com.fenvinix.store.query.salesQuery.bean.ExpandParentItem

class SaleQueryExpandListener : QuickExpandableAdapter.onExpandableItemClickListener {
    override fun parentClick(item: ExpandParentItem) {
    }

    override fun childClick(item: ExpandChildItem) {
    }
}
