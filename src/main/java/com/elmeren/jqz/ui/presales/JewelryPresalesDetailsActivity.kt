package com.elmeren.jqz.ui.presales

/**
 * Request codes must differ so that results can be told apart.
 */
const val REQUEST_CODE_MODIFY = 3

const val EVENT_UPDATE_PRESALES_ORDERS = "updatePresalesOrders"

const val REQUEST_CODE_ADD_COUPON = 2
