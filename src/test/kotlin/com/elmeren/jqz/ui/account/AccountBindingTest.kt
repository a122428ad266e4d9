/*
 * Tests the account management and bind screens against the stubbed backend. Each test logs in
 * through AppRule, registers one answer per backend path, drives the screen, and then reads the
 * recorded request forms. Waits are keyed on the RecyclerView's child count or on the activity
 * finishing, because backend replies arrive on background threads.
 */
package com.elmeren.jqz.ui.account

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The JOP and JMP accounts bound to the user. */
@RunWith(RobolectricTestRunner::class)
class AccountBindingTest {

    @get:Rule
    val app = AppRule()

    /**
     * Two rows: id 1 is the default and has a JMP bind, id 2 has neither. The tests tell the
     * default row by its 默认账号 label.
     */
    private val accounts = """[
        {"id":1,"companyKey":"C001","jopLoginName":"jop001","nickName":"店长","isDefault":1,"isBindJmp":1,"jmpId":"J001"},
        {"id":2,"companyKey":"C002","jopLoginName":"jop002","nickName":"店员","isDefault":0,"isBindJmp":0}]"""

    /**
     * Gives each laid-out row as its list of shown texts; rows that are not laid out have no
     * child.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { Screens.texts(list.getChildAt(it)) }

    @Test
    fun boundAccountsAreListedOneBecomesTheDefaultAndOneIsUnbound() {
        app.logIn()
        // Answers are registered before the screen starts, because the screen loads the list
        // without further action.
        app.backend.answer("app/jopBind/getBindJopAccountList", app.ok(accounts))
        app.backend.answer("app/jopBind/updateDefaultJopAccountBind",
            app.ok("""{"dbPrimaryId":"","account":{"companyKey":"C002","loginName":"jop002","accountId":"A002"}}"""))
        app.backend.answer("app/jopBind/deleteBindJopAccount", app.ok())
        val screen = Screens.start(AccountManagementActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView_activity_jmp_bind_manage)
        Screens.waitUntil("the accounts") { list.childCount == 2 }
        // Rows follow the order of the answer, so only the first row carries 默认账号.
        assertEquals(listOf(true, false), rows(list).map { "默认账号" in it })

        // Tapping the second row's default control sends its id, 2, and the labels swap to false,
        // true.
        list.getChildAt(1).findViewById<View>(R.id.ll_activity_jmp_bind_manage_item_default).performClick()
        Screens.waitUntil("the new default") { rows(list).map { "默认账号" in it } == listOf(false, true) }
        assertEquals("2", app.backend.lastRequest("app/jopBind/updateDefaultJopAccountBind").form()["id"])

        list.getChildAt(0).findViewById<View>(R.id.iv_activity_jmp_bind_manage_item_unbind).performClick()
        // Unbinding asks for confirmation, and the right-hand button of the latest dialog confirms
        // it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_confirm_cancel_right).performClick()
        Screens.waitUntil("the unbound account") { list.childCount == 1 }
        // Row 0 is now id 1, so deleting it sends id 1 and leaves one row.
        assertEquals("1", app.backend.lastRequest("app/jopBind/deleteBindJopAccount").form()["id"])
    }

    @Test
    fun aJopAccountAndItsJmpAccountAreBound() {
        app.logIn()
        // An empty list gives no rows; this test only needs the add button.
        app.backend.answer("app/jopBind/getBindJopAccountList", app.ok("[]"))
        app.backend.answer("app/jopBind/addBindJopAccountWithDevice",
            app.ok("""{"isDefault":1,"dbPrimaryId":"","account":{"companyKey":"C003","loginName":"jop003","accountId":"A003"}}"""))
        app.backend.answer("app/jopBind/addBindJmpAccount", app.ok())
        val screen = Screens.start(AccountManagementActivity::class.java)
        // tvTvRight starts BindAccountActivity, which follow then picks up from the started
        // intents.
        screen.findViewById<View>(R.id.tvTvRight).performClick()

        val bind = Screens.follow(BindAccountActivity::class.java)
        fun enter(id: Int, text: String) = bind.findViewById<EditText>(id).setText(text)
        enter(R.id.ed_company_key, "C003")
        enter(R.id.ed_jop_account, "jop003")
        enter(R.id.et_activity_bind_jop_password, "secret")
        enter(R.id.et_activity_bind_jmp_jmp_account, "jmp003")
        enter(R.id.et_activity_bind_jmp_password, "jmpsecret")
        bind.findViewById<View>(R.id.tv_activity_bind_jmp_ok).performClick()

        // Finishing is taken as the end of both binds; the assertions that follow read each
        // recorded request.
        Screens.waitUntil("both binds") { bind.isFinishing }
        val jop = app.backend.lastRequest("app/jopBind/addBindJopAccountWithDevice").form()
        assertEquals(listOf("C003", "jop003"), listOf(jop["companyKey"], jop["jopLoginName"]))
        val jmp = app.backend.lastRequest("app/jopBind/addBindJmpAccount").form()
        // The JMP bind carries accountId A003 from the JOP bind's reply, so it is sent after that
        // reply. Its operator is the logged-in phone.
        assertEquals(listOf("C003", "jop003", "A003", "jmp003", AppRule.PHONE),
            listOf(jmp["companyKey"], jmp["jopLoginName"], jmp["jopAccountId"], jmp["jmpLoginName"], jmp["operator"]))
    }
}
