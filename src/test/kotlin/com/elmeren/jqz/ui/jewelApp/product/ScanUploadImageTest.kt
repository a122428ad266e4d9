/*
 * Drives the scan-upload flow. A typed barcode opens the product, and its image editor takes two
 * picked photos. A drag and a delete then reorder the set, and the multipart body of the upload is
 * checked part by part. Afterwards the scan history lists the product and is cleared. A second
 * test seeds LitePal history rows for two phones and checks that clearing removes only the current
 * phone's. The photos are real PNG files in the cache dir, so the picker result has paths to send.
 * Touches are dispatched with the main looper idled between them, so the long-press timer can
 * fire.
 */
package com.elmeren.jqz.ui.jewelApp.product

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.engine.util.SPUtils
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.jewelApp.GoodsScreens
import com.fenvinix.store.data.model.product.ProductSanHistoryBean
import com.lwkandroid.imagepicker.ImagePickerActivity
import com.lwkandroid.imagepicker.data.ImageBean
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Scan-upload image: a typed barcode opens the product's details; its images are updated (two picked,
 * the second dragged after the first picked, the first deleted) and uploaded; the scan history keeps it; clear it.
 */
@RunWith(RobolectricTestRunner::class)
class ScanUploadImageTest {

    @get:Rule
    val app = AppRule()

    @get:Rule
    val statics = GoodsScreens.Statics()

    @Test
    fun aTypedBarcodeOpensTheProductWhichTheHistoryKeepsUntilCleared() {
        // Granted up front, so the scan and image screens do not stop at a permission request.
        shadowOf(Screens.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The product has images 1 and 2, with imageCount 2 and currentIndex 2. The upload below
        // carries on from this numbering.
        app.backend.answer("app/product/getProductInfo", app.ok("""{"barCode":"P001","jewelryName":"足金项链","imageName":"P001",
            "imageIndex":"1,2","imageTrueName":"P001","imageCount":2,"currentIndex":2,"storeName":"甲店","jewelrySmallType":"项链"}"""))
        GoodsScreens.openFromMenu(app, "scan_upload_image")
        val home = Screens.follow(ScanUploadImageActivity::class.java)
        home.findViewById<View>(R.id.tv_activity_scan_upload_image_scan).performClick()
        Screens.follow(NewScanProductCodeActivity::class.java).findViewById<View>(R.id.ll_activity_scan_product_code_input).performClick()
        val input = Screens.follow(CodeInputActivity::class.java)
        input.findViewById<EditText>(R.id.et_activity_code_input).setText("P001")
        input.findViewById<View>(R.id.tv_activity_code_input_ok).performClick()
        val product = Screens.follow(ProductInfoActivity::class.java)
        // The product request goes out as form fields, not as JSON.
        assertEquals("P001", GoodsScreens.form(app, "app/product/getProductInfo")["barCode"])
        // The store view may not exist yet, which is why the wait uses null-checked calls.
        Screens.waitUntil("the product") { product.findViewById<TextView>(R.id.tv_activity_product_update_image_info_store)?.text?.toString() == "甲店" }
        assertEquals("2", product.findViewById<TextView>(R.id.tv_activity_product_update_image_info_count).text.toString())


        // Both paths are answered before the editor opens, because the editor asks for the image
        // size and later uploads.
        app.backend.answer("jop-wx-web/wxMemberManager/getImageSize", app.ok("512"))
        app.backend.answer("app/product/uploadProductInfoImage", app.ok())
        val info = product.findViewById<RecyclerView>(R.id.rv_activity_product_update_image_info_recycler_view)
        // The last row of the info list holds the button that opens the editor.
        GoodsScreens.rowAt(info, info.adapter!!.itemCount - 1).findViewById<View>(R.id.tv_bottom_activity_product_update_image_info).performClick()
        val update = Screens.follow(UpdateProductImageActivity::class.java)
        val grid = update.findViewById<RecyclerView>(R.id.rv_activity_update_product_image_new)
        // Row 2 is the add cell after the product's two images. Tapping it shows a photo dialog,
        // and its multiple-choice item starts the picker for a result.
        GoodsScreens.rowAt(grid, 2).findViewById<View>(R.id.ll_item_activity_update_product_image).performClick()
        GoodsScreens.dialogWith(R.id.tv_dialog_choose_photo_multiple).findViewById<View>(R.id.tv_dialog_choose_photo_multiple).performClick()
        val picker = shadowOf(update).nextStartedActivityForResult
        assertEquals(ImagePickerActivity::class.java.name, picker.intent.component?.className)
        // Two 40x40 PNGs are written to the cache dir. The picker result carries their paths as
        // ImageBeans.
        val photos = (1..2).map { n -> File(update.cacheDir, "photo$n.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } } }
        shadowOf(update).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("ImageBeans", ArrayList(photos.map { ImageBean(it.path) })))
        Screens.waitUntil("the picked images (3, 4) after the product's (1, 2)") { grid.adapter?.itemCount == 5 }
        // The grid starts as 1, 2, 3, 4 plus the add cell. Dragging image 2 one cell right gives
        // 1, 3, 2, 4, and deleting row 0 then leaves 3, 2, 4, the imageIndex checked below.
        dragRight(grid, 1)
        GoodsScreens.rowAt(grid, 0).findViewById<View>(R.id.rl_item_activity_update_product_image_delete).performClick()
        GoodsScreens.dialogWith(R.id.tv_common_delete_dialog_ok).findViewById<View>(R.id.tv_common_delete_dialog_ok).performClick()
        // Cleared so that the toast read at the end comes from the upload.
        Screens.clearToast()
        update.findViewById<View>(R.id.tv_activity_update_product_image_new_ok).performClick()
        // OK asks for confirmation in the same delete-dialog layout before the upload goes out.
        GoodsScreens.dialogWith(R.id.tv_common_delete_dialog_ok).findViewById<View>(R.id.tv_common_delete_dialog_ok).performClick()
        Screens.waitUntil("the upload") { app.backend.lastRequest("app/product/uploadProductInfoImage") != null }
        // The parts in order: a file's name is its image number; only new files go up, the order goes as imageIndex.
        val parts = Regex("name=\"(\\w+)\"(?:; filename=\"(\\w*)\")?\r\n(?:[^\r\n]+\r\n)*\r\n([^\r\n]*)")
            .findAll(app.backend.lastRequest("app/product/uploadProductInfoImage").body)
            .map { it.groupValues[1] to it.groupValues[2].ifEmpty { it.groupValues[3] } }.toList()
        // Each part's name is paired with its filename when it has one, else with its first value
        // line. Only 3 and 4 go up as files. After image 1 is deleted, imageCount is 3 and
        // currentIndex 4.
        assertEquals(listOf("token" to "test-token", "companyKey" to "C001", "barCode" to "P001", "file" to "3", "file" to "4",
            "imageName" to "P001", "imageCount" to "3", "imageIndex" to "3,2,4", "currentIndex" to "4"), parts)
        // The editor finishes after the upload, and the answer's msg shows as the toast.
        Screens.waitUntil("the screen to close") { update.isFinishing }
        assertEquals("成功", Screens.toast())

        home.findViewById<View>(R.id.tv_activity_scan_upload_image_history).performClick()
        val history = Screens.follow(ScanHistoryActivity::class.java)
        val rows = history.findViewById<RecyclerView>(R.id.rv_activity_scan_history_recycler_view)
        val row = GoodsScreens.rowAt(rows, 0)
        assertEquals("足金项链", row.findViewById<TextView>(R.id.tv_item_activity_scan_history_name).text.toString())
        assertEquals("P001", row.findViewById<TextView>(R.id.tv_item_activity_scan_history_code).text.toString())
        // The right title button clears the history, and the list then empties.
        history.findViewById<View>(R.id.tvTvRight).performClick()
        Screens.waitUntil("the history to empty") { rows.adapter?.itemCount == 0 }
    }

    @Test
    fun clearingTheHistoryKeepsOtherPhonesRows() {
        shadowOf(Screens.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        GoodsScreens.openFromMenu(app, "scan_upload_image")
        val home = Screens.follow(ScanUploadImageActivity::class.java)
        // The current phone is read from shared preferences with "0" as the default. One row is
        // saved for it and one for another phone.
        val mine = SPUtils.getString(Screens.app, "phone", "0")
        listOf(mine, "other-phone").forEach { p ->
            ProductSanHistoryBean().apply { barCode = "P-$p"; title = "足金项链"; date = "1714521600000"; phone = p }.save()
        }
        home.findViewById<View>(R.id.tv_activity_scan_upload_image_history).performClick()
        val history = Screens.follow(ScanHistoryActivity::class.java)
        history.findViewById<View>(R.id.tvTvRight).performClick()
        // Only the other phone's row is left in LitePal.
        assertEquals(listOf("other-phone"), LitePal.findAll(ProductSanHistoryBean::class.java).map { it.phone })
    }

    /** Drags the grid's image at [position] by its handle one cell to the right, as a finger does: hold, then move. */
    private fun dragRight(grid: RecyclerView, position: Int) {
        val row = GoodsScreens.rowAt(grid, position)
        // The centre of the row in grid coordinates, because the row's left and top are relative
        // to the grid that receives the events.
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        fun touch(action: Int, dx: Float, holdMs: Long = 300) {
            // Every event shares down time 0. After each one the main looper idles for holdMs, so
            // the posted handlers and timers run.
            grid.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x + dx, y, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs))
        }
        // The 1000 ms hold outlasts Android's long-press timeout, so the drag starts before any
        // move.
        touch(MotionEvent.ACTION_DOWN, 0f, holdMs = 1000)
        touch(MotionEvent.ACTION_MOVE, 1f)
        // After a 1 px nudge, the finger moves 1.5 row widths, which takes the centre past the
        // middle of the next cell, so the two swap. UP at the same point drops the image there.
        touch(MotionEvent.ACTION_MOVE, row.width * 1.5f)
        touch(MotionEvent.ACTION_UP, row.width * 1.5f)
    }
}
