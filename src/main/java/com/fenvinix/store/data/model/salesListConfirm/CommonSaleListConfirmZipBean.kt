/*
 * Holds a StoreDataBean and a SaleListConfirmDataBean together as one SuccessCommonBean.
 */
package com.fenvinix.store.data.model.salesListConfirm

import com.fenvinix.base.entity.SuccessCommonBean
import com.fenvinix.base.entity.salequery.StoreDataBean

class CommonSaleListConfirmZipBean(var storeDataBean: StoreDataBean,var saleListConfirmDataBean: SaleListConfirmDataBean): SuccessCommonBean()
