@file:JvmName("FanCustomerInfoPresenterKt")

package com.fenvinix.store.memberManagement.fans.cusrtomerInfo

/**
 * 粉丝类型：公共粉丝
 */
const val FAN_TYPE_PUBLIC = "公共粉丝"

/**
 * 粉丝类型：门店粉丝
 */
const val FAN_TYPE_STORE = "门店粉丝"

/**
 * 资源类型，对应 resType
 * 潜在客户-NEW 目标客户-CFD 会员-VIP 线索池-ADT 公海-POL
 */
const val RES_TYPE_POTENTIAL_CLIENT = "NEW"
const val RES_TYPE_TARGET_CLIENT = "CFD"
const val RES_TYPE_TRANSFORMED_MEMBER = "VIP"
const val RES_TYPE_CLUE_POOL = "ADT"
/**
 * Values of FanDetailsBean.Bean.resType. String comparison is case-sensitive, so keep the codes
 * upper case.
 */
const val RES_TYPE_HIGH_SEAS = "POL"
