/*
 * Base screen for a paged list of follow-up records with a date filter, a total count and
 * full-size image viewing. Subclasses supply the presenter, which also serves as the page
 * presenter. They also supply registerEvent, which initView calls after the date button is wired.
 * The presenter drives the view by calling initTimePicker, updateCount and updateTvDate, and a
 * picked date comes back to it through onTimePicked.
 */
package com.elmeren.jqz.ui.memberManagement.memberFollowUpRecords

import com.bigkoo.pickerview.view.TimePickerView
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.fans.followUpRecords.BaseFollowUpRecordsFragment
import com.fenvinix.base.activitiy.BasePageActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.pager.BasePagePresenter
import com.fenvinix.store.memberManagement.baseFollowUp.BaseFollowUpRecordsContract
import com.fenvinix.store.memberManagement.baseFollowUp.BaseFollowUpRecordsPresenter
import com.fenvinix.store.memberManagement.followUpMine.FollowUpRecordListDataBean
import kotlinx.android.synthetic.main.activity_follow_up_single.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

abstract class BaseFollowUpRecordsActivity : BasePageActivity(), BaseFollowUpRecordsContract.View<FollowUpRecordListDataBean.Item> {
    private var mFollowUpImageHelper: BigImageHelper? = null
    private var mTimePicker: TimePickerView? = null

    override fun getPagePresenter(): BasePagePresenter<*, *, *> = recordsPresenter

    abstract val recordsPresenter: BaseFollowUpRecordsPresenter<*, *, *>

    override fun initView() {
        initClickListener()
        registerEvent()
    }

    abstract fun registerEvent()


    fun showImageDialog(photoList: Array<String?>?, position: Int) {
        // One helper is kept so its image dialog is reused across taps.
        if (mFollowUpImageHelper == null) mFollowUpImageHelper = BigImageHelper()
        mFollowUpImageHelper?.showImageDialog(supportFragmentManager, photoList, position)
    }

    override fun initTimePicker(startCalendar: Calendar, endCalendar: Calendar, selectedCalendar: Calendar, unlimitedEnabled: Boolean) {
        // A picked date goes to the presenter with the clear flag; the label changes here only for
        // a non-null date.
        mTimePicker = BaseFollowUpRecordsFragment.getTimePicker(this, startCalendar, endCalendar, selectedCalendar, "请选择查询跟进记录的日期") { date, clear ->
            recordsPresenter.onTimePicked(date, clear)
            date?.let {
                tv_date.text = SimpleDateFormat("yyyy/MM/dd", Locale.CHINESE).format(it)
            }
        }
    }

    private fun initClickListener() {
        // Taps before the presenter calls initTimePicker do nothing.
        btn_date.onClick { mTimePicker?.show() }
    }

    override fun updateCount(count: Int) {
        tv_count.text = "跟进次数总计：${count}次"
    }

    override fun getLayoutId() = R.layout.activity_follow_up_single

    override fun updateTvDate(date: String) {
        tv_date.text = date
    }
}
