/*
 * Binds each member tag bean to a list row that shows its label name and a check box mirroring the
 * bean's selected flag.
 */
package com.elmeren.jqz.ui.memberManagement.advancedSearch

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.store.memberManagement.memberList.bean.MemberTagListDataBean

class MemberTagAdapter : BaseQuickAdapter<MemberTagListDataBean.Bean, BaseViewHolder>(R.layout.item_list_member_tag) {

    override fun convert(helper: BaseViewHolder, item: MemberTagListDataBean.Bean) {
        helper.setText(R.id.tv_tag, item.labelName)
        val ivCheckBox = helper.getView<View>(R.id.iv_tag_check_box)
        // The flag is written on every bind, true or false, so a recycled row never keeps the
        // previous item's check mark.
        ivCheckBox.isSelected = item.selected
    }
}
