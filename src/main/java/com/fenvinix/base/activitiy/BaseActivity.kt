package com.fenvinix.base.activitiy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.fenvinix.base.BaseApplication
import com.fenvinix.base.BaseMainActivity
import com.fenvinix.base.IMessage
import com.fenvinix.base.InterfaceManager
import com.fenvinix.base.R
import com.fenvinix.base.RxBus
import com.fenvinix.base.RxManager
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.base.tools.app.AppUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import qiu.niorgai.StatusBarCompat

/**
 * 基类
 */
abstract class BaseActivity : ToolbarActivity(){

    abstract fun getLayoutId(): Int

    abstract fun initView()
    var savedInstanceState: Bundle? = null
    var finishWhenBack = true
    private val logTag = javaClass.simpleName
    private var rxManager: RxManager? = null
    private var mIsDarkMode: Boolean? = null
    private var darkModeEnabled: Boolean = false
    private var mIsExit: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        this.savedInstanceState = savedInstanceState
        setContentView()
        initStatusBar()
        super.onCreate(savedInstanceState)
        initView()
        BaseApplication.addDestroyActivity(this, javaClass.simpleName)
        initToolbar()
    }

    private fun initToolbar() {
        initTitle()
        initBtnBack()
    }

    private fun initTitle() {
        val toolbarTitle = getToolbarTitle()
        if (isEmpty(toolbarTitle)) {
            return
        }
        asTitle(toolbarTitle)
    }

    open fun getToolbarTitle() : String {
       return ""
    }

    open fun initBtnBack() {
        if (!finishWhenBack) {
            return
        }
       getBtnBack()?.onClick {
            finish()
        }
    }

    /**
     * 设置布局
     */
    private fun setContentView() {
        if (getLayoutId() != 0) {
            setContentView(getLayoutId())
        }
    }

    open fun initStatusBar() {
        StatusBarCompat.setStatusBarColor(this, resources.getColor(R.color.colorPrimary))
    }

    /**
     * toast
     */
    override fun showToast(stringId: Int) {
        ToastHelper.showToast(getString(stringId))
    }

    override fun showToast(msg: String?) {
        ToastHelper.showToast(msg)
    }

    fun showToast(msg: String, duration: Int? = null) {
        ToastHelper.showToast(msg, duration)
    }

    override fun onTokenInvalid(stringId: Int) {
        onTokenInvalid(getString(stringId))
    }

    override fun onTokenInvalid(msg: String) {
        //提示token失效，重新登录
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg)
        }
        AppUtils.clearAppData()
        returnToHome()
        showLogin()
        RxBus.`$`().post("token_invalid", "login_out")
        RxBus.`$`().post("edit_home_icon_sort_success", "success")
    }

    open fun showLogin() {

    }

    override fun onError(msg: String?) {
        showToast(msg)
    }

    private fun returnToHome() {
        if (notHomeAndSplash()) {
            val message: IMessage = InterfaceManager.get() ?: return
            val homeActivity = message.homeActivity
            if (homeActivity != null) {
                start(getIntent(homeActivity).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("data", "login"))
            }
            finish()
        } else {
            // 当前页面
            MyLogger.e("是当前页面")
        }
    }

    fun startActivity(clazz: Class<out Activity>) {
        val intent = Intent(this, clazz)
        startActivity(intent)
        overrideAnimation(intent)
    }

    /**
     * 重写activity Animation
     */
    private fun overrideAnimation(intent: Intent?) {
        val className = intent?.component?.className ?: return
        if (className != BaseMainActivity::class.java.name)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun notHomeAndSplash(): Boolean {
        val toString = javaClass.toString()
        val guide = toString.contains("GuideActivity")
        return !isMainActivity() && !guide
    }

    private fun isMainActivity(): Boolean {
        val toString = javaClass.toString()
        return toString.contains("MainActivity")
    }

    /**
     * 切换Activity进入动画
     * @param intent
     */
    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        val component = intent?.component ?: return
        if (component.className != InterfaceManager.get().getHomeActivityName()){
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    /**
     * 切换Activity进入动画
     * @param intent
     * @param requestCode
     */
    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        val component = intent?.component ?: return
        if (component.className != InterfaceManager.get().getHomeActivityName()){
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    override fun onResume() {
        super.onResume()
        setNightMode()
    }

    /**
     * 切换Activity退出动画
     */
    override fun finish() {
        super.finish()
        // 主界面不需要退出动画
        if (javaClass.name != InterfaceManager.get().getHomeActivityName()) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setNightMode()
    }

    private fun setNightMode() {
        if (darkModeEnabled) {
            val isDarkMode: Boolean = isDarkMode()
            if (mIsDarkMode != null && isDarkMode != mIsDarkMode) {
                mIsDarkMode = isDarkMode
                recreate()
                if (isDarkMode()) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES) else AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            mIsDarkMode = isDarkMode
        }
    }

    companion object {
        fun isDarkMode(): Boolean {
            val resources = AppContextUtils.getContext().resources
            return (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }
    }

    override fun onBackPressed() {
        setAppExit(0 , "")
    }



    /**
     * 退出
     */
    protected open fun setAppExit(second: Int, message: String) {
        if (second == 0 && TextUtils.equals("", message)) {
            super.onBackPressed()
            return
        }
        MyLogger.e("isExit: $mIsExit")
        if (mIsExit) {
            super.onBackPressed()//销毁页面
        } else {
            mIsExit = true
            showToast(message)
            val disposable: Disposable = Observable.timer(second.toLong(), TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe {
                    mIsExit = false
                }
            rxManager?.add(disposable)
        }
    }

    /**
     * 获取MvpView中的context
     */
    override fun getMvpContext(): Context {
        return this
    }


    open fun onFinish(view: View) {
        finish()
    }

    fun String.register(handle: () -> Unit) {
       register<String> { handle() }
    }

    fun <T> String.register(handle: (T) -> Unit) {
        val disposable = RxBus.`$`().register<Any>(this)
            .subscribe { result -> handle(result as T) }
        if (rxManager == null) {
            rxManager = RxManager()
        }
        rxManager?.add(disposable)
    }

    fun String.post(obj: Any = ""){
        RxBus.`$`().post(this, obj)
    }

    @JvmName("registerTag")
    fun register(tag: String, handle: () -> Unit) = tag.register(handle)

    @JvmName("registerTagOf")
    fun <T> register(tag: String, handle: (T) -> Unit) = tag.register(handle)

    @JvmName("postTag")
    fun post(tag: String, obj: Any = "") = tag.post(obj)

    /**
     * 显示键盘
     */
    fun showKeyboard() {
        val decorView = window.decorView
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as (InputMethodManager)
        inputMethodManager.showSoftInput(decorView, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * 隐藏键盘
     */
    fun hideKeyboard() {
        val decorView = window.decorView
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as (InputMethodManager)
        if (inputMethodManager.isActive) {
            inputMethodManager.hideSoftInputFromWindow(decorView.applicationWindowToken, 0)
        }
    }

    /**
     * 切换键盘显示状态
     */
    fun autoInputmethod() {
        val inputMethodManager =  getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun getEmptyView(): View {
        val emptyView = LayoutInflater.from(mvpContext).inflate(R.layout.empty_layout, null)
        emptyView.findViewById<TextView>(R.id.tv_null_data).visibility = View.VISIBLE
        return emptyView
    }

    override fun onDestroy() {
        hideLoading()
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        rxManager?.clear()
        if (isTestMode()) {
            ToastHelper.cancelToast()
        }
    }
}
