/*
 * Turns failures from network calls into an HttpException carrying a category code and a display
 * message, then reports the original throwable through Bugly's CrashReport. serviceException wraps
 * a non-zero result code from a response into a ServerException and routes it through
 * handleException. handleException picks the category by the throwable's type: Retrofit HTTP
 * errors first, then ServerException, then parse errors, then the three connection failures, with
 * anything else counted as unknown.
 */
package com.fenvinix.base.network

import com.google.gson.JsonParseException
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.StringUtils
import com.tencent.bugly.crashreport.CrashReport
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import org.json.JSONException

object ResponseChecker {
    /**
     * 未授权
     */
    private const val UNAUTHORIZED = 401

    /**
     * 参数错误
     */
    const val RESPONSE_CODE_PARAMETER_INVALID = -2

    /**
     * token过期
     */
    const val RESPONSE_CODE_TOKEN_EXPIRED = -6

    /**
     * 请求超时
     */
    private const val REQUEST_TIMEOUT = 408

    /**
     * 状态冲突
     */
    private const val CONFLICT = 409

    /**
     * 未满足前提条件
     */
    private const val PRECONDITION_FAILED = 412

    /**
     * 禁止访问
     */
    private const val FORBIDDEN = 403

    /**
     * 坏的请求
     */
    private const val BAD_REQUEST = 400

    /**
     * 资源不存在
     */
    private const val NOT_FOUND = 404

    /**
     * 请求方法错误
     */
    private const val METHOD_NOT_ALLOWED = 405
    private const val GATEWAY_TIMEOUT = 504
    private const val INTERNAL_SERVER_ERROR = 500
    private const val BAD_GATEWAY = 502
    private const val SERVICE_UNAVAILABLE = 503
    private const val FAIL_INT = -1 //接口中返回的失败标识码
    const val TICKET_EXPIRE_INT = 203

    /**
     * 未知错误
     */
    private var UNKNOWN = 261
    /**
     * Returns null only for code 0; any other value, null included, is wrapped, handled and
     * returned, e.g. code -6 gives a ServerException with code -6 whose message is content.
     */
    fun serviceException(code: Int?, content: String): ServerException? {
        return if (code != 0) {
            val serverException = ServerException(content)
            serverException.code = code
            handleException(serverException)
            serverException
        } else null
    }

    fun handleException(baseException: Throwable) {
        val ex: HttpException
        if (baseException is retrofit2.HttpException) {
            ex = HttpException(baseException, HTTP_ERROR)
            // Statuses 400, 401, 408, 409 and 412, and 403, 404, 405, 502, 503 and 504, all get
            // the same network hint, while 500 gets a system-error message.
            when (baseException.code()) {
                BAD_REQUEST, UNAUTHORIZED, REQUEST_TIMEOUT, CONFLICT, PRECONDITION_FAILED -> ex.displayMessage =
                    "网络不好，请切换网络后再试"
                NOT_FOUND, FORBIDDEN, METHOD_NOT_ALLOWED, GATEWAY_TIMEOUT, BAD_GATEWAY, SERVICE_UNAVAILABLE -> ex.displayMessage =
                    "网络不好，请切换网络后再试"
                INTERNAL_SERVER_ERROR -> ex.displayMessage = "系统异常，请联系系统管理员"
                else -> {
                    ex.displayMessage = "网络错误（" + baseException.code() + "）"
                    ex.displayMessage
                    CrashReport.postCatchedException(baseException)
                    return
                }
            }
        } else if (baseException is ServerException) {
            val serverException = baseException
            val code = serverException.code
            val errorMsg = serverException.message
            ex = HttpException(baseException, SERVER_ERROR)
            when (code) {
                // Ticket expiry (203) and token expiry (-6) fall back to a re-login prompt only
                // when StringUtils.isEmpty finds the server text empty; -1 falls back to a generic
                // message; any other code uses the server text as is.
                TICKET_EXPIRE_INT, ResponseChecker.RESPONSE_CODE_TOKEN_EXPIRED -> ex.displayMessage =
                    if (StringUtils.isEmpty(errorMsg)) "无效token，请重新登录！" else errorMsg
                FAIL_INT -> ex.displayMessage =
                    if (StringUtils.isEmpty(errorMsg)) "未知错误！" else errorMsg
                else -> ex.displayMessage = errorMsg
            }
        } else if (baseException is JsonParseException || baseException is JSONException || baseException is ParseException) {
            baseException.printStackTrace()
            ex = HttpException(baseException, PARSE_ERROR)
            ex.displayMessage = "数据解析错误"
        } else if (baseException is ConnectException) {
            ex = HttpException(baseException, NETWORK_ERROR)
            ex.displayMessage = "网络连接失败"
        } else if (baseException is UnknownHostException) {
            ex = HttpException(baseException, NETWORK_ERROR)
            ex.displayMessage = "网络未连接"
        } else if (baseException is SocketTimeoutException) {
            ex = HttpException(baseException, NETWORK_ERROR)
            ex.displayMessage = "服务器响应超时"
        } else {
            ex = HttpException(baseException, UNKNOWN)
            ex.displayMessage = "未知错误"
            ex.printStackTrace()
            MyLogger.e(baseException, baseException.message)
        }
        ex.displayMessage
        // bugly上报异常
        CrashReport.postCatchedException(baseException)
    }

    /**
     * code starts at 0, the value serviceException treats as success, until serviceException sets
     * it.
     */
    class ServerException(content: String?) : RuntimeException(content) {
        var code: Int? = 0
    }

    /**
     * code is the category (257 to 261) chosen in handleException, not the HTTP status.
     */
    class HttpException(throwable: Throwable, val code: Int) :
        Exception(throwable) {
        var displayMessage: String? = null

    }

    /**
     * 请求失败
     */
    private const val HTTP_ERROR = 257

    /**
     * 服务端错误
     */
    private const val SERVER_ERROR = 258

    /**
     * 数据解析错误
     */
    private const val PARSE_ERROR = 259

    /**
     * 网络连接错误
     */
    private const val NETWORK_ERROR = 260
}
