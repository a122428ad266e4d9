/*
 * Declares 777 as a file-level request-code constant.
 */
@file:JvmName("QuickMessageActivityKt")

package com.elmeren.jqz.ui.memberManagement.quickMessage

const val REQUEST_CODE_SELECT_QUICK_MESSAGE = 777
