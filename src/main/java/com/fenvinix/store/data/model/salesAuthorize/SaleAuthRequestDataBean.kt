/*
 * Holds four nullable text fields, all null by default, so construction needs no arguments.
 */
package com.fenvinix.store.data.model.salesAuthorize

class SaleAuthRequestDataBean (
         var requestor: String? = null,
         var billNo: String? = null,
         var dist: String? = null,
         var applyReason: String? = null
)
