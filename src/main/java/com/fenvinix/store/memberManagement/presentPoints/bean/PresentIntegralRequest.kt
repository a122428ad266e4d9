/*
 * Carries member ids, a gift value, saler id, remark and gift type, each nullable and defaulting
 * to null.
 */
package com.fenvinix.store.memberManagement.presentPoints.bean

data class PresentIntegralRequest(
    var memberIdList: List<String>?=null,
    var giftValue: Double? = null,
    var salerId: String? = null,
    var remark: String? = null,
    var giftType: String? = null


    )
