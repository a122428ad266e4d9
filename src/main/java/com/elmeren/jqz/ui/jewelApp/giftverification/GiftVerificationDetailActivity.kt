/*
 * Shows the detail of one 积分 gift order and lets the user submit its verification. initView reads
 * the order number and the "key" extra, wires the views, list adapter, list footer and result
 * dialog, then asks the presenter for the order detail. The presenter answers through
 * showQueryBillDetail, which fills the header fields, the footer and the shared item list. The
 * confirm button sets isSubmit and calls giftVerficate; success arrives in showGiftVerficate and
 * failure in onError, and both reuse the same dialog, whose OK button closes this screen.
 */
package com.elmeren.jqz.ui.jewelApp.giftverification

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.engine.data.model.CommonBean
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.StringUtils
import com.elmeren.jqz.widgets.TitleBarHome
import com.elmeren.jqz.widgets.dialog.PopupDialog
import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.base.mvp.BaseMvpActivity
import com.fenvinix.base.tools.DateUtils
import com.fenvinix.store.gifVerification.GiftVerificationContract
import com.fenvinix.store.gifVerification.GiftVerificationPresenter
import com.fenvinix.store.gifVerification.bean.GiftVerificationDetailDataBean
import com.fenvinix.store.gifVerification.bean.GiftVerificationListDataBean
import com.fenvinix.store.gifVerification.bean.GiftVerificationZipDataBean
import com.fenvinix.store.gifVerification.bean.MemberGiftDetailsDataBean

/**
 * Acts as the contract's View, but only showQueryBillDetail, showGiftVerficate and onError do
 * anything here; the other callbacks have empty bodies.
 */
class GiftVerificationDetailActivity : BaseMvpActivity<GiftVerificationPresenter>(), View.OnClickListener,
    GiftVerificationContract.View {
    private var mTvOrderNo: TextView? = null
    private var mTvCardNo: TextView? = null
    private var mTvName: TextView? = null
    private var mTvTotalCount: TextView? = null
    private var mTvTotalScore: TextView? = null
    private var mRecyclerView: RecyclerView? = null
    private var mTvConfirm: TextView? = null
    private var mAdapter: BaseQuickAdapter<GiftVerificationDetailDataBean.DataBean.DetailBean,BaseViewHolder>? = null
    /**
     * Backing list handed to the adapter when it is built in initView; setValueToView appends rows
     * to it.
     */
    private val mList = mutableListOf<GiftVerificationDetailDataBean.DataBean.DetailBean>()
    /**
     * Overwritten from the "data" extra in initView, so it becomes null if that key is absent.
     */
    private var orderNo: String? = ""
    /**
     * Overwritten from the "key" extra; only the value "1" changes the layout (see initView).
     */
    private var from: String? = "1"
    private var mConfirmDialog: PopupDialog? = null
    private var mIvDialog: ImageView? = null
    private var mTvDialog: TextView? = null
    private var mTvDialogStatus: TextView? = null
    private var mTvDialogOk: TextView? = null
    /**
     * True only between a confirm click and the next onError, which reads it to choose between the
     * failure dialog and a toast.
     */
    private var isSubmit = false


    private var mTvStore: TextView? = null
    private var mTvSource: TextView? = null
    private var mTvPerson: TextView? = null
    private var mTvTime: TextView? = null



    override fun getLayoutId(): Int {
        return R.layout.activity_gift_verification_detail
    }

    override fun initView() {
        // The !! throws if the intent carries no extras at all, while a missing key only yields
        // null.
        orderNo = intent.extras!!.getString("data")
        from = intent.extras!!.getString("key")
        val titleBarHome = TitleBarHome(this, "礼品核销详情")
        val ivTitleBarHome = findViewById<ImageView>(R.id.ivTileBarHome)
        ivTitleBarHome.visibility = View.VISIBLE
        ivTitleBarHome.setImageResource(R.drawable.icon_verification_scan)
        // The scan icon opens NewGiftVerificationActivity with FLAG_ACTIVITY_CLEAR_TOP, which
        // drops activities above an existing instance of it in the task, and then this screen
        // finishes.
        titleBarHome.setOnRightImageButtonClickListener(object : TitleBarHome.OnRightImageButtonClickListener {
            override fun onRightImageButtonClick() {
                startActivity(Intent(this@GiftVerificationDetailActivity, NewGiftVerificationActivity::class.java).addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                ))
                finish()
            }
        })
        mTvOrderNo = findViewById(R.id.tv_activity_gift_verification_detail_order_no)
        mTvCardNo = findViewById(R.id.tv_activity_gift_verification_detail_card_no)
        mTvName = findViewById(R.id.tv_activity_gift_verification_detail_name)
        mTvTotalCount = findViewById(R.id.tv_activity_gift_verification_detail_total_count)
        mTvTotalScore = findViewById(R.id.tv_activity_gift_verification_detail_total_score)
        mRecyclerView = findViewById(R.id.rv_activity_gift_verification_detail)
        mTvConfirm = findViewById(R.id.tv_activity_gift_verification_detail_confirm)
        mTvConfirm!!.setOnClickListener(this)
        mAdapter = object :
                BaseQuickAdapter<GiftVerificationDetailDataBean.DataBean.DetailBean,BaseViewHolder>(R.layout.item_activity_gift_verification_detail2,mList) {
            override fun convert(helper: BaseViewHolder, item: GiftVerificationDetailDataBean.DataBean.DetailBean) {
                helper.setText(R.id.tv_item_activity_gift_verification_detail_name,item.giftName)
                helper.setText(R.id.tv_item_activity_gift_verification_detail_no,item.codeX)
                // Maps the item's status code to the label shown; an unlisted or null status
                // leaves the status text empty.
                when(item.status){
                    "ODGN"->{
                        helper.setText(R.id.tv_item_activity_gift_verification_detail_status,"订购中")
                    }
                    "ODGH"->{
                        helper.setText(R.id.tv_item_activity_gift_verification_detail_status,"已订购")
                    }
                    "OCHN"->{
                        helper.setText(R.id.tv_item_activity_gift_verification_detail_status,"出货中")
                    }
                    "OCHH"->{
                        helper.setText(R.id.tv_item_activity_gift_verification_detail_status,"已发货")
                    }
                    "OTKN"->{
                        helper.setText(R.id.tv_item_activity_gift_verification_detail_status,"退款中")
                    }
                    "OTKH"->{
                        helper.setText(R.id.tv_item_activity_gift_verification_detail_status,"已退款")
                    }
                    "OSHH"->{
                        helper.setText(R.id.tv_item_activity_gift_verification_detail_status,"已收货")
                    }
                    "OXSN"->{
                        helper.setText(R.id.tv_item_activity_gift_verification_detail_status,"销售中")
                    }
                    "OFDH"->{
                        helper.setText(R.id.tv_item_activity_gift_verification_detail_status,"已分单")
                    }
                    else->{
                        helper.setText(R.id.tv_item_activity_gift_verification_detail_status,"")
                    }
                }
                helper.setText(R.id.tv_item_activity_gift_verification_detail_count,"${item.exchangeCount}")
                // Builds the original price text: points first, then money. For example,
                // groupIntegral "100" and groupMoney "5" give "100.0积分 + ￥" followed by
                // formatPrice(5.0, false), and zero values for both give an empty string.
                val oldScore=StringBuilder()
                // The !! on the next line is reached only after stringToDouble has read a positive
                // value from the same field.
                if (StringUtils.stringToDouble(item.groupIntegral)>0.0){
                    oldScore.append(item.groupIntegral!!.toDouble())
                    oldScore.append("积分")
                }
                if (StringUtils.stringToDouble(item.groupMoney)>0.0){
                    // The " + " separator is added only when a points part was already written, so
                    // money alone reads "￥…".
                    if (StringUtils.stringToDouble(item.groupIntegral)>0.0){
                        oldScore.append(" + ")
                    }
                    oldScore.append("￥").append(StringUtils.formatPrice(item.groupMoney!!.toDouble(),false))
                }
                helper.setText(R.id.tv_item_activity_gift_verification_detail_old_score,oldScore.toString())
                // Same rule as the original price, applied to the actual sale points and money.
                val score=StringBuilder()
                if (StringUtils.stringToDouble(item.saleIntegral)>0.0){
                    score.append(item.saleIntegral!!.toDouble())
                    score.append("积分")
                }
                if (StringUtils.stringToDouble(item.saleMoney)>0.0){
                    if (StringUtils.stringToDouble(item.saleIntegral)>0.0){
                        score.append(" + ")
                    }
                    score.append("￥").append(StringUtils.formatPrice(item.saleMoney!!.toDouble(),false))
                }
                helper.setText(R.id.tv_item_activity_gift_verification_detail_fact_score,score.toString())
            }
        }
        // Although named headView, this view is added as a footer, so store, source, person and
        // time appear after the gift rows.
        val headView = layoutInflater.inflate(R.layout.activity_gift_verification_detail_bottom, null)
        mTvStore = headView.findViewById(R.id.tv_activity_gift_verification_detail_bottom_store)
        mTvSource = headView.findViewById(R.id.tv_activity_gift_verification_detail_bottom_source)
        mTvPerson = headView.findViewById(R.id.tv_activity_gift_verification_detail_bottom_person)
        mTvTime = headView.findViewById(R.id.tv_activity_gift_verification_detail_bottom_time)
        val mLlPerson=headView.findViewById<LinearLayout>(R.id.ll_activity_gift_verification_detail_bottom_person)
        mAdapter?.addFooterView(headView)
        mRecyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mRecyclerView?.adapter=mAdapter
        // The constant is on the left, so a null "key" extra simply fails the test. Only "1" shows
        // the confirm button and hides the confirm-person row.
        if ("1"==from){
            mTvConfirm!!.visibility=View.VISIBLE
            mLlPerson.visibility=View.GONE
        }
        // The dialog and its views must exist before any presenter callback, because
        // showGiftVerficate and onError use them with !!.
        createConfirmDialog()
        // An empty or null order number skips the query, so the screen keeps the empty layout.
        if (!StringUtils.isEmpty(orderNo)) presenter?.queryBillDetail(orderNo)
    }

    private fun createConfirmDialog() {
        mConfirmDialog = PopupDialog(this, R.layout.dialog_gift_verification, true)
        mTvDialog = mConfirmDialog!!.findViewById(R.id.tv_dialog_gift_verification)
        mTvDialogStatus = mConfirmDialog!!.findViewById(R.id.tv_dialog_gift_verification_status)
        mIvDialog = mConfirmDialog!!.findViewById(R.id.iv_dialog_gift_verification)
        mTvDialogOk = mConfirmDialog!!.findViewById(R.id.tv_dialog_gift_verification_confirm)
        mTvDialogOk!!.setOnClickListener(this)
    }

    /**
     * 礼品核销
     */
    override fun showGiftVerficate(bean: CommonBean?) {
        // The success state shows the OK button, whose click dismisses the dialog and finishes the
        // activity.
        mIvDialog!!.setImageResource(R.drawable.icon_verification_success)
        mTvDialogStatus!!.text = "核销成功"
        mTvDialogStatus!!.setTextColor(resources.getColor(R.color.colorPrimary))
        mTvDialog!!.text = "积分订单号：$orderNo"
        mTvDialogOk!!.visibility = View.VISIBLE
        mConfirmDialog!!.show()
    }

    /**
     * 积分订单详情
     */
    override fun showQueryBillDetail(bean: GiftVerificationDetailDataBean?) {
        // A null response or null data is ignored, and no message is shown.
        if (bean?.data != null) {
            setValueToView(bean.data!!)
        }
    }

    private fun setValueToView(data: GiftVerificationDetailDataBean.DataBean) {
        mTvOrderNo!!.text = if (StringUtils.isEmpty(data.orderNum)) "" else data.orderNum
        mTvCardNo!!.text = if (StringUtils.isEmpty(data.memberCard)) "" else data.memberCard
        mTvName!!.text = if (StringUtils.isEmpty(data.customerName)) "" else data.customerName
        mTvTotalCount?.text = data.total.toString()
        // The total score view shows data.totalCout.
        mTvTotalScore?.text = data.totalCout.toString()

        mTvStore!!.text = if (StringUtils.isEmpty(data.distributor)) "" else data.distributor
        mTvSource!!.text = if (StringUtils.isEmpty(data.orderSource)) "" else data.orderSource
        mTvPerson!!.text = if (StringUtils.isEmpty(data.confirmPerson)) "" else data.confirmPerson
        // confirmDate is passed to DateUtils.stampToDate with a full date-time pattern; an empty
        // value leaves the field blank.
        mTvTime!!.text = if (StringUtils.isEmpty(data.confirmDate)) "" else DateUtils.stampToDate(data.confirmDate,"yyyy-MM-dd HH:mm:ss")

        // Rows are appended without clearing mList, so each response adds its rows to those
        // already shown. The !! throws if detail is null.
        mList.addAll(data.detail!!)
        // Passes the same list object the adapter was built with, which makes it redraw from
        // mList.
        mAdapter!!.setNewData(mList)
    }

    override fun onError(msg: String?) {
        // Separates a failed verification from a failed detail query. The flag is reset here, so
        // later errors fall back to a toast.
        if (isSubmit) {
            isSubmit = false
            mIvDialog!!.setImageResource(R.drawable.icon_verification_fail)
            mTvDialogStatus!!.text = "核销失败"
            mTvDialogStatus!!.setTextColor(resources.getColor(R.color.red_ec6f5b))
            mTvDialog!!.text = msg
            // The OK button is hidden on failure, so this dialog state offers no path that
            // finishes the activity.
            mTvDialogOk!!.visibility = View.GONE
            mConfirmDialog!!.show()
        } else {
            showToast(msg)
        }
    }

    override fun showCommonData(bean: GiftVerificationZipDataBean?) {
    }

    override fun showQueryCfdOrderByJop(bean: GiftVerificationListDataBean?) {
    }

    override fun showQueryOrderListByPhone(bean: GiftVerificationListDataBean?) {
    }

    override fun showQueryMemberInfo(bean: MemberGiftDetailsDataBean?) {
    }

    override fun showAccessoryOrderStore(bean: StringListDataBean?) {
    }

    override fun showExchangeShop(bean: StringListDataBean?) {
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_activity_gift_verification_detail_confirm -> {
                // Guards against submitting without an order number, for example when the "data"
                // extra was missing.
                if (StringUtils.isEmpty(orderNo)) {
                    showToast("订单号不能为空！")
                    return
                }
                // Set before the call, so an error from giftVerficate reaches onError while the
                // flag is true.
                isSubmit = true
                presenter!!.giftVerficate(orderNo)
            }
            // OK button in the success dialog: closes the dialog and leaves this screen.
            R.id.tv_dialog_gift_verification_confirm -> {
                closeDialog()
                finish()
            }
            else -> {

            }
        }
    }


    /**
     * Dismisses the dialog only if createConfirmDialog has already created it.
     */
    private fun closeDialog() {  if (mConfirmDialog != null) mConfirmDialog!!.dismiss()  }
    /**
     * Dismissing here keeps the dialog's window from staying attached after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeDialog()
    }
}
