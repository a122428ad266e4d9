/*
 * Drives a stock query screen in which filter popups for stock scope, category, display type and
 * extra conditions store their choices in fields of the activity, and every change calls
 * changeModeQuery, which clears the current results and asks the presenter for either grouped
 * summary data or a paged image list. Startup runs initView, which builds the adapters and popups,
 * then initData, which fills the scope and type options from permissions, and finally
 * presenter.commonCategory; the first query only runs when its reply reaches showCommonCategory.
 * Summary replies come back through showOnlineQueryStock and are turned by getExpandListData into
 * header, parent and footer rows for the expandable list. Image replies come back through
 * showOnlineQueryStockImage and are appended page by page using pageNum and pageSize.
 * getRequestParameter builds every request from the shared filter fields, so a new filter must be
 * stored on the activity and copied there.
 */
package com.elmeren.jqz.ui.jewelQuery.stockquery

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.elmeren.jqz.R
import com.elmeren.jqz.adapter.PickFilterAdapter
import com.elmeren.jqz.adapter.QuickExpandableAdapter
import com.elmeren.jqz.tools.StringUtils
import com.elmeren.jqz.ui.home.SnappingLinearLayoutManager
import com.elmeren.jqz.ui.jewelApp.product.ProductInfoActivity
import com.elmeren.jqz.ui.jewelQuery.adapter.LayoutManagerType
import com.elmeren.jqz.ui.jewelQuery.adapter.QueryImageAdapter
import com.elmeren.jqz.ui.jewelQuery.more.QueryMoreBean
import com.elmeren.jqz.ui.jewelQuery.more.QueryMorePopupWindow
import com.elmeren.jqz.widgets.EmptyView
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.base.entity.CommonCategoryDataBean.CommonCategoryBean
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.base.entity.QueryDataListBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.data.model.home.FunctionPermissionHelper
import com.fenvinix.store.data.model.stockQuery.CommonCategoryStockZipBean
import com.fenvinix.store.data.model.stockQuery.StockQueryDataBean
import com.fenvinix.store.data.model.stockQuery.StockQueryImageDataBean
import com.fenvinix.store.query.salesQuery.bean.ExpandChildItem
import com.fenvinix.store.query.salesQuery.bean.ExpandFooterItem
import com.fenvinix.store.query.salesQuery.bean.ExpandHeaderItem
import com.fenvinix.store.query.salesQuery.bean.ExpandParentItem
import com.fenvinix.store.query.stockQuery.SaleStockQueryPageRequestEntity
import com.fenvinix.store.query.stockQuery.SaleStockQueryRequestEntity
import com.fenvinix.store.query.stockQuery.StockQueryContract
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

//库存查询页面
class StockQueryActivity : BaseDIActivity(), StockQueryContract.View, View.OnClickListener,
    PickFilterAdapter.OnAdapterItemSelectListener {

    /**
     * The injected presenter receives this activity as its view, and getPresenter hands the same
     * instance to the base class.
     */
    private val presenter: StockQueryContract.Presenter by inject { parametersOf(this) }
    override fun getPresenter(): BaseDIPresenter<*, *> = presenter as BaseDIPresenter<*, *>

    private lateinit var mRg: RadioGroup
    private lateinit var topLine: View
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var expAdapter: QuickExpandableAdapter
    private lateinit var mRecyclerViewPic: RecyclerView
    private lateinit var mEmptyView: EmptyView
    private lateinit var mPicEmptyView: EmptyView
    private lateinit var mLlBack: LinearLayout
    private lateinit var mTvTile: TextView
    private lateinit var mViewData: View
    private lateinit var mViewPie: View
    /**
     * It is true when the radio listener is attached. The first callback for the data button,
     * raised by the default check in initView before expAdapter is assigned, only clears this
     * flag, so the lateinit adapter is not read too early.
     */
    private var isInit = true
    private lateinit var mLlBottom: LinearLayout
    private lateinit var mSrRefresh: SmartRefreshLayout

    private lateinit var mTypePopupWindow: PopupWindow
    private lateinit var mTypeFilterAdapter: PickFilterAdapter
    private lateinit var mStorePopupWindow: PopupWindow

    private lateinit var mCategoryPopupWindow: PopupWindow
    private lateinit var mCategoryBigFilterAdapter: BaseQuickAdapter<CommonCategoryBean, BaseViewHolder>
    private lateinit var mCategorySmallFilterAdapter: BaseQuickAdapter<CommonCategoryBean, BaseViewHolder>
    private lateinit var mStoreFilterAdapter: BaseQuickAdapter<DefaultPickBean, BaseViewHolder>
    private lateinit var mMorePopupWindow: QueryMorePopupWindow

    private lateinit var mIvStoreRight: ImageView
    private lateinit var mIvStoreBottom: ImageView
    private lateinit var mRlShop: RelativeLayout

    private lateinit var mIvCategoryRight: ImageView
    private lateinit var mIvCategoryBottom: ImageView
    private lateinit var mRlCategory: RelativeLayout

    private lateinit var mIvMoreRight: ImageView
    private lateinit var mIvMoreBottom: ImageView
    private lateinit var mRlMore: RelativeLayout

    private lateinit var mIvChange: ImageView
    private lateinit var mRlChange: RelativeLayout

    private lateinit var mRlImage: RelativeLayout
    private lateinit var mIvImage: ImageView

    private lateinit var headerItemSum: TextView
    private lateinit var headerItemQuantity: TextView
    private lateinit var headerItemWeight: TextView

    /**
     * These views live in the image list header and stay null until initView inflates it, which is
     * why later code reaches them with ?.
     */
    private var tvQueryConditionFiltration: TextView? = null
    private var ivQueryConditionFiltration: ImageView? = null
    private var llQueryConditionFiltration: LinearLayout? = null

    //当前RecyclerView类型
     var mCurrentLayoutManagerType: LayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER

    //RecyclerView布局管理器

    var mLayoutManager: RecyclerView.LayoutManager? =null

    //RecyclerView数据data
    private val mData: MutableList<MultiItemEntity> = ArrayList()

    /**
     * These are the options of the display type popup, filled in initData. The id of the picked
     * entry becomes type.
     */
    private val filterTypeList: MutableList<DefaultPickBean> = ArrayList()

    /**
     * Index 0 is the "全部" entry with an empty id that showCommonCategory adds ahead of the server
     * data. selectCategoryBigFilterPosition indexes into this list.
     */
    private val filterCategoryBigList: MutableList<CommonCategoryBean> = ArrayList()
    /**
     * This list follows the current big category. showJewelryTypeSmallCategory rebuilds it, and it
     * is reset to a lone "全部" entry when big index 0 is picked.
     */
    private val filterCategorySmallList: MutableList<CommonCategoryBean> = ArrayList()

    /**
     * It holds the fixed scope entries from initData, followed by the shops from the server when
     * stockType is "3" or "2".
     */
    private val filterStoreList: MutableList<DefaultPickBean> = ArrayList()
    /**
     * -1 means no entry is selected. initData sets it to 0 because each permission branch puts its
     * selected entry first.
     */
    private var selectStoreFilterPosition: Int = -1

    /**
     * These lists feed the more-conditions popup. showCommonCategory starts each of them with a
     * selected "全部" entry whose id is empty.
     */
    private val filterCategoryMaterialList: MutableList<CommonCategoryBean> = ArrayList()
    private val filterCategoryQualityList: MutableList<CommonCategoryBean> = ArrayList()
    private val filterCategoryMainStoneList: MutableList<CommonCategoryBean> = ArrayList()
    private val filterCategoryJewelryTypeList: MutableList<CommonCategoryBean> = ArrayList()

    /**
     * Both indexes start at 0. The small index becomes -1 after big "全部" is picked, because the
     * rebuilt small list then has no selected entry.
     */
    private var selectCategoryBigFilterPosition: Int = 0
    private var selectCategorySmallFilterPosition: Int = 0

    /**
     * This holds the id of the chosen display type. "3" switches to the paged image mode, and
     * every other id uses the grouped list; initData sets it to "0".
     */
    private var type: String = ""
    /**
     * jewelryBroad, jewelrySubd and shopName are copied into every request and stay empty strings
     * until a category or shop is picked.
     */
    private var jewelryBroad: String = ""
    private var jewelrySubd: String = ""
    private var shopName: String = ""
    /**
     * initData sets it from permissions before presenter.commonCategory is called with it, and the
     * store popup changes it later.
     */
    private var stockType: String = ""
    /**
     * Holds the id of the last tapped parent row, which getExpandListData sets to the group's
     * index after sorting.
     */
    private var parentId = 0

    /**
     * This is the 1-based page of the image list. onLoadMore raises it before requesting, onError
     * lowers it again when a load more fails, and changeModeQuery and the sort toggle reset it to
     * 1.
     */
    private var pageNum: Int = 1
    private val pageSize: Int = 20

    //图片展示
    private val mImageList: MutableList<QueryDataListBean> = ArrayList()
    /**
     * The adapter carries a header row with totals and the sort toggle, which is why the grid span
     * lookup gives position 0 the full width.
     */
    private var mImageAdapter: QueryImageAdapter? = null

    /**
     * This value is sent as sort. Going by the labels set in onClick, 0 is the default order, 1 is
     * price from low to high and 2 is price from high to low.
     */
    private var requestRank = 0
    /**
     * False means the image list is shown as a single column. The image toggle in onClick flips
     * it.
     */
    private var isGrid = false
    /**
     * These are the conditions of the more popup, filled in showCommonCategory.
     * getRequestParameter uses each entry's key to decide which request fields receive its value1
     * and value2.
     */
    private var queryMoreList: MutableList<QueryMoreBean> = ArrayList()

    /**
     * The steps run in an order the code relies on: views are found first, then the adapters are
     * built, then the popups that attach those adapters, then initData sets stockType, and only
     * after that is presenter.commonCategory(stockType) called.
     */
    override fun initView() {
        mEmptyView = EmptyView(this)
        mEmptyView.setMessage(R.string.text_no_data)
        mPicEmptyView = EmptyView(this)
        mPicEmptyView.setMessage(R.string.text_no_data)
        findViewById<LinearLayout>(R.id.llTitleBarRight).visibility = View.INVISIBLE
        mIvStoreRight = findViewById(R.id.iv_activity_stock_query_shop_01)
        mIvStoreBottom = findViewById(R.id.iv_activity_stock_query_shop_02)
        mRlShop = findViewById(R.id.rl_activity_stock_query_shop)
        mRlShop.setOnClickListener(this)
        mIvCategoryRight = findViewById(R.id.iv_activity_stock_query_category_01)
        mIvCategoryBottom = findViewById(R.id.iv_activity_stock_query_category_02)
        mRlCategory = findViewById(R.id.rl_activity_stock_query_category)
        mRlCategory.setOnClickListener(this)
        mIvMoreRight = findViewById(R.id.iv_activity_stock_query_more_01)
        mIvMoreBottom = findViewById(R.id.iv_activity_stock_query_more_02)
        mIvChange = findViewById(R.id.iv_activity_stock_query_change)
        mRlMore = findViewById(R.id.rl_activity_stock_query_more)
        mRlMore.setOnClickListener(this)
        mRlChange = findViewById(R.id.rl_activity_stock_query_change)
        mRlChange.setOnClickListener(this)
        mRecyclerView = findViewById(R.id.rv_activity_stock_query)
        mRecyclerViewPic = findViewById(R.id.rv_activity_stock_query_pic)
        mSrRefresh = findViewById(R.id.sr_activity_stock_query)

        mLlBack = findViewById(com.tordatro.table.R.id.llBack)
        mLlBack.setOnClickListener(this)
        mLlBottom = findViewById(R.id.ll_activity_stock_query_bottom)
        mTvTile = findViewById(com.tordatro.table.R.id.tvTitle)

        mViewData = findViewById(R.id.view_activity_stock_query_data)
        mViewPie = findViewById(R.id.view_activity_stock_query_pie)
        mRg = findViewById(R.id.rg_activity_stock_query)
        topLine = findViewById(R.id.line_activity_stock_query)
        mRlImage = findViewById<RelativeLayout>(R.id.rl_activity_stock_query_image)
        mIvImage = findViewById(R.id.iv_activity_stock_query_image)
        mRlImage.setOnClickListener(this)
        mTvTile.text = "库存查询"
        // The radio group switches the expandable adapter between its two display models and shows
        // the indicator view of the chosen button.
        mRg.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(
                p0: RadioGroup,
                i: Int
            ) {
                when (i) {
                    R.id.rb_activity_stock_query_data -> {
                        if (isInit) {
                            isInit = false
                            return
                        }
                        expAdapter.setChangeDisplayModel(false)
                        mViewData.visibility = View.VISIBLE
                        mViewPie.visibility = View.INVISIBLE
                    }
                    R.id.rb_activity_stock_query_pie -> {
                        expAdapter.setChangeDisplayModel(true)
                        mViewData.visibility = View.INVISIBLE
                        mViewPie.visibility = View.VISIBLE
                    }
                }
            }
        })
        (mRg.getChildAt(0) as RadioButton).isChecked = true //默认选中

        expAdapter = QuickExpandableAdapter(mData)
        // With single expand on, only one group can be open at a time.
        expAdapter.setSingleExpand(true)
        expAdapter.setOnExpandableItemClickListener(object :
            QuickExpandableAdapter.onExpandableItemClickListener {
            override fun parentClick(parentItem: ExpandParentItem) {
                parentId = parentItem.id
            }

            override fun childClick(childItem: ExpandChildItem) {}
        })
        mRecyclerView.layoutManager = SnappingLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mRecyclerView.adapter = expAdapter
        // The tag "filter_stock_query_type" passed here is the one onAdapterItemSelect and
        // onAdapterItemHasSetValue match on, so the two must change together.
        mTypeFilterAdapter = PickFilterAdapter(
            this,
            this,
            filterTypeList,
            "filter_stock_query_type",
            0,
            true
        )
        // The selected big category row gets blue text, a visible marker view and a white
        // background; the other rows get grey text on color_bg.
        mCategoryBigFilterAdapter =
            object :
                BaseQuickAdapter<CommonCategoryBean, BaseViewHolder>(R.layout.item_popwindow_query_category_big, filterCategoryBigList) {
                override fun convert(
                    helper: BaseViewHolder?,
                    item: CommonCategoryBean?
                ){
                    helper ?: return
                    helper.setText(R.id.tv_item_popwindow_query_category_big, item?.name)
                    if (item?.isSelect == true) {
                        helper.setTextColor(
                            R.id.tv_item_popwindow_query_category_big,
                            resources.getColor(R.color.blue_4591ff)
                        )
                        helper.setVisible(R.id.view_item_popwindow_query_category_big, true)
                        helper.setBackgroundColor(
                            R.id.ll_item_popwindow_query_category_big,
                            resources.getColor(R.color.white)
                        )
                    } else {
                        helper.setTextColor(
                            R.id.tv_item_popwindow_query_category_big,
                            resources.getColor(R.color.font_dark_light)
                        )
                        helper.setVisible(R.id.view_item_popwindow_query_category_big, false)
                        helper.setBackgroundColor(
                            R.id.ll_item_popwindow_query_category_big,
                            resources.getColor(R.color.color_bg)
                        )
                    }
                }

            }
        // A tap on the selected row does nothing. Otherwise the old flag is cleared and the new
        // one set. Index 0 resets the small list to a lone, unselected "全部" without any request,
        // while any other index asks the presenter for its small categories. For example, tapping
        // row 2 clears row 0, selects row 2 and requests the children of row 2's id. No stock
        // query runs here; only a small-category tap starts one.
        mCategoryBigFilterAdapter.onItemClickListener = OnItemClickListener { adapter, view, position ->
            if (selectCategoryBigFilterPosition == position) {
                return@OnItemClickListener
            }
            if (selectCategoryBigFilterPosition != -1) {
                val oldItem = filterCategoryBigList[selectCategoryBigFilterPosition]
                oldItem?.isSelect = false
            }
            val item = filterCategoryBigList[position]
            item?.isSelect = true
            selectCategoryBigFilterPosition = position
            mCategoryBigFilterAdapter?.notifyDataSetChanged()
            if (position == 0) {
                filterCategorySmallList.clear()
                selectCategorySmallFilterPosition = -1
                val bean = CommonCategoryBean()
                bean.name = "全部"
                bean.isSelect = false
                bean.category = ""
                bean.codeX = ""
                bean.type = 0
                filterCategorySmallList.add(bean)
                mCategorySmallFilterAdapter?.notifyDataSetChanged()
                return@OnItemClickListener
            } else {
                presenter.jewelryTypeSmallCategory(filterCategoryBigList[position]?.id)
            }
        }
        // A selected small category gets blue text and a blue stroke background; the icon view is
        // hidden in both states.
        mCategorySmallFilterAdapter =
            object :
                BaseQuickAdapter<CommonCategoryBean, BaseViewHolder>(R.layout.item_popwindow_query_style, filterCategorySmallList) {
                override fun convert(
                    helper: BaseViewHolder?,
                    item: CommonCategoryBean?
                ) {
                    helper ?: return
                    helper.setText(R.id.tv_item_popwindow_query_style, item?.name)
                    if (item?.isSelect == true) {
                        helper.setTextColor(
                            R.id.tv_item_popwindow_query_style,
                            resources.getColor(R.color.blue_4591ff)
                        )
                        helper.setVisible(R.id.iv_item_popwindow_query_style, false)
                        helper.setBackgroundRes(
                            R.id.rl_item_popwindow_query_style,
                            R.drawable.shape_stroke_blue_gray
                        )
                    } else {
                        helper.setTextColor(
                            R.id.tv_item_popwindow_query_style,
                            resources.getColor(R.color.font_dark_light)
                        )
                        helper.setVisible(R.id.iv_item_popwindow_query_style, false)
                        helper.setBackgroundRes(
                            R.id.rl_item_popwindow_query_style,
                            R.drawable.shape_round_gray_5
                        )
                    }
                }
            }
        // The flag moves to the tapped entry, and then the ids of both current selections go into
        // jewelryBroad and jewelrySubd. Picking "全部" under big "全部" therefore sends two empty
        // strings. Unlike the big list, tapping the entry already selected runs the query again.
        mCategorySmallFilterAdapter.onItemClickListener =
            OnItemClickListener { _, _, i ->
                if (selectCategorySmallFilterPosition != -1) {
                    filterCategorySmallList[selectCategorySmallFilterPosition].isSelect = false
                }
                filterCategorySmallList[i].isSelect = true
                selectCategorySmallFilterPosition = i
                mCategorySmallFilterAdapter?.notifyDataSetChanged()
                jewelryBroad = filterCategoryBigList[selectCategoryBigFilterPosition]?.id ?: ""
                jewelrySubd =
                    filterCategorySmallList[selectCategorySmallFilterPosition]?.id ?: ""
                changeModeQuery()
                closeDialog()
            }
        // Store rows only change their text colour when selected.
        mStoreFilterAdapter =
            object : BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(R.layout.item_popwindow_query_store, filterStoreList) {
                override fun convert(
                    helper: BaseViewHolder?,
                    item: DefaultPickBean?
                ) {
                    helper ?: return
                    helper.setText(R.id.tv_item_popwindow_query_store, item?.name)
                    if (item?.isSelect == true) {
                        helper.setTextColor(
                            R.id.tv_item_popwindow_query_store,
                            resources.getColor(R.color.blue_4591ff)
                        )
                        helper.setVisible(R.id.iv_item_popwindow_query_store, false)
                    } else {
                        helper.setTextColor(
                            R.id.tv_item_popwindow_query_store,
                            resources.getColor(R.color.font_dark_light)
                        )
                        helper.setVisible(R.id.iv_item_popwindow_query_store, false)
                    }
                }
            }

        // The tapped entry is routed by its name. The fixed entries from initData send their own
        // id as stockType and clear shopName. Any other entry is a shop from the server, so it
        // sends stockType "2" with its id as shopName; a shop with id "A" gives stockType "2" and
        // shopName "A".
        mStoreFilterAdapter.onItemClickListener = OnItemClickListener { adapter, view, position ->
            if (selectStoreFilterPosition == position) {
                return@OnItemClickListener
            }
            if (selectStoreFilterPosition != -1) {
                filterStoreList[selectStoreFilterPosition].isSelect = false
            }
            filterStoreList[position].isSelect = true
            selectStoreFilterPosition = position
            mStoreFilterAdapter?.notifyDataSetChanged()
            when (filterStoreList[position].name) {
                ALL_STOCK, TOTAL_STOCK -> {
                    stockType = filterStoreList[position].id ?: ""
                    shopName = ""
                }
                ALL_SHOP -> {
                    stockType = filterStoreList[position].id ?: ""
                    shopName = ""
                }
                else -> {
                    stockType = "2"
                    shopName = filterStoreList[position].id ?: ""
                }
            }
            changeModeQuery()
            closeDialog()
        }
        // The image list starts as a single column. Because mRecyclerViewPic has no manager yet,
        // setRecyclerViewLayoutManager keeps scrollPosition at 0.
        mLayoutManager = LinearLayoutManager(this)
        mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER
        setRecyclerViewLayoutManager(mCurrentLayoutManagerType)

        // Tapping an image opens the product page with the item's code, its stock time and the key
        // "stockQuery".
        mImageAdapter = QueryImageAdapter(context = this@StockQueryActivity)
        mImageAdapter!!.onItemClickListener =
            OnItemClickListener { adapter, view, position ->
                startActivity(Intent(this@StockQueryActivity, ProductInfoActivity::class.java)
                    .putExtra("data", mImageList[position].codeX)
                    .putExtra("stockTime", mImageList[position].stockTime)
                    .putExtra("key", "stockQuery"))
            }
        // This header shows the page totals and the sort toggle and is attached to the image
        // adapter below.
        val topView: View = getLayoutInflater().inflate(R.layout.layout_activity_sale_query_top, null)
        headerItemSum = topView.findViewById(R.id.layout_activity_sale_query_top_sum)
        headerItemQuantity = topView.findViewById(R.id.layout_activity_sale_query_top_quantity)
        headerItemWeight = topView.findViewById(R.id.layout_activity_sale_query_top_weight)

        llQueryConditionFiltration = topView.findViewById(R.id.ll_query_condition_filtration)
        ivQueryConditionFiltration = topView.findViewById(R.id.iv_query_condition_filtration)
        tvQueryConditionFiltration = topView.findViewById(R.id.tv_query_condition_filtration)
        topView.findViewById<LinearLayout>(R.id.ll_pr_query_condition_filtration).visibility = View.VISIBLE
        llQueryConditionFiltration!!.setOnClickListener(this)

        mImageAdapter?.setHeaderView(topView)
        mRecyclerViewPic.adapter = mImageAdapter

        // The popups are built after the adapters they attach. initData must run after
        // mTypeFilterAdapter exists because it calls setNewData on it.
        createChangePopUpWindow()
        createStorePopUpWindow()
        createCategoryPopUpWindow()
        createMorePopUpWindow()
        initRefreshLayout()
        initData()

        // The reply arrives in showCommonCategory, which builds the option lists and starts the
        // first query.
        presenter.commonCategory(stockType)
    }

    /**
     * Pull-to-refresh is off. Load more only does anything in image mode, where it raises pageNum
     * before requesting the next page.
     */
    private fun initRefreshLayout() {
        mSrRefresh.setEnableRefresh(false)
        mSrRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
            }

            override fun onLoadMore(refreshlayout: RefreshLayout) {
                if ("3" == type) {
                    pageNum++
                    requestQueryStockImage()
                }
            }
        })
    }

    /**
     * The scope entries depend on the permission flags. With both flags there are three entries
     * and stockType "3"; with only the branch flag there is a single shop entry and "2"; with only
     * the total flag there is a single total entry and "1". With neither, the list stays empty and
     * stockType stays "".
     */
    private fun initData() {
        selectStoreFilterPosition = 0

        val stockBean = DefaultPickBean()
        stockBean.isSelect = false
        stockBean.name = ALL_STOCK
        stockBean.id = "3"

        val shopBean = DefaultPickBean()
        shopBean.isSelect = false
        shopBean.name = ALL_SHOP
        shopBean.id = "2"

        val totalStockBean = DefaultPickBean()
        totalStockBean.isSelect = false
        totalStockBean.name = TOTAL_STOCK
        totalStockBean.id = "1"

        if (FunctionPermissionHelper.isTotalStock && FunctionPermissionHelper.isBranchStock) {
            stockType = "3"
            stockBean.isSelect = true
            filterStoreList.add(stockBean)
            filterStoreList.add(totalStockBean)
            filterStoreList.add(shopBean)
        } else if (FunctionPermissionHelper.isBranchStock) {
            stockType = "2"
            shopBean.isSelect = true
            filterStoreList.add(shopBean)
        } else if (FunctionPermissionHelper.isTotalStock) {
            stockType = "1"
            totalStockBean.isSelect = true
            filterStoreList.add(totalStockBean)
        }

        //2：所有分销商；1：总库库存；3：所有库存

        val type_0_Bean = DefaultPickBean()
        // Entry "0" is selected by default to match type = "0" below. Entry "3", the picture
        // option, is the one that sends changeModeQuery into image mode.
        type_0_Bean.id = "0"
        type_0_Bean.name = "分销商(大小类)"
        type_0_Bean.isSelect = true
        val type_7_Bean = DefaultPickBean()
        type_7_Bean.id = "7"
        type_7_Bean.name = "分销商(大类)"
        type_7_Bean.isSelect = false
        val type_8_Bean = DefaultPickBean()
        type_8_Bean.id = "8"
        type_8_Bean.name = "分销商(小类)"
        type_8_Bean.isSelect = false

        val type_6_Bean = DefaultPickBean()
        type_6_Bean.id = "6"
        type_6_Bean.name = "柜组"
        type_6_Bean.isSelect = false

        val type_1_Bean = DefaultPickBean()
        type_1_Bean.id = "1"
        type_1_Bean.name = "品名"
        type_1_Bean.isSelect = false

        val type_2_Bean = DefaultPickBean()
        type_2_Bean.id = "2"
        type_2_Bean.name = "分类"
        type_2_Bean.isSelect = false

        val type_3_1_Bean = DefaultPickBean()
        type_3_1_Bean.id = "3"
        type_3_1_Bean.name = "图片"
        type_3_1_Bean.isSelect = false

        filterTypeList.add(type_0_Bean)
        filterTypeList.add(type_7_Bean)
        filterTypeList.add(type_8_Bean)
        filterTypeList.add(type_6_Bean)
        filterTypeList.add(type_1_Bean)
        filterTypeList.add(type_2_Bean)
        filterTypeList.add(type_3_1_Bean)
        type = "0"
        mTypeFilterAdapter.setNewData(filterTypeList)
    }

    /**
     * If a load more was in flight, pageNum is stepped back so the next load more asks for the
     * same page again, and the load is closed as failed.
     */
    override fun onError(msg: String?) {
        showToast(msg)
        if (mSrRefresh.isLoading) {
            pageNum--
            mSrRefresh.finishLoadMore(false)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_activity_stock_query_image ->
            {
                // The toggle flips between grid and list. setRecyclerViewLayoutManager swaps the
                // manager and scrolls back to the first fully visible item.
                isGrid = !isGrid
                if (isGrid) {
                    mIvImage.setImageResource(R.drawable.icon_pic_grid)
                    setRecyclerViewLayoutManager(LayoutManagerType.GRID_LAYOUT_MANAGER)
                } else {
                    mIvImage.setImageResource(R.drawable.icon_pic_list)
                    setRecyclerViewLayoutManager(LayoutManagerType.LINEAR_LAYOUT_MANAGER)
                }
            }
            com.tordatro.table.R.id.llBack -> {
                finish()
            }
            R.id.rl_activity_stock_query_shop -> {
                // Each popup opens as a drop-down under topLine, which is hidden while it shows.
                // The popup's dismiss listener restores the line and the arrow icons.
                mStorePopupWindow.showAsDropDown(topLine)
                mIvStoreRight.setImageResource(R.drawable.icon_arrow_up_small_2)
                mIvStoreBottom.visibility = View.VISIBLE
                topLine.visibility = View.INVISIBLE
            }
            R.id.rl_activity_stock_query_change -> {
                mTypePopupWindow.showAsDropDown(topLine)
                mIvChange.visibility = View.VISIBLE
                topLine.visibility = View.INVISIBLE
            }
            R.id.rl_activity_stock_query_category -> {
                mCategoryPopupWindow.showAsDropDown(topLine)
                mIvCategoryRight.setImageResource(R.drawable.icon_arrow_up_small_2)
                mIvCategoryBottom.visibility = View.VISIBLE
                topLine.visibility = View.INVISIBLE
            }
            R.id.rl_activity_stock_query_more -> {
                mMorePopupWindow.showAsDropDown(topLine)
                mIvMoreRight.setImageResource(R.drawable.icon_arrow_up_small_2)
                mIvMoreBottom.visibility = View.VISIBLE
                topLine.visibility = View.INVISIBLE
            }
            R.id.ll_query_condition_filtration -> {
                // The sort cycles 0 → 1 → 2 → 0, so from 2 it goes back to 0, the default. Paging,
                // the no-more-data flag and the image list are reset before page 1 is requested
                // with the new sort.
                requestRank =
                if (requestRank < 2) requestRank + 1 else 0

                when (requestRank) {
                    1 -> {
                        tvQueryConditionFiltration?.text = "价格从低到高"
                        ivQueryConditionFiltration?.setImageResource(R.mipmap.query_comdition_filtration_type_1)
                    }
                    2 -> {
                        tvQueryConditionFiltration?.text = "价格从高到低"
                        ivQueryConditionFiltration?.setImageResource(R.mipmap.query_comdition_filtration_type_2)
                    }
                    else -> {
                        tvQueryConditionFiltration?.text = "默认排序"
                        ivQueryConditionFiltration?.setImageResource(R.mipmap.query_comdition_filtration_type_0)
                    }
                }
                pageNum = 1
                mSrRefresh.setNoMoreData(false)
                mImageList.clear()
                mImageAdapter?.notifyDataSetChanged()
                requestQueryStockImage()
            }
        }
    }

    /**
     * The first row is a header built from the overall totals. Groups are then sorted in place by
     * descending total quantity, and each one becomes a parent row holding its details as sub
     * items, followed by a footer row with the same detail list. The result is ordered header,
     * parent, footer, parent, footer. For quantities 5, 12 and 8 the groups come out as 12, 8, 5
     * with parent ids 0, 1 and 2. A null dataList yields an empty list.
     */
    private fun getExpandListData(queryBean: StockQueryDataBean.StockQueryBean): List<MultiItemEntity> {
        val res: MutableList<MultiItemEntity> = ArrayList()
        val headerItem = ExpandHeaderItem(
            1, queryBean.total?.quantity.toString(), "",
            queryBean.total?.weight.toString(),
            queryBean.total?.sum.toString(),
            false
        )
        res.add(headerItem)
        if (queryBean.dataList != null) {
            // Sorting changes the response's own list. A null quantity counts as smaller than any
            // number, so such groups end up last.
            queryBean.dataList!!.sortByDescending { it.total?.quantity }
            for (i in queryBean.dataList!!.indices) {
                val mData = queryBean.dataList!![i]
                val footerItem = ExpandFooterItem(2, mData.detailDataList,false)

                val parentItem = ExpandParentItem(
                    i, mData.title,
                    mData.total?.quantity.toString(),
                    mData.total?.weight.toString(),
                    mData.total?.sum.toString(),
                    false
                )
                val detailDataList = mData.detailDataList ?: return emptyList()
                for (j in detailDataList.indices) {
                    val detailBean = detailDataList[j]
                    // myId is the detail's index within its own group.
                    detailBean.myId = j
                    parentItem.addSubItem(ExpandChildItem(j, detailBean, false))
                }
                res.add(parentItem)
                res.add(footerItem)
            }
            return res
        } else {
            return emptyList()
        }
    }


    /**
     * The type popup is full width and wraps its content, and it lays out the type options in
     * three columns. Tapping its background area closes every popup.
     */
    private fun createChangePopUpWindow() {
        val inflater = LayoutInflater.from(this)
        val popupWindowView: View = inflater.inflate(R.layout.popwindow_query_style, null)
        mTypePopupWindow = PopupWindow(this)
        mTypePopupWindow.contentView = popupWindowView
        mTypePopupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        mTypePopupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A background drawable together with isOutsideTouchable and isFocusable lets a tap
        // outside the popup dismiss it.
        mTypePopupWindow.setBackgroundDrawable(BitmapDrawable())
        mTypePopupWindow.isOutsideTouchable = true
        mTypePopupWindow.isFocusable = true
        val recyclerView: RecyclerView =
            popupWindowView.findViewById(R.id.recyclerView_popwindow_query_style)
        val tvBg: TextView = popupWindowView.findViewById(R.id.tv_popwindow_query_style)
        recyclerView.layoutManager =
            GridLayoutManager(this@StockQueryActivity, 3)
        recyclerView.adapter = mTypeFilterAdapter.getFilterAdapter()
        tvBg.setOnClickListener { closeDialog() }
        // On dismiss the popup hides the change indicator and shows topLine again.
        mTypePopupWindow.setOnDismissListener {
            mIvChange.visibility = View.GONE
            topLine.visibility = View.VISIBLE
            topLine.visibility = View.VISIBLE
        }
    }

    /**
     * The store popup lists the scope and shop entries in a vertical list and restores the arrow
     * icon and topLine when dismissed.
     */
    private fun createStorePopUpWindow() {
        val inflater = LayoutInflater.from(this)
        val popupWindowView: View = inflater.inflate(R.layout.popwindow_query_store, null)
        mStorePopupWindow = PopupWindow(this)
        mStorePopupWindow.contentView = popupWindowView
        mStorePopupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        mStorePopupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mStorePopupWindow.setBackgroundDrawable(BitmapDrawable())
        mStorePopupWindow.isOutsideTouchable = true
        mStorePopupWindow.isFocusable = true
        val recyclerView: RecyclerView =
            popupWindowView.findViewById(R.id.recyclerView_popwindow_query_store)
        val tvBg: TextView = popupWindowView.findViewById(R.id.tv_popwindow_query_store_bg)
        recyclerView.layoutManager =
            LinearLayoutManager(this@StockQueryActivity, RecyclerView.VERTICAL, false)
        recyclerView.adapter = mStoreFilterAdapter
        tvBg.setOnClickListener { closeDialog() }
        mStorePopupWindow.setOnDismissListener {
            mIvStoreRight.setImageResource(R.drawable.icon_arrow_down_solid_white)
            mIvStoreBottom.visibility = View.GONE
            topLine.visibility = View.VISIBLE
        }
    }

    /**
     * The category popup shows big categories on the left as a list and small categories as a
     * two-column grid. A small pick is the step that runs the query.
     */
    private fun createCategoryPopUpWindow() {
        val inflater = LayoutInflater.from(this)
        val popupWindowView: View = inflater.inflate(R.layout.popwindow_query_category, null)
        mCategoryPopupWindow = PopupWindow(this)
        mCategoryPopupWindow.contentView = popupWindowView
        mCategoryPopupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        mCategoryPopupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mCategoryPopupWindow.setBackgroundDrawable(BitmapDrawable())
        mCategoryPopupWindow.isOutsideTouchable = true
        mCategoryPopupWindow.isFocusable = true
        val recyclerViewBig: RecyclerView =
            popupWindowView.findViewById(R.id.recyclerView_popwindow_query_category_big)
        val recyclerViewSmall: RecyclerView =
            popupWindowView.findViewById(R.id.recyclerView_popwindow_query_category_small)
        val tvBg: TextView = popupWindowView.findViewById(R.id.tv_popwindow_query_category_bg)
        recyclerViewBig.layoutManager =
            LinearLayoutManager(this@StockQueryActivity, RecyclerView.VERTICAL, false)
        recyclerViewBig.adapter = mCategoryBigFilterAdapter
        recyclerViewSmall.layoutManager =
            GridLayoutManager(this@StockQueryActivity, 2)
        recyclerViewSmall.adapter = mCategorySmallFilterAdapter
        tvBg.setOnClickListener { closeDialog() }
        mCategoryPopupWindow.setOnDismissListener {
            mIvCategoryRight.setImageResource(R.drawable.icon_arrow_down_solid_white)
            mIvCategoryBottom.visibility = View.GONE
            topLine.visibility = View.VISIBLE
        }
    }

    /**
     * The confirm callback of the more popup runs the query with the conditions now held in
     * queryMoreList, closes every popup and restores the arrow icon and topLine.
     */
    private fun createMorePopUpWindow() {
        mMorePopupWindow = QueryMorePopupWindow(this, queryMoreList, fun(){
            changeModeQuery()
            closeDialog()
            mIvMoreRight.setImageResource(R.drawable.icon_arrow_down_solid_white)
            mIvMoreBottom.visibility = View.GONE
            topLine.visibility = View.VISIBLE
        })
    }

    /**
     * The isInitialized checks let this run even before those popups have been built.
     */
    fun closeDialog() {
        if (::mTypePopupWindow.isInitialized) mTypePopupWindow.dismiss()
        if (::mStorePopupWindow.isInitialized) mStorePopupWindow.dismiss()
        if (::mCategoryPopupWindow.isInitialized) mCategoryPopupWindow.dismiss()
        mMorePopupWindow.dismiss()
    }

    /**
     * Dismissing the popups here keeps none of them attached once the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeDialog()
    }

    /**
     * Every list here is appended to and never cleared, so each call adds another copy of the
     * entries. Option lists get a "全部" entry with an empty id at the front. The method ends by
     * building queryMoreList and running the first query.
     */
    override fun showCommonCategory(bean: CommonCategoryStockZipBean) {
        bean.storeDataBean?.let {
            if (it.data.isNullOrEmpty().not()) {
                // Server shops are only added for scopes that include shops, "3" and "2".
                if (stockType == "3" || stockType == "2") {
                    filterStoreList.addAll(it.data!!)
                }
            }
            mStoreFilterAdapter.setNewData(filterStoreList)
            mStoreFilterAdapter.notifyDataSetChanged()
        }

        bean.jewelryTypeBigBean?.let {
            // The "全部" entry sits at index 0 and is flagged selected, which matches
            // selectCategoryBigFilterPosition = 0.
            selectCategoryBigFilterPosition = 0
            filterCategoryBigList.add(CommonCategoryBean().apply {
                name = "全部"
                isSelect = true
                category = ""
                codeX = ""
                id = ""
                type = 0
            })
            it.data?.let { data ->
                filterCategoryBigList.addAll(data)
            }
            mCategoryBigFilterAdapter.setNewData(filterCategoryBigList)
            mCategoryBigFilterAdapter.notifyDataSetChanged()
        }

        bean.jewelryTypeBean?.let {
            filterCategoryJewelryTypeList.add(CommonCategoryBean().apply {
                name = "全部"
                isSelect = true
                category = ""
                codeX = ""
                id = ""
                type = 0
            })
            it.data?.let { data ->
                filterCategoryJewelryTypeList.addAll(data)
            }
        }

        bean.materialBean?.let {
            filterCategoryMaterialList.add(CommonCategoryBean().apply {
                name = "全部"
                isSelect = true
                category = ""
                codeX = ""
                id = ""
                type = 0
            })
            it.data?.let { data ->
                filterCategoryMaterialList.addAll(data)
            }
        }

        bean.qualityBean?.let {
            filterCategoryQualityList.add(CommonCategoryBean().apply {
                name = "全部"
                isSelect = true
                category = ""
                codeX = ""
                id = ""
                type = 0
            })
            it.data?.let { data ->
                filterCategoryQualityList.addAll(data)
            }
        }

        bean.mainStoneBean?.let {
            filterCategoryMainStoneList.add(CommonCategoryBean().apply {
                name = "全部"
                isSelect = true
                category = ""
                id = ""
                codeX = ""
                type = 0
            })
            it.data?.let { data ->
                filterCategoryMainStoneList.addAll(data)
            }
        }
        // Before any big category is picked, the small list holds a single unselected "全部" entry.
        filterCategorySmallList.add(CommonCategoryBean().apply {
            name = "全部"
            id = ""
            isSelect = false
            category = ""
            codeX = ""
            type = 0
        })
        // The brand and series lists stay empty when their part of the reply is null. They are
        // passed to the more popup either way.
        val brandList: MutableList<CommonCategoryBean> = ArrayList()
        if (bean.jewelryBrandBean != null) {
            brandList.add(CommonCategoryBean().apply {
                name = "全部"
                isSelect = true
                category = ""
                id = ""
                codeX = ""
                type = 0
            })
            bean.jewelryBrandBean?.data?.let {
                brandList.addAll(it)
            }
        }

        val jewelrySeriesList: MutableList<CommonCategoryBean> = ArrayList()
        if (bean.jewelryJewelrySeriesBean != null) {
            jewelrySeriesList.add(CommonCategoryBean().apply {
                name = "全部"
                isSelect = true
                category = ""
                id = ""
                codeX = ""
                type = 0
            })
            bean.jewelryJewelrySeriesBean?.data?.let {
                jewelrySeriesList.addAll(it)
            }
        }

        val styleSeriesList: MutableList<CommonCategoryBean> = ArrayList()
        if (bean.jewelryStyleSeriesBean != null) {
            styleSeriesList.add(CommonCategoryBean().apply {
                name = "全部"
                isSelect = true
                category = ""
                id = ""
                codeX = ""
                type = 0
            })
            bean.jewelryStyleSeriesBean?.data?.let {
                styleSeriesList.addAll(it)
            }
        }

        // Entries built with an option list pass 0 as the second argument. The entry with a single
        // hint passes 1, and the entries with two hints pass 2.
        val materialQualityBean = QueryMoreBean(
            "materialQuality",
            0,
            "材料成色",
            filterCategoryMaterialList
        )
        val qualityBean = QueryMoreBean("quality", 0, "成色含量", filterCategoryQualityList)
        val mainStoneBean = QueryMoreBean("mainStone", 0, "主石名称", filterCategoryMainStoneList)
        val jewelryTypeBean = QueryMoreBean("jewelryType", 0, "首饰类别", filterCategoryJewelryTypeList)

        val brandBean = QueryMoreBean("brand", 0, "品牌", brandList)
        val jelrySeriesBean = QueryMoreBean("jewelrySeries", 0, "首饰系列", jewelrySeriesList)
        val styleSeriesBean = QueryMoreBean("styleSeries", 0, "款式系列", styleSeriesList)


        val externalItemNumberBean = QueryMoreBean("externalItemNumber", 1, "外部款号", hint1 = "外部款号")
        val netWeightBean = QueryMoreBean("netWeight", 2, "金重(g)", hint1 = "最低重量", hint2 = "最高重量")
        val mainWeightBean = QueryMoreBean("weight", 2, "主石重(ct)", hint1 = "最低重量", hint2 = "最高重量")
        val priceBean = QueryMoreBean("price", 2, "标签价", hint1 = "最低价格", hint2 = "最高价格")

        // The keys added here are the ones getRequestParameter matches, so a key renamed here must
        // also change there.
        queryMoreList.add(materialQualityBean)
        queryMoreList.add(qualityBean)
        queryMoreList.add(mainStoneBean)
        queryMoreList.add(jewelryTypeBean)
        queryMoreList.add(brandBean)
        queryMoreList.add(jelrySeriesBean)
        queryMoreList.add(styleSeriesBean)
        queryMoreList.add(externalItemNumberBean)
        queryMoreList.add(netWeightBean)
        queryMoreList.add(mainWeightBean)
        queryMoreList.add(priceBean)

        // This is the first stock query of the screen, run with the defaults set by initData.
        changeModeQuery()
    }

    /**
     * The list is rebuilt with "全部" at index 0 and the position set to 0, although that entry is
     * not flagged as selected.
     */
    override fun showJewelryTypeSmallCategory(bean: CommonCategoryDataBean) {
        filterCategorySmallList.clear()
        mCategorySmallFilterAdapter.notifyDataSetChanged()

        selectCategorySmallFilterPosition = 0
        filterCategorySmallList.add(CommonCategoryBean().apply {
            id = ""
            name = "全部"
            isSelect = false
            category = ""
            codeX = ""
            type = 0
        })
        bean.data?.let {
            filterCategorySmallList.addAll(it)
        }
        mCategorySmallFilterAdapter.setNewData(filterCategorySmallList)
        mCategorySmallFilterAdapter.notifyDataSetChanged()
    }

    /**
     * Rows are appended to mData, which changeModeQuery clears before each request. When there is
     * exactly one group, position 1 is expanded because the header row occupies position 0.
     */
    override fun showOnlineQueryStock(bean: StockQueryDataBean) {
        bean.data?.let { data ->
            mData.addAll(getExpandListData(data))
            expAdapter.setNewData(mData)
            data.dataList?.let {
                if (it.size == 1) {
                    expAdapter.setExpandedPosition(1)
                }
            }
            setEmptyView()
        }

    }

    /**
     * The empty view is only attached when the reply produced no rows.
     */
    private fun setEmptyView() {
        if (mData.size == 0) {
            expAdapter.setEmptyView(mEmptyView)
        }
    }

    /**
     * Each page is appended to mImageList, and the header totals are replaced by those of the
     * latest reply. The load stops for good once pageNum * pageSize reaches page.total; for
     * example, page 3 gives 60, which is at least a total of 55.
     */
    override fun showOnlineQueryStockImage(bean: StockQueryImageDataBean) {
        bean.data.dataList?.let {
            mImageList.addAll(bean.data.dataList!!)
            mImageAdapter!!.setNewData(mImageList)
            headerItemSum.text =  StringUtils.formatPrice(bean.data.total.sum, false)
            headerItemQuantity.text = bean.data.total.quantity.toString()
            headerItemWeight.text = bean.data.total.net_weight.toString() + "g"
            mSrRefresh.finishLoadMore()
            if (pageNum * pageSize >= bean.data.page.total) {
                mSrRefresh.finishLoadMoreWithNoMoreData()
            }
        }
        setPicEmptyView()
    }

    private fun setPicEmptyView() {
        if (mImageList.size == 0) {
            mImageAdapter!!.setEmptyView(mPicEmptyView)
        }
    }

    //设置RecyclerView类型
     private fun setRecyclerViewLayoutManager(layoutManagerType: LayoutManagerType) {
        // The first fully visible item of the current manager is read before the manager is
        // replaced, so the scroll position can be restored after the swap.
        var scrollPosition = 0

        // 如果当前已滑动到中间某个位置，获取当前滚动的位置
        if (mRecyclerViewPic.layoutManager != null) {
            scrollPosition =
                when(val layoutManager = mRecyclerViewPic.layoutManager){
                    is LinearLayoutManager ->{
                        layoutManager.findFirstCompletelyVisibleItemPosition()
                    }
                    is GridLayoutManager ->{
                        layoutManager.findFirstCompletelyVisibleItemPosition()
                    }
                     else ->{
                         0
                     }
                }
        }

        when (layoutManagerType) {
            LayoutManagerType.GRID_LAYOUT_MANAGER -> {
                mLayoutManager =
                    GridLayoutManager(this, 2)

                (mLayoutManager as GridLayoutManager).spanSizeLookup =
                    object : GridLayoutManager.SpanSizeLookup() {
                        // Position 0, the header, spans both grid columns, and every image takes
                        // one column.
                        override fun getSpanSize(i: Int): Int {
                            return if (i == 0) {
                                (mLayoutManager as GridLayoutManager).spanCount
                            } else 1
                        }
                    }
                mCurrentLayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER
            }
            LayoutManagerType.LINEAR_LAYOUT_MANAGER -> {
                mLayoutManager = LinearLayoutManager(this)
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER
            }
            else -> {
                mLayoutManager = LinearLayoutManager(this)
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER
            }
        }

        // The adapter is told the new type so its rows can match the layout.
        mRecyclerViewPic.layoutManager = mLayoutManager
        mImageAdapter?.mCurrentLayoutManagerType = mCurrentLayoutManagerType
        //滚动到之前的位置
        mRecyclerViewPic.scrollToPosition(scrollPosition)
    }

    /**
     * When the type popup reports a pick, its id becomes type and the query reruns. Every pick
     * closes all popups, whichever popup it came from.
     */
    override fun onAdapterItemSelect(
        defaultPickBean: DefaultPickBean,
        position: Int,
        from: String
    ) {
        when (from) {
            "filter_stock_query_type" -> {
                type = defaultPickBean.id ?: ""
                changeModeQuery()
            }
        }
        closeDialog()
    }

    /**
     * This only stores the value and starts no query.
     */
    override fun onAdapterItemHasSetValue(
        setValue: String,
        from: String
    ) {
        when (from) {
            "filter_stock_query_type" -> {
                type = setValue
            }
        }
    }

    /**
     * The method first resets to page 1. Type "3" clears the image list and sort and shows the
     * image views with the paged request. Any other type clears the grouped rows and the expanded
     * group, shows the list and its bottom bar, and sends the unpaged request.
     */
    private fun changeModeQuery() {
        pageNum = 1
        if ("3" == type) {
            requestRank = 0
            mSrRefresh.setNoMoreData(false)
            mImageList.clear()
            mImageAdapter!!.notifyDataSetChanged()
            mRlImage.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
            mLlBottom.visibility = View.GONE
            mSrRefresh.visibility = View.VISIBLE
            tvQueryConditionFiltration?.text = "默认排序"
            ivQueryConditionFiltration?.setImageResource(R.mipmap.query_comdition_filtration_type_0)
            requestQueryStockImage()
        } else {
            mData.clear()
            expAdapter.resetExpandedPosition()
            expAdapter.notifyDataSetChanged()
            mRlImage.visibility = View.GONE
            mSrRefresh.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE
            mLlBottom.visibility = View.VISIBLE
            requestQueryStock()
        }
    }

    private fun requestQueryStock() {
        presenter.onlineQueryStock(getRequestParameter())
    }

    private fun requestQueryStockImage() {
        presenter.onlineQueryStockImage(getRequestParameter(true))
    }

    /**
     * With isPage set, the paged entity also gets the current page and size. Both kinds then
     * receive the same filter fields and sort.
     */
    private fun getRequestParameter(isPage: Boolean = false): SaleStockQueryRequestEntity {
        return if (isPage) {
            SaleStockQueryPageRequestEntity().apply {
                pageNum = this@StockQueryActivity.pageNum
                pageSize = this@StockQueryActivity.pageSize
            }
        } else {
            SaleStockQueryRequestEntity()
        }.apply {
            shopName = this@StockQueryActivity.shopName
            type = this@StockQueryActivity.type
            jewelryBroad = this@StockQueryActivity.jewelryBroad
            jewelrySubd = this@StockQueryActivity.jewelrySubd
            stockType = this@StockQueryActivity.stockType
            sort = requestRank
            // Each condition's key picks its target fields. The three range keys send value1 as
            // the minimum and value2 as the maximum.
            queryMoreList.forEach {
                when (it.key) {
                    "materialQuality" -> materialQuality = it.value1
                    "quality" -> quality = it.value1
                    "mainStone" -> mainStone = it.value1
                    "jewelryType" -> jewelryType = it.value1
                    "brand" -> brand = it.value1
                    "jewelrySeries" -> jewelrySeries = it.value1
                    "styleSeries" -> styleSeries = it.value1
                    "externalItemNumber" -> externalItemNumber = it.value1
                    "netWeight" -> {
                        minNetWeight = it.value1
                        maxNetWeight = it.value2
                    }
                    "weight" -> {
                        minWeight = it.value1
                        maxWeight = it.value2
                    }
                    "price" -> {
                        minPrice = it.value1
                        maxPrice = it.value2
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_stock_query

    /**
     * The store click also compares names against these three labels to tell the fixed scope
     * entries apart from server shops, so a shop bearing one of these names would be treated as a
     * scope entry.
     */
    companion object {
        private const val ALL_STOCK = "所有库存"
        private const val ALL_SHOP = "所有分销商"
        private const val TOTAL_STOCK = "总库库存"

        private const val TEXT_MIN_NET_WEIGHT = "netWeight"
        private const val TEXT_MIN_WEIGHT = "weight"
        private const val TEXT_MATERIAL_QUALITY = "materialQuality"
        private const val TEXT_QUALITY = "quality"
        private const val TEXT_MAIN_STONE = "mainStone"
        private const val TEXT_JEWELRY_TYPE = "jewelryType"
        private const val TEXT_BRAND = "brand"
        private const val TEXT_JEWELRY_SERIES = "jewelrySeries"
        private const val TEXT_STYLE_SERIES = "styleSeries"
        private const val TEXT_EXTERNAL_ITEM_NUMBER = "externalItemNumber"

        private const val TEXT_MIN_PRICE = "price"


        private const val SPAN_COUNT = 2
    }
}
