/*
 * Wraps a wheel time picker, shown as a bottom dialog, for choosing year, month, day, hour and
 * minute between startCalendar and an endCalendar pushed OFFSET_MONTH months later. The picker is
 * built once in the constructor, and show() only displays it. A tap on the custom confirm button
 * makes the picker return its data, which reaches
 * onTimedTaskPickerSelectListener.onTimeSelectListener. The custom cancel button reports
 * onTimeSelectCancel. The listener may be assigned after construction, because the callbacks read
 * it only when tapped.
 */
package com.elmeren.jqz.ui.memberManagement.dialog

import android.content.Context
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.elmeren.jqz.R
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.tools.MyLogger
import java.util.Calendar

// 定时任务最晚可定在当前时间之后的月数
const val OFFSET_MONTH = 3

/**
 * 定时任务时间选择器
 *
 * @param mContext 上下文信息
 * @param startCalendar 起始时间
 * @param endCalendar 结束时间
 * @param isHourAfterStartTime 是否晚于开始时间
 *
 */
class TimedTaskPicker(
    mContext: Context,
    private val startCalendar: Calendar,
    private val endCalendar: Calendar,
    private val isHourAfterStartTime: Boolean = false
) {

    /**
     * PvTime定义
     */
    private var pvTime: TimePickerView? = null

    /**
     * 回调函数
     */
    var onTimedTaskPickerSelectListener: OnTimedTaskPickerSelectListener? = null

    /**
     * 初始化PvTime
     */
    init {
        initPvTime(mContext)
    }

    /**
     * Moves the caller's own endCalendar instance forward before setRangDate reads it, so the
     * range ends three months after the given end, for example the tenth of one month becoming the
     * tenth three months later. setType turns on five wheels and leaves seconds off, and only the
     * first three wheels get labels.
     */
    private fun initPvTime(mContext: Context) {

        //结束时间向后偏移若干个月
        endCalendar.add(Calendar.MONTH, OFFSET_MONTH)

        //时间选择确定后，回调监听器
        pvTime = TimePickerBuilder(mContext, OnTimeSelectListener { date, _, _ ->

            onTimedTaskPickerSelectListener?.onTimeSelectListener(date)

        }).setTimeSelectChangeListener { date -> MyLogger.time(date, "initPvTime") }
            // 时间类型
            .setType(booleanArrayOf(true, true, true, true, true, false))
            // 时间限制范围
            .setRangDate(startCalendar, endCalendar)
            //时分是否晚于开始时间
            .setShowHourAfterStartTime(isHourAfterStartTime)
            // 时间自定义布局
            .setLayoutRes(R.layout.dialog_timed_task_date_picker) { v ->
                //取消
                val tempCancel: TextView = v.findViewById(R.id.tv_dialog_timed_task_date_picker_cancel)
                tempCancel.onClick {

                    // The dialog is dismissed before the listener is told of the cancel.
                    pvTime?.dismiss()

                    onTimedTaskPickerSelectListener?.onTimeSelectCancel()

                }
                //确认
                val tempConfirm: TextView = v.findViewById(R.id.tv_dialog_timed_task_date_picker_confirm)
                tempConfirm.onClick {

                    // returnData must run before dismiss: it hands the wheels' current date to the
                    // OnTimeSelectListener given to the builder, which forwards it to
                    // onTimedTaskPickerSelectListener.
                    pvTime?.returnData()
                    pvTime?.dismiss()

                }
            }
            //默认选中的时间
            .setDate(startCalendar)
            //设置每个滚轮所对应的显示内容标题
            .setLabel("年", "月", "日", null, null, null)
            // 是否显示为对话框样式
            .isDialog(true)
            //取消监听
            .addOnCancelClickListener {

                pvTime?.dismiss()

            }.build()

        //设置PvTime显示在底部
        pvTime?.displayToBottom(pvTime?.dialog)

    }

    /**
     * 显示PvTime
     */
    fun show() {
        // pvTime is set in init, so the null-safe call always finds a built picker here.
        pvTime?.show()
    }

}
