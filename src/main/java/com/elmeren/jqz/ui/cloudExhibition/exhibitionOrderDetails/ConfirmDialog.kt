/*
 * Builds a confirmation dialog that collects a remark and a distributor, handing both back through
 * the constructor callbacks. All wiring happens at construction, so callers then use show, and
 * updateDistributor once their own selection finishes.
 */
package com.elmeren.jqz.ui.cloudExhibition.exhibitionOrderDetails

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.elmeren.jqz.R
import com.elmeren.jqz.widgets.dialog.showAtBottom
import com.fenvinix.base.activitiy.afterTextChanged
import com.fenvinix.base.activitiy.onClick

class ConfirmDialog(
    context: Context,
    onConfirm: (String) -> Unit,
    onSelectDistributor: (TextView) -> Unit
) {
    private var dialog: Dialog? = null


    /**
     * Close and cancel only dismiss, while confirm passes the remark text to onConfirm and leaves
     * the dialog open.
     */
    init {
        dialog = Dialog(context, R.style.ActionSheetDialogStyle)
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_assorting, null)
        val ivClose = inflate.findViewById<View>(R.id.iv_close)
        ivClose.onClick {
            dialog?.dismiss()
        }
        val tvDistributor = inflate.findViewById<TextView>(R.id.tv_distributor)
        val rlDistribution = inflate.findViewById<View>(R.id.rl_distribution)
        rlDistribution.onClick {
            onSelectDistributor(tvDistributor)
        }
        val btnCancel = inflate.findViewById<View>(R.id.btn_cancel)
        btnCancel.onClick {
            dialog?.dismiss()
        }
        val tvTextCount = inflate.findViewById<TextView>(R.id.tv_count)
        val etRemark = inflate.findViewById<EditText>(R.id.et_remark)
        // The counter shows the current remark length, so typing "abc" sets it to 3.
        etRemark?.afterTextChanged {
            tvTextCount.text = it.length.toString()
        }
        val btnConfirm = inflate.findViewById<View>(R.id.btn_confirm)
        btnConfirm.onClick {
            onConfirm(etRemark.text.toString())
        }
        dialog?.setContentView(inflate)
        dialog?.apply {
            showAtBottom(this)
        }
    }

    /**
     * The lookup goes through the dialog, which finds the label because setContentView already
     * attached the inflated layout.
     */
    fun updateDistributor(distributorName: String) {
        val tvDistributor = dialog?.findViewById<TextView>(R.id.tv_distributor)
        tvDistributor?.text = distributorName
    }

    fun show(){
        dialog?.show()
    }
}
