/*
 * Fragment base that links a view model's Result LiveData to a loading dialog and callbacks, and
 * returns to the main screen when the view model flags an invalid token. getViewModel is called in
 * onCreate, before onCreateView, so the view model must be available at that point. Loading is
 * shown and hidden only when the host activity is a DialogActivity.
 */
package com.elmeren.engine.base.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.elmeren.engine.base.viewmodel.BaseViewModel
import com.elmeren.engine.data.model.Result
import com.elmeren.engine.util.BackHomeUtil

/**
 * 1.限定页面实现ViewModel
 * 2.封装Result回调
 * 3.封装token失效处理
 */
abstract class BaseViewModelFragment<T : ViewBinding> :BaseFragment<T>() {

    abstract fun getViewModel(): BaseViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscribeTokenInvalid(getViewModel())
    }

    /**
     * The fragment is the lifecycle owner. An Error with no onError still hides loading, but its
     * message is dropped.
     */
    fun <T> MutableLiveData<Result<T>>.myObserve(
        onError: ((String?) -> Unit?)? = null,
        onSuccess: (T) -> Unit
    ) {
        observe(this@BaseViewModelFragment, Observer { result ->
            when (result) {
                is Result.Success -> {
                    hideLoading()
                    onSuccess(result.data)
                }

                is Result.Loading -> {
                    showLoading()
                }

                is Result.Error -> {
                    hideLoading()
                    onError?.invoke(result.exception.message)
                }
            }
        })
    }

    private fun showLoading() {
        if (activity is DialogActivity) {
            (activity as DialogActivity).showLoading()
        }
    }

    private fun hideLoading() {
        if (activity is DialogActivity) {
            (activity as DialogActivity).hideLoading()
        }
    }


    private fun subscribeTokenInvalid(viewModel: BaseViewModel) {
        viewModel.tokenInvalidate.observe(
            this,
            Observer<Boolean> { invalidate ->
                if (invalidate) {
                    // Clearing the flag before redirecting keeps a stored true from firing again
                    // on a later observation.
                    viewModel.tokenInvalidate.value = false
                    onTokenInvalid()
                }
            })
    }

    private fun onTokenInvalid() {
        val backHomeImpl = BackHomeUtil.getBackHomeImpl()

        // Needs a registered back-home implementation and an attached activity. The redirect is
        // skipped on the main or guide screen.
        if (!backHomeImpl!!.isMainActivity(activity as Activity) && !backHomeImpl.isGuideActivity(activity as Activity)) {
            val intent = Intent(activity, backHomeImpl.getMainActivity())
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            activity?.finish()
        }
    }

}
