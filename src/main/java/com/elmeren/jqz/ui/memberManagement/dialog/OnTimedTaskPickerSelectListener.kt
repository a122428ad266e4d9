/*
 * Callbacks from TimedTaskPicker: a confirmed Date, or a cancellation.
 */
package com.elmeren.jqz.ui.memberManagement.dialog

import java.util.Date

interface OnTimedTaskPickerSelectListener {
    /**
     * 确认选择日期
     */
    fun onTimeSelectListener(date: Date)

    /**
     * 取消选择事件
     */
    fun onTimeSelectCancel()
}
