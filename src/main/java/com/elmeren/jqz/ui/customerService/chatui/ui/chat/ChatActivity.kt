package com.elmeren.jqz.ui.customerService.chatui.ui.chat

/**
 * Each code must stay distinct within its own group.
 */
const val DIALOG_TYPE_FINISH_SESSION = 0
const val DIALOG_TYPE_CLEAR_RECORD = 1
const val DELAY_OPERATION_SEND_TEXT = 1
const val DELAY_OPERATION_SEND_FILE = 2
const val DELAY_OPERATION_RECEIVE_MESSAGE = 3
const val DELAY_OPERATION_CALL_DURATION = 4
const val DELAY_OPERATION_SHOW_ERROR = 5
