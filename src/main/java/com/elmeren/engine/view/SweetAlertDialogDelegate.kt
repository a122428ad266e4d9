/*
 * Shows one progress SweetAlertDialog with a message through the DialogDelegate contract and
 * closes it again. show returns early while a dialog is still visible. close dismisses it and
 * drops the reference, so the next show builds a fresh dialog. The top-level helpers run a block,
 * catch any Exception, report it to Bugly and log it with Timber.
 */
package com.elmeren.engine.view

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import com.elmeren.engine.R
import com.elmeren.pop.sweetAlert.SweetAlertDialog
import com.fenvinix.base.view.DialogDelegate
import com.tencent.bugly.crashreport.CrashReport
import timber.log.Timber

class SweetAlertDialogDelegate(
    private val mContext: Context
) : DialogDelegate {
    private var dialog: SweetAlertDialog? = null
    private var mCount: Int = -1
    private var mTimer: CountDownTimer? = null
    override fun show(canCancel: Boolean, msg: String) {
        if (dialog != null && dialog!!.isShowing) {
            // 已经有一个显示的对话框了，不再显示了！！
            return
        }
        dialog = null
        dialog = SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE).setTitleText(msg)
        dialog?.setCancelable(canCancel)
        dialog?.progressHelper?.setBarColor(
            mContext.resources.getColor(R.color.colorPrimaryLight)
        )
        // This check avoids attaching a window to an Activity that is finishing or destroyed. The
        // dialog stays assigned but is not shown.
        if (mContext is Activity && (mContext.isFinishing || mContext.isDestroyed)) return
        dialog?.setCancelable(canCancel)
        dialog?.setTitleText(msg)
        // Any exception from show is reported and logged rather than thrown to the caller.
        runCatch {
            dialog?.show()
        }
    }

    override fun close() {
        // References are cleared only when the dialog is showing.
        if (dialog != null && dialog!!.isShowing) {
            if (mTimer != null) mTimer!!.cancel()
            dialog!!.dismiss()
            mTimer = null
            dialog = null
        }
    }
}

/**
 * Only Exception is caught, so Errors still propagate. The caller returns normally either way.
 */
fun runCatch(action: () -> Unit) {
    try {
        action()
    } catch (e: Exception) {
        CrashReport.postCatchedException(e)
        e.printStackTrace()
        Timber.e(e, e.message)
    }
}

/**
 * onError runs after reporting, and anything it throws propagates. CancellationException is an
 * Exception, so cancellation inside action is also caught here.
 */
suspend fun suspendRunCatch(action: suspend () -> Unit, onError: suspend (Exception) -> Unit) {
    try {
        action()
    } catch (e: Exception) {
        CrashReport.postCatchedException(e)
        e.printStackTrace()
        Timber.e(e, e.message)
        onError(e)
    }
}
