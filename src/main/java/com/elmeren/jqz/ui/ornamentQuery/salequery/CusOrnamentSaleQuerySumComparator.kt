/*
 * Orders sale data entries by total sum, largest first, by comparing the second argument's sum
 * with the first's; sums 5 and 9 give compareValues(9, 5) above zero, so 9 sorts first.
 */
package com.elmeren.jqz.ui.ornamentQuery.salequery

import com.fenvinix.store.query.salesQuery.bean.SaleQueryDataBean
import java.util.Comparator

/**
 *
 * 按合计值降序排序
 */
class CusOrnamentSaleQuerySumComparator<T> : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        return compareValues((o1 as SaleQueryDataBean.SaleQueryBean.DataListBean).total!!.sum, (o as SaleQueryDataBean.SaleQueryBean.DataListBean).total!!.sum)
    }
}
