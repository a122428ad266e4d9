/*
 * Shows the login screen by hosting a new LoginFragment, after switching the status bar to its
 * light style, then makes the container view fully opaque.
 */
package com.elmeren.jqz.ui.account

import android.view.View

import com.elmeren.engine.ext.changeToLightStatusBar
import com.elmeren.jqz.R
import com.fenvinix.base.activitiy.BaseActivity
import com.fenvinix.base.activitiy.showFragment

class LoginActivity :
    BaseActivity() {

    override fun getLayoutId() = R.layout.activity_login

    override fun initView() {
        changeToLightStatusBar()
        val loginFragment = LoginFragment()
        showFragment(loginFragment)
        // This id comes from the qiu.niorgai R class, not this app's R.
        val backgroundView = findViewById<View>(qiu.niorgai.R.id.container)
        backgroundView.alpha = 1f
        initOnClickListeners()
    }

    private fun initOnClickListeners() {
    }
}
