/*
 * Shows a bottom action sheet with disable, enable, close and cancel choices. The Dialog is built
 * on the first show and reused afterwards, so the onDisable and onEnable lambdas from that first
 * call are the ones that run on every later show.
 */
package com.elmeren.jqz.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.elmeren.jqz.R

/**
 * 弹出对话框
 */
class StopKeyDialog(private val context: Context) {

    private var shopDialog: Dialog? = null

    /**
     * 显示操作选择
     */
    fun show(onDisable: () -> Unit, onEnable: () -> Unit) {
        if (shopDialog == null) {
            val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_stop_key, null)
            dialogView.findViewById<View>(R.id.tv_close).setOnClickListener {
                // shopDialog is assigned just below, before the dialog is shown, so it is set by
                // the time any click arrives.
                shopDialog!!.dismiss()
            }
            dialogView.findViewById<View>(com.fenvinix.base.R.id.tv_cancel).setOnClickListener {
                shopDialog!!.dismiss()
            }
            dialogView.findViewById<View>(R.id.tv_disable).setOnClickListener {
                // Each callback runs before the sheet is dismissed.
                onDisable()
                shopDialog!!.dismiss()
            }
            dialogView.findViewById<View>(R.id.tv_enable).setOnClickListener {
                onEnable()
                shopDialog!!.dismiss()
            }
            shopDialog = Dialog(context, R.style.ActionSheetDialogStyle)
            shopDialog!!.setContentView(dialogView)
            initWindowParams()
        }
        shopDialog?.show()
    }

    /**
     * 设置宽度全屏,要在setContentView之后调用有效
     */
    @Suppress("DEPRECATION")
    private fun initWindowParams() {
        val dialogWindow = shopDialog!!.window
        val lp = dialogWindow!!.attributes
        lp.gravity = Gravity.BOTTOM

        // ANDing with the inverted mask clears only the dim bit and keeps the other flags, so the
        // screen behind is not darkened.
        lp.flags = lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        // lp is the window's own attributes object, and setLayout pushes the updated attributes,
        // so the gravity and flag changes take effect along with the size.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        val manager = dialogWindow.windowManager
        val display = manager.defaultDisplay
    }
}
