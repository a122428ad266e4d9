/*
 * Builds one OkHttp client and one Retrofit instance when the object is first touched, and creates
 * API implementations from them. Every service from create shares the 10-second connect and read
 * timeouts, the header interceptor, the Gson converter and the base URL read once from
 * Single.baseUrl.
 */
package com.fenvinix.store.data.remote

import com.elmeren.engine.data.remote.RequestHeaderInterceptor
import com.fenvinix.base.Single
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ServiceCreator {


    private val httpClient = OkHttpClient.Builder()

    val client: OkHttpClient

    private const val TIME_OUT_SECONDS = 10
    private val builder: Retrofit.Builder
    private val retrofit: Retrofit


    init {
        client = httpClient.connectTimeout(TIME_OUT_SECONDS.toLong(), TimeUnit.SECONDS)
            .readTimeout(TIME_OUT_SECONDS.toLong(), TimeUnit.SECONDS)
            .addInterceptor(RequestHeaderInterceptor())
            .addInterceptor(HttpLoggingInterceptor().apply {
                // With level NONE the logging interceptor passes each request through without
                // writing anything.
                level = HttpLoggingInterceptor.Level.NONE
            })
            .build()
        builder = Retrofit.Builder()
            .baseUrl(Single.baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
        retrofit = builder.build()
    }

    fun <T> create(serviceClass: Class<T>): T = retrofit.create(serviceClass)
}
