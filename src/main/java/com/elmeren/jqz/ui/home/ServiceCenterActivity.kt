/*
 * Shows a titled screen with one fixed message that sends the user to customer service under the
 * Mine tab.
 */
package com.elmeren.jqz.ui.home

import android.widget.TextView
import com.elmeren.jqz.R
import com.elmeren.jqz.widgets.TitleBarHome
import com.fenvinix.base.activitiy.BaseActivity

/** 服务中心 (Mine): how to reach the service provider. */
class ServiceCenterActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_service_center

    override fun initView() {
        TitleBarHome(this, "服务中心")
        findViewById<TextView>(R.id.tvServiceCenter).text = "如需帮助，请在\"我的\"中联系客服。"
    }
}
