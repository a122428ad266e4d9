/*
 * Adds a quick-message button to the title bar for subclasses that call initBtnQuickMessage.
 * Tapping it starts QuickMessageActivity with request code 777. When a result comes back for that
 * code, the chosen message's content goes to onQuickMessageSelected.
 */
package com.elmeren.jqz.ui.memberManagement.baseQuickMessage

import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.quickMessage.QuickMessageActivity
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.store.memberManagement.quickMessage.QuickMessageListBean

abstract class BaseQuickMessageActivity: BaseDIActivity() {

    fun initBtnQuickMessage() {
        findViewById<ImageView>(R.id.iv_right_1).apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_message)
            onClick { showQuickMessageList() }
        }
    }

    /**
     * Open, so subclasses can change how the list is shown; onActivityResult still only reacts to
     * code 777.
     */
    open fun showQuickMessageList() {
        start(QuickMessageActivity::class.java,777)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any returned Intent for 777 is handled whatever the resultCode; without a "quickMessage"
        // extra, null is passed on.
        if (requestCode == 777 && data!= null){
            val bean = data.getParcelableExtra<QuickMessageListBean.Bean>("quickMessage")
            onQuickMessageSelected(bean?.content)
        }
    }


    abstract fun onQuickMessageSelected(content: String?)
}
