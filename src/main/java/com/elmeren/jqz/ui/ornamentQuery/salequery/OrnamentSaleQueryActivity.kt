package com.elmeren.jqz.ui.ornamentQuery.salequery

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.elmeren.jqz.adapter.PickFilterAdapter
import com.elmeren.jqz.adapter.QuickExpandableAdapter
import com.elmeren.jqz.widgets.EmptyView
import com.elmeren.jqz.widgets.dialog.FilterPopUpWindow
import com.elmeren.jqz.widgets.dialog.StartAndEndDatePicker
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.store.query.accessorySalesQuery.OrnamentSaleQueryContract
import com.fenvinix.store.query.salesQuery.bean.OrnamentImageBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.ArrayList
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.elmeren.jqz.R
import android.content.Intent
import android.widget.RadioButton
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elmeren.jqz.tools.StringUtils
import com.elmeren.jqz.ui.home.SnappingLinearLayoutManager
import com.fenvinix.base.tools.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import com.fenvinix.store.query.salesQuery.bean.ExpandChildItem
import com.fenvinix.store.query.salesQuery.bean.ExpandFooterItem
import com.fenvinix.store.query.salesQuery.bean.ExpandHeaderItem
import com.fenvinix.store.query.salesQuery.bean.ExpandParentItem
import com.fenvinix.store.query.salesQuery.bean.SaleQueryDataBean
import android.widget.FrameLayout
import com.fenvinix.store.data.model.stockQuery.CommonCategoryOrnamentStockZipBean
import com.fenvinix.store.data.model.stockQuery.OrnamentSettingDataBean
import com.fenvinix.store.query.accessorySalesQuery.AccessorySalesRequestEntity
import com.fenvinix.store.query.salesQuery.bean.OrnamentImageDataBean
import com.tencent.bugly.crashreport.CrashReport

//饰品销售查询
class OrnamentSaleQueryActivity :
	BaseDIActivity(), OrnamentSaleQueryContract.View, View.OnClickListener, PickFilterAdapter.OnAdapterItemSelectListener {

	/**
	 * Query date range as yyyy-MM-dd strings; initData sets it to the current month, and
	 * getDateValue or the start/end date picker replace it later.
	 */
	private var startTime = ""
	private var endTime = ""
 	/**大类 */
	private var largeCategory: String = ""
	/**小类 */
	private var smallCategory: String = ""
	/**门店 */
	private val shopList: MutableList<String> = ArrayList()
	/**材质 */
	private  var quality = "" //材质
	/**销售方式 */
	private  var salesMethod = ""//销售方式
	/**金 */
	private  var goldQuality = ""
	/**门店 */
	private var shopName = ""

	/**
	 * Index of the selected entry in each filter list. Index 0 is the "全部" entry that the list
	 * loaders put first, and these indexes are what the OK and reset handlers read. The big and
	 * small category indexes can also be -1, meaning no selection, and the click handlers check
	 * for that before clearing the old flag.
	 */
	private var selectCategoryBigFilterPosition = 0
	private var selectCategorySmallFilterPosition = 0
	private var selectCategoryMaterialPosition = 0
	private var selectCategorySaleTypePosition = 0
	private var selectCategoryQualityPosition = 0
	private var selectCategoryJewelryTypePosition = 0

	/**
	 * Sort label in the image list header; changeModeQuery and the sort click handler rewrite its
	 * text. It stays null until initRvImage inflates the header, so it is only touched with ?.
	 * calls.
	 */
	private var tvQueryConditionFiltration: TextView? = null //筛选查询

	/**
	 * Expanded state of the four collapsible sections in the advanced popup. onClick keeps at most
	 * one open and resets the others' flags when it opens a section. isMainStoneShow tracks the
	 * sale-type section, whose view ids use "mainstone".
	 */
	private var isJewelryTypeShow = false
	private var isMaterialShow = false
	private var isQualityShow = false
	private var isMainStoneShow = false

	/**
	 * The presenter is resolved lazily by Koin, with this activity passed as a parameter, so it is
	 * first created when a request or getPresenter touches it.
	 */
	private val presenter: OrnamentSaleQueryContract.Presenter by inject { parametersOf(this) }
	/**
	 * Exposes the same instance to the base DI activity as its untyped BaseDIPresenter.
	 */
	override fun getPresenter(): BaseDIPresenter<*, *> = presenter as BaseDIPresenter<*, *>

	/**
	 * Swallows the first checked-change on the data radio button, which initRadioGroup causes
	 * itself by checking the first child programmatically.
	 */
	private var isInit = true
	/**
	 * Sort order sent with image requests. The header click cycles it 0, 1, 2, 0 (default, price
	 * ascending, price descending), and changeModeQuery sets it back to 0.
	 */
	private var requestRank = 0
	/**
	 * Flattened rows for the expandable adapter: one header, then a parent and a footer for each
	 * big class (see getExpandListData). changeModeQuery clears it before each summary request,
	 * and showOrnamentQuerySales appends to it.
	 */
	private val mData: MutableList<MultiItemEntity> = ArrayList()
	/**
	 * Backing lists for the filter adapters. Each adapter is built on the same list instance, so
	 * code mutates the list and then notifies or calls setNewData with it.
	 */
	private val filterTypeList: MutableList<DefaultPickBean> = ArrayList()
	private val filterDateList: MutableList<DefaultPickBean> = ArrayList()
	private val filterCategoryBigList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = ArrayList()
	private val filterCategorySmallList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = ArrayList()
	private val filterStoreList: MutableList<DefaultPickBean> = ArrayList()
	private val filterCategoryMaterialList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = ArrayList()
	private val filterCategorySaleTypeList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = ArrayList()
	private val filterCategoryQualityList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = ArrayList()
	private val filterCategoryJewelryTypeList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = ArrayList()
	/**
	 * Shared picker for the manual date option; its listener writes the range and re-queries.
	 */
	private var startAndEndDatePicker: StartAndEndDatePicker? = null
	private var mTvTile: TextView? = null
	private var mLlBack: LinearLayout? = null
	private var mTvRight: TextView? = null
	private var mRg: RadioGroup? = null
	private var mLlTitleBarRight: LinearLayout? = null
	private var mSr: SmartRefreshLayout? = null
	private var mRecyclerView: RecyclerView? = null
	private var mIvChange: ImageView? = null
	private var mRlDate: RelativeLayout? = null
	private var tvDate: TextView? = null
	private var mIvDateBottom: ImageView? = null
	private var mIvDateRight: ImageView? = null
	private var mRlCategory: RelativeLayout? = null
	private var mIvCategoryBottom: ImageView? = null
	private var mIvCategoryRight: ImageView? = null
	private var mRlShop: RelativeLayout? = null
	private var mIvStoreBottom: ImageView? = null
	private var mIvStoreRight: ImageView? = null
	private var mRlMore: RelativeLayout? = null
	private var mIvMoreBottom: ImageView? = null
	private var mIvMoreRight: ImageView? = null
	private var mLlBottom: LinearLayout? = null

	private var mIvImage: ImageView? = null
	private var mRlImage: RelativeLayout? = null
	private var mRlChange: RelativeLayout? = null
	private var llQueryConditionFiltration: LinearLayout? = null
	private var ivQueryConditionFiltration: ImageView? = null

	/**
	 * Adapter for the summary list; it holds mData and switches between data and pie display
	 * through setChangeDisplayModel.
	 */
	private var expAdapter: QuickExpandableAdapter? = null
	private var mDateFilterAdapter: PickFilterAdapter? = null
	/**
	 * Left column of the category popup; its click handler rebuilds filterCategorySmallList from
	 * the clicked entry's children.
	 */
	private var mCategoryBigFilterAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? =
		null
	/**
	 * Right column of the category popup; picking one of its entries is what commits both category
	 * ids and runs a query.
	 */
	private var mCategorySmallFilterAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? =
		null
	private var mStoreFilterAdapter: PickFilterAdapter? = null
	private var mTypeFilterAdapter: PickFilterAdapter? = null

	/**
	 * Adapters for the four collapsible sections of the advanced popup. Their clicks only move the
	 * selection; the OK button reads the chosen ids.
	 */
	private var mCategoryMaterialAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? =
		null
	private var mCategorySaleTypeAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? =
		null
	private var mCategoryQualityAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? =
		null
	private var mCategoryJewelryTypeAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? =
		null

	/**
	 * All popups drop down from topLine. Each dismiss listener restores its arrow icons and shows
	 * topLine again.
	 */
	private var mDatePopupWindow: PopupWindow? = null
	private var mCategoryPopupWindow: PopupWindow? = null
	/**
	 * lateinit: createMorePopUpWindow assigns it during initView, so onClick and closeDialog may
	 * touch it only after that.
	 */
	private lateinit var mMorePopupWindow: PopupWindow
	private var mStorePopupWindow: FilterPopUpWindow? = null
	private var mTypePopupWindow: PopupWindow? = null

	/**
	 * One empty view per list; each is attached only when its list comes back empty.
	 */
	private var mEmptyView: EmptyView? = null
	private var mPicEmptyView: EmptyView? = null

	/**
	 * Range inputs in the advanced popup. Their raw text is copied into minPrice, maxPrice,
	 * minWeight and maxWeight only when OK is tapped, so an empty field sends an empty string.
	 */
	private var mEtPopwindowQueryMoreWeightMin: EditText? = null
	private var mEtPopwindowQueryMoreWeightMax: EditText? = null
	private var mEtPopwindowQueryMorePriceMin: EditText? = null
	private var mEtPopwindowQueryMorePriceMax: EditText? = null
	private var mLlPopwindowQueryMoreQuality: LinearLayout? = null
	private var mTvPopwindowQueryMoreQuality: TextView? = null
	private var mIvPopwindowQueryMoreQuality: ImageView? = null
	private var mRvPopwindowQueryMoreQuality: RecyclerView? = null

	private var mLlPopwindowQueryMoreMaterial: LinearLayout? = null
	private var mTvPopwindowQueryMoreMaterial: TextView? = null
	private var mIvPopwindowQueryMoreMaterial: ImageView? = null
	private var mRvPopwindowQueryMoreMaterial: RecyclerView? = null

	private var mLlPopwindowQueryMoreJewelrytype: LinearLayout? = null
	private var mTvPopwindowQueryMoreJewelrytype: TextView? = null
	private var mIvPopwindowQueryMoreJewelrytype: ImageView? = null
	private var mRvPopwindowQueryMoreJewelrytype: RecyclerView? = null

	/**销售方式 */
	private var mLlPopwindowQueryMoreSaleType: LinearLayout? = null
	/**
	 * These sale-type views are looked up by the "mainstone" ids in createMorePopUpWindow.
	 */
	private var mTvPopwindowQueryMoreSaleType: TextView? = null
	private var mIvPopwindowQueryMoreSaleType: ImageView? = null
	private var mRvPopwindowQueryMoreSaleType: RecyclerView? = null

	/**
	 * Anchor view for every showAsDropDown call. It is hidden while a popup is open and shown
	 * again by the dismiss listeners and closeDialog.
	 */
	private var topLine: View? = null
	/**
	 * Statistic type id taken from filterTypeList. Equal to typeImage it selects the paged image
	 * display, and any other value selects the summary list. initData starts it at "0", matching
	 * the preselected first type entry.
	 */
	private var type = ""
	/**
	 * Price and weight bounds as entered, with no parsing; they go into both request entities as
	 * strings.
	 */
	private var minPrice = ""
	private var maxPrice = ""
	/**
	 * Constant empty values that fill the request entity's remaining positional slots; nothing on
	 * this screen writes them.
	 */
	private val minSalesPrice = ""
	private val maxSalesPrice = ""
	private var minWeight = ""
	private var maxWeight = ""

	/**
	 * More constant empty slots for the request entity, passed in the same positions in both
	 * request builders.
	 */
	private val minSingleWeight = ""
	private val maxSingleWeight = ""
	private val costWay = ""
	private val minWages = ""
	private val maxWages = ""

	/**
	 * Totals shown in the image list header; showOrnamentQuerySalesImage fills them from each
	 * page's total block.
	 */
	private var headerItemQuantity: TextView? = null
	private var headerItemWeight: TextView? = null
	private var headerItemSum: TextView? = null

	/**当前页数 */
	private var pageNumImage = 1
	/**每页数量 */
	private val pageSizeImage = 20
	/**
	 * Image list adapter; its convert reads mCurrentLayoutManagerType to decide which card inside
	 * the item layout to show.
	 */
	private var mImageAdapter: BaseQuickAdapter<OrnamentImageBean, BaseViewHolder>? = null

	private var mRecyclerViewPic: RecyclerView? = null
	/**
	 * Accumulates image rows across pages. It is cleared when a query restarts (changeModeQuery or
	 * a sort change) and appended to by showOrnamentQuerySalesImage.
	 */
	private val mImageList = mutableListOf<OrnamentImageBean>()
	/**
	 * Type id of the "图片" entry in filterTypeList; matching type against it switches to image
	 * mode.
	 */
	private val typeImage = "3"
	/**
	 * Toggled by rl_image to flip the image list between grid and linear layout.
	 */
	private var isGrid = false

	/**
	 * Jewelry-type id chosen in the advanced popup; it is set on OK and sent in the category slot
	 * of both requests.
	 */
	private var category = ""

	/**
	 * Current image list layout. It must be updated before rows are bound, because the image
	 * adapter's convert branches on it, and the else branch there draws nothing.
	 */
	protected var mCurrentLayoutManagerType: LayoutManagerType? = null
	protected var mLayoutManager: RecyclerView.LayoutManager? = null

	/**
	 * The two layouts setRecyclerViewLayoutManager can install on the image list.
	 */
	enum class LayoutManagerType {
		GRID_LAYOUT_MANAGER,
		LINEAR_LAYOUT_MANAGER
	}

    companion object {
		private const val SPAN_COUNT = 2
    }
    

    /**
     * Binds views and listeners, then builds everything in dependency order: adapters, then layout
     * managers, then popups, then the date picker, and seeds the filter lists last.
     */
    override fun initView() {
        // Both empty views are built up front; setEmptyView and setPicEmptyView attach them only
        // when a result list is empty.
        mEmptyView = EmptyView(this)
        mEmptyView!!.setMessage(R.string.text_no_data)
        mPicEmptyView = EmptyView(this)
        mPicEmptyView!!.setMessage(R.string.text_no_data)

        // Title bar right text shows the short MM.dd range; initData, getDateValue and the date
        // picker rewrite it.
        mTvRight = findViewById<View>(R.id.tvTvRight) as TextView
        mLlTitleBarRight = findViewById<View>(R.id.llTitleBarRight) as LinearLayout
        mLlTitleBarRight!!.setOnClickListener(this)
        mIvStoreRight = findViewById<View>(R.id.iv_store_arrow_right) as ImageView
        mIvStoreBottom = findViewById<View>(R.id.iv_store_arrow_bottom) as ImageView
        mRlShop = findViewById<View>(R.id.rl_shop) as RelativeLayout
        mRlShop!!.setOnClickListener(this)
        mIvCategoryRight = findViewById<View>(R.id.iv_category_arrow_right) as ImageView
        mIvCategoryBottom = findViewById<View>(R.id.iv_category_arrow_bottom) as ImageView
        mRlCategory = findViewById<View>(R.id.rl_category) as RelativeLayout
        mRlCategory!!.setOnClickListener(this)
        mIvDateRight = findViewById<View>(R.id.iv_date_arrow_right) as ImageView
        mIvDateBottom = findViewById<View>(R.id.iv_date_arrow_bottom) as ImageView
        mRlDate = findViewById<View>(R.id.rl_date) as RelativeLayout
        mRlDate!!.setOnClickListener(this)
        mIvMoreRight = findViewById<View>(R.id.iv_more_arrow_right) as ImageView
        mIvMoreBottom = findViewById<View>(R.id.iv_more_arrow_bottom) as ImageView
        mIvChange = findViewById<View>(R.id.iv_data_change) as ImageView
        mRlMore = findViewById<View>(R.id.rl_more) as RelativeLayout
        mRlMore!!.setOnClickListener(this)
        mRlChange = findViewById<View>(R.id.rl_change) as RelativeLayout
        mRlChange!!.setOnClickListener(this)
        mRecyclerView = findViewById<View>(R.id.rv_main) as RecyclerView
        mRecyclerViewPic = findViewById<View>(R.id.rv_only_pic) as RecyclerView
        // The refresh layout and the back and title views are looked up by ids from other modules'
        // R classes, because those views come from shared layouts.
        mSr = findViewById<View>(com.fenvinix.store.R.id.refresh) as SmartRefreshLayout
        mLlBack = findViewById<View>(com.tordatro.table.R.id.llBack) as LinearLayout
        mLlBack!!.setOnClickListener(this)
        mLlBottom = findViewById<View>(R.id.ll_bottom) as LinearLayout
        mTvTile = findViewById<View>(com.tordatro.table.R.id.tvTitle) as TextView
        mRg = findViewById<View>(R.id.rg_sort) as RadioGroup
        topLine = findViewById<View>(R.id.top_line) as View
        mRlImage = findViewById<View>(R.id.rl_image) as RelativeLayout
        mIvImage = findViewById<View>(R.id.iv_image) as ImageView
        mRlImage!!.setOnClickListener(this)
        // Needs mSr, so it must follow the findViewById calls above.
        initRefreshLayout()
        mTvTile!!.text = "销售查询"
        // Runs before initRvMain creates expAdapter. If the first child is the data button, the
        // checked-change it fires hits the isInit guard and returns before expAdapter!! is read.
        initRadioGroup()
        initRvMain()
        // Must come before the create*PopUpWindow calls, which attach these adapters, and before
        // initData, which calls setNewData on the type and date adapters.
        initFilterAdapters()
        // The image list starts in linear mode; the type is set here, before initRvImage, so the
        // first binds pick the list card.
        mLayoutManager = LinearLayoutManager(this)
        mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER
        setRecyclerViewLayoutManager(mCurrentLayoutManagerType!!)
        initRvImage()
        // Builds the type, date, category and advanced popups; createMorePopUpWindow also assigns
        // the advanced-popup fields that showCommonCategory and onClick dereference later.
        createChangePopUpWindow()
        createDatePopUpWindow()
        createCategoryPopUpWindow()
        createMorePopUpWindow()
        // The store popup is built on the store PickFilterAdapter's inner adapter and is handed
        // the store arrow views and the topLine anchor.
        var mAdapter: BaseQuickAdapter<*, *> = mStoreFilterAdapter!!.filterAdapter
        mStorePopupWindow = FilterPopUpWindow(this, mAdapter, mIvStoreRight, mIvStoreBottom, topLine)
        initDatePicker()
        // Only seeds the type and date lists and the default month range; the first query runs
        // later, from showCommonCategory.
        initData()

    }

    /**
     * Pull-to-refresh is off; only load-more is used, and only for the image list.
     */
    private fun initRefreshLayout() {
        mSr!!.setEnableRefresh(false)
        //上拉加载
        mSr!!.setOnLoadMoreListener {
            // Advances the page before requesting. onError steps it back on failure, so the next
            // pull asks for the same page again.
            pageNumImage++
            requestSalesImageData()
        }
    }

    /**
     * Builds the adapters behind the filter popup lists and their selection handling.
     */
    private fun initFilterAdapters() {
        // Each PickFilterAdapter is tagged with a string; onAdapterItemSelect and
        // onAdapterItemHasSetValue switch on the same strings to tell which list fired.
        mTypeFilterAdapter = PickFilterAdapter(
            this,
            this,
            filterTypeList,
            "filter_sale_query_type_orm",
            0,
            true
        )
        mDateFilterAdapter = PickFilterAdapter(
            this,
            this,
            filterDateList,
            "filter_sale_query_date_orm",
            0,
            true
        )
        // The store adapter is built with different numeric and boolean arguments from the type
        // and date adapters, and its tag is the one the shop branches match.
        mStoreFilterAdapter = PickFilterAdapter(
            this,
            this,
            filterStoreList,
            "filter_sale_query_shop",
            1,
            false
        )
        // Big-category row: a selected entry gets blue text, the visible marker view and a white
        // background; the others get dark text, no marker and the page background.
        mCategoryBigFilterAdapter = object :
            BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(
                R.layout.item_popwindow_query_category_big,
                filterCategoryBigList
            ) {
            override fun convert(helper: BaseViewHolder?, item: CommonCategoryDataBean.CommonCategoryBean?) {
                helper?.setText(R.id.tv_item_popwindow_query_category_big, item?.name)
                if (item?.isSelect == true) {
                    helper?.setTextColor(
                        R.id.tv_item_popwindow_query_category_big,
                        resources.getColor(R.color.blue_4591ff)
                    )
                    helper?.setVisible(R.id.view_item_popwindow_query_category_big, true)
                    helper?.setBackgroundColor(
                        R.id.ll_item_popwindow_query_category_big,
                        resources.getColor(R.color.white)
                    )
                } else {
                    helper?.setTextColor(
                        R.id.tv_item_popwindow_query_category_big,
                        resources.getColor(R.color.font_dark_light)
                    )
                    helper?.setVisible(R.id.view_item_popwindow_query_category_big, false)
                    helper?.setBackgroundColor(
                        R.id.ll_item_popwindow_query_category_big,
                        resources.getColor(R.color.color_bg)
                    )
                }
            }

        }

        // Selecting a big category only refills the small-category column and clears its
        // selection; no query runs until a small category is picked.
        mCategoryBigFilterAdapter?.onItemClickListener =
            object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    position: Int
                ) {
                    // Re-tapping the current entry does nothing, which keeps the small column and
                    // its selection as they are.
                    if (selectCategoryBigFilterPosition == position) {
                        return
                    }
                    if (selectCategoryBigFilterPosition != -1) {
                        filterCategoryBigList[selectCategoryBigFilterPosition]!!.isSelect = false
                    }
                    filterCategoryBigList[position]!!.isSelect = true
                    selectCategoryBigFilterPosition = position
                    mCategoryBigFilterAdapter?.notifyDataSetChanged()
                    // The old small selection is cleared before the list is emptied, because the
                    // index would point into the old contents afterwards.
                    if (-1 != selectCategorySmallFilterPosition) {
                        filterCategorySmallList[selectCategorySmallFilterPosition]!!.isSelect = false
                    }
                    selectCategorySmallFilterPosition = -1
                    filterCategorySmallList.clear()
                    mCategorySmallFilterAdapter!!.notifyDataSetChanged()
                    // Children come from the entry's commonCategoryBeanList. For example, a big
                    // entry whose children are [全部, a, b] leaves three unselected chips, and the
                    // index stays -1 until one is tapped.
                    filterCategoryBigList[position]?.commonCategoryBeanList?.let {
                        filterCategorySmallList.addAll(
                            it
                        )
                    }
                    // setNewData is given the same list instance the adapter was built on, so the
                    // adapter keeps sharing filterCategorySmallList.
                    mCategorySmallFilterAdapter!!.setNewData(filterCategorySmallList)
                }

            }

        // Small-category chip: blue text and a blue stroke background when selected, gray when
        // not; the icon view is hidden in both states.
        mCategorySmallFilterAdapter =
            object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(
                R.layout.item_popwindow_query_style,
                filterCategorySmallList
            ) {
                override fun convert(
                    helper: BaseViewHolder?,
                    item: CommonCategoryDataBean.CommonCategoryBean?
                ) {
                    helper?.setText(R.id.tv_item_popwindow_query_style, item?.name)
                    if (item?.isSelect == true) {
                        helper?.setTextColor(
                            R.id.tv_item_popwindow_query_style,
                            resources.getColor(R.color.blue_4591ff)
                        )
                        helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                        helper?.setBackgroundRes(
                            R.id.rl_item_popwindow_query_style,
                            R.drawable.shape_stroke_blue_gray
                        )
                    } else {
                        helper?.setTextColor(
                            R.id.tv_item_popwindow_query_style,
                            resources.getColor(R.color.font_dark_light)
                        )
                        helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                        helper?.setBackgroundRes(
                            R.id.rl_item_popwindow_query_style,
                            R.drawable.shape_round_gray_5
                        )
                    }
                }

            }
        // Picking a small category commits both category ids, runs a query and closes the popup.
        mCategorySmallFilterAdapter?.onItemClickListener =
            object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    position: Int
                ) {
                    if (selectCategorySmallFilterPosition != -1) {
                        filterCategorySmallList[selectCategorySmallFilterPosition]!!.isSelect = false
                    }
                    filterCategorySmallList[position]!!.isSelect = true
                    selectCategorySmallFilterPosition = position
                    mCategorySmallFilterAdapter?.notifyDataSetChanged()
                    // Copies the ids of the current big and small entries. The "全部" entries carry
                    // an empty id, so choosing them sends empty strings, and a null id leaves the
                    // previous value in place.
                    filterCategoryBigList[selectCategoryBigFilterPosition]?.id.also {
                        if (it != null) {
                            largeCategory = it
                        }
                    }

                    filterCategorySmallList[selectCategorySmallFilterPosition]?.id.also {
                        if (it != null) {
                            smallCategory = it
                        }
                    }

                    changeModeQuery()
                    closeDialog()
                }

            }
        // Material chips use the same chip layout and styling as the small-category list.
        mCategoryMaterialAdapter =
            object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(
                R.layout.item_popwindow_query_style,
                filterCategoryMaterialList
            ) {
                override fun convert(
                    helper: BaseViewHolder?,
                    item: CommonCategoryDataBean.CommonCategoryBean?
                ) {
                    helper?.setText(R.id.tv_item_popwindow_query_style, item?.name)
                    if (item?.isSelect == true) {
                        helper?.setTextColor(
                            R.id.tv_item_popwindow_query_style,
                            resources.getColor(R.color.blue_4591ff)
                        )
                        helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                        helper?.setBackgroundRes(
                            R.id.rl_item_popwindow_query_style,
                            R.drawable.shape_stroke_blue_gray
                        )
                    } else {
                        helper?.setTextColor(
                            R.id.tv_item_popwindow_query_style,
                            resources.getColor(R.color.font_dark_light)
                        )
                        helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                        helper?.setBackgroundRes(
                            R.id.rl_item_popwindow_query_style,
                            R.drawable.shape_round_gray_5
                        )
                    }
                }

            }
        // A material pick only moves the selection flag and updates the section label; goldQuality
        // is set from this list when OK is tapped.
        mCategoryMaterialAdapter?.onItemClickListener =
            object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    position: Int
                ) {
                    if (selectCategoryMaterialPosition == position) {
                        return
                    }
                    if (selectCategoryMaterialPosition != -1) {
                        filterCategoryMaterialList[selectCategoryMaterialPosition]!!.isSelect = false
                    }
                    filterCategoryMaterialList[position]!!.isSelect = true
                    selectCategoryMaterialPosition = position
                    mTvPopwindowQueryMoreMaterial!!.text = filterCategoryMaterialList[position]!!.name
                    mCategoryMaterialAdapter?.notifyDataSetChanged()
                }
            }
        // Quality chips use the same layout and styling; the selection is read into quality on OK.
        mCategoryQualityAdapter =
            object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(
                R.layout.item_popwindow_query_style,
                filterCategoryQualityList
            ) {
                override fun convert(
                    helper: BaseViewHolder?,
                    item: CommonCategoryDataBean.CommonCategoryBean?
                ) {
                    helper?.setText(R.id.tv_item_popwindow_query_style, item?.name)
                    if (item?.isSelect == true) {
                        helper?.setTextColor(
                            R.id.tv_item_popwindow_query_style,
                            resources.getColor(R.color.blue_4591ff)
                        )
                        helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                        helper?.setBackgroundRes(
                            R.id.rl_item_popwindow_query_style,
                            R.drawable.shape_stroke_blue_gray
                        )
                    } else {
                        helper?.setTextColor(
                            R.id.tv_item_popwindow_query_style,
                            resources.getColor(R.color.font_dark_light)
                        )
                        helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                        helper?.setBackgroundRes(
                            R.id.rl_item_popwindow_query_style,
                            R.drawable.shape_round_gray_5
                        )
                    }
                }

            }
        // Same pattern as material: the selection and label change here, and the id is read on OK.
        mCategoryQualityAdapter?.onItemClickListener =
            object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    position: Int
                ) {
                    if (selectCategoryQualityPosition == position) {
                        return
                    }
                    if (selectCategoryQualityPosition != -1) {
                        filterCategoryQualityList[selectCategoryQualityPosition]!!.isSelect = false
                    }
                    filterCategoryQualityList[position]!!.isSelect = true
                    selectCategoryQualityPosition = position
                    mTvPopwindowQueryMoreQuality!!.text = filterCategoryQualityList[position]!!.name
                    mCategoryQualityAdapter?.notifyDataSetChanged()
                }
            }
        // Sale-type chips use the same layout and styling; showCommonCategory fills them with
        // three fixed entries.
        mCategorySaleTypeAdapter =
            object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(
                R.layout.item_popwindow_query_style,
                filterCategorySaleTypeList
            ) {
                override fun convert(
                    helper: BaseViewHolder?,
                    item: CommonCategoryDataBean.CommonCategoryBean?
                ) {
                    helper?.setText(R.id.tv_item_popwindow_query_style, item?.name)
                    if (item?.isSelect == true) {
                        helper?.setTextColor(
                            R.id.tv_item_popwindow_query_style,
                            resources.getColor(R.color.blue_4591ff)
                        )
                        helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                        helper?.setBackgroundRes(
                            R.id.rl_item_popwindow_query_style,
                            R.drawable.shape_stroke_blue_gray
                        )
                    } else {
                        helper?.setTextColor(
                            R.id.tv_item_popwindow_query_style,
                            resources.getColor(R.color.font_dark_light)
                        )
                        helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                        helper?.setBackgroundRes(
                            R.id.rl_item_popwindow_query_style,
                            R.drawable.shape_round_gray_5
                        )
                    }
                }

            }
        // Updates the selection and the sale-type label; salesMethod is read from this list on OK.
        mCategorySaleTypeAdapter?.onItemClickListener =
            object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    position: Int
                ) {
                    if (selectCategorySaleTypePosition == position) {
                        return
                    }
                    if (selectCategorySaleTypePosition != -1) {
                        filterCategorySaleTypeList[selectCategorySaleTypePosition]!!.isSelect = false
                    }
                    filterCategorySaleTypeList[position]!!.isSelect = true
                    selectCategorySaleTypePosition = position
                    mTvPopwindowQueryMoreSaleType!!.text = filterCategorySaleTypeList[position]!!.name
                    mCategorySaleTypeAdapter?.notifyDataSetChanged()
                }
            }
        // Jewelry-type chips, filled from the jewelry type data by
        // setNewDataToCategoryJewelryTypeAdapter.
        mCategoryJewelryTypeAdapter =
            object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(
                R.layout.item_popwindow_query_style,
                filterCategoryJewelryTypeList
            ) {
                override fun convert(
                    helper: BaseViewHolder?,
                    item: CommonCategoryDataBean.CommonCategoryBean?
                ) {
                    helper?.setText(R.id.tv_item_popwindow_query_style, item?.name)
                    if (item?.isSelect == true) {
                        helper?.setTextColor(
                            R.id.tv_item_popwindow_query_style,
                            resources.getColor(R.color.blue_4591ff)
                        )
                        helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                        helper?.setBackgroundRes(
                            R.id.rl_item_popwindow_query_style,
                            R.drawable.shape_stroke_blue_gray
                        )
                    } else {
                        helper?.setTextColor(
                            R.id.tv_item_popwindow_query_style,
                            resources.getColor(R.color.font_dark_light)
                        )
                        helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                        helper?.setBackgroundRes(
                            R.id.rl_item_popwindow_query_style,
                            R.drawable.shape_round_gray_5
                        )
                    }
                }

            }
        // Same pattern; the chosen id becomes category on OK.
        mCategoryJewelryTypeAdapter?.onItemClickListener =
            object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    position: Int
                ) {
                    if (selectCategoryJewelryTypePosition == position) {
                        return
                    }
                    if (selectCategoryJewelryTypePosition != -1) {
                        filterCategoryJewelryTypeList[selectCategoryJewelryTypePosition]!!.isSelect =
                            false
                    }
                    filterCategoryJewelryTypeList[position]!!.isSelect = true
                    selectCategoryJewelryTypePosition = position
                    mTvPopwindowQueryMoreJewelrytype!!.text =
                        filterCategoryJewelryTypeList[position]!!.name
                    mCategoryJewelryTypeAdapter?.notifyDataSetChanged()
                }
            }
    }

    /**
     * After a failed load-more (page above 1), the page is rolled back and load-more is finished
     * as failed. For example, page 3 failing returns pageNumImage to 2, so the next pull requests
     * page 3 again; a failure on page 1 only shows the toast.
     */
    override fun onError(msg: String?) {
        showToast(msg)
        if (pageNumImage > 1) {
            pageNumImage--
            mSr!!.finishLoadMore(false)
        }
    }

    /**
     * One item layout holds both a grid card and a list card; convert fills one and hides the
     * other according to mCurrentLayoutManagerType.
     */
    private fun initRvImage() {
        mImageAdapter = object : BaseQuickAdapter<OrnamentImageBean, BaseViewHolder>(
            R.layout.item_sale_query_pic2,
            mImageList
        ) {
            override fun convert(helper: BaseViewHolder?, item: OrnamentImageBean?) {
                when (mCurrentLayoutManagerType) {
                    LayoutManagerType.GRID_LAYOUT_MANAGER -> {
                        // Loads the picture through Glide, with a placeholder image shown while
                        // loading or when there is nothing to load.
                        Glide.with(applicationContext)
                            .load(
                                StringUtils.getImageUrl(
                                    applicationContext,
                                    item?.pic_url,
                                    false
                                )
                            )
                            .apply(RequestOptions.placeholderOf(R.drawable.icon_default_small_pic))
                            .into(helper?.getView(R.id.iv_item_sale_query_pic_grid) as ImageView)

                        helper?.setGone(R.id.cv_item_sale_query_pic_list, false)
                        helper?.setVisible(R.id.cv_item_sale_query_pic_grid, true)
                        helper?.setText(
                            R.id.tv_item_sale_query_pic_grid_name,
                            item?.proName
                        )
                        helper?.setText(
                            R.id.tv_item_sale_query_pic_grid_store,
                            item?.shopName
                        )
                        helper?.setText(
                            R.id.tv_item_sale_query_pic_grid_code,
                            item?.codeX
                        )

                        // A missing or empty price is displayed as 0.00; otherwise the string is
                        // parsed to Double before StringUtils.formatPrice formats it.
                        val salesPrice = if (!StringUtils.isEmpty(item?.salesPrice)) {
                            (item?.salesPrice)
                        } else {
                            "0.00"
                        }

                        salesPrice?.let {
                            helper?.setText(
                                R.id.tv_item_sale_query_pic_grid_price, StringUtils.formatPrice(
                                    salesPrice.toDouble(), false
                                )
                            )
                        }

                        //创建子项
                        var configs = getChildItemList(item)
                        // Each bind builds a fresh nested adapter over three rows from
                        // getChildItemList; the nested row binds only each entry's name.
                        var pickFilterAdapter = object : BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(
                            R.layout.item_sale_query_pic_child, configs
                        ) {
                            override fun convert(helper: BaseViewHolder?, item: DefaultPickBean?) {
                                helper?.setText(R.id.tv_item_sale_query_pic_child_name, item?.name)
                            }
                        }
                        // The nested RecyclerView gets a new vertical LinearLayoutManager and
                        // adapter on every bind, which replaces whatever an earlier recycled row
                        // left there.
                        helper?.getView<RecyclerView>(R.id.rv_item_sale_query_pic_grid)!!.apply {
                            layoutManager = LinearLayoutManager(
                                this@OrnamentSaleQueryActivity.applicationContext
                                , RecyclerView.VERTICAL, false
                            )

                            adapter = pickFilterAdapter
                        }

                    }
                    // The list card branch mirrors the grid branch with the _list view ids, and
                    // hides the grid card instead.
                    LayoutManagerType.LINEAR_LAYOUT_MANAGER -> {

                        Glide.with(applicationContext)
                            .load(
                                StringUtils.getImageUrl(
                                    applicationContext,
                                    item?.pic_url,
                                    false
                                )
                            )
                            .apply(RequestOptions.placeholderOf(R.drawable.icon_default_small_pic))
                            .into(helper?.getView(R.id.iv_item_sale_query_pic_list) as ImageView)

                        helper?.setGone(R.id.cv_item_sale_query_pic_grid, false)
                        helper?.setVisible(R.id.cv_item_sale_query_pic_list, true)

                        helper?.setText(
                            R.id.tv_item_sale_query_pic_list_name,
                            item?.proName
                        )
                        helper?.setText(
                            R.id.tv_item_sale_query_pic_list_store,
                            item?.shopName
                        )
                        helper?.setText(
                            R.id.tv_item_sale_query_pic_list_code,
                            item?.codeX
                        )

                        val salesPrice = if (!StringUtils.isEmpty(item?.salesPrice)) {
                            (item?.salesPrice)
                        } else {
                            "0.00"
                        }

                        salesPrice?.let {
                            helper?.setText(
                                R.id.tv_item_sale_query_pic_list_price, StringUtils.formatPrice(
                                    salesPrice.toDouble(), false
                                )
                            )
                        }

                        //创建子项
                        var configs = getChildItemList(item)
                        var pickFilterAdapter = object : BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(
                            R.layout.item_sale_query_pic_child, configs
                        ) {
                            override fun convert(helper: BaseViewHolder?, item: DefaultPickBean?) {
                                helper?.setText(R.id.tv_item_sale_query_pic_child_name, item?.name)
                            }
                        }
                        helper?.getView<RecyclerView>(R.id.rv_item_sale_query_pic_list)!!.apply {
                            layoutManager = LinearLayoutManager(
                                this@OrnamentSaleQueryActivity.applicationContext
                                , RecyclerView.VERTICAL, false
                            )

                            adapter = pickFilterAdapter
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        // Opens the detail screen with the tapped bean under "data" and the "saleQuery" marker
        // under "key".
        mImageAdapter?.setOnItemClickListener { adapter, view, position ->
            startActivity(
                Intent(
                    applicationContext,
                    OrnamentQueryInfoActivity::class.java
                ).putExtra("data", mImageList[position])
                    .putExtra("key", "saleQuery")
            )
        }
        // The header holds the totals and the sort toggle; it is inflated without a parent and
        // added as the adapter header below.
        val view = layoutInflater.inflate(R.layout.layout_activity_sale_query_top, null)
        headerItemSum = view.findViewById(R.id.layout_activity_sale_query_top_sum) as TextView
        headerItemQuantity =
            view.findViewById(R.id.layout_activity_sale_query_top_quantity) as TextView
        headerItemWeight = view.findViewById(R.id.layout_activity_sale_query_top_weight) as TextView

        llQueryConditionFiltration = view.findViewById(R.id.ll_query_condition_filtration)
        ivQueryConditionFiltration = view.findViewById(R.id.iv_query_condition_filtration)
        tvQueryConditionFiltration = view.findViewById(R.id.tv_query_condition_filtration)

        // The sort row is made visible here, so it shows whenever the image list is shown.
        view.findViewById<LinearLayout>(R.id.ll_pr_query_condition_filtration).apply {
            visibility = View.VISIBLE
        }

        // Header clicks go to onClick under ll_query_condition_filtration, which cycles
        // requestRank.
        llQueryConditionFiltration!!.apply {
            setOnClickListener(this@OrnamentSaleQueryActivity)
        }

        // The header occupies adapter position 0, which is why the grid span lookup gives position
        // 0 the full row.
        mImageAdapter?.setHeaderView(view)
        mRecyclerViewPic!!.adapter = mImageAdapter
    }

    /**
     * Handles the manual range: the dates are formatted twice, short for the title bar and full
     * for the popup text and the query fields.
     */
    private fun initDatePicker() {
        startAndEndDatePicker = StartAndEndDatePicker(this)
        startAndEndDatePicker!!.setOnStartAndEndDateSelectedListener(object :
            StartAndEndDatePicker.OnStartAndEndDateSelectedListener {
            override fun onDateSelect(startDate: Date, endDate: Date) {
                //MM.dd
                val sdfMM = SimpleDateFormat("MM.dd", Locale.CHINA)
                // Short form for the title bar, shaped as "MM.dd - MM.dd".
                val mm = sdfMM.format(startDate) + " - " + sdfMM.format(endDate)
                mTvRight!!.text = mm

                //yyyy-MM-dd
                val sdfYY = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                val yy = sdfYY.format(startDate) + " ~ " + sdfYY.format(endDate)
                tvDate!!.text = yy
                startTime = sdfYY.format(startDate)
                endTime = sdfYY.format(endDate)

                // Clears the highlighted preset in the date list, since the chosen range no longer
                // matches any of them.
                mDateFilterAdapter!!.clearSelectedValue()
                changeModeQuery()

            }
        })
    }

    /**
     * 初始化主列表RV
     */
    private fun initRvMain() {
        // Single-expand mode keeps at most one parent row open at a time.
        expAdapter = QuickExpandableAdapter(mData)
        expAdapter!!.setSingleExpand(true)
        expAdapter!!.setOnExpandableItemClickListener(OrnamentSaleQueryExpandClickListener())
        mRecyclerView!!.layoutManager =
            SnappingLinearLayoutManager(
                this,
                RecyclerView.VERTICAL, false
            )
        mRecyclerView!!.adapter = expAdapter

    }
    /**
     * Switches only the display model of the existing summary rows; no new query is sent.
     */
    private fun initRadioGroup() {

        mRg!!.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                when (checkedId) {
                    R.id.rb_activity_sale_query_data -> {
                        if (isInit) {
                            isInit = false
                            return
                        }
                        // The first call after the programmatic check returns early; later taps on
                        // the data button switch back to the data display.
                        expAdapter!!.setChangeDisplayModel(false)

                    }
                    R.id.rb_activity_sale_query_pie -> {
                        expAdapter!!.setChangeDisplayModel(true)
                    }
                    else -> {
                    }
                }
            }
        })
        (mRg!!.getChildAt(0) as RadioButton).isChecked = true
    }
    /**
     * Type ids are sent as given; the entry with id typeImage switches to image mode. The first
     * type entry and the month date entry start selected, matching type = "0" and the month range
     * set below.
     */
    private fun initData() {
        //筛选创建

        val data1 = DefaultPickBean()
        data1.id = "0"
        data1.name = "分销商(大小类)"
        data1.isSelect = true
        val data2 = DefaultPickBean()
        data2.id = "7"
        data2.name = "分销商(大类)"
        data2.isSelect = false

        val data3 = DefaultPickBean()
        data3.id = "8"
        data3.name = "分销商(小类)"
        data3.isSelect = false

        val data4 = DefaultPickBean()
        data4.id = "4"
        data4.name = "柜组"
        data4.isSelect = false
        val data5 = DefaultPickBean()
        data5.id = "2"
        data5.name = "品名"
        data5.isSelect = false
        val data6 = DefaultPickBean()
        data6.id = "1"
        data6.name = "分类"
        data6.isSelect = false

        val data7 = DefaultPickBean()
        data7.id = typeImage
        data7.name = "图片"
        data7.isSelect = false
        filterTypeList.add(data1)
        filterTypeList.add(data2)
        filterTypeList.add(data3)
        filterTypeList.add(data4)
        filterTypeList.add(data5)
        filterTypeList.add(data6)
        filterTypeList.add(data7)
        // Must match the preselected first type entry so the first request uses that statistic
        // type.
        type = "0"
        mTypeFilterAdapter!!.setNewData(filterTypeList)

        //当天、本周本月
        val data7_1 = DefaultPickBean()
        data7_1.id = "0"
        data7_1.name = "当天"
        data7_1.isSelect = false
        val data7_2 = DefaultPickBean()
        data7_2.id = "1"
        data7_2.name = "本周"
        data7_2.isSelect = false
        val data7_3 = DefaultPickBean()
        data7_3.id = "2"
        data7_3.name = "本月"
        data7_3.isSelect = true
        val data7_4 = DefaultPickBean()
        data7_4.id = "3"
        data7_4.name = "手动选择"
        data7_4.isSelect = false
        filterDateList.add(data7_1)
        filterDateList.add(data7_2)
        filterDateList.add(data7_3)
        filterDateList.add(data7_4)

        // Default range is the current month, matching the preselected month entry in the date
        // list.
        startTime = DateUtils.getMinMonthDate("yyyy-MM-dd")
        endTime = DateUtils.getMaxMonthDate("yyyy-MM-dd")
        var dateMM =
            DateUtils.getMinMonthDate("MM.dd") + " - " + DateUtils.getMaxMonthDate("MM.dd")
        mTvRight!!.text = dateMM

        mDateFilterAdapter!!.setNewData(filterDateList)

    }

    /**
     * Routes clicks from the title bar, the filter bar, the advanced popup and the image header.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // The back button's id comes from the com.tordatro.table resource class, not this
            // module's R.
            com.tordatro.table.R.id.llBack -> {
                finish()
            }
            // Accordion behaviour: opening a section hides the other three and sets their arrows
            // down; tapping an open section only closes it. The flag flips after either branch.
            R.id.ll_popwindow_query_more_jewelrytype -> {
                if (isJewelryTypeShow) {
                    mRvPopwindowQueryMoreJewelrytype!!.visibility = View.GONE
                    mIvPopwindowQueryMoreJewelrytype!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                } else {
                    mRvPopwindowQueryMoreJewelrytype!!.visibility = View.VISIBLE
                    mRvPopwindowQueryMoreMaterial!!.visibility = View.GONE
                    isMaterialShow = false
                    mRvPopwindowQueryMoreQuality!!.visibility = View.GONE
                    isQualityShow = false
                    mRvPopwindowQueryMoreSaleType!!.visibility = View.GONE
                    isMainStoneShow = false
                    mIvPopwindowQueryMoreMaterial!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                    mIvPopwindowQueryMoreQuality!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                    mIvPopwindowQueryMoreSaleType!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                    mIvPopwindowQueryMoreJewelrytype!!.setImageResource(R.drawable.icon_arrow_up_normal)
                }
                isJewelryTypeShow = !isJewelryTypeShow
            }
            // The "mainstone" ids belong to the sale-type section, whose open state lives in
            // isMainStoneShow.
            R.id.ll_popwindow_query_more_mainstone -> {
                if (isMainStoneShow) {
                    mRvPopwindowQueryMoreSaleType!!.visibility = View.GONE
                    mIvPopwindowQueryMoreSaleType!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                } else {
                    mRvPopwindowQueryMoreSaleType!!.visibility = View.VISIBLE
                    mRvPopwindowQueryMoreMaterial!!.visibility = View.GONE
                    isMaterialShow = false
                    mRvPopwindowQueryMoreQuality!!.visibility = View.GONE
                    isQualityShow = false
                    mRvPopwindowQueryMoreJewelrytype!!.visibility = View.GONE
                    isJewelryTypeShow = false
                    mIvPopwindowQueryMoreMaterial!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                    mIvPopwindowQueryMoreQuality!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                    mIvPopwindowQueryMoreSaleType!!.setImageResource(R.drawable.icon_arrow_up_normal)
                    mIvPopwindowQueryMoreJewelrytype!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                }
                isMainStoneShow = !isMainStoneShow
            }
            R.id.ll_popwindow_query_more_material -> {
                if (isMaterialShow) {
                    mRvPopwindowQueryMoreMaterial!!.visibility = View.GONE
                    mIvPopwindowQueryMoreMaterial!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                } else {
                    mRvPopwindowQueryMoreMaterial!!.visibility = View.VISIBLE
                    mRvPopwindowQueryMoreQuality!!.visibility = View.GONE
                    isQualityShow = false
                    mRvPopwindowQueryMoreSaleType!!.visibility = View.GONE
                    isMainStoneShow = false
                    mRvPopwindowQueryMoreJewelrytype!!.visibility = View.GONE
                    isJewelryTypeShow = false
                    mIvPopwindowQueryMoreMaterial!!.setImageResource(R.drawable.icon_arrow_up_normal)
                    mIvPopwindowQueryMoreQuality!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                    mIvPopwindowQueryMoreSaleType!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                    mIvPopwindowQueryMoreJewelrytype!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                }
                isMaterialShow = !isMaterialShow
            }
            R.id.ll_popwindow_query_more_quality -> {
                if (isQualityShow) {
                    mRvPopwindowQueryMoreQuality!!.visibility = View.GONE
                    mIvPopwindowQueryMoreQuality!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                } else {
                    mRvPopwindowQueryMoreQuality!!.visibility = View.VISIBLE
                    mRvPopwindowQueryMoreMaterial!!.visibility = View.GONE
                    isMaterialShow = false
                    mRvPopwindowQueryMoreSaleType!!.visibility = View.GONE
                    isMainStoneShow = false
                    mRvPopwindowQueryMoreJewelrytype!!.visibility = View.GONE
                    isJewelryTypeShow = false
                    mIvPopwindowQueryMoreMaterial!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                    mIvPopwindowQueryMoreQuality!!.setImageResource(R.drawable.icon_arrow_up_normal)
                    mIvPopwindowQueryMoreSaleType!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                    mIvPopwindowQueryMoreJewelrytype!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                }
                isQualityShow = !isQualityShow
            }
            // The type popup shows its own indicator arrow and hides topLine; the popup's dismiss
            // listener reverses both.
            R.id.rl_change -> {
                mTypePopupWindow!!.showAsDropDown(topLine)
                mIvChange!!.visibility = View.VISIBLE
                topLine!!.visibility = View.INVISIBLE
            }
            // Resets every advanced value and moves each list's selection back to index 0 ("全部"),
            // but sends no query; the new values take effect when OK is tapped.
            R.id.tv_popwindow_query_more_reset -> {
                goldQuality = ""
                quality = ""
                salesMethod = ""
                category = ""
                minPrice = ""
                maxPrice = ""
                minWeight = ""
                maxWeight = ""

                // 先取消原选中项，再选中“全部”
                filterCategoryMaterialList.getOrNull(selectCategoryMaterialPosition)?.isSelect = false
                filterCategoryMaterialList.getOrNull(0)?.isSelect = true
                mCategoryMaterialAdapter!!.notifyDataSetChanged()

                filterCategoryQualityList.getOrNull(selectCategoryQualityPosition)?.isSelect = false
                filterCategoryQualityList.getOrNull(0)?.isSelect = true
                mCategoryQualityAdapter!!.notifyDataSetChanged()

                filterCategorySaleTypeList.getOrNull(selectCategorySaleTypePosition)?.isSelect = false
                filterCategorySaleTypeList.getOrNull(0)?.isSelect = true
                mCategorySaleTypeAdapter!!.notifyDataSetChanged()

                filterCategoryJewelryTypeList.getOrNull(selectCategoryJewelryTypePosition)?.isSelect = false
                filterCategoryJewelryTypeList.getOrNull(0)?.isSelect = true
                mCategoryJewelryTypeAdapter!!.notifyDataSetChanged()

                selectCategoryMaterialPosition = 0
                selectCategoryQualityPosition = 0
                selectCategorySaleTypePosition = 0
                selectCategoryJewelryTypePosition = 0
                mTvPopwindowQueryMoreMaterial!!.text = "全部"
                mTvPopwindowQueryMoreQuality!!.text = "全部"
                mTvPopwindowQueryMoreSaleType!!.text = "全部"
                mTvPopwindowQueryMoreJewelrytype!!.text = "全部"
                mEtPopwindowQueryMorePriceMin!!.setText("")
                mEtPopwindowQueryMorePriceMax!!.setText("")
                mEtPopwindowQueryMoreWeightMin!!.setText("")
                mEtPopwindowQueryMoreWeightMax!!.setText("")

            }
            // Reads each list's selected id, using "" when the list is empty or the index is out
            // of range, copies the range inputs, and then re-queries and closes the popup.
            R.id.tv_popwindow_query_more_ok -> {
                goldQuality = filterCategoryMaterialList.getOrNull(selectCategoryMaterialPosition)?.id ?: ""
                quality = filterCategoryQualityList.getOrNull(selectCategoryQualityPosition)?.id ?: ""
                salesMethod = filterCategorySaleTypeList.getOrNull(selectCategorySaleTypePosition)?.id ?: ""
                category = filterCategoryJewelryTypeList.getOrNull(selectCategoryJewelryTypePosition)?.id ?: ""

                minPrice = mEtPopwindowQueryMorePriceMin!!.text.toString()
                maxPrice = mEtPopwindowQueryMorePriceMax!!.text.toString()
                minWeight = mEtPopwindowQueryMoreWeightMin!!.text.toString()
                maxWeight = mEtPopwindowQueryMoreWeightMax!!.text.toString()
                changeModeQuery()
                closeDialog()
            }
            R.id.ll_query_condition_filtration -> {
                // Cycles the sort rank: 0 goes to 1, 1 to 2, and 2 back to 0.
                if (requestRank < 2) {
                    requestRank++
                } else
                    requestRank = 0

                when (requestRank) {
                    0 -> {
                        tvQueryConditionFiltration?.text = "默认排序"
                        ivQueryConditionFiltration?.setImageResource(R.mipmap.query_comdition_filtration_type_0)
                    }
                    1 -> {
                        tvQueryConditionFiltration?.text = "价格从低到高"
                        ivQueryConditionFiltration?.setImageResource(R.mipmap.query_comdition_filtration_type_1)
                    }
                    2 -> {
                        tvQueryConditionFiltration?.text = "价格从高到低"
                        ivQueryConditionFiltration?.setImageResource(R.mipmap.query_comdition_filtration_type_2)
                    }
                }
                // A new sort order restarts paging from page 1 with an empty list.
                mImageList.clear()
                pageNumImage = 1
                requestSalesImageData()
            }
            // The store popup gets no arrow or topLine handling here.
            R.id.rl_shop -> mStorePopupWindow!!.showAsDropDown(topLine)
            R.id.rl_date -> {
                mDatePopupWindow!!.showAsDropDown(topLine)
                mIvDateRight!!.setImageResource(R.drawable.icon_arrow_up_small_2)
                mIvDateBottom!!.visibility = View.VISIBLE
                topLine!!.visibility = View.INVISIBLE
            }
            R.id.rl_category -> {
                mCategoryPopupWindow!!.showAsDropDown(topLine)
                mIvCategoryRight!!.setImageResource(R.drawable.icon_arrow_up_small_2)
                mIvCategoryBottom!!.visibility = View.VISIBLE
                topLine!!.visibility = View.INVISIBLE
            }
            R.id.rl_more -> {
                mMorePopupWindow!!.showAsDropDown(topLine)
                mIvMoreRight!!.setImageResource(R.drawable.icon_arrow_up_small_2)
                mIvMoreBottom!!.visibility = View.VISIBLE
                topLine!!.visibility = View.INVISIBLE
            }
            // Each tap flips isGrid and swaps both the toggle icon and the image list's layout
            // manager.
            R.id.rl_image -> {
                isGrid = !isGrid
                if (isGrid) {
                    mIvImage!!.setImageResource(R.drawable.icon_pic_grid)
                    setRecyclerViewLayoutManager(LayoutManagerType.GRID_LAYOUT_MANAGER)
                } else {
                    mIvImage!!.setImageResource(R.drawable.icon_pic_list)
                    setRecyclerViewLayoutManager(LayoutManagerType.LINEAR_LAYOUT_MANAGER)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Builds the flat summary rows: one header with the overall totals, then for each big class a
     * parent row whose sub-items are its details, followed by a footer holding the same detail
     * list. For example, classes with sums 50, 200 and 120 are sorted to 200, 120, 50, giving the
     * rows header, P200, F, P120, F, P50, F.
     */
    private fun getExpandListData(saleQueryBean: SaleQueryDataBean.SaleQueryBean): List<MultiItemEntity> {
        val res: MutableList<MultiItemEntity> = ArrayList()

        //汇总
        val headerItem = ExpandHeaderItem(
            1,
            saleQueryBean.total.quantity.toString(),
            "",
            saleQueryBean.total.weight.toString(),
            saleQueryBean.total.sum.toString(),
            false)

        res.add(headerItem)

        val bigClassList = saleQueryBean.dataList
        //按金额降序排列
        if (bigClassList.size > 1) {
            // sortByDescending reorders the response's own dataList in place, so
            // showOrnamentQuerySales sees the sorted order as well.
            bigClassList.sortByDescending { it.total.sum }
        }

        for ((idx, bigClass) in bigClassList.withIndex()) {

            // The footer takes the class's full detail list, the same list the child rows are
            // built from below.
            val footerItem = ExpandFooterItem(2, bigClass.detailDataList, false)
            // A parent's id is its index after sorting, so the largest class gets 0.
            val parent = ExpandParentItem(
                idx,
                bigClass.title,
                bigClass.total.quantity.toString(),
                bigClass.total.weight.toString(),
                bigClass.total.sum.toString(),
                false
            )

            val detailList = bigClass.detailDataList

            for ((idx2, detail) in detailList.withIndex()) {
                // myId is set to the detail's index within its class, so ids restart at 0 for
                // every class.
                detail.myId = idx2
                val item = ExpandChildItem(idx2, detail, false)
                parent.addSubItem(item)
            }
            res.add(parent)
            res.add(footerItem)
        }

        return res
    }

    /**
     * Type popup: full width, focusable and dismissed by outside touches. A tap on its top
     * background strip also closes it.
     */
    private fun createChangePopUpWindow(){
        val contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_query_style, null)
        mTypePopupWindow = PopupWindow(this)
        mTypePopupWindow!!.contentView = contentView
        mTypePopupWindow!!.width = WindowManager.LayoutParams.MATCH_PARENT
        mTypePopupWindow!!.height = WindowManager.LayoutParams.WRAP_CONTENT
        mTypePopupWindow!!.setBackgroundDrawable(BitmapDrawable())
        mTypePopupWindow!!.isOutsideTouchable = true
        mTypePopupWindow!!.isFocusable = true
        val recyclerView: RecyclerView = contentView.findViewById(R.id.recyclerView_popwindow_query_style)
        val tvTop: TextView = contentView.findViewById(R.id.tv_popwindow_query_style)
        // Three type chips per row.
        recyclerView.layoutManager = GridLayoutManager(this,3)
        recyclerView.adapter = mTypeFilterAdapter!!.getFilterAdapter()
        tvTop.setOnClickListener {
            closeDialog()
        }
        // Hides the indicator arrow and shows topLine again, however the popup was closed.
        mTypePopupWindow!!.setOnDismissListener {
            mIvChange!!.visibility = View.GONE
            topLine!!.visibility = View.VISIBLE
        }
    }

    /**
     * Date popup, built the same way as the type popup.
     */
    private fun createDatePopUpWindow(){
        val contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_query_date, null)
        mDatePopupWindow = PopupWindow(this)
        mDatePopupWindow!!.contentView = contentView
        mDatePopupWindow!!.width = WindowManager.LayoutParams.MATCH_PARENT
        mDatePopupWindow!!.height = WindowManager.LayoutParams.WRAP_CONTENT
        mDatePopupWindow!!.setBackgroundDrawable(BitmapDrawable())
        mDatePopupWindow!!.isOutsideTouchable = true
        mDatePopupWindow!!.isFocusable = true
        val recyclerView: RecyclerView = contentView.findViewById(R.id.recyclerView_popwindow_query_date)
        val tvTop: TextView = contentView.findViewById(R.id.tv_popwindow_query_date_bg)
        // tvDate lives inside this popup, so getDateValue and the date picker listener depend on
        // this method having run.
        tvDate = contentView.findViewById<View>(R.id.tv_popwindow_query_date) as TextView
        recyclerView.layoutManager = GridLayoutManager(this,3)
        recyclerView.adapter = mDateFilterAdapter!!.getFilterAdapter()
        tvTop.setOnClickListener {
            closeDialog()
        }
        // Restores the date arrow and topLine however the popup was dismissed.
        mDatePopupWindow!!.setOnDismissListener {
            mIvDateRight!!.setImageResource(R.drawable.icon_arrow_down_solid_white)
            mIvDateBottom!!.visibility = View.GONE
            topLine!!.visibility = View.VISIBLE
        }
    }

    /**
     * Category popup: big categories in a vertical list and small categories in a two-column grid
     * beside it.
     */
    private fun createCategoryPopUpWindow(){
        val contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_query_category, null)
        mCategoryPopupWindow = PopupWindow(this)
        mCategoryPopupWindow!!.contentView = contentView
        mCategoryPopupWindow!!.width = WindowManager.LayoutParams.MATCH_PARENT
        mCategoryPopupWindow!!.height = WindowManager.LayoutParams.WRAP_CONTENT
        mCategoryPopupWindow!!.setBackgroundDrawable(BitmapDrawable())
        mCategoryPopupWindow!!.isOutsideTouchable = true
        mCategoryPopupWindow!!.isFocusable = true
        val recyclerViewBig: RecyclerView =
            contentView.findViewById(R.id.recyclerView_popwindow_query_category_big)
        recyclerViewBig.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerViewBig.adapter = mCategoryBigFilterAdapter
        val recyclerViewSmall: RecyclerView =
            contentView.findViewById(R.id.recyclerView_popwindow_query_category_small)
        recyclerViewSmall.layoutManager = GridLayoutManager(this, 2)
        recyclerViewSmall.adapter = mCategorySmallFilterAdapter
        val tvTop = contentView.findViewById<TextView>(R.id.tv_popwindow_query_category_bg)
        tvTop.setOnClickListener { closeDialog() }
        // Restores the category arrow and topLine on dismiss.
        mCategoryPopupWindow!!.setOnDismissListener {
            mIvCategoryRight!!.setImageResource(R.drawable.icon_arrow_down_solid_white)
            mIvCategoryBottom!!.visibility =  View.GONE
            topLine!!.visibility = View.VISIBLE
        }
    }

    /**
     * 高级筛选弹框
     */
    private fun createMorePopUpWindow() {
        val contentView =
            LayoutInflater.from(this@OrnamentSaleQueryActivity).inflate(R.layout.popwindow_ornament_query_more, null)
        mMorePopupWindow = PopupWindow(this@OrnamentSaleQueryActivity)
        mMorePopupWindow!!.apply {
            this.contentView = contentView
            width = FrameLayout.LayoutParams.MATCH_PARENT
            height = FrameLayout.LayoutParams.WRAP_CONTENT
        }

        mMorePopupWindow!!.setBackgroundDrawable(BitmapDrawable())
        mMorePopupWindow!!.isOutsideTouchable = true
        mMorePopupWindow!!.isFocusable = true
        // Resize mode lets the popup resize while the keyboard is up for the range inputs.
        mMorePopupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        val mTvPopwindowQueryMoreBg = contentView.findViewById<View>(R.id.tv_popwindow_query_more_bg) as TextView
        mTvPopwindowQueryMoreMaterial = contentView.findViewById<View>(R.id.tv_popwindow_query_more_material) as TextView
        mIvPopwindowQueryMoreMaterial = contentView.findViewById<View>(R.id.iv_popwindow_query_more_material) as ImageView
        mLlPopwindowQueryMoreMaterial = contentView.findViewById<View>(R.id.ll_popwindow_query_more_material) as LinearLayout
        // Section headers, reset and OK all route to the activity's onClick.
        mLlPopwindowQueryMoreMaterial!!.setOnClickListener(this@OrnamentSaleQueryActivity)
        mRvPopwindowQueryMoreMaterial = contentView.findViewById<View>(R.id.rv_popwindow_query_more_material) as RecyclerView
        mTvPopwindowQueryMoreQuality = contentView.findViewById<View>(R.id.tv_popwindow_query_more_quality) as TextView
        mIvPopwindowQueryMoreQuality = contentView.findViewById<View>(R.id.iv_popwindow_query_more_quality) as ImageView
        mLlPopwindowQueryMoreQuality = contentView.findViewById<View>(R.id.ll_popwindow_query_more_quality) as LinearLayout
        mLlPopwindowQueryMoreQuality!!.setOnClickListener(this@OrnamentSaleQueryActivity)
        mRvPopwindowQueryMoreQuality = contentView.findViewById<View>(R.id.rv_popwindow_query_more_quality) as RecyclerView
        mTvPopwindowQueryMoreSaleType = contentView.findViewById<View>(R.id.tv_popwindow_query_more_mainstone) as TextView
        mIvPopwindowQueryMoreSaleType = contentView.findViewById<View>(R.id.iv_popwindow_query_more_mainstone) as ImageView
        mLlPopwindowQueryMoreSaleType = contentView.findViewById<View>(R.id.ll_popwindow_query_more_mainstone) as LinearLayout
        mLlPopwindowQueryMoreSaleType!!.setOnClickListener(this@OrnamentSaleQueryActivity)
        mRvPopwindowQueryMoreSaleType = contentView.findViewById<View>(R.id.rv_popwindow_query_more_mainstone) as RecyclerView
        mTvPopwindowQueryMoreJewelrytype = contentView.findViewById<View>(R.id.tv_popwindow_query_more_jewelrytype) as TextView
        mIvPopwindowQueryMoreJewelrytype = contentView.findViewById<View>(R.id.iv_popwindow_query_more_jewelrytype) as ImageView
        mLlPopwindowQueryMoreJewelrytype = contentView.findViewById<View>(R.id.ll_popwindow_query_more_jewelrytype) as LinearLayout
        mLlPopwindowQueryMoreJewelrytype!!.setOnClickListener(this@OrnamentSaleQueryActivity)
        mRvPopwindowQueryMoreJewelrytype = contentView.findViewById<View>(R.id.rv_popwindow_query_more_jewelrytype) as RecyclerView
        mEtPopwindowQueryMoreWeightMin = contentView.findViewById<View>(R.id.et_popwindow_query_more_net_weight_min) as EditText
        mEtPopwindowQueryMoreWeightMax = contentView.findViewById<View>(R.id.et_popwindow_query_more_net_weight_max) as EditText
        mEtPopwindowQueryMorePriceMin = contentView.findViewById<View>(R.id.et_popwindow_query_more_price_min) as EditText
        mEtPopwindowQueryMorePriceMax = contentView.findViewById<View>(R.id.et_popwindow_query_more_price_max) as EditText
        val mTvPopwindowQueryMoreReset = contentView.findViewById<View>(R.id.tv_popwindow_query_more_reset) as TextView
        mTvPopwindowQueryMoreReset.setOnClickListener(this@OrnamentSaleQueryActivity)
        val mTvPopwindowQueryMoreOk = contentView.findViewById<View>(R.id.tv_popwindow_query_more_ok) as TextView
        mTvPopwindowQueryMoreOk.setOnClickListener(this@OrnamentSaleQueryActivity)

        // Each section shows its chips three per row, over the adapters built in
        // initFilterAdapters.
        mRvPopwindowQueryMoreMaterial!!.layoutManager = GridLayoutManager(this@OrnamentSaleQueryActivity, 3)
        mRvPopwindowQueryMoreMaterial!!.adapter = mCategoryMaterialAdapter
        mRvPopwindowQueryMoreQuality!!.layoutManager = GridLayoutManager(this@OrnamentSaleQueryActivity, 3)
        mRvPopwindowQueryMoreQuality!!.adapter = mCategoryQualityAdapter
        mRvPopwindowQueryMoreSaleType!!.layoutManager = GridLayoutManager(this@OrnamentSaleQueryActivity, 3)
        mRvPopwindowQueryMoreSaleType!!.adapter = mCategorySaleTypeAdapter
        mRvPopwindowQueryMoreJewelrytype!!.layoutManager = GridLayoutManager(this@OrnamentSaleQueryActivity, 3)
        mRvPopwindowQueryMoreJewelrytype!!.adapter = mCategoryJewelryTypeAdapter

        //控件事件监听
        mTvPopwindowQueryMoreBg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                closeDialog()
            }
        })

        //弹框关闭时恢复箭头和分割线
        mMorePopupWindow!!.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                mIvMoreRight!!.setImageResource(R.drawable.icon_arrow_down_solid_white)
                mIvMoreBottom!!.visibility = View.GONE
                topLine!!.visibility = View.VISIBLE
            }
        })
    }

    /**
     * 切换显示列表样式
     * @param layoutManagerType
     */
    fun setRecyclerViewLayoutManager(layoutManagerType: LayoutManagerType?) {
        var scrollPosition = 0
        val layoutManager = mRecyclerViewPic?.layoutManager
        if (layoutManager != null) {
            // Takes the first fully visible row from whichever manager is attached at the time.
            if (layoutManager is LinearLayoutManager) {
                scrollPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            } else if (layoutManager is GridLayoutManager) {
                scrollPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            }
        }
        when (layoutManagerType) {
            LayoutManagerType.GRID_LAYOUT_MANAGER -> {
                // Two columns; the span lookup gives position 0 (the header) both spans and every
                // item one. With two columns, items then pair up under a full-width header.
                mLayoutManager = GridLayoutManager(this@OrnamentSaleQueryActivity, 2)
                (mLayoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (position == 0) {
                            (mLayoutManager as GridLayoutManager).spanCount
                        } else {
                            1
                        }
                    }
                }
                // The type is recorded here, before the manager is attached below, so rows bound
                // afterwards choose the matching card.
                mCurrentLayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER
            }

            LayoutManagerType.LINEAR_LAYOUT_MANAGER -> {
                mLayoutManager = LinearLayoutManager(this@OrnamentSaleQueryActivity)
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER
            }
            else -> {
                mLayoutManager = LinearLayoutManager(this@OrnamentSaleQueryActivity)
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER
            }
        }
        // Installs the new manager and scrolls to the row remembered above.
        mRecyclerViewPic!!.layoutManager = mLayoutManager
        mRecyclerViewPic!!.scrollToPosition(scrollPosition)
    }

    /**
     * Called when an entry is tapped in one of the tagged lists. A date entry queries through
     * getDateValue, a type entry resets the page and re-queries, and a store entry rebuilds
     * shopList and re-queries; the popups close in every case.
     */
    override fun onAdapterItemSelect(defaultPickBean: DefaultPickBean, position: Int, from: String) {
        when (from) {
            "filter_sale_query_date_orm" -> {
                getDateValue(defaultPickBean.id, true)
            }
            "filter_sale_query_type_orm" -> {
                type = defaultPickBean.id ?: ""
                pageNumImage=1
                changeModeQuery()
            }
            "filter_sale_query_shop" -> {
                // The "所有分销商" entry has an empty id. Choosing it refills shopList with every
                // non-empty store id; any other entry narrows shopList to that single store.
                if (StringUtils.isEmpty(defaultPickBean.id)) {//传空，获取所有门店id
                    shopList.clear()
                    for (bean in filterStoreList) {
                        val id = bean.id
                        if (id != null && !StringUtils.isEmpty(bean.id)) {
                            shopList.add(id)
                        }
                    }
                } else {
                    shopList.clear()
                    defaultPickBean.id?.let { shopList.add(it) }
                }
                changeModeQuery()
            }

        }
        closeDialog()
    }

    /**
     * Updates state from a tagged list without querying. For dates, getDateValue gets isSetClick =
     * false, so only the range fields and title text change, except that "3" opens the picker
     * whatever the flag.
     */
    override fun onAdapterItemHasSetValue(setValue: String, from: String) {
        when (from) {
            "filter_sale_query_type_orm" -> {//切换统计类型
                type = setValue
            }
            "filter_sale_query_date_orm" -> {//切换统计时间范围
                getDateValue(setValue, false)
            }
            "filter_sale_query_shop" -> {
                shopName = setValue
            }
        }
    }

    /**
     * Fills every filter list from the category response. Each list gets a leading "全部" entry,
     * index 0 selected and its label reset, and the first query with these defaults runs at the
     * end.
     */
    override fun showCommonCategory(bean: CommonCategoryOrnamentStockZipBean) {
        if (bean.giftExchangeStoreDataBean.data != null) {
            setNewDataToStoreFilterAdapter(bean.giftExchangeStoreDataBean.data)
        }
        if (bean.ornamentSettingDataBean != null) {
            if (bean.ornamentSettingDataBean.data != null) {
                setNewDataToCategoryBigFilterAdapter(bean.ornamentSettingDataBean.data!!)
            }
        }
        if (bean.jewelryTypeBean.data != null) {
            setNewDataToCategoryJewelryTypeAdapter(bean.jewelryTypeBean.data!!)
        }
        // Index 0 is the "全部" entry added next, which is also the one flagged as selected.
        selectCategoryMaterialPosition = 0
        val modelSmallAll = CommonCategoryDataBean.CommonCategoryBean()
        modelSmallAll.name = "全部"
        modelSmallAll.isSelect = true
        modelSmallAll.category = ""
        modelSmallAll.codeX = ""
        modelSmallAll.id = ""
        modelSmallAll.type = 0
        filterCategoryMaterialList.add(modelSmallAll)
        if (bean.materialBean.data != null) {
            filterCategoryMaterialList.addAll(bean.materialBean.data!!)
        }
        // setNewData receives the same list instance, so later resets and getOrNull reads see
        // these entries.
        mCategoryMaterialAdapter!!.setNewData(filterCategoryMaterialList)
        mCategoryMaterialAdapter!!.notifyDataSetChanged()

        selectCategoryQualityPosition = 0
        val qualityAll = CommonCategoryDataBean.CommonCategoryBean()
        qualityAll.name = "全部"
        qualityAll.isSelect = true
        qualityAll.category = ""
        qualityAll.codeX = ""
        qualityAll.id = ""
        qualityAll.type = 0
        filterCategoryQualityList.add(qualityAll)
        if (bean.qualityBean.data != null) {
            filterCategoryQualityList.addAll(bean.qualityBean.data!!)
        }
        mCategoryQualityAdapter!!.setNewData(filterCategoryQualityList)
        mCategoryQualityAdapter!!.notifyDataSetChanged()

        selectCategorySaleTypePosition = 0
        // Sale type is a fixed three-entry list ("全部", "重量", "计件"), with the first one selected.
        val saleTypeAll = CommonCategoryDataBean.CommonCategoryBean()
        saleTypeAll.name = "全部"
        saleTypeAll.isSelect = true
        saleTypeAll.category = ""
        saleTypeAll.id = ""
        saleTypeAll.codeX = ""
        saleTypeAll.type = 0

        val saleTypeAll1 = CommonCategoryDataBean.CommonCategoryBean()
        saleTypeAll1.name = "重量"
        saleTypeAll1.isSelect = false
        saleTypeAll1.category = ""
        saleTypeAll1.id = ""
        saleTypeAll1.codeX = ""
        saleTypeAll1.type = 0

        val saleTypeAll2 = CommonCategoryDataBean.CommonCategoryBean()
        saleTypeAll2.name = "计件"
        saleTypeAll2.isSelect = false
        saleTypeAll2.category = ""
        saleTypeAll2.id = ""
        saleTypeAll2.codeX = ""
        saleTypeAll2.type = 0
        filterCategorySaleTypeList.add(saleTypeAll)
        filterCategorySaleTypeList.add(saleTypeAll1)
        filterCategorySaleTypeList.add(saleTypeAll2)
        mCategorySaleTypeAdapter!!.setNewData(filterCategorySaleTypeList)
        mCategorySaleTypeAdapter!!.notifyDataSetChanged()

        // Section labels start at "全部", matching the index-0 selections above.
        mTvPopwindowQueryMoreMaterial!!.setText("全部")
        mTvPopwindowQueryMoreQuality!!.setText("全部")
        mTvPopwindowQueryMoreSaleType!!.setText("全部")
        mTvPopwindowQueryMoreJewelrytype!!.setText("全部")

        // A "全部" chip fills the small-category column before any big category has been tapped; it
        // starts unselected.
        val modelSmallAll1 = CommonCategoryDataBean.CommonCategoryBean()
        modelSmallAll1.name = "全部"
        modelSmallAll1.id = ""
        modelSmallAll1.isSelect = false
        modelSmallAll1.category = ""
        modelSmallAll1.codeX = ""
        modelSmallAll1.type = 0
        filterCategorySmallList.add(modelSmallAll1)

        // First query, using the month range, type "0", all stores and the empty category values.
        changeModeQuery()
    }

    /**
     * Maps a date entry id to a range. Ids "0", "1" and "2" are today, this week (Monday to
     * Sunday) and this month, as built in initData, and "3" opens the manual picker. The popup
     * text is updated and a query sent only when isSetClick is true; a null id does nothing.
     */
    private fun getDateValue(type: String?, isSetClick: Boolean) {
        if (type != null) {
            when (type) {
                "0" -> {//今日
                    val tDate = DateUtils.getGMT8Date("yyyy-MM-dd")
                    val tDateRight = DateUtils.getGMT8Date("MM.dd")

                    mTvRight!!.text = tDateRight

                    // For today the start and end are the same date.
                    startTime = DateUtils.getGMT8Date("yyyy-MM-dd")
                    endTime = DateUtils.getGMT8Date("yyyy-MM-dd")
                    if (isSetClick) {
                        tvDate!!.text = tDate
                        changeModeQuery()
                    }

                }
                "1" -> {//本周
                    val tDate =
                        DateUtils.getMondayOfThisWeek("yyyy-MM-dd") + " ~ " + DateUtils.getSundayOfThisWeek("yyyy-MM-dd")
                    val tDateRight =
                        DateUtils.getMondayOfThisWeek("MM.dd") + " - " + DateUtils.getSundayOfThisWeek("MM.dd")

                    mTvRight!!.text = tDateRight

                    startTime = DateUtils.getMondayOfThisWeek("yyyy-MM-dd")
                    endTime = DateUtils.getSundayOfThisWeek("yyyy-MM-dd")
                    if (isSetClick) {
                        tvDate!!.text = tDate
                        changeModeQuery()
                    }
                }
                "2" -> {//本月
                    // The month range runs from the first to the last day of the month, the same
                    // range initData sets by default.
                    val tDate =
                        DateUtils.getMinMonthDate("yyyy-MM-dd") + " ~ " + DateUtils.getMaxMonthDate("yyyy-MM-dd")
                    val tDateRight =
                        DateUtils.getMinMonthDate("MM.dd") + " - " + DateUtils.getMaxMonthDate("MM.dd")
                    mTvRight!!.text = tDateRight

                    startTime = DateUtils.getMinMonthDate("yyyy-MM-dd")
                    endTime = DateUtils.getMaxMonthDate("yyyy-MM-dd")
                    if (isSetClick) {
                        tvDate!!.text = tDate
                        changeModeQuery()
                    }
                }

                "3" -> {
                    //自定义
                    startAndEndDatePicker!!.startTimePickerViewShow()
                }
            }
        }
    }

    /**
     * 切换查询模式
     */
    private fun changeModeQuery() {
        if (typeImage == type) {
            mImageList.clear()
            pageNumImage = 1
            // The list is cleared and notified before the request, so old rows disappear while the
            // new page loads.
            mImageAdapter!!.notifyDataSetChanged()
            mRlImage!!.visibility = View.VISIBLE
            mRecyclerView!!.visibility = View.GONE
            mLlBottom!!.visibility = View.GONE
            mSr!!.visibility = View.VISIBLE
            // A new query always starts with the default sort, and the header label and icon are
            // reset to match.
            requestRank = 0
            tvQueryConditionFiltration?.text = "默认排序"
            ivQueryConditionFiltration?.setImageResource(R.mipmap.query_comdition_filtration_type_0)
            requestSalesImageData()
        } else {
            mData.clear()
            // Clears the remembered expanded row, since the rows it refers to were just removed.
            expAdapter!!.resetExpandedPosition()
            expAdapter!!.notifyDataSetChanged()
            mRlImage!!.visibility = View.GONE
            mSr!!.visibility = View.GONE
            mRecyclerView!!.visibility = View.VISIBLE
            mLlBottom!!.visibility = View.VISIBLE
            requestSalesData()
        }
    }

    /**
     * Arguments are positional, so their order must match the entity constructor; the constant
     * empty fields fill the remaining slots.
     */
    private fun requestSalesData() {
        val entity = AccessorySalesRequestEntity(
            type!!,
            minPrice,
            maxPrice,
            minSalesPrice,
            maxSalesPrice,
            minWeight,
            maxWeight,
            startTime,
            endTime,
            largeCategory,
            smallCategory,
            category,
            shopList,
            goldQuality,
            quality,
            salesMethod,
            shopName,
            costWay,
            minWages,
            maxWages,
            minSingleWeight,
            maxSingleWeight
        )
        // The result arrives in showOrnamentQuerySales, or in onError on failure.
        presenter!!.accessoryStatisticsSales(entity)
    }

    /**
     * Same fields as requestSalesData, plus page size, page number and requestRank for paging and
     * sorting.
     */
    private fun requestSalesImageData() {
        val entity1 = AccessorySalesRequestEntity(
            type ?: "",
            minPrice,
            maxPrice,
            minSalesPrice,
            maxSalesPrice,
            minWeight,
            maxWeight,
            startTime,
            endTime,
            largeCategory,
            smallCategory,
            category,
            shopList,
            goldQuality,
            quality,
            salesMethod,
            shopName,
            costWay,
            minWages,
            maxWages,
            minSingleWeight,
            maxSingleWeight,
            pageSizeImage,
            pageNumImage,
            requestRank
        )
        // The result arrives in showOrnamentQuerySalesImage, or in onError on failure.
        presenter!!.accessoryStatisticsSalesImage(entity1)
    }

    /**
     * Dismisses whichever popup is open; their dismiss listeners restore the arrows, and topLine
     * is shown here as well for the store popup.
     */
    fun closeDialog() {
        if (mTypePopupWindow != null) {
            mTypePopupWindow!!.dismiss()
        }
        if (mDatePopupWindow != null) {
            mDatePopupWindow!!.dismiss()
        }
        if (mStorePopupWindow != null) {
            mStorePopupWindow!!.dismiss()
        }
        if (mCategoryPopupWindow != null) {
            mCategoryPopupWindow!!.dismiss()
        }
        if (mMorePopupWindow != null) {
            mMorePopupWindow!!.dismiss()
        }
        topLine!!.visibility = View.VISIBLE
    }

    /**
     * 获取饰品销售列表
     */
    override fun showOrnamentQuerySales(bean: SaleQueryDataBean) {
        // Appends the built rows to mData, which changeModeQuery cleared before the request.
        val saleQueryBean = bean.data

        //第一层
        mData.addAll(getExpandListData(saleQueryBean))

        expAdapter!!.setNewData(mData)
        // With exactly one big class, row 1 (the parent right after the header at 0) is expanded
        // at once.
        if (saleQueryBean.dataList.size == 1) {
            expAdapter!!.setExpandedPosition(1)
        }

        setEmptyView()
    }

    /**
     * Puts a selected "全部" entry with an empty id at index 0 ahead of the jewelry types, and
     * resets the index to match.
     */
    private fun setNewDataToCategoryJewelryTypeAdapter(data: List<CommonCategoryDataBean.CommonCategoryBean>) {
        selectCategoryJewelryTypePosition = 0
        filterCategoryJewelryTypeList.add(CommonCategoryDataBean.CommonCategoryBean().apply {
            this.name = "全部"
            isSelect = true
            this.category = ""
            codeX = ""
            id = ""
            type = 0
        })

        filterCategoryJewelryTypeList.addAll(data)
        mCategoryJewelryTypeAdapter!!.setNewData(filterCategoryJewelryTypeList)
        mCategoryJewelryTypeAdapter!!.notifyDataSetChanged()
    }

    /**
     * 饰品大类
     */
    private fun setNewDataToCategoryBigFilterAdapter(data: OrnamentSettingDataBean.DataBean) {
        selectCategoryBigFilterPosition = 0
        val ornamentType = CommonCategoryDataBean.CommonCategoryBean().apply {
            this.name = "全部"
            isSelect = true
            this.category = ""
            codeX = ""
            id = ""
            type = 0
        }

        //小类
        val childrenList = mutableListOf<CommonCategoryDataBean.CommonCategoryBean>()
        childrenList.add(CommonCategoryDataBean.CommonCategoryBean().apply {
            this.name = "全部"
            isSelect = false
            this.category = ""
            codeX = ""
            id = ""
            type = 0
        })

        ornamentType.commonCategoryBeanList = childrenList

        filterCategoryBigList.add(ornamentType)

        if (data.accessoryLargeCategory != null) {
            try {
                //LargeCategory
                val categoryObj = data.accessoryLargeCategory
                // Walks every key of the large-category object; a null key set returns from the
                // method here.
                val iterator = categoryObj?.keySet()?.iterator() ?: return
                while (iterator.hasNext()) {
                    val categoryName: String = iterator.next()
                    val categoryTitle = categoryObj.get(categoryName)?.asString

                    //最外层
                    val content = CommonCategoryDataBean.CommonCategoryBean().apply {
                        // The title is used as name, codeX and id, and the JSON key is kept in
                        // category; the small-category click copies id into largeCategory.
                        this.name = categoryTitle
                        isSelect = false
                        this.category = categoryName
                        codeX = categoryTitle
                        id = categoryTitle
                        type = 0
                    }

                    // Without keyValues, the entry still gets a one-item child list holding "全部",
                    // so the small column never ends up empty.
                    if (data.keyValues != null) {
                        val childList = mutableListOf<CommonCategoryDataBean.CommonCategoryBean>()

                        val arr = data.keyValues

                        //添加子类的全部
                        childList.add(CommonCategoryDataBean.CommonCategoryBean().apply {
                            this.name = "全部"
                            isSelect = false
                            this.category = categoryName
                            codeX = ""
                            id = ""
                            type = 0
                        })

                        if (arr != null) {
                            // Keys with no child array get only the "全部" child.
                            if (arr.has(categoryName)) {
                                val children = arr.getAsJsonArray(categoryName)
                                for (i in 0 until children.size()) {
                                    val childCategoryTitle = children.get(i).asString

                                    //子类
                                    childList.add(CommonCategoryDataBean.CommonCategoryBean().apply {
                                        this.name = childCategoryTitle
                                        isSelect = false
                                        this.category = categoryName
                                        codeX = childCategoryTitle
                                        id = childCategoryTitle
                                        type = 0
                                    })
                                }
                            }
                        }

                        content.commonCategoryBeanList = childList
                    } else {
                        //小类
                        val childrenContent = mutableListOf<CommonCategoryDataBean.CommonCategoryBean>()
                        childrenContent.add(CommonCategoryDataBean.CommonCategoryBean().apply {
                            this.name = "全部"
                            isSelect = false
                            this.category = categoryName
                            codeX = ""
                            id = ""
                            type = 0
                        })

                        content.commonCategoryBeanList = childrenContent
                    }

                    filterCategoryBigList.add(content)
                }
            } catch (e: Exception) {
                CrashReport.postCatchedException(e)
                e.printStackTrace()
            }
        }

        mCategoryBigFilterAdapter!!.setNewData(filterCategoryBigList)
        mCategoryBigFilterAdapter!!.notifyDataSetChanged()
    }

    /**
     * 分销商
     */
    private fun setNewDataToStoreFilterAdapter(stores: List<String>?) {
        filterStoreList.add(DefaultPickBean().apply {
            name = "所有分销商"
            title = ""
            id = ""
        })

        stores!!.forEach {
            val item = DefaultPickBean().apply {
                name = it
                title = it
                id = it
            }
            filterStoreList.add(item)
            shopList.add(it)
        }
        mStoreFilterAdapter!!.setNewData(filterStoreList)
    }

    /**
     * Appends the new page to mImageList, shows the totals and settles load-more. More pages are
     * allowed while pageSizeImage × pageNumImage is below page.total: with size 20 on page 3, a
     * total of 55 ends paging (60 ≥ 55), while a total of 61 leaves load-more enabled.
     */
    override fun showOrnamentQuerySalesImage(bean: OrnamentImageDataBean) {
        if (bean.data != null && bean.data.dataList != null) {
            //总
            mImageList.addAll(bean.data.dataList)
            mImageAdapter!!.setNewData(mImageList)

            headerItemSum!!.text = StringUtils.formatPrice(bean.data.total.sum, false)
            headerItemQuantity!!.text = bean.data.total.quantity.toString()
            // Weight is shown with a "g" suffix appended to the raw value.
            headerItemWeight!!.text = "${bean.data.total.weight}g"

            mSr!!.finishLoadMore()

            if (pageSizeImage * pageNumImage >= bean.data.page.total) {
                mSr!!.finishLoadMoreWithNoMoreData()
            } else {
                mSr!!.setNoMoreData(false)
            }
        } else {
            // With no data the list is only redrawn, and the empty view is checked below.
            mImageAdapter?.notifyDataSetChanged()
        }

        setPicEmptyView()
    }

    /**
     * The empty view is attached only when nothing came back.
     */
    private fun setEmptyView() {
        if (mData.size == 0) {
            expAdapter?.setEmptyView(mEmptyView)
        }
    }

    /**
     * Same for the image list: the empty view is attached only when no rows were loaded.
     */
    private fun setPicEmptyView() {
        if (mImageList.size == 0) {
            mImageAdapter?.emptyView = mPicEmptyView
        }
    }

    /**
     * Three detail rows for a picture card: small category, weight and count. Each title is set,
     * but the nested adapter binds only name.
     */
    private fun getChildItemList(item: OrnamentImageBean?): List<DefaultPickBean> {
        val children = mutableListOf<DefaultPickBean>()
        children.add(DefaultPickBean().apply {
            title = "饰品小类:"
            name = item?.smallCategory
        })
        children.add(DefaultPickBean().apply {
            title = "重量:"
            name = item?.weight
        })
        children.add(DefaultPickBean().apply {
            title = "数量:"
            name = item?.count
        })
        return children
    }

    /**
     * Dismisses any popup still showing when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeDialog()
    }

    /**
     * Content layout that the base activity inflates.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_ornament_sale_query
    }
}
