/*
 * Activity base that watches a view model's tokenInvalidate flag and, when the flag becomes true,
 * sends the user back to the main screen. initViewModel is called once in onCreate, after the base
 * class has set the content and run initView.
 */
package com.elmeren.engine.base.view

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.elmeren.engine.base.viewmodel.BaseViewModel
import com.elmeren.engine.util.BackHomeUtil

/**
 * token时效处理
 */
abstract class BaseTokenActivity<T : ViewBinding> : BaseActivity<T>() {

    abstract fun initViewModel(): BaseViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tokenObserver(initViewModel())
    }

    private fun tokenObserver(viewModel: BaseViewModel) {
        viewModel.tokenInvalidate.observe(
            this,
            Observer<Boolean> { invalidate ->
                if (invalidate) {
                    // Resetting to false before navigating keeps a stored true from firing again
                    // on a later delivery.
                    viewModel.tokenInvalidate.value = false
                    onTokenInvalid()
                }
            })
    }

    private fun onTokenInvalid(){
        val backHomeImpl = BackHomeUtil.getBackHomeImpl()
        if (backHomeImpl != null) {
            // There is no redirect when no implementation is registered or the user is already on
            // the main or guide screen.
            if (!backHomeImpl.isMainActivity(this) && !backHomeImpl.isGuideActivity(this)) {
                val intent = Intent(this, backHomeImpl.getMainActivity())
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                finish()
            }
        }
    }

}
