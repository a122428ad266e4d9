/*
 * Holds a nullable count, gift record id and member count.
 */
package com.fenvinix.store.memberManagement.presentPoints.bean

data class PresentIntegralBean(
    var count: Int? = null,
    var giftRecordId: Int? = null,
    var memberCount: Int? = null,

    )
