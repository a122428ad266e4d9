/*
 * Tests the training-video screens reached from Main's menu: the category chips, the paged video
 * grid, and the detail page that counts a view. videos() builds a query answer with a total and
 * one entry per id. Each step replaces that answer before the action that queries again, then
 * reads the JSON body of the last query to check the category and page.
 */
package com.elmeren.jqz.ui.businessSchool

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.system.MainMenu
import com.fenvinix.store.data.model.onlineVideo.OnLineVideoListDataBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** 线上商学院: the training videos by category, from Main's menu (os_audio). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class BusinessSchoolTest {

    @get:Rule
    val app = AppRule()

    /**
     * For example, videos(25, 1, 2) answers a total of 25 with 课程1 and 课程2, whose viewCount is the
     * id times 10, so 10 and 20.
     */
    private fun videos(total: Int, vararg ids: Int) = app.ok("""{"total":$total,"list":[${ids.joinToString(",") {
        """{"id":$it,"title":"课程$it","url":"http://video.example/","filePath":"school/$it","fileName":"v.mp4","cover":"c.jpg","viewCount":${it * 10}}"""
    }}]}""")

    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }

    /**
     * The query is sent with a JSON body, not a form; !! fails the test if no query was made.
     */
    private fun lastQuery() = JSONObject(app.backend.lastRequest("app/tutorial/video/query")!!.body)

    @Test
    fun theCategoriesAndTheVideoGridPagedAndAVideosPage() {
        with(app.backend) {
            answer("app/tutorial/video/categorylist", app.ok("""["销售技巧","珠宝知识"]"""))
            answer("app/tutorial/video/query", videos(25, 1, 2))
            answer("app/tutorial/video/click", app.ok())
        }
        val school = MainMenu.open(app, "os_audio", OnLineVideoListActivity::class.java)
        val grid = school.findViewById<RecyclerView>(R.id.rv_activity_online_video_list)
        Screens.waitUntil("the videos") { grid.childCount == 2 }
        val chips = school.findViewById<RecyclerView>(R.id.rv_activity_online_video_title_list)
        assertEquals(listOf("销售技巧", "珠宝知识"), chips.rows().map { (it.findViewById<TextView>(R.id.rg_item_rv_activity_online_video_category_list)).text.toString() })
        // Opening the screen selects the first category and requests page 1.
        assertEquals("销售技巧", lastQuery().getString("category"))
        assertEquals(1, lastQuery().getInt("pageNum"))
        assertEquals("课程1", grid.getChildAt(0).findViewById<TextView>(R.id.tv_item_activity_online_video_list_title).text.toString())

        app.backend.answer("app/tutorial/video/query", videos(25, 3))
        // The new answer holds only id 3, which is added to the two rows already shown.
        school.findViewById<SmartRefreshLayout>(R.id.sr_activity_online_video_list).autoLoadMore()
        // Three rows show that page 2 was appended rather than replacing page 1.
        Screens.waitUntil("page 2") { grid.childCount == 3 }
        assertEquals(2, lastQuery().getInt("pageNum"))

        // A total of 1 with a single video, for the second category.
        app.backend.answer("app/tutorial/video/query", videos(1, 9))
        chips.getChildAt(1).findViewById<View>(R.id.rg_item_rv_activity_online_video_category_list).performClick()
        Screens.waitUntil("the other category") { grid.childCount == 1 }
        assertEquals("珠宝知识", lastQuery().getString("category"))
        // Switching category starts paging again at page 1.
        assertEquals(1, lastQuery().getInt("pageNum"))

        grid.getChildAt(0).performClick()
        val intent = Screens.started(OnLineVideoDetailActivity::class.java)
        // The tapped video's bean travels as the parcelable extra "data".
        assertEquals(9, intent.getParcelableExtra<OnLineVideoListDataBean.DataBean.OnLineVideoListBean>("data")!!.id)
        val video = Screens.start(OnLineVideoDetailActivity::class.java, intent)
        assertEquals("课程9", video.findViewById<TextView>(R.id.tv_activity_online_video_detail_title).text.toString())
        // viewCount 90 comes from id 9 times 10.
        assertEquals("90", video.findViewById<TextView>(R.id.tv_activity_online_video_detail_count).text.toString())
        // The click request is sent after the page is shown, so the test waits for it.
        Screens.waitUntil("the view counted") { app.backend.lastRequest("app/tutorial/video/click") != null }
        assertEquals(9, JSONObject(app.backend.lastRequest("app/tutorial/video/click")!!.body).getInt("id"))
    }
}
