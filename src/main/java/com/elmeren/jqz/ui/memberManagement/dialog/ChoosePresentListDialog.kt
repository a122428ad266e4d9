/*
 * Builds a full-screen AlertDialog from a layout with cancel, present-coupon and present-points
 * options, and reports the choice through a listener. The coupon and points options are shown only
 * when the matching permission field is exactly "1". Each show() creates a new dialog, and
 * dismiss() closes only the most recent one.
 */
package com.elmeren.jqz.ui.memberManagement.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.WindowManager

import com.elmeren.jqz.R
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.store.memberManagement.MemberManagementPermissionsDataBean

/**
 * When permissions is null, both the coupon and the points options are hidden.
 */
class ChoosePresentListDialog(var mContext: Context?, var permissions: MemberManagementPermissionsDataBean.Bean?) {
    private var mDialog: AlertDialog? = null
    /**
     * The listener is read at click time, so it can be set before or after show().
     */
    var listener: OnChoosePresentListDialogClickListener? = null

    private fun customDialog() {
        mDialog = AlertDialog.Builder(mContext).setView(R.layout.dialog_choose_present_list).create()
        // The window size is set after show() so that it covers the whole screen.
        mDialog?.show()
        mDialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        mDialog?.window?.apply {
            // An empty drawable replaces the default dialog background, so only the layout is
            // drawn.
            setBackgroundDrawable(BitmapDrawable())
            setWindowAnimations(R.style.PopWindow_Style)
        }?.apply {
            findViewById<View>(R.id.tv_dialog_choose_present_list_cancel)?.onClick {
                listener?.onCancel()
                mDialog?.dismiss()
            }
            findViewById<View>(R.id.tv_dialog_choose_present_list_coupon)?.apply {
                if (permissions?.let { canPresentCoupon(it) } == true) {
                    onClick {
                        listener?.onPresentCoupon()
                        mDialog?.dismiss()
                    }
                } else {
                    // Without permission the option is removed from the layout rather than
                    // disabled.
                    visibility = View.GONE
                }
            }
            findViewById<View>(R.id.ll_present_points)?.apply {
                // The container's visibility and the text's click handler are set separately, so
                // both must use the same permission check.
                visibility = if (permissions?.let { canPresentScore(it) } == true) View.VISIBLE else View.GONE
            }
            findViewById<View>(R.id.tv_present_points)?.apply {
                permissions?.apply {
                    if (canPresentScore(this)) {
                        onClick {
                            listener?.onPresentPoints()
                            mDialog?.dismiss()
                        }
                    }
                }
            }
            findViewById<View>(R.id.bg)?.onClick {
                // A tap on the backdrop dismisses the dialog without notifying the listener,
                // unlike cancel.
                mDialog?.dismiss()
            }
        }
    }

    fun dismiss() {
        mDialog?.dismiss()
    }

    fun show() {
        customDialog()
    }

    private fun canPresentCoupon(permissions: MemberManagementPermissionsDataBean.Bean): Boolean {
        // Only the exact string "1" grants access; for example, "true" or "01" returns false.
        return permissions.presentCoupon != null && permissions.presentCoupon == "1"
    }

    private fun canPresentScore(permissions: MemberManagementPermissionsDataBean.Bean): Boolean {
        return permissions.presentScore != null && permissions.presentScore == "1"
    }
}
