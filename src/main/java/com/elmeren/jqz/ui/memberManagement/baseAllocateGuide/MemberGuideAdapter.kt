/*
 * Binds each guide row: the check box's selected state follows item.selected, then avatar, name
 * and member count are filled in.
 */
package com.elmeren.jqz.ui.memberManagement.baseAllocateGuide

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.memberList.loadAvatar
import com.fenvinix.store.memberManagement.memberList.bean.GuideListDataBean

class MemberGuideAdapter : BaseQuickAdapter<GuideListDataBean.Bean, BaseViewHolder>(R.layout.item_list_guide) {
    override fun convert(helper: BaseViewHolder, item: GuideListDataBean.Bean) {
        helper.getView<View>(R.id.iv_check_box).isSelected = item.selected

        loadAvatar(helper.getView(R.id.iv_avatar), item.avatar)

        helper.setText(R.id.tv_name, item.name)

        // With a null memberCount, setText is skipped and the view keeps whatever text it already
        // had.
        item.memberCount?.let { helper.setText(R.id.tv_member_count, "会员数量：${it}名") }

    }
}
