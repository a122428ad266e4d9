/*
 * Base for follow-up record pages that share one layout. initView tints the clock icon, wires the
 * date button to an optional time picker and then lets the subclass register for edit-success
 * events. mTimePicker starts null, so the date button does nothing until something assigns it. The
 * companion getTimePicker builds a dialog-style picker with a custom layout. Its range defaults to
 * one year back through now, and its finish button commits the selection and closes the dialog.
 */
package com.elmeren.jqz.ui.memberManagement.fans.followUpRecords

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.dialog.displayToBottom
import com.elmeren.jqz.ui.memberManagement.memberDetails.isActivityFinishing
import com.elmeren.jqz.ui.memberManagement.recordList.changeTint
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.fragment.BasePageFragment
import com.fenvinix.base.tools.MyLogger

import kotlinx.android.synthetic.main.fragment_follow_up_records_mine.*

import java.util.Calendar
import java.util.Date

abstract class BaseFollowUpRecordsFragment : BasePageFragment() {

    /**
     * The abstract registration runs last, after the shared views are set up.
     */
    override fun initView(rootView: View) {
        initIvClock()
        initClickListener()
        registerEditSuccessEvent()
    }

    /**
     * Stays null until assigned; the date button's safe call then shows nothing.
     */
    var mTimePicker: TimePickerView? = null

    private fun initClickListener() {
        btn_date.onClick {
            mTimePicker?.show()
        }
    }

    private fun initIvClock() {
        // Returns early when the host is finishing. The activity!! below assumes the fragment is
        // still attached.
        if (isActivityFinishing()) return
        val drawable = R.drawable.ic_clock_white.changeTint(activity!!)
        // If changeTint returns null, the icon keeps whatever drawable the layout gave it.
        drawable?.let { iv_clock.setImageDrawable(it) }
    }

    override fun getLayoutId(): Int = R.layout.fragment_follow_up_records_mine

    abstract fun registerEditSuccessEvent()

    companion object {
        // The default type shows only the first three picker columns, which is a date without
        // time. onTimeSelected receives the chosen date and the isUnlimited flag. The picker is
        // built but not shown; callers call show().
        fun getTimePicker(
            context: FragmentActivity,
            startCalendar: Calendar? = null,
            endCalendar: Calendar? = null,
            selectedCalendar: Calendar? = null,
            title: String,
            type: BooleanArray = booleanArrayOf(true, true, true, false, false, false),
            unlimitedEnabled: Boolean = false,
            onTimeSelected: (Date, Boolean) -> Unit
        ): TimePickerView {
            MyLogger.e("startCalendar: $startCalendar")
            MyLogger.e("endCalendar: $endCalendar")

            // Assigned inside customLayout, which runs while build() inflates the custom layout,
            // so it is set by the time the click handler is attached below.
            var tvSubmit: View? = null

            // Each missing bound defaults on its own: passing only endCalendar still starts the
            // range one year before now, not one year before end.
            val start = startCalendar ?: Calendar.getInstance().apply { add(Calendar.YEAR, -1) }
            val end = endCalendar ?: Calendar.getInstance()

            val timePickerView = TimePickerBuilder(context, OnTimeSelectListener { date, v, isUnlimited ->
                onTimeSelected(date, isUnlimited)
            })
                .setRangDate(start, end)
                .setDate(selectedCalendar)
                .setUnlimitedEnabled(unlimitedEnabled)
                .setLayoutRes(R.layout.refund_pickerview_custom_time, object : CustomListener {
                    override fun customLayout(v: View) {
                        tvSubmit = v.findViewById<View>(R.id.tv_pickerview_custom_time_finish) as TextView
                        (v.findViewById<View>(R.id.tv_pickerview_custom_time_tips) as TextView).text = title

                        (v.findViewById<View>(R.id.rl_pickerview_custom_time) as RelativeLayout).setOnClickListener {
                            //...(默认消费触摸事件)
                        }
                    }
                })
                .setContentTextSize(16)
                .setOutSideCancelable(true)
                .setType(type)
                .isDialog(true).build()

            // returnData delivers the selected date to onTimeSelected before dismiss closes the
            // dialog.
            tvSubmit?.onClick {
                timePickerView.returnData()
                timePickerView.dismiss()
            }

            // Hands the picker's dialog to displayToBottom before the picker is returned.
            timePickerView.displayToBottom(timePickerView.dialog)

            return timePickerView
        }
    }
}
