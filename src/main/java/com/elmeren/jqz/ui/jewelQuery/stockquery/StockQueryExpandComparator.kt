/*
 * Sorts stock-query data-list rows by their total's sum, largest first; every element must be a
 * DataListBean with non-null total.
 */
package com.elmeren.jqz.ui.jewelQuery.stockquery

import com.fenvinix.store.data.model.stockQuery.StockQueryDataBean

class StockQueryExpandComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as StockQueryDataBean.StockQueryBean.DataListBean).total!!.sum, (o1 as StockQueryDataBean.StockQueryBean.DataListBean).total!!.sum)
    }
}
