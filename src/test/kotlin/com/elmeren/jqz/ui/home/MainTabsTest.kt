/*
 * Switches through all six bottom tabs of MainActivity and checks that each shows its fragment or
 * a known text. The key-management and stock-check tabs are turned on through the Repository
 * before Main starts, since their buttons are tapped later. Each step waits because fragments
 * appear asynchronously.
 */
package com.elmeren.jqz.ui.home

import android.widget.ImageView
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.home.MainScreen.shown
import com.elmeren.jqz.ui.home.MainScreen.tap
import com.fenvinix.store.data.repo.Repository
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Main's six bottom tabs. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {

    @get:Rule
    val app = AppRule()

    @Test
    fun theSixTabsSwitchAndEachShowsItsContent() {
        Repository.getInstance().saveIsShowKeyManagement(true)
        Repository.getInstance().saveIsShowInventory(true)
        val main = MainScreen.start(app)
        // True only when the fragment exists, has a view, and that view shows the text; a null at
        // any step gives false.
        fun text(t: String, fragment: androidx.fragment.app.Fragment?) =
            fragment?.view?.let { t in Screens.texts(it) } == true

        main.tap(R.id.btnApplication)
        Screens.waitUntil("the platform's groups") { text("首饰数据查询", main.shown(PlatformFragment::class.java)) }
        assertTrue(main.findViewById<ImageView>(R.id.ivApplication).isActivated)

        main.tap(R.id.btnExplore)
        Screens.waitUntil("the news") { text("金价快讯", main.shown(NewsFragment::class.java)) }

        main.tap(R.id.btnMine)
        Screens.waitUntil("the profile") { text("测试店长", main.shown(MineFragment::class.java)) }

        main.tap(R.id.btnKeyManagement)
        Screens.waitUntil("key management") { main.shown(HomeKeyManagementFragment::class.java) != null }

        main.tap(R.id.btnCheckStock)
        Screens.waitUntil("the stock check") { main.shown(HomeStockCheckFragment::class.java) != null }

        main.tap(R.id.btnHome)
        Screens.waitUntil("home") { main.shown(HomeFragment::class.java) != null }
        // Mine must be hidden once Home is back, not merely shown alongside it.
        assertTrue(main.shown(MineFragment::class.java) == null)
        assertTrue(main.findViewById<ImageView>(R.id.iv_activity_main_home).isActivated)
    }
}
