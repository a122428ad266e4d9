/*
 * Wraps the present-coupon result in the shared CommonBean response envelope.
 */
package com.fenvinix.store.memberManagement.coupon.bean

import com.elmeren.engine.data.model.CommonBean

/**
 * data defaults to null, so callers must handle a missing payload.
 */
data class PresentCouponDataBean(
    var data: PresentCouponBean? = null
) : CommonBean()
