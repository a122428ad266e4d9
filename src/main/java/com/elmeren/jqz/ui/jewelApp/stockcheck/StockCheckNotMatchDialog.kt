/*
 * Popup for typing a barcode by hand when a scan does not match. The views are looked up once in
 * init and wired to the listener. Confirm needs non-empty text, passes it to confirmResult, then
 * dismisses. Each dismiss also calls closeDialog through the dismiss listener. So confirm ends
 * with confirmResult and then closeDialog, and cancel calls closeDialog twice.
 */
package com.elmeren.jqz.ui.jewelApp.stockcheck

import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.elmeren.jqz.R
import com.elmeren.jqz.widgets.dialog.PopupDialog
import com.fenvinix.base.activitiy.BaseActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.tools.StringUtils

class StockCheckNotMatchDialog(private val activity: BaseActivity) {
    private var mPopupDialog: PopupDialog? = null
    private var mTvClose: TextView? = null
    private var mTvConfirm: TextView? = null
    private var mEtInput: EditText? = null

    /**
     * Optional. When it is null the buttons still dismiss the dialog, but nobody is told.
     */
    var stockCheckNotMatchDialogConfirmListener: StockCheckNotMatchDialogConfirmListener? = null

    init {
        mPopupDialog =
            PopupDialog(activity, R.layout.dialog_activity_stock_check_not_match, true)
        mTvClose =
            mPopupDialog!!.findViewById(R.id.tv_dialog_activity_stock_check_not_match_cancel)
        mTvConfirm =
            mPopupDialog!!.findViewById(R.id.tv_dialog_activity_stock_check_not_match_confirm)
        mEtInput = mPopupDialog!!.findViewById(R.id.et_dialog_activity_stock_check_not_match_input)

        mTvClose!!.onClick {
            stockCheckNotMatchDialogConfirmListener?.closeDialog()
            mPopupDialog!!.dismiss()
        }

        mTvConfirm!!.onClick {
            when {
                // Text that is empty per StringUtils shows a toast, and the dialog stays open.
                StringUtils.isEmpty(mEtInput!!.text.toString()) -> Toast.makeText(
                    activity,
                    "请输入条码",
                    Toast.LENGTH_SHORT
                ).show()

                else -> {
                    stockCheckNotMatchDialogConfirmListener?.confirmResult(mEtInput!!.text.toString())
                    mPopupDialog!!.dismiss()
                }
            }
        }

        mPopupDialog!!.setOnDismissListener {
            stockCheckNotMatchDialogConfirmListener?.closeDialog()
        }
    }

    fun showDialog() {
        // Guard against showing the same popup twice when it is already on screen.
        if (!mPopupDialog!!.isShowing) {
            mPopupDialog!!.show()
        }
    }

    fun setBarcode(barcode: String) {
        // With MAX_LENGTH_BARCODE at 20, a 21-character code shows the toast and leaves the input
        // unchanged. A 20-character code is accepted.
        if (barcode.length > MAX_LENGTH_BARCODE) {
            activity.showToast("条码长度不符合规则")
            return
        }
        // An empty barcode leaves the current text alone. Otherwise the caret goes to the end,
        // ready for editing.
        if (barcode.isNotEmpty()) {
            mEtInput?.setText(barcode)
            mEtInput?.requestFocus()
            mEtInput?.setSelection(barcode.length)
        }
    }
}
