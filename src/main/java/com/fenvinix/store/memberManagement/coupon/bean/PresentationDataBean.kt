package com.fenvinix.store.memberManagement.coupon.bean

import com.elmeren.engine.data.model.BaseEntity

/**
 * 旧版赠送积分接口的额度响应
 */
class PresentationDataBean : BaseEntity<PresentationInfo>()
