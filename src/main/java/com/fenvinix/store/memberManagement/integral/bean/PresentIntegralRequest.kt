/*
 * Request body for a gift. Every field is nullable and defaults to null.
 */
package com.fenvinix.store.memberManagement.integral.bean

data class PresentIntegralRequest(
    var memberIdList:MutableList<String>?=null,
    var giftValue:Int?=null,
    var salerId:String?=null,
    var remark:String?=null
)
