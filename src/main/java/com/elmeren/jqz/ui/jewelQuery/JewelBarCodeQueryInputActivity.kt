/*
 * Lets the user type a barcode or switch to scanning, and opens the accessory detail screen for a
 * typed code. A non-empty typed code goes to the injected presenter. When the presenter calls back
 * with a result whose data is non-null, the result is stored in a static field on
 * NewJewelBarCodeQueryActivity and its data is also passed as a parcelable extra. initView clears
 * that shared static field first. Both the scan route and the detail route finish this screen
 * after starting the next one.
 */
package com.elmeren.jqz.ui.jewelQuery

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.elmeren.jqz.R
import com.elmeren.jqz.ui.jewelQuery.barcodequery.AccessoryBarcodeQueryDetailActivity
import com.elmeren.jqz.ui.jewelQuery.barcodequery.NewJewelBarCodeQueryActivity
import com.elmeren.jqz.widgets.TitleBarHome
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.entity.barcode.query.JewelBarcodeDataBean
import com.fenvinix.base.entity.barcode.query.OrnamentBarcodeDataBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.tools.StringUtils
import com.fenvinix.store.query.jewelryBarcodeQuery.JewelBarcodeQueryContract

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class JewelBarCodeQueryInputActivity : BaseDIActivity(), JewelBarcodeQueryContract.View,
    View.OnClickListener {

    /**
     * Koin creates the presenter lazily on first access and passes this activity in as its view
     * parameter.
     */
    private val presenter: JewelBarcodeQueryContract.Presenter by inject<JewelBarcodeQueryContract.Presenter> { parametersOf(this) }

    private var mTvOk: TextView? = null

    override fun getLayoutId(): Int = R.layout.activity_jewel_barcode_query_input

    override fun initView() {
        // Clears the result that showCodeQueryAccessory stores, so a result from an earlier query
        // does not remain shared when this screen opens again.
        NewJewelBarCodeQueryActivity.ornamentBarcodeDataBean = null
        TitleBarHome(this, "条码查询")
        // The title bar's right icon id belongs to another module's resources, so it is referenced
        // through that module's R class.
        val mIvTitleBarRight = findViewById<ImageView>(com.tordatro.table.R.id.ivTitleBarRight)
        mIvTitleBarRight.visibility = View.VISIBLE
        mIvTitleBarRight.setImageResource(R.drawable.icon_verification_scan)
        mIvTitleBarRight.setOnClickListener(this)

        mTvOk = findViewById(R.id.tv_activity_jewel_barcode_query_input_ok)
        mTvOk?.setOnClickListener(this)
    }

    /**
     * Nothing happens here, because this screen only triggers the accessory query through
     * codeQueryAccessory.
     */
    override fun showJewelryDetails(bean: JewelBarcodeDataBean.DataBean) {

    }

    override fun showCodeQueryAccessory(bean: OrnamentBarcodeDataBean) {
        // A response with null data starts no navigation, so the user stays on the input screen.
        if (bean.data != null) {
            NewJewelBarCodeQueryActivity.ornamentBarcodeDataBean = bean
            val b = Bundle()
            b.putParcelable("JEWEL_BAR_CODE_QUERY_INPUT_ACTIVITY_DATA", bean.data)

            startActivity(//跳转到首饰带码查询详情
                Intent(this, AccessoryBarcodeQueryDetailActivity::class.java)
                    .putExtra("barcodeQueryType", 1)
                    .putExtras(b)
            )
            // Finishing after the start means pressing back on the detail screen does not return
            // to this input screen.
            finish()
        }
    }

    override fun getPresenter(): BaseDIPresenter<*, *> {
        return presenter
    }

    override fun onClick(v: View) {
        when (v.id) {
            com.tordatro.table.R.id.ivTitleBarRight -> {
                startActivity(
                    Intent(
                        this,
                        NewJewelBarCodeQueryActivity::class.java
                    ).putExtra("key", 1)
                )
                // The scan screen replaces this one, and key 1 is passed to it unchanged.
                finish()
            }
            R.id.tv_activity_jewel_barcode_query_input_ok -> {
                // An empty input, as StringUtils.isEmpty judges it, sends no request. The EditText
                // is looked up and read a second time for the actual call.
                if (!StringUtils.isEmpty(findViewById<EditText>(R.id.edInput).text.toString())) {
                    presenter.codeQueryAccessory(findViewById<EditText>(R.id.edInput).text.toString())
                }
            }
        }
    }

}
