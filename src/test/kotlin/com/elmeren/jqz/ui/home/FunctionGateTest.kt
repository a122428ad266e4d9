/*
 * Checks that MainActivity.onClickFunction refuses stock_query with a toast in two cases: the JOP
 * account is locked to another device, or the time is outside its hours. With no JOP ticket
 * stored, it sends the user to account management instead. The open helper clears the toast first,
 * so an old message cannot satisfy the wait. It then confirms that StockQueryActivity was never
 * started.
 */
package com.elmeren.jqz.ui.home

import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.account.AccountManagementActivity
import com.elmeren.jqz.ui.jewelQuery.stockquery.StockQueryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** The checks a function passes before Main opens it: JOP account, device lock, allowed hours. */
@RunWith(RobolectricTestRunner::class)
class FunctionGateTest {

    @get:Rule
    val app = AppRule()

    private fun open(main: MainActivity, refusal: String) {
        Screens.clearToast()
        main.onClickFunction("stock_query")
        Screens.waitUntil(refusal) { Screens.toast() == refusal }
        assertFalse(StockQueryActivity::class.java.name in Screens.startedNames())
    }

    @Test
    fun aDeviceLockedAccountOpensFunctionsOnlyOnItsOwnDevice() {
        val other = MainScreen.start(app, account = """{"deviceLock":"Y","deviceMatch":"N"}""")
        open(other, "账号被限制在绑定的设备上使用！")

        // Answering deviceMatch Y and restarting Main shows the same locked account passes on its
        // own device.
        app.backend.answer("app/jopBind/getJopAccountPermissions", app.ok("""{"deviceLock":"Y","deviceMatch":"Y"}"""))
        val own = MainScreen.restart(app)
        own.onClickFunction("stock_query")
        Screens.started(StockQueryActivity::class.java)
    }

    @Test
    fun outsideTheAccountsHoursNoFunctionOpens() {
        // 3:00 today falls outside 09:00 to 18:00; the moment is sent in millis as the account's
        // serverTime.
        val night = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 3); set(Calendar.MINUTE, 0) }.timeInMillis
        val main = MainScreen.start(app, account = """{"deviceLock":"N","appStartTime":"09:00","appEndTime":"18:00","serverTime":$night}""")
        open(main, "账号不在使用时间段范围！")
    }

    @Test
    fun withoutAJopAccountAFunctionAsksToBindOne() {
        // Emptying the ticket in the stored account leaves no JOP account. answerStart and a plain
        // start are used because MainScreen.start would call logIn again with the full account.
        app.logIn(AppRule.ACCOUNT.replace("\"ticket\":\"test-ticket\"", "\"ticket\":\"\""))
        MainScreen.answerStart(app)
        val main = Screens.start(MainActivity::class.java)
        Screens.clearToast()
        main.onClickFunction("stock_query")
        Screens.started(AccountManagementActivity::class.java)
        assertEquals("请设置JOP账号后再进行操作！", Screens.toast())
        assertFalse(StockQueryActivity::class.java.name in Screens.startedNames())
    }
}
