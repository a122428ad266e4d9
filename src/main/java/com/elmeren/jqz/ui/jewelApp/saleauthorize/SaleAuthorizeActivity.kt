/*
 * Shows a paged list of sales authorization records in two tabs, pending and approved, and opens a
 * detail screen for a tapped record. The filter state lives in fields: queryType comes from the
 * tab, shopName from the store popup, and startTime/endTime from the date popup or the range
 * picker. Requests for the pending tab send empty filter values. onResume clears the lists and
 * asks the presenter for the store list and page 1 together, and updateStoreAndAuthList applies
 * that combined result. Later tab or filter changes go through changeModeQuery, which resets
 * paging, while load-more raises pageNum and appends.
 */
package com.elmeren.jqz.ui.jewelApp.saleauthorize

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.elmeren.engine.data.model.CommonBean
import com.elmeren.jqz.R
import com.elmeren.jqz.adapter.PickFilterAdapter
import com.elmeren.jqz.tools.onItemClicked
import com.elmeren.jqz.ui.home.MainActivity
import com.elmeren.jqz.widgets.EmptyView
import com.elmeren.jqz.widgets.TitleBarHome
import com.elmeren.jqz.widgets.dialog.FilterPopUpWindow
import com.elmeren.jqz.widgets.dialog.StartAndEndDatePicker
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.base.entity.salequery.StoreDataBean
import com.fenvinix.base.mvp.BaseMvpActivity
import com.fenvinix.base.tools.DateUtils
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.data.model.salesAuthorize.SaleAuthorizeCommonListZipDataBean
import com.fenvinix.store.data.model.salesAuthorize.SaleAuthorizeDetailDataBean
import com.fenvinix.store.data.model.salesAuthorize.SaleAuthorizeListDataBean
import com.fenvinix.store.salesAuth.SaleAuthorizeContract
import com.fenvinix.store.salesAuth.SaleAuthorizePresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_sale_authorize.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 销售授权
 */
class SaleAuthorizeActivity : BaseMvpActivity<SaleAuthorizePresenter>(), SaleAuthorizeContract.View, View.OnClickListener, PickFilterAdapter.OnAdapterItemSelectListener {

    /**
     * Slides the filter bar down into view: the vertical offset goes from minus its own height to
     * zero over 500 ms (set in initExpandAnimation).
     */
    private var mShowAction: TranslateAnimation? = null
    /**
     * Reverse of mShowAction: the vertical offset goes from zero to minus the bar's own height, so
     * the bar slides up out of view.
     */
    private var mHiddenAction: TranslateAnimation? = null
    /**
     * Backs the date popup's grid and reports choices under the tag "filter_sale_authorize_date".
     * initDatePopup dereferences it with !!, so initFilterAdapters must run first.
     */
    private var mDateFilterAdapter: PickFilterAdapter? = null
    private var mStoreFilterAdapter: PickFilterAdapter? = null
    private var mDatePopupWindow: PopupWindow? = null
    /**
     * Built in initStorePopup around the store adapter's inner adapter. It is dismissed together
     * with the date popup in closeDialog.
     */
    private var mStorePopupWindow: FilterPopUpWindow? = null
    private var startAndEndDatePicker: StartAndEndDatePicker? = null
    /**
     * Reads from mAuthList by reference. Code that changes mAuthList must then call
     * notifyDataSetChanged or setNewData.
     */
    private var mAdapter: BaseQuickAdapter<SaleAuthorizeListDataBean.DataBean.ListBean, BaseViewHolder>? = null
    /**
     * Accumulates every loaded page. It is cleared only in onResume and changeModeQuery, both of
     * which also reset pageNum to 1.
     */
    private val mAuthList = mutableListOf<SaleAuthorizeListDataBean.DataBean.ListBean>()
    /**
     * One-based page index. onLoadMore increments it before requesting, so after page 1 the next
     * request asks for page 2.
     */
    private var pageNum : Int = 1
    /**
     * Used both as the request size and in the end-of-data test: pageSize * pageNum >= total.
     */
    private val pageSize : Int = 20
    private var tabPosition = 0
    private val tabs: MutableList<String> = ArrayList()

    // 0：待审批，1：已审批
    private var queryType: String = "0"
    /**
     * Holds the four date options. The same list instance is handed to mDateFilterAdapter, and
     * updateDateOptionList fills it.
     */
    private val filterDateList: MutableList<DefaultPickBean> = mutableListOf()
    /**
     * Holds the "全部" entry followed by the stores. updateStoreList only appends, so onResume must
     * clear the list before each reload.
     */
    private val filterStoreList: MutableList<DefaultPickBean> = mutableListOf()
    /**
     * Holds the selected store's id, not its display name: both adapter callbacks assign the id or
     * the stored value.
     */
    private var shopName: String = ""
    /**
     * Holds a "yyyy-MM-dd" string sent only with approved-tab requests. It starts at the current
     * month's first day (see updateDateOptionList).
     */
    private var startTime = ""
    private var endTime = ""
    /**
     * Header text inside the date popup, showing the full "yyyy-MM-dd ~ yyyy-MM-dd" range. It
     * stays null until initDatePopup runs, so writes to it use ?.
     */
    private var tvDate: TextView? = null

    companion object {
        /**
         * Points at the live activity. It is set in initView and cleared in onDestroy.
         */
        var instance: SaleAuthorizeActivity? = null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sale_authorize
    }

    override fun initView() {

        // The calls below run in order. initFilterAdapters must come before initDatePopup and
        // initStorePopup, which read the adapters, and updateDateOptionList runs last to fill the
        // date adapter it created.
        instance = this

        //标题栏
        initTitleBar()

        //初始化展开动画
        initExpandAnimation()

        //绑定监听
        initClickListeners()

        // 初始化授权列表UI
        initRvAuth()

        // 初始化config适配器
        initFilterAdapters()

        // 上拉加载
        initRefreshLayout()

        // 初始化 TabLayout 控件
        initTabLayout()

        // 初始化时间段列表
        initDatePopup()

        // 初始化门店列表
        initStorePopup()

        // 初始化时间选择器
        initStartAndEndDatePicker()

        // 初始化日期过滤数据
        updateDateOptionList()

    }

    /**
     * Every return to this screen (for example, back from the detail screen) reloads from scratch.
     * The store list is fetched again and the list restarts at page 1.
     */
    override fun onResume() {
        super.onResume()

        // 门店数据防止重复加载，所以把数据清空
        filterStoreList.clear()
        // Without the clears, updateStoreList would append a second "全部" entry and a duplicate
        // store list on every resume.
        mStoreFilterAdapter?.clearData()

        // 数据防止重复加载，所以把数据清空
        mAuthList.clear()
        mAdapter?.notifyDataSetChanged()
        pageNum = 1

        // The pending tab sends empty shop and date values. The approved tab sends the current
        // shopName and date range.
        if ("0" == queryType) {
            // 不带时间条件，展示 待审批 的数据
            presenter?.requestStoreListAndAuthList(queryType, pageNum, pageSize, "", "", "") // 0：待审批，1：已审批
        } else {
            // 带时间条件，展示 已审批 的数据
            presenter?.requestStoreListAndAuthList(queryType, pageNum, pageSize, shopName, startTime, endTime) // 0：待审批，1：已审批
        }
    }

    /**
     * 绑定监听
     */
    private fun initClickListeners() {
        rl_activity_sale_authorize_filter_shop.setOnClickListener(this)
        rl_activity_sale_authorize_filter_date.setOnClickListener(this)
    }

    /**
     * 标题栏
     */
    private fun initTitleBar() {
        TitleBarHome(this, "销售授权")
    }

    /**
     * 初始化门店列表
     */
    private fun initStorePopup() {
        // The store icon is passed so the popup can work with that arrow. mStoreFilterAdapter must
        // already exist, so initFilterAdapters runs earlier in initView.
        mStorePopupWindow = FilterPopUpWindow(this, mStoreFilterAdapter?.getFilterAdapter(), iv_activity_sale_authorize_filter_shop_01, null, line_activity_sale_authorize)
    }

    /**
     * 初始化config适配器
     */
    private fun initFilterAdapters() {

        // 日期条件，适配器
        mDateFilterAdapter = PickFilterAdapter(this, this, filterDateList, "filter_sale_authorize_date", 0, true)

        // 门店列表，适配器
        mStoreFilterAdapter = PickFilterAdapter(this, this, filterStoreList, "filter_sale_authorize_shop", 1,false)

    }

    /**
     * 初始化 TabLayout 控件
     */
    private fun initTabLayout() {
        tabs.add("待审批")
        tabs.add("已审批")

        // The selection listener is attached only after the tabs are added. So the automatic
        // selection of the first added tab does not run changeModeQuery, and the first load comes
        // from onResume.
        for (tab in tabs) {
            tabLayout.addTab(tabLayout.newTab().setText(tab))
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // 选中了tab的逻辑
                tabPosition = tab.position

                // Only the approved tab shows the filter bar, which matches its requests being the
                // only ones that carry the shop and date filters.
                when (tabPosition) {
                    0 -> {
                        queryType = "0" // 0：待审批，1：已审批
                        rl_activity_sale_authorize_filter.startAnimation(mHiddenAction)
                        rl_activity_sale_authorize_filter.visibility = View.GONE
                    }
                    1 -> {
                        queryType = "1" // 0：待审批，1：已审批
                        rl_activity_sale_authorize_filter.startAnimation(mShowAction)
                        rl_activity_sale_authorize_filter.visibility = View.VISIBLE
                    }
                    else -> {}
                }

                // 切换模式请求接口
                changeModeQuery()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // 取消了tab的逻辑
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // 重复选中了tab的逻辑
            }
        })
    }

    /**
     * 初始化上拉加载
     */
    private fun initRefreshLayout() {

        // Pull-to-refresh is turned off, so onRefresh stays empty and only the load-more gesture
        // is used. Fresh loads come from onResume and changeModeQuery.
        refresh.setEnableRefresh(false)
        refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {}

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before the request. If the request fails, pageNum is already
                // advanced; the next reset happens in changeModeQuery or onResume.
                pageNum++

                if ("0" == queryType) {
                    // 不带时间条件，展示 待审批 的数据
                    presenter?.onLoadMore(queryType, pageNum, pageSize, "", "", "") // 0：待审批，1：已审批
                } else {
                    // 带时间条件，展示 已审批 的数据
                    presenter?.onLoadMore(queryType, pageNum, pageSize, shopName, startTime, endTime) // 0：待审批，1：已审批
                }

            }
        })
    }

    /**
     * 初始化时间选择器
     */
    private fun initStartAndEndDatePicker() {
        startAndEndDatePicker = StartAndEndDatePicker(this)
        if (startAndEndDatePicker != null) {
            // Runs when the user confirms a custom range from option "3". It writes the short text
            // to the filter bar, the full text to the popup header, and the request dates, then
            // queries.
            startAndEndDatePicker?.setOnStartAndEndDateSelectedListener(object : StartAndEndDatePicker.OnStartAndEndDateSelectedListener {
                override fun onDateSelect(startDate: Date, endDate: Date) {
                    // For example, a range within one month shows as "MM.dd - MM.dd" on the bar,
                    // while the popup header shows "yyyy-MM-dd ~ yyyy-MM-dd".
                    val format1 = SimpleDateFormat("MM.dd", Locale.CHINA)
                    var timeStamp = format1.format(startDate) + " - " + format1.format(endDate)
                    tv_filter_date_01.text = timeStamp

                    val format2 = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                    // 用于显示 弹窗 区域
                    timeStamp = format2.format(startDate) + " ~ " + format2.format(endDate)
                    tvDate?.text = timeStamp

                    // 赋值
                    startTime = format2.format(startDate)
                    endTime = format2.format(endDate)

                    // 清空选中
                    mDateFilterAdapter?.clearSelectedValue()

                    // 已审批，时间切换，请求接口
                    changeModeQuery()

                }
            })
        }
    }

    /**
     * 初始化授权列表UI
     */
    private fun initRvAuth() {
        mAdapter = object : BaseQuickAdapter<SaleAuthorizeListDataBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_activity_sale_authorize, mAuthList) {
            override fun convert(helper: BaseViewHolder, item: SaleAuthorizeListDataBean.DataBean.ListBean) {
                helper.setText(R.id.tv_activity_sale_authorize_item_title, item.shopName)
                helper.setText(R.id.tv_activity_sale_authorize_item_person, item.applicant)
                helper.setText(R.id.tv_activity_sale_authorize_item_no, item.orderNumber)
                // A null count shows as "0件".
                helper.setText(R.id.tv_activity_sale_authorize_item_count, (item.count ?: 0).toString() + "件")
                // The date text is set only when a stamp is present. DateUtils.stampToDate formats
                // it as "yyyy.MM.dd HH:mm".
                if (item.date != null) {
                    helper.setText(R.id.tv_activity_sale_authorize_item_date, DateUtils.stampToDate(item.date.toString(), "yyyy.MM.dd HH:mm"))
                }
            }
        }
        val emptyView = EmptyView(this)
        emptyView.setTextColor(R.color.white)
        emptyView.setMessage(R.string.text_no_data)
        mAdapter?.emptyView = emptyView

        mAdapter?.onItemClicked {
            // 销售授权详情
            showDetails(it)
        }

        rv_activity_sale_authorize.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_activity_sale_authorize.adapter = mAdapter
    }

    /**
     * 销售授权详情
     */
    private fun showDetails(it: SaleAuthorizeListDataBean.DataBean.ListBean) {
        // Passes the order number as "key" and the current queryType as "data", so the detail
        // screen receives which tab the record came from.
        startActivity(Intent(this, SaleAuthorizeDetailsActivity::class.java).putExtra("key", it.orderNumber).putExtra("data", queryType))
    }

    /**
     * 初始化展开动画
     */
    private fun initExpandAnimation() {
        mShowAction = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f)
        mShowAction?.duration = 500
        mHiddenAction = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f)
        mHiddenAction?.duration = 500
    }

    /**
     * 更新日期
     */
    @SuppressLint("SimpleDateFormat")
    private fun updateDateOptionList() {

        // 当天
        val defaultPickBeanDay = DefaultPickBean().apply {
            // The id strings are the values getDateValue switches on.
            this.id = "0" // 0：当天  1：本周  2：本月  3：手动选择
            this.name = "当天"
            this.isSelect = false
        }

        // 本周
        val defaultPickBeanWeek = DefaultPickBean().apply {
            this.id = "1" // 0：当天  1：本周  2：本月  3：手动选择
            this.name = "本周"
            this.isSelect = false
        }

        // 本月
        val defaultPickBeanMonth = DefaultPickBean().apply {
            this.id = "2" // 0：当天  1：本周  2：本月  3：手动选择
            this.name = "本月"
            this.isSelect = true
        }

        // 手动选择
        val defaultPickBeanManual = DefaultPickBean().apply {
            this.id = "3" // 0：当天  1：本周  2：本月  3：手动选择
            this.name = "手动选择"
            this.isSelect = false
        }

        // 4张卡片
        filterDateList.add(defaultPickBeanDay)
        filterDateList.add(defaultPickBeanWeek)
        filterDateList.add(defaultPickBeanMonth)
        filterDateList.add(defaultPickBeanManual)

        // 用于请求接口
        startTime = DateUtils.getMinMonthDate("yyyy-MM-dd")
        endTime = DateUtils.getMaxMonthDate("yyyy-MM-dd")

        // 用于展示界面
        val timeStamp = DateUtils.getMinMonthDate("MM.dd") + " - " + DateUtils.getMaxMonthDate("MM.dd")
        tv_filter_date_01.text = timeStamp


        // Passes the same list instance the adapter was built with.
        mDateFilterAdapter?.setNewData(filterDateList)
    }

    /**
     * 根据类型获取时间
     */
    @SuppressLint("SetTextI18n")
    private fun getDateValue(type: String?, isRequest: Boolean) {
        // 0：当天  1：本周  2：本月  3：手动选择
        when (type) {
            "0" -> { // 当天
                // 用于展示界面
                val timeStamp = DateUtils.getGMT8Date("MM.dd")
                tv_filter_date_01.text = timeStamp

                // 用于展示界面
                val timeStamp_2 = DateUtils.getGMT8Date("yyyy-MM-dd")

                // 用于请求接口
                startTime = DateUtils.getGMT8Date("yyyy-MM-dd")
                // Start and end are the same day, so the request covers a single date.
                endTime = DateUtils.getGMT8Date("yyyy-MM-dd")

                if (isRequest) {
                    tvDate?.text = timeStamp_2

                    // 已审批，时间切换，请求接口
                    changeModeQuery()
                }
            }
            "1" -> { // 本周
                // 用于展示界面
                val timeStamp = DateUtils.getMondayOfThisWeek("MM.dd") + " - " + DateUtils.getSundayOfThisWeek("MM.dd")
                tv_filter_date_01.text = timeStamp

                // 用于展示界面
                val timeStamp_2 = DateUtils.getMondayOfThisWeek("yyyy-MM-dd") + " ~ " + DateUtils.getSundayOfThisWeek("yyyy-MM-dd")

                // 用于请求接口
                startTime = DateUtils.getMondayOfThisWeek("yyyy-MM-dd")
                endTime = DateUtils.getSundayOfThisWeek("yyyy-MM-dd")

                if (isRequest) {
                    tvDate?.text = timeStamp_2

                    // 已审批，时间切换，请求接口
                    changeModeQuery()

                }

            }
            "2" -> { // 本月
                // 用于展示界面
                val timeStamp = DateUtils.getMinMonthDate("MM.dd") + " - " + DateUtils.getMaxMonthDate("MM.dd")
                tv_filter_date_01.text = timeStamp

                // 用于展示界面
                val timeStamp_2 = DateUtils.getMinMonthDate("yyyy-MM-dd") + " ~ " + DateUtils.getMaxMonthDate("yyyy-MM-dd")

                // 用于请求接口
                startTime = DateUtils.getMinMonthDate("yyyy-MM-dd")
                endTime = DateUtils.getMaxMonthDate("yyyy-MM-dd")

                if (isRequest) {
                    tvDate?.text = timeStamp_2

                    // 已审批，时间切换，请求接口
                    changeModeQuery()

                }

            }
            "3" -> { // 日期选择器
                // 时间选择器
                startAndEndDatePicker?.startTimePickerViewShow()
            }
        }
    }

    /**
     * 门店数据请求 -> 赋值
     */
    override fun updateStoreAndAuthList(bean: SaleAuthorizeCommonListZipDataBean?) {
        // A null result leaves both lists unchanged, and the load-more spinner is not finished
        // here.
        if (bean == null) {
            return
        }

        // The store list is filled before the auth list, from the same combined result.
        updateStoreList(bean.storeDataBean)

        updateAuthList(bean.saleAuthorizeListDataBean)

    }

    /**
     * 更新授权列表
     */
    private fun updateAuthList(saleAuthorizeListDataBean: SaleAuthorizeListDataBean) {

        if (saleAuthorizeListDataBean.data?.list != null) {
            // Appends rather than replaces, so pages accumulate until the next reset.
            mAuthList.addAll(saleAuthorizeListDataBean.data?.list!!)
        }
        // 设置数据
        mAdapter?.setNewData(mAuthList)

        // 停止加载
        refresh.finishLoadMore()

        // For example, with total 45: page 2 gives 40 < 45, so more can load; page 3 gives 60 >=
        // 45, so loading stops. A missing total also stops further loading.
        if (saleAuthorizeListDataBean.data?.total == null || pageSize * pageNum >= saleAuthorizeListDataBean.data?.total!!) {
            // 没有更多数据
            refresh.finishLoadMoreWithNoMoreData()
        }

    }

    /**
     * 更新门店列表
     */
    private fun updateStoreList(storeDataBean: StoreDataBean) {

        // 【全部】
        val defaultPickBean1 = DefaultPickBean()
        // "全部" is always first and preselected. Its id is what shopName receives when it is
        // chosen.
        defaultPickBean1.isSelect = true
        defaultPickBean1.name = "全部"
        defaultPickBean1.id = ""

        filterStoreList.add(defaultPickBean1)  // 全部

        // An empty or null store list leaves only the "全部" entry.
        if (storeDataBean.data != null && storeDataBean.data!!.size > 0) {
            filterStoreList.addAll(storeDataBean.data!!) // 所有门店
        }

        mStoreFilterAdapter?.setNewData(filterStoreList)
    }

    /**
     * 查询授权列表
     */
    override fun showSalesAuthList(bean: SaleAuthorizeListDataBean?) {
        // Does the same as updateAuthList, but for the nullable bean, so a null bean still
        // finishes loading.
        if (bean?.data?.list != null) {
            mAuthList.addAll(bean.data?.list!!)
        }
        // 设置数据
        mAdapter?.setNewData(mAuthList)

        // 停止加载
        refresh.finishLoadMore()

        if (bean?.data?.total == null || pageSize * pageNum >= bean.data?.total!!) {
            // 没有更多数据
            refresh.finishLoadMoreWithNoMoreData()
        }

    }

    override fun showPushMsgToJMP(bean: CommonBean?) {

    }

    /**
     * 获取详情
     */
    override fun showSalesAuthDetail(bean: SaleAuthorizeDetailDataBean?) {

    }

    /**
     * 授权
     */
    override fun showSalesAuthVerify(bean: CommonBean?) {

    }

    /**
     * 初始化日期选择
     */
    private fun initDatePopup() {
        // The layout holds a grid of date cards, a header TextView and a background view that
        // closes the popup.
        val contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_query_date, null)
        mDatePopupWindow = PopupWindow(this)
        mDatePopupWindow?.contentView = contentView
        mDatePopupWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
        mDatePopupWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A background drawable is set so that the outside touches enabled next can dismiss the
        // popup.
        mDatePopupWindow?.setBackgroundDrawable(BitmapDrawable())
        mDatePopupWindow?.isOutsideTouchable = true
        mDatePopupWindow?.isFocusable = true

        val recyclerViewDate = contentView.findViewById<RecyclerView>(R.id.recyclerView_popwindow_query_date)
        val tvBg = contentView.findViewById<TextView>(R.id.tv_popwindow_query_date_bg)
        tvDate = contentView.findViewById(R.id.tv_popwindow_query_date)
        // Three columns, so the four date cards fill one full row and one card on a second row.
        recyclerViewDate?.layoutManager = GridLayoutManager(this, 3)
        recyclerViewDate?.adapter = mDateFilterAdapter!!.getFilterAdapter()

        // 隐藏
        tvBg?.setOnClickListener { closeDialog() }

        // Any dismissal, whether by outside touch, the background view or closeDialog, puts the
        // date arrow back to pointing down and shows the divider line again.
        mDatePopupWindow?.setOnDismissListener {
            iv_activity_sale_authorize_filter_date_01.setImageResource(R.drawable.icon_arrow_down_solid_white)
            line_activity_sale_authorize?.visibility = View.VISIBLE
        }
        MyLogger.e("mDatePopupWindow: $mDatePopupWindow")
    }

    /**
     * 关闭弹窗
     */
    fun closeDialog() {
        // Both popups are dismissed regardless of which one is open.
        mDatePopupWindow?.dismiss()
        mStorePopupWindow?.dismiss()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Both popups drop down from the divider line, and their arrow icons flip to point up
            // while open.
            R.id.rl_activity_sale_authorize_filter_date -> {
                mDatePopupWindow?.showAsDropDown(line_activity_sale_authorize)
                iv_activity_sale_authorize_filter_date_01.setImageResource(R.drawable.icon_arrow_up_small_2)
            }
            R.id.rl_activity_sale_authorize_filter_shop -> {
                mStorePopupWindow?.showAsDropDown(line_activity_sale_authorize)
                iv_activity_sale_authorize_filter_shop_01.setImageResource(R.drawable.icon_arrow_up_small_2)
            }
            else -> {}
        }
    }

    /**
     * 切换门店，刷新
     */
    private fun changeModeQuery() {

        // 刷新
        refresh.resetNoMoreData()
        // resetNoMoreData comes first: a previous finishLoadMoreWithNoMoreData would otherwise
        // keep blocking load-more after the new page 1 arrives.
        pageNum = 1
        mAuthList.clear()
        mAdapter?.notifyDataSetChanged()

        // Only the list request is made here. The store list is not fetched again, unlike in
        // onResume.
        if ("0" == queryType) {
            // 不带时间条件，展示 待审批 的数据
            presenter?.onLoadMore(queryType, pageNum, pageSize, "", "", "") // 0：待审批，1：已审批
        } else {
            // 带时间条件，展示 已审批 的数据
            presenter?.onLoadMore(queryType, pageNum, pageSize, shopName, startTime, endTime) // 0：待审批，1：已审批
        }

    }

    /**
     * 适配器赋值
     *
     *         SaleAuthorizeActivity,   店铺
     *         SaleAuthorizeActivity    时间
     *
     */
    override fun onAdapterItemSelect(defaultPickBean: DefaultPickBean, position: Int, from: String) {
        // The tags match those given to the two adapters in initFilterAdapters.
        when (from) {

            "filter_sale_authorize_shop" -> {
                shopName = defaultPickBean.id.orEmpty()
                // Choosing a store queries right away with the new shopName and the current date
                // range.
                changeModeQuery()
            }

            "filter_sale_authorize_date" -> {
                // Preset dates query inside getDateValue. Option "3" only opens the picker, and
                // the query waits for its result.
                getDateValue(defaultPickBean.id, true)
            }
        }
        // 关闭弹窗
        closeDialog()
    }

    /**
     * Only updates state without requesting. The date branch passes false, so getDateValue leaves
     * the popup header alone and makes no query.
     */
    override fun onAdapterItemHasSetValue(setValue: String, from: String) {
        when (from) {

            /**
             * 销售授权,筛选器，门店    SaleAuthorizeActivity
             */
            "filter_sale_authorize_shop" -> {
                shopName = setValue
            }

            /**
             * 销售授权,筛选器，时间   SaleAuthorizeActivity
             */
            "filter_sale_authorize_date" -> {
                getDateValue(setValue, false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing the popups here keeps them from outliving the activity's window.
        closeDialog()

        // 静态引用置空
        instance = null

        // 主动回到【主界面】
        if (MainActivity.instance == null) {
            // Opens the main screen when no MainActivity instance is registered, so leaving this
            // screen does not end without one.
            startActivity(Intent(this, MainActivity::class.java))
        }
    }

}
