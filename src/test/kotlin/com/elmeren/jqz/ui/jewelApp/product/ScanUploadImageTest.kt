package com.elmeren.jqz.ui.jewelApp.product

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.jewelApp.GoodsScreens
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Scan-upload image (issue 12): a typed barcode opens the product's details; the scan history keeps it; clear it. */
@RunWith(RobolectricTestRunner::class)
class ScanUploadImageTest {

    @get:Rule
    val app = AppRule()

    @get:Rule
    val statics = GoodsScreens.Statics()

    @Test
    fun aTypedBarcodeOpensTheProductWhichTheHistoryKeepsUntilCleared() {
        shadowOf(Screens.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        app.backend.answer("app/product/getProductInfo", app.ok("""{"barCode":"P001","jewelryName":"足金项链","imageName":"P001",
            "imageIndex":"1,2","imageTrueName":"P001","imageCount":2,"storeName":"甲店","jewelrySmallType":"项链"}"""))
        GoodsScreens.openFromMenu(app, "scan_upload_image")
        val home = Screens.follow(ScanUploadImageActivity::class.java)
        home.findViewById<View>(R.id.tv_activity_scan_upload_image_scan).performClick()
        Screens.follow(NewScanProductCodeActivity::class.java).findViewById<View>(R.id.ll_activity_scan_product_code_input).performClick()
        val input = Screens.follow(CodeInputActivity::class.java)
        input.findViewById<EditText>(R.id.et_activity_code_input).setText("P001")
        input.findViewById<View>(R.id.tv_activity_code_input_ok).performClick()
        val product = Screens.follow(ProductInfoActivity::class.java)
        assertEquals("P001", GoodsScreens.form(app, "app/product/getProductInfo")["barCode"])
        Screens.waitUntil("the product") { product.findViewById<TextView>(R.id.tv_activity_product_update_image_info_store)?.text?.toString() == "甲店" }
        assertEquals("2", product.findViewById<TextView>(R.id.tv_activity_product_update_image_info_count).text.toString())

        home.findViewById<View>(R.id.tv_activity_scan_upload_image_history).performClick()
        val history = Screens.follow(ScanHistoryActivity::class.java)
        val rows = history.findViewById<RecyclerView>(R.id.rv_activity_scan_history_recycler_view)
        val row = GoodsScreens.rowAt(rows, 0)
        assertEquals("足金项链", row.findViewById<TextView>(R.id.tv_item_activity_scan_history_name).text.toString())
        assertEquals("P001", row.findViewById<TextView>(R.id.tv_item_activity_scan_history_code).text.toString())
        history.findViewById<View>(R.id.tvTvRight).performClick()
        Screens.waitUntil("the history to empty") { rows.adapter?.itemCount == 0 }
    }
}
