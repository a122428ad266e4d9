package com.fenvinix.base.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fenvinix.base.InterfaceManager
import com.fenvinix.base.R
import com.fenvinix.base.RxBus
import com.fenvinix.base.RxManager
import com.fenvinix.base.activitiy.BaseActivity
import com.fenvinix.base.activitiy.MyIntent
import com.fenvinix.base.activitiy.ToastHelper
import com.fenvinix.base.activitiy.hide
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.activitiy.showFragment
import com.fenvinix.base.mvp.IView
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.app.AppUtils
import com.tencent.bugly.crashreport.CrashReport
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment : ExtFragment(), IView {
    var rootView: View? = null

    private var isLazyLoad: Boolean = false
    private var isPrepared: Boolean = false
    private var mIsVisible: Boolean = false

    private var rxManager: RxManager? = null

    private var isFirst = true

    abstract fun getLayoutId(): Int

    open fun getContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = getContentView(inflater, container, savedInstanceState)
        arguments?.let {
            if (it.containsKey("lazyLoad")) {
                isLazyLoad = it.getBoolean("lazyLoad")
            }
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isLazyLoad) {
            initToolbar()
            initView(rootView!!)
        }
    }

    open fun initToolbar() {
        if (view != null) {
            view?.findViewById<View>(R.id.llBack)?.let {
                it.onClick {
                    activity?.finish()
                }
            }
        }
    }

    fun String?.asTitle() {
        if (view != null) {
            view?.findViewById<TextView>(R.id.tvTitle)?.let {
                it.text = this
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (isLazyLoad) {
            isPrepared = true
            lazyLoad()
        }
    }

    abstract fun initView(rootView: View)

    fun Fragment?.hide() {
        this.hide(childFragmentManager)
    }

    fun View.showFragment(target: Fragment?, current: Fragment? = null) {
        current?.hide(childFragmentManager)
        this.id.showFragment(target, childFragmentManager)
    }

    fun Int.showFragment(fragment: Fragment?) {
        this.showFragment(fragment, childFragmentManager)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mIsVisible = isVisibleToUser
        if (isLazyLoad) {
            if (userVisibleHint) {
                mIsVisible = true
                lazyLoad()
            } else {
                mIsVisible = false
            }
        }
    }

    fun String.post(obj: Any = "") {
        RxBus.`$`().post(this, obj)
    }

    // The same helpers in argument form: asTitle("x"), hide(f), register("tag") { }, post("tag")...

    @JvmName("asTitleOf")
    fun asTitle(title: String?) = title.asTitle()

    @JvmName("hideFragmentOf")
    fun hide(fragment: Fragment?) = fragment.hide()

    @JvmName("showFragmentIn")
    fun showFragment(containerId: Int, fragment: Fragment?) = containerId.showFragment(fragment)

    @JvmName("postTag")
    fun post(tag: String, obj: Any = "") = tag.post(obj)

    @JvmName("registerTag")
    fun register(tag: String, handle: () -> Unit) = tag.register(handle)

    @JvmName("registerTagOf")
    fun <T> register(tag: String, handle: (T) -> Unit) = tag.register(handle)

    @JvmName("addFlagsClass")
    fun addFlags(clazz: Class<out Activity>, flags: Int): MyIntent = clazz.addFlags(flags)

    private fun lazyLoad() {
        if (isPrepared && mIsVisible && isFirst) {
            initView(rootView!!)
            isFirst = false
        }
    }

    override fun onDestroyView() {
        isPrepared = false
        isFirst = true
        super.onDestroyView()
    }

    override fun getMvpContext(): Context? {
        return context
    }

    override fun showLoading() {
        showLoading(null)
    }

    override fun showLoading(msg: String?) {
        val activity = activity
        if (activity != null && activity is BaseActivity) {
            activity.showLoading(msg)
        }
    }

    override fun hideLoading() {
        val activity = activity
        if (activity != null && activity is BaseActivity) {
            activity.hideLoading()
        }
    }

    override fun onTokenInvalid(stringId: Int) {
        onTokenInvalid(getString(stringId))
    }

    override fun onTokenInvalid(msg: String?) {
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg)
        }
        if (!InterfaceManager.get().isHomeActivity(activity) && !InterfaceManager.get().isGuideActivity(activity)) {
            showHome()
        }
        AppUtils.clearAppData()
        RxBus.`$`().post("token_invalid", "login_out")
        RxBus.`$`().post("edit_home_icon_sort_success", "success")
    }

    private fun showHome() {
        val activity = activity
        if (activity != null) {
            activity.startActivity(Intent(activity, InterfaceManager.get().getHomeActivity()).addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("data", "login"))
        }
        activity?.finish()
    }

    fun String.register(handle: () -> Unit) {
        register<String> { handle() }
    }

    fun <T> String.register(handle: (t: T) -> Unit) {
        RxBus.`$`().register<T>(this).subscribe(object : Observer<T> {
            override fun onSubscribe(d: Disposable) {
                if (rxManager == null) {
                    rxManager = RxManager()
                }
                rxManager?.add(d)
            }

            override fun onNext(t: T) {
                handle(t)
            }

            override fun onError(e: Throwable) {
                MyLogger.e("e: $e")
                e.printStackTrace()
                CrashReport.postCatchedException(e)
            }
            override fun onComplete() {

            }
        })
    }

    fun hideKeyboard() {
        val decorView = if (activity?.window != null) activity?.window?.decorView else null
        val imm = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(decorView?.applicationWindowToken, 0)
        }
    }

    override fun showToast(stringId: Int) {
        ToastHelper.showToast(getString(stringId))
    }

    override fun showToast(msg: String?) {
        ToastHelper.showToast(msg)
    }

    fun <T : Activity> Class<T>.start(requestCode: Int? = null) {
        val activity = activity
        if (activity != null) {
            if (requestCode != null) {
                startActivityForResult(Intent(activity, this), requestCode)
            } else {
                startActivity(Intent(activity, this))
            }
        }
    }

    fun startActivity(clazz: Class<out Activity>) {
        val activity = activity
        if (activity != null && !activity.isFinishing) {
            startActivity(Intent(activity, clazz))
        }
    }

    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        if (intent != null) {
            val component = intent.component ?: return
            val className = component.className
            if (className != InterfaceManager.get().getHomeActivityName()) {
                activity!!.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }

        }

    }


    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        if (intent != null) {
            val component = intent.component ?: return
            val className = component.className
            if (className != InterfaceManager.get().getHomeActivityName()) {
                activity!!.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
    }

    // MyIntent Holder 【先调用这个方法】
    /**
     * @param flags = Intent.FLAG_ACTIVITY_CLEAR_TOP等
     */
    fun <T : Activity> Class<T>.addFlags(flags: Int): MyIntent {
        val myIntent = MyIntent()
        val activity = activity
        if (activity != null) {
            val intent = Intent(activity, this)
            intent.addFlags(flags)
            myIntent.intent = intent

        }
        return myIntent
    }

    // MyIntent Holder 【再调用这个方法】
    fun MyIntent.start() {
        val activity = activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val requestCode = this.requestCode
            if (requestCode == null) {
                startActivity(this.intent)
            } else {
                startActivityForResult(this.intent, requestCode)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        rxManager?.clear()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onError(msg: String?) {
        showToast(msg)
    }


}
