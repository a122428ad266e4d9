/*
 * Status codes that presenter code compares against check-list checkStatus values.
 */
package com.fenvinix.store.app.receivedDetails.accessoryReceivedDetails

const val CHECK_STATUS_CHECKED = "1" //1：已核对，2：未核对
const val CHECK_STATUS_UNCHECKED = "2" //1：已核对，2：未核对
