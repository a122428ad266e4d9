/*
 * Turns backend result codes and thrown errors into user-facing messages. serviceException lets
 * success code 0 through and wraps any other code in a ServerException for handleException.
 * handleException sorts the throwable into an HttpException with a category code and a display
 * message. For codes 203 and -6 it then calls tokenInvalid and returns at once. Every other case
 * calls onError and posts the original throwable to Bugly's CrashReport.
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

/**
 *
 * 描述  检查[com.elmeren.engine.data.model.BaseEntity]状态码，按照约定进行统一的错误处理
 */
object MyHttpCheck {

    interface OnErrorBack {
        fun tokenInvalid(errorMsg: String)

        fun onError(errorMsg: String)
    }

    /**
     * Both expiry codes, -6 and 203, lead to tokenInvalid instead of onError, and isTokenInvalid
     * checks the same pair.
     */
    const val RESPONSE_CODE_TOKEN_EXPIRED: Int = -6
    const val TICKET_EXPIRE_INT: Int = 203
    const val RESPONSE_CODE_PARAMETER_INVALID: Int = -2 //参数不正确
    private const val FAIL_INT: Int = -1

    private const val UNAUTHORIZED: Int = 401
    private const val FORBIDDEN: Int = 403
    private const val NOT_FOUND: Int = 404
    private const val REQUEST_TIMEOUT: Int = 408
    private const val INTERNAL_SERVER_ERROR: Int = 500
    private const val SERVICE_UNAVAILABLE: Int = 503
    private const val GATEWAY_TIMEOUT: Int = 504

    private const val BAD_GATEWAY: Int = 502
    private const val BAD_REQUEST = 400
    private const val METHOD_NOT_ALLOWED = 405
    private const val CONFLICT = 409
    private const val PRECONDITION_FAILED = 412


    /**
     * Category codes stored in HttpException.code; the HTTP status constants above are only
     * compared with Retrofit's status.
     */
    private const val SERVER_ERROR: Int = 258
    private const val HTTP_ERROR: Int = 257
    private const val PARSE_ERROR: Int = 259
    private const val NETWORK_ERROR: Int = 260//网络错误
    private var UNKNOWN: Int = 261 //未知错误


    /**
     * 根据后台返回的code判断是否成功，失败时统一处理
     */
    fun serviceException(code: Int?, content: String?, back: OnErrorBack): Int {
        // A null code counts as failure. For example, code 0 returns 0, and code 203 calls
        // tokenInvalid and returns -1.
        return if ((code != null) && (code == RESPONSE_CODE_SUCCEED)) {
            RESPONSE_CODE_SUCCEED
        } else {
            val exception = ServerException(content)
            // Keeps the received code on the exception so handleException can tell token expiry
            // and -1 apart.
            exception.code = code
            handleException(exception, back)
            FAIL_INT
        }
    }

    fun handleException(e: Throwable, back: OnErrorBack?) { //处理三种异常：服务器异常，本地异常（json解析），网络异常
        var ex: HttpException
        val errMgs: String?

        if (e is retrofit2.HttpException) { //http错误
            ex = HttpException(e, HTTP_ERROR)
            when (e.code()) {
                UNAUTHORIZED,//401
                FORBIDDEN,//403
                NOT_FOUND,//404
                METHOD_NOT_ALLOWED,//405
                REQUEST_TIMEOUT,//408
                PRECONDITION_FAILED,//412
                GATEWAY_TIMEOUT,//504
                BAD_REQUEST,//400
                CONFLICT,//409
                BAD_GATEWAY,//502
                SERVICE_UNAVAILABLE//503
                ->
                    ex.displayMessage = "网络不好，请切换网络后再试"
                INTERNAL_SERVER_ERROR//500
                ->
                    ex.displayMessage = "系统异常，请联系系统管理员"
                else ->
                    ex.displayMessage = "网络错误（" + e.code() + "）"
            }
        } else if (e is ServerException) { //服务器返回的错误
            val codeExt = e.code

            errMgs = e.message
            ex = HttpException(e, SERVER_ERROR)
            // The server message is shown when present, otherwise a default. The return skips
            // onError and the crash report.
            if (codeExt != null && codeExt == TICKET_EXPIRE_INT ||
                codeExt != null && codeExt == MyHttpCheck.RESPONSE_CODE_TOKEN_EXPIRED
            ) { //token过期，需要重新登录
                ex.displayMessage = if (StringUtils.isEmpty(errMgs)) "无效token，请重新登录！" else errMgs
                back?.tokenInvalid(ex.displayMessage ?: "")
                return
            } else if (codeExt != null && codeExt == -1) {  //其它异常
                ex.displayMessage = if (StringUtils.isEmpty(errMgs)) "未知错误！" else errMgs
            } else {
                ex.displayMessage = errMgs
            }
        } else if (e is JsonParseException
            || e is JSONException
            || e is ParseException
        ) {
            e.printStackTrace()
            ex = HttpException(e, PARSE_ERROR)
            ex.displayMessage = "数据解析错误"
        } else if (e is ConnectException) {
            ex = HttpException(e, NETWORK_ERROR)
            ex.displayMessage = "网络连接失败"
        } else if (e is UnknownHostException) {
            ex = HttpException(e, NETWORK_ERROR)
            ex.displayMessage = "网络未连接"

        } else if (e is SocketTimeoutException) {
            ex = HttpException(e, NETWORK_ERROR)
            ex.displayMessage = "服务器响应超时"
        } else {
            ex = HttpException(e, UNKNOWN)
            ex.displayMessage = "未知错误"
            ex.printStackTrace()
            MyLogger.e(e, e.message)
        }

        val photoMsg = ex.displayMessage
        // A null display message is sent as an empty string.
        back?.onError(photoMsg ?: "")

        /**
         * 向崩溃服务器上传数据
         */
        CrashReport.postCatchedException(e)
    }

    /**
     * 错误类型 Http类型和自定义类型，json解析异常、转换异常归为Http异常类型
     * @property code Int
     * @property displayMessage String?
     *  自定义错误信息
     * @constructor
     */
    class HttpException(throwable: Throwable, val code: Int) : Exception(throwable) {

        /**
         * Set on every path of handleException before it is read; the server branches may set it
         * to null.
         */
        var displayMessage: String? = null
    }

    /**
     * 后台返回错误消息时的异常类型
     */
    class ServerException(content: String?) : RuntimeException(content) {

        /**
         * Starts at 0, the success value, until serviceException overwrites it with the received
         * code, which can be null.
         */
        var code: Int? = 0
    }
}
