/*
 * Shows an about page in a WebView whose URL carries the installed versionName as v, with
 * JavaScript enabled and a named bridge object. Two text links open the shared /app/web route
 * through ARouter with a title and a terms URL. The version getter returns an empty string when
 * the lookup throws, so the page still loads with an empty v.
 */
package com.elmeren.jqz.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.StatusBarUtils
import com.fenvinix.base.activitiy.BaseActivity
import com.fenvinix.base.activitiy.onClick
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.android.synthetic.main.activity_about_us.*

class AboutUsActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        //立即适配沉浸式状态栏
        StatusBarUtils.immersiveStatusBar(
            this, toolbar, 0f
        )
        // The back button id comes from the com.tordatro.table resources, not this module's R;
        // tapping it closes the activity.
        findViewById<LinearLayout>(com.tordatro.table.R.id.llBack).onClick{ finish() }

        // Settings, bridge and clients are all set before loadUrl, so the first page load already
        // uses them.
        val set = wv_activity_about_us.settings
        // js支持
        set.javaScriptEnabled = true
        // 是否自动加载图片
        set.loadsImagesAutomatically = true
        // 设置默认编码
        set.defaultTextEncodingName = "utf-8"
        // 设置和js交互的接口
        wv_activity_about_us.addJavascriptInterface(
            MyJavaScriptInterface(
                this
            ), "JSInterface"
        )
        // 设置是否在当前Webview打开网页
        wv_activity_about_us.webViewClient = WebViewClient()
        // 要加载的url
        val url =
            "http://www.about-page.example/pick_package/app_version/index.html?v=" + version + "&n=示例平台"
        // Bugly's JavaScript monitoring is enabled on every progress update, then default progress
        // handling continues.
        wv_activity_about_us.webChromeClient = object: WebChromeClient() {
            //获取加载进度
            override fun onProgressChanged(
                view: WebView,
                newProgress: Int
            ) {
                CrashReport.setJavascriptMonitor(view, true)
                super.onProgressChanged(view, newProgress)
            }

        }
        // 加载url
        wv_activity_about_us.loadUrl(url)

        tv_about.setOnClickListener {
            showServiceProtocol()
        }

        tv_agreement.setOnClickListener {
            showPrivatePolicy()
        }
    }


    // Both link handlers use the same route and differ only in the title and URL extras.
    private fun showServiceProtocol(){
        ARouter.getInstance().build("/app/web")
            .withString("webTitle","示例软件用户协议")
            .withString("url", "http://www.terms-site.example/terms/app.html")
            .navigation()
    }

    private fun showPrivatePolicy(){
        ARouter.getInstance().build("/app/web")
            .withString("webTitle","示例软件隐私政策")
            .withString("url", "http://www.terms-site.example/terms/appyszc.html")
            .navigation()
    }

    private val version: String
        get() {
            try {
                // Flags 0 asks for basic package info only; any exception falls through to the
                // empty string below.
                return packageManager.getPackageInfo(packageName, 0).versionName
            }catch (e: Exception){
                e.printStackTrace()
                return ""
            }
        }

    // 继承Object类
    inner class MyJavaScriptInterface(private val context: Context) {

        // 提供一个方法供JS调用
        @JavascriptInterface
        override fun toString(): String {
            // Registered as JSInterface; this annotated toString is the only method the bridge
            // exposes to page scripts.
            return "this is interface"
        }
    }
}
