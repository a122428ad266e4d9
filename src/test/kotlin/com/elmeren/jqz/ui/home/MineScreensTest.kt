/*
 * Covers the Mine tab and the screens reached from it: the profile and QR code request, and the
 * customer-service call. It also covers the avatar upload, the about, web and shop pages, the
 * option cards that show and hide Main's tabs, and fingerprint identity verification on the next
 * start. Tests then check what the app sent, stored in SPUtils or started, polling because these
 * happen asynchronously. The mine helper taps the tab and waits for the fragment before returning
 * its view.
 */
package com.elmeren.jqz.ui.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.elmeren.engine.util.SPUtils
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.tools.MyPreferences
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.account.IdentityVerificationActivity
import com.elmeren.jqz.ui.account.IdentityVerificationSettingsActivity
import com.elmeren.jqz.ui.account.LoginActivity
import com.elmeren.jqz.ui.guide.GuideActivity
import com.elmeren.jqz.ui.home.MainScreen.shown
import com.elmeren.jqz.ui.home.MainScreen.tap
import com.elmeren.jqz.ui.web.ShopWebActivity
import com.elmeren.jqz.ui.web.WebActivity
import com.elmeren.pop.SwitchButton
import com.lwkandroid.imagepicker.ImagePickerActivity
import com.lwkandroid.imagepicker.data.ImageBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import java.io.File

/** Mine and the screens it opens: QR code, about, option cards, identity verification; the web screen. */
@RunWith(RobolectricTestRunner::class)
class MineScreensTest {

    @get:Rule
    val app = AppRule()

    private fun mine(main: MainActivity): View {
        main.tap(R.id.btnMine)
        Screens.waitUntil("Mine") { main.shown(MineFragment::class.java) != null }
        return main.shown(MineFragment::class.java)!!.requireView()
    }

    @Test
    fun mineShowsTheProfileAndTheSalersQrCode() {
        val main = MainScreen.start(app)
        val mine = mine(main)
        Screens.waitUntil("the profile") { "测试店长" in Screens.texts(mine) }
        // The account text may carry more after jop001, so only its start is compared.
        assertTrue(Screens.texts(mine).any { it.startsWith("jop001") })

        // The QR data is read from stored preferences, so it is written before the QR screen
        // opens. Its saleNum and salerWxQrcode are expected in the image request's query.
        SPUtils.putString(Screens.app, "salerWxQrcode",
            """{"salerName":"王五","saleNum":"S001","shopName":"样例门店","salerWxQrcode":"http://wx.example/q"}""")
        mine.findViewById<View>(R.id.btnServiceCenter).performClick()
        Screens.started(ServiceCenterActivity::class.java)
        mine.findViewById<View>(R.id.btnQrCode).performClick()
        Screens.follow(MyQrcodeActivity::class.java)
        Screens.waitUntil("the QR code image") { app.backend.lastRequest("jop-wx-web/imagehandler/salesQrcode") != null }
        val query = app.backend.lastRequest("jop-wx-web/imagehandler/salesQrcode").query
        // Each parameter is looked up as a substring, so their order in the query does not matter;
        // the whole query is the failure message.
        assertTrue(query, listOf("companyKey=C001", "salerNum=S001", "qrcodeUrl=http://wx.example/q").all { it in query })
    }

    @Test
    fun theCustomerServiceIsCalledOnceTheCallIsConfirmed() {
        // Both call permissions are granted, so the confirmed call can start ACTION_CALL.
        shadowOf(Screens.app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG)
        val main = MainScreen.start(app)
        mine(main).findViewById<View>(R.id.btnCustomerService).performClick()
        // The right-hand button of the confirm dialog is the one that places the call.
        Screens.dialogView(R.id.tv_dialog_confirm_cancel_right).performClick()
        var call: Intent? = null
        Screens.waitUntil("the call") {
            // Other activities may have been started before the call, so the queue is drained
            // until the first ACTION_CALL.
            call = generateSequence { shadowOf(Screens.app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CALL }
            call != null
        }
        assertEquals("tel:0755-00000000", call!!.dataString)
    }

    @Test
    fun settingsUploadsThePickedAvatarAndKeepsItsAddress() {
        app.logIn()
        app.backend.answer("app/image_file/upload", app.ok("""{"url":"http://img.example/avatar.png"}"""))
        val settings = Screens.start(SettingsActivity::class.java)
        settings.findViewById<View>(R.id.btnAvatar).performClick()
        // The avatar button starts the image picker for a result; the test answers that result
        // below instead of running the picker.
        val picker = shadowOf(settings).nextStartedActivityForResult
        assertEquals(ImagePickerActivity::class.java.name, picker.intent.component?.className)

        // A three-byte temp file is enough for the upload; its content is never checked.
        val image = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The picked image comes back as an ImageBean list under the ImageBeans extra.
        shadowOf(settings).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("ImageBeans", arrayListOf(ImageBean(image.path))))
        Screens.waitUntil("the saved avatar") { SPUtils.getString("userphoto", "") == "http://img.example/avatar.png" }
        val upload = app.backend.lastRequest("app/image_file/upload")
        // The upload is multipart: token and alias appear as named parts, with the stored token
        // and avatar as their values.
        assertTrue(upload.body, listOf("name=\"token\"", "test-token", "name=\"alias\"", "avatar").all { it in upload.body })
    }

    @Test
    fun aboutTheWebScreenAndTheShopPageLoadTheirPages() {
        val about = Screens.start(AboutUsActivity::class.java)
        val aboutPage = shadowOf(about.findViewById<WebView>(R.id.wv_activity_about_us)).lastLoadedUrl
        assertTrue(aboutPage, aboutPage.contains("pick_package/app_version/index.html"))

        // Opens WebActivity through ARouter's /app/web route with its title and url extras.
        ARouter.getInstance().build("/app/web")
            .withString("webTitle", "用户协议").withString("url", "http://www.example.com/terms").navigation()
        val web = Screens.follow(WebActivity::class.java)
        assertEquals("http://www.example.com/terms", shadowOf(web.findViewById<WebView>(R.id.wv_activity_wx_web)).lastLoadedUrl)
        assertEquals("用户协议", web.findViewById<TextView>(R.id.tvTitle).text)

        // Only accessorySales is permitted, so onClickFunction opens the shop page. Its address is
        // expected to carry the company key, the ticket and the phone.
        val main = MainScreen.start(app, permissions = """[{"otherCode":"jmps","subApp":[{"otherCode":"accessorySales"}]}]""")
        main.onClickFunction("accessorySales")
        val shop = Screens.follow(ShopWebActivity::class.java)
        val shopPage = shadowOf(shop.findViewById<WebView>(R.id.wv_activity_wx_web)).lastLoadedUrl
        assertTrue(shopPage, shopPage.endsWith("wx_wholesale/#/?c=C001&t=test-ticket&p=${AppRule.PHONE}"))
    }

    @Test
    fun optionCardsHideAndShowMainsBottomTabs() {
        // A var, because each MainScreen.start gives a new Main that reads the saved tab choices.
        var main = MainScreen.start(app)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.btnExplore).visibility)
        mine(main).findViewById<View>(R.id.btnOptionCard).performClick()
        val options = Screens.follow(OptionCardsActivity::class.java)
        val explore = options.findViewById<SwitchButton>(R.id.switch_explore)

        explore.performClick()
        // The default is the opposite of the expected value, so the wait passes only once the
        // choice has really been saved.
        Screens.waitUntil("the saved choice") { !SPUtils.getBoolean("isShowExplore", true) }
        assertFalse(explore.isChecked)
        main = MainScreen.start(app)
        Screens.waitUntil("the hidden tab") { main.findViewById<View>(R.id.btnExplore).visibility == View.GONE }

        explore.performClick()
        Screens.waitUntil("the saved choice") { SPUtils.getBoolean("isShowExplore", false) }
        assertTrue(explore.isChecked)
        main = MainScreen.start(app)
        Screens.waitUntil("the shown tab") { main.findViewById<View>(R.id.btnExplore).visibility == View.VISIBLE }

        // With the key and stock-check permissions both rows show and switch on once 应用 is off (at most 5 tabs).
        options.findViewById<View>(R.id.switch_application).performClick()
        assertEquals(View.VISIBLE, options.findViewById<View>(R.id.rl_key).visibility)
        options.findViewById<View>(R.id.switch_key).performClick()
        Screens.waitUntil("the saved key tab") { SPUtils.getBoolean("isShowKeyManagement", false) }
        assertTrue(options.findViewById<SwitchButton>(R.id.switch_key).isChecked)
        assertEquals(View.VISIBLE, options.findViewById<View>(R.id.rl_inventory).visibility)
        options.findViewById<View>(R.id.switch_inventory).performClick()
        Screens.waitUntil("the saved stock-check tab") { SPUtils.getBoolean("isShowInventory", false) }
        assertTrue(options.findViewById<SwitchButton>(R.id.switch_inventory).isChecked)
    }

    @Test
    fun aMatchedFingerprintTurnsTheSettingOnAndTheNextStartAsksForItOrFallsBackToLogin() {
        app.logIn()
        val fingerprint = Shadow.extract<ShadowBiometricManager>(Screens.app.getSystemService(BiometricManager::class.java))
        // Without biometrics, turning the switch on gives a toast and the setting stays off.
        fingerprint.setCanAuthenticate(false)
        val settings = Screens.start(IdentityVerificationSettingsActivity::class.java)
        val switch = settings.findViewById<SwitchButton>(R.id.switchButton)
        Screens.clearToast()
        switch.performClick()
        Screens.waitUntil("the refusal") { Screens.toast() != null }
        assertFalse(SPUtils.getBoolean("needsVerifyIdentity", false))

        fingerprint.setCanAuthenticate(true)
        switch.performClick()
        // Once biometrics can authenticate, the switch shows a prompt, and the setting is saved
        // only after a successful match.
        Screens.waitUntil("the fingerprint prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        Screens.waitUntil("the saved setting") { SPUtils.getBoolean("needsVerifyIdentity", false) }
        assertTrue(switch.isChecked)

        // Prepares the next start as the launch tests do: privacy agreed, storage granted, and
        // autoLogin and the update check answered. With the setting on, the guide then starts
        // identity verification instead of Main.
        MyPreferences.getInstance(Screens.app).setAgreePrivacyAgreement(true)
        shadowOf(Screens.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        app.backend.answer("app/user/autoLogin", app.ok(AppRule.ACCOUNT))
        app.backend.answer("app/appVersion/checkUpdate", app.ok("""{"versionCode":"0"}"""))
        Screens.start(GuideActivity::class.java)
        val verify = Screens.started(IdentityVerificationActivity::class.java)

        // verify is what the guide started; passing it to Screens.start opens that screen as the
        // guide asked.
        Screens.start(IdentityVerificationActivity::class.java, verify)
        Screens.waitUntil("the fingerprint prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        Screens.started(MainActivity::class.java)

        // With no fingerprint available, the verification screen goes to login and finishes
        // itself.
        fingerprint.setCanAuthenticate(false)
        val verification = Screens.start(IdentityVerificationActivity::class.java, verify)
        Screens.started(LoginActivity::class.java)
        assertTrue(verification.isFinishing)
    }
}
