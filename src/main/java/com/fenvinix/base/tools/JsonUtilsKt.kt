/*
 * Provides extension helpers for JSON and RxJava. toJson and fromJson convert through Single, and
 * toJsonBody wraps the JSON in an OkHttp request body. switchThread runs upstream work on the io
 * scheduler and delivers results on the Android main thread. The argument-form functions at the
 * end call the extensions.
 */
@file:JvmName("JsonUtilsKt")

package com.fenvinix.base.tools

import com.fenvinix.base.Single
import com.tencent.bugly.crashreport.CrashReport
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.RequestBody
import java.lang.reflect.Type

fun Any?.toJsonBody(): RequestBody {
   return try {
       FormBody.create(MediaType.parse("application/json; charset=utf-8"), this.toJson())
   }catch (e: Exception) {
       // If serialising fails, the body is built from the serialised empty string instead.
       FormBody.create(MediaType.parse("application/json; charset=utf-8"), "".toJson())
   }
}

fun <T> Observable<T>.switchThread(): Observable<T> {
    return this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

inline fun <reified T> String?.fromJson(type: Type? = null): T? {
    var result : Any? = null
    // A null receiver returns null without parsing; a parse error is reported to CrashReport,
    // logged with the raw text, and also yields null.
    if (this != null) {
        try {
            // Pass type for generic targets such as lists, because T::class.java carries no type
            // arguments.
            if (type != null) {
                result = Single.fromJson(this, type)
            }else{
                result = Single
                        .fromJson(this, T::class.java)
            }
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
            MyLogger.e("fromJson---Json解析异常：${this}")
        }
    }
    return result as T?
}


fun Any?.toJson(): String {
    // A null receiver gives an empty string without calling Single.
    if (this != null) return Single.toJson(this)
    return ""
}

// The same helpers in argument form: toJsonBody(map), toJson(bean), switchThread(observable).

@JvmName("toJsonBodyOf")
fun toJsonBody(any: Any?): RequestBody = any.toJsonBody()

/**
 * These JvmNames are needed because an extension on Any? compiles to the same static signature as
 * a top-level function taking Any?.
 */
@JvmName("toJsonOf")
fun toJson(any: Any?): String = any.toJson()

@JvmName("switchThreadOf")
fun <T> switchThread(observable: Observable<T>): Observable<T> = observable.switchThread()
