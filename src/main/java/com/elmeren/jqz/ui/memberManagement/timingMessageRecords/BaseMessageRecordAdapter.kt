/*
 * Binds message-record items to one shared row layout. convert fills the title, creation time,
 * recipient count, send time, status and content in a fixed order. Each helper first resets the
 * visibility or text it owns, because row holders are reused. todayCalendar is assigned from
 * outside and drives both the same-day time format and correctStats; until it is set, both fall
 * back to the not-today and null paths. Subclasses decide how unsent rows and the send time are
 * shown.
 */
package com.elmeren.jqz.ui.memberManagement.timingMessageRecords

import android.graphics.Paint
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.base.Single
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.memberManagement.baseSendMessage.sendTimeExceed
import com.fenvinix.store.memberManagement.batchSendMessageRecords.BatchSendMessageRecordListDataBean
import com.fenvinix.store.memberManagement.sendWechatMessage.WechatMessageDataBean
import com.tencent.bugly.crashreport.CrashReport

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Alias for one record row, used by the adapters and the activity.
 */
typealias Item=BatchSendMessageRecordListDataBean.Item

abstract class BaseMessageRecordAdapter : BaseQuickAdapter<Item, BaseViewHolder>(R.layout.item_list_batch_send_message_record) {
    /**
     * Reference for "today". While it is null, isYearMonthDaySame returns false and correctStats
     * returns null.
     */
    var todayCalendar: Calendar? = null
    /**
     * Parses sendTime strings in this pattern. Both formatters are single instances that every
     * bind reuses.
     */
    val originFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.CHINESE)
    val formatter = SimpleDateFormat("MM/dd HH:mm", Locale.CHINESE)


    override fun convert(helper: BaseViewHolder, item: Item) {
        initTitle(helper, item)
        initTvCreateTime(helper, item.createTime)
        initSendCount(helper, item.count)
        initTvSendTime(item.sendTime, helper)
        initTvStatus(helper, item)
        initContent(helper, item)
    }

    private fun initSendCount(helper: BaseViewHolder, count: Int?) {
        // A null count shows as "0人".
        helper.setText(R.id.tv_send_people_count, "${count ?: 0}人")
    }


    /**
     * Hides all three content views before choosing one, so a reused row never keeps the previous
     * item's layout. Type "微信消息" renders the WeChat card; any other type, null included, renders
     * plain text.
     */
    open fun initContent(helper: BaseViewHolder, item: Item) {
        helper.setGone(R.id.llImageMessage, false)
        helper.setGone(R.id.rl_wechat_message, false)
        helper.setGone(R.id.tv_content, false)
        when (item.type) {
            "微信消息" -> initWechatMessage(helper, item)
            else -> initSms(helper, item)

        }
    }

    private fun initTitle(helper: BaseViewHolder, item: Item) {
        // Type and remark are joined with '-' only when remark is non-empty. Remark "A" gives
        // "<type>-A", a null or empty remark gives the type alone, and a null type with remark "A"
        // gives "-A".
        val title =
            if ((item.remark?.length ?: 0) > 0) (item.type ?: "") + '-' + item.remark else item.type ?: ""
        helper.setText(R.id.tv_title, title)
    }

    fun initSms(helper: BaseViewHolder, item: Item) {
        helper.setGone(R.id.tv_content, true)
        helper.setText(R.id.tv_content, item.content)
    }

    fun initWechatMessage(helper: BaseViewHolder, item: Item) {
        helper.setGone(R.id.rl_wechat_message, true)
        // content holds JSON for WechatMessageDataBean. If parsing fails, the exception is
        // reported to Bugly and logged, and data becomes null.
        val data: WechatMessageDataBean? = item.content?.let {
            try {
                Single.fromJson(it, WechatMessageDataBean::class.java)
            } catch (e: Exception) {
                CrashReport.postCatchedException(e)
                MyLogger.e("fromJson---Json解析异常：$it")
                null
            }
        }
        // The card's text fields are set only when parsing succeeded. With null content or a
        // failed parse, the card stays visible and its views are left unchanged.
        data?.let {
            helper.setGone(R.id.tv_content, false)
            helper.setGone(R.id.rl_wechat_message, true)
            helper.setText(R.id.tv_header_content, it.headerContent)
            helper.setText(R.id.tv_employee_name, it.serviceName)
            helper.getView<TextView>(R.id.tv_service_progress)?.text = it.serviceProgress
            helper.getView<TextView>(R.id.tv_footer_content)?.text = it.remark
        }
    }

    private fun initTvStatus(helper: BaseViewHolder, item: Item) {
        // Registers the status view for the adapter's child-click callback.
        helper.addOnClickListener(R.id.tv_status)
        val tvStatus = helper.getView<TextView>(R.id.tv_status)
        MyLogger.e("status: ${item.status}")
        // Only "Y", "C" and "N" are handled; any other status leaves the view as a previous bind
        // left it. The final states clear the underline flag, because the unsent branch in a
        // subclass may add one.
        when (item.status) {
            "Y" -> {
                tvStatus.isActivated = false
                tvStatus.paintFlags = tvStatus.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                tvStatus.text = "已发送"
            }
            "C" -> {
                tvStatus.isActivated = false
                tvStatus.text = "已取消"
                tvStatus.paintFlags = tvStatus.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            }
            "N" -> {
                initTvStatusWhenUnsent(tvStatus, item)
            }
        }
    }

    /**
     * Returns null while todayCalendar is unset. Otherwise it returns "Y" when sendTimeExceed is
     * true for todayCalendar's epoch millis, and the item's own status when it is false.
     */
    fun correctStats(item: Item): String? {
        todayCalendar?.let { todayCalendar ->
            return if (item.sendTime.sendTimeExceed(currentTime = todayCalendar.time.time)) {
                "Y"
            } else {
                item.status
            }
        }
        return null
    }

    /**
     * Called only for status "N".
     */
    abstract fun initTvStatusWhenUnsent(tvStatus: TextView, item: Item)

    /**
     * createTime is in epoch millis, and a null value leaves tv_time untouched. A record created
     * today at 09:05 shows "09:05"; one from another day shows "MM月dd日 09:05".
     */
    private fun initTvCreateTime(helper: BaseViewHolder, createTime: Long?) {
        createTime?.let {
            val calendar = Calendar.getInstance()
            val createTimeDate = Date(it)
            calendar.time = createTimeDate
            helper.setText(
                R.id.tv_time,
                SimpleDateFormat(
                    if (isYearMonthDaySame(calendar)) "HH:mm" else "MM月dd日 HH:mm",
                    Locale.CHINESE
                ).format(createTimeDate)
            )
        }
    }


    /**
     * By default the send time is hidden; subclasses override this to show it.
     */
    open fun initTvSendTime(sendTime: String?, helper: BaseViewHolder) {
        helper.setGone(R.id.tv_send_time, false)
    }

    /**
     * Compares calendar fields rather than elapsed time, so any moment on the same date matches.
     * Returns false when todayCalendar is null.
     */
    private fun isYearMonthDaySame(calendar: Calendar): Boolean {
        todayCalendar?.let {
            val year = it.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
            val month = it.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
            val day = it.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)
            return year && month && day
        }
        return false
    }


}
