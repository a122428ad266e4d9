/*
 * Hands out shared implementations of the app's Retrofit API interfaces. On its first call, each
 * getter creates its service from the retrofit property and caches it in a companion field. That
 * property's getter builds a Retrofit from Single.baseUrl, the shared OkHttp client, Gson
 * conversion and RxJava2 call adapters. Later calls reuse the cached service, so a changed base
 * URL or client reaches a service only after reInitApiServices clears the caches.
 */
package com.fenvinix.store.data.remote

import com.fenvinix.base.Single
import com.fenvinix.base.network.OkHttpUtils
import com.fenvinix.store.mipush.JqzPermissionsApi

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

open class Network {

    companion object {

        /**
         * Each cached service starts as null and keeps its instance until reInitApiServices runs.
         */
        @JvmStatic
        private var mApiService: ApiService? = null


        @JvmStatic
        private var mMemberManagementApi: MemberManagementApiService? = null

        @JvmStatic
        fun getMemberManagementApi(): MemberManagementApiService {
            // The service is created only when nothing is cached, which means on first use or
            // after reInitApiServices. The elvis on the return turns the nullable field into the
            // non-null result type.
            if (mMemberManagementApi == null) {
                mMemberManagementApi = retrofit.create(MemberManagementApiService::class.java)
            }
            return mMemberManagementApi ?: throw NullPointerException()
        }

        @JvmStatic
        private var mFansApi: FansApiService? = null

        @JvmStatic
        fun getFansApi(): FansApiService {
            if (mFansApi == null) {
                mFansApi = retrofit.create(FansApiService::class.java)
            }
            return mFansApi ?: throw NullPointerException()
        }
        @JvmStatic
        fun getPhoneApi(): ApiService {
            if (mApiService == null) {
                mApiService = retrofit.create(ApiService::class.java)
            }
            return mApiService ?: throw NullPointerException()
        }


        @JvmStatic
        private var mJqzPermissionsApi: JqzPermissionsApi? = null

        fun getJqzPermissionsApi(): JqzPermissionsApi {
            if (mJqzPermissionsApi == null) {
                mJqzPermissionsApi = retrofit.create(JqzPermissionsApi::class.java)
            }
            return mJqzPermissionsApi ?: throw NullPointerException()
        }

        // Ignores the given value.
        fun setJqzPermissionsApi(value: JqzPermissionsApi) {
        }

        // Property forms of the getters above, for callers that read them as properties.
        val phoneApi: ApiService @JvmName("phoneApi") get() = getPhoneApi()
        val memberManagementApi: MemberManagementApiService @JvmName("memberManagementApi") get() = getMemberManagementApi()
        val fansApi: FansApiService @JvmName("fansApi") get() = getFansApi()
        val jqzPermissionsApi: JqzPermissionsApi @JvmName("jqzPermissionsApi") get() = getJqzPermissionsApi()

        /**
         * Nulls all four cached services, so the next call to each getter rebuilds that service
         * against the current Single.baseUrl and client. Call it after either of those changes and
         * before the next request.
         */
        fun reInitApiServices() {
            mApiService = null
            mMemberManagementApi = null
            mFansApi = null
            mJqzPermissionsApi = null
            retrofit = Retrofit.Builder()
                    .baseUrl(Single.baseUrl)
                    .callFactory(OkHttpUtils.getInstance().okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
        }

        // A new Retrofit is built on every access, so assignments are ignored.
        private var retrofit: Retrofit
            get() = Retrofit.Builder()
                    .baseUrl(Single.baseUrl)
                    .callFactory(OkHttpUtils.getInstance().okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
            set(value) {}
    }

}
