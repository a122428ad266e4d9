/*
 * Activity base that owns a SweetAlertDialogDelegate for loading dialogs. showLoading opens the
 * dialog at once unless the activity is finishing. hideLoading posts a message that closes it one
 * second later. The close is dropped if the activity has been collected, is finishing or is
 * destroyed. onPause also schedules the close.
 */
package com.elmeren.engine.base.view

import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.appcompat.app.AppCompatActivity
import com.elmeren.engine.view.SweetAlertDialogDelegate
import java.lang.ref.WeakReference

private const val WHAT_HIDE = 0

abstract class DialogActivity : AppCompatActivity() {

    var dialogDelegate: SweetAlertDialogDelegate? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogDelegate = SweetAlertDialogDelegate(this)
    }

    @JvmOverloads
    fun showLoading(msg: String? = null) {
        if (isFinishing)
            return
        dialogDelegate?.show(true, msg ?: "请稍等...")
    }

    fun hideLoading() {
        handler.sendEmptyMessageDelayed(WHAT_HIDE, 1000)
    }

    override fun onPause() {
        super.onPause()
        hideLoading()
    }


    private val handler = DialogHandler(this)

    private class DialogHandler(activity: DialogActivity) : Handler() {
        // The weak reference keeps a pending delayed message from holding a finished activity in
        // memory.
        internal var weakReference: WeakReference<DialogActivity> = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            val activity = weakReference.get()
            activity ?: return

            when (msg.what) {
                WHAT_HIDE -> {
                    if (!activity.isFinishing && !activity.isDestroyed){
                        activity.dialogDelegate?.close()
                    }
                }
            }
        }
    }
}
