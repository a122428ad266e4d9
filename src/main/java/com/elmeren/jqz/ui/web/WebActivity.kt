/*
 * Shows a page in a WebView under a TitleBarHome header, and ARouter supplies both the title and
 * the address from the navigation extras. initView must inject first, because webTitle and url
 * stay null until ARouter fills them. After that it turns on JavaScript, registers the JSInterface
 * bridge, adds Bugly JavaScript monitoring and an error toast, and loads url. This bridge offers
 * only toString, so page script cannot close this screen.
 */
package com.elmeren.jqz.ui.web

import android.content.Context
import android.graphics.Bitmap
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.elmeren.jqz.R
import com.elmeren.jqz.widgets.TitleBarHome
import com.fenvinix.base.activitiy.BaseActivity
import com.tencent.bugly.crashreport.CrashReport

class WebActivity : BaseActivity() {

    private var myWebView: WebView? = null
    @Autowired
    @JvmField
    var webTitle: String? = null
    @Autowired
    @JvmField
    var url: String? = null


    override fun initView() {
        // This must run before TitleBarHome and loadUrl, because both read fields that only this
        // call fills.
        ARouter.getInstance().inject(this)

        TitleBarHome(this,webTitle)

        myWebView = findViewById(R.id.wv_activity_wx_web)

        val settings: WebSettings? = myWebView?.getSettings()
        settings?.setJavaScriptEnabled(true) //设置js可用
        settings?.setLoadsImagesAutomatically(true) //图片可用
        settings?.setDefaultTextEncodingName("utf-8") //设置编码

        // The page sees this object as JSInterface, and toString is the only method it can call on
        // it.
        myWebView?.addJavascriptInterface(MyJavaScriptInterface(this), "JSInterface")

        myWebView?.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(webView: WebView, i: Int) {
                // Bugly's JavaScript monitor is switched on again at every progress update.
                CrashReport.setJavascriptMonitor(webView, true)
                super.onProgressChanged(webView, i)
            }
        })

        myWebView?.setWebViewClient(HelloWebView())

        myWebView?.setWebViewClient(object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {

                super.onReceivedError(view, errorCode, description, failingUrl)

                // A long toast appears for each error that WebView reports through this callback.
                Toast.makeText(this@WebActivity,"加载失败",Toast.LENGTH_LONG).show()
            }
        })

        // This loads whatever address the route supplied.
        myWebView?.loadUrl(url)



    }

    override fun onResume() {
        super.onResume()

    }

    override fun onDestroy() {
        super.onDestroy()


    }
    override fun getLayoutId(): Int {
        // It uses the same layout as ShopWebActivity, so the WebView id is the same.
        return R.layout.activity_wx_web
    }

    inner class MyJavaScriptInterface

        (private val context: Context) {



        @JavascriptInterface
        override fun toString(): String {
            return "this is interface"
        }
    }

    override fun onError(msg: String?) {

    }



    private inner class HelloWebView : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }

}
