package com.elmeren.jqz.ui.memberManagement.addQuickMessage

/**
 * AddQuickMessageActivity 的请求码
 */
const val REQUEST_CODE_ADD_QUICK_MESSAGE = 888
