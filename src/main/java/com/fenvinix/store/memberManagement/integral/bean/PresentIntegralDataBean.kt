/*
 * Wraps a gift result in a nullable data field on top of CommonBean.
 */
package com.fenvinix.store.memberManagement.integral.bean

import com.elmeren.engine.data.model.CommonBean

data class PresentIntegralDataBean(
    var data:PresentIntegralBean?=null
) : CommonBean()
