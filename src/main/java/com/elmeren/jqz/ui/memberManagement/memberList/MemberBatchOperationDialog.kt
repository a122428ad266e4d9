/*
 * Shows a bottom-sheet grid of batch actions for members, limited by the given permissions and
 * manager flag, and turns a tap into a "memberBatchOperation" event. The first show call builds
 * and opens the sheet, and later calls toggle the same sheet open or closed. A tapped item's title
 * is mapped to an action code. The sheet is then dismissed and the event sent, and for some
 * actions the activity's bottom overlay is shown afterwards.
 */
package com.elmeren.jqz.ui.memberManagement.memberList

import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elmeren.jqz.R
import com.elmeren.jqz.flutter.sendEvent
import com.elmeren.jqz.tools.onItemClicked
import com.elmeren.jqz.ui.memberManagement.MemberManagementActivity
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.memberManagement.MemberManagementPermissionsDataBean
import com.fenvinix.store.memberManagement.fans.baseFanList.disabled

class MemberBatchOperationDialog(private val permissions: MemberManagementPermissionsDataBean.Bean?, private val isManager: Boolean) {
    /**
     * Null until the first show call, when initPopup creates it; the same instance is reused for
     * every later toggle.
     */
    private var popup: BottomSheetDialog? = null
    /**
     * Set when the sheet opens and cleared on taps and by the dismiss listener, so any dismissal,
     * including one through dismiss(), resets it.
     */
    private var isShowing = false

    fun show(activity: MemberManagementActivity) {
        MyLogger.e("activity: $activity")
        // A finishing activity gets no dialog, so nothing is created or toggled.
        if (activity.isFinishing) return
        MyLogger.e("popup: $popup")
        // The first call only builds and opens the sheet and returns without reaching the toggle
        // below.
        if (popup == null) {
            initPopup(activity)
            return
        }
        MyLogger.e("isShowing: $isShowing")
        // The dialog's own showing state, not the field, decides whether this call closes or
        // reopens the sheet.
        if (popup?.isShowing == true) {
            popup?.dismiss()
            isShowing = false
        } else {
            popup?.show()
            isShowing = true
        }
    }

    private fun initPopup(activity: MemberManagementActivity) {
        val layoutView = LayoutInflater.from(activity).inflate(R.layout.popup_batch_operation, null)
        MyLogger.e(layoutView.toString())
        popup = BottomSheetDialog(activity)
        popup?. setContentView(layoutView)
        // Keeps the flag in step however the sheet closes.
        popup?.setOnDismissListener { isShowing = false }
        popup?.show()
        // Fills the grid inside the content view already attached to the open sheet.
        initRvOperation(layoutView, activity)
        isShowing = true
    }

    private fun initRvOperation(contentView: View, activity: MemberManagementActivity) {
        val rv = contentView.findViewById<RecyclerView>(R.id.rvOperation)
        // With null permissions the apply block is skipped, so the grid is empty. Otherwise the
        // image item is always added last, after the permission-gated ones, and guide allocation
        // also needs isManager to be true.
        val list = mutableListOf<OperationBean>().apply {
            permissions?.apply {
                if (!batchSendWechatMessage.disabled())
                    add(OperationBean(R.drawable.ic_template_message, TITLE_BATCH_SEND_WECHAT))
                if (!batchSendSms.disabled()) add(OperationBean(R.drawable.ic_sms_black, TITLE_BATCH_SEND_SMS))
                if (!presentScore.disabled()) add(OperationBean(R.drawable.ic_present_score, TITLE_BATCH_SEND_SCORE))
                if (!presentCoupon.disabled()) add(OperationBean(R.drawable.ic_present_coupon, TITLE_BATCH_SEND_COUPON))
                if (!addTags.disabled()) add(OperationBean(R.drawable.ic_add_tag, TITLE_BATCH_ADD_TAG))
                if (isManager) {
                    if (!allocateGuide.disabled()) {
                        add(OperationBean(R.drawable.ic_allocate_guide, TITLE_BATCH_ALLOCATE_GUIDE))
                    }
                }
                add(OperationBean(R.drawable.ic_image, TITLE_BATCH_SEND_IMAGE))
            }
        }
        val adapter = object : BaseQuickAdapter<OperationBean, BaseViewHolder>(R.layout.item_list_batch_operation, list) {
            override fun convert(helper: BaseViewHolder, item: OperationBean) {
                MyLogger.e("item: $item")
                helper.setImageResource(R.id.iv, item.icon)
                helper.setText(R.id.tv, item.name)
            }
        }
        // The tapped item is matched by its title, so titles must stay distinct and match these
        // branches. isShow stays true only for score, coupon and tag. For example, tapping the
        // coupon item sends BATCH_OPERATION_ACTION_PRESENT_COUPON and then opens the overlay.
        adapter.onItemClicked<OperationBean> {
            var isShow = true
            val map = mutableMapOf<String, String>().apply {
                when (it.name) {
                    TITLE_BATCH_SEND_WECHAT -> {
                        isShow = false
                        put("action", BATCH_OPERATION_ACTION_SEND_WECHAT_MESSAGE)
                    }
                    TITLE_BATCH_SEND_SMS -> {
                        isShow = false
                        put("action", BATCH_OPERATION_ACTION_SEND_SMS_MESSAGE)
                    }
                    TITLE_BATCH_SEND_SCORE -> {
                        put("action", BATCH_OPERATION_ACTION_PRESENT_INTEGRAL)
                    }
                    TITLE_BATCH_SEND_COUPON -> {
                        put("action", BATCH_OPERATION_ACTION_PRESENT_COUPON)
                    }
                    TITLE_BATCH_ADD_TAG -> {
                        put("action", BATCH_OPERATION_ACTION_ADD_TAG)
                    }
                    TITLE_BATCH_ALLOCATE_GUIDE -> {
                        isShow = false
                        put("action", BATCH_OPERATION_ACTION_ALLOCATE_GUIDE)
                    }
                    TITLE_BATCH_SEND_IMAGE -> {
                        isShow = false
                        put("action", BATCH_OPERATION_ACTION_SEND_IMAGE)
                    }
                    else -> isShow = false
                }
            }
            // The sheet closes before the event is sent, so the next show call reopens it instead
            // of closing it.
            isShowing = false
            popup?.dismiss()
            "memberBatchOperation".sendEvent(map)
            if (isShow) activity.showBottomOverlay()
        }
        // Four items per row.
        rv.layoutManager = GridLayoutManager(contentView.context, 4)
        rv.adapter = adapter
    }

    /**
     * The dismiss listener clears isShowing, so this needs no flag update of its own.
     */
    fun dismiss() {
        popup?.dismiss()
    }
}
