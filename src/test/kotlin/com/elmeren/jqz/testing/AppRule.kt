package com.elmeren.jqz.testing

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.request.target.ViewTarget
import com.elmeren.jqz.backend.LocalBackend
import com.fenvinix.store.data.model.UserEntity
import com.fenvinix.store.data.remote.Network
import com.fenvinix.store.login.LoginModel
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import java.io.File

/**
 * Shared test support. In a Robolectric test, `@get:Rule val app = AppRule()`:
 * - [backend]: the backend stand-in (one per test JVM), emptied before each test, with the JVM's
 *   proxy setting pointed at it so every host the app names reaches it;
 * - after each test Koin is stopped and ARouter let go, so the next test's application starts
 *   both again;
 * - [seed] loads answers from a data file, [logIn] logs in with the seeded account the way the
 *   login screen does.
 */
class AppRule : ExternalResource() {

    val backend: LocalBackend get() = shared

    override fun before() {
        backend.reset()
        backend.useAsProxy()
    }

    override fun after() {
        stopKoin()
        ARouter.getInstance().destroy()
        // Glide lets its view tag be set only before its first request in the process; the next
        // test's application sets it again.
        ViewTarget::class.java.getDeclaredField("isTagUsedAtLeastOnce").apply { isAccessible = true }.setBoolean(null, false)
    }

    /** Answers from a JSON file (path -> answer), relative to the project root. */
    fun seed(path: String = START_DATA) = backend.seed(File(path))

    /** The app's answer envelope around [data] (JSON). */
    fun ok(data: String = "null") = """{"code":0,"msg":"成功","data":$data}"""

    /** Logs in with [user] (UserEntity JSON) through the app's login request, and keeps it as the app does. */
    fun logIn(user: String = ACCOUNT): UserEntity {
        backend.answer("app/user/login", ok(user))
        val api = Network.getPhoneApi()
        val entity = api.login(PHONE, "password").blockingFirst()
        return entity.data!!.also { LoginModel(api).saveUserInfo(it) }
    }

    companion object {
        const val START_DATA = "stubs/com/elmeren/jqz/backend/start-data.json"
        const val PHONE = "13800000000"

        /** The seeded account: a shop manager with a token and a bound JOP account. */
        val ACCOUNT = """{"token":"test-token","nickname":"测试店长","phone":"$PHONE","ticket":"test-ticket",
            "companyKey":"C001","accountId":"A001","dbPrimaryId":"1","salerId":"S001","isShopManager":"1",
            "defaultBind":"jop001","homeSort":"sale_query,stock_query","pwd":"1","microServicePermission":1,
            "salerInfo":{"shopName":"样例门店"},"accountVO":{"isAdmin":"1","nickName":"测试店长","jmpUserId":"J001"}}"""

        private val shared: LocalBackend by lazy { LocalBackend.start() }
    }
}
