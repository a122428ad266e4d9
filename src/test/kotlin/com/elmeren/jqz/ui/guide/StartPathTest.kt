package com.elmeren.jqz.ui.guide

import android.Manifest
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.elmeren.engine.util.SPUtils
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.tools.MyPreferences
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.account.LoginActivity
import com.elmeren.jqz.ui.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The program as a phone starts it: the launcher, the privacy agreement, the guide. */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {

    @get:Rule
    val app = AppRule()

    @Before
    fun setUp() {
        shadowOf(Screens.app).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        app.backend.answer("app/appVersion/checkUpdate", app.ok("""{"versionCode":"0","uploadUrl":"","isForce":"0"}"""))
    }

    private fun agreement() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun firstStartAgreesAndGoesThroughTheGuideToLogin() {
        val splash = Screens.start(SplashActivity::class.java)
        agreement().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        Screens.follow(GuideActivity::class.java)
        val login = Screens.follow(LoginActivity::class.java)

        assertTrue(MyPreferences.getInstance(splash).hasAgreePrivacyAgreement())
        assertTrue(splash.isFinishing)
        assertTrue(Screens.waitFor { "一键登录" in Screens.textsOf(login) })
    }

    @Test
    fun disagreeingEndsTheApp() {
        val splash = Screens.start(SplashActivity::class.java)
        agreement().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        Screens.waitUntil("the app to end") { splash.isFinishing }
        assertFalse(MyPreferences.getInstance(splash).hasAgreePrivacyAgreement())
        assertEquals(emptyList<String>(), Screens.startedNames())
    }

    @Test
    fun aStoredTokenLogsInAgainAndOpensMain() {
        MyPreferences.getInstance(Screens.app).setAgreePrivacyAgreement(true)
        app.logIn()
        app.backend.answer("app/user/autoLogin", app.ok(AppRule.ACCOUNT))

        Screens.start(SplashActivity::class.java)
        Screens.follow(GuideActivity::class.java)
        Screens.started(MainActivity::class.java)

        assertEquals("test-token", app.backend.lastRequest("app/user/autoLogin").form()["token"])
    }

    @Test
    fun aTokenTheBackendCallsInvalidLeadsBackToLogin() {
        MyPreferences.getInstance(Screens.app).setAgreePrivacyAgreement(true)
        app.logIn()
        app.backend.answer("app/user/autoLogin", """{"code":-6,"msg":"登录已过期"}""")

        Screens.start(SplashActivity::class.java)
        val guide = Screens.follow(GuideActivity::class.java)
        Screens.started(LoginActivity::class.java)

        assertEquals(guide.getString(R.string.token_invalid_prompt), Screens.toast())
        assertEquals("", SPUtils.getString(Screens.app, "token", ""))
        assertFalse(MainActivity::class.java.name in Screens.startedNames())
    }
}
