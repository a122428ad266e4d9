/*
 * Drives the launch path under Robolectric. SplashActivity shows the privacy agreement dialog.
 * Agreeing leads through GuideActivity to LoginActivity, or to MainActivity when a login is
 * stored. Refusing finishes the splash without starting anything. Each test stores preferences and
 * sets canned backend answers through the AppRule before starting the first screen. setUp clears
 * the recorded toast, grants storage and answers the update check with version 0, so only the
 * update test, which answers that path again, sees an update dialog.
 */
package com.elmeren.jqz.ui.guide

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.elmeren.engine.util.SPUtils
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.tools.MyPreferences
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.account.LoginActivity
import com.elmeren.jqz.ui.home.MainActivity
import com.elmeren.pop.sweetAlert.SweetAlertDialog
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
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** The program as a phone starts it: the launcher, the privacy agreement, the guide. */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {

    @get:Rule
    val app = AppRule()

    @Before
    fun setUp() {
        Screens.clearToast()
        // Both storage permissions are held from the start; the update test also writes its
        // download to external storage.
        shadowOf(Screens.app).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // Version 0 with an empty download address is the default answer; aNewerVersion... answers
        // the same path again with 999 to get the update dialog.
        app.backend.answer("app/appVersion/checkUpdate", app.ok("""{"versionCode":"0","uploadUrl":"","isForce":"0"}"""))
    }

    /**
     * The agreement is whatever dialog Robolectric showed last, so this must be read right after
     * the splash starts, before any other dialog opens.
     */
    private fun agreement() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun firstStartAgreesAndGoesThroughTheGuideToLogin() {
        val splash = Screens.start(SplashActivity::class.java)
        agreement().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        Screens.follow(GuideActivity::class.java)
        // On a first start the guide comes before login, so both are followed in that order.
        val login = Screens.follow(LoginActivity::class.java)

        assertTrue(MyPreferences.getInstance(splash).hasAgreePrivacyAgreement())
        assertTrue(splash.isFinishing)
        // waitFor is used because the login screen's texts may fill in after the screen has
        // started.
        assertTrue(Screens.waitFor { "一键登录" in Screens.textsOf(login) })
    }

    @Test
    fun disagreeingEndsTheApp() {
        val splash = Screens.start(SplashActivity::class.java)
        agreement().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        Screens.waitUntil("the app to end") { splash.isFinishing }
        assertFalse(MyPreferences.getInstance(splash).hasAgreePrivacyAgreement())
        // Refusing must start nothing at all, not even the guide.
        assertEquals(emptyList<String>(), Screens.startedNames())
    }

    @Test
    fun aStoredTokenLogsInAgainAndOpensMain() {
        MyPreferences.getInstance(Screens.app).setAgreePrivacyAgreement(true)
        // logIn leaves a stored token, which the splash sends as the token form field of
        // autoLogin, as the last assertion checks.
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
        // With code -6 the test expects the stored token to be cleared, the token_invalid_prompt
        // toast to be shown, and login to open instead of Main.
        app.backend.answer("app/user/autoLogin", """{"code":-6,"msg":"登录已过期"}""")

        Screens.start(SplashActivity::class.java)
        val guide = Screens.follow(GuideActivity::class.java)
        Screens.started(LoginActivity::class.java)

        assertEquals(guide.getString(R.string.token_invalid_prompt), Screens.toast())
        assertEquals("", SPUtils.getString(Screens.app, "token", ""))
        assertFalse(MainActivity::class.java.name in Screens.startedNames())
    }
    @Test
    fun aNewerVersionShowsItsNotesAndIsDownloadedAndInstalledOrSkipped() {
        MyPreferences.getInstance(Screens.app).setAgreePrivacyAgreement(true)
        // Marks external storage as mounted so the download has somewhere to be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // 999 is treated as newer than the installed version, so the guide offers the update. The
        // remark holds two notes split by a semicolon, and each is then looked for as its own
        // text.
        app.backend.answer("app/appVersion/checkUpdate", app.ok(
            """{"versionCode":"999","uploadUrl":"http://download.example/jqz/app.apk","isForce":"0","remark":"修复问题;新增功能"}"""))
        // The download address ends with this path, so the backend serves these bytes as the APK.
        app.backend.answer("jqz/app.apk", "APK-CONTENT")

        // The guide is started twice: first to close the dialog, which goes on to Main, then to
        // take the update.
        Screens.start(GuideActivity::class.java)
        val close = Screens.dialogView(R.id.iv_dialog_version_update_close)
        Screens.waitUntil("the notes") { listOf("修复问题", "新增功能").all { it in Screens.texts(close.rootView) } }
        close.performClick()
        Screens.started(MainActivity::class.java)

        Screens.start(GuideActivity::class.java)
        Screens.dialogView(R.id.tv_dialog_version_update_update).performClick()
        val download = ShadowDialog.getLatestDialog() as SweetAlertDialog
        Screens.waitUntil("the download") { download.titleText == "下载完成!" }
        download.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick()
        var install: Intent? = null
        Screens.waitUntil("the installer") {
            // Drains the queue of started activities until the ACTION_VIEW intent appears; any
            // starts queued before it are dropped.
            install = generateSequence { shadowOf(Screens.app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
            install != null
        }
        assertEquals("application/vnd.android.package-archive", install!!.type)
        // The APK lands in a folder named after the package plus .apk, inside the app's jqz
        // external files dir. It reaches the installer through a content URI from the app's
        // FileProvider authority.
        val apk = File(Screens.app.getExternalFilesDir("jqz"), "${Screens.app.packageName}.apk/jqz.apk")
        assertEquals("APK-CONTENT", apk.readText())
        assertEquals(FileProvider.getUriForFile(Screens.app, "com.elmeren.jqz.fileprovider", apk), install!!.data)
    }
}
