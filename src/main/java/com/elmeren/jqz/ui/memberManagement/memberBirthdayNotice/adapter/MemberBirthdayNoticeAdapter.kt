/*
 * Binds each member birthday record to one row of the birthday notice list. convert fills in the
 * avatar, name, sex and formatted birthday. Each icon's enabled state then works as an on/off
 * flag: whether the row is selected, whether a phone and an openid exist, and whether saleAccounts
 * is positive. Taps on the check box, chat and info areas are registered as child clicks, so the
 * owning screen handles them through the adapter's item-child click listener.
 */
package com.elmeren.jqz.ui.memberManagement.memberBirthdayNotice.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.base.tools.DateUtils
import com.fenvinix.base.tools.StringUtils
import com.fenvinix.base.tools.show
import com.fenvinix.store.memberManagement.memberBirthdayNotice.bean.MemberBirthdayNoticeBean

class MemberBirthdayNoticeAdapter : BaseQuickAdapter<MemberBirthdayNoticeBean, BaseViewHolder>(R.layout.item_activity_member_birthday_notice) {
    override fun convert(helper: BaseViewHolder, item: MemberBirthdayNoticeBean) {
        helper.getView<ImageView>(R.id.iv_item_activity_member_birthday_notice_avatar).run {
            show(item.chatHeads, R.drawable.ic_avatar_white, this, 12)
        }
        helper.setText(R.id.tv_item_activity_member_birthday_notice_name, item.customerName)
        helper.setText(R.id.tv_item_activity_member_birthday_notice_sex, item.sex)
        helper.setText(R.id.tv_item_activity_member_birthday_notice_birthday, "生日：" + DateUtils.stampToDate(item.brithDate, "yyyy年MM月dd日"))
        helper.getView<ImageView>(R.id.iv_item_activity_member_birthday_notice_check_box).run {
            this.isEnabled = item.isSelect
        }
        helper.getView<ImageView>(R.id.iv_item_activity_member_birthday_notice_flag_phone).run {
            this.isEnabled = !StringUtils.isEmpty(item.phone)
        }
        helper.getView<ImageView>(R.id.iv_item_activity_member_birthday_notice_flag_wechat).run {
            this.isEnabled = !StringUtils.isEmpty(item.openid)
        }
        // The chat text uses the same openid test as the WeChat flag, so chatting looks disabled
        // for members without an openid.
        helper.getView<TextView>(R.id.tv_item_activity_member_birthday_notice_chat).run {
            this.isEnabled = !StringUtils.isEmpty(item.openid)
        }
        helper.getView<ImageView>(R.id.iv_item_activity_member_birthday_notice_flag_consumed).run {
            // A null saleAccounts counts as not consumed, the same as zero.
            this.isEnabled = item.saleAccounts != null && item.saleAccounts!! > 0
        }
        // setGone shows the view when its flag is true, so the divider is visible on every row
        // except the one at position 0.
        val hasLine = helper.adapterPosition != 0
        helper.setGone(R.id.line_item_activity_member_birthday_notice, hasLine)
        helper.addOnClickListener(R.id.rl_item_activity_member_birthday_notice_check_box)
        helper.addOnClickListener(R.id.rl_item_activity_member_birthday_notice_chat)
        helper.addOnClickListener(R.id.rl_item_activity_member_birthday_notice_info)
    }

}
