/*
 * Binds each score record to an item_list_score_record row for ScoreRecordsActivity's list. The
 * record's type fills the name, the signed integration amount is shown in a colour that depends on
 * its sign, and the time appears with the date and the clock on two lines.
 */
package com.elmeren.jqz.ui.memberManagement.scoreRecords

import android.annotation.SuppressLint

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.base.tools.formattedPrice
import com.fenvinix.store.memberManagement.scoreRecords.ScoreRecordsDataBean

import java.text.SimpleDateFormat
import java.util.Locale

class ScoreRecordsAdapter :
    BaseQuickAdapter<ScoreRecordsDataBean.Item, BaseViewHolder>(R.layout.item_list_score_record) {
    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    override fun convert(helper: BaseViewHolder, item: ScoreRecordsDataBean.Item) {
        helper.setText(R.id.tv_name, item.type)
        item.integration?.let { integration ->
            val res = helper.itemView.context.resources
            // Any "-" in the value marks it as a deduction, shown in red with its own sign.
            // Otherwise a "+" is prepended and the primary colour is used, so "20" becomes "+"
            // followed by the formatted "20".
            if (integration.contains("-")) {
                helper.setText(R.id.tv_amount, integration.formattedPrice())
                helper.setTextColor(R.id.tv_amount, res.getColor(R.color.red_ec4a4a))
            } else {
                helper.setText(R.id.tv_amount, "+" + integration.formattedPrice())
                helper.setTextColor(R.id.tv_amount, res.getColor(R.color.colorPrimary))
            }
        }

        // The pattern puts the date on the first line and the time of day on the second.
        item.time?.let { time ->
            helper.setText(R.id.tv_time, SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss", Locale.CHINESE).format(time))
        }

    }
}
