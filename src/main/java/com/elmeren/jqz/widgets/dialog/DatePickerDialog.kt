/*
 * Shows a bottom-sheet date-range picker with year, month and day wheels, and returns the chosen
 * start and end dates to a callback. show() may narrow the allowed range once, then builds the
 * picker a single time, and its header layout callback wires the cancel, start, end and save
 * views. Each wheel change is written into whichever of startCalendar or endCalendar is active and
 * is echoed in the header text. The Calendar fields are shared and mutated in place, so
 * setMinAndMaxDate, setStartDate and setEndDate only affect the wheels if called before the first
 * show().
 */
package com.elmeren.jqz.widgets.dialog

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.dialog.displayToBottom
import com.fenvinix.base.Single
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.tools.LunarUtils
import com.fenvinix.base.tools.MyLogger
import java.util.Calendar
import java.util.Date

class DatePickerDialog {
    private var mPicker: TimePickerView? = null
    private var minCalendar = Calendar.getInstance()   //最小日期
    private var maxCalendar = Calendar.getInstance()    //最大日期
    /**
     * startCalendar is the same object as minCalendar, and endCalendar is the same as maxCalendar,
     * until setMinAndMaxDate replaces the min and max fields. Writes through one name are
     * therefore seen through the other.
     */
    private var startCalendar = minCalendar
    private var endCalendar = maxCalendar
    private var tvStart: TextView? = null
    private var tvEnd: TextView? = null
    private var tvLunar: TextView? = null
    private var startYear = 0
    private var startMonth = 0
    private var startDay = 0
    private var endYear = 0
    private var endMonth = 0
    private var endDay = 0
    private var year = 0
    private var month = 0
    private var day = 0
    /**
     * Chooses which calendar wheel changes are stored in: false means start, true means end. It
     * begins on start, matching the initial setDate(startCalendar).
     */
    private var isSelectingEnd = false
    var isShowLunar = false
    var isSetBySearchDay = true
    var isShowYear = true
    private var handleDatePicked:((Date, Date) -> Unit)? = null

    fun show(context: Context) {
        // The calendars are mutated in place, so the range is shifted only on the first show(),
        // before the picker is built.
        if (isSetBySearchDay && mPicker == null) {
            // A negative searchDay moves the lower bound back three months. Otherwise the upper
            // bound moves back by searchDay days, so with searchDay = 7 the latest pickable day is
            // a week before maxCalendar's date.
            if (Single.get().searchDay < 0) {
                minCalendar.add(Calendar.MONTH, -3)
            } else {
                maxCalendar.add(Calendar.DAY_OF_MONTH, -Single.get().searchDay)
            }
        }
        initPicker(context)
        mPicker?.show()
    }

    private fun initPicker(context: Context) {
        MyLogger.e("year: ${minCalendar.get(Calendar.YEAR)}")
        MyLogger.e("month: ${minCalendar.get(Calendar.MONTH)}")
        // The type flags, range and initial date are read only here, so later changes to
        // isShowYear or the calendars do not rebuild the wheels. The select callback only logs,
        // and the result is delivered by the header save button instead.
        if (mPicker == null) {
            mPicker = TimePickerBuilder(
                context
            ) { _, _, _ -> Log.i("DatePickerDialog", "onTimeSelect") }
                .setTimeSelectChangeListener { date -> updateHeaderText(date) }
                .setType(booleanArrayOf(isShowYear, true, true, false, false, false))
                .setRangDate(minCalendar, maxCalendar)
                .setLayoutRes(
                    R.layout.dialog_date_picker_header
                ) { v ->
                    initHeaderViews(v)
                    initHeaderText()
                }
                .setLabel("年", "月", "日", "", "", "")
                .setDate(startCalendar)
                .isDialog(true)
                .addOnCancelClickListener {
                    mPicker?.dismiss()
                }
                .build()
        }
        mPicker?.let {
            it.displayToBottom(it.dialog)
        }
    }

    /**
     * Runs inside the picker's custom-layout callback, so the views exist only after build(). The
     * save button hands over startCalendar and endCalendar as they stand, including days the user
     * never touched.
     */
    private fun initHeaderViews(v: View) {
        val tvTopCancelBtn = v.findViewById<View>(R.id.jqz_tv_pickerview_custom_time_cancel)
        tvTopCancelBtn.onClick { mPicker!!.dismiss() }
        tvStart = v.findViewById(R.id.jqz_tv_selector_date_start)
        tvEnd = v.findViewById(R.id.jqz_tv_selector_date_end)
        if (isShowLunar) {
            tvLunar = v.findViewById(R.id.tv_lunar)
            tvLunar?.visibility = View.VISIBLE
        }
        tvStart?.onClick { initStart() }
        tvEnd?.onClick { initEnd() }
        val tvTopSaveBtn = v.findViewById<View>(R.id.jqz_tv_pickerview_custom_time_finish)
        tvTopSaveBtn.onClick {
            handleDatePicked?.invoke(startCalendar.time, endCalendar.time) //调用方法把【预加载好的开始时间和结束时间】传递给外面
            mPicker?.dismiss()
        }
    }

    private fun initStart() {
        isSelectingEnd = false
        tvStart?.setTextColor(Color.parseColor("#2c8bfd"))
        tvEnd?.setTextColor(Color.parseColor("#333333"))
        // Moves the wheels to the stored start date. This triggers the change listener, which
        // refreshes the start text and the lunar line.
        mPicker?.setDate(startCalendar) //切换回开始时间的预加载数据
    }

    private fun initEnd() {
        isSelectingEnd = true
        tvEnd?.setTextColor(Color.parseColor("#2c8bfd"))
        tvStart?.setTextColor(Color.parseColor("#333333"))
        mPicker?.setDate(endCalendar) //切换结束时间的预加载数据
    }

    /**
     * Calendar.MONTH is zero-based, so January (0) is shown as 1. At open, the lunar line follows
     * the end date, not the start.
     */
    private fun initHeaderText() {
        startYear = startCalendar[Calendar.YEAR]
        startMonth = startCalendar[Calendar.MONTH] + 1
        startDay = startCalendar[Calendar.DAY_OF_MONTH]
        endYear = endCalendar[Calendar.YEAR]
        endMonth = endCalendar[Calendar.MONTH] + 1
        endDay = endCalendar[Calendar.DAY_OF_MONTH]
        year = endYear
        month = endMonth
        day = endDay
        updateTvStart(startYear, startMonth, startDay) //更新开始时间
        updateTvEnd(endYear, endMonth, endDay) //更新结束时间
        updateTvLunar(year,month,day)
    }

    private fun updateTvEnd(year: Int, month: Int, day: Int) {
        val timeStr = if (isShowYear){
            "结束日期\n" + (year.toString() + "年" + month + "月" + day + "日")
        }else{
            "结束日期\n" + (month.toString() + "月" + day + "日")
        }
        tvEnd?.text = timeStr
    }

    private fun updateTvStart(year: Int, month: Int, day: Int) {
        val timeStr = if (isShowYear){
            "开始日期\n" + (year.toString() + "年" + month + "月" + day + "日")
        }else{
            "开始日期\n" + (month.toString() + "月" + day + "日")
        }

        tvStart?.text = timeStr
    }

    /**
     * Called for every wheel movement, and the target depends on isSelectingEnd at that moment.
     */
    private fun updateHeaderText(date: Date) {
        //根据选中的时间更新天数
        val currentCalendar = Calendar.getInstance()
        currentCalendar.time = date
        val newYear = currentCalendar[Calendar.YEAR]
        val newMonth = currentCalendar[Calendar.MONTH] + 1
        val newDay = currentCalendar[Calendar.DAY_OF_MONTH]
        if (isSelectingEnd) {
            updateTvEnd(newYear, newMonth, newDay)
            //更新endCalendar的预加载数据
            endCalendar[newYear, newMonth - 1] = newDay
        } else {
            updateTvStart(newYear, newMonth, newDay)
            //更新startCalendar的预加载数据
            startCalendar[newYear, newMonth - 1] = newDay
        }
        updateTvLunar(newYear, newMonth, newDay)

    }

    /**
     * Replaces the range objects, which ends their sharing with startCalendar and endCalendar. It
     * must run before the first show(), because the picker reads the range only when it is built
     * and show() may shift these caller-owned calendars.
     */
    fun setMinAndMaxDate(minDate: Calendar, maxDate: Calendar) {
        minCalendar = minDate
        maxCalendar = maxDate
    }

    fun setStartDate(date: Date) {
        // Writes into the shared calendar, which is also minCalendar unless setMinAndMaxDate ran
        // first.
        startCalendar.time = date
    }

    fun setEndDate(date: Date) {
        endCalendar.time = date
    }

    /**
     * Receives a one-based month, as the header passes it, and does nothing unless isShowLunar was
     * set before the first show().
     */
    private fun updateTvLunar(year: Int,month: Int,day: Int){
        if (isShowLunar){
            val chineseMonth = LunarUtils.getLunarMonth(year, month, day)
            val chineseDay = LunarUtils.getLunarDay(year, month, day)
            val lunarString = "${year}年 $chineseMonth $chineseDay"
            tvLunar?.text = lunarString
        }

    }
    //顶部日期选择器 初始化自定义布局的弹窗高宽
    private fun initWindowParams() {
        val dialog = mPicker!!.dialog
        if (dialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            val dialogContainerLayout = mPicker!!.dialogContainerLayout
            dialogContainerLayout.layoutParams = params
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.2f) //设置灰度
            }
        }
    }
    /**
     * Stores the callback that receives the start and end times when save is pressed. A later call
     * replaces the earlier one.
     */
    fun handleDatePicked(handleDatePicked:(Date, Date) -> Unit){
      this.handleDatePicked = handleDatePicked
    }
}
