/*
 * Starts the presenter only after the base onCreate has set the layout and run initView, and skips
 * a null presenter.
 */
package com.fenvinix.base.activitiy

import android.os.Bundle
import com.fenvinix.base.mvp.BaseDIPresenter

abstract class BaseDIActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getPresenter()?.onStart()
    }

    abstract fun getPresenter(): BaseDIPresenter<*, *>?
}
