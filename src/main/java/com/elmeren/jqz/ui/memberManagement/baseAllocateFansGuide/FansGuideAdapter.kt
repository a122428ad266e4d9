/*
 * Binds each guide bean to a row with avatar, name, fan count and a check mark, with at most one
 * row checked through a single index.
 */
package com.elmeren.jqz.ui.memberManagement.baseAllocateFansGuide

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.memberList.loadAvatar
import com.fenvinix.store.memberManagement.baseAllocateFansGuide.FansGuideListBean

class FansGuideAdapter : BaseQuickAdapter<FansGuideListBean.Bean, BaseViewHolder>(R.layout.item_list_guide) {

    /**
     * Holds the checked row position, or -1 for none; the activity sets it and calls
     * notifyDataSetChanged to redraw.
     */
    var selected: Int = -1

    override fun convert(helper: BaseViewHolder, item: FansGuideListBean.Bean) {
        // Uses adapterPosition, so the mark follows the row index and ignores the bean's own
        // selected flag.
        helper.getView<View>(R.id.iv_check_box).isSelected = selected != -1 && selected == helper.adapterPosition

        helper.getView<ImageView>(R.id.iv_avatar).loadAvatar(item.avatar)
        helper.setText(R.id.tv_name, item.guideName)
        item.fansCount?.let {
            helper.setText(R.id.tv_member_count, "粉丝数量：${it}名")
        }
    }
}
