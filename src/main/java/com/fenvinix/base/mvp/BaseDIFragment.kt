/*
 * Binds a presenter's lifecycle to the fragment's. The presenter from getPresenter is started once
 * the view exists and destroyed after the fragment's own onDestroy. A null presenter skips both
 * calls.
 */
package com.fenvinix.base.mvp

import android.os.Bundle
import android.view.View
import com.fenvinix.base.fragment.BaseFragment

abstract class BaseDIFragment : BaseFragment() {

    abstract fun getPresenter(): BaseDIPresenter<*, *>?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getPresenter()?.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        getPresenter()?.onDestroy()
    }
}
