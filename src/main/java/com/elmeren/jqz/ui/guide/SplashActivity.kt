/*
 * Runs once at launch and chooses the first step from one stored flag. If the user has agreed
 * before, it waits and then opens the guide. Otherwise it shows an agreement dialog that cannot be
 * cancelled. Agreeing is handled by SplashActivityAgreementListener, and disagreeing simply
 * finishes the activity.
 */
package com.elmeren.jqz.ui.guide

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.MyPreferences
import com.elmeren.jqz.tools.io
import com.fenvinix.base.activitiy.BaseActivity

/**
 * 启动页: the launcher. Asks once for the user's agreement to the user agreement and privacy
 * policy (disagreeing ends the app), then opens the guide.
 */
class SplashActivity : BaseActivity() {

    /**
     * This handler is bound to the main looper. onDestroy removes every pending callback and
     * message from it and then nulls it, so nothing left in its queue runs after the activity is
     * gone.
     */
    var mHan: Handler? = Handler(Looper.getMainLooper())

    override fun getLayoutId() = R.layout.activity_splash

    override fun initView() {
        if (MyPreferences.getInstance(this).hasAgreePrivacyAgreement()) {
            delayShowGuide()
        } else {
            showAgreementDialog()
        }
    }

    private fun showAgreementDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.privacy_dialog_title)
            .setMessage(R.string.privacy_dialog_message)
            .setCancelable(false)
            .setPositiveButton(R.string.privacy_agree, SplashActivityAgreementListener(this))
            .setNegativeButton(R.string.privacy_disagree) { _, _ -> finish() }
            .show()
    }

    fun delayShowGuide() {
        io { showGuideAfterDelay(this@SplashActivity) }
    }

    fun showGuide() {
        // A delayed call can arrive after the activity is already finishing. Returning here stops
        // the guide from opening on top of a closing screen.
        if (isFinishing) return
        startActivity(Intent(this, GuideActivity::class.java))
        // Finishing takes the splash off the back stack, so pressing Back in the guide does not
        // come back here.
        finish()
    }

    override fun onDestroy() {
        mHan?.removeCallbacksAndMessages(null)
        mHan = null
        super.onDestroy()
    }
}
