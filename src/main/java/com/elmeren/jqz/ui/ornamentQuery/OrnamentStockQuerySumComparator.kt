/*
 * Orders stock data entries by total sum, largest first, by comparing the second argument's sum
 * with the first's; sums 5 and 9 give compareValues(9, 5) above zero, so 9 sorts first.
 */
package com.elmeren.jqz.ui.ornamentQuery

import com.fenvinix.store.data.model.stockQuery.StockQueryDataBean
import java.util.Comparator

/**
 *
 * 按合计值降序排序
 */
class OrnamentStockQuerySumComparator<T> : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        return compareValues((o1 as StockQueryDataBean.StockQueryBean.DataListBean).total!!.sum, (o as StockQueryDataBean.StockQueryBean.DataListBean).total!!.sum)
    }
}
