/*
 * Shows the wholesale web page in a WebView and hides the layout's title bar. initView reads the
 * stored company key, ticket and phone through SPUtils and appends them to the base URL as query
 * parameters c, t and p. It then turns on JavaScript, registers the JSInterface bridge, adds Bugly
 * JavaScript monitoring and an error toast, and loads the page. Page script can close the screen
 * through the bridge, and the back key steps back through the WebView history before it finishes
 * the activity.
 */
package com.elmeren.jqz.ui.web

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.elmeren.engine.util.SPUtils
import com.elmeren.jqz.R
import com.fenvinix.base.Single
import com.fenvinix.base.activitiy.BaseActivity
import com.tencent.bugly.crashreport.CrashReport

class ShopWebActivity : BaseActivity(), View.OnClickListener {

    private var myWebView: WebView? = null
    private var url = ""
    override fun onError(msg: String?) {
        showToast(msg)
    }


    override fun initView() {


        // The URL is built from scratch on each initView call, so the query is added only once.
        url = Single.baseUrl+"wx_wholesale/#/?"


        // If a key has never been stored, the "" default is used and that parameter is left
        // without a value.
        var companyKey = SPUtils.getString(this@ShopWebActivity, "companyKey", "")
        var ticket = SPUtils.getString(this@ShopWebActivity, "ticket", "")
        var phone = SPUtils.getString(this@ShopWebActivity, "phone", "")


        // For example, companyKey "A1", ticket "T9" and phone "138" give a query of
        // c=A1&t=T9&p=138 after the "#/?" part.
        url+="c=$companyKey&t=$ticket&p=$phone"

        myWebView = findViewById(R.id.wv_activity_wx_web)

        findViewById<View>(R.id.title_activity_wx_web).visibility = View.GONE
        val settings: WebSettings? = myWebView?.getSettings()
        settings?.setJavaScriptEnabled(true) //设置js可用
        settings?.setLoadsImagesAutomatically(true) //图片可用
        settings?.setDefaultTextEncodingName("utf-8") //设置编码

        // The page reaches this object as JSInterface, so script can call
        // JSInterface.androidGoBack(...) to close the screen.
        myWebView?.addJavascriptInterface(MyJavaScriptInterface(this@ShopWebActivity), "JSInterface")

        myWebView?.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(webView: WebView, i: Int) {
                // Bugly's JavaScript monitor is switched on again at every progress update, before
                // the default handling runs.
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
                Toast.makeText(this@ShopWebActivity,"加载失败",Toast.LENGTH_LONG).show()
            }
        })

        myWebView?.loadUrl(url)



    }

    /**
     * Back first moves through the WebView history, and the activity finishes only when no earlier
     * page remains. This assumes initView has already assigned myWebView.
     */
    override fun onBackPressed() {
        if (myWebView!!.canGoBack()) {
            myWebView!!.goBack()
        } else {
            this.finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wx_web
    }

    inner class MyJavaScriptInterface

        (private val context: Context) {

        @JavascriptInterface
        fun androidGoBack(msg: String) {
            this@ShopWebActivity.finish()
        }


        // With the annotation, page script can call toString, and it always returns the same fixed
        // text.
        @JavascriptInterface
        override fun toString(): String {
            return "this is interface"
        }
    }


    override fun onClick(v: View) {
    }


    private inner class HelloWebView : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }

}
