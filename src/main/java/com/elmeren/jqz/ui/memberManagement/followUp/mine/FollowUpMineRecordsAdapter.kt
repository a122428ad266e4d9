/*
 * Binds each follow-up record to one row of a list. convert fills the follow-up date, the name,
 * type, progress, clerk name, commit time, summary, an underlined details link and the record's
 * images, in that order. Date fields are turned into display text by SimpleDateFormat instances
 * that this adapter keeps and reuses for every row. When parsing or formatting throws, the error
 * is sent to Bugly and that text view is not set in this call. The name row depends on memberName,
 * which callers may set before binding.
 */
package com.elmeren.jqz.ui.memberManagement.followUp.mine

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.memberDetails.addUnderline
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.memberManagement.followUpMine.FollowUpRecordListDataBean
import com.tencent.bugly.crashreport.CrashReport
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 跟进记录列表适配器
 *
 */
class FollowUpMineRecordsAdapter(onShowImage: (List<String>?, Int) -> Unit) :
    BaseFollowUpRecordsAdapter<FollowUpRecordListDataBean.Item>(
        R.layout.item_list_follow_up_record,
        onShowImage
    ) {

    // 会员名字，为空时显示记录中的客户名
    var memberName: String? = null

    /**
     * Parses the stored follow-up time, which must match year-month-day hour:minute:second
     * followed by a fractional part after a dot.
     */
    private val mOriginFormatter = SimpleDateFormat(
        "yyyy-MM-dd HH:mm:ss.S", Locale.CHINA
    )
    /**
     * Renders only month and day, joined with the Chinese characters 月 and 日.
     */
    private val mResultFormatter = SimpleDateFormat(
        "MM月dd日", Locale.CHINA
    )

    /**
     * Formats commitTime as a full date and time without the fractional part.
     */
    private val mNormalFormatter = SimpleDateFormat(
        "yyyy-MM-dd HH:mm:ss", Locale.CHINA
    )

    override fun convert(helper: BaseViewHolder, item: FollowUpRecordListDataBean.Item) {
        initTvFollowUpTime(helper, item.followUpTime)


        initName(helper, item)
        initType(helper, item)

        helper.setText(R.id.tv_progress, item.progress)
        helper.setText(R.id.tv_clerk_name, item.clerkName)

        initCommitTime(helper, item.commitTime)
        helper.setText(R.id.tv_abstract, item.abstract)
        val tvCheckDetails = helper.getView<TextView>(R.id.tv_check_details)
        addUnderline(tvCheckDetails, "查看详情")
        // Registers the link as a child view, so taps reach the adapter's item-child click
        // listener rather than the row click.
        helper.addOnClickListener(R.id.tv_check_details)

        initRvImage(helper, item.photos)
    }

    //类型
    private fun initType(helper: BaseViewHolder, item: FollowUpRecordListDataBean.Item) {
        helper.setText(R.id.tv_type, item.type)
    }

    //姓名
    private fun initName(helper: BaseViewHolder, item: FollowUpRecordListDataBean.Item) {
        // Only null falls back to customerName; an empty memberName is still shown as the name.
        if (memberName == null) helper.setText(R.id.tv_name, item.customerName)
        else helper.setText(R.id.tv_name, memberName)
    }

    //跟进时间
    private fun initTvFollowUpTime(helper: BaseViewHolder, time: String?) {
        if (time != null) {
            try {
                // If the text does not match the pattern, parse throws, and the date view keeps
                // whatever text it already had.
                val parse = mOriginFormatter.parse(time)
                val format = mResultFormatter.format(parse)
                helper.setText(R.id.tv_follow_up_time, format)
            } catch (e: Exception) {
                // Bugly
                CrashReport.postCatchedException(e)
                e.printStackTrace()
            }
        }
    }

    private fun initCommitTime(helper: BaseViewHolder, commitTime: Long?) {
        if (commitTime != null) {
            try {
                // SimpleDateFormat.format treats a Number argument as milliseconds since the
                // epoch.
                commitTime?.let { helper!!.setText(R.id.tv_commit_time, mNormalFormatter.format(it)) }
            }catch (e: Exception){
                // Bugly
                CrashReport.postCatchedException(e)
                e.printStackTrace()
                MyLogger.e("e: ${e.message}")
            }
        }
    }
}
