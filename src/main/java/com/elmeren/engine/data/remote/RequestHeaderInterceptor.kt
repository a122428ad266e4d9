/*
 * Prepares each outgoing OkHttp request: it attaches identity headers and an MD5 passport, then
 * reads marker headers to choose the target host. A needsAppCodeChild marker sends the request to
 * the stored base host, optionally with an appCode-child header; otherwise isNews or isNewsDetails
 * switches the host. Markers are removed first, and only scheme, host and port change.
 */
package com.elmeren.engine.data.remote

import android.util.Log
import com.elmeren.engine.util.JqzContextUtils
import com.elmeren.engine.util.Md5Utils
import com.elmeren.engine.util.SPUtils
import com.elmeren.engine.util.getGMT8Date
import com.tencent.bugly.crashreport.BuglyLog
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.IOException

/**
 * 接口请求拦截器：添加请求头，并按请求头切换host
 */
class RequestHeaderInterceptor : Interceptor {

    /**
     * Reread from SPUtils on every access, so a changed base host applies to the next request.
     */
    private val baseUrl: String get() = SPUtils.getString("baseUrl", "http://www.app-server.example/")

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        BuglyLog.e("请求接口", request.url().host() + request.url().encodedPath())
        Log.e("请求接口", request.url().host() + request.url().encodedPath())
        val newReq = addHeaders(request)
        val needsAppCodeChild = newReq.headers("needsAppCodeChild")
        Log.e("请求接口", newReq.url().host() + newReq.url().encodedPath())
        // This marker is checked first and its branch returns directly, so news markers on such a
        // request are never examined.
        if (needsAppCodeChild.size > 0) {
            return addAppCodeChild(newReq, chain, needsAppCodeChild)
        }
        return replaceNewsHost(chain, newReq)
    }

    /**
     * 替换newsHost
     */
    @Throws(IOException::class)
    private fun replaceNewsHost(chain: Interceptor.Chain, newReq: Request): Response {
        // The list marker beats the details marker; when both are present, only the list marker is
        // removed and the details one is forwarded.
        val isNewsList = newReq.headers(HEADER_NEWS_LIST)
        return if (isNewsList.size > 0) {
            replaceHost(chain, newReq, isNewsList, HEADER_NEWS_LIST, "http://www.news-portal.example/")
        } else {
            //新闻详细
            val isNewsDetails = newReq.headers(HEADER_NEWS_DETAILS)
            if (isNewsDetails.size > 0) {
                replaceHost(chain, newReq, isNewsDetails, HEADER_NEWS_DETAILS, "http://appweb.app-server.example/")
            } else {
                chain.proceed(newReq)
            }
        }
    }

    /**
     * 添加header
     */
    private fun addHeaders(request: Request): Request {
        val requestUrl = request.url().toString()
        // Strips the base prefix, so base plus "api/list?id=3" becomes "api/list?id=3"; a URL
        // outside the base stays whole.
        val requestPath = requestUrl.replace(baseUrl, "")
        val date = getGMT8Date()

        // MD5 of the relative path, then the getGMT8Date string, then a fixed suffix; it is
        // computed before any host rewrite.
        val passport = Md5Utils.getMD5Code("$requestPath${date}PASSPORT_SALT_PLACEHOLDER")
        val builder = request.newBuilder()
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "*/*")
            .addHeader("Access-Control-Allow-Origin", "*")
            .addHeader("Access-Control-Allow-Headers", "x-requested-with,content-type,ticket")
            .addHeader("ticket", SPUtils.getTicket())
            .addHeader("companyKey", SPUtils.getCompanyKey())
            .addHeader("appCode", getAppCode())
            .addHeader("accountId", SPUtils.getAccountId())
            .addHeader("channel", "ios")
            .addHeader("appchannel", "android")
            .addHeader("passport", passport)
        return builder.build()
    }

    /**
     * 获取appCode
     */
    private fun getAppCode() : String {
        val appCode = SPUtils.getString(JqzContextUtils.getContext(), "appCode", "")
        // Stored "1" to "4" map to header values; an unset key gives the empty default and thus
        // "jmpSelect", while the text "null" gives an empty header.
        val appCodeHeader = when (appCode) {
            APP_CODE_JEWELRY_SYSTEM_APPLICATION-> APP_CODE_VALUE_JEWELRY_APPLICATION //金饰系统
            APP_CODE_ACCESSORY_DATA_QUERY-> "accDataSelect" //配件数据查询系统
            APP_CODE_ACCESSORY_SYSTEM_APPLICATION-> "accSystemApp" //配件系统应用服务
            APP_CODE_SYSTEM_APPLICATION-> "systemRelated" //系统相关
            "null"-> ""
            else-> "jmpSelect" //金饰数据查询系统
        }
        Timber.e("apPCode: $appCodeHeader")
        return appCodeHeader
    }

    /**
     * 添加appCode 子模块
     */
    @Throws(IOException::class)
    private fun addAppCodeChild(newReq: Request, chain: Interceptor.Chain, headers: MutableList<String>): Response {
        val appCodeChild = SPUtils.getString(JqzContextUtils.getContext(), "appCode-child", "")
        val builder = newReq.newBuilder()
        builder.removeHeader("needsAppCodeChild")
        // Only a first value of exactly "true" adds the header; other values still reroute.
        if (headers[0] == "true") {
            builder.addHeader("appCode-child", appCodeChild)
        }
        // HttpUrl.parse gives null for an unparsable base; the request then proceeds with its
        // original host.
        val httpUrl = HttpUrl.parse(baseUrl) ?: return chain.proceed(newReq)
        return chain.proceed(builder.url(getNewUrl(newReq, httpUrl)).build())
    }

    /**
     * 切换host
     */
    @Throws(IOException::class)
    private fun replaceHost(chain: Interceptor.Chain, newReq: Request, headers: MutableList<String>, header: String, url: String):Response {
        return if (headers.isNotEmpty()) {
            val builder = newReq.newBuilder()
            builder.removeHeader(header)
            var httpUrl =
                if (headers[0] == "true") HttpUrl.parse(url) else HttpUrl.parse(baseUrl)
            httpUrl = if (httpUrl != null) getNewUrl(newReq, httpUrl) else null
            return chain.proceed(builder.url(httpUrl!!).build())
        } else {
            chain.proceed(newReq)
        }
    }

    /**
     * 获取新的Url
     */
    private fun getNewUrl(request: Request,httpUrl: HttpUrl):HttpUrl {
        // Path, query and fragment are kept; only scheme, host and port are copied, so an http
        // target without an explicit port gets 80.
        return request.url().newBuilder()
            .scheme(httpUrl.scheme())
            .host(httpUrl.host())
            .port(httpUrl.port())
            .build()
    }

}
