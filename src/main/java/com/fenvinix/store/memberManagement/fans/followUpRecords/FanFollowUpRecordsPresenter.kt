/*
 * Drives the fan follow-up records list: it reads the fan and the show-all flag from the launching
 * intent, then loads pages through the model and pushes them to the view. requestListBean first
 * checks the follow-up-record permission and that the fan has an id and a name, then picks either
 * the fan-period query or the dated query. requestList passes that result to handleRequestResult,
 * which replaces the list on page 1 and appends on later pages. Picking a time or updating a
 * record resets mPageNum to 1 and reloads.
 */
package com.fenvinix.store.memberManagement.fans.followUpRecords

import android.content.Intent
import com.fenvinix.base.entity.BasePageDataBean
import com.fenvinix.store.memberManagement.MemberManagementPermissionsDataBean
import com.fenvinix.store.memberManagement.fans.baseFanList.FanListPageBean
import com.fenvinix.store.memberManagement.fans.baseFanList.disabled
import com.fenvinix.store.memberManagement.fans.followUpRecords.FanFollowUpRecordsContract.Model
import com.fenvinix.store.memberManagement.fans.followUpRecords.FanFollowUpRecordsContract.Presenter
import com.fenvinix.store.memberManagement.fans.followUpRecords.FanFollowUpRecordsContract.View
import java.util.Calendar
import java.util.Date

class FanFollowUpRecordsPresenter(view: View, model: Model) : Presenter(view, model) {

    private var fan: FanListPageBean.Bean? = null
    private var showOldRecords = false

    /**
     * Both fields are set before super.onStart(), so any base start work that reaches requestList
     * or initSiftTimeAndTimePicker already sees them.
     */
    override fun onStart() {
        fan = intent?.getParcelableExtra<FanListPageBean.Bean>("fan")
        showOldRecords = intent?.getBooleanExtra(INTENT_KEY_SHOW_ALL_RECORD, false) ?: false
        super.onStart()
    }

    override fun onRecordUpdated() {
        mPageNum = 1
        requestList()
    }

    /**
     * An unlimited pick clears mQueryTime and restores the default label; a null date without
     * unlimited keeps the previous time but still reloads from page 1.
     */
    override fun onTimePicked(date: Date?, unlimited: Boolean) {
        if (unlimited) {
            mQueryTime = ""
            view!!.updateTvDate("跟进日期")
        } else if (date != null){
            mQueryTime = formatter.format(date)
            updateTvDate(date)
        }
        mPageNum = 1
        requestList()
    }

    override suspend fun requestListBean(): BasePageDataBean<FanFollowUpRecordListBean.Bean>? {
        val memberPermissionBean = model.memberManagementPermissions
        if (disabled(memberPermissionBean?.checkFollowUpRecord)) {
            view!!.showNoPermissions()
            return null
        }
        // Without a fan id, no request is made.
        val fanId = fan?.id ?: return null
        // a fan without a name gets no request
        fan?.name ?: return null
        // In show-all mode an empty mQueryTime is sent as it is; the dated query first fills an
        // empty time with the model's current date, for example after an unlimited pick.
        return if (showOldRecords) {
            model.requestFollowUpRecordsInFanPeriod(fanId, mQueryTime, mPageNum, mPageSize)
        }else {
            if (mQueryTime.isEmpty()) initQueryTime()
            model.requestFanFollowUpRecordList(fanId, mQueryTime, mPageNum, mPageSize)
        }
    }

    override fun requestList() {
        handleRequestResult { bean ->
            val fanName = this.fan?.name ?: return@handleRequestResult
            if (mPageNum == 1) {
                view!!.updateAdapterProperties(fanName, showOldRecords)
                view!!.updateList(bean?.list)
            }
            else view!!.addDataToList(bean?.list)
            // A missing total leaves the count display unchanged.
            val total = bean?.total?.toInt() ?: return@handleRequestResult
            view!!.updateCount(total)
        }
    }

    /**
     * Formats model.currentDate with the shared formatter.
     */
    private fun initQueryTime() {
        val calendar = Calendar.getInstance().apply {
            time = model.currentDate
        }
        mQueryTime = formatter.format(calendar.time)
    }

    override fun initSiftTimeAndTimePicker() {
        // Show-all mode sets the default label and calls initTimePicker(true) instead of the base
        // set-up.
        if (showOldRecords) {
            view!!.updateTvDate("跟进日期")
            initTimePicker(true)
        }else super.initSiftTimeAndTimePicker()
    }

}
