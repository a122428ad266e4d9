/*
 * Shows one sale-authorization order and lets the user approve it, with a reject reason where
 * needed. initView reads the order number and query type from the intent extras and builds the
 * adapter with an inflated header and footer whose TextViews are kept in fields. It then asks the
 * presenter for the detail, which comes back through showSalesAuthDetail to fill those fields and
 * the row list. Tapping the check button gathers bar codes of rows not marked "R"; if every row
 * qualifies it verifies at once, otherwise a dialog asks for a reject reason first. When the
 * presenter reports the verify result, a JSON message is pushed to a topic built from stored
 * preferences and the screen closes.
 */
package com.elmeren.jqz.ui.jewelApp.saleauthorize

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.ext.isNotNullAndEmpty
import com.elmeren.engine.util.SPUtils
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.StringUtils
import com.elmeren.jqz.widgets.dialog.PopupDialog
import com.fenvinix.base.Single
import com.fenvinix.base.mvp.BaseMvpActivity
import com.fenvinix.base.tools.DateUtils
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.store.data.model.salesAuthorize.SaleAuthorizeCommonListZipDataBean
import com.fenvinix.store.data.model.salesAuthorize.SaleAuthorizeDetailDataBean
import com.fenvinix.store.data.model.salesAuthorize.SaleAuthorizeListDataBean
import com.fenvinix.store.salesAuth.SaleAuthorizeContract
import com.fenvinix.store.salesAuth.SaleAuthorizePresenter
import java.util.Date

class SaleAuthorizeDetailsActivity :
        BaseMvpActivity<SaleAuthorizePresenter>(),
        SaleAuthorizeContract.View,
        View.OnClickListener {

    /**
     * Created in initRvDetails with queryType, so initView must read queryType before calling
     * initRvDetails.
     */
    private var mAdapter: SaleAuthDetailsAdapter? = null

    /**
     * Header views, bound by the viewTop getter; they stay null until it runs, and setValueToPage
     * then skips them through the safe calls.
     */
    private var mTvShopName: TextView? = null
    private var mTvNo: TextView? = null
    private var mTvCount: TextView? = null
    private var mTvName: TextView? = null
    private var mTvGroup: TextView? = null

    /**
     * Footer views, bound by getViewBottom.
     */
    private var mTvReason: TextView? = null
    private var mTvPerson: TextView? = null
    private var mTvDate: TextView? = null
    private var mTvRejectReason: TextView? = null
    private var mTvRejectDate: TextView? = null
    private var mLlRejectReason: LinearLayout? = null
    private var mTvCheck: TextView? = null

    /**
     * Rows shown by the adapter; setValueToPage appends each response's list to it and passItem
     * reads it.
     */
    private val mList = mutableListOf<SaleAuthorizeDetailDataBean.DataBean.ListBean>()
    /**
     * Replaced in initView by the "key" extra, which is null if the extra is absent.
     */
    private var orderNumber: String? = "0"
    /**
     * "0" shows the approve button; any other value, null included, shows the reject reason and
     * reply time instead.
     */
    private var queryType: String? = null

    /**
     * Stays empty when every row passes; otherwise taken from the dialog text.
     */
    private var reason: String = ""
    /**
     * Bar codes of the approved rows, rebuilt by passItem on each check tap.
     */
    private val agree = mutableListOf<String>()

    override fun getLayoutId(): Int  = R.layout.activity_sale_authorize_detail

    override fun initView() {
        orderNumber = intent.extras?.getString("key")
        MyLogger.e("orderNo: $orderNumber")

        queryType = intent.extras?.getString("data")
        MyLogger.e("queryType: $queryType")
        // init sub view
        initRvDetails()

        // data
        MyLogger.e("presenter: $presenter")
        // The result returns through showSalesAuthDetail.
        presenter?.salesAuthDetail(orderNumber)
    }

    private fun initRvDetails() {
        mAdapter = SaleAuthDetailsAdapter(queryType)
        MyLogger.e("mAdapter: $mAdapter")
        // viewTop is a getter, so this one read inflates the header and binds the header fields.
        mAdapter?.addHeaderView(viewTop)
        mAdapter?.addFooterView(getViewBottom())
        findViewById<RecyclerView>(R.id.rv_activity_sale_authorize_detail).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_activity_sale_authorize_detail).adapter = mAdapter
    }

    private fun getViewBottom(): View {
        val viewBottom = layoutInflater.inflate(R.layout.layout_activity_sale_authorize_detail_bottom, null)
        mTvReason = viewBottom.findViewById(R.id.tv_activity_activity_sale_authorize_detail_reason)
        mTvPerson = viewBottom.findViewById(R.id.tv_activity_activity_sale_authorize_detail_person)
        mTvDate = viewBottom.findViewById(R.id.tv_activity_activity_sale_authorize_detail_date)
        mTvRejectReason = viewBottom.findViewById(R.id.tv_activity_activity_sale_authorize_detail_reject_reason)
        mTvRejectDate = viewBottom.findViewById(R.id.tv_activity_activity_sale_authorize_detail_reject_date)
        mLlRejectReason = viewBottom.findViewById(R.id.ll_activity_activity_sale_authorize_detail_reject_reason)

        mTvCheck = viewBottom.findViewById(R.id.tv_activity_activity_sale_authorize_detail_check)

        mTvCheck?.setOnClickListener(this)
        return viewBottom
    }

    /**
     * Every read inflates a fresh header and overwrites the five header fields, so a second read
     * would point them at a view that is not in the list.
     */
    private val viewTop: View
        get() {
            val mViewTop =
                    layoutInflater.inflate(R.layout.layout_sale_authorize_detail_top, null)
            MyLogger.e("viewTop: $mViewTop")
            mTvShopName = mViewTop.findViewById(R.id.tv_activity_activity_sale_authorize_detail_shop)
            MyLogger.e("mTvShopName: $mTvShopName")
            mTvNo = mViewTop.findViewById(R.id.tv_activity_activity_sale_authorize_detail_no)
            MyLogger.e("mTvNo: $mTvNo")
            mTvCount = mViewTop.findViewById(R.id.tv_activity_activity_sale_authorize_detail_count)
            MyLogger.e("mTvCount: $mTvCount")
            mTvName = mViewTop.findViewById(R.id.tv_activity_activity_sale_authorize_detail_name)
            MyLogger.e("mTvName: $mTvName")
            mTvGroup = mViewTop.findViewById(R.id.tv_activity_activity_sale_authorize_detail_group)
            MyLogger.e("mTvGroup: $mTvGroup")
            return mViewTop
        }

    override fun onNewIntent(intent: Intent) {
        MyLogger.e("intent: $intent")
        super.onNewIntent(intent)
        // Later intent reads see the new intent, but this method does not reload the detail.
        setIntent(intent)
    }

    override fun showSalesAuthDetail(bean: SaleAuthorizeDetailDataBean?) {
        MyLogger.e("beanData: ${bean?.data}")
        setValueToPage(bean?.data)
    }

    private fun setValueToPage(data: SaleAuthorizeDetailDataBean.DataBean?) {
        MyLogger.e("data: $data")
        data?.let {
            mTvShopName?.text = it.shopName
            mTvNo?.text = it.orderNumber
            // The count is the number of rows, e.g. three rows show "3件".
            mTvCount?.text = "${it.list?.size}件"
            // A blank group name shows "无" and a blank salesperson shows "未知".
            mTvGroup?.text = if (StringUtils.isEmpty(it.cgName)) "无" else it.cgName
            mTvName?.text = if (StringUtils.isEmpty(it.salesperson)) "未知" else it.salesperson
            mTvReason?.text = it.reason
            mTvPerson?.text = it.applicant
            // The timestamp is passed as text and formatted as year.month.day hour:minute.
            val date = DateUtils.stampToDate(it.date.toString(), "yyyy.MM.dd HH:mm")
            MyLogger.e("date: $date")
            mTvDate?.text = date
            MyLogger.e("queryType: $queryType")
            if (queryType == "0") {
                mLlRejectReason?.visibility = View.GONE
                mTvCheck?.visibility = View.VISIBLE
            } else {
                mLlRejectReason?.visibility = View.VISIBLE
                mTvCheck?.visibility = View.GONE
                var rejectReason = ""
                // The loop keeps the last non-empty reject reason; for rows with reasons A, blank
                // and B, B is shown.
                it.list?.let { lists ->
                    if (lists.isNotEmpty()) {
                        for (list in lists) {
                            if (list.rejectReason.isNotNullAndEmpty()) {
                                rejectReason = list.rejectReason!!
                            }
                        }
                    }
                }
                mTvRejectReason?.text = if (StringUtils.isEmpty(rejectReason)) "无" else rejectReason
                mTvRejectDate?.text = DateUtils.stampToDate(it.replyTime.toString(), "yyyy.MM.dd HH:mm")
            }

            val temp = it.list
            if (temp != null) {
                // The adapter is then handed this same list.
                mList.addAll(temp)
            }
            MyLogger.e("mList: ${mList.size}")
            mAdapter?.setNewData(mList)
        }
    }

    override fun showSalesAuthVerify(bean: CommonBean?) {
        // The payload carries the order number and the current epoch milliseconds as text.
        val map: MutableMap<String, String?> = HashMap()
        map["billNo"] = orderNumber
        map["authTime"] = Date().time.toString()
        val json = Single.toJson(map)
        MyLogger.e("authJSON: $json")

        var dbPrimaryId = SPUtils.getString(AppContextUtils.getContext(), "dbPrimaryId", "")
        MyLogger.e("dbPrimaryId: $dbPrimaryId")
        val customerBh = SPUtils.getString(AppContextUtils.getContext(), "customerBh", "")
        MyLogger.e("customerBh: $customerBh")
        MyLogger.e("dbPrimaryId: $dbPrimaryId")
        // Only the first 8 characters of the id are used; a 12-character id is cut to 8, and
        // shorter ids are left as they are.
        if (dbPrimaryId.length > 8) {
            dbPrimaryId = dbPrimaryId.substring(0, 8)
        }
        // With customerBh "C1", id "abcd1234" and order "N9", the topic becomes
        // "cust/C1/db/abcd1234/prod/jmp/jewel/saleAuthConfirm/N9".
        var topic = String.format("cust/%s/db/%s/prod/jmp/", customerBh, dbPrimaryId)
        MyLogger.e("topic: $topic")
        topic += String.format("jewel/saleAuthConfirm/%s", orderNumber)
        MyLogger.e("topic: $topic")
        presenter?.pushMsgToJMP(topic, json)
        // The screen closes right after sending, without waiting for showPushMsgToJMP.
        finish()
    }

    override fun showPushMsgToJMP(bean: CommonBean?) {

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_activity_activity_sale_authorize_detail_check    -> {
                //全部通过
                passItem()
                // The sizes match only when every row qualified. For example, with 5 rows of which
                // one has status "R", agree holds 4, so the dialog opens.
                if (mList.size == agree.size) {
                    presenter?.salesAuthVerify(orderNumber, reason, agree)
                } else {
                    openDialog()
                }
            }
            // An empty reason shows a toast and returns before closeDialog, so the dialog stays
            // open; otherwise it verifies with the reason and the agree list built on the last
            // check tap.
            R.id.tv_sale_authorize_detail_dialog_ok -> {
                if (mEtReason?.text.isNullOrEmpty()) {
                    showToast("拒绝理由不能为空！")
                    return
                } else {
                    reason = mEtReason?.text.toString()
                    MyLogger.e("reason: $reason")
                    MyLogger.e("agree: $agree")
                    presenter?.salesAuthVerify(orderNumber, reason, agree)
                }
                closeDialog()
            }
        }
    }

    /**
     * Rows with status "R" are left out, and a row with a null bar code is not added either, so it
     * also counts as not agreed.
     */
    private fun passItem() {
        agree.clear()
        //记录通过的商品
        mList.forEach {
            if ("R" != it.applyStatus) {
                it.barCode?.let { it1 -> agree.add(it1) }
            }
        }
    }

    /**
     * Replaced by a new dialog on each openDialog call.
     */
    private var mDeleteDialog: PopupDialog? = null
    override fun showSalesAuthList(bean: SaleAuthorizeListDataBean?) {
    }

    override fun updateStoreAndAuthList(bean: SaleAuthorizeCommonListZipDataBean?) {

    }

    private var mEtReason: EditText? = null
    /**
     * Does nothing when no dialog has been opened.
     */
    fun closeDialog() {
        mDeleteDialog?.dismiss()
    }

    private fun openDialog() {
        // Each call builds a new dialog and rebinds mEtReason to its field, so the OK handler
        // reads the current dialog.
        mDeleteDialog = PopupDialog(this, R.layout.dialog_sale_authorize_detail, true)
        MyLogger.e("mDeleteDialog: $mDeleteDialog")
        mEtReason = mDeleteDialog?.findViewById(R.id.et_sale_authorize_detail_dialog_reason)
        MyLogger.e("mEtReason: $mEtReason")
        val mTvDialogOk: TextView? = mDeleteDialog?.findViewById(R.id.tv_sale_authorize_detail_dialog_ok)
        MyLogger.e("mTvDialogOk: $mTvDialogOk")
        mTvDialogOk?.setOnClickListener(this)
        mDeleteDialog?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        closeDialog()
        // If the list screen has no live instance, it is started again so that closing this screen
        // leads back to the list.
        if (SaleAuthorizeActivity.instance == null) {
            startActivity(Intent(this, SaleAuthorizeActivity::class.java))
        }
    }
}
