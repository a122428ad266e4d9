/*
 * Sets up MainActivity for tests. It logs the AppRule in, registers the backend answers Main asks
 * for at start, and resets FunctionPermissionHelper.initialized. It then starts Main and waits
 * until the permissions and account limits have been applied. Each parameter replaces one default
 * answer, so a test changes only what it checks. restart skips logging in and answering, keeping
 * any answers a test changed in between. The two extension functions find the visible fragment of
 * a type and click a view by id.
 */
package com.elmeren.jqz.ui.home

import androidx.fragment.app.Fragment
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.fenvinix.store.data.model.home.FunctionPermissionHelper
import com.fenvinix.store.home.main.MainPresenter

/** Main with the seeded shop manager logged in, and the backend answering what Main asks at start. */
object MainScreen {

    /** Function permissions: jewellery queries and apps, key management and stock check. */
    const val PERMISSIONS = """[{"otherCode":"jmps","subApp":[{"otherCode":"stock_query"},{"otherCode":"cash_query"},
        {"otherCode":"key_authorize"},{"otherCode":"stock_check"}]}]"""

    /** The JOP account's limits: no device lock, no hours, no geofence. */
    const val ACCOUNT_LIMITS = """{"deviceLock":"N","geofenceStatus":"0"}"""

    /** The saved common functions of Home. */
    const val ICONS = """["sale_query","stock_query"]"""

    /**
     * First of two news pages: ids 11 and 12, curPage 1 of totalPage 2, so a further page can be
     * loaded.
     */
    const val NEWS_PAGE_1 = """{"records":[{"id":"11","title":"金价快讯","creteTime":"2024-05-01"},
        {"id":"12","title":"新品上市","creteTime":"2024-05-02"}],"curPage":1,"totalPage":2}"""

    fun start(app: AppRule, permissions: String = PERMISSIONS, banner: String = "[]", account: String = ACCOUNT_LIMITS,
              icons: String = ICONS): MainActivity {
        app.logIn()
        answerStart(app, permissions, banner, account, icons)
        // The flag is shared by every Main, so it is cleared before each start. applied then waits
        // for this start's permissions, not an earlier start's.
        FunctionPermissionHelper.initialized = false
        return applied(Screens.start(MainActivity::class.java))
    }

    /**
     * Waits for [main] to have taken in the answers to what it asks at start: the function
     * permissions, and the account's limits (its presenter starts locked and out of hours),
     * before a test taps anything.
     */
    private fun applied(main: MainActivity): MainActivity {
        Screens.waitUntil("the permissions") { FunctionPermissionHelper.initialized }
        // Passes once the account is either in its hours or not device-locked; with
        // ACCOUNT_LIMITS' deviceLock N, the second holds.
        Screens.waitUntil("the account's limits") { (main.presenter as MainPresenter).let { it.isEffectiveDate || !it.isDeviceLock } }
        return main
    }

    /** Starts Main again (the app's next start), once it has taken in what it asks at start. */
    fun restart(app: AppRule): MainActivity {
        FunctionPermissionHelper.initialized = false
        return applied(Screens.start(MainActivity::class.java))
    }

    /** The backend's answers to what Main asks at start. */
    fun answerStart(app: AppRule, permissions: String = PERMISSIONS, banner: String = "[]", account: String = ACCOUNT_LIMITS,
                    icons: String = ICONS) {
        with(app.backend) {
            answer("jop-wx-web/otherPermission/getOtherPermissions2", app.ok(permissions))
            answer("app/jopBind/getJopAccountPermissions", app.ok(account))
            // Home's icon order and banners come in one answer, as homeIconSort and banner.
            answer("app/home/getHomeIconSort", app.ok("""{"homeIconSort":$icons,"banner":$banner}"""))
            answer("app/user/accountinfo", app.ok(AppRule.ACCOUNT))
            answer("app/memberManagerment/getMemberManagerPermission", app.ok("{}"))
            answer("jop-wx-web/onlineQuery/getJmpVersion", app.ok("""{"jmpVersion":"2.9"}"""))
            answer("app/user/changePushInfo", app.ok())
            answer("company-web/news/queryNewsInfoPage", app.ok(NEWS_PAGE_1))
        }
    }

    /**
     * Only a visible fragment counts, so the fragment of a tab that has been switched away from
     * gives null.
     */
    fun <T : Fragment> MainActivity.shown(type: Class<T>): T? =
        supportFragmentManager.fragments.filterIsInstance(type).firstOrNull { it.isVisible }

    fun MainActivity.tap(id: Int) = findViewById<android.view.View>(id).performClick()
}
