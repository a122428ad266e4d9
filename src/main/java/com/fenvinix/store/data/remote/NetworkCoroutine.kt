/*
 * Bridges Retrofit's callback API into coroutines and turns failures into short coded messages.
 * await enqueues the call and suspends until Retrofit calls back. A non-null body resumes the
 * caller with that value. A null body or a transport failure resumes it with a RuntimeException,
 * and for failures the message comes from handleException.
 */
package com.fenvinix.store.data.remote

import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.MalformedURLException
import java.net.SocketException
import java.net.UnknownHostException
import java.security.cert.CertificateException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

suspend fun <T> Call<T>.await(): T {

    return suspendCoroutine { continuation ->
        enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // Retrofit returns a null body for non-2xx responses as well as for empty ones, so
                // an HTTP error status ends here as the 509 failure.
                val body = response.body()
                if (body != null) continuation.resume(body)
                else continuation.resumeWithException(RuntimeException("返回数据返回空值(509)"))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                val handleException = handleException(t)
                val runtimeException = RuntimeException(handleException)
                continuation.resumeWithException(runtimeException)
            }
        })
    }
}


/**
 * 异常处理
 *
 * @param e 异常
 * @return String
 */
fun handleException(e: Throwable?) = when (e) {
    // The first matching branch wins, so a SocketTimeoutException (an InterruptedIOException) maps
    // to 505, and a ConnectException is caught before the broader SocketException group.
    null -> "未知错误(501)"
    is CertificateException, is SSLHandshakeException -> "证书鉴权错误(502)"
    is MalformedURLException -> "路径错误(503)"
    is HttpException -> "网络请求错误(504)"
    is ConnectException -> "网络连接错误，请检查网络(510)"
    is InterruptedIOException, is SocketException, is TimeoutException, is UnknownHostException -> "服务器错误(505)"
    is JsonSyntaxException -> "数据解析错误(506)"
    is IOException -> "读写错误(507)"
    is ClassCastException -> "数据类型转换错误(508)"
    else -> e.toString()
}
