/*
 * Runs background work for view models and turns responses into plain values or null. io runs a
 * suspend action on the IO dispatcher, then uses main to hide the loading indicator or route
 * errors. getResult and getData unwrap BaseResult and BaseEntity responses. Both launch helpers
 * record their jobs in one shared list, and errors go to handleError, which tries a caller
 * callback first, then token handling, then MyHttpCheck. onDestroy clears the view and cancels the
 * recorded jobs.
 */
package com.fenvinix.store

import androidx.lifecycle.ViewModel
import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.mvp.IView
import com.fenvinix.base.network.MyHttpCheck
import com.fenvinix.base.tools.MyLogger
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BaseViewModel(
    private var view: IView? = null
) : ViewModel() {
    /**
     * Nullable so that onDestroy can drop it; once it is null, jobs launched later are not added
     * and so are never cancelled by onDestroy.
     */
    private var jobs: MutableList<Job>? = mutableListOf()

    /**
     * Runs request synchronously on the caller's thread; a Success whose data is not a T, such as
     * a String when T is Int, falls through to null just like a Failure.
     */
    inline fun <reified T> getResult(
        noinline onError: ((Throwable) -> Unit)? = null,
        request: () -> BaseResult<T>
    ): T? {
        when (val result = request.invoke()) {
            is BaseResult.Success -> {
                val data = result.data
                if (data is T) {
                    return data
                }
            }
            is BaseResult.Failure -> handleError(onError, result.error)
        }
        return null
    }

    /**
     * Same unwrapping for a result already in hand; handleError runs on the calling thread, not
     * through main.
     */
    inline fun <reified T> BaseResult<T>.getResult(noinline onError: ((Throwable) -> Unit)? = null): T? {
        when (this) {
            is BaseResult.Success -> if (data is T) {
                return data as T
            }
            is BaseResult.Failure -> handleError(onError, error)
        }
        return null
    }

    /**
     * Loading is requested before the launch, so the indicator appears even if the action fails at
     * once.
     */
    fun io(
        loading: Boolean = true,
        autoHideLoading: Boolean = true,
        onError: ((Throwable) -> Unit)? = null,
        action: suspend CoroutineScope.() -> Unit
    ) {
        if (loading) {
            showLoading()
        }
        MyLogger.e("showLoading: $loading")
        MyLogger.e("autoHideLoading: $autoHideLoading")
        // After a successful action, loading is hidden only when autoHideLoading is true; an
        // exception is reported to CrashReport, and error handling and hiding are moved onto the
        // main dispatcher.
        val job = GlobalScope.launch(Dispatchers.IO) {
            try {
                action()
                MyLogger.e("autoHideLoading: $autoHideLoading")
                if (autoHideLoading) {
                    main {
                        hideLoading()
                    }
                }
            } catch (e: Exception) {
                MyLogger.e("onError: $e")
                CrashReport.postCatchedException(e)
                main {
                    handleError(onError, e)
                    if (autoHideLoading) {
                        hideLoading()
                    }
                }
            }
        }
        jobs?.add(job)
    }

    /**
     * Runs block on the main dispatcher; any exception is reported, passed to handleError and
     * always followed by hideLoading, whatever flags the caller used.
     */
    fun main(
        onError: ((Throwable) -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit
    ) {
        val job = GlobalScope.launch(Dispatchers.Main) {
            try {
                block()
            } catch (e: Exception) {
                MyLogger.e("onError: $e")
                CrashReport.postCatchedException(e)
                handleError(onError, e)
                hideLoading()
            }
        }
        jobs?.add(job)
    }

    fun <T> BaseEntity<T>.getData(
        onError: ((String) -> Unit)? = null,
        commonError: Boolean = false,
        autoHideLoading: Boolean = true,
        onTokenInvalid: ((String) -> Unit)? = null,
        onResponse: ((BaseEntity<T>) -> Unit)? = null
    ): T? {
        // When onResponse is given, the raw entity goes to it on the main dispatcher and the
        // method returns null without checking code or msg.
        onResponse?.let {
            main {
                onResponse(this@getData)
            }
            if (autoHideLoading) {
                main {
                    hideLoading()
                }
            }
            return null
        }
        // MyHttpCheck decides the status from code and msg and may call tokenInvalid or onError;
        // both callbacks switch to main before touching the view.
        val responseStatus =
            MyHttpCheck.serviceException(code, msg, object : MyHttpCheck.OnErrorBack {
                override fun tokenInvalid(errorMsg: String) {
                    main {
                        if (onTokenInvalid != null) {
                            onTokenInvalid(errorMsg)
                        } else {
                            view?.onTokenInvalid(com.fenvinix.base.R.string.token_invalid_prompt)
                        }
                    }
                }

                override fun onError(errorMsg: String) {
                    MyLogger.e("onError: $errorMsg")
                    main {
                        if (onError != null) {
                            onError(errorMsg)
                        } else {
                            // With commonError false the server's own msg is shown; with true, a
                            // fixed message replaces it.
                            if (!commonError) {
                                view?.onError(msg)
                            } else {
                                view?.onError("服务器错误，请稍后再试！")
                            }
                        }
                    }
                }
            })
        MyLogger.e("onNext---responseStatus: $responseStatus")
        // A status of 0 returns data; any other status hides loading and returns null, so callers
        // also get null on the onResponse path.
        if (responseStatus == 0) {
            return data
        } else {
            hideLoading()
        }
        return null
    }

    fun showLoading() {
        main {
            view?.showLoading()
            MyLogger.e("showLoading")
        }
    }

    /**
     * Calls the view directly, so it runs on whichever thread invokes it.
     */
    fun hideLoading() {
        view?.hideLoading()
    }

    fun showToast(stringId: Int) {
        main {
            view?.showToast(stringId)
        }
    }

    fun showToast(msg: String) {
        main {
            view?.showToast(msg)
        }
    }

    /**
     * 统一处理异常
     */
    fun handleError(onError: ((Throwable) -> Unit)?, e: Throwable) {
        if (onError != null) {
            onError(e)
            return
        }
        // A TokenInvalidError skips MyHttpCheck and passes its own message straight to the view.
        if (e is Errors.TokenInvalidError) {
            view?.onTokenInvalid(e.message)
            return
        }
        MyHttpCheck.handleException(e, object : MyHttpCheck.OnErrorBack {
            override fun tokenInvalid(errorMsg: String) {
                view?.onTokenInvalid(errorMsg)
            }

            override fun onError(errorMsg: String) {
                view?.onError(errorMsg)
            }
        })
    }

    fun onDestroy() {
        // Clearing view first turns view calls from still-running jobs into no-ops through the
        // safe calls.
        view = null
        jobs?.let {
            it.map { job ->
                job.cancel()
            }
            jobs = null
        }
    }
}
