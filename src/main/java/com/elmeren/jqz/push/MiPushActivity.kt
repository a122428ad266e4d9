/*
 * Receives a push-click intent, reads its body extra and opens the offline message screen with
 * that body, or the main screen when there is none.
 */
package com.elmeren.jqz.push

import android.content.Intent
import android.util.Log
import com.elmeren.jqz.config.AppConstant.DATA
import com.elmeren.jqz.tools.io
import com.elmeren.jqz.tools.main
import com.elmeren.jqz.ui.home.MainActivity
import com.umeng.message.UmengNotifyClickActivity

/**
 * 小米厂推送针对应用进程被杀掉时的处理
 */
class MiPushActivity : UmengNotifyClickActivity() {


    override fun onMessage(msgIntent: Intent?) {
        super.onMessage(msgIntent)
        val body = msgIntent?.getStringExtra("body")
        Log.e("MiPushActivity：", "body：$body")
        io {
            main { init(body) }
        }
    }

    /**
     * finish runs on both branches, so this relay activity closes after forwarding.
     */
    fun init(body: String?) {
        if (body != null) startActivity(Intent(this, OfflineMessageActivity::class.java).putExtra(DATA, body))
        else startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

}
