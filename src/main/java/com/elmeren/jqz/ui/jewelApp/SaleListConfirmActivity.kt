/*
 * Shows a paged list of sales orders filtered by a date range and a supplier. A tapped row loads
 * its detail into a dialog, and confirming there sends a reconfirm request and removes the row.
 * initView wires the views, adapters, filter popups and pull-to-refresh, seeds the current month
 * through initData, and makes the first request, whose combined result brings both the supplier
 * filter entries and page one. Every later filter change goes through changeModeQuery, which
 * restarts paging. The presenter callbacks, click handlers and filter callbacks all share pageNum,
 * supplier, startTime, endTime, selectPosition and mList.
 */
package com.elmeren.jqz.ui.jewelApp

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.engine.data.model.CommonBean
import com.elmeren.jqz.R
import com.elmeren.jqz.adapter.PickFilterAdapter
import com.elmeren.jqz.tools.StringUtils
import com.elmeren.jqz.widgets.EmptyView
import com.elmeren.jqz.widgets.dialog.FilterPopUpWindow
import com.elmeren.jqz.widgets.dialog.PopupDialog
import com.elmeren.jqz.widgets.dialog.StartAndEndDatePicker
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.tools.DateUtils
import com.fenvinix.store.data.model.salesListConfirm.CommonSaleListConfirmZipBean
import com.fenvinix.store.data.model.salesListConfirm.SaleListConfirmDataBean
import com.fenvinix.store.data.model.salesListConfirm.SaleListConfirmDetailDataBean
import com.fenvinix.store.salesListConfirm.SaleListConfirmContract
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Acts as the presenter's view through the show* callbacks and onError, as the click listener for
 * the back button, both filter bars and the dialog buttons, and as the listener for both
 * PickFilterAdapter instances, which it tells apart by their string tag.
 */
class SaleListConfirmActivity : BaseDIActivity(), SaleListConfirmContract.View, View.OnClickListener, PickFilterAdapter.OnAdapterItemSelectListener {
    private var mLlBack: LinearLayout? = null
    private var mTvTile: TextView? = null
    private var mRecyclerView: RecyclerView? = null
    /**
     * Backed by mList; each item's 1-based position field, set in showSaleListConfirmList, drives
     * the row striping.
     */
    private var mAdapter: BaseQuickAdapter<SaleListConfirmDataBean.DataBean.DataListBean, BaseViewHolder>? = null
    /**
     * Backed by mDetailList and attached to the RecyclerView of each newly built detail dialog in
     * openDialog.
     */
    private var mDetailAdapter: BaseQuickAdapter<SaleListConfirmDetailDataBean.DataBean.DetailListBean, BaseViewHolder>? = null
    private var mEmptyView: EmptyView? = null
    /**
     * Anchor for both filter popups; it is hidden while the date popup is open and shown again by
     * that popup's dismiss listener.
     */
    private var topLine: View? = null
    private var mIvStoreRight: ImageView? = null
    private var mIvStoreBottom: ImageView? = null

    // 查询筛选项
    private var mDateFilterAdapter: PickFilterAdapter? = null
    private var mStoreFilterAdapter: PickFilterAdapter? = null
    // 日期弹框
    private var mDatePopupWindow: PopupWindow? = null
    /**
     * Header text inside the date popup's content view, so it stays null until
     * createDatePopUpWindow has run; getDateValue with request true and the date picker callback
     * both force-unwrap it.
     */
    private var tvDate: TextView? = null
    // 门店弹框
    private var mStorePopupWindow: FilterPopUpWindow? = null

    private var mRlShop: RelativeLayout? = null
    private var mTvShop: TextView? = null

    private var mRlDate: RelativeLayout? = null
    private var mIvDateRight: ImageView? = null
    private var mIvDateBottom: ImageView? = null
    private var mSrRefresh: SmartRefreshLayout? = null
    private var mTvDate: TextView? = null

    private var startAndEndDatePicker: StartAndEndDatePicker? = null
    /**
     * A new dialog is built for every detail response in openDialog; this field holds only the
     * latest one.
     */
    private var mDialog: PopupDialog? = null

    /**
     * Holds the four date presets added in initData; the date filter adapter renders this list.
     */
    private val filterDateList = mutableListOf<DefaultPickBean>()
    private val filterStoreList = mutableListOf<DefaultPickBean>()
    /**
     * Detail rows of the order being shown; it is cleared and refilled on each detail response
     * before the dialog is built.
     */
    private val mDetailList: MutableList<SaleListConfirmDetailDataBean.DataBean.DetailListBean> = ArrayList()

    /**
     * Starts at 1. onLoadMore increments it before requesting, and onError steps it back when a
     * load-more fails.
     */
    private var pageNum = 1 // 当前页数
    private val pageSize = 20
    /**
     * An empty string means no supplier filter, matching the empty id of the "all" entry prepended
     * in showCommonSaleListConfirmZipBean; it is force-unwrapped on every list request.
     */
    private var supplier:String? = ""
    /**
     * Range bounds as yyyy-MM-dd strings; initData sets them to the first and last day of the
     * current month.
     */
    private var startTime = ""
    private var endTime = ""

    /**
     * Index into mList of the last tapped row; the dialog's OK button and showStockAudiReconfirm
     * both act on this same index.
     */
    private var selectPosition: Int = 0
    /**
     * Order matters: the list adapters and both filter adapters must exist before
     * createDatePopUpWindow and FilterPopUpWindow bind their inner adapters, and initData must
     * fill startTime and endTime before the first request uses them.
     */
    override fun initView() {
        val context = this
        mEmptyView = EmptyView(context)
        mEmptyView?.setMessage(R.string.text_no_data)
        findViewById<View>(R.id.llTitleBarRight).visibility = View.INVISIBLE
        mLlBack = findViewById(com.tordatro.table.R.id.llBack)
        mLlBack!!.setOnClickListener(this)
        mTvTile = findViewById(com.tordatro.table.R.id.tvTitle)
        mTvDate = findViewById(R.id.tv_activity_sale_list_confirm_date)
        mTvShop = findViewById(R.id.tv_activity_sale_list_confirm_shop)
        mTvShop!!.text = "全部分销商"
        mIvStoreRight = findViewById(R.id.iv_activity_sale_list_confirm_shop_01)
        mIvStoreBottom = findViewById(R.id.iv_activity_sale_list_confirm_shop_02)
        mRlShop = findViewById(R.id.rl_activity_sale_list_confirm_shop)
        mRlShop!!.setOnClickListener(this)
        mIvDateRight = findViewById(R.id.iv_activity_sale_list_confirm_date_01)
        mIvDateBottom = findViewById(R.id.iv_activity_sale_list_confirm_date_02)
        mRlDate = findViewById(R.id.rl_activity_sale_list_confirm_date)
        mRlDate!!.setOnClickListener(this)
        topLine = findViewById(R.id.line_activity_sale_list_confirm)
        mRecyclerView = findViewById(R.id.rv_activity_sale_list_confirm)
        mSrRefresh = findViewById(R.id.sr_activity_sale_list_confirm)
        // 销售单列表
        mAdapter = object : BaseQuickAdapter<SaleListConfirmDataBean.DataBean.DataListBean, BaseViewHolder>(R.layout.item_stock_examine2, mList) {
            override fun convert(helper: BaseViewHolder?, item: SaleListConfirmDataBean.DataBean.DataListBean?) {
                // Position is 1-based, so the first row (position 1) is odd and gets color_bg, the
                // second gets white, and so on; a null item also takes the color_bg branch.
                if (item != null && item.position % 2 == 0) {
                    helper?.setBackgroundColor(R.id.ll_activity_stock_examine_item, resources.getColor(R.color.white))
                } else {
                    helper?.setBackgroundColor(R.id.ll_activity_stock_examine_item, resources.getColor(R.color.color_bg))
                }
                helper?.setText(R.id.tv_activity_stock_examine_item_order_no, item?.serialNumber)
                // The epoch timestamp is passed as a string to DateUtils.stampToDate and shown as
                // yyyy-MM-dd HH:mm.
                helper?.setText(R.id.tv_activity_stock_examine_item_date, DateUtils.stampToDate(item?.serialTime.toString(), "yyyy-MM-dd HH:mm"))
                helper?.setText(R.id.tv_activity_stock_examine_item_shop_name, item?.supplier)
            }
        }
        mAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view1: View, i: Int) {
                // Stores the index before requesting the detail by serial number; the response
                // arrives in showStockAudiDetail, and the dialog's OK button later reads mList at
                // this index.
                selectPosition = i
                presenter.stockAudiSalesDetail(mList[i].serialNumber)
            }
        }
        mRecyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mRecyclerView?.adapter = mAdapter
        //弹框列表
        mDetailAdapter = object : BaseQuickAdapter<SaleListConfirmDetailDataBean.DataBean.DetailListBean, BaseViewHolder>(R.layout.item_activity_sale_list_confirm_dialog, mDetailList) {
            override fun convert(helper: BaseViewHolder, item: SaleListConfirmDetailDataBean.DataBean.DetailListBean) {
                // Rows with sale type "LAB" are shown as a count of one piece with the tag gold
                // price; every other row shows its gold weight in grams with the sale gold price.
                if ("LAB" == item.saleType) {
                    //        件数
                    helper.setText(R.id.tv_activity_sale_list_confirm_dialog_item_weight_unit, "件")
                    helper.setText(R.id.tv_activity_sale_list_confirm_dialog_item_weight, "1")
                    //        销售标签金价
                    val flagPrice = item.flagPrice
                    if (flagPrice != null) {
                        helper.setText(R.id.tv_activity_sale_list_confirm_dialog_item_gold_price, StringUtils.formatPrice((if (StringUtils.isEmpty(flagPrice)) "0" else flagPrice).toDouble(), false))
                    }
                } else {
                    //        重量
                    helper.setText(R.id.tv_activity_sale_list_confirm_dialog_item_weight_unit, "g")
                    val goldWeight = item.goldWeight
                    if (goldWeight != null) {
                        helper.setText(R.id.tv_activity_sale_list_confirm_dialog_item_weight, StringUtils.formatWeight(goldWeight, false))
                    }
                    //        销售金价
                    val goldPrice = item.goldPrice
                    if (goldPrice != null) {
                        helper.setText(R.id.tv_activity_sale_list_confirm_dialog_item_gold_price, StringUtils.formatPrice((if (StringUtils.isEmpty(goldPrice)) "0" else goldPrice).toDouble(), false))
                    }
                }
                //        折扣
                val deduction = item.deduction
                // The discount line is shown only when deduction is above zero; the fraction is
                // scaled by 100, so 0.85 becomes 85.0 and is shown as "85.0%".
                if (deduction != null && deduction.compareTo(BigDecimal.ZERO) > 0) {
                    helper.setVisible(R.id.ll_activity_sale_list_confirm_dialog_item_discount, true)
                    val dReial = BigDecimal("100")
                    helper.setText(R.id.tv_activity_sale_list_confirm_dialog_item_discount, (item.deduction?.multiply(dReial)?.toFloat().toString() + "%"))
                } else {
                    // With false, BaseViewHolder.setGone hides the discount line.
                    helper.setGone(R.id.ll_activity_sale_list_confirm_dialog_item_discount, false)
                }
                //        货号
                helper.setText(R.id.tv_activity_sale_list_confirm_dialog_item_name, item.proName)
                //        单价
                val price = item.salePrice
                if (price != null) {
                    helper.setText(R.id.tv_activity_sale_list_confirm_dialog_item_price, StringUtils.formatPrice((if (StringUtils.isEmpty(price)) "0" else price).toDouble(), false))
                }
            }
        }
        // create filter
        mDateFilterAdapter = PickFilterAdapter(context, this, filterDateList, "filter_sale_list_confirm_date", 0, true)
        mStoreFilterAdapter = PickFilterAdapter(context, this, filterStoreList, "filter_sale_list_confirm_shop", 1, false)
        mTvTile!!.text = "销售反确认"
        mSrRefresh!!.setEnableRefresh(true)
        mSrRefresh!!.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Advances the page before requesting; if the request fails, onError rolls pageNum
            // back so the next load-more asks for the same page.
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                pageNum++
                presenter.stockAudiSalesList(supplier!!, startTime, endTime, pageNum, pageSize)
            }

            // changeModeQuery clears mList, resets the no-more-data state and sets pageNum to 1,
            // so refresh reloads from the first page.
            override fun onRefresh(refreshlayout: RefreshLayout) {
                changeModeQuery()
                pageNum = 1
                presenter.stockAudiSalesList(supplier!!, startTime, endTime, pageNum, pageSize)
            }

        })
        // Must run after mDateFilterAdapter is created, because the popup's grid is bound to that
        // adapter's filterAdapter.
        createDatePopUpWindow()
        mStorePopupWindow = FilterPopUpWindow(context, mStoreFilterAdapter!!.filterAdapter, mIvStoreRight, mIvStoreBottom, topLine)
        startAndEndDatePicker = StartAndEndDatePicker(context)
        startAndEndDatePicker!!.setOnStartAndEndDateSelectedListener(object : StartAndEndDatePicker.OnStartAndEndDateSelectedListener {
            // Formats the picked range twice: as MM.dd - MM.dd in the filter bar, and as
            // yyyy-MM-dd ~ yyyy-MM-dd in the popup header and the request bounds.
            override fun onDateSelect(obtainStartDate: Date, obtainEndDate: Date) {
                val dateFormat = SimpleDateFormat("MM.dd", Locale.CHINA)
                val result = dateFormat.format(obtainStartDate) + " - " + dateFormat.format(obtainEndDate)
                mTvDate!!.text = result
                val sd = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                val time = sd.format(obtainStartDate)
                val endTme = sd.format(obtainEndDate)
                tvDate!!.text = "$time ~ $endTme"
                startTime = sd.format(obtainStartDate)
                endTime = sd.format(obtainEndDate)

                // The preset selection is cleared because the range is now custom, then the list
                // reloads from page one with the new bounds.
                mDateFilterAdapter!!.clearSelectedValue()
                changeModeQuery()
            }
        })
        // initData seeds the current-month range and the date presets; the combined request that
        // follows returns the supplier list and page one to showCommonSaleListConfirmZipBean.
        initData()
        presenter.commonSaleListConfirm(supplier!!, startTime, endTime, pageNum, pageSize)
    }

    /**
     * Koin injects this lazily and passes this activity as the constructor parameter, so the
     * presenter is created on first use inside initView.
     */
    val presenter: SaleListConfirmContract.Presenter by inject { parametersOf(this) }

    override fun getPresenter(): BaseDIPresenter<*, *>? {
        return presenter as BaseDIPresenter<*, *>
    }

    /**
     * Shared backing list of mAdapter; its indices are the ones stored in selectPosition.
     */
    private val mList: MutableList<SaleListConfirmDataBean.DataBean.DataListBean> = mutableListOf()

    /**
     * Adds the presets with ids "0" to "3". Only id "2" (current month) is preselected, which
     * matches the startTime, endTime and bar text set below.
     */
    private fun initData() {
        val date = DefaultPickBean()
        date.id = "0"
        date.name = "当天"
        date.isSelect = false
        val date1 = DefaultPickBean()
        date1.id = "1"
        date1.name = "本周"
        date1.isSelect = false
        val date2 = DefaultPickBean()
        date2.id = "2"
        date2.name = "本月"
        date2.isSelect = true
        val date3 = DefaultPickBean()
        date3.id = "3"
        date3.name = "手动选择"
        date3.isSelect = false
        filterDateList.add(date)
        filterDateList.add(date1)
        filterDateList.add(date2)
        filterDateList.add(date3)
        startTime = DateUtils.getMinMonthDate("yyyy-MM-dd")
        endTime = DateUtils.getMaxMonthDate("yyyy-MM-dd")
        mTvDate!!.text = DateUtils.getMinMonthDate("MM.dd") + " - " + DateUtils.getMaxMonthDate("MM.dd")
        mDateFilterAdapter!!.setNewData(filterDateList)
    }

    /**
     * Ids "0", "1" and "2" set the bar text and request bounds to today, Monday through Sunday of
     * this week, or this month. Only when request is true do they also update the popup header and
     * reload through changeModeQuery. Id "3" opens the range picker whatever request is, and the
     * picker callback reloads.
     */
    private fun getDateValue(id: String?, request: Boolean) {
        when (id) {
            "0" -> {
                val today = DateUtils.getGMT8Date("yyyy-MM-dd")
                val todayString = DateUtils.getGMT8Date("MM.dd")
                mTvDate!!.text = todayString
                startTime = DateUtils.getGMT8Date("yyyy-MM-dd")
                endTime = DateUtils.getGMT8Date("yyyy-MM-dd")
                if (request) {
                    tvDate!!.text = today
                    changeModeQuery()
                }
            }
            "1" -> {
                val c = DateUtils.getMondayOfThisWeek("yyyy-MM-dd")
                val s = DateUtils.getSundayOfThisWeek("yyyy-MM-dd")
                val result = "$c ~ $s"
                val weekFirstDay = DateUtils.getMondayOfThisWeek("MM.dd")
                val weekLastDay = DateUtils.getSundayOfThisWeek("MM.dd")
                val weekDay = "$weekFirstDay - $weekLastDay"
                mTvDate!!.text = weekDay
                startTime = DateUtils.getMondayOfThisWeek("yyyy-MM-dd")
                endTime = DateUtils.getSundayOfThisWeek("yyyy-MM-dd")
                if (request) {
                    tvDate!!.text = result
                    changeModeQuery()
                }
            }
            "2" -> {
                val start = DateUtils.getMinMonthDate("yyyy-MM-dd")
                val end = DateUtils.getMaxMonthDate("yyyy-MM-dd")
                val result = "$start ~ $end"
                val firstDay = DateUtils.getMinMonthDate("MM.dd")
                val lastDay = DateUtils.getMaxMonthDate("MM.dd")
                val month = "$firstDay - $lastDay"
                mTvDate!!.text = month
                startTime = DateUtils.getMinMonthDate("yyyy-MM-dd")
                endTime = DateUtils.getMaxMonthDate("yyyy-MM-dd")
                if (request) {
                    tvDate!!.text = result
                    changeModeQuery()
                }
            }
            "3" -> {
                // 手动选择日期范围
                startAndEndDatePicker!!.startTimePickerViewShow()
            }
        }
    }

    /**
     * Resets the no-more-data flag and clears the list before requesting, so the old rows vanish
     * at once and load-more works again for the new filter.
     */
    private fun changeModeQuery() {
        mSrRefresh!!.resetNoMoreData()
        pageNum = 1
        mList.clear()
        mAdapter!!.notifyDataSetChanged()
        presenter.stockAudiSalesList(supplier!!, startTime, endTime, pageNum, pageSize)
    }

    /**
     * create date filter popup window
     */
    private fun createDatePopUpWindow() {
        val context = this
        val view = LayoutInflater.from(context).inflate(R.layout.popwindow_query_date, null)
        mDatePopupWindow = PopupWindow(context)
        mDatePopupWindow?.contentView = view
        mDatePopupWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
        mDatePopupWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A background drawable is set together with isOutsideTouchable so a tap outside the popup
        // dismisses it.
        mDatePopupWindow?.setBackgroundDrawable(BitmapDrawable())
        mDatePopupWindow?.isOutsideTouchable = true
        mDatePopupWindow?.isFocusable = true
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView_popwindow_query_date)
        val bgView = view.findViewById<TextView>(R.id.tv_popwindow_query_date_bg)
        tvDate = view.findViewById(R.id.tv_popwindow_query_date)
        // Lays the four date presets out in a grid of three columns.
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.adapter = mDateFilterAdapter!!.filterAdapter
        // The dimmed area below the grid closes every popup and the dialog through closeDialog.
        bgView.setOnClickListener { closeDialog() }
        // Reverses what onClick sets when the date popup opens: the arrow points down again, the
        // lower arrow hides and topLine shows.
        mDatePopupWindow?.setOnDismissListener {
            mIvDateRight!!.setImageResource(R.drawable.icon_arrow_down_solid_white)
            mIvDateBottom!!.visibility = View.GONE
            topLine!!.visibility = View.VISIBLE
        }
    }

    /**
     * Builds and fills a new dialog but does not show it; showStockAudiDetail calls show
     * afterwards, and mDetailAdapter must already hold the rows.
     */
    private fun openDialog(data: SaleListConfirmDetailDataBean.DataBean?) {
        if (data == null) return
        val context = this
        mDialog = PopupDialog(context, R.layout.dialog_sale_list_confirm_activity_detail, true)
        val orderNoView = mDialog?.findViewById<TextView>(R.id.tv_activity_sale_list_confirm_dialog_order_no)
        val countView = mDialog?.findViewById<TextView>(R.id.tv_activity_sale_list_confirm_dialog_count)
        val weightView = mDialog?.findViewById<TextView>(R.id.tv_activity_sale_list_confirm_dialog_weight)
        val price = mDialog?.findViewById<TextView>(R.id.tv_activity_sale_list_confirm_dialog_price)
        val recyclerView = mDialog?.findViewById<RecyclerView>(R.id.rv_activity_sale_list_confirm_dialog)
        val createView = mDialog?.findViewById<TextView>(R.id.tv_activity_sale_list_confirm_dialog_create)
        val managerView = mDialog?.findViewById<TextView>(R.id.tv_activity_sale_list_confirm_dialog_create_date)
        val bookkeepingView = mDialog?.findViewById<TextView>(R.id.tv_activity_sale_list_confirm_dialog_confirm)
        val bookkeepingDateView = mDialog?.findViewById<TextView>(R.id.tv_activity_sale_list_confirm_dialog_confirm_date)
        val saleManView = mDialog?.findViewById<TextView>(R.id.tv_activity_sale_list_confirm_dialog_sale_man)
        val cancelButton = mDialog?.findViewById<TextView>(R.id.tv_activity_sale_list_confirm_dialog_cancel)
        // Both buttons route to onClick. OK reconfirms the order at mList[selectPosition], and
        // both buttons close the dialog.
        cancelButton!!.setOnClickListener(this)
        val okButton = mDialog?.findViewById<TextView>(R.id.tv_activity_sale_list_confirm_dialog_ok)
        okButton!!.setOnClickListener(this)

        val payTypeOneMoney = mDialog?.findViewById<TextView>(R.id.tv_activity_sale_list_confirm_dialog_pay_type_one)
        val payOneName = mDialog?.findViewById<TextView>(R.id.tv_activity_sale_list_confirm_dialog_pay_type_one_name)
        val payTwoType = mDialog?.findViewById<TextView>(R.id.tv_activity_sale_list_confirm_dialog_pay_type_two)
        val payTwoName = mDialog?.findViewById<TextView>(R.id.tv_activity_sale_list_confirm_dialog_pay_type_two_name)
        val payThreeType = mDialog?.findViewById<TextView>(R.id.tv_activity_sale_list_confirm_dialog_pay_type_three)
        val payThreeName = mDialog?.findViewById<TextView>(R.id.tv_activity_sale_list_confirm_dialog_pay_type_three_name)
        val remarkTxt = mDialog?.findViewById<TextView>(R.id.tv_sale_list_confirm_info_rem)


        // compareTo is used because it ignores scale, so an amount of 0.00 also counts as zero.
        val zero = BigDecimal("0")
        val payTypeOneMoneyValue = data.payAmount1
        val payTypeTwoMoneyValue = data.payAmount2
        val payTypeThreeMoneyValue = data.payAmount3
        remarkTxt?.let {
            // The remark line is hidden when the remark is null or empty.
            val remark = "单据备注：" + if (data.remark == null) "" else data.remark
            it.text = remark
            it.visibility = if ((data.remark == null || data.remark!!.isEmpty())) View.GONE else View.VISIBLE
        }
        // 依次把非零的付款方式填入前面的空位
        if (payTypeOneMoneyValue != null && payTypeOneMoneyValue.compareTo(zero) != 0) {
            payTypeOneMoney?.text = StringUtils.formatPrice(payTypeOneMoneyValue.toDouble(), false)
            payOneName?.text = if (data.payType1 == null) "" else data.payType1
            if (payTypeTwoMoneyValue != null && payTypeTwoMoneyValue.compareTo(zero) != 0) {
                payTwoType?.text = StringUtils.formatPrice(payTypeTwoMoneyValue.toDouble(), false)
                payTwoName?.text = if (data.payType2 == null) "" else data.payType2
                if (payTypeThreeMoneyValue != null && payTypeThreeMoneyValue.compareTo(zero) != 0) {
                    payThreeType?.text = StringUtils.formatPrice(payTypeThreeMoneyValue.toDouble(), false)
                    payThreeName?.text = if (data.payType3 == null) "" else data.payType3
                }
            } else if (payTypeThreeMoneyValue != null && payTypeThreeMoneyValue.compareTo(zero) != 0) {
                payTwoType?.text = StringUtils.formatPrice(payTypeThreeMoneyValue.toDouble(), false)
                payTwoName?.text = if (data.payType3 == null) "" else data.payType3
            }
        } else if (payTypeTwoMoneyValue != null && payTypeTwoMoneyValue.compareTo(zero) != 0) {
            payTypeOneMoney?.text = StringUtils.formatPrice(payTypeTwoMoneyValue.toDouble(), false)
            payOneName?.text = if (data.payType2 == null) "" else data.payType2
            if (payTypeThreeMoneyValue != null && payTypeThreeMoneyValue.compareTo(zero) != 0) {
                payTwoType?.text = StringUtils.formatPrice(payTypeThreeMoneyValue.toDouble(), false)
                payTwoName?.text = if (data.payType3 == null) "" else data.payType3
            }
        } else if (payTypeThreeMoneyValue != null && payTypeThreeMoneyValue.compareTo(zero) != 0) {
            payTypeOneMoney?.text = StringUtils.formatPrice(payTypeThreeMoneyValue.toDouble(), false)
            payOneName?.text = if (data.payType3 == null) "" else data.payType3
        }
        orderNoView?.text = data.serialNumber
        countView?.text = data.quantity.toString()
        weightView?.text = data.weight.toString()
        price?.text = StringUtils.formatPrice(data.price, false)
        createView?.text = data.operator
        // Joins the sales names with commas and no trailing comma, so three names A, B and C
        // become "A,B,C"; a null list leaves the field empty.
        val saleMan = StringBuffer()
        if (data.orderInfo?.salesManList != null) {
            for (i in data.orderInfo!!.salesManList!!.indices) {
                saleMan.append(data.orderInfo!!.salesManList!![i])
                if (i != data.orderInfo!!.salesManList!!.size - 1) {
                    saleMan.append(",")
                }
            }
        }
        saleManView?.text = saleMan.toString()
        // Creation and confirmation timestamps are formatted like the list dates, as yyyy-MM-dd
        // HH:mm.
        managerView?.text = DateUtils.stampToDate(data.createdTime.toString(), "yyyy-MM-dd HH:mm")
        bookkeepingView?.text = data.confirmor
        bookkeepingDateView?.text = DateUtils.stampToDate(data.confirmTime.toString(), "yyyy-MM-dd HH:mm")
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.adapter = mDetailAdapter
    }

    /**
     * Handles the first combined response. When store data is present, a selected "all" entry with
     * an empty id is put first, which matches the initial empty supplier, and then the first page
     * is shown.
     */
    override fun showCommonSaleListConfirmZipBean(t: CommonSaleListConfirmZipBean) {
        if (t.storeDataBean.data != null) {
            val storeData = DefaultPickBean()
            storeData.isSelect = true
            storeData.name = "全部分销商"
            storeData.id = ""
            filterStoreList.add(storeData)
            filterStoreList.addAll(t.storeDataBean.data!!)
            mStoreFilterAdapter!!.setNewData(filterStoreList)
        }
        showSaleListConfirmList(t.saleListConfirmDataBean)
        setEmptyView()
    }

    /**
     * A page of 1 or less replaces the list; later pages append. Each item's position is (pageNum
     * - 1) * pageSize + i + 1, so the first item of page 2 gets 21. Load-more stops once pageNum *
     * pageSize reaches the total: with a total of 45, page 3 gives 60 ≥ 45.
     */
    override fun showSaleListConfirmList(t: SaleListConfirmDataBean) {
        if (pageNum <= 1) mList.clear()
        t.data?.dataList?.let {
            for (i in 0 until it.size) {
                it[i].position = (pageNum - 1) * pageSize + i + 1
                mList.add(it[i])
            }
            mAdapter!!.setNewData(mList)
            mSrRefresh!!.finishLoadMore().finishRefresh()
            if (pageNum * pageSize >= t.data?.page!!.total) {
                mSrRefresh!!.finishLoadMoreWithNoMoreData()
            }
        }
        setEmptyView()
    }

    /**
     * Called after a successful reconfirm. It drops the row at selectPosition and notifies the
     * removal plus the range after it, so the rows below rebind at their new indices.
     */
    override fun showStockAudiReconfirm(t: CommonBean) {
        mList.removeAt(selectPosition)
        mAdapter?.notifyItemRemoved(selectPosition)
        mAdapter?.notifyItemRangeChanged(selectPosition, mList.size - selectPosition)
        showToast(t.msg)
    }

    /**
     * Clears and refills mDetailList before openDialog attaches the adapter. The dialog is shown
     * only for non-null data, since openDialog returns early on null without building it.
     */
    override fun showStockAudiDetail(t: SaleListConfirmDetailDataBean) {
        mDetailList.clear()
        mDetailAdapter?.notifyDataSetChanged()
        if (t.data?.detailList != null) {
            mDetailList.addAll(t.data?.detailList!!)
        }
        mDetailAdapter?.setNewData(mDetailList)
        openDialog(t.data)
        if (t.data != null) mDialog!!.show()
    }

    /**
     * Attaches the empty view only when mList has no rows.
     */
    private fun setEmptyView() {
        if (mList.size == 0) {
            mAdapter?.emptyView = mEmptyView
        }
    }

    /**
     * A failure while loading more (state Loading and page above 1) undoes the increment from
     * onLoadMore. Both refresh and load-more are then finished as failed so the spinners stop.
     */
    override fun onError(msg: String?) {
        if (mSrRefresh?.state == RefreshState.Loading && pageNum > 1) pageNum--
        mSrRefresh?.finishLoadMore(false)?.finishRefresh(false)
        showToast(msg)
    }

    override fun onClick(v: View) {
        when (v.id) {
            com.tordatro.table.R.id.llBack -> finish()
            R.id.rl_activity_sale_list_confirm_date -> {//日期
                // Opens the date presets below topLine, points the arrow up, shows the lower arrow
                // and hides topLine; the popup's dismiss listener reverses all of it.
                mDatePopupWindow!!.showAsDropDown(topLine)
                mIvDateRight!!.setImageResource(R.drawable.icon_arrow_up_small_2)
                mIvDateBottom!!.visibility = View.VISIBLE
                topLine!!.visibility = View.INVISIBLE
            }
            R.id.rl_activity_sale_list_confirm_shop -> {//门店
                mStorePopupWindow!!.showAsDropDown(topLine)
            }
            R.id.tv_activity_sale_list_confirm_dialog_ok -> {
                closeDialog()
                presenter.stockAudiReconfirm(mList[selectPosition].serialNumber)
            }
            R.id.tv_activity_sale_list_confirm_dialog_cancel -> {
                closeDialog()
            }
            else -> {
            }
        }
    }

    /**
     * Dismisses both filter popups and the detail dialog, each only if it exists. It runs after
     * any filter choice, on the dialog buttons, on the date popup's background tap and in
     * onDestroy.
     */
    fun closeDialog() {
        mStorePopupWindow?.dismiss()
        mDatePopupWindow?.dismiss()
        mDialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        closeDialog()
    }

    /**
     * A user pick routes on the tag. A date preset goes through getDateValue with reload. A
     * supplier pick stores the entry id as supplier, labels the bar with the all-suppliers text
     * when it is empty or with the id itself otherwise, and reloads. Every pick then closes the
     * popups.
     */
    override fun onAdapterItemSelect(defaultPickBean: DefaultPickBean, position: Int, from: String) {
        when (from) {
            "filter_sale_list_confirm_date" -> {
                getDateValue(defaultPickBean.id, true)
            }
            "filter_sale_list_confirm_shop" -> {
                supplier = defaultPickBean.id
                val name = if (StringUtils.isEmpty(supplier)) "全部供应商" else supplier
                mTvShop!!.text = name
                changeModeQuery()
            }
        }
        closeDialog()
    }

    /**
     * Applies a value the adapter reports as already set, with the same routing as
     * onAdapterItemSelect but without a reload: the date path calls getDateValue with request
     * false, and the supplier path only updates supplier and the bar label.
     */
    override fun onAdapterItemHasSetValue(setValue: String, from: String) {
        when (from) {
            "filter_sale_list_confirm_date" -> {
                getDateValue(setValue, false)
            }
            "filter_sale_list_confirm_shop" -> {
                supplier = setValue
                val name = if (StringUtils.isEmpty(setValue)) "全部供应商" else supplier
                mTvShop!!.text = name
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sale_list_confirm
    }
}
