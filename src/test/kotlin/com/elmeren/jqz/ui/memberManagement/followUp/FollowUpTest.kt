/*
 * Tests the member follow-up screens: adding a record from a Flutter page, viewing and editing my
 * records by date, and a store's records by salesperson. Helpers pick a row in the latest list
 * dialog, build a Calendar some days back at a set time, and write two small PNG files returned as
 * an image-picker result. The records answer is shared by both list tests. Each test logs in,
 * scripts the backend paths it needs and drives the views, then checks the JSON or form bodies
 * received.
 */
package com.elmeren.jqz.ui.memberManagement.followUp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.flutter.FLUTTER_URL_ADD_MEMBER_FOLLOW_UP_RECORD
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.memberManagement.MemberScreens.answer
import com.elmeren.jqz.ui.memberManagement.MemberScreens.body
import com.elmeren.jqz.ui.memberManagement.MemberScreens.nativeEvents
import com.elmeren.jqz.ui.memberManagement.MemberScreens.openPage
import com.elmeren.jqz.ui.memberManagement.MemberScreens.page
import com.elmeren.jqz.ui.memberManagement.MemberScreens.rows
import com.elmeren.jqz.ui.memberManagement.MemberScreens.tap
import com.elmeren.jqz.ui.memberManagement.MemberScreens.text
import com.elmeren.jqz.ui.memberManagement.MemberScreens.waitForRequest
import com.elmeren.jqz.ui.memberManagement.followUp.mine.FollowUpMineFragment
import com.elmeren.jqz.ui.memberManagement.followUpSingle.SalerFollowUpRecordsActivity
import com.lwkandroid.imagepicker.ImagePickerActivity
import com.lwkandroid.imagepicker.data.ImageBean
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Member follow-ups: added from the Flutter member page, my records by date, a store's records per salesperson. */
@RunWith(RobolectricTestRunner::class)
class FollowUpTest {

    @get:Rule
    val app = AppRule()

    /** Picks [label] in the list dialog shown last. */
    private fun pickInListDialog(label: String) {
        // The latest dialog's rv list, laid out and read through MemberScreens.rows; the first row
        // whose texts include the label is clicked, and a missing label throws
        // NoSuchElementException.
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv)
        val row = list.rows().first { label in Screens.texts(it) }
        row.performClick()
    }

    /**
     * Today moved back by the given days and set to hour:minute with seconds zeroed, so daysAgo(3)
     * is three days ago at 10:30:00; milliseconds are left as they are, which the minute and
     * second formats below never show.
     */
    private fun daysAgo(days: Int, hour: Int = 10, minute: Int = 30) = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, -days); set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0)
    }

    /** Two picked photos, as the image picker hands them back. */
    private fun pickedPhotos(activity: Activity): Intent {
        // Each of picked1.png and picked2.png is a real 40×30 PNG in the cache dir, so compressing
        // and uploading read actual images.
        val paths = (1..2).map { n ->
            File(activity.cacheDir, "picked$n.png").apply {
                FileOutputStream(this).use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }.absolutePath
        }
        // Returned under ImageBeans as ImageBean paths, the same shape the chat test feeds back
        // from its picker.
        return Intent().putParcelableArrayListExtra("ImageBeans", ArrayList(paths.map { ImageBean(it) }))
    }

    @Test
    fun aMemberFollowUpIsAddedWithImagesAndADate() {
        app.logIn()
        // Three ways, one with enable 0; the dialog check below expects only the two enabled ones.
        app.answer("jop-customer-resource-web/cr/statistics/queryBasicInfo",
            """{"list":[{"name":"电话沟通","enable":1},{"name":"已停用","enable":0},{"name":"有意向","enable":1}]}""")
        // The upload answers two ids, which the add body must then send as photos, in order.
        app.answer("app/followUp/uploadImgList", """["f1","f2"]""")
        app.answer("app/followUp/addFollowUp")
        // Collected before the page opens so the onFollowUpRecordAdded event is not missed.
        val events = nativeEvents()

        // The customer map fills the header; name and level are read straight back.
        openPage(FLUTTER_URL_ADD_MEMBER_FOLLOW_UP_RECORD, mapOf("customer" to mapOf("customerId" to "M1", "customerName" to "张三",
            "memberLevel" to "金卡", "sex" to "女")))
        val screen = Screens.follow(AddMemberFollowUpRecordActivity::class.java)
        assertEquals("张三", screen.findViewById<TextView>(R.id.tvCustomerName).text.toString())
        assertEquals("金卡", screen.findViewById<TextView>(R.id.tvLevel).text.toString())
        app.waitForRequest("jop-customer-resource-web/cr/statistics/queryBasicInfo")
        // The condition never holds, so the whole time passes and the answered way list can be
        // applied before submit is tried.
        Screens.waitFor(500) { false }

        // The way is required.
        Screens.clearToast()
        screen.tap(R.id.tv_submit)
        Screens.waitUntil("the refusal") { Screens.toast() == "请选择跟进方式" }

        // Only the enabled ways are offered.
        screen.tap(R.id.btn_type)
        // Only the first text of each dialog row is compared, and they come in answer order.
        assertEquals(listOf("电话沟通", "有意向"), ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv).rows().map { Screens.texts(it).first() })
        pickInListDialog("电话沟通")
        assertEquals("电话沟通", screen.findViewById<TextView>(R.id.tv_type).text.toString())
        screen.tap(R.id.btn_progress)
        pickInListDialog("有意向")
        screen.findViewById<EditText>(R.id.tv_abstract).setText("回访满意")

        // The date, from the picker.
        screen.tap(R.id.btn_time)
        val day = daysAgo(3)
        // The picker is driven directly, with setDate and then returnData, instead of through its
        // wheels.
        screen.getTimePicker()!!.setDate(day)
        screen.getTimePicker()!!.returnData()
        // Shown as yyyy/MM/dd HH:mm, while the add body must carry yyyy-MM-dd HH:mm:ss of the same
        // moment, with seconds 00 from daysAgo.
        assertEquals(SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINESE).format(day.time),
            screen.findViewById<TextView>(R.id.tv_time).text.toString())

        // Two photos through the picker: compressed, uploaded, shown beside the add button.
        val images = screen.findViewById<RecyclerView>(R.id.rv_image)
        // Before any photo the image list has one row, the add button; two picked photos make
        // three rows.
        Screens.waitUntil("the add button") { images.adapter != null && images.rows().size == 1 }
        images.rows()[0].performClick()
        // The multiple-photo choice in the photo dialog starts the image picker for a result.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_choose_photo_multiple).performClick()
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(ImagePickerActivity::class.java.name, picker.intent.component?.className)
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, pickedPhotos(screen))
        app.waitForRequest("app/followUp/uploadImgList")
        // The upload must be multipart form data, checked by prefix because a boundary parameter
        // follows the type.
        assertTrue(app.backend.lastRequest("app/followUp/uploadImgList")!!.header("content-type")!!.startsWith("multipart/form-data"))
        Screens.waitUntil("the photos") { images.rows().size == 3 }

        screen.tap(R.id.tv_submit)
        app.waitForRequest("app/followUp/addFollowUp")
        with(app.body("app/followUp/addFollowUp")) {
            assertEquals("M1", getString("customerId"))
            assertEquals("电话沟通", getString("mode"))
            assertEquals("有意向", getString("progress"))
            assertEquals("回访满意", getString("remark"))
            assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(day.time), getString("followUptime"))
            assertEquals(listOf("f1", "f2"), getJSONArray("photos").let { a -> (0 until a.length()).map { a.getString(it) } })
            assertEquals("S001", getString("clerkId"))
        }
        Screens.waitUntil("the screen to close") { screen.isFinishing }
        // The Flutter page hears of the new record.
        Screens.waitUntil("the event") { events.any { it["name"] == "onFollowUpRecordAdded" } }
    }

    /**
     * Two records on one page, both clerk S001; only R1 has photos, given as a JSON array inside a
     * string, which the edit body must send back as the list f1.
     */
    private val records = page("""{"id":"R1","customerId":"M1","customerName":"张三","mode":"电话沟通","progress":"有意向",
        "remark":"回访满意","clerkId":"S001","clerkName":"测试店长","followUpTime":"2024-05-01 10:30:00.0","createTime":1714530600000,
        "photos":"[\"f1\"]"}""", """{"id":"R2","customerId":"M2","customerName":"钱七","mode":"见面沟通","progress":"已购买",
        "remark":"到店","clerkId":"S001","clerkName":"测试店长","followUpTime":"2024-05-02 15:00:00.0","createTime":1714633200000}""")

    /**
     * Opens the records screen on the mine tab and waits for a FollowUpMineFragment whose view
     * exists, since views are looked up through requireView.
     */
    private fun openMyRecords(): FollowUpMineFragment {
        val screen = Screens.start(FollowUpRecordsActivity::class.java)
        screen.tap(R.id.btn_mine)
        var mine: FollowUpMineFragment? = null
        Screens.waitUntil("my records tab") {
            mine = screen.supportFragmentManager.fragments.filterIsInstance<FollowUpMineFragment>().firstOrNull { it.view != null }
            mine != null
        }
        return mine!!
    }

    @Test
    fun myRecordsByDateAreViewedAndEdited() {
        app.logIn()
        app.answer("app/followUp/queryFollowUpByClerk", records)
        app.answer("app/followUp/updateFollowUp")
        val mine = openMyRecords()
        val list = mine.requireView().findViewById<RecyclerView>(R.id.rv_follow_up_records)
        Screens.waitUntil("my records") { list.adapter != null && list.rows().size == 2 }
        // The total line counts the two answered records.
        assertEquals("跟进次数总计：2次", mine.requireView().findViewById<TextView>(R.id.tv_follow_up_count).text.toString())
        assertEquals(listOf("张三", "钱七"), list.rows().map { it.text(R.id.tv_name) })
        // Before any pick the date shown is today's.
        assertEquals(SimpleDateFormat("yyyy/MM/dd", Locale.CHINESE).format(java.util.Date()),
            mine.requireView().findViewById<TextView>(R.id.tv_date).text.toString())

        // Another day.
        val day = daysAgo(2)
        // The fragment's own picker picks the day, which must bring a new request and a new date
        // label.
        mine.mTimePicker!!.setDate(day)
        mine.mTimePicker!!.returnData()
        val dayText = SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(day.time)
        // Searched among all requests, because the opening request for today is recorded too; the
        // match has data.time equal to the chosen day.
        Screens.waitUntil("the request for the day") {
            app.backend.requests().any { it.path == "app/followUp/queryFollowUpByClerk" && JSONObject(it.body).getJSONObject("data").optString("time") == dayText }
        }
        with(app.body("app/followUp/queryFollowUpByClerk")) {
            assertEquals("S001", getJSONObject("data").getString("clerkId"))
            // A new day asks again from page 1.
            assertEquals(1, getJSONObject("page").getInt("pageNum"))
        }
        assertEquals(SimpleDateFormat("yyyy/MM/dd", Locale.CHINESE).format(day.time),
            mine.requireView().findViewById<TextView>(R.id.tv_date).text.toString())

        // One record, viewed and then edited.
        Screens.waitUntil("the records again") { list.rows().size == 2 }
        list.rows()[0].findViewById<View>(R.id.tv_check_details).performClick()
        val details = Screens.follow(FollowUpRecordDetailsActivity::class.java)
        assertEquals("测试店长", details.findViewById<TextView>(R.id.tv_follower).text.toString())
        assertEquals("电话沟通", details.findViewById<TextView>(R.id.tv_type).text.toString())
        // Opened in view mode, with no submit button.
        assertEquals(View.GONE, details.findViewById<View>(R.id.tv_submit).visibility)
        // Not in edit mode the way cannot be changed.
        val shown = ShadowDialog.getShownDialogs().size
        details.tap(R.id.btn_type)
        assertEquals(shown, ShadowDialog.getShownDialogs().size)

        // tv_right switches to edit mode, which shows submit.
        details.findViewById<TextView>(R.id.tv_right).performClick()
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.tv_submit).visibility)
        details.tap(R.id.btn_type)
        pickInListDialog("见面沟通")
        details.findViewById<EditText>(R.id.tv_abstract).setText("再次回访")
        details.tap(R.id.tv_submit)
        app.waitForRequest("app/followUp/updateFollowUp")
        // Changed fields come from the form; progress, customerId and the photo list f1 are
        // carried over from R1.
        with(app.body("app/followUp/updateFollowUp")) {
            assertEquals("R1", getString("followId"))
            assertEquals("见面沟通", getString("mode"))
            assertEquals("有意向", getString("progress"))
            assertEquals("再次回访", getString("remark"))
            assertEquals("M1", getString("customerId"))
            assertEquals(listOf("f1"), getJSONArray("photos").let { a -> (0 until a.length()).map { a.getString(it) } })
        }
        // Submitting returns the screen to view mode.
        Screens.waitUntil("view mode again") { details.findViewById<View>(R.id.tv_submit).visibility == View.GONE }
    }

    @Test
    fun anEmptyFirstPageOfMyRecordsShowsTheEmptyView() {
        app.logIn()
        // An answer page with no rows.
        app.answer("app/followUp/queryFollowUpByClerk", page())
        val mine = openMyRecords()
        val list = mine.requireView().findViewById<RecyclerView>(R.id.rv_follow_up_records)
        // The empty state is itself a row with the text 暂无数据.
        Screens.waitUntil("the empty view") { list.adapter != null && list.rows().any { "暂无数据" in Screens.texts(it) } }
    }

    @Test
    fun aStoresRecordsArePerSalesperson() {
        app.logIn()
        // Two salespeople with their totals; the records answer is reused for whichever
        // salesperson is opened.
        app.answer("app/followUp/queryFollowUpByShop", """[{"clerkId":"S2","clerkName":"李四","total":"5"},{"clerkId":"S3","clerkName":"王五","total":"2"}]""")
        app.answer("app/followUp/queryFollowUpByClerk", records)
        val screen = Screens.start(FollowUpRecordsActivity::class.java)
        screen.tap(R.id.btn_store)
        var store: StoreFollowUpFragment? = null
        Screens.waitUntil("the store tab") {
            store = screen.supportFragmentManager.fragments.filterIsInstance<StoreFollowUpFragment>().firstOrNull { it.view != null }
            store != null
        }
        app.waitForRequest("app/followUp/queryFollowUpByShop")
        // The store request is a form post, and its clerkId is the logged-in S001.
        assertEquals("S001", app.backend.lastRequest("app/followUp/queryFollowUpByShop")!!.form()["clerkId"])
        // The RecyclerView is located from the rv_member view with Screens.find.
        val list = Screens.find(store!!.requireView().findViewById(R.id.rv_member), RecyclerView::class.java)!!
        Screens.waitUntil("the salespeople") { list.adapter != null && list.rows().any { "李四" in Screens.texts(it) } }
        list.rows().first { "李四" in Screens.texts(it) }.performClick()

        val saler = Screens.follow(SalerFollowUpRecordsActivity::class.java)
        // The title names the picked salesperson, 李四.
        assertTrue(Screens.textsOf(saler).contains("李四的跟进记录"))
        val records = saler.findViewById<RecyclerView>(R.id.rv_record)
        Screens.waitUntil("the salesperson's records") { records.adapter != null && records.rows().size == 2 }
        // The records request names S2, the salesperson picked, not the logged-in clerk.
        with(app.body("app/followUp/queryFollowUpByClerk").getJSONObject("data")) {
            assertEquals("S2", getString("clerkId"))
        }
        // Row 1 is R2, the record for 钱七.
        records.rows()[1].findViewById<View>(R.id.tv_check_details).performClick()
        val details = Screens.follow(FollowUpRecordDetailsActivity::class.java)
        // Opened from a salesperson's records the title names the customer.
        assertTrue(Screens.textsOf(details).contains("钱七"))
    }
}
