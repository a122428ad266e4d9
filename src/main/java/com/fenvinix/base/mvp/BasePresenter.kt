/*
 * Base presenter for an MVP screen that holds a model, a weakly referenced view, an RxManager for
 * Rx subscriptions and a list of coroutine jobs. onCreate fills in the model when none was set and
 * binds the view, and onDestroy clears the view and the RxManager, cancels the jobs and nulls all
 * three fields. Network results arrive either as RxJava Observables subscribed through mySubscribe
 * or myBaseSubscribe, or as BaseEntity values checked by getData. Each path passes code and msg to
 * MyHttpCheck.serviceException, treats a returned 0 as success and routes failures to caller
 * callbacks or to the view. View calls such as loading, toasts and errors are posted to the main
 * dispatcher through main, while io runs work on the IO dispatcher.
 */
package com.fenvinix.base.mvp

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.elmeren.engine.data.model.BaseEntity
import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.R
import com.fenvinix.base.RxManager
import com.fenvinix.base.network.MyHttpCheck
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.TUtil
import com.fenvinix.base.tools.app.AppContextUtils
import com.tencent.bugly.crashreport.CrashReport
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.Serializable
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BasePresenter<M : IModel, V : IView> : IPresenter<V, M> {

    private val logTag = javaClass.simpleName
    var mModel: M? = null

    /**
     * Held weakly, so the presenter does not keep the screen reachable; getView returns null once
     * the view is collected or after onDestroy.
     */
    var mView: WeakReference<V>? = null

    /**
     * Nulled in onDestroy, so getRxManager, which uses !!, throws NullPointerException if called
     * after that.
     */
    internal var mRxManager: RxManager? = RxManager()
        private set

    /**
     * Set true by onStart; nothing shown here sets it back to false.
     */
    var viewInitialized = false

    /**
     * Collects every job launched by io and main so onDestroy can cancel them; once it is null,
     * jobs started later are not tracked.
     */
    private var jobs: MutableList<Job>? = mutableListOf()

    /**
     * Calling this before onCreate keeps the supplied model and skips the TUtil lookup.
     */
    fun setModel(mModel: M) {
        this.mModel = mModel
    }

    override fun onCreate(v: V) {
        if (this.mModel == null) {
            // The model is looked up by TUtil with index 0 only when no model was supplied
            // earlier.
            this.mModel = TUtil.getT(this, 0)
        }
        this.mView = WeakReference(v)
    }

    override fun onStart() {
        viewInitialized = true
    }

    /**
     * Precondition: onCreate or setModel must have set a model, or the !! throws.
     */
    override fun getModel(): M {
        return mModel!!
    }

    override fun getView(): V? {
        return mView?.get()
    }

    override fun getRxManager(): RxManager {
        return mRxManager!!
    }


    /**
     * Has two modes. With function, it posts function with the entity to main, optionally hides
     * loading and returns null without checking the code. Without it, the status comes from
     * serviceException: data on 0, otherwise loading is hidden and null is returned. Error
     * messages go to onError if given, else to the fixed server-error text when commonError is
     * set, else to the entity's msg. Token failures go to onTokenInvalid or to the view's string
     * resource.
     */
    fun <T> BaseEntity<T>.getData(
        onError: ((String) -> Unit)? = null,
        commonError: Boolean = false,
        autoHideLoading: Boolean = true,
        onTokenInvalid: ((String) -> Unit)? = null,
        function: ((BaseEntity<T>) -> Unit)? = null
    ): T? {
        function?.let { t ->
            main {
                t.invoke(this@getData)
            }
            if (autoHideLoading){
                main {
                    hideLoading()
                }
            }
            // let is inline, so this returns from getData itself, not just from the lambda.
            return null
        }
        val responseStatus = MyHttpCheck.serviceException(
            code, msg,

            object : MyHttpCheck.OnErrorBack {
                // Callbacks post to main because getData may run inside an io coroutine off the
                // main thread.
                override fun tokenInvalid(errorMsg: String) {
                    main {
                        if (onTokenInvalid != null) {
                            onTokenInvalid.invoke(errorMsg)
                        } else {
                            getView()?.onTokenInvalid(R.string.token_invalid_prompt)
                        }
                    }
                }

                override fun onError(errorMsg: String) {
                    MyLogger.e("onError: $errorMsg")
                    main {
                        if (onError != null) {
                            onError.invoke(errorMsg)
                        } else {
                            if (commonError) {
                                getView()?.onError("服务器错误，请稍后再试！")
                            } else {
                                getView()?.onError(msg)
                            }
                        }
                    }
                }

            })


        MyLogger.e("onNext---responseStatus: $responseStatus")
        // Example: status 0 returns data, which may itself be null; status 1 hides loading and
        // returns null. So a null result alone does not tell success from failure.
        if (responseStatus == 0) {
            return data
        } else {
            hideLoading()
            return null

        }
    }


    /**
     * Shows loading, then runs action on GlobalScope with the IO dispatcher. The work is tied to
     * the screen only through jobs, which onDestroy cancels. A thrown Exception is logged,
     * reported to CrashReport and passed to handleError on the main thread. Loading is hidden
     * after success or failure only when autoHideLoading is true.
     */
    fun io(
        showLoading: Boolean = true,
        autoHideLoading: Boolean = true,
        onError: ((Throwable) -> Unit)? = null,
        action: suspend CoroutineScope.() -> Unit
    ) {

        if (showLoading) {
            showLoading()
        }

        val job = GlobalScope.launch(Dispatchers.IO) {

            try {
                action.invoke(this)
                MyLogger.e("autoHideLoading: $autoHideLoading")
                if (autoHideLoading) {
                    hideLoading()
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
        // The safe call skips tracking once onDestroy has nulled jobs.
        jobs?.add(job)
    }


    /**
     * Runs block on the main dispatcher; a thrown Exception goes to handleError and hides loading
     * directly on the view, whatever any caller's autoHideLoading setting.
     */
    fun main(
        onError: ((Throwable) -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit
    ) {
        val job =
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    block.invoke(this)
                } catch (e: Exception) {
                    MyLogger.e("onError: $e")
                    CrashReport.postCatchedException(e)
                    handleError(onError, e)
                    getView()?.hideLoading()
                }
            }
        jobs?.add(job)
    }


    /**
     * 带有errCode返回的接口请求
     */
    fun <T : CommonBean> Observable<T>.mySubscribe(onSuccess: (T) -> Unit) {
        // Defaults: no failure or response callbacks, the entity's own msg on error, and loading
        // shown and hidden automatically.
        mySubscribe(null, null, null, null, false, true, true, onSuccess)
    }

    /**
     * 带有errCode返回的接口请求
     */
    fun <T> Observable<BaseEntity<T>>.mySubscribe2(onSuccess: (T) -> Unit) {
        // onSuccess runs only when data is non-null, so a successful response with null data calls
        // nothing.
        mySubscribe(null, null, null, null, false, true, true) {
            it.data?.let { it1 -> onSuccess.invoke(it1) }
        }
    }


    /**
     * 带有errCode返回的接口请求
     */
    fun <T : CommonBean> Observable<T>.mySubscribe(onSuccess: (T) -> Unit, showLoading: Boolean = true) {
        // Passing false for showLoading gives a request that never shows the loading indicator,
        // though loading is still hidden afterwards.
        mySubscribe(null, null, null, null, false, showLoading, true, onSuccess)
    }

    //只关心结果，不管中间处理
    fun <T : CommonBean> Observable<T>.onResponse(onResponse: (T) -> Unit) {
        // A non-null onResponse makes onNext skip the status check, so the callback gets every
        // emitted item whatever its code.
        mySubscribe(null, null, onResponse, null, false, true, true) { }
    }

    /**
     * Full form that all other subscribe helpers use: shows loading on subscribe, registers the
     * Disposable and checks each item's status. Success goes to onSuccess, and transport errors go
     * to onRequestFailed or the default handling.
     */
    fun <T : CommonBean> Observable<T>.mySubscribe(
        onRequestFailed: ((Throwable) -> Unit)? = null,
        onFail: ((String) -> Unit)? = null,
        onResponse: ((T) -> Unit)? = null,
        onSubscribe: ((Disposable) -> Unit)? = null,
        commonError: Boolean = false,
        showLoading: Boolean = true,
        autoHideLoading: Boolean = true,
        onSuccess: (T) -> Unit
    ) {
        this.subscribe(object : Observer<T> {
            override fun onComplete() {
                log("onComplete")
            }

            override fun onSubscribe(d: Disposable) {
                MyLogger.e("onSubscribe")
                if (showLoading) {
                    showLoading()
                }


                // Registered with the manager that onDestroy clears, then exposed to the caller
                // through onSubscribe.
                mRxManager?.add(d)
                onSubscribe?.invoke(d)
            }

            override fun onNext(t: T) {
                MyLogger.e("onNext")
                if (onResponse == null) {
                    val responseStatus = MyHttpCheck.serviceException(
                        t.code, t.msg,

                        object : MyHttpCheck.OnErrorBack {
                            // Always uses the view's token prompt, so this overload offers no
                            // custom token callback.
                            override fun tokenInvalid(str: String) {
                                getView()?.onTokenInvalid(R.string.token_invalid_prompt)
                            }

                            override fun onError(str: String) {
                                MyLogger.e("onError: $str")
                                // With onFail, the view still shows t.msg first, and onFail then
                                // gets the checker's message string.
                                if (onFail != null) {
                                    getView()?.onError(t.msg)
                                    onFail.invoke(str)
                                } else {
                                    if (commonError) {
                                        getView()?.onError("服务器错误，请稍后再试！")
                                    } else {
                                        getView()?.onError(t.msg)

                                    }
                                }
                            }

                        })


                    MyLogger.e("onNext---type: $responseStatus")
                    // Example: status 0 runs onSuccess, then hides loading if autoHideLoading is
                    // set; any other status hides loading whatever autoHideLoading is.
                    if (responseStatus == 0) {
                        onSuccess.invoke(t)
                        if (autoHideLoading) {
                            hideLoading()
                        }
                    } else {
                        hideLoading()
                    }

                } else {
                    onResponse.invoke(t)
                    if (autoHideLoading) {
                        hideLoading()
                    }
                }
            }

            // Transport or stream failures are reported to CrashReport, then handled and loading
            // is hidden.
            override fun onError(e: Throwable) {
                MyLogger.e("onError: $e")
                CrashReport.postCatchedException(e)
                handleError(onRequestFailed, e)
                hideLoading()
            }

        })
    }


    fun <T> Observable<BaseEntity<T>>.myBaseSubscribe(handle: (BaseEntity<T>) -> Unit) {
        // Shorthand with no error callbacks, so failures take the default view handling.
        this.myBaseSubscribe(handle, null, null)
    }

    /**
     * Always shows loading on subscribe, with no option to skip it, and hides it after each item
     * and on error.
     */
    fun <T> Observable<BaseEntity<T>>.myBaseSubscribe(
        handle: (BaseEntity<T>) -> Unit,
        error: ((Throwable) -> Unit)? = null,
        errorStr: ((String) -> Unit)? = null
    ) {
        this.subscribe(object : Observer<BaseEntity<T>> {
            override fun onComplete() {
                log("onComplete")
            }

            override fun onSubscribe(d: Disposable) {
                showLoading()
                mRxManager!!.add(d)
            }

            override fun onNext(t: BaseEntity<T>) {
                // handleNext2 dereferences the view with !!, so an item arriving after the view is
                // gone throws inside onNext.
                handleNext2(handle, errorStr, t)
                hideLoading()
            }

            override fun onError(e: Throwable) {
                handleError(error, e)
                hideLoading()
            }

        })
    }


    /**
     * Calls handle only when serviceException returns 0. Error statuses show t.msg on the view and
     * then pass the checker's string to errorStr. Token failures show the token prompt.
     */
    fun <T> handleNext2(
        handle: (BaseEntity<T>) -> Unit,
        errorStr: ((String) -> Unit)?,
        t: BaseEntity<T>
    ) {
        val responseStatus = MyHttpCheck.serviceException(
            t.code, t.msg,

            object : MyHttpCheck.OnErrorBack {
                override fun tokenInvalid(str: String) {
                    getView()!!.onTokenInvalid(R.string.token_invalid_prompt)
                }

                override fun onError(str: String) {
                    getView()!!.onError(t.msg)
                    errorStr?.invoke(str)
                }

            })

        if (responseStatus == 0) {
            handle(t)
        }


    }


    /**
     * A supplied callback fully replaces the default. Otherwise MyHttpCheck.handleException turns
     * the throwable into a message for the view. Loading is not hidden here, so callers do that.
     */
    fun handleError(error: ((Throwable) -> Unit)?, e: Throwable) {
        if (error != null) {
            error.invoke(e)
        } else {
            MyHttpCheck.handleException(e, object : MyHttpCheck.OnErrorBack {
                override fun tokenInvalid(errorMsg: String) {
                    if (getView() != null) {
                        getView()!!.onTokenInvalid(errorMsg)
                    }
                }

                override fun onError(errorMsg: String) {
                    if (getView() != null) getView()!!.onError(errorMsg)
                }
            })
        }
    }


    /**
     * Decides from the error_code string rather than MyHttpCheck. Example: "0" or "1001" calls
     * handle; "-6" shows the token prompt; "-1" or any other code, including null, shows t.msg.
     * The view must still be attached.
     */
    fun <T : CommonBean> handleNext(handle: (T) -> Unit, t: T) {
        if ("-6" == t.error_code) {
            getView()!!.onTokenInvalid(R.string.token_invalid_prompt)
        } else if ("0" == t.error_code) {
            handle(t)
        } else if ("1001" == t.error_code) {
            handle(t)
        } else if ("-1" == t.error_code) {
            getView()!!.onError(t.msg)
        } else {
            //有默认错误处理
            getView()!!.onError(t.msg)
        }
    }


    /**
     * Open so subclasses can replace how loading is shown.
     */
    open fun showLoading() {
        // Showing is posted to the main thread, and hideLoading is posted there too, in order.
        main {
            getView()?.showLoading()
            MyLogger.e("showLoading")
        }

    }

    fun hideLoading() {
        main {
            getView()?.hideLoading()
        }
    }

    fun showToast(@StringRes stringId: Int) {
        main {
            getView()?.showToast(stringId)
        }
    }

    fun showToast(msg: String?) {
        // A null message is ignored, with no toast posted.
        msg ?: return
        main {
            getView()?.showToast(msg)
        }
    }

    /**
     * Renamed for the JVM because this extension compiles to the same signature as
     * showToast(String?).
     */
    @JvmName("showToastOf")
    fun String.showToast() = showToast(this)


    fun log(msg: String?=null) {
        msg?.let {
            MyLogger.e("${this.javaClass.simpleName}: $it")
        }

    }

    /**
     * The property getter is renamed so it does not clash with the getIntent() function on the
     * JVM.
     */
    @get:JvmName("intentValue")
    val intent: Intent? get() = getIntent()

    /**
     * An Activity view gives its own intent, and a Fragment view gives its host activity's intent,
     * which is null when detached. Any other view type, or no view, gives null.
     */
    fun getIntent(): Intent? {
        if (getView() is Activity) {
            return (getView() as Activity).intent
        } else if (getView() is Fragment) {
            return (getView() as Fragment).activity?.intent
        }
        return null
    }

    fun <T : Serializable> String.getSerializable(): T? {
        return try {
            // as? yields null when the extra has another type, and the catch turns exceptions from
            // reading the extra into null.
            getIntent()?.getSerializableExtra(this) as? T
        } catch (e: Exception) {
            MyLogger.e("getSerializable---e: ${e.message}")
            null
        }

    }

    fun <T : Parcelable> String.getParcelable(): T? {
        return getIntent()?.getParcelableExtra<T>(this)
    }

    fun String.getString(): String? {
        return getIntent()?.getStringExtra(this)
    }

    fun String.putString(value: String) {

        // Stored through SPUtils with the receiver string as the key, using the context from
        // AppContextUtils rather than the view.
        SPUtils.putString(AppContextUtils.getContext(), this, value)
    }

    // The same helpers in argument form: getData(entity), mySubscribe(observable) { }, getString("key")...

    @JvmName("getDataOf")
    fun <T> getData(
        entity: BaseEntity<T>?,
        onError: ((String) -> Unit)? = null,
        commonError: Boolean = false,
        autoHideLoading: Boolean = true,
        onTokenInvalid: ((String) -> Unit)? = null,
        function: ((BaseEntity<T>) -> Unit)? = null
    ): T? = entity?.getData(onError, commonError, autoHideLoading, onTokenInvalid, function)

    /**
     * The JVM names keep these argument forms apart from the extension versions, which compile to
     * the same parameter lists.
     */
    @JvmName("mySubscribeOf")
    fun <T : CommonBean> mySubscribe(observable: Observable<T>, onSuccess: (T) -> Unit) =
        observable.mySubscribe(onSuccess)

    @JvmName("mySubscribeOf")
    fun <T : CommonBean> mySubscribe(observable: Observable<T>, onSuccess: (T) -> Unit, showLoading: Boolean) =
        observable.mySubscribe(onSuccess, showLoading)

    @JvmName("mySubscribeOf")
    fun <T : CommonBean> mySubscribe(
        observable: Observable<T>,
        onRequestFailed: ((Throwable) -> Unit)? = null,
        onFail: ((String) -> Unit)? = null,
        onResponse: ((T) -> Unit)? = null,
        onSubscribe: ((Disposable) -> Unit)? = null,
        commonError: Boolean = false,
        showLoading: Boolean = true,
        autoHideLoading: Boolean = true,
        onSuccess: (T) -> Unit
    ) = observable.mySubscribe(
        onRequestFailed, onFail, onResponse, onSubscribe, commonError, showLoading, autoHideLoading, onSuccess
    )

    @JvmName("mySubscribe2Of")
    fun <T> mySubscribe2(observable: Observable<BaseEntity<T>>, onSuccess: (T) -> Unit) =
        observable.mySubscribe2(onSuccess)

    @JvmName("myBaseSubscribeOf")
    fun <T> myBaseSubscribe(observable: Observable<BaseEntity<T>>, handle: (BaseEntity<T>) -> Unit) =
        observable.myBaseSubscribe(handle)

    @JvmName("onResponseOf")
    fun <T : CommonBean> onResponse(observable: Observable<T>, onResponse: (T) -> Unit) =
        observable.onResponse(onResponse)

    @JvmName("getSerializableOf")
    fun <T : Serializable> getSerializable(key: String): T? = key.getSerializable()

    @JvmName("getParcelableOf")
    fun <T : Parcelable> getParcelable(key: String): T? = key.getParcelable()

    @JvmName("getStringOf")
    fun getString(key: String): String? = key.getString()

    @JvmName("putStringOf")
    fun putString(key: String, value: String) = key.putString(value)

    /**
     * Clears the view, the subscriptions and the jobs in that order and nulls each field. After
     * this getView returns null and getRxManager throws; the model is kept.
     */
    override fun onDestroy() {
        if (mView != null) {
            mView?.clear()
            mView = null
        }
        if (mRxManager != null) {
            mRxManager?.clear()
            mRxManager = null
        }

        if (jobs != null) {
            // Each job started through io or main while the list existed is cancelled here.
            jobs!!.forEach {
                it.cancel()
            }
            jobs = null
        }


    }

}
