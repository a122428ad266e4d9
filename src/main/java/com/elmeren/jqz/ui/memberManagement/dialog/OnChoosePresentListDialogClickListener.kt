/*
 * Declares callbacks for presenting a coupon, presenting points, or cancelling.
 */
package com.elmeren.jqz.ui.memberManagement.dialog

interface OnChoosePresentListDialogClickListener {
    fun onPresentCoupon()
    fun onPresentPoints()
    fun  onCancel()
}
