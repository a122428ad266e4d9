/*
 * Opens the company-info screen from Main with one canned company answer, then checks the rows it
 * lists and the detail dialog for one key. QueryScreens.open registers the JSON as the backend's
 * answer for the given path before Main's method runs, so the screen's request is answered at
 * once. rows lays the lists out so their texts can be read.
 */
package com.elmeren.jqz.ui.jewelQuery

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Company information: the customer, its keys and its apps; a key's detail. */
@RunWith(RobolectricTestRunner::class)
class CompanyInfoTest {

    @get:Rule
    val app = AppRule()

    @Test
    fun theCompanyItsKeysAndAppsShow() {
        val info = """{"companyInfo":{"customerName":"金福珠宝","customerBh":"C001","mobile":"13800001234","endTime":"2030-12-31"},
            "keyInfo":[{"sid":"K-001","version":"9.1","menuAuthName":"会员"},{"sid":"K-002","version":"9.1","menuAuthName":"库存"}],
            "applist":[{"companyKey":"C00101","appNameList":[{"appName":"首饰"},{"appName":"饰品"}]}]}"""
        val screen = QueryScreens.open(app, CompanyInfoActivity::class.java,
            mapOf("jop-wx-web/extra/companyinfo" to info)) { showCompanyInfo() }
        Screens.waitUntil("the company") { screen.findViewById<TextView>(R.id.tv_activity_company_info_name)?.text?.toString() == "金福珠宝" }
        val page = QueryScreens.rows(screen.findViewById(R.id.rv_activity_company_info))
        // The app names of one entry are each followed by two spaces, so 首饰 and 饰品 give "首饰  饰品
        // ".
        assertTrue(page.toString(), "C001" in page && "2030-12-31" in page && "K-002" in page && "首饰  饰品  " in page)
        // The mobile number is in the data but must not appear in any row.
        assertTrue(page.toString(), page.none { "13800001234" in it })

        val keys = screen.findViewById<RecyclerView>(R.id.rv_activity_company_info_key_no)
        QueryScreens.click(keys, "K-002")
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("K-002", dialog.findViewById<TextView>(R.id.tv_dialog_activity_company_info_no).text.toString())
        // The module line is a fixed label followed by the clicked key's menuAuthName.
        assertEquals("扩展模块：库存", dialog.findViewById<TextView>(R.id.tv_dialog_activity_company_info_module).text.toString())
    }
}
