/*
 * Extends the stock query filters with paging: it defaults to page 1 with 20 rows, and keeps an
 * optional page object.
 */
package com.fenvinix.store.query.stockQuery

import com.fenvinix.base.entity.desksale.PageDataBean

/**
 * Stock query request of the picture mode: the filters plus the page asked for.
 */
class SaleStockQueryPageRequestEntity : SaleStockQueryRequestEntity() {
    var pageNum: Int = 1
    var pageSize: Int = 20
    /**
     * Separate from pageNum and pageSize and null unless set.
     */
    var page: PageDataBean? = null
}
