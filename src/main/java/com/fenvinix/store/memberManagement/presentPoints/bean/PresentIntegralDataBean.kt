/*
 * Wraps a PresentIntegralBean as the nullable data field of a CommonBean subclass.
 */
package com.fenvinix.store.memberManagement.presentPoints.bean

import com.elmeren.engine.data.model.CommonBean

data class PresentIntegralDataBean(
    var data: PresentIntegralBean?=null,

    ): CommonBean()
