/*
 * Checks the headers that the app's OkHttp interceptor adds, by sending real requests to a
 * LocalBackend and reading back what arrived. setUp starts the backend before each test and saves
 * its URL and the login values in SPUtils, which is where the interceptor reads them; tearDown
 * stops it. post sends a POST with an empty JSON body and closes the response. Because execute is
 * synchronous, lastRequest can be read right after post returns.
 */
package com.elmeren.engine.data.remote

import com.elmeren.engine.util.Md5Utils
import com.elmeren.engine.util.SPUtils
import com.elmeren.engine.util.getGMT8Date
import com.elmeren.jqz.backend.LocalBackend
import com.fenvinix.base.BaseTestApplication
import com.fenvinix.base.network.OkHttpUtils
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Requests go through the OkHttp client that BaseApplication builds, to the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseTestApplication::class)
class RequestHeaderInterceptorTest {

    private lateinit var backend: LocalBackend
    private lateinit var baseUrl: String

    @Before
    fun setUp() {
        backend = LocalBackend.start()
        baseUrl = "http://127.0.0.1:${backend.port()}/"
        // The interceptor sends requests to this saved base URL, which is why the request in the
        // last test, addressed to another host, still reaches the backend.
        SPUtils.putString("baseUrl", baseUrl)
        SPUtils.putString("ticket", "T-1")
        SPUtils.putString("companyKey", "C-1")
        SPUtils.putString("accountId", "A-1")
    }

    @After
    fun tearDown() = backend.stop()

    private fun post(url: String, vararg headers: Pair<String, String>) {
        val request = Request.Builder().url(url)
            .post(RequestBody.create(MediaType.parse("application/json"), "{}"))
        headers.forEach { request.addHeader(it.first, it.second) }
        // Closing the response frees the connection for the next call made by the same shared
        // client.
        OkHttpUtils.getInstance().okHttpClient.newCall(request.build()).execute().close()
    }

    @Test
    fun requestCarriesTheLoginHeadersAndThePassport() {
        SPUtils.putString("appCode", "2")

        post(baseUrl + "app/user/info")

        val request = backend.lastRequest("app/user/info")
        assertEquals("T-1", request.header("ticket"))
        assertEquals("C-1", request.header("companyKey"))
        assertEquals("A-1", request.header("accountId"))
        // A saved code of "2" is sent as accDataSelect.
        assertEquals("accDataSelect", request.header("appCode"))
        assertEquals("android", request.header("appchannel"))
        // The passport is the MD5 of the request path, followed by the date string from
        // getGMT8Date and a fixed suffix.
        assertEquals(
            Md5Utils.getMD5Code("app/user/info${getGMT8Date()}PASSPORT_SALT_PLACEHOLDER"),
            request.header("passport")
        )
    }

    @Test
    fun appCodeFollowsTheSavedSystem() {
        // Maps each saved value to the header it should produce, including the text "null" and an
        // empty saved value.
        val expected = mapOf("1" to "jmpOnlineApp", "3" to "accSystemApp", "4" to "systemRelated", "null" to "", "" to "jmpSelect")
        expected.forEach { (saved, header) ->
            SPUtils.putString("appCode", saved)
            post(baseUrl + "app/code")
            // Every round posts to the same path, and lastRequest returns the most recent one, so
            // each assertion checks the request from its own round.
            assertEquals("appCode for \"$saved\"", header, backend.lastRequest("app/code").header("appCode"))
        }
    }

    @Test
    fun appCodeChildIsAddedAndTheRequestGoesToTheBaseHost() {
        SPUtils.putString("appCode-child", "child-7")
        // sent to another host: the interceptor moves it to the saved base URL
        post("http://127.0.0.1:1/app/child", "needsAppCodeChild" to "true")

        // The needsAppCodeChild marker makes the interceptor add appCode-child from the saved
        // value; the marker itself is removed before sending.
        val request = backend.lastRequest("app/child")
        assertEquals("child-7", request.header("appCode-child"))
        assertNull(request.header("needsAppCodeChild"))
    }
}
