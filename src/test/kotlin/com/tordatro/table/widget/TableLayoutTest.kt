/*
 * Builds a TableLayout in a Robolectric activity from a fixed adapter, then walks the view tree.
 * It checks that the titles, cells, totals and status images appear and that a cell click reports
 * its row. The three helpers recurse depth first through ViewGroups: texts gathers every
 * TextView's text, find returns the first TextView whose text matches exactly, and images gathers
 * every ImageView.
 */
package com.tordatro.table.widget

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fenvinix.base.BaseTestApplication
import com.tordatro.table.R
import com.tordatro.table.entity.ItemObject
import com.tordatro.table.listener.MyOnItemClickListener
import com.tordatro.table.listener.TableAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseTestApplication::class)
class TableLayoutTest {

    /** Two goods: barcode, weight and check status columns, with a totals row. */
    private val adapter = object : TableAdapter {
        override fun getTitleContent() = arrayOf<ItemObject>(
            ItemObject.Click().apply { key = "code"; value = "条码号" },
            ItemObject.SubKey().apply { key = "netGoldWeight"; value = "金重" },
            ItemObject.SubKey().apply { key = "checkStatu"; value = "核对状态" })

        // Called once per column by position: 0 gives the barcodes, 1 the weights, and any other
        // position the check status as Image items whose values are 1 and 2.
        override fun getColumnContent(position: Int): Array<ItemObject> = when (position) {
            0 -> arrayOf(ItemObject.create("JZ001"), ItemObject.create("JZ002"))
            1 -> arrayOf(ItemObject.create("3.52"), ItemObject.create("5.10"))
            else -> arrayOf(ItemObject.Image().apply { value = "1" }, ItemObject.Image().apply { value = "2" })
        }

        // One totals cell per title: 8.62 is 3.52 plus 5.10, and the status column's total is
        // empty.
        override fun getBottomContent() = arrayOf(ItemObject.create("合计"), ItemObject.create("8.62"), ItemObject.create(""))
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    private fun images(view: View): List<ImageView> = when (view) {
        is ImageView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { images(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun rowsComeFromTheItemObjectsAndRowClicksReportTheirPosition() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val table = TableLayout(activity)
        activity.setContentView(table)
        val clicked = mutableListOf<Int>()
        table.setMyOnItemClickListener(object : MyOnItemClickListener {
            override fun onItemClick(viewGroup: ViewGroup, position: Int) { clicked += position }
            override fun onItemIvClick(viewGroup: ViewGroup, position: Int, item: ItemObject) {}
            override fun onItemTvClick(viewGroup: ViewGroup, position: Int) {}
            override fun onItemLongClick(viewGroup: ViewGroup, position: Int) {}
        })

        table.setAdapter(adapter)

        val shown = texts(table)
        // Each expected text only has to appear somewhere, because neither order nor position is
        // checked. The status values 1 and 2 are expected as texts too.
        listOf("条码号", "金重", "核对状态", "JZ001", "JZ002", "3.52", "5.10", "合计", "8.62", "1", "2").forEach {
            assertTrue("$it shown in $shown", it in shown)
        }
        // createdFromResId tells which drawable each ImageView got. The two status values must map
        // to the checked and checking icons, though the test does not say which value gets which.
        val status = images(table).map { shadowOf(it.drawable).createdFromResId }
        assertTrue(R.drawable.table_checked_icon in status && R.drawable.table_checking in status)

        // 5.10 is the second good's weight, so a click on its cell must report row position 1,
        // counting from 0.
        find(table, "5.10")!!.performClick()
        assertEquals(listOf(1), clicked)
    }
}
