/*
 * Shows member tags as plain labels: each row gets its label name, and the row's check box is
 * always hidden, so no tag can be ticked.
 */
package com.elmeren.jqz.ui.memberManagement.memberDetails

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.store.memberManagement.memberList.bean.MemberTagListDataBean

class TagAdapter : BaseQuickAdapter<MemberTagListDataBean.Bean, BaseViewHolder>(R.layout.item_list_member_tag) {
    override fun convert(helper: BaseViewHolder, item: MemberTagListDataBean.Bean) {
        helper.setText(R.id.tv_tag, item.labelName)
        helper.getView<View>(R.id.iv_tag_check_box).run {
            visibility = View.GONE
        }
    }
}
