/*
 * Runs a camera scanning screen that looks up a scanned code as jewelry or as an accessory,
 * depending on the barcodeQueryType extra. CameraFragment delivers decoded text to
 * checkScanProductNo, which starts the matching presenter query. The presenter answers through
 * showJewelryDetails, showCodeQueryAccessory or onError. A successful result, or the manual-input
 * button, starts another activity and finishes this one, and the accessory result is also kept in
 * a companion property that initView resets.
 */
package com.elmeren.jqz.ui.jewelQuery.barcodequery

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.garderix.suit.ui.CameraFragment
import com.garderix.suit.ui.ISendTextListener
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.StatusBarUtils
import com.elmeren.jqz.tools.StringUtils
import com.elmeren.jqz.ui.jewelQuery.JewelBarCodeQueryInputActivity
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.entity.barcode.query.JewelBarcodeDataBean
import com.fenvinix.base.entity.barcode.query.OrnamentBarcodeDataBean
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.query.jewelryBarcodeQuery.JewelBarcodeQueryContract
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class NewJewelBarCodeQueryActivity : BaseDIActivity(), JewelBarcodeQueryContract.View, View.OnClickListener,
    ISendTextListener {
    /**
     * Created in initView and dereferenced with !! in onResume, so initView must run before
     * onResume.
     */
    var mScanCodeFragment: CameraFragment? = null


    /**
     * A value of 0 selects the jewelry path, both for queries and for the toolbar texts. Any other
     * value selects the accessory path.
     */
    private var queryType: Int = 0

    private val presenter: JewelBarcodeQueryContract.Presenter by inject { parametersOf(this) }

    override fun getPresenter(): BaseDIPresenter<*, *> = presenter

    companion object {
        /**
         * Shared by all instances and outlives the activity. It is cleared in initView and
         * assigned just before the accessory detail screen starts.
         */
        var ornamentBarcodeDataBean: OrnamentBarcodeDataBean? = null
    }

    override fun initView() {
        ornamentBarcodeDataBean = null

        val extras = intent.extras
        queryType = extras?.getInt("barcodeQueryType") ?: 0


        initToolBar()
        findViewById<LinearLayout>(R.id.ll_activity_jewel_barcode_query_barcode).setOnClickListener(this)
        mScanCodeFragment = CameraFragment.newInstance()
        // Registering this activity as the fragment's text listener is how scanned codes reach
        // checkScanProductNo.
        mScanCodeFragment!!.setISendTextListener(this)
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_activity_jewel_barcode_scan, mScanCodeFragment!!)
            .commit()
    }

    private fun initToolBar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        StatusBarUtils.immersiveStatusBar(this, toolbar, 0.2f)
        // The title view id comes from the com.tordatro.table resources, not this module's R.
        val tvTitle = findViewById<TextView>(com.tordatro.table.R.id.tvTitle)

        if (queryType == 0) {
            tvTitle.text = "首饰查询"
            val tvBarcode = findViewById<TextView>(R.id.tv_activity_jewel_barcode_query_barcode)
            tvBarcode.text = "手输条码/款号/证书编号"
        }else{
            tvTitle.text = "条码查询"
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_jewel_barcode_query_new
    }
    override fun onResume() {
        super.onResume()
        // These scanner options are reapplied on every resume: all code formats, light off, a hint
        // text and no on-screen result.
        mScanCodeFragment!!.setDecodeFormatAll(true)
        mScanCodeFragment!!.setVisibleLight(false)
        mScanCodeFragment!!.setTipsText("将二维码/条码放入框内，即可自动扫描")
        mScanCodeFragment!!.isShowBarcodeResult(false)
    }


    override fun onClick(view: View) {
        when (view.id) {
            // Both branches pass queryType under "key" and close this screen. Type 0 opens the
            // goods list, and any other type opens the manual input screen.
            R.id.ll_activity_jewel_barcode_query_barcode -> {
                MyLogger.e("queryType: $queryType")

                if (queryType == 0) {
                    startActivity(
                        Intent(this,  JewelBarcodeGoodsListActivity::class.java)
                            .putExtra("key", queryType)
                    )
                    finish()
                } else {
                    startActivity(
                        Intent(this,  JewelBarCodeQueryInputActivity::class.java)
                            .putExtra("key", queryType)
                    )
                    finish()
                }

            }
        }
    }

    fun OnClick(view: View) {
        when (view.id) {
            R.id.ivLeft -> {
                onBackPressed()
            }
            R.id.ivRight -> {
                clickFlash(view)
            }
        }
    }

    /**
     * The view's selected state doubles as the flash state, so each click flips both together.
     */
    private fun clickFlash(view: View) {
        if (view.isSelected) {
            mScanCodeFragment?.toggleFlashMode(false)
            view.isSelected = false
        } else {
            mScanCodeFragment?.toggleFlashMode(true)
            view.isSelected = true
        }
    }

    /**
     * delayScan is called for every result, empty or not. A non-empty code goes to the jewelry or
     * accessory query according to queryType, and 0 is returned in all cases.
     */
    override fun checkScanProductNo(text: String): Int {
        //处理扫码结果
        mScanCodeFragment?.delayScan()
        if (!StringUtils.isEmpty(text)) {
            if (queryType == 0) {
                presenter.codeQueryJewelry(text)
            } else {
                presenter.codeQueryAccessory(text)
            }
        } else {
            mScanCodeFragment!!.delayScan()
        }

        return 0
    }


    /**
     * Only proCode is passed on to the details screen, under "barcode".
     */
    override fun showJewelryDetails(bean: JewelBarcodeDataBean.DataBean) {
        startActivity(
            Intent(this,  JewelryDetailsActivity::class.java)
                .putExtra("barcode", bean.proCode)
        )
        finish()
    }

    /**
     * The bean is stored in the companion property, and its data is also sent as a Parcelable
     * extra. The cast throws ClassCastException if data is not Parcelable.
     */
    override fun showCodeQueryAccessory(bean: OrnamentBarcodeDataBean) {
        ornamentBarcodeDataBean = bean
        startActivity(
            Intent(this, AccessoryBarcodeQueryDetailActivity::class.java)
                .putExtra("barcodeQueryType", 1)
                .putExtra(
                    "JEWEL_BAR_CODE_QUERY_INPUT_ACTIVITY_DATA",
                    bean.data as Parcelable
                )
        )
        finish()
    }

    /**
     * Shows the presenter's message as a toast and calls delayScan again. This screen stays open,
     * unlike the success paths.
     */
    override fun onError(msg: String?) {
        showToast(msg)
        mScanCodeFragment?.delayScan()
    }
}
