/*
 * Robolectric tests that walk through the account screens from start to finish. Each test first
 * gives the AppRule's fake backend a canned answer for each path it will call, then starts or
 * follows activities, types into fields and taps buttons. Finally it checks the form or query that
 * reached each path and what SPUtils holds afterwards. Password checks compare against Screens.md5
 * of the typed text with MD5_METHOD_STRING appended, so they hold whatever that constant is. SMS
 * fields get a code through getCode before the code is typed.
 */
package com.elmeren.jqz.ui.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.elmeren.engine.constant.MD5_METHOD_STRING
import com.elmeren.engine.util.SPUtils
import com.elmeren.engine.view.CustomEditText
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.home.MainActivity
import com.elmeren.jqz.ui.home.MainScreen
import com.elmeren.jqz.ui.home.MainScreen.shown
import com.elmeren.jqz.ui.home.MainScreen.tap
import com.elmeren.jqz.ui.home.MineFragment
import com.elmeren.jqz.ui.home.SettingsActivity
import com.fenvinix.base.tools.StringUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Finding back, setting and changing the password, changing the phone, unregistering, logging out. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {

    @get:Rule
    val app = AppRule()

    /**
     * The view is read as a CustomEditText. If the id is absent on the screen, the first call on
     * the result fails.
     */
    private fun Activity.field(id: Int) = findViewById<CustomEditText>(id)

    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    /** Taps the get-code button of an SMS-code field and waits for its countdown. */
    private fun CustomEditText.getCode() {
        // The button is searched only inside this field's own view tree, so a screen with two SMS
        // fields reaches the right button for each.
        val button = findViewById<TextView>(R.id.tvGetVerificationCode)
        button.performClick()
        // Waiting until the label starts with "已发送" lets the send-code call finish before the test
        // types the code into the field.
        Screens.waitUntil("the countdown") { button.text.startsWith("已发送") }
    }

    /**
     * This acts on the latest dialog Robolectric has recorded. Call it only right after a tap that
     * opens a dialog; otherwise it hits an older dialog or none at all.
     */
    private fun confirmDialog() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_confirm_cancel_right).performClick()

    @Test
    fun findingBackThePasswordSetsANewOneAndLogsIn() {
        // All four paths the flow touches get answers before the login screen starts. Here
        // checkPhoneExist answers "1".
        app.backend.answer("app/user/checkPhoneExist", app.ok("1"))
        app.backend.answer("app/user/sendSmsCode", app.ok())
        app.backend.answer("app/user/modifyPassword", app.ok())
        app.backend.answer("app/user/login", app.ok(AppRule.ACCOUNT))
        val login = Screens.start(LoginActivity::class.java)
        login.tap(R.id.btnPasswordLogin)
        login.tap(R.id.tv_forget)

        val find = Screens.follow(FindbackPasswordActivity::class.java)
        find.field(R.id.ed_account).setText(AppRule.PHONE)
        find.field(R.id.edCode).getCode()
        find.field(R.id.edCode).setText("123456")
        find.tap(R.id.btnNext)

        val newPassword = Screens.follow(NewPasswordActivity::class.java)
        // The phone typed on the find-back screen must arrive already filled in on the
        // new-password screen.
        assertEquals(AppRule.PHONE, newPassword.field(R.id.ed_account).getText())
        newPassword.field(R.id.edPassword).setText("abcdef")
        newPassword.field(R.id.edConfirmPassword).setText("abcdeg")
        // The toast is cleared so the wait below matches only a toast raised by this tap.
        Screens.clearToast()
        newPassword.tap(R.id.btnLogin)
        Screens.waitUntil("the refusal") { Screens.toast() == "两次输入的密码不相同！" }
        // Mismatched entries ("abcdef" against "abcdeg") are refused on the screen itself, so no
        // modifyPassword request may exist yet.
        assertNull(app.backend.lastRequest("app/user/modifyPassword"))

        newPassword.field(R.id.edConfirmPassword).setText("abcdef")
        newPassword.tap(R.id.btnLogin)
        Screens.started(MainActivity::class.java)
        val changed = app.backend.lastRequest("app/user/modifyPassword").form()
        assertEquals(mapOf("phone" to AppRule.PHONE, "pwd" to Screens.md5("abcdef$MD5_METHOD_STRING"), "smsCode" to "123456"), changed)
        // The login that follows must send the same hash that was just saved, not the plain text.
        assertEquals(changed["pwd"], app.backend.lastRequest("app/user/login").form()["pwd"])
    }

    @Test
    fun aFirstPasswordIsSetAndAPasswordIsChangedWithAnSmsCode() {
        // logIn sets up a logged-in state before the set-password screen is started directly.
        app.logIn()
        app.backend.answer("app/user/setPassword", app.ok())
        val setPassword = Screens.start(SetPasswordActivity::class.java,
            Intent(Screens.app, SetPasswordActivity::class.java).putExtra("phone", AppRule.PHONE))
        setPassword.field(R.id.edNewPassword).setText("abcdef")
        setPassword.field(R.id.edConfirmPassword).setText("abcdef")
        setPassword.tap(R.id.tvConfirm)
        Screens.started(MainActivity::class.java)
        val set = app.backend.lastRequest("app/user/setPassword")
        assertEquals(mapOf("phone" to AppRule.PHONE, "pwd" to Screens.md5("abcdef$MD5_METHOD_STRING")), set.form())
        // The hashed password must travel only in the form: the request must have no query at all.
        assertNull("the password stays out of the URL", set.query)

        app.backend.answer("app/user/sendSmsCode", app.ok())
        app.backend.answer("app/user/modifyPassword", app.ok())
        val modify = Screens.start(ModifyPasswordActivity::class.java)
        modify.field(R.id.et_activity_modify_sms_code).getCode()
        modify.field(R.id.et_activity_modify_sms_code).setText("654321")
        modify.findViewById<EditText>(R.id.et_activity_modify_password_pwd).setText("123456")
        modify.findViewById<EditText>(R.id.et_activity_modify_password_confirm_pwd).setText("123456")
        modify.tap(R.id.tv_activity_modify_password_ok)
        // The modify screen finishing is taken as the sign that modifyPassword was answered.
        Screens.waitUntil("the new password") { modify.isFinishing }
        assertEquals(mapOf("phone" to AppRule.PHONE, "pwd" to Screens.md5("123456$MD5_METHOD_STRING"), "smsCode" to "654321"),
            app.backend.lastRequest("app/user/modifyPassword").form())
    }

    @Test
    fun thePhoneIsChangedAfterTheOldOneIsCheckedAndMineShowsTheNewOne() {
        val main = MainScreen.start(app)
        main.tap(R.id.btnMine)
        // shown returns the Mine fragment once it is displayed and null until then, so the wait
        // ends when the tab has switched.
        Screens.waitUntil("Mine") { main.shown(MineFragment::class.java) != null }
        app.backend.answer("app/user/sendSmsCode", app.ok())
        app.backend.answer("app/user/checkOldPhoneNumber", app.ok())
        app.backend.answer("app/user/modifyPhoneNumber", app.ok())

        // Settings is opened from a view found through main, after the Mine tab was shown.
        main.findViewById<View>(R.id.btnSettings).performClick()
        val settings = Screens.follow(SettingsActivity::class.java)
        settings.tap(R.id.btnModifyPhone)
        val oldPhone = Screens.follow(CheckOldPhoneActivity::class.java)
        oldPhone.field(R.id.edVerificationCode).getCode()
        oldPhone.field(R.id.edVerificationCode).setText("111111")
        oldPhone.tap(R.id.btnNext)

        val newPhone = Screens.follow(ModifyPhoneActivity::class.java)
        newPhone.field(R.id.edPhone).setText("13900000001")
        newPhone.field(R.id.edVerificationCode).getCode()
        newPhone.field(R.id.edVerificationCode).setText("222222")
        newPhone.tap(R.id.btnNext)

        Screens.waitUntil("the changed phone") { settings.isFinishing }
        // The old-phone check sends the stored phone in the query, and the change sends newPhone
        // the same way rather than in a form.
        assertTrue(app.backend.lastRequest("app/user/checkOldPhoneNumber").query.contains("phone=${AppRule.PHONE}"))
        assertTrue(app.backend.lastRequest("app/user/modifyPhoneNumber").query.contains("newPhone=13900000001"))
        assertEquals("13900000001", SPUtils.getString(Screens.app, "phone", ""))
        // The expected Mine text is built with StringUtils.getMiddleHiddenPhone, so the test does
        // not depend on how that helper masks the digits.
        val hidden = StringUtils.getMiddleHiddenPhone("13900000001")
        Screens.waitUntil("Mine's phone") { hidden in Screens.texts(main.shown(MineFragment::class.java)!!.requireView()) }
    }

    @Test
    fun unregisteringWithAnSmsCodeReturnsToLogin() {
        app.logIn()
        app.backend.answer("app/user/sendSmsCode", app.ok())
        app.backend.answer("app/user/unregister", app.ok())
        val unregister = Screens.start(UnregisterActivity::class.java)

        // Here the send-code text view sits directly on the screen rather than inside a
        // CustomEditText, so getCode cannot be used. The same countdown wait is written out by
        // hand.
        unregister.tap(R.id.tv_activity_unregister_sms_code)
        Screens.waitUntil("the countdown") { unregister.findViewById<TextView>(R.id.tv_activity_unregister_sms_code).text.startsWith("已发送") }
        unregister.findViewById<EditText>(R.id.et_activity_unregister_sms_code).setText("123456")
        unregister.tap(R.id.tv_activity_unregister_ok)

        Screens.started(LoginActivity::class.java)
        // The form carries the logged-in token "test-token" together with the phone and the code.
        assertEquals(mapOf("token" to "test-token", "phone" to AppRule.PHONE, "smsCode" to "123456"),
            app.backend.lastRequest("app/user/unregister").form())
        // After unregistering, the stored token must be the empty string.
        assertEquals("", SPUtils.getString(Screens.app, "token", ""))
    }

    @Test
    fun loggingOutClearsTheTokenAndMainAsksForLoginAgain() {
        // Main is started before settings, so it stays behind and can be tapped once settings has
        // finished.
        val main = MainScreen.start(app)
        app.backend.answer("app/user/loginOut", app.ok())
        val settings = Screens.start(SettingsActivity::class.java)

        assertEquals("退出登录", settings.findViewById<TextView>(R.id.btnLogout).text.toString())
        settings.tap(R.id.btnLogout)
        // Logging out goes through a confirmation dialog; no loginOut request is expected without
        // confirming it.
        confirmDialog()

        Screens.waitUntil("the logout") { settings.isFinishing }
        assertEquals("test-token", app.backend.lastRequest("app/user/loginOut").form()["token"])
        assertEquals("", SPUtils.getString(Screens.app, "token", ""))
        // With the token cleared, tapping Mine must now lead to the login screen.
        main.tap(R.id.btnMine)
        Screens.started(LoginActivity::class.java)
    }
}
