package com.fenvinix.store.app.presales.details

/**
 * Intent extra key that marks the goods screen as editing.
 */
const val JEWELRY_PRE_SALES_ADD_GOODS_ACTIVITY_IS_EDIT = "isEdit"
const val ORDER_DETAILS_TYPE_NEW = "新建"
/**
 * Separate request codes keep add and modify results apart.
 */
const val REQUEST_CODE_ADD_GOODS = 132
const val REQUEST_CODE_MODIFY_GOODS = 353
const val SHOWING_TYPE_COUPON = 2
const val SHOWING_TYPE_RETURNS_GOODS = 1
const val SHOWING_TYPE_SALES_GOODS = 0
