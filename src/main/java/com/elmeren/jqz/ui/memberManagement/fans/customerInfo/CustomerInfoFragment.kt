package com.elmeren.jqz.ui.memberManagement.fans.customerInfo

/**
 * Event name string; whoever sends or receives it must use this exact value.
 */
const val EVENT_MODIFY_FAN_DETAILS_SUCCESS = "modifyFanDetailsSuccess"
