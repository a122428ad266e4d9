/*
 * Binds one fan follow-up record to a list row. The fan name comes from a field set on the whole
 * adapter, not from the record. The record's follow-up time is shown twice: as a short month-day
 * date and as a full timestamp. The other text fields are copied straight from the bean. Photos go
 * through the inherited initRvImage, and the base class receives onShowImage to handle taps on
 * them.
 */
package com.elmeren.jqz.ui.memberManagement.fans.followUpRecords

import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.followUp.mine.BaseFollowUpRecordsAdapter
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.memberManagement.fans.followUpRecords.FanFollowUpRecordListBean
import com.tencent.bugly.crashreport.CrashReport
import java.text.SimpleDateFormat
import java.util.Date

class FanFollowUpRecordsAdapter(
    private val onShowImage: (List<String>, Int) -> Unit,
) : BaseFollowUpRecordsAdapter<FanFollowUpRecordListBean.Bean>(R.layout.item_list_fan_follow_up_record, onShowImage) {

    /**
     * Gives seconds-level precision for tv_check_time, while mFormatter gives only the month and
     * day for tv_date. Both use the device's default time zone.
     */
    private val mDetailedFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    private val mFormatter = SimpleDateFormat("MM月dd日")

    var showImages = false
    /**
     * Set by the fragment before rows are bound. Every row shows this same name, and a null value
     * sets null text.
     */
    var fanName: String? = null

    /**
     * When followUpTime is null, neither tv_date nor tv_check_time is set for this row.
     */
    override fun convert(helper: BaseViewHolder, item: FanFollowUpRecordListBean.Bean) {
        helper.setText(R.id.tv_name, fanName)

        initTvTime(helper, item.followUpTime)
        helper.setText(R.id.tv_follow_up_type, item.followUpType)
        helper.setText(R.id.tv_status, item.status)
        helper.setText(R.id.tv_abstract, item.`abstract`)
        helper.setText(R.id.tv_follower_name, item.followerName)
        item.followUpTime?.let {
            helper.setText(R.id.tv_check_time, mDetailedFormatter.format(Date(it)))
        }
        initRvImage(helper, item.photos)
    }

    /**
     * A formatting failure is reported to Bugly and logged instead of being thrown, so it cannot
     * abort binding the row.
     */
    private fun initTvTime(helper: BaseViewHolder, time: Long?) {
        try {
            time?.also { timestamp ->
                val date = Date(timestamp)
                helper.setText(R.id.tv_date, mFormatter.format(date))
            }
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
            MyLogger.e("e: $e")
        }
    }
}
