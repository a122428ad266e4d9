/*
 * Bundles a StoreDataBean and a SaleAuthorizeListDataBean, both required and non-null, into one
 * SuccessCommonBean subclass.
 */
package com.fenvinix.store.data.model.salesAuthorize

import com.fenvinix.base.entity.SuccessCommonBean
import com.fenvinix.base.entity.salequery.StoreDataBean

class SaleAuthorizeCommonListZipDataBean (
        var storeDataBean: StoreDataBean,
        var saleAuthorizeListDataBean: SaleAuthorizeListDataBean
) : SuccessCommonBean()
