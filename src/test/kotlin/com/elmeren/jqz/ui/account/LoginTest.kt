/*
 * Tests the login screen. setUp starts a fresh LoginActivity and clears toasts before each test.
 * The tests fill its CustomEditText fields, tap through, and then check the recorded requests, the
 * toasts and the started activities. logInByPassword fixes the order a password login needs:
 * password mode, phone, password, agreement tick, then the login button.
 */
package com.elmeren.jqz.ui.account

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.engine.constant.MD5_METHOD_STRING
import com.elmeren.engine.constant.MD5_SMD_CODE_STRING
import com.elmeren.engine.view.CustomEditText
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.home.MainActivity
import com.elmeren.jqz.ui.home.MainScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Logging in on the login screen, by password and by SMS code. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @get:Rule
    val app = AppRule()

    /**
     * Set in setUp before each test.
     */
    private lateinit var login: LoginActivity

    @Before
    fun setUp() {
        login = Screens.start(LoginActivity::class.java)
        Screens.clearToast()
    }

    private fun field(id: Int) = login.findViewById<CustomEditText>(id)

    private fun tap(id: Int) = login.findViewById<android.view.View>(id).performClick()

    private fun logInByPassword(phone: String, password: String) {
        tap(R.id.btnPasswordLogin)
        field(R.id.ed_account).setText(phone)
        field(R.id.ed_password).setText(password)
        tap(R.id.iv_check_box)
        tap(R.id.tv_login)
    }

    @Test
    fun aPasswordLoginOpensMainWhoseHomeShowsThePermittedFunctions() {
        app.backend.answer("app/user/login", app.ok(AppRule.ACCOUNT))
        // Only jmps with the sub-app sale_query is permitted; the grid still lists other
        // functions.
        MainScreen.answerStart(app, permissions = """[{"otherCode":"jmps","subApp":[{"otherCode":"sale_query"}]}]""")

        logInByPassword(AppRule.PHONE, "123456")

        val main = Screens.follow(MainActivity::class.java)
        val request = app.backend.lastRequest("app/user/login")
        assertEquals(AppRule.PHONE, request.form()["phone"])
        assertEquals(Screens.md5("123456$MD5_METHOD_STRING"), request.form()["pwd"])
        val grid = main.findViewById<RecyclerView>(R.id.rvFunction)
        // Three items are expected: 销售查询, 库存查询 and 更多, as asserted below.
        Screens.waitUntil("the home functions") { (grid.adapter?.itemCount ?: 0) == 3 }
        // Waits for the permission request, so the colours below reflect its answer.
        Screens.waitUntil("the permissions") { app.backend.lastRequest("jop-wx-web/otherPermission/getOtherPermissions2") != null }
        val labels = Screens.texts(grid)
        assertEquals(listOf("销售查询", "库存查询", "更多"), labels)
        val permitted = login.resources.getColor(R.color.color_font_dark)
        val withheld = login.resources.getColor(R.color.color_font_medium)
        // The permitted colour may arrive after the permission reply, so it is waited for; the
        // withheld colour is then read directly.
        Screens.waitUntil("the permitted colour") { colourOf(grid, "销售查询") == permitted }
        assertEquals(withheld, colourOf(grid, "库存查询"))
    }

    /**
     * Returns null when no laid-out row has that label.
     */
    private fun colourOf(grid: RecyclerView, label: String): Int? =
        (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.tv_item_fragment_home) }
            .firstOrNull { it.text == label }?.currentTextColor

    @Test
    fun aWrongPasswordShowsTheBackendsMessageAndStaysOnLogin() {
        // A reply with code 1 is a failure, and its msg is expected as the toast.
        app.backend.answer("app/user/login", """{"code":1,"msg":"密码错误"}""")

        logInByPassword(AppRule.PHONE, "654321")

        Screens.waitUntil("the message") { Screens.toast() == "密码错误" }
        assertFalse(login.isFinishing)
        // startedNames drains the started queue, and MainActivity must not be in it.
        assertFalse(MainActivity::class.java.name in Screens.startedNames())
    }

    @Test
    fun anEmptyPhoneAShortPasswordAndAnUntickedAgreementAreRefusedBeforeAnyRequest() {
        // Each refusal clears the toast first, so an earlier message cannot satisfy the wait.
        fun refused(phone: String, password: String, message: String) {
            Screens.clearToast()
            field(R.id.ed_account).setText(phone)
            field(R.id.ed_password).setText(password)
            tap(R.id.tv_login)
            Screens.waitUntil(message) { Screens.toast() == message }
        }
        tap(R.id.btnPasswordLogin)
        // With the box unticked, the agreement message comes even though the phone and password
        // are valid.
        refused(AppRule.PHONE, "123456", "请先查看\"隐私政策\"和\"用户协议\"并勾选同意")
        tap(R.id.iv_check_box)
        // An empty phone, and then a five-digit password, are each refused with their own message.
        refused("", "123456", "请输入11位电话号码！")
        refused(AppRule.PHONE, "12345", "请输入大于6位的密码！")
        // None of the three attempts reached the backend.
        assertNull(app.backend.lastRequest("app/user/login"))
    }

    @Test
    fun anSmsLoginCountsDownAndAFirstLoginGoesToSetPassword() {
        app.backend.answer("app/user/sendSmsCode", app.ok())
        // Changing pwd from 1 to 0 in the account reply makes this a first login, which the test
        // expects to lead to setting a password.
        app.backend.answer("app/user/loginByPhoneNumber", app.ok(AppRule.ACCOUNT.replace("\"pwd\":\"1\"", "\"pwd\":\"0\"")))
        field(R.id.ed_account).setText(AppRule.PHONE)

        val getCode = field(R.id.ed_verification_code).findViewById<TextView>(R.id.tvGetVerificationCode)
        getCode.performClick()
        Screens.waitUntil("the countdown") { getCode.text.startsWith("已发送") }
        // smsCodeToken is the MD5 of the phone followed by MD5_SMD_CODE_STRING.
        assertEquals(Screens.md5(AppRule.PHONE + MD5_SMD_CODE_STRING),
            app.backend.lastRequest("app/user/sendSmsCode").form()["smsCodeToken"])

        field(R.id.ed_verification_code).setText("123456")
        tap(R.id.iv_check_box)
        tap(R.id.tv_login)
        // The offer to set a password comes as a dialog; waiting for its confirm button also waits
        // for the login reply.
        val setNow = Screens.dialogView(R.id.tv_dialog_confirm_cancel_right)
        // loginByPhoneNumber sends its parameters in the query, which is split into a set so their
        // order does not matter.
        assertEquals(setOf("phone=${AppRule.PHONE}", "smsCode=123456"),
            app.backend.lastRequest("app/user/loginByPhoneNumber").query.split("&").toSet())
        setNow.performClick()

        val setPassword = Screens.follow(SetPasswordActivity::class.java)
        assertEquals(AppRule.PHONE, setPassword.findViewById<CustomEditText>(R.id.edPhone).getText())
        // Login finishes once it has handed over to setting the password.
        assertTrue(login.isFinishing)
    }
}
