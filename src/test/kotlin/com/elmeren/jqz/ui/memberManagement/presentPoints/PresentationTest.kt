/*
 * Robolectric tests cover gifting points and coupons to member M1 the way the chat's function
 * panel does, and a member's score and consumption records. The gift screens start with fromChat's
 * extras and read their limits from the clerksInfo answer in quota. Each gift test first confirms
 * a value the screen must refuse and checks that no request went out. It then confirms a valid
 * value and checks the request body. The record tests drive their lists from paged answers,
 * replacing the answer before a filter or load-more so the next request gets a different page.
 */
package com.elmeren.jqz.ui.memberManagement.presentPoints

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.flutter.FLUTTER_URL_MEMBER_DETAILS
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.memberManagement.MemberScreens.answer
import com.elmeren.jqz.ui.memberManagement.MemberScreens.body
import com.elmeren.jqz.ui.memberManagement.MemberScreens.openPage
import com.elmeren.jqz.ui.memberManagement.MemberScreens.page
import com.elmeren.jqz.ui.memberManagement.MemberScreens.rows
import com.elmeren.jqz.ui.memberManagement.MemberScreens.tap
import com.elmeren.jqz.ui.memberManagement.MemberScreens.text
import com.elmeren.jqz.ui.memberManagement.MemberScreens.waitForRequest
import com.elmeren.jqz.ui.memberManagement.consumedRecords.ConsumedRecordsActivity
import com.elmeren.jqz.ui.memberManagement.dialog.ChooseCouponDialogActivity
import com.elmeren.jqz.ui.memberManagement.memberDetails.MemberDetailsActivity
import com.elmeren.jqz.ui.memberManagement.memberDetails.MemberDetailsTest
import com.elmeren.jqz.ui.memberManagement.presentablePoints.PresentablePointsActivity
import com.elmeren.jqz.ui.memberManagement.scoreRecords.ScoreRecordsActivity
import com.elmeren.jqz.widgets.MemberDetailsItemView
import com.fenvinix.store.memberManagement.memberDetails.MemberDetailsDataBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Points and coupons presented to a member from the chat's function panel, and a member's score and consumption records. */
@RunWith(RobolectricTestRunner::class)
class PresentationTest {

    @get:Rule
    val app = AppRule()

    /**
     * The tests show these limits at work: 150 points is refused and 50 accepted, the presentable
     * screen reports 300 from remainingPointsForThisMonth, and the coupon dialog shows
     * surplusCoupon as its count of 2.
     */
    private val quota = """{"maxPresentablePoints":100,"availableIntegration":500,"remainingPointsForThisMonth":300,
        "monthPresentableLimit":1000,"monthPresentedPoints":700,"surplusMemberIntegral":100,"giveIntegralMemberSingle":200,
        "pointsMemberIntegral":100,"surplusCoupon":2}"""

    /** The intent the chat's function panel starts a dialog with, for member M1. */
    private fun fromChat(type: Class<*>) = Intent(Screens.app, type)
        .putExtra("isChat", true).putExtra("isSingle", true).putExtra("member", "张三")
        .putStringArrayListExtra("memberIdList", arrayListOf("M1"))

    @Test
    fun pointsArePresentedWithinTheQuota() {
        app.logIn()
        app.answer("app/gift/clerksInfo", quota)
        app.answer("app/gift/integral")
        // The intent's extras put the screen in single-member chat mode; the class is given again
        // for Screens.start.
        val points = Screens.start(PresentationPointsActivity::class.java, fromChat(PresentationPointsActivity::class.java))
        app.waitForRequest("app/gift/clerksInfo")
        // The condition never holds, so this waits the full 500 ms after clerksInfo is asked for,
        // letting its answer reach the screen before any input.
        Screens.waitFor(500) { false }

        // Over the quota nothing is sent.
        points.findViewById<EditText>(R.id.ed_present_points).setText("150")
        points.tap(R.id.tv_confirm)
        // No recorded integral request means the 150 was refused before sending.
        assertNull(app.backend.lastRequest("app/gift/integral"))

        // 50 is within the quota and goes through.
        points.findViewById<EditText>(R.id.ed_present_points).setText("50")
        points.tap(R.id.tv_confirm)
        app.waitForRequest("app/gift/integral")
        with(app.body("app/gift/integral")) {
            // giftValue is read back as a double with zero tolerance, so it must be exactly 50.
            assertEquals(50.0, getDouble("giftValue"), 0.0)
            assertEquals("M1", getJSONArray("memberIdList").getString(0))
            assertEquals("N", getString("giftType"))
        }

        // The presentable points of the month, for one member.
        points.tap(R.id.iv_presentable_score_details)
        // The details icon opens the presentable-points screen, which shows the month's remaining
        // points from the same quota answer.
        val presentable = Screens.follow(PresentablePointsActivity::class.java)
        Screens.waitUntil("the quota shown") { Screens.texts(presentable.window.decorView).any { it.contains("本月剩余可赠积分：300") } }
    }

    @Test
    fun couponsArePresentedUpToTheMonthsCount() {
        app.logIn()
        app.answer("app/gift/clerksInfo", quota)
        app.answer("app/gift/couponList", """[{"id":7,"name":"满100减10","couponType":"1","value":10},{"id":8,"name":"九折券","couponType":"2","value":9}]""")
        app.answer("app/gift/coupon")
        val coupons = Screens.start(ChooseCouponDialogActivity::class.java, fromChat(ChooseCouponDialogActivity::class.java))
        val list = coupons.findViewById<RecyclerView>(R.id.rv_dialog_choose_coupon)
        Screens.waitUntil("the coupons") { list.rows().size == 2 }
        // The coupon list and the clerksInfo count load separately, so each is waited for.
        app.waitForRequest("app/gift/clerksInfo")
        Screens.waitUntil("the month's count") { coupons.findViewById<TextView>(R.id.tv_dialog_choose_coupon_times).text.toString() == "2" }

        // Nothing chosen: nothing is sent.
        coupons.tap(R.id.tv_dialog_choose_coupon_confirm)
        // With no coupon chosen, confirming sends nothing.
        assertNull(app.backend.lastRequest("app/gift/coupon"))

        // Row 1 is the coupon with id 8, and that id is what gets sent.
        list.rows()[1].performClick()
        coupons.tap(R.id.tv_dialog_choose_coupon_confirm)
        app.waitForRequest("app/gift/coupon")
        with(app.body("app/gift/coupon")) {
            assertEquals(8, getJSONArray("couponIdList").getInt(0))
            assertEquals("M1", getJSONArray("memberIdList").getString(0))
        }
    }

    @Test
    fun scoreRecordsAreFilteredByType() {
        app.logIn()
        // Score records are reached through member details, so the details answer is shared with
        // MemberDetailsTest.
        app.answer("app/member/queryMemberDetail", MemberDetailsTest.DETAILS)
        app.answer("app/member/selectIntegrationInfoList", page("""{"type":"消费","integration":"20","time":1700000000000}""",
            """{"type":"兑换","integration":"-5","time":1700000000000}"""))
        openPage(FLUTTER_URL_MEMBER_DETAILS, mapOf("memberInfo" to mapOf("memberId" to "M1", "name" to "张三")))
        val details = Screens.follow(MemberDetailsActivity::class.java)
        Screens.waitUntil("the details") { details.getBasicInfoFragment().view?.findViewById<MemberDetailsItemView>(R.id.itemMemberName)?.content == "张三" }
        // The exchangeable item opens ScoreRecordsActivity.
        details.getBasicInfoFragment().requireView().findViewById<MemberDetailsItemView>(R.id.itemExchangeable).performClick()
        val records = Screens.follow(ScoreRecordsActivity::class.java)
        val list = records.findViewById<RecyclerView>(R.id.rv_record)
        Screens.waitUntil("the records") { list.rows().size == 2 }
        // Amounts are signed and shown with two decimals: "20" becomes +20.00 and "-5" becomes
        // -5.00.
        assertEquals(listOf("+20.00", "-5.00"), list.rows().map { it.text(R.id.tv_amount) })
        // The first load sends an empty or missing type, so both records come back.
        assertTrue(app.body("app/member/selectIntegrationInfoList").optString("type").isEmpty())

        // Only the income.
        app.answer("app/member/selectIntegrationInfoList", page("""{"type":"消费","integration":"20","time":1700000000000}"""))
        // The answer was replaced before the filter menu opens, so the filtered request gets the
        // single income row.
        records.tap(R.id.iv_right_1)
        // The filter menu is a PopupWindow, and its income option makes the list ask again with
        // type "0".
        shadowOf(Screens.app).latestPopupWindow!!.contentView.findViewById<TextView>(R.id.tv_income).performClick()
        Screens.waitUntil("the income only") { list.rows().size == 1 }
        assertEquals("0", app.body("app/member/selectIntegrationInfoList").getString("type"))
    }

    @Test
    fun consumedRecordsComePageByPage() {
        app.logIn()
        // Twenty rows with a total of 21 fill the first page and leave one row for page 2.
        val rows = (1..20).map { """{"jewelryName":"金镯$it","amount":1000,"store":"样例门店","orderTime":"1700000000000"}""" }
        app.answer("app/member/selectOrderDetailList", page(*rows.toTypedArray(), total = 21))
        // The member is passed as the data extra instead of coming through the details screen.
        val member = MemberDetailsDataBean.Bean().apply { memberId = "M1"; name = "张三" }
        val records = Screens.start(ConsumedRecordsActivity::class.java, Intent(Screens.app, ConsumedRecordsActivity::class.java).putExtra("data", member))
        val list = records.findViewById<RecyclerView>(R.id.rv_record)
        // The adapter's count is checked rather than the laid-out rows, since twenty rows need not
        // all be laid out.
        Screens.waitUntil("page 1") { (list.adapter?.itemCount ?: 0) == 20 }
        assertEquals("金镯1", list.rows()[0].text(R.id.tv_name))

        // The next answer holds the 21st row, and autoLoadMore then asks for it.
        app.answer("app/member/selectOrderDetailList", page("""{"jewelryName":"金戒指","amount":500,"orderTime":"1700000000000"}""", total = 21))
        records.findViewById<SmartRefreshLayout>(R.id.refresh).autoLoadMore()
        Screens.waitUntil("page 2") { (list.adapter?.itemCount ?: 0) == 21 }
        // The second request asks for pageNum 2, bringing the list to 20 + 1 = 21 rows.
        assertEquals(2, app.body("app/member/selectOrderDetailList").getInt("pageNum"))
    }
}
