/*
 * Shows a bundled HTML page in a WebView with JavaScript on and, once the page finishes loading,
 * pushes pie-chart data into it by calling the page's global ok function with a JSON array. A Java
 * object is exposed to the page under the name JSInterface, and a failed load shows a toast.
 */
package com.elmeren.jqz.ui.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elmeren.jqz.R;
import com.elmeren.jqz.adapter.PieBean;
import com.elmeren.jqz.widgets.TitleBarHome;
import com.fenvinix.base.Single;
import com.fenvinix.base.activitiy.BaseActivity;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

public class WxWebActivity extends BaseActivity {

    private WebView myWebView;
    /**
     * Asset page loaded at the end of initView; it must define a global ok function for the data
     * push in onPageFinished to have a target.
     */
    private String url = "file:///android_asset/pie-rich-text.html";

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_web;
    }

    @Override
    public void initView() {

        new TitleBarHome(this, "微信端");

        myWebView = findViewById(R.id.wv_activity_wx_web);
        WebSettings settings = myWebView.getSettings();
        settings.setJavaScriptEnabled(true);

        settings.setLoadsImagesAutomatically(true);//自动加载图片
        settings.setDefaultTextEncodingName("utf-8");

        // Page scripts reach this object as JSInterface, and only its methods marked with
        // JavascriptInterface are callable from them.
        myWebView.addJavascriptInterface(new MyJavaScriptInterface(this), "JSInterface");

        myWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // Registers the Bugly JavaScript monitor on the view; it is called again on every
                // progress update, not just once per page.
                CrashReport.setJavascriptMonitor(webView, true);
                super.onProgressChanged(webView, i);
            }
        });

        myWebView.setWebViewClient(new HelloWebView());

        // A WebView keeps one WebViewClient, so this client, set last, is the one that receives
        // the page callbacks below.
        myWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // Builds two sample slices with values 11.0 and 15.0, serializes them with
                // Single.toJson and runs ok with that JSON array placed directly as the call's
                // argument.
                PieBean pieBean1 = new PieBean();
                pieBean1.setValue(11.0);
                pieBean1.setName("扣扣");

                PieBean pieBean2 = new PieBean();
                pieBean2.setValue(15.0);
                pieBean2.setName("豆豆");

                List<PieBean> list = new ArrayList<>();
                list.add(pieBean1);
                list.add(pieBean2);

                String jsonList = Single.toJson(list);

                myWebView.loadUrl("javascript:ok("+jsonList+")");

                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showToast("加载失败");
            }

        });

        // The load starts only after the clients and the interface are attached, so the first
        // page's callbacks reach them.
        myWebView.loadUrl(url);
    }

    public class MyJavaScriptInterface {

        private Context context;

        public MyJavaScriptInterface(Context context) {
            this.context = context;
        }

        @Override
        @JavascriptInterface
        public String toString() {
            // Callable from page script as JSInterface.toString(); it returns a fixed string.
            return "this is interface";
        }

    }

    @Override
    public void onError(String error) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private class HelloWebView extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads each requested URL in this same WebView and returns true to tell WebView the
            // navigation has been handled.
            view.loadUrl(url); // 重定向书写位置
            return true;
        }
    }
}
