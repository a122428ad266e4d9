/*
 * Holds the shared screen logic for a member advanced-search page. A left column of four section
 * buttons scrolls a scroll view to the matching condition panels. Three follow-state toggles allow
 * at most one choice, a tag list has checkable items, and birthday and guide pickers are created
 * on first use. User input becomes calls on the presenter from the abstract
 * getBaseAdvancedSearchPresenter, which subclasses supply along with initToolBar. The top-level
 * getTimePicker builds a year-month-day picker dialog, and the constants name the panel indices
 * used by mCurrentPanel.
 */
package com.elmeren.jqz.ui.memberManagement.advancedSearch

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elmeren.jqz.R
import com.elmeren.jqz.widgets.dialog.DatePickerDialog
import com.elmeren.jqz.widgets.dialog.StringListPickerDialog
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.view.FlowLayoutManager
import com.fenvinix.store.memberManagement.baseAdvancedSearch.BaseAdvancedSearchContract
import com.fenvinix.store.memberManagement.baseAdvancedSearch.BaseAdvancedSearchPresenter
import com.fenvinix.store.memberManagement.memberList.bean.MemberTagListDataBean
import kotlinx.android.synthetic.main.activity_member_advanced_search.*
import java.util.Calendar
import java.util.Date
import android.content.Context
import android.widget.RelativeLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.elmeren.jqz.ui.memberManagement.dialog.displayToBottom

/**
 * initView sets up the toolbar first and then the listeners, so subclasses must have their views
 * ready before initView runs.
 */
abstract class BaseAdvancedSearchActivity : BaseDIActivity(), BaseAdvancedSearchContract.View {
    /**
     * 下拉框
     */
    var guideDialog: StringListPickerDialog? = null
    /**
     * 生日弹窗
     */
    private var birthDialog: DatePickerDialog? = null
    /**
     * 当前条件区域
     */
    var mCurrentPanel = 0
    /**
     * Created by the first updateTagList call with non-null data and reused after that.
     */
    private var mTagAdapter: MemberTagAdapter? = null
    /**
     * Each left-button click sets this to true; nothing in this class sets it back to false.
     */
    var hasScrollTarget = false

    /**
     * The base activity gets the same presenter that subclasses expose through
     * getBaseAdvancedSearchPresenter.
     */
    override fun getPresenter(): BaseDIPresenter<*, *> {
        return getBaseAdvancedSearchPresenter()
    }

    override fun initView() {
        initToolBar()
        initOnClickListeners()
    }


    abstract fun initToolBar()

    open fun initOnClickListeners(){

        //初始化左侧选中状态
        initLeftPanel()
        //点击监听
        initLeftClickListeners()
        //微信
        initWechatCondition()
    }


    /**
     * 用户状态
     */
    private fun initWechatCondition() {
        // The new state is the opposite of the icon's current state. The presenter is told first,
        // then the other two icons are cleared. Tapping an already selected row sends false and
        // leaves all three cleared.
        btn_followed.onClick {
            val isSelected = !iv_followed.isSelected
            getBaseAdvancedSearchPresenter().onFollowedClicked(isSelected)
            changeSelection(iv_followed, iv_not_follow, iv_unfollowed, isSelected)
        }
        btn_not_follow.onClick {
            val isSelected = !iv_not_follow.isSelected
            getBaseAdvancedSearchPresenter().onNotFollowedClicked(isSelected)
            changeSelection(iv_not_follow, iv_followed, iv_unfollowed, isSelected)
        }
        btn_unfollowed.onClick {
            val isSelected = !iv_unfollowed.isSelected
            getBaseAdvancedSearchPresenter().onUnfollowedClicked(isSelected)
            changeSelection(iv_unfollowed, iv_followed, iv_not_follow, isSelected)
        }

    }

    /**
     * The other two views end up false whatever their state, so passing selected = false clears
     * all three.
     */
    private fun changeSelection(selecting: View, second: View, third: View, selected: Boolean) {
        selecting.isSelected = selected
        if (second.isSelected) {
            second.isSelected = false
        }
        if (third.isSelected) {
            third.isSelected = false
        }
    }


    /**
     * Forwards both dates from the dialog straight to the presenter.
     */
    override fun showBirthTimePicker() {
        showBirthTimePicker { start, end -> getBaseAdvancedSearchPresenter().onBirthSelected(start, end) }
    }

    /**
     * 选中其它条件
     */
    fun enableTagOtherConditions() {
        // Clears all four buttons first so only this one stays highlighted; 3 matches
        // CONDITION_PANEL_OTHER_CONDITIONS.
        disableLeftButtons()
        activity_member_advanced_search_tv_other_condition.isSelected = true
        mCurrentPanel = 3
    }


    /**
     * 根据滑动位置判断是否需要立刻启动其它条件按钮
     */
    fun needsEnableButtonOtherConditions(): Boolean {
        // Example: the panel is at y 1200, scrollY is 1300 and mCurrentPanel is 2, so this returns
        // true. Once mCurrentPanel is 3 it returns false, so the button is not enabled again.
        var scrollY = sl_main.scrollY
        return (scrollY > ll_other_conditions.y.toInt() && mCurrentPanel != 3)
    }

    /**
     * 更新标签列表
     */
    fun updateTagList(data: List<MemberTagListDataBean.Bean>?, onTagSelected: (bean: MemberTagListDataBean.Bean, select: Boolean) -> Unit) {
        // Null data leaves the current list and adapter as they are.
        data ?: return
        // Adapter, flow layout and click listener are set only once. Later calls only replace the
        // data, so the callback passed on the first call stays in effect.
        if (null == mTagAdapter) {
            mTagAdapter = MemberTagAdapter()
            activity_member_advanced_search_rv_tags.adapter = mTagAdapter
            activity_member_advanced_search_rv_tags.layoutManager = FlowLayoutManager()
            mTagAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, view, position -> this@BaseAdvancedSearchActivity.onTagSelected(view, position, onTagSelected) }
        }
        mTagAdapter?.setNewData(data)
    }

    private fun onTagSelected(view: View, position: Int, onTagSelected: (bean: MemberTagListDataBean.Bean, select: Boolean) -> Unit) {
        // Returns quietly when no adapter exists. The new state comes from the clicked row's check
        // box and is stored on the bean. The list is redrawn before the callback gets the bean and
        // its new state.
        val bean = mTagAdapter?.data?.get(position) ?: return
        val ivChecked = view.findViewById<View>(R.id.iv_tag_check_box)
        val selected = !ivChecked.isSelected
        ivChecked.isSelected = !ivChecked.isSelected
        mTagAdapter?.data?.get(position)?.selected = selected
        mTagAdapter?.notifyDataSetChanged()
        onTagSelected(bean, selected)
    }


    /**
     * 根据滑动位置判断是否需要立刻启动基本信息按钮
     */
    fun needsEnableButtonBasicInfo(): Boolean {
        // True while the scroll position is above the top of the user-tags panel and panel 0 is
        // not already current.
        val scrollY = sl_main.scrollY
        return scrollY < ll_user_tags.y.toInt() && mCurrentPanel != 0
    }

    /**
     * 初始化左侧面板
     */
    private fun initLeftPanel() {
        // Matches the starting value of mCurrentPanel, 0.
        activity_member_advanced_search_tv_basic_info.isSelected = true
    }

    /**
     * 左侧点击
     */
    private fun initLeftClickListeners() {
        // Each button clears all four, starts a smooth scroll to its panel, flags the scroll and
        // highlights itself. mCurrentPanel is not changed here.
        activity_member_advanced_search_tv_basic_info.onClick {
            scrollToPanel(ll_basic_info)
            hasScrollTarget = true
            activity_member_advanced_search_tv_basic_info.isSelected = true
        }
        activity_member_advanced_search_tv_user_tag.onClick {
            scrollToPanel(ll_user_tags)
            hasScrollTarget = true
            activity_member_advanced_search_tv_user_tag.isSelected = true

        }
        activity_member_advanced_search_tv_consumed_condition.onClick {
            scrollToPanel(ll_consumed_conditions)
            hasScrollTarget = true
            activity_member_advanced_search_tv_consumed_condition.isSelected = true
        }
        activity_member_advanced_search_tv_other_condition.onClick {
            scrollToPanel(ll_other_conditions)
            hasScrollTarget = true
            activity_member_advanced_search_tv_other_condition.isSelected = true
        }
    }

    private fun scrollToPanel(panel: View) {
        disableLeftButtons()
        // The target is the panel's y offset within its parent; x stays 0.
        sl_main.smoothScrollTo(0, panel.y.toInt())
    }


    /**
     * 取消选中以下按钮
     * 基本信息
     * 用户标签
     * 消费条件
     * 其它条件
     */
    fun disableLeftButtons() {
        activity_member_advanced_search_tv_basic_info.isSelected = false
        activity_member_advanced_search_tv_user_tag.isSelected = false
        activity_member_advanced_search_tv_consumed_condition.isSelected = false
        activity_member_advanced_search_tv_other_condition.isSelected = false
    }

    /**
     * 显示生日选择弹窗
     */
    fun showBirthTimePicker(birthSelected: (Date, Date) -> Unit) {
        // The dialog is built only once, so later calls reuse it with the first callback. The
        // allowed range runs from January 1 to December 31 of the current year, with the year
        // column hidden.
        if (birthDialog == null) {
            birthDialog = DatePickerDialog()
            val startTime = Calendar.getInstance()
            startTime.set(Calendar.MONTH, 0)
            startTime.set(Calendar.DAY_OF_MONTH, 1)
            MyLogger.e("year: ${startTime.get(Calendar.YEAR)}")
            val endDateTime = Calendar.getInstance()
            endDateTime.set(Calendar.MONTH, Calendar.DECEMBER)
            // The month is already set to December here, so the maximum is 31.
            endDateTime.set(Calendar.DAY_OF_MONTH, endDateTime.getActualMaximum(Calendar.DAY_OF_MONTH))
            val startDate = Calendar.getInstance()
            val endDate = Calendar.getInstance()
            // endDate stays in the current month, moved to its last day, for example 30 in a
            // 30-day month; startDate stays at today.
            endDate.set(Calendar.DAY_OF_MONTH, endDate.getActualMaximum(Calendar.DAY_OF_MONTH))
            birthDialog?.apply {
                isShowYear = false
                setMinAndMaxDate(startTime, endDateTime)
                setStartDate(startDate.time)
                setEndDate(endDate.time)
                isSetBySearchDay = false
                handleDatePicked { start, end -> birthSelected(start, end) }
            }
        }
        // Shown on every call, including when the dialog is reused.
        birthDialog?.show(mvpContext)
    }


    abstract fun getBaseAdvancedSearchPresenter(): BaseAdvancedSearchPresenter<*, *>


    /**
     * 引导人
     */
    fun initGuideListDialog(data: List<String>, onGuideSelected: (guide: String)-> Unit) {
        // Created only once; data and callbacks from later calls are ignored. Nothing here shows
        // the dialog.
        if (guideDialog == null) {
            guideDialog = StringListPickerDialog(
                    this,
                    data,
                    null,
                    onConfirm = onGuideSelected)
        }
    }

}

/**
 * The range ends at the current moment. A non-null birthday triple is written directly into the
 * year, month and day fields; null keeps today as the preset date.
 */
fun Context.getTimePicker(birthday: Triple<Int, Int, Int>?, title: String, onTimeSelected: (Date) -> Unit): TimePickerView {
    // Filled in by the layout callback below; the null-safe call near the end skips the submit
    // listener if it was never set.
    var tvSubmit: View?=null

    //时间选择器
    val startDate = Calendar.getInstance()
    startDate.set(Calendar.YEAR, 1900)
    startDate.set(Calendar.MONTH, 1)
    startDate.set(Calendar.DAY_OF_MONTH, 1)

    val endDate = Calendar.getInstance()

    val selectedDate = Calendar.getInstance()
    if (null != birthday) {
        selectedDate.set(Calendar.YEAR, birthday.first)
        selectedDate.set(Calendar.MONTH, birthday.second)
        selectedDate.set(Calendar.DAY_OF_MONTH, birthday.third)
    }

    val pickerView = TimePickerBuilder(this, OnTimeSelectListener { date, _, _ ->
        onTimeSelected(date)
    })
            .setRangDate(startDate, endDate)
            .setDate(selectedDate)
            .isCenterLabel(true)
            .setLayoutRes(R.layout.refund_pickerview_custom_time, CustomListener { v ->
                tvSubmit = v.findViewById<View>(R.id.tv_pickerview_custom_time_finish) as TextView
                // The custom layout must contain these three ids, because each cast would fail on
                // a missing or differently typed view.
                val tvTitle = v.findViewById<View>(R.id.tv_pickerview_custom_time_tips) as TextView
                tvTitle.text = title
                val viewContent = v.findViewById<View>(R.id.rl_pickerview_custom_time) as RelativeLayout
                // An empty listener makes the content area consume its own taps.
                viewContent.setOnClickListener { }
            })
            .setContentTextSize(16)
            .setOutSideCancelable(true)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("年", "月", "日", "", "", "")
            .isDialog(true)
            .build()!!
    pickerView.setDate(selectedDate)
    // Submit sends the current wheel selection to onTimeSelected through returnData, then closes
    // the picker.
    tvSubmit?.setOnClickListener {
        pickerView.returnData()
        pickerView.dismiss()
    }
    displayToBottom(pickerView, pickerView.dialog)

    return pickerView
}

/**
 * The extension above compiles to a JVM method with the same name and parameter list, so this
 * overload needs a different JVM name.
 */
@JvmName("getTimePickerOf")
fun getTimePicker(context: Context, birthday: Triple<Int, Int, Int>?, title: String, onTimeSelected: (Date) -> Unit): TimePickerView =
    context.getTimePicker(birthday, title, onTimeSelected)

const val REQUEST_CODE_ADVANCED_SEARCH = 666

/**
 * These values match the numbers stored in mCurrentPanel above: 0 for basic info and 3 for other
 * conditions.
 */
const val CONDITION_PANEL_BASIC_INFO = 0
const val CONDITION_PANEL_USER_TAGS = 1
const val CONDITION_PANEL_CONSUMED_CONDITIONS = 2
const val CONDITION_PANEL_OTHER_CONDITIONS = 3
