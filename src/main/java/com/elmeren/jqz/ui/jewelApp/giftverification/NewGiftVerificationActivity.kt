/*
 * Drives a camera scan screen that checks a scanned code against a list of strings loaded at
 * startup. initView adds a CameraFragment and routes its scan results to checkScanProductNo. It
 * also sends a request to the presenter for that string list when a stored value under
 * "user_jop_id_default" is not empty, and showAccessoryOrderStore collects the reply into mAList.
 * A scan saves the text in orderNo and requests bill details. showQueryBillDetail then opens the
 * detail screen only if the bill's distributor appears in mAList; otherwise it resumes scanning
 * and shows a toast. If mAList has not been filled before a reply arrives, every bill takes the
 * non-matching branch.
 */
package com.elmeren.jqz.ui.jewelApp.giftverification

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.garderix.suit.ui.CameraFragment
import com.garderix.suit.ui.ISendTextListener
import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.SPUtils
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.StatusBarUtils
import com.elmeren.jqz.tools.StringUtils
import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.base.mvp.BaseMvpActivity
import com.fenvinix.store.gifVerification.GiftVerificationContract
import com.fenvinix.store.gifVerification.GiftVerificationPresenter
import com.fenvinix.store.gifVerification.bean.GiftVerificationDetailDataBean
import com.fenvinix.store.gifVerification.bean.GiftVerificationListDataBean
import com.fenvinix.store.gifVerification.bean.GiftVerificationZipDataBean
import com.fenvinix.store.gifVerification.bean.MemberGiftDetailsDataBean

class NewGiftVerificationActivity : BaseMvpActivity<GiftVerificationPresenter>(),
    GiftVerificationContract.View, View.OnClickListener, ISendTextListener {

    // 条码扫描Fragment
    var mScanCodeFragment: CameraFragment? = null
    override fun initView() {
        val mToolBar = findViewById<Toolbar>(R.id.toolbar)
        StatusBarUtils.immersiveStatusBar(this, mToolBar, 0.2f)
        findViewById<TextView>(com.tordatro.table.R.id.tvTitle).text = "礼品核销"
        mScanCodeFragment = CameraFragment.newInstance()
        // The listener is set before the fragment is added so that each decoded result reaches
        // checkScanProductNo.
        mScanCodeFragment?.setISendTextListener(this@NewGiftVerificationActivity)
        supportFragmentManager.beginTransaction().add(
            R.id.fl_activity_gift_verification_scan, mScanCodeFragment!!
        ).commit()

        findViewById<LinearLayout>(R.id.ll_activity_gift_verification_barcode).setOnClickListener(
            this@NewGiftVerificationActivity
        )
        findViewById<LinearLayout>(R.id.ll_activity_gift_verification_complete).setOnClickListener(
            this@NewGiftVerificationActivity
        )

        // With the empty default, no request is sent, mAList stays empty, and every scanned bill
        // is then reported as belonging to another distributor.
        val userArea = SPUtils.getString(this@NewGiftVerificationActivity, "user_jop_id_default", "")
        if (!StringUtils.isEmpty(userArea)) {
            val mPresenter = presenter
            mPresenter!!.accessoryOrderStore(userArea)
        }
    }

    override fun onResume() {
        super.onResume()

        // These scanner settings are applied again each time the screen returns to the foreground,
        // for example after coming back from the detail screen.
        mScanCodeFragment?.setDecodeFormatAll(true)
        mScanCodeFragment?.setVisibleLight(false)
        mScanCodeFragment?.setTipsText("将礼品兑换二维码/条码放入框内即可扫描并自动核销礼品")
        mScanCodeFragment?.isShowBarcodeResult(false)
    }

    override fun getLayoutId(): Int = R.layout.activity_gift_verification_new

    /**
     * Handles only the two layout rows registered in initView; any other view falls through to the
     * empty branch.
     */
    override fun onClick(v: View) {
        when (v!!.id) {
            R.id.ll_activity_gift_verification_barcode -> {
                startActivity(
                    Intent(
                        this@NewGiftVerificationActivity,
                        GiftVerificationInputActivity::class.java
                    )
                )
            }
            R.id.ll_activity_gift_verification_complete -> {
                startActivity(
                    Intent(
                        this@NewGiftVerificationActivity,
                        GiftVerificationCompleteActivity::class.java
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * The view's selected state doubles as the flash state: an unselected view turns the flash on
     * and becomes selected, and a selected one does the reverse.
     */
    private fun clickFlash(v: View) {
        if (v.isSelected) {
            mScanCodeFragment?.toggleFlashMode(false)
            v.isSelected = false
        } else {
            mScanCodeFragment?.toggleFlashMode(true)
            v.isSelected = true
        }
    }

    /**
     * Separate from onClick above; it sends ivLeft to back navigation and ivRight to the flash
     * toggle.
     */
    fun OnClick(v: View) {
        when (v.id) {
            R.id.ivLeft -> onBackPressed()
            R.id.ivRight -> clickFlash(v)
            else -> {}
        }
    }

    /**
     * addAll appends, so a repeated reply adds entries again; duplicates do not change the result,
     * because showQueryBillDetail only tests membership.
     */
    private val mAList: MutableList<String> = ArrayList()
    override fun showAccessoryOrderStore(bean: StringListDataBean?) {
        if (bean != null && bean.data != null) {
            mAList.addAll(bean.data!!)
        }
    }

    override fun showGiftVerficate(bean: CommonBean?) {
    }

    override fun showCommonData(bean: GiftVerificationZipDataBean?) {
    }

    override fun showQueryCfdOrderByJop(bean: GiftVerificationListDataBean?) {
    }

    override fun showQueryOrderListByPhone(bean: GiftVerificationListDataBean?) {
    }

    override fun showQueryMemberInfo(bean: MemberGiftDetailsDataBean?) {
    }

    /**
     * Holds the last non-empty scanned text, which is set before queryBillDetail so that the
     * detail screen receives the code that produced this reply.
     */
    private var orderNo = ""
    override fun showQueryBillDetail(bean: GiftVerificationDetailDataBean?) {
        if (bean != null && bean.data != null) {
            // i is a found flag; the loop does not stop early, so a match anywhere in mAList sets
            // it to 1.
            var i = 0
            for (s in mAList) {
                if (bean.data?.distributor == s) {
                    i = 1
                }
            }
            if (i == 1) {
                startActivity(
                    Intent(
                        this@NewGiftVerificationActivity,
                        GiftVerificationDetailActivity::class.java
                    )
                        .putExtra("data", orderNo)
                        .putExtra("key", "1")
                )
            } else {
                // On a mismatch, scanning resumes and the toast shows either the bill's
                // distributor or a message that it is empty.
                mScanCodeFragment?.delayScan()
                if (StringUtils.isEmpty(bean.data?.distributor)) {
                    showToast("数据异常，分销商为空")
                } else {
                    showToast("该订单属于" + bean.data?.distributor)
                }
            }
        }
    }

    override fun showExchangeShop(bean: StringListDataBean?) {
    }

    override fun onError(msg: String?) {
        showToast(msg)
        mScanCodeFragment?.delayScan()
    }

    /**
     * delayScan runs on every call, before the text is checked; the return value is always 0.
     */
    override fun checkScanProductNo(text: String?): Int {
        mScanCodeFragment?.delayScan()
        if (text != null && !StringUtils.isEmpty(text)) {
            orderNo = text
            val mPresenter = presenter
            mPresenter?.queryBillDetail(text)
        } else {
            mScanCodeFragment?.delayScan()
        }
        return 0
    }

}
