/*
 * Hosts the key management screen: it sets the title bar and shows KeyManagementFragment, which
 * provides the content.
 */
package com.elmeren.jqz.ui.system

import com.elmeren.jqz.R
import com.elmeren.jqz.ui.home.KeyManagementFragment
import com.elmeren.jqz.widgets.TitleBarHome
import com.fenvinix.base.activitiy.BaseActivity

/**
 * 密钥管理
 */
class KeyManagementActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_key_management
    }

    override fun initView() {
        TitleBarHome(this, "密钥管理")
        showFragment(KeyManagementFragment())
    }
}
