/*
 * Holds the nullable counts and gift record id returned by a gift request.
 */
package com.fenvinix.store.memberManagement.integral.bean

data class PresentIntegralBean(
    var count:Int?=null,
    var giftRecordId:Int?=null,
    var memberCount:Int?=null
)
