/*
 * Timing-message variant of the record adapter: unsent rows are re-evaluated with correctStats,
 * and the scheduled send time is shown.
 */
package com.elmeren.jqz.ui.memberManagement.timingMessageRecords

import android.graphics.Paint
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.engine.view.runCatch
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.memberDetails.addUnderline

class TimingMessageRecordAdapter : BaseMessageRecordAdapter() {

    override fun initTvStatusWhenUnsent(tvStatus: TextView, item: Item) {
        // "Y" means sendTimeExceed held, so the row shows as sent; "N" turns the status into an
        // activated, underlined edit link. A null result leaves the view unchanged, which happens
        // before todayCalendar is set.
        when (correctStats(item)) {
            "Y" -> {
                tvStatus.isActivated = false
                tvStatus.paintFlags = tvStatus.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                tvStatus.text = "已发送"
            }
            "N" -> {
                tvStatus.isActivated = true
                tvStatus.addUnderline("编辑")
            }
        }
    }


    override fun initTvSendTime(sendTime: String?, helper: BaseViewHolder) {
        runCatch {
            sendTime?.let {
                // A value ending in "-03-05 14:30:00.0" shows as "定时时间：03/05 14:30". A null value
                // or one that does not parse leaves tv_send_time's visibility unchanged.
                originFormatter.parse(sendTime)?.let {
                    val sendTime = formatter.format(it)
                    helper.setGone(R.id.tv_send_time, true)
                    helper.setText(R.id.tv_send_time, "定时时间：$sendTime")
                }
            }
        }
    }


}
