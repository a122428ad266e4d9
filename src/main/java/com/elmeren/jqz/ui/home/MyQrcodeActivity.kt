/*
 * Shows a salesperson's QR code image, which a server endpoint builds, and lets the user save it
 * to the gallery. initView reads the SalerBean JSON passed under the "data" extra and builds the
 * request URL with getImageUrl. It then loads that URL into the image view and hides the loading
 * indicator in the load callback. saveImage takes a bitmap of the image view and writes it out as
 * a PNG.
 */
package com.elmeren.jqz.ui.home

import android.graphics.Bitmap
import com.elmeren.engine.util.SPUtils
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.ImageUtils
import com.fenvinix.base.Single
import com.fenvinix.base.activitiy.BaseActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.entity.JqzBaseConfig
import com.fenvinix.base.entity.login.SalerBean
import com.fenvinix.base.tools.createBitmap
import com.fenvinix.base.tools.scaleAndLoadImage
import kotlinx.android.synthetic.main.activity_my_qrcode.*
import org.litepal.LitePal
import java.util.Calendar

class MyQrcodeActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_my_qrcode
    }

    override fun initView() {
        asTitle("我的二维码")
        onClick(tv_activity_my_qrcode_save){saveImage()}
        val data = intent.getStringExtra("data")
        showLoading()
        if (data != null) {
            val salerInfo = Single.fromJson(data,SalerBean::class.java)
            if (salerInfo != null){
                val imageUrl = getImageUrl(salerInfo)
                scaleAndLoadImage(imageUrl, R.drawable.ic_default_avatar, iv_activity_my_qrcode, 0, false) {
                    hideLoading()
                }
            }
        }
    }

    private fun getImageUrl(salerInfo: SalerBean):String{
        val config = LitePal.findFirst(JqzBaseConfig::class.java)
        // The base URL comes from the first stored JqzBaseConfig row, with a fixed fallback when
        // there is no row or its base_url is null. It must end with a slash because the path below
        // is appended directly.
        val url =  config?.base_url?:"http://www.sales-portal.example/"

        return url + "jop-wx-web/imagehandler/salesQrcode" +
                "?companyKey=" + SPUtils.companyKey +
                "&scale=1&down=1" +
                "&name=" + salerInfo.salerName +
                "&salerNum=" + salerInfo.saleNum +
                "&shopName=" + salerInfo.shopName +
                "&qrcodeUrl=" + salerInfo.salerWxQrcode +
                "&type=1"
    }

    private fun saveImage(){
        // The saved file is a bitmap of the image view as createBitmap produces it, not a fresh
        // download of the URL.
        val rootView = iv_activity_my_qrcode.createBitmap()
        val calendar = Calendar.getInstance()
        if (ImageUtils.saveBmp2Gallery(
                applicationContext,
                rootView,
                calendar.timeInMillis.toString() + "myQrcode.png",
                Bitmap.CompressFormat.PNG
            )
        ) {
            showToast("下载成功")
        } else {
            showToast("下载失败")
        }
    }
}
