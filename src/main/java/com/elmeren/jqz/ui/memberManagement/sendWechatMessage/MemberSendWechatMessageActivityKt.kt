/*
 * Request code that the send-message screen uses to match chooser results.
 */
package com.elmeren.jqz.ui.memberManagement.sendWechatMessage

const val REQUEST_CODE_SELECT_FUNCTION = 0x00000110
