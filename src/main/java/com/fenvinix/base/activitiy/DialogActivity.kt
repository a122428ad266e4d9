/*
 * Shows and hides a loading dialog through a SweetAlertDialogDelegate created in onCreate. Showing
 * happens at once, while hiding is posted to a handler with a one-second delay. onPause also
 * requests a hide.
 */
package com.fenvinix.base.activitiy

import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.appcompat.app.AppCompatActivity
import com.fenvinix.base.mvp.IView
import com.fenvinix.base.view.DialogDelegate
import com.fenvinix.base.view.SweetAlertDialogDelegate
import java.lang.ref.WeakReference

private const val WHAT_HIDE = 0

abstract class DialogActivity : AppCompatActivity(), IView {
    private val handler = DialogHandler(this)
    var dialogDelegate: DialogDelegate? = null

    /**
     * Holds the activity only weakly, so a pending hide message does not keep a finished activity
     * alive.
     */
    private class DialogHandler(dialogActivity: DialogActivity) : Handler() {
        internal var weakReference: WeakReference<DialogActivity> = WeakReference(dialogActivity)

        override fun handleMessage(msg: Message) {
            val dialogActivity = weakReference.get()
            when (msg.what) {
                WHAT_HIDE -> {
                    // Closes the dialog only while the activity still exists and is neither
                    // finishing nor destroyed.
                    if (dialogActivity != null
                        && !dialogActivity.isFinishing) {
                        if (!dialogActivity.isDestroyed){
                            dialogActivity.dialogDelegate?.close()
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogDelegate = SweetAlertDialogDelegate(this)
    }

    override fun showLoading() {
        showLoading(null)
    }

    override fun showLoading(msg: String?) {
        if (!isFinishing && !isDestroyed) {
            dialogDelegate?.show(true, msg ?: "请稍等...")
        }
    }

    override fun hideLoading() {
        // Each call queues another message, so a hide requested right after showLoading closes the
        // dialog one second later, not at once.
        handler.sendEmptyMessageDelayed(WHAT_HIDE, 1000)
    }

    override fun onPause() {
        super.onPause()
        hideLoading()
    }
}
