/*
 * Handles the accept button of the splash privacy dialog by closing it, saving the agreement to
 * MyPreferences and posting the follow-up runnable.
 */
package com.elmeren.jqz.ui.guide

import android.content.DialogInterface
import com.elmeren.jqz.tools.MyPreferences

/*分离监听*/
internal class SplashActivityAgreementListener(private val activity: SplashActivity):
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        MyPreferences.getInstance(activity).setAgreePrivacyAgreement(true)
        // Runs 100 ms later; nothing is posted when mHan is null.
        activity.mHan?.postDelayed(
            SplashActivityAgreementRunnable(activity),
            100
        )
    }
}
