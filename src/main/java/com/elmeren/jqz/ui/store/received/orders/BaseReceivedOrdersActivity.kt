package com.elmeren.jqz.ui.store.received.orders

import androidx.fragment.app.FragmentActivity
import com.elmeren.jqz.widgets.dialog.MessageDialog

/**
 * The receiver fills the title brackets, e.g. "A01" gives 是否删除[A01]此单？; onConfirm runs from the
 * confirm callback.
 */
fun String.showDeleteDialog(activity: FragmentActivity, onConfirm: () -> Unit) {
    MessageDialog.newInstance().also {
        it.title = String.format("是否删除[%s]此单？", this)
        it?.setMyOnDismissListener(object : MessageDialog.MyListener() {
            override fun onConfirm() {
                onConfirm()
            }
        })
        it.show(activity.supportFragmentManager, "nukk")
    }
}
