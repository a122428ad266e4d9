/*
 * Binds each quick message to a row with an owner flag, its text, an optional drag icon and a
 * swipe menu holding edit and delete. Clicks call straight into the owning QuickMessageActivity.
 * The showDrag flag set by the activity affects only rows bound after it changes, which is why the
 * activity calls notifyDataSetChanged.
 */
package com.elmeren.jqz.ui.memberManagement.quickMessage

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.store.memberManagement.quickMessage.QuickMessageListBean
import com.mcxtzhang.swipemenulib.SwipeMenuLayout

class QuickMessageAdapter(data: List<QuickMessageListBean.Bean>?, private val activity: QuickMessageActivity): BaseItemDraggableAdapter<QuickMessageListBean.Bean, BaseViewHolder>(R.layout.item_list_quick_message, data) {
    var showDrag = false

    override fun convert(helper: BaseViewHolder, item: QuickMessageListBean.Bean) {
        initFlag(helper, item)
        helper.setText(R.id.tv_content, item.content)
        helper.setVisible(R.id.iv_drag, showDrag)
        addClickListeners(helper, item)

        // 只有 messageType 为 0 的信息才支持左滑显示编辑、删除按钮
        val canSlide = item.messageType != null && item.messageType == 0
        helper.getView<View>(R.id.swipe).let {
            (it as SwipeMenuLayout).setSwipeEnable(canSlide)
        }
    }

    private fun addClickListeners(helper: BaseViewHolder, message: QuickMessageListBean.Bean) {
        helper.getView<View>(R.id.root).onClick {
            activity.setResult(message)
        }
        helper.getView<View>(R.id.tv_content).onClick {
            activity.setResult(message)
        }
        helper.itemView.onClick {
            activity.setResult(message)
        }
        helper.getView<View>(R.id.btn_edit).onClick {
            activity.presenter.onEditMessage(message)
        }
        helper.getView<View>(R.id.btn_delete).onClick {
            activity.showDeleteDialog(message)
        }

        // These ids also feed the library's child-click callback, which QuickMessageActivity hooks
        // in initRvMessage.
        helper.addOnClickListener(R.id.root)
        helper.addOnClickListener(R.id.btn_edit)
        helper.addOnClickListener(R.id.btn_delete)
    }

    private fun initFlag(helper: BaseViewHolder, item: QuickMessageListBean.Bean) {
        // Type 0 gets the unselected flag with one label. Every other type, null included, gets
        // the selected flag with the other label.
        if (item.messageType != null && item.messageType == 0) {
            helper.getView<TextView>(R.id.iv_flag).isSelected = false
            helper.getView<TextView>(R.id.iv_flag).text = "我"
        } else {
            helper.getView<TextView>(R.id.iv_flag).isSelected = true
            helper.getView<TextView>(R.id.iv_flag).text = "管"
        }
    }
}
