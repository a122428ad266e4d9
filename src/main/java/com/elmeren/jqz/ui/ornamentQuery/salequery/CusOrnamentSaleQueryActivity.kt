/*
 * Runs an ornament sales query screen where the user filters by store, category, date range, query
 * type and extra fields, then sees the results either as an expandable grouped list or as a paged
 * picture list. initView binds the views and builds every adapter and popup, and initData fills
 * the type and date options. Each filter change writes the shared query fields and calls
 * changeModeQuery. That method picks the display mode from `type` and sends a request through
 * getPresenter_2(). Results return through showOrnamentQuerySales or showOrnamentQuerySalesImage,
 * which fill mData or mImageList. showCommonCategory fills the filter lists and starts the first
 * query, so it needs initView to have finished.
 */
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
import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.store.query.accessorySalesQuery.OrnamentSaleQueryContract
import com.fenvinix.store.query.salesQuery.bean.OrnamentImageBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.elmeren.jqz.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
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
import com.fenvinix.base.entity.CommonCategoryDataBean.CommonCategoryBean
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.fenvinix.store.query.salesQuery.bean.DetailDataListBean
import com.fenvinix.store.query.salesQuery.bean.ExpandChildItem
import com.fenvinix.store.query.salesQuery.bean.ExpandFooterItem
import com.fenvinix.store.query.salesQuery.bean.ExpandHeaderItem
import com.fenvinix.store.query.salesQuery.bean.ExpandParentItem
import com.fenvinix.store.query.salesQuery.bean.SaleQueryDataBean
import android.view.WindowManager
import com.fenvinix.store.data.model.stockQuery.CommonCategoryOrnamentStockZipBean
import com.fenvinix.store.data.model.stockQuery.OrnamentSettingDataBean
import com.fenvinix.store.query.accessorySalesQuery.AccessorySalesRequestEntity
import com.google.gson.JsonObject
import com.fenvinix.store.query.salesQuery.bean.OrnamentImageDataBean
import com.tencent.bugly.crashreport.CrashReport

/**
 * Acts as the contract's View, and also as the click handler for the filter bar, the sort header
 * and the controls inside the "more" popup. It is also the pick listener for the three
 * PickFilterAdapter instances, which it tells apart by their tag strings.
 */
class CusOrnamentSaleQueryActivity : BaseDIActivity(), OrnamentSaleQueryContract.View, View.OnClickListener,
    PickFilterAdapter.OnAdapterItemSelectListener {

    // Presenter is created by Koin with this view as its parameter
    override val presenter: OrnamentSaleQueryContract.Presenter by inject { parametersOf(this) }

    /**
     * Decides both which layout manager the picture list uses and which card branch the image
     * adapter's convert binds. It is read at bind time, so it must change together with the layout
     * manager.
     */
    protected var mCurrentLayoutManagerType: LayoutManagerType? = null

    /**
     * The manager currently installed on mRecyclerViewPic. setRecyclerViewLayoutManager replaces
     * it with a new instance on every toggle rather than changing the old one.
     */
    protected var mLayoutManager: RecyclerView.LayoutManager? = null

    private var mLlBack: LinearLayout? = null
    private var mTvTile: TextView? = null
    private var mTvRight: TextView? = null

    private var mSr: SmartRefreshLayout? = null
    private var mRecyclerView: RecyclerView? = null
    private var mRecyclerViewPic: RecyclerView? = null

    /**
     * Created at the top of initView and shown by setEmptyView when a grouped query returns
     * nothing.
     */
    private lateinit var mEmptyView: EmptyView
    /**
     * Picture list adapter backed by mImageList, with the totals and sort header from initRvImage
     * as its header view.
     */
    private var mImageAdapter: BaseQuickAdapter<OrnamentImageBean, BaseViewHolder>? = null

    // 饰品销售记录Adapter
    private var expAdapter: QuickExpandableAdapter? = null

    /**
     * Backing list for expAdapter. changeModeQuery clears it before each grouped request and
     * showOrnamentQuerySales appends to it, so every query replaces the earlier rows.
     */
    private val mData: MutableList<MultiItemEntity> = ArrayList()

    /**
     * Index of the highlighted entry in filterCategoryBigList.
     * setNewDataToCategoryBigFilterAdapter sets it to 0, the "全部" entry it puts first.
     */
    private var selectCategoryBigFilterPosition = 0

    /**
     * Index of the highlighted entry in filterCategorySmallList, or -1 when none is highlighted. A
     * new big-category pick sets it back to -1.
     */
    private var selectCategorySmallFilterPosition = 0

    /**
     * Views of the "more" popup, found in createMorePopUpWindow. They stay null until then, and
     * the click handlers reach them with !!.
     */
    private var mEtPopwindowQueryMorePriceMin: EditText? = null
    private var mEtPopwindowQueryMorePriceMax: EditText? = null
    private var mEtPopwindowQueryMoreWeightMin: EditText? = null
    private var mEtPopwindowQueryMoreWeightMax: EditText? = null
    /**
     * Each "more" section has a clickable row, a label showing the chosen name, an arrow, and a
     * collapsible grid. The SaleType fields are bound to the *_mainstone ids in
     * createMorePopUpWindow.
     */
    private var mLlPopwindowQueryMoreSaleType: LinearLayout? = null
    private var mTvPopwindowQueryMoreSaleType: TextView? = null
    private var mIvPopwindowQueryMoreSaleType: ImageView? = null
    private var mRvPopwindowQueryMoreSaleType: RecyclerView? = null
    private var mLlPopwindowQueryMoreMaterial: LinearLayout? = null
    private var mTvPopwindowQueryMoreMaterial: TextView? = null
    private var mIvPopwindowQueryMoreMaterial: ImageView? = null
    private var mRvPopwindowQueryMoreMaterial: RecyclerView? = null
    private var mLlPopwindowQueryMoreQuality: LinearLayout? = null
    private var mTvPopwindowQueryMoreQuality: TextView? = null
    private var mIvPopwindowQueryMoreQuality: ImageView? = null
    private var mRvPopwindowQueryMoreQuality: RecyclerView? = null
    private var mLlPopwindowQueryMoreJewelrytype: LinearLayout? = null
    private var mTvPopwindowQueryMoreJewelrytype: TextView? = null
    private var mIvPopwindowQueryMoreJewelrytype: ImageView? = null
    private var mRvPopwindowQueryMoreJewelrytype: RecyclerView? = null

    /**
     * Selected positions in the four "more" lists. showCommonCategory,
     * setNewDataToCategoryJewelryTypeAdapter and Reset set them to 0, the "全部" entry; the OK
     * button reads them.
     */
    private var selectCategorySaleTypePosition = 0

    private var selectCategoryMaterialPosition = 0

    private var selectCategoryJewelryTypePosition = 0

    private var selectCategoryQualityPosition = 0

    /**
     * Adapters for the four "more" sections. A tap only moves the highlight and updates the label;
     * the query fields change when OK is pressed.
     */
    private var mCategorySaleTypeAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? =
        null
    private var mCategoryMaterialAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? =
        null
    private var mCategoryQualityAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? =
        null
    private var mCategoryJewelryTypeAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? =
        null

    /**
     * Store picker tagged "filter_sale_query_shop". Its inner filterAdapter is handed to
     * FilterPopUpWindow in initView.
     */
    private var mStoreFilterAdapter: PickFilterAdapter? = null
    /**
     * Big and small category adapters that fill the two-pane category popup. A small-category tap
     * is what commits the category filter.
     */
    private var mCategoryBigFilterAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? =
        null
    private var mCategorySmallFilterAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? =
        null
    /**
     * Date and type pickers. Their tags "filter_sale_query_date_orm" and
     * "filter_sale_query_type_orm" must match the strings in onAdapterItemSelect and
     * onAdapterItemHasSetValue.
     */
    private var mDateFilterAdapter: PickFilterAdapter? = null
    private var mTypeFilterAdapter: PickFilterAdapter? = null

    /**
     * Flipped by each rlImage tap. It chooses the grid layout when true and the list layout when
     * false.
     */
    private var isGrid = false

    private var mRlShop: RelativeLayout? = null

    /**
     * Data lists for the filter adapters. The adapters are created with these same instances, and
     * the code mutates the lists in place and then refreshes the adapters.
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

    private var mLlBottom: LinearLayout? = null

    private var mRg: RadioGroup? = null

    private var mRlChange: RelativeLayout? = null

    private var mIvChange: ImageView? = null

    /**
     * Query fields that both request methods copy into AccessorySalesRequestEntity. The filter
     * handlers and the OK/Reset buttons write them.
     */
    private var type = ""
    private var minPrice = ""
    private var maxPrice = ""
    /**
     * Declared with val, so these keep their initial value and go into every request unchanged.
     */
    private val minSalesPrice = ""
    private val maxSalesPrice = ""
    private var minWeight = ""
    private var maxWeight = ""
    /**
     * Kept as yyyy-MM-dd strings. initData sets them to the current month's bounds; getDateValue
     * and the date picker change them later.
     */
    private var startTime = ""
    private var endTime = ""
    /**
     * Written from the selected big and small category ids in the small-category click handler.
     */
    private var largeCategory = ""
    private var smallCategory = ""
    /**
     * Written from the jewelry type selection when OK is pressed.
     */
    private var category = ""

    /**
     * Store ids sent with each request. setNewDataToStoreFilterAdapter fills it with every store
     * name, so the first query covers all stores. A store pick replaces its contents.
     */
    private val shopList: MutableList<String> = ArrayList()
    /**
     * Filled from the material, quality and sale type selections when OK is pressed.
     */
    private var goldQuality = ""
    private var quality = ""
    private var salesMethod = ""
    /**
     * Set only through onAdapterItemHasSetValue with the store tag.
     */
    private var shopName = ""
    private val costWay = ""

    private val minWages = ""
    private val maxWages = ""
    private val minSingleWeight = ""
    private val maxSingleWeight = ""

    /**
     * True until the first checked change. initRadioGroup checks the first button from code, and
     * this flag makes the listener skip that first call.
     */
    private var isInit = true

    private var mLlTitleBarRight: LinearLayout? = null

    private var topLine: View? = null

    private var tvDate: TextView? = null

    private var tvQueryConditionFiltration: TextView? = null

    private var ivQueryConditionFiltration: ImageView? = null

    private var llQueryConditionFiltration: LinearLayout? = null

    /**
     * The five dropdown popups. closeDialog dismisses all of them together.
     */
    private var mMorePopupWindow: PopupWindow? = null

    private var mCategoryPopupWindow: PopupWindow? = null

    private var mDatePopupWindow: PopupWindow? = null

    private var mTypePopupWindow: PopupWindow? = null

    private var mStorePopupWindow: FilterPopUpWindow? = null

    /**
     * Totals shown in the picture list header. showOrnamentQuerySalesImage writes them from each
     * page's total.
     */
    private var headerItemSum: TextView? = null

    private var headerItemQuantity: TextView? = null

    private var headerItemWeight: TextView? = null

    private var mRlDate: RelativeLayout? = null

    private var mRlCategory: RelativeLayout? = null

    private var mRlMore: RelativeLayout? = null

    private var mIvDateRight: ImageView? = null

    private var mIvDateBottom: ImageView? = null

    private var mIvCategoryRight: ImageView? = null

    private var mIvCategoryBottom: ImageView? = null

    private var mIvMoreRight: ImageView? = null

    private var mIvMoreBottom: ImageView? = null

    private var mIvStoreRight: ImageView? = null

    private var mIvStoreBottom: ImageView? = null

    /**
     * Custom range picker that getDateValue opens for id "3". Its callback sets the dates and runs
     * the query.
     */
    private var startAndEndDatePicker: StartAndEndDatePicker? = null

    /**
     * Sort order sent with picture requests. Each header tap cycles it 0→1→2→0, labelled default,
     * ascending and descending; changeModeQuery sets it back to 0 in picture mode.
     */
    private var requestRank = 0
    private lateinit var mPicEmptyView: EmptyView

    private var mRlImage: RelativeLayout? = null

    /**
     * Which "more" section is expanded. Opening one section collapses the others and clears their
     * flags. isMainStoneShow tracks the sale type section, whose views carry the mainstone ids.
     */
    private var isMaterialShow = false
    private var isQualityShow = false
    private var isJewelryTypeShow = false
    private var isMainStoneShow = false

    private var mIvImage: ImageView? = null

    /**
     * One-based page index for picture requests. Load-more increments it, and a new query, a sort
     * change or a type pick sets it back to 1.
     */
    private var pageNumImage = 1
    /**
     * Used with the page index to detect the last page. For example, page 3 × 20 = 60 ≥ a total of
     * 55, so no more pages are offered.
     */
    private val pageSizeImage = 20

    /**
     * Collects the picture rows across pages. It is cleared when a new picture query or sort
     * starts.
     */
    private val mImageList: MutableList<OrnamentImageBean> = ArrayList()

    /**
     * Id of the "图片" entry in the type list. When `type` equals it, changeModeQuery switches to
     * the paged picture list.
     */
    private val typeImage = "3"

    var rl_menu_source:RelativeLayout?=null
    var tv_menu_source:TextView?=null
    var iv_menu_source:ImageView?=null
    var rv_menu_source:RecyclerView?=null
    var rl_mask:RelativeLayout?=null

    var shopListAdapter: BaseQuickAdapter<DefaultPickBean, BaseViewHolder>?=null
    var filterShopList= mutableListOf<DefaultPickBean>(DefaultPickBean().apply {
        name = "门店名称"
        data = "jdbcName"
    }, DefaultPickBean().apply {
        name = "门店号"
        data = "jdbcType"
    }, DefaultPickBean().apply {
        name = "拼音"
        data = "py"
    })

    private var mOrnamentSalePresenter: OrnamentSalePresenter = OrnamentSalePresenter()

    private var beginSaleDate:String?=""
    private var endSaleDate:String?=""
    private var selectShopFilterPosition=-1

    private var pageNum=1
    private var initPageSize = 10
    private var pageSize = initPageSize
    private var pageTotal = 0

    private var profitClassifyP="0"

    private var shopCode:String?=null
    private var queryValue:String?=null
    private var queryCriteria="jdbc_name"

    /**
     * The two layouts the picture list can take. setRecyclerViewLayoutManager uses them and the
     * image adapter's bind code branches on them.
     */
    enum class LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }

    companion object {
        private const val SPAN_COUNT = 2
    }

    /**
     * Order matters here. initRvMain and initFilterAdapters must run before the create*PopUpWindow
     * calls, which attach those adapters, and before the FilterPopUpWindow that takes
     * mStoreFilterAdapter. initRvImage builds the header views that changeModeQuery later updates.
     * initData runs last because it writes mTvRight and fills adapters that must already exist.
     */
    override fun initView() {
        mEmptyView = EmptyView(this)
        mEmptyView.setMessage(R.string.text_no_data)
        mPicEmptyView = EmptyView(this)
        mPicEmptyView.setMessage(R.string.text_no_data)

        mTvRight = findViewById<View>(R.id.tvTvRight) as TextView
        mLlTitleBarRight = findViewById<View>(R.id.llTitleBarRight) as LinearLayout
        mLlTitleBarRight?.setOnClickListener(this)
        mIvStoreRight = findViewById<View>(R.id.ivStoreRight) as ImageView
        mIvStoreBottom = findViewById<View>(R.id.ivStoreBottom) as ImageView
        mRlShop = findViewById<View>(R.id.rlShop) as RelativeLayout
        mRlShop?.setOnClickListener(this)
        mIvCategoryRight = findViewById<View>(R.id.ivCategoryRight) as ImageView
        mIvCategoryBottom = findViewById<View>(R.id.ivCategoryBottom) as ImageView
        mRlCategory = findViewById<View>(R.id.rlCategory) as RelativeLayout
        mRlCategory?.setOnClickListener(this)
        mIvDateRight = findViewById<View>(R.id.ivDateRight) as ImageView
        mIvDateBottom = findViewById<View>(R.id.ivDateBottom) as ImageView
        mRlDate = findViewById<View>(R.id.rlDate) as RelativeLayout
        mRlDate?.setOnClickListener(this)
        mIvMoreRight = findViewById<View>(R.id.ivMoreRight) as ImageView
        mIvMoreBottom = findViewById<View>(R.id.ivMoreBottom) as ImageView
        mIvChange = findViewById<View>(R.id.ivChange) as ImageView
        mRlMore = findViewById<View>(R.id.rlMore) as RelativeLayout
        mRlMore?.setOnClickListener(this)
        mRlChange = findViewById<View>(R.id.rlChange) as RelativeLayout
        mRlChange?.setOnClickListener(this)

        mRecyclerView = findViewById<View>(R.id.recyclerView) as RecyclerView
        mRecyclerViewPic = findViewById<View>(R.id.recyclerViewPic) as RecyclerView
        // These two ids come from the R classes of other modules, com.fenvinix.store and
        // com.tordatro.table, not from this module's R.
        mSr = findViewById<View>(com.fenvinix.store.R.id.refresh) as SmartRefreshLayout
        mLlBack = findViewById<View>(com.tordatro.table.R.id.llBack) as LinearLayout
        mLlBack?.setOnClickListener(this)
        mLlBottom = findViewById<View>(R.id.bottom) as LinearLayout
        mTvTile = findViewById<View>(com.tordatro.table.R.id.tvTitle) as TextView
        mRg = findViewById<View>(R.id.rg_sale) as RadioGroup
        topLine = findViewById<View>(R.id.line) as View
        mRlImage = findViewById<View>(R.id.rlImage) as RelativeLayout
        mIvImage = findViewById<View>(R.id.ivImage) as ImageView
        // Each tap toggles the picture list between grid and list; see the R.id.rlImage branch of
        // onClick.
        mRlImage!!.setOnClickListener(this)
        initRefreshLayout()
        mTvTile!!.text = "销售查询"
        initRadioGroup()
        initRvMain()
        initFilterAdapters()
        // The picture list starts in linear mode, which matches isGrid = false and the list icon.
        mLayoutManager = LinearLayoutManager(this)
        mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER
        setRecyclerViewLayoutManager(mCurrentLayoutManagerType!!)
        initRvImage()
        createChangePopUpWindow()
        createDatePopUpWindow()
        createCategoryPopUpWindow()
        createMorePopUpWindow()
//        初始化 门店筛选弹出框
        mStorePopupWindow = FilterPopUpWindow(
            this, mStoreFilterAdapter!!.filterAdapter,
            mIvStoreRight, mIvStoreBottom, topLine
        )
        // initDatePicker must run before any "3" date pick reaches startAndEndDatePicker!!.
        initDatePicker()
        // Sets type to "0" and the date range to this month. No request is sent here; the first
        // query comes from showCommonCategory.
        initData()
    }

    private fun initRefreshLayout() {
        // mSr wraps only the picture list and is visible only in picture mode, so load-more pages
        // picture results only.
        mSr!!.setEnableRefresh(false)
        // Pull-to-refresh is off; loading more requests the next page
        mSr!!.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // The page index is raised before the request. showOrnamentQuerySalesImage appends
                // the returned page to mImageList rather than replacing it.
                pageNumImage++
                requestSalesImageData()
            }
        })
    }

    /**
     * 初始化菜单筛选Adapter
     */
    private fun initFilterAdapters() {

        // The tag string passed here comes back as `from` in the listener callbacks and selects
        // the matching branch.
        mTypeFilterAdapter = PickFilterAdapter(
            this,
            this,
            filterTypeList,
            "filter_sale_query_type_orm",0,true
        )
        mDateFilterAdapter = PickFilterAdapter(
            this,
            this,
            filterDateList,
            "filter_sale_query_date_orm",0,true
        )

        // The store picker's tag, "filter_sale_query_shop", is matched in both listener callbacks.
        mStoreFilterAdapter = PickFilterAdapter(
            this,
            this,
            filterStoreList,
            "filter_sale_query_shop",1,false
        )

        mCategoryBigFilterAdapter =
            object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(
                R.layout.item_popwindow_query_category_big,
                filterCategoryBigList
            ) {
                override fun convert(helper: BaseViewHolder?, item: CommonCategoryDataBean.CommonCategoryBean?) {
                    helper?.setText(
                        R.id.tv_item_popwindow_query_category_big,
                        item?.name
                    )
                    if (item?.isSelect == true) {
                        helper?.setTextColor(
                            R.id.tv_item_popwindow_query_category_big,
                            resources.getColor(R.color.blue_4591ff)
                        )
                        helper?.setVisible(R.id.view_item_popwindow_query_category_big, false)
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
        // The selected big category gets blue text, a white background and a visible indicator
        // view. The others get grey text, the page background colour and no indicator.
        mCategoryBigFilterAdapter =
            object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(
                R.layout.item_popwindow_query_category_big,
                filterCategoryBigList
            ) {
                override fun convert(helper: BaseViewHolder?, item: CommonCategoryDataBean.CommonCategoryBean?) {
                    helper?.setText(
                        R.id.tv_item_popwindow_query_category_big,
                        item?.name
                    )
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
        // Tapping the highlighted big category does nothing. Otherwise the old highlight moves to
        // index i, the small list is emptied and refilled with the new category's children, and no
        // small category stays selected. No query runs until a small category is tapped.
        mCategoryBigFilterAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                i: Int
            ) {
                if (selectCategoryBigFilterPosition == i) {
                    return
                }
                if (selectCategoryBigFilterPosition != -1) {
                    filterCategoryBigList.get(selectCategoryBigFilterPosition)!!.isSelect = false
                }
                filterCategoryBigList.get(i)!!.isSelect = true
                selectCategoryBigFilterPosition = i
                mCategoryBigFilterAdapter?.notifyDataSetChanged()

                // The small list holds the same bean objects as the big category's
                // commonCategoryBeanList, because addAll copies references. Without this reset the
                // highlight would still show when the user came back to that big category.
                if (selectCategorySmallFilterPosition != -1) {
                    filterCategorySmallList.get(selectCategorySmallFilterPosition)!!.isSelect = false
                }
                selectCategorySmallFilterPosition=-1
                filterCategorySmallList.clear()
                mCategorySmallFilterAdapter!!.notifyDataSetChanged()

                // For example, choosing a big category built with children 全部, A and B fills the
                // small grid with those three entries, and none is highlighted.
                filterCategoryBigList.get(i)?.commonCategoryBeanList?.let {
                    filterCategorySmallList.addAll(it)
                }
                mCategorySmallFilterAdapter!!.setNewData(filterCategorySmallList)

            }
        })

        // The selected small category is drawn with the blue stroke background, and the others
        // with the grey rounded one. The icon view stays hidden in both states.
        mCategorySmallFilterAdapter =
            object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(
                R.layout.item_popwindow_query_style,
                filterCategorySmallList
            ) {
                override fun convert(helper: BaseViewHolder?, item: CommonCategoryDataBean.CommonCategoryBean?) {
                    helper?.setText(
                        R.id.tv_item_popwindow_query_style,
                        item?.name
                    )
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
        // Unlike the other pickers, there is no same-index guard, so tapping the highlighted small
        // category runs the query again. The big and small ids are copied into largeCategory and
        // smallCategory, then the query runs and the popups close.
        mCategorySmallFilterAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                i: Int
            ) {
                if (selectCategorySmallFilterPosition != -1) {
                    filterCategorySmallList.get(selectCategorySmallFilterPosition)!!.isSelect = false
                }
                filterCategorySmallList.get(i)!!.isSelect = true
                selectCategorySmallFilterPosition = i
                mCategorySmallFilterAdapter?.notifyDataSetChanged()

                // `?.let` skips the assignment when the id is null, so the field keeps its earlier
                // value.
                filterCategoryBigList.get(selectCategoryBigFilterPosition)?.id?.let {
                    largeCategory = it
                }
                filterCategorySmallList.get(selectCategorySmallFilterPosition)?.id?.let {
                    smallCategory = it
                }
                changeModeQuery()
                closeDialog()
            }
        })
        // Material, quality, sale type and jewelry type share item_popwindow_query_style and the
        // same selected and unselected looks as the small-category grid.
        mCategoryMaterialAdapter =
            object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(
                R.layout.item_popwindow_query_style,
                filterCategoryMaterialList
            ) {
                override fun convert(helper: BaseViewHolder?, item: CommonCategoryDataBean.CommonCategoryBean?) {
                    helper?.setText(
                        R.id.tv_item_popwindow_query_style,
                        item?.name
                    )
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
        // Moves the highlight and shows the chosen name in the section label. goldQuality is
        // written only when OK is pressed.
        mCategoryMaterialAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                i: Int
            ) {
                // A tap on the current position returns at once and triggers no redraw.
                if (selectCategoryMaterialPosition == i) {
                    return
                }
                if (selectCategoryMaterialPosition != -1) {
                    filterCategoryMaterialList.get(selectCategoryMaterialPosition)!!.isSelect = false
                }
                filterCategoryMaterialList.get(i)!!.isSelect = true
                selectCategoryMaterialPosition = i
                mTvPopwindowQueryMoreMaterial!!.text = filterCategoryMaterialList.get(i)!!.name
                mCategoryMaterialAdapter?.notifyDataSetChanged()

            }

        })
        mCategoryQualityAdapter =
            object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(
                R.layout.item_popwindow_query_style,
                filterCategoryQualityList
            ) {
                override fun convert(helper: BaseViewHolder?, item: CommonCategoryDataBean.CommonCategoryBean?) {
                    helper?.setText(
                        R.id.tv_item_popwindow_query_style,
                        item?.name
                    )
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
        // Moves the highlight and updates the label, the same way as the material picker. The
        // value goes into `quality` when OK is pressed.
        mCategoryQualityAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                i: Int
            ) {
                if (selectCategoryQualityPosition == i) {
                    return
                }
                if (selectCategoryQualityPosition != -1) {
                    filterCategoryQualityList.get(selectCategoryQualityPosition)!!.isSelect = false
                }
                filterCategoryQualityList.get(i)!!.isSelect = true
                selectCategoryQualityPosition = i
                mTvPopwindowQueryMoreQuality!!.text = filterCategoryQualityList.get(i)!!.name
                mCategoryQualityAdapter?.notifyDataSetChanged()

            }

        })
        mCategorySaleTypeAdapter =
            object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(
                R.layout.item_popwindow_query_style,
                filterCategorySaleTypeList
            ) {
                override fun convert(helper: BaseViewHolder?, item: CommonCategoryDataBean.CommonCategoryBean?) {
                    helper?.setText(
                        R.id.tv_item_popwindow_query_style,
                        item?.name
                    )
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
        // Moves the highlight and updates the label. The value goes into salesMethod when OK is
        // pressed.
        mCategorySaleTypeAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                i: Int
            ) {
                if (selectCategorySaleTypePosition == i) {
                    return
                }
                if (selectCategorySaleTypePosition != -1) {
                    filterCategorySaleTypeList.get(selectCategorySaleTypePosition)!!.isSelect = false
                }
                filterCategorySaleTypeList.get(i)!!.isSelect = true
                selectCategorySaleTypePosition = i
                mTvPopwindowQueryMoreSaleType!!.text = filterCategorySaleTypeList.get(i)!!.name
                mCategorySaleTypeAdapter?.notifyDataSetChanged()

            }

        })
        mCategoryJewelryTypeAdapter =
            object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(
                R.layout.item_popwindow_query_style,
                filterCategoryJewelryTypeList
            ) {
                override fun convert(helper: BaseViewHolder?, item: CommonCategoryDataBean.CommonCategoryBean?) {
                    helper?.setText(
                        R.id.tv_item_popwindow_query_style,
                        item?.name
                    )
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
        // Moves the highlight and updates the label. The value goes into `category` when OK is
        // pressed.
        mCategoryJewelryTypeAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                i: Int
            ) {
                if (selectCategoryJewelryTypePosition == i) {
                    return
                }
                if (selectCategoryJewelryTypePosition != -1) {
                    filterCategoryJewelryTypeList.get(selectCategoryJewelryTypePosition)!!.isSelect =
                        false
                }
                filterCategoryJewelryTypeList.get(i)!!.isSelect = true
                selectCategoryJewelryTypePosition = i
                mTvPopwindowQueryMoreJewelrytype!!.text = filterCategoryJewelryTypeList.get(i)!!.name
                mCategoryJewelryTypeAdapter?.notifyDataSetChanged()

            }

        })

    }

    /**
     * One item layout holds both a grid card and a list card. convert shows one of them and hides
     * the other, based on mCurrentLayoutManagerType.
     */
    private fun initRvImage() {
        mImageAdapter = object : BaseQuickAdapter<OrnamentImageBean, BaseViewHolder>(
            R.layout.item_sale_query_pic2, mImageList
        ) {
            override fun convert(helper: BaseViewHolder?, item: OrnamentImageBean?) {
                when (mCurrentLayoutManagerType) {
                    LayoutManagerType.GRID_LAYOUT_MANAGER -> {
                        Glide.with(applicationContext)
                            .load(StringUtils.getImageUrl(applicationContext,item?.pic_url,false))
                            .apply(
                                RequestOptions.placeholderOf(R.drawable.icon_default_small_pic)
                            )
                            .into(helper?.getView<View>(R.id.iv_item_sale_query_pic_grid) as ImageView)
                        helper?.setGone(R.id.cv_item_sale_query_pic_list, false)
                        helper?.setVisible(R.id.cv_item_sale_query_pic_grid, true)
                        helper?.setText(R.id.tv_item_sale_query_pic_grid_name, item?.proName)
                        helper?.setText(R.id.tv_item_sale_query_pic_grid_store, item?.shopName)
                        helper?.setText(R.id.tv_item_sale_query_pic_grid_code, item?.codeX)

                        // An empty salesPrice shows as 0.00. A non-numeric value makes
                        // Double.valueOf throw NumberFormatException.
                        var price: String? = "0.00"
                        if (!StringUtils.isEmpty(item?.salesPrice)) {
                            price = item?.salesPrice
                        }
                        if (price != null) {
                            helper?.setText(
                                R.id.tv_item_sale_query_pic_grid_price,
                                StringUtils.formatPrice(
                                    java.lang.Double.valueOf(price), false
                                )
                            )
                        }

                        // Builds three label rows (small category, weight, count) for this item.
                        // Each bind creates a new child adapter and layout manager for the nested
                        // list.
                        val list = getChildItemList(item)
                        val childAdapter = object : BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(
                            R.layout.item_sale_query_pic_child, list
                        ) {
                            override fun convert(helper: BaseViewHolder?, item: DefaultPickBean?) {
                            }
                        }
                        helper?.getView<RecyclerView>(R.id.rv_item_sale_query_pic_grid)!!.apply {
                            layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
                            this.adapter = childAdapter
                        }

                    }
                    LayoutManagerType.LINEAR_LAYOUT_MANAGER -> {
                        Glide.with(applicationContext).load(StringUtils.getImageUrl(applicationContext,item?.pic_url,false))
                            .apply(
                                RequestOptions.placeholderOf(R.drawable.icon_default_small_pic)
                            )
                            .into(helper?.getView<View>(R.id.iv_item_sale_query_pic_list) as ImageView)

                        helper?.setGone(R.id.cv_item_sale_query_pic_grid, false)
                        helper?.setVisible(R.id.cv_item_sale_query_pic_list, true)
                        helper?.setText(R.id.tv_item_sale_query_pic_list_name, item?.proName)
                        helper?.setText(R.id.tv_item_sale_query_pic_list_store, item?.shopName)
                        helper?.setText(R.id.tv_item_sale_query_pic_list_code, item?.codeX)

                        var price: String? = "0.00"
                        if (!StringUtils.isEmpty(item?.salesPrice)) {
                            price = item?.salesPrice
                        }
                        if (price != null) {
                            helper?.setText(
                                R.id.tv_item_sale_query_pic_list_price,
                                StringUtils.formatPrice(
                                    java.lang.Double.valueOf(price), false
                                )
                            )
                        }

                        val list = getChildItemList(item)
                        val childAdapter = object : BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(
                            R.layout.item_sale_query_pic_child, list
                        ) {
                            override fun convert(helper: BaseViewHolder?, item: DefaultPickBean?) {
                            }
                        }
                        helper?.getView<RecyclerView>(R.id.rv_item_sale_query_pic_list)!!.apply {
                            layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
                            this.adapter = childAdapter
                        }
                    }
                    else -> {}
                }
            }
        }
        // Opens the detail screen with the tapped bean as extra "data" and key "saleQuery".
        mImageAdapter?.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(applicationContext, OrnamentQueryInfoActivity::class.java).putExtra("data", mImageList[position]).putExtra("key","saleQuery"))
        }
        // The header carries the totals and the sort toggle. In grid mode the span lookup in
        // setRecyclerViewLayoutManager makes it fill the whole row.
        val headView = layoutInflater.inflate(
            R.layout.layout_activity_sale_query_top,
            null
        )
        headerItemSum = headView.findViewById<View>(R.id.layout_activity_sale_query_top_sum) as TextView
        headerItemQuantity = headView.findViewById<View>(R.id.layout_activity_sale_query_top_quantity) as TextView
        headerItemWeight = headView.findViewById<View>(R.id.layout_activity_sale_query_top_weight) as TextView
        llQueryConditionFiltration =
            headView.findViewById(R.id.ll_query_condition_filtration)
        ivQueryConditionFiltration =
            headView.findViewById(R.id.iv_query_condition_filtration)
        tvQueryConditionFiltration =
            headView.findViewById(R.id.tv_query_condition_filtration)
        // Makes the sort control visible in this header.
        headView.findViewById<LinearLayout>(R.id.ll_pr_query_condition_filtration).visibility = View.VISIBLE
        llQueryConditionFiltration!!.setOnClickListener(this)
        mImageAdapter?.setHeaderView(headView)
        mRecyclerViewPic!!.adapter = mImageAdapter
    }

    /**
     * A custom range shows as MM.dd - MM.dd in the title bar and as yyyy-MM-dd ~ yyyy-MM-dd in the
     * date popup. startTime and endTime use the yyyy-MM-dd form for the request.
     */
    private fun initDatePicker() {
        startAndEndDatePicker = StartAndEndDatePicker(this)
        startAndEndDatePicker!!.setOnStartAndEndDateSelectedListener(object :
            StartAndEndDatePicker.OnStartAndEndDateSelectedListener {
            override fun onDateSelect(startDate: Date, endDate: Date) {
                val dateFormat = SimpleDateFormat("MM.dd", Locale.CHINA)
                mTvRight!!.text = dateFormat.format(startDate) + " - " + dateFormat
                    .format(endDate)

                val dateFormat2 = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                tvDate!!.text = dateFormat2.format(startDate) + " ~ " + dateFormat2
                    .format(endDate)
                startTime = dateFormat2.format(startDate)
                endTime = dateFormat2.format(endDate)

                // Removes the preset highlight, since a custom range matches none of the preset
                // options, then runs the query again.
                mDateFilterAdapter!!.clearSelectedValue()
                changeModeQuery()
            }
        })
    }

    private fun initRvMain() {
        // Adapter for the grouped result list. With single expand on, opening one group closes the
        // one that was open.
        expAdapter = QuickExpandableAdapter(mData)
        expAdapter!!.setSingleExpand(true) //设置单项展开
        expAdapter!!.setOnExpandableItemClickListener(object :
            QuickExpandableAdapter.onExpandableItemClickListener {
            override fun onExpandableItemClick(view: View?, position: Int) {
            }
        }) //设置子项点击事件
        mRecyclerView!!.layoutManager = SnappingLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mRecyclerView!!.adapter = expAdapter
    }

    private fun initRadioGroup() {
        // The data button calls setChangeDisplayModel(false) and the pie button calls
        // setChangeDisplayModel(true). The first data check, made by the line below, is skipped
        // through isInit.
        mRg!!.setOnCheckedChangeListener { radioGroup, id ->
            when (id) {
                R.id.rb_activity_sale_query_data -> {
                    if (isInit) {
                        isInit = false
                        return@setOnCheckedChangeListener
                    }
                    expAdapter!!.setChangeDisplayModel(false)
                }
                R.id.rb_activity_sale_query_pie -> expAdapter!!.setChangeDisplayModel(true)
            }
        }
        (mRg!!.getChildAt(0) as RadioButton).isChecked = true
    }

    private fun initData() {
        // Query types with their ids: 0, 7 and 8 group by distributor (big and small, big only,
        // small only), 4 by counter group, 2 by product name, 1 by category, and typeImage
        // switches to pictures. The first one starts selected, which matches type = "0".
        val filterModelSales = DefaultPickBean()
        filterModelSales.id = "0"
        filterModelSales.name = "分销商(大小类)"
        filterModelSales.isSelect = true

        val filterModelSales2 = DefaultPickBean()
        filterModelSales2.id = "7"
        filterModelSales2.name = "分销商(大类)"
        filterModelSales2.isSelect = false

        val filterModelSales3 = DefaultPickBean()
        filterModelSales3.id = "8"
        filterModelSales3.name = "分销商(小类)"
        filterModelSales3.isSelect = false

        val filterModelCabinet = DefaultPickBean()
        filterModelCabinet.id = "4"
        filterModelCabinet.name = "柜组"
        filterModelCabinet.isSelect = false

        val filterModelBrand = DefaultPickBean()
        filterModelBrand.id = "2"
        filterModelBrand.name = "品名"
        filterModelBrand.isSelect = false

        val filterModelClassify = DefaultPickBean()
        filterModelClassify.id = "1"
        filterModelClassify.name = "分类"
        filterModelClassify.isSelect = false

        val filterImage = DefaultPickBean()
        filterImage.id = typeImage
        filterImage.name = "图片"
        filterImage.isSelect = false

        filterTypeList.add(filterModelSales)
        filterTypeList.add(filterModelSales2)
        filterTypeList.add(filterModelSales3)
        filterTypeList.add(filterModelCabinet)
        filterTypeList.add(filterModelBrand)
        filterTypeList.add(filterModelClassify)
        filterTypeList.add(filterImage)
        type = "0"
        mTypeFilterAdapter!!.setNewData(filterTypeList)

        // Date presets: 0 is today, 1 this week, 2 this month, 3 a custom range. This month starts
        // selected, so startTime and endTime below are set to the month's first and last day.
        val filterDateAll = DefaultPickBean()
        filterDateAll.id = "0"
        filterDateAll.name = "当天"
        filterDateAll.isSelect = false

        val filterDateWeek = DefaultPickBean()
        filterDateWeek.id ="1"
        filterDateWeek.name = "本周"
        filterDateWeek.isSelect = false

        val filterDateMonth = DefaultPickBean()
        filterDateMonth.id="2"
        filterDateMonth.name = "本月"
        filterDateMonth.isSelect = true

        val filterDateCustom = DefaultPickBean()
        filterDateCustom.id="3"
        filterDateCustom.name = "手动选择"
        filterDateCustom.isSelect = false

        filterDateList.add(filterDateAll)
        filterDateList.add(filterDateWeek)
        filterDateList.add(filterDateMonth)
        filterDateList.add(filterDateCustom)

        startTime = DateUtils.getMinMonthDate("yyyy-MM-dd")
        endTime = DateUtils.getMaxMonthDate("yyyy-MM-dd")
        val timeStr = DateUtils.getMinMonthDate("MM.dd") + " - " +
                DateUtils.getMaxMonthDate("MM.dd")
        mTvRight!!.text = timeStr
        mDateFilterAdapter!!.setNewData(filterDateList)
    }

    /**
     * Shows presenter errors as a toast. The lists keep their current contents.
     */
    override fun onError(msg: String) {
        showToast(msg)
    }

    /**
     * Handles every click this activity registers: the back button, the filter bar, the image
     * toggle, the sort header, and the section rows and OK/Reset buttons of the "more" popup.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // The back button id comes from the com.tordatro.table R class, not from this module's R.
            com.tordatro.table.R.id.llBack -> {
                finish()
            }
            // The popup opens below topLine, the arrow points up, the bottom marker appears and
            // topLine hides. This popup's dismiss listener undoes all of that.
            R.id.rlCategory -> {
                mCategoryPopupWindow!!.showAsDropDown(topLine)
                mIvCategoryRight!!.setImageResource(R.drawable.icon_arrow_up_small_2)
                mIvCategoryBottom!!.visibility = View.VISIBLE
                topLine!!.visibility = View.INVISIBLE
            }
            R.id.rlChange -> {
                mTypePopupWindow!!.showAsDropDown(topLine)
                mIvChange!!.visibility = View.VISIBLE
                topLine!!.visibility = View.INVISIBLE
            }
            R.id.rlDate -> {
                mDatePopupWindow!!.showAsDropDown(topLine)
                mIvDateRight!!.setImageResource(R.drawable.icon_arrow_up_small_2)
                mIvDateBottom!!.visibility = View.VISIBLE
                topLine!!.visibility = View.INVISIBLE
            }
            // Swaps the picture list layout and its icon. setRecyclerViewLayoutManager keeps the
            // scroll position.
            R.id.rlImage -> {
                isGrid = !isGrid
                if (isGrid) {
                    mIvImage!!.setImageResource(com.elmeren.jqz.R.drawable.icon_pic_grid)
                    setRecyclerViewLayoutManager(LayoutManagerType.GRID_LAYOUT_MANAGER)
                } else {
                    mIvImage!!.setImageResource(com.elmeren.jqz.R.drawable.icon_pic_list)
                    setRecyclerViewLayoutManager(LayoutManagerType.LINEAR_LAYOUT_MANAGER)
                }
            }
            R.id.rlShop -> {
                // FilterPopUpWindow was given the store arrow views and topLine in initView, so
                // this branch does not touch them.
                mStorePopupWindow!!.showAsDropDown(topLine)
            }
            R.id.rlMore -> {
                mMorePopupWindow!!.showAsDropDown(topLine)
                mIvMoreRight!!.setImageResource(R.drawable.icon_arrow_up_small_2)
                mIvMoreBottom!!.visibility = View.VISIBLE
                topLine!!.visibility = View.INVISIBLE
            }
            R.id.ll_query_condition_filtration -> {
                // The sort cycles 0→1 (ascending), 1→2 (descending), and 2→0 (default).
                if (requestRank < 2) {
                    requestRank += 1
                } else {
                    requestRank = 0
                }
                when (requestRank) {
                    1 -> {
                        tvQueryConditionFiltration?.text = "升序"
                        ivQueryConditionFiltration?.setImageResource(R.mipmap.query_comdition_filtration_type_1)
                    }
                    2 -> {
                        tvQueryConditionFiltration?.text = "降序"
                        ivQueryConditionFiltration?.setImageResource(R.mipmap.query_comdition_filtration_type_2)
                    }
                    else -> {
                        tvQueryConditionFiltration?.text = "默认排序"
                        ivQueryConditionFiltration?.setImageResource(R.mipmap.query_comdition_filtration_type_0)
                    }
                }
                // Any sort change starts again from page 1 with an empty list, and the next
                // response fills it.
                mImageList.clear()
                pageNumImage = 1

                requestSalesImageData()

            }
            // Works as an accordion: opening material collapses quality, sale type and jewelry
            // type, resets their flags and points their arrows down. A second tap collapses
            // material.
            R.id.ll_popwindow_query_more_material -> {
                if (isMaterialShow) {
                    // 设置气泡不可见
                    mRvPopwindowQueryMoreMaterial!!.visibility = View.GONE;
                    // 底部箭头向下
                    mIvPopwindowQueryMoreMaterial!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray);
                } else {
                    // 设置气泡可见
                    mRvPopwindowQueryMoreMaterial!!.visibility = View.VISIBLE;

                    mRvPopwindowQueryMoreQuality!!.visibility = View.GONE
                    isQualityShow = false

                    mRvPopwindowQueryMoreSaleType!!.visibility = View.GONE
                    isMainStoneShow = false

                    mRvPopwindowQueryMoreJewelrytype!!.visibility = View.GONE
                    isJewelryTypeShow = false

                    // 底部箭头向上
                    mIvPopwindowQueryMoreMaterial!!.setImageResource(R.drawable.icon_arrow_up_normal)
                    mIvPopwindowQueryMoreQuality!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                    mIvPopwindowQueryMoreSaleType!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                    mIvPopwindowQueryMoreJewelrytype!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                }
                isMaterialShow = !isMaterialShow
            }
            // Same accordion behaviour for the quality section.
            R.id.ll_popwindow_query_more_quality -> {
                if (isQualityShow) {
                    mRvPopwindowQueryMoreQuality!!.visibility = View.GONE;
                    mIvPopwindowQueryMoreQuality!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray);
                } else {
                    mRvPopwindowQueryMoreQuality!!.visibility = View.VISIBLE
                    // 材质不可见
                    isMaterialShow = false;
                    mRvPopwindowQueryMoreMaterial!!.visibility = View.GONE;

                    // 销售类型不可见
                    mRvPopwindowQueryMoreSaleType!!.visibility = View.GONE;
                    isMainStoneShow = false

                    mRvPopwindowQueryMoreJewelrytype!!.visibility = View.GONE;
                    isJewelryTypeShow = false
                    // 底部箭头向上
                    mIvPopwindowQueryMoreQuality!!.setImageResource(R.drawable.icon_arrow_up_normal);
                    mIvPopwindowQueryMoreMaterial!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray);
                    mIvPopwindowQueryMoreSaleType!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray);
                    mIvPopwindowQueryMoreJewelrytype!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray);
                }
                isQualityShow = !isQualityShow
            }
            // This branch handles the sale type section, whose row, grid and arrow were bound to
            // the mainstone ids.
            R.id.ll_popwindow_query_more_mainstone -> {
                if (isMainStoneShow) {
                    mRvPopwindowQueryMoreSaleType!!.visibility = View.GONE;
                    mIvPopwindowQueryMoreSaleType!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray);
                } else {
                    mRvPopwindowQueryMoreSaleType!!.visibility = View.VISIBLE;
                    // 材质不可见
                    isMaterialShow = false
                    mRvPopwindowQueryMoreMaterial!!.visibility = View.GONE;

                    // 设置气泡不可见
                    isQualityShow = false
                    mRvPopwindowQueryMoreQuality!!.visibility = View.GONE;
                    mRvPopwindowQueryMoreJewelrytype!!.visibility = View.GONE;
                    isJewelryTypeShow = false
                    // 底部箭头向上
                    mIvPopwindowQueryMoreSaleType!!.setImageResource(R.drawable.icon_arrow_up_normal);
                    mIvPopwindowQueryMoreMaterial!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray);
                    mIvPopwindowQueryMoreQuality!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray);
                    mIvPopwindowQueryMoreJewelrytype!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray);
                }
                isMainStoneShow = !isMainStoneShow
            }
            // Same accordion behaviour for jewelry type. The other flags are cleared after their
            // grids are hidden.
            R.id.ll_popwindow_query_more_jewelrytype -> {
                if (isJewelryTypeShow) {
                    // 设置气泡不可见
                    mRvPopwindowQueryMoreJewelrytype!!.visibility = View.GONE;
                    // 底部箭头向下
                    mIvPopwindowQueryMoreJewelrytype!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray);
                } else {
                    // 设置气泡可见
                    mRvPopwindowQueryMoreJewelrytype!!.visibility = View.VISIBLE;
                    // 材质不可见
                    isMaterialShow =  false
                    mRvPopwindowQueryMoreMaterial!!.visibility = View.GONE;
                    mRvPopwindowQueryMoreQuality!!.visibility = View.GONE;
                    mRvPopwindowQueryMoreSaleType!!.visibility = View.GONE;

                    // 底部箭头向上
                    mIvPopwindowQueryMoreQuality!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                    mIvPopwindowQueryMoreMaterial!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                    mIvPopwindowQueryMoreSaleType!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                    mIvPopwindowQueryMoreJewelrytype!!.setImageResource(R.drawable.icon_arrow_up_normal);
                    isMainStoneShow = false;
                    isQualityShow = false;

                }
                isJewelryTypeShow = !isJewelryTypeShow
            }

            // This reads each list at its remembered position.
            // A missing or null bean or null id becomes "", which is the same value Reset stores.
            R.id.tv_popwindow_query_more_ok -> {
                // Material, quality and sale type use plain indexing, so their lists must already
                // hold the remembered position; showCommonCategory fills them. Jewelry type uses
                // getOrNull.
                goldQuality = filterCategoryMaterialList[selectCategoryMaterialPosition]?.id?:"";
                quality = filterCategoryQualityList[selectCategoryQualityPosition]?.id?:"";
                salesMethod = filterCategorySaleTypeList[selectCategorySaleTypePosition]?.id?:"";
                category = filterCategoryJewelryTypeList.getOrNull(selectCategoryJewelryTypePosition)?.id?:"";
                // The range fields are copied as raw text. Nothing here checks that they are
                // numbers or that min is not above max.
                minPrice = mEtPopwindowQueryMorePriceMin!!.text.toString();
                maxPrice = mEtPopwindowQueryMorePriceMax!!.text.toString();
                minWeight = mEtPopwindowQueryMoreWeightMin!!.text.toString();
                maxWeight = mEtPopwindowQueryMoreWeightMax!!.text.toString();

                // Runs the query with the new values first, then dismisses all popups.
                changeModeQuery();
                closeDialog();
            }
            // Reset clears the fields, the highlights and the inputs, but sends no request. The
            // cleared values take effect on the next OK or on any other filter change.
            R.id.tv_popwindow_query_more_reset -> {
                goldQuality = "";
                quality = "";
                salesMethod = "";
                category = "";
                minPrice = "";
                maxPrice = "";
                minWeight = "";
                maxWeight = "";

                // 先取消当前选中项，再选中第一项“全部”
                filterCategoryMaterialList[selectCategoryMaterialPosition]!!.setSelect(false)
                filterCategoryMaterialList[0]!!.setSelect(true)
                mCategoryMaterialAdapter!!.notifyDataSetChanged()

                filterCategoryQualityList[selectCategoryQualityPosition]!!.setSelect(false)
                filterCategoryQualityList[0]!!.setSelect(true)
                mCategoryQualityAdapter!!.notifyDataSetChanged()

                filterCategorySaleTypeList[selectCategorySaleTypePosition]!!.setSelect(false)
                filterCategorySaleTypeList[0]!!.setSelect(true)
                mCategorySaleTypeAdapter!!.notifyDataSetChanged()

                filterCategoryJewelryTypeList.getOrNull(selectCategoryJewelryTypePosition)?.setSelect(false)
                filterCategoryJewelryTypeList.getOrNull(0)?.setSelect(true)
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
        }
    }

    /**
     * Flattens one grouped response for the expandable adapter. The result is [header totals,
     * parent0, footer0, parent1, footer1, …]; each parent holds its detail rows as children, and
     * each footer holds the same detail list.
     */
    private fun getExpandListData(saleQueryBean: SaleQueryDataBean.SaleQueryBean): MutableList<MultiItemEntity> {
        val resList = mutableListOf<MultiItemEntity>()
        val total = saleQueryBean.total
        resList.add(ExpandHeaderItem(1, total.quantity.toString(), "", total.weight.toString(), total.sum.toString(), false))

        val dataList = saleQueryBean.dataList
        // Groups are sorted by total sum, largest first, in place on the response list. For
        // example, sums of 50, 200 and 120 come out as 200, 120, 50.
        if (dataList.size > 1) {
            dataList.sortByDescending { it.total.sum }
        }

        // Each parent group is followed by a footer item holding the same detail list
        for (i in dataList.indices) {
            val saleBean = dataList[i]
            val item2 = ExpandFooterItem(2, saleBean.detailDataList, false)
            val item = ExpandParentItem(
                i,
                saleBean.title,
                saleBean.total.quantity.toString(),
                saleBean.total.weight.toString(),
                saleBean.total.sum.toString(),
                false
            )
            for (j in saleBean.detailDataList.indices) {
                val expandChild: DetailDataListBean = saleBean.detailDataList[j]
                // Marks each detail bean with its index inside the group before it is wrapped as a
                // child item.
                expandChild.setMyId(j)
                val item1 = ExpandChildItem(j, expandChild, false)
                item.addSubItem(item1)
            }
            resList.add(item)
            resList.add(item2)
        }

        return resList
    }

    /**
     * Type picker popup: a three-column grid of type options. The cancel area closes every popup,
     * and dismissing restores the change marker and topLine.
     */
    private fun createChangePopUpWindow() {
        val contentView = LayoutInflater.from(this@CusOrnamentSaleQueryActivity).inflate(R.layout.popwindow_query_style, null)
        mTypePopupWindow = PopupWindow(this@CusOrnamentSaleQueryActivity).apply {
            this.contentView = contentView
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            val dw = BitmapDrawable()
            setBackgroundDrawable(dw)
            isOutsideTouchable = true
            isFocusable = true
        }
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.recyclerView_popwindow_query_style)
        val tvCancel = contentView.findViewById<TextView>(R.id.tv_popwindow_query_style)
        with(recyclerView) {
            layoutManager = GridLayoutManager(this@CusOrnamentSaleQueryActivity, 3)
            adapter = mTypeFilterAdapter!!.filterAdapter
        }
        tvCancel.setOnClickListener {
            closeDialog()
        }
        mTypePopupWindow!!.setOnDismissListener {
            mIvChange!!.visibility = View.GONE
            topLine!!.visibility = View.VISIBLE
        }
    }

    /**
     * tvDate is found here, and getDateValue and the date picker callback write to it with !!. It
     * must exist before a date pick or a custom range arrives.
     */
    private fun createDatePopUpWindow() {
        val contentView = LayoutInflater.from(this@CusOrnamentSaleQueryActivity).inflate(R.layout.popwindow_query_date, null)
        mDatePopupWindow = PopupWindow(this@CusOrnamentSaleQueryActivity).apply {
            this.contentView = contentView
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            val dw = BitmapDrawable()
            setBackgroundDrawable(dw)
            isOutsideTouchable = true
            isFocusable = true
        }
        contentView.apply {
            val recyclerView = findViewById<RecyclerView>(R.id.recyclerView_popwindow_query_date)
            val tvCancel = findViewById<TextView>(R.id.tv_popwindow_query_date_bg)
            tvDate = findViewById(R.id.tv_popwindow_query_date)
            with(recyclerView) {
                layoutManager = GridLayoutManager(this@CusOrnamentSaleQueryActivity, 3)
                adapter = mDateFilterAdapter!!.filterAdapter
            }
            tvCancel.setOnClickListener {
                closeDialog()
            }
        }
        mDatePopupWindow!!.setOnDismissListener {
            mIvDateRight!!.setImageResource(R.drawable.icon_arrow_down_solid_white)
            mIvDateBottom!!.visibility = View.GONE
            topLine!!.visibility = View.VISIBLE
        }
    }

    /**
     * Category popup: big categories in a vertical list and small categories in a two-column grid.
     * Only a small-category tap applies the filter.
     */
    private fun createCategoryPopUpWindow() {
        val contentView = LayoutInflater.from(this@CusOrnamentSaleQueryActivity).inflate(R.layout.popwindow_query_category, null)
        mCategoryPopupWindow = PopupWindow(this@CusOrnamentSaleQueryActivity).apply {
            this.contentView = contentView
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            val dw = BitmapDrawable()
            setBackgroundDrawable(dw)
            isOutsideTouchable = true
            isFocusable = true
        }
        contentView.apply {
            val rvBig = findViewById<RecyclerView>(R.id.recyclerView_popwindow_query_category_big)
            val rvSmall = findViewById<RecyclerView>(R.id.recyclerView_popwindow_query_category_small)
            val tvCancel = findViewById<TextView>(R.id.tv_popwindow_query_category_bg)
            with(rvBig) {
                layoutManager = LinearLayoutManager(this@CusOrnamentSaleQueryActivity, RecyclerView.VERTICAL, false)
                adapter = mCategoryBigFilterAdapter
            }
            with(rvSmall) {
                layoutManager = GridLayoutManager(this@CusOrnamentSaleQueryActivity, 2)
                adapter = mCategorySmallFilterAdapter
            }
            tvCancel.setOnClickListener {
                closeDialog()
            }
        }
        mCategoryPopupWindow!!.setOnDismissListener {
            mIvCategoryRight!!.setImageResource(R.drawable.icon_arrow_down_solid_white)
            mIvCategoryBottom!!.visibility = View.GONE
            topLine!!.visibility = View.VISIBLE
        }
    }

    /**
     * Builds the "more" filter popup. SOFT_INPUT_ADJUST_RESIZE lets the keyboard resize the window
     * for the four range inputs. Section rows and OK/Reset go to this activity's onClick.
     */
    private fun createMorePopUpWindow(){
        val contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_ornament_query_more, null)
        mMorePopupWindow = PopupWindow(this)
        mMorePopupWindow!!.contentView = contentView
        mMorePopupWindow!!.width = ViewGroup.LayoutParams.MATCH_PARENT
        mMorePopupWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mMorePopupWindow!!.setBackgroundDrawable(BitmapDrawable())
        mMorePopupWindow!!.isOutsideTouchable = true
        mMorePopupWindow!!.isFocusable = true
        mMorePopupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        val popwindowBg = contentView.findViewById<View>(R.id.tv_popwindow_query_more_bg) as TextView
        mTvPopwindowQueryMoreMaterial = contentView.findViewById<View>(R.id.tv_popwindow_query_more_material) as TextView
        mIvPopwindowQueryMoreMaterial = contentView.findViewById<View>(R.id.iv_popwindow_query_more_material) as ImageView
        mLlPopwindowQueryMoreMaterial = contentView.findViewById<View>(R.id.ll_popwindow_query_more_material) as LinearLayout
        mLlPopwindowQueryMoreMaterial!!.setOnClickListener(this)
        mRvPopwindowQueryMoreMaterial = contentView.findViewById<View>(R.id.rv_popwindow_query_more_material) as RecyclerView

        mTvPopwindowQueryMoreQuality = contentView.findViewById<View>(R.id.tv_popwindow_query_more_quality) as TextView
        mIvPopwindowQueryMoreQuality = contentView.findViewById<View>(R.id.iv_popwindow_query_more_quality) as ImageView
        mLlPopwindowQueryMoreQuality = contentView.findViewById<View>(R.id.ll_popwindow_query_more_quality) as LinearLayout
        mLlPopwindowQueryMoreQuality!!.setOnClickListener(this)
        mRvPopwindowQueryMoreQuality = contentView.findViewById<View>(R.id.rv_popwindow_query_more_quality) as RecyclerView

        // The sale type section uses the *_mainstone view ids. The matching onClick branch is
        // therefore R.id.ll_popwindow_query_more_mainstone.
        mTvPopwindowQueryMoreSaleType = contentView.findViewById<View>(R.id.tv_popwindow_query_more_mainstone) as TextView
        mIvPopwindowQueryMoreSaleType = contentView.findViewById<View>(R.id.iv_popwindow_query_more_mainstone) as ImageView
        mLlPopwindowQueryMoreSaleType = contentView.findViewById<View>(R.id.ll_popwindow_query_more_mainstone) as LinearLayout
        mLlPopwindowQueryMoreSaleType!!.setOnClickListener(this)
        mRvPopwindowQueryMoreSaleType = contentView.findViewById<View>(R.id.rv_popwindow_query_more_mainstone) as RecyclerView

        mTvPopwindowQueryMoreJewelrytype = contentView.findViewById<View>(R.id.tv_popwindow_query_more_jewelrytype) as TextView
        mIvPopwindowQueryMoreJewelrytype = contentView.findViewById<View>(R.id.iv_popwindow_query_more_jewelrytype) as ImageView
        mLlPopwindowQueryMoreJewelrytype = contentView.findViewById<View>(R.id.ll_popwindow_query_more_jewelrytype) as LinearLayout
        mLlPopwindowQueryMoreJewelrytype!!.setOnClickListener(this)
        mRvPopwindowQueryMoreJewelrytype = contentView.findViewById<View>(R.id.rv_popwindow_query_more_jewelrytype) as RecyclerView

        mEtPopwindowQueryMoreWeightMin = contentView.findViewById<View>(R.id.et_popwindow_query_more_net_weight_min) as EditText
        mEtPopwindowQueryMoreWeightMax = contentView.findViewById<View>(R.id.et_popwindow_query_more_net_weight_max) as EditText

        mEtPopwindowQueryMorePriceMin = contentView.findViewById<View>(R.id.et_popwindow_query_more_price_min) as EditText
        mEtPopwindowQueryMorePriceMax = contentView.findViewById<View>(R.id.et_popwindow_query_more_price_max) as EditText

        (contentView.findViewById<View>(R.id.tv_popwindow_query_more_reset) as TextView).setOnClickListener(this)
        (contentView.findViewById<View>(R.id.tv_popwindow_query_more_ok) as TextView).setOnClickListener(this)

        // Each section grid has three columns and shows the matching adapter from
        // initFilterAdapters.
        mRvPopwindowQueryMoreMaterial!!.layoutManager = GridLayoutManager(this,3)
        mRvPopwindowQueryMoreMaterial!!.adapter = mCategoryMaterialAdapter
        mRvPopwindowQueryMoreQuality!!.layoutManager = GridLayoutManager(this,3)
        mRvPopwindowQueryMoreQuality!!.adapter = mCategoryQualityAdapter
        mRvPopwindowQueryMoreSaleType!!.layoutManager = GridLayoutManager(this,3)
        mRvPopwindowQueryMoreSaleType!!.adapter = mCategorySaleTypeAdapter
        mRvPopwindowQueryMoreJewelrytype!!.layoutManager = GridLayoutManager(this,3)
        mRvPopwindowQueryMoreJewelrytype!!.adapter = mCategoryJewelryTypeAdapter

        // A tap on the dimmed background below the form closes every popup.
        popwindowBg.setOnClickListener (object:View.OnClickListener{
            override fun onClick(v: View?) {
                closeDialog()
            }
        })

        // 设置PopupWindow隐藏的监听
        mMorePopupWindow!!.setOnDismissListener (object:PopupWindow.OnDismissListener{
            override fun onDismiss() {
                mIvMoreRight!!.setImageResource(R.drawable.icon_arrow_down_solid_white)
                mIvMoreBottom!!.visibility = View.GONE
                topLine!!.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Set RecyclerView's LayoutManager
     */
    fun setRecyclerViewLayoutManager(layoutManagerType:LayoutManagerType?) {
        // Reads the first fully visible position before the manager changes and scrolls back to it
        // after. The view stays near the same item when switching grid and list.
        var scrollPosition = 0

        // If a layout manager has already been set, get current scroll position.
        val currentLayoutManager = mRecyclerViewPic?.layoutManager
        if (currentLayoutManager != null) {
            // GridLayoutManager extends LinearLayoutManager, so both layouts take this first
            // branch.
            scrollPosition = if (currentLayoutManager is LinearLayoutManager) {
                currentLayoutManager.findFirstCompletelyVisibleItemPosition()
            } else if (currentLayoutManager is GridLayoutManager) {
                currentLayoutManager.findFirstCompletelyVisibleItemPosition()
            } else {
                0
            }
        }

        when (layoutManagerType) {
            LayoutManagerType.GRID_LAYOUT_MANAGER -> {
                mLayoutManager = GridLayoutManager(this, 2)
                (mLayoutManager as GridLayoutManager).spanSizeLookup =
                    object : GridLayoutManager.SpanSizeLookup() {
                        // The header at position 0 fills both columns and every other item takes
                        // one. With a header and four items, that gives a full-width header row
                        // and then two rows of two.
                        override fun getSpanSize(position: Int): Int {
                            // the first item spans the whole row
                            return if (position == 0) {
                                (mLayoutManager as GridLayoutManager).spanCount
                            } else 1
                        }
                    }
                // Updated together with the manager, because the image adapter's convert picks the
                // grid or list card from this value.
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

        mRecyclerViewPic!!.layoutManager = mLayoutManager
        mRecyclerViewPic!!.scrollToPosition(scrollPosition)
    }

    /**
     * Handles a pick from the store, date or type adapter, then closes every popup. A store or
     * type pick queries at once; a date pick queries through getDateValue, except id "3", which
     * waits for the range picker.
     */
    override fun onAdapterItemSelect(defaultPickBean: DefaultPickBean,position:Int,from: String) {
        when(from) {
            "filter_sale_query_shop" -> {
                // The "所有分销商" entry was created with an empty id, so it takes this branch and
                // fills shopList with every store id. Any other pick limits shopList to that one
                // store.
                if (StringUtils.isEmpty(defaultPickBean.id)) {
                    shopList.clear()
                    for (bean in filterStoreList){
                        val id = bean.id
                        if (id != null && !StringUtils.isEmpty(bean.id)) shopList.add(id)
                    }
                } else {
                    shopList.clear()
                    val id = defaultPickBean.id
                    if (id != null) shopList.add(id)
                }

                changeModeQuery()
            }
            "filter_sale_query_date_orm" ->getDateValue(defaultPickBean.id,true)
            "filter_sale_query_type_orm" ->{
                // Changing the type can switch between the grouped and picture modes inside
                // changeModeQuery. The page index is reset first.
                type = defaultPickBean.id
                pageNumImage = 1
                changeModeQuery()
            }
        }
        closeDialog()
    }

    /**
     * Receives a value set without a tap. It updates the matching field, or the dates and title
     * bar for the date tag, but never sends a request.
     */
    override fun onAdapterItemHasSetValue(setValue: String,from: String) {
        when(from) {
            "filter_sale_query_shop" -> shopName = setValue
            "filter_sale_query_date_orm" -> getDateValue(setValue,false)
            "filter_sale_query_type_orm" -> type = setValue
        }
    }

    /**
     * Turns a date preset id into startTime, endTime and the title bar text. When isRequest is
     * true, it also updates the popup label and runs the query. Id "3" only opens the range
     * picker, whose callback does the rest, and unknown ids are ignored.
     */
    private fun getDateValue(dataType: String?, isRequest: Boolean) {
        when (dataType) {

            //今日
            "0" -> {
                // Today's date is read from DateUtils.getGMT8Date both as yyyy-MM-dd for the query
                // and as MM.dd for the title.
                val dateAll = DateUtils.getGMT8Date("yyyy-MM-dd")
                val dateShort = DateUtils.getGMT8Date("MM.dd")

                mTvRight!!.text = dateShort
                startTime = DateUtils.getGMT8Date("yyyy-MM-dd")
                endTime = DateUtils.getGMT8Date("yyyy-MM-dd")
                if (isRequest) {
                    tvDate!!.text = dateAll
                    changeModeQuery()
                }
            }
            //本周
            "1" -> {
                // The week runs from Monday to Sunday of the current week, taken from DateUtils.
                val dateAll = DateUtils.getMondayOfThisWeek("yyyy-MM-dd") + " ~ " + DateUtils.getSundayOfThisWeek("yyyy-MM-dd")
                val dateShort = DateUtils.getMondayOfThisWeek("MM.dd").toString() + " - " + DateUtils.getSundayOfThisWeek("MM.dd")

                mTvRight!!.text = dateShort
                startTime = DateUtils.getMondayOfThisWeek("yyyy-MM-dd")
                endTime = DateUtils.getSundayOfThisWeek("yyyy-MM-dd")
                if (isRequest) {
                    tvDate!!.text = dateAll
                    changeModeQuery()
                }
            }
            //本月
            "2" -> {
                // The month runs from the first to the last day of the current month, the same
                // range initData uses.
                val dateAll = DateUtils.getMinMonthDate("yyyy-MM-dd") + " ~ " + DateUtils.getMaxMonthDate("yyyy-MM-dd")
                val dateShort = DateUtils.getMinMonthDate("MM.dd").toString() + " - " + DateUtils.getMaxMonthDate("MM.dd")

                mTvRight!!.text = dateShort
                startTime = DateUtils.getMinMonthDate("yyyy-MM-dd")
                endTime = DateUtils.getMaxMonthDate("yyyy-MM-dd")
                if (isRequest) {
                    tvDate!!.text = dateAll
                    changeModeQuery()
                }
            }
            //自定义
            "3" ->
                startAndEndDatePicker!!.startTimePickerViewShow()
            else -> {
            }
        }
    }

    /**
     * Central entry point for running a query. It clears the data of the chosen mode, shows that
     * mode's views and hides the other's, then sends the matching request. Picture mode also
     * starts again at page 1 with the default sort.
     */
    private fun changeModeQuery() {
        if (typeImage == type) {
            //关闭 类型详情页面 开启 图片详情页面
            mImageList.clear()
            pageNumImage = 1
            mImageAdapter!!.notifyDataSetChanged()
            mRlImage!!.visibility = View.VISIBLE
            mRecyclerView!!.visibility = View.GONE
            mLlBottom!!.visibility = View.GONE
            mSr!!.visibility = View.VISIBLE

            requestRank = 0
            tvQueryConditionFiltration?.text = "默认排序"
            ivQueryConditionFiltration?.setImageResource(R.mipmap.query_comdition_filtration_type_0)

            requestSalesImageData()
        } else {
            //关闭 图片详情页面 开启 类型详情页面
            mData.clear()
            // Clears the remembered expanded group so the old open position does not carry over to
            // the new rows.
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
     * Sends every current filter for the grouped statistics. There is no paging; the whole result
     * comes back in one showOrnamentQuerySales call.
     */
    private fun requestSalesData() {
        val entity = AccessorySalesRequestEntity(type!!, minPrice, maxPrice, minSalesPrice, maxSalesPrice, minWeight, maxWeight, startTime, endTime, largeCategory, smallCategory, category, shopList, goldQuality, quality, salesMethod, shopName, costWay, minWages, maxWages, minSingleWeight, maxSingleWeight)
        getPresenter_2()!!.accessoryStatisticsSales(entity)
    }

    /**
     * Same filters as the grouped request, plus the page index, page size and sort order for the
     * picture list.
     */
    private fun requestSalesImageData() {
        val entity = AccessorySalesRequestEntity(type!!, minPrice, maxPrice, minSalesPrice, maxSalesPrice, minWeight, maxWeight, startTime, endTime, largeCategory, smallCategory, category, shopList, goldQuality, quality, salesMethod, shopName, costWay, minWages, maxWages, minSingleWeight, maxSingleWeight, pageNumImage, pageSizeImage, requestRank)
        getPresenter_2()!!.accessoryStatisticsSalesImage(entity)
    }

    /**
     * Dismisses every popup, whether it is showing or not. Each dismiss listener resets its
     * arrows, and topLine is also restored here because the store popup has no listener in this
     * class.
     */
    fun closeDialog() {
        mTypePopupWindow?.dismiss()
        mDatePopupWindow?.dismiss()
        mStorePopupWindow?.dismiss()
        mCategoryPopupWindow?.dismiss()
        mMorePopupWindow?.dismiss()
        topLine!!.visibility = View.VISIBLE
    }

    /**
     * Fills every filter list from the combined category response and then runs the first query.
     * Each list gets a selected "全部" entry at index 0 with its position set to 0, and the "more"
     * labels show "全部". The lists are appended to, not cleared first.
     */
    override fun showCommonCategory(bean: CommonCategoryOrnamentStockZipBean) {
        if (bean.giftExchangeStoreDataBean.data != null) {
            // setNewDataToStoreFilterAdapter also fills shopList with every store, so the query at
            // the end of this method covers all stores.
            setNewDataToStoreFilterAdapter(bean.giftExchangeStoreDataBean.data)
        }

        val ornamentSettingDataBean: OrnamentSettingDataBean? = bean.ornamentSettingDataBean
        if (ornamentSettingDataBean != null) {
            ornamentSettingDataBean.data?.let { setNewDataToCategoryBigFilterAdapter(it) }
        }

        val jewelryTypeBeanList: List<CommonCategoryDataBean.CommonCategoryBean>? = bean.jewelryTypeBean.data
        if (jewelryTypeBeanList != null) {
            setNewDataToCategoryJewelryTypeAdapter(jewelryTypeBeanList)
        }

        selectCategoryMaterialPosition = 0
        val materialBeanAll = CommonCategoryDataBean.CommonCategoryBean()
        materialBeanAll.name = "全部"
        materialBeanAll.isSelect = true
        materialBeanAll.category = ""
        materialBeanAll.codeX = ""
        materialBeanAll.id = ""
        materialBeanAll.type = 0
        filterCategoryMaterialList.add(materialBeanAll)
        val commonCategoryBeanMaterial = bean.materialBean.data
        if (commonCategoryBeanMaterial != null) {
            filterCategoryMaterialList.addAll(commonCategoryBeanMaterial)
        }
        mCategoryMaterialAdapter!!.setNewData(filterCategoryMaterialList)
        mCategoryMaterialAdapter!!.notifyDataSetChanged()

        selectCategoryQualityPosition = 0
        val qualityBeanAll = CommonCategoryDataBean.CommonCategoryBean()
        qualityBeanAll.name = "全部"
        qualityBeanAll.isSelect = true
        qualityBeanAll.category = ""
        qualityBeanAll.codeX = ""
        qualityBeanAll.id = ""
        qualityBeanAll.type = 0
        filterCategoryQualityList.add(qualityBeanAll)
        val commonCategoryBeanQuality = bean.qualityBean.data
        if (commonCategoryBeanQuality != null) {
            filterCategoryQualityList.addAll(commonCategoryBeanQuality)
        }
        mCategoryQualityAdapter!!.setNewData(filterCategoryQualityList)
        mCategoryQualityAdapter!!.notifyDataSetChanged()

        selectCategorySaleTypePosition = 0
        val saleTypeBeanAll = CommonCategoryDataBean.CommonCategoryBean()
        saleTypeBeanAll.name = "全部"
        saleTypeBeanAll.isSelect = true
        saleTypeBeanAll.category = ""
        saleTypeBeanAll.id = ""
        saleTypeBeanAll.codeX = ""
        saleTypeBeanAll.type = 0

        // The sale type choices are fixed here rather than taken from the response: 全部, 重量 (by
        // weight) and 计件 (per piece).
        val saleTypeBeanZhong = CommonCategoryDataBean.CommonCategoryBean()
        saleTypeBeanZhong.name = "重量"
        saleTypeBeanZhong.isSelect = false
        saleTypeBeanZhong.category = ""
        saleTypeBeanZhong.id = ""
        saleTypeBeanZhong.codeX = ""
        saleTypeBeanZhong.type = 0

        val saleTypeBeanJi = CommonCategoryDataBean.CommonCategoryBean()
        saleTypeBeanJi.name = "计件"
        saleTypeBeanJi.isSelect = false
        saleTypeBeanJi.category = ""
        saleTypeBeanJi.id = ""
        saleTypeBeanJi.codeX = ""
        saleTypeBeanJi.type = 0

        filterCategorySaleTypeList.add(saleTypeBeanAll)
        filterCategorySaleTypeList.add(saleTypeBeanZhong)
        filterCategorySaleTypeList.add(saleTypeBeanJi)

        mCategorySaleTypeAdapter!!.setNewData(filterCategorySaleTypeList)
        mCategorySaleTypeAdapter!!.notifyDataSetChanged()

        mTvPopwindowQueryMoreMaterial!!.text = "全部"
        mTvPopwindowQueryMoreQuality!!.text = "全部"
        mTvPopwindowQueryMoreSaleType!!.text = "全部"
        mTvPopwindowQueryMoreJewelrytype!!.text = "全部"

        val categoryBeanAll = CommonCategoryDataBean.CommonCategoryBean()
        categoryBeanAll.name = "全部"
        categoryBeanAll.id = ""
        categoryBeanAll.isSelect = false
        categoryBeanAll.category = ""
        categoryBeanAll.codeX = ""
        categoryBeanAll.type = 0
        // The small-category grid starts with one unselected "全部" entry until a big category is
        // tapped.
        filterCategorySmallList.add(categoryBeanAll)

        changeModeQuery()
    }

    /**
     * Label and value pairs shown under each picture card: small category, weight and count, taken
     * from the bean. A null item gives null values.
     */
    private fun getChildItemList(item: OrnamentImageBean?): MutableList<DefaultPickBean> {
        val list = mutableListOf<DefaultPickBean>()
        var bean = DefaultPickBean()
        bean.title = "饰品小类:"
        bean.name =  item?.smallCategory
        list.add(bean)
        bean = DefaultPickBean()
        bean.title = "重量:"
        bean.name = item?.weight
        list.add(bean)
        bean = DefaultPickBean()
        bean.title = "数量:"
        bean.name = item?.count
        list.add(bean)
        return list
    }

    /**
     * Puts a selected "全部" entry before the response's jewelry types and sets the position to it.
     */
    private fun setNewDataToCategoryJewelryTypeAdapter(data: MutableList<CommonCategoryDataBean.CommonCategoryBean>) {
        selectCategoryJewelryTypePosition = 0
        val allBean = CommonCategoryDataBean.CommonCategoryBean()
        allBean.name = "全部"
        allBean.isSelect = true
        allBean.category = ""
        allBean.codeX = ""
        allBean.id = ""
        allBean.type = 0
        filterCategoryJewelryTypeList.add(allBean)
        filterCategoryJewelryTypeList.addAll(data)
        mCategoryJewelryTypeAdapter!!.setNewData(filterCategoryJewelryTypeList)
        mCategoryJewelryTypeAdapter!!.notifyDataSetChanged()
    }

    /**
     * Builds the big-category list. Index 0 is a selected "全部" whose only child is "全部". Each key
     * of accessoryLargeCategory becomes a big category named by its value, and its children are a
     * "全部" entry plus the strings in keyValues[key].
     */
    private fun setNewDataToCategoryBigFilterAdapter(data: OrnamentSettingDataBean.DataBean) {
        selectCategoryBigFilterPosition = 0
        val allBean = CommonCategoryDataBean.CommonCategoryBean()
        allBean.name = "全部"
        allBean.isSelect = true
        allBean.category = ""
        allBean.codeX = ""
        allBean.id = ""
        allBean.type = 0
        val allSmallTypeBean = CommonCategoryDataBean.CommonCategoryBean()
        allSmallTypeBean.name = "全部"
        allSmallTypeBean.isSelect = false
        allSmallTypeBean.category = ""
        allSmallTypeBean.codeX = ""
        allSmallTypeBean.id = ""
        allSmallTypeBean.type = 0
        val bigCategoryBean = mutableListOf<CommonCategoryDataBean.CommonCategoryBean>()
        bigCategoryBean.add(allSmallTypeBean)
        allBean.commonCategoryBeanList = bigCategoryBean
        filterCategoryBigList.add(allBean)
        if (data.accessoryLargeCategory != null) {
            try {
                // For example, {"k1":"Rings"} with keyValues {"k1":["Band","Halo"]} gives a big
                // entry "Rings" (category "k1", id "Rings") with children 全部, Band and Halo.
                val jsonObject: JsonObject = data.accessoryLargeCategory ?: return

                val keys: Set<String> = jsonObject.keySet() ?: return
                for(key in keys){
                    val categoryName: String? = jsonObject[key]?.asString

                    val categoryBean = CommonCategoryDataBean.CommonCategoryBean()
                    categoryBean.name = categoryName
                    categoryBean.isSelect = false
                    categoryBean.category = key
                    categoryBean.codeX = categoryName
                    categoryBean.id = categoryName
                    categoryBean.type = 0

                    if (data.keyValues != null) {
                        val smallCategoryList = mutableListOf<CommonCategoryDataBean.CommonCategoryBean>()
                        val keyValues: JsonObject? = data.keyValues

                        val smallAllTypeBean = CommonCategoryDataBean.CommonCategoryBean()
                        smallAllTypeBean.name = "全部"
                        smallAllTypeBean.isSelect = false
                        smallAllTypeBean.category = key
                        smallAllTypeBean.codeX = ""
                        smallAllTypeBean.id = ""
                        smallAllTypeBean.type = 0
                        smallCategoryList.add(smallAllTypeBean)
                        if(keyValues!=null&&keyValues.has(key)){
                            val jsonArray = keyValues.getAsJsonArray(key)
                            val length: Int = jsonArray.size()
                            for(i in 0 until length){
                                // Each small category's name, codeX and id are all the array
                                // string; its category is the parent key.
                                val name = jsonArray.get(i).asString
                                val smallCategoryBean = CommonCategoryDataBean.CommonCategoryBean()
                                smallCategoryBean.name = name
                                smallCategoryBean.isSelect = false
                                smallCategoryBean.category = key
                                smallCategoryBean.codeX = name
                                smallCategoryBean.id = name
                                smallCategoryBean.type = 0
                                smallCategoryList.add(smallCategoryBean)
                            }
                        }

                        categoryBean.commonCategoryBeanList = smallCategoryList
                    } else {
                        val smallCategoryList = mutableListOf<CommonCategoryDataBean.CommonCategoryBean>()
                        val smallAllTypeBean = CommonCategoryDataBean.CommonCategoryBean()
                        smallAllTypeBean.name = "全部"
                        smallAllTypeBean.isSelect = false
                        smallAllTypeBean.category = key
                        smallAllTypeBean.codeX = ""
                        smallAllTypeBean.id = ""
                        smallAllTypeBean.type = 0
                        smallCategoryList.add(smallAllTypeBean)
                        categoryBean.commonCategoryBeanList = smallCategoryList
                    }

                    filterCategoryBigList.add(categoryBean)
                }

            } catch (e: Exception) {
                // A parse failure is reported through CrashReport and printed. Big categories
                // added before the failure stay in the list, and the adapter below still
                // refreshes.
                CrashReport.postCatchedException(e)
                e.printStackTrace()
            }
        }

        mCategoryBigFilterAdapter!!.setNewData(filterCategoryBigList)
        mCategoryBigFilterAdapter!!.notifyDataSetChanged()

    }

    /**
     * Adds a "所有分销商" entry followed by one entry per store name, using the name as name, title and
     * id. Each name also goes into shopList. A null list throws because of `!!`.
     */
    private fun setNewDataToStoreFilterAdapter(stores: MutableList<String>?) {
        val allStores = DefaultPickBean()
        allStores.name = "所有分销商"
        allStores.title = ""
        allStores.id = ""
        filterStoreList.add(allStores)
        for (name in stores!!) {
            val shop = DefaultPickBean()
            shop.name = name
            shop.title = name
            shop.id = name
            filterStoreList.add(shop)
            shopList.add(name)
        }
        mStoreFilterAdapter!!.setNewData(filterStoreList)
    }

    /**
     * Appends the flattened groups to mData, which changeModeQuery emptied. With exactly one
     * group, position 1 is that group's parent, right after the header, so it opens expanded.
     */
    override fun showOrnamentQuerySales(bean: SaleQueryDataBean) {
        mData.addAll(getExpandListData(bean.data))
        expAdapter!!.setNewData(mData)
        if (bean.data.dataList.size == 1) {
            expAdapter!!.expandedPosition = 1
        }
        //设置空页
        setEmptyView()
    }

    /**
     * Appends one page to mImageList and refreshes the header totals. mSr is told the page is done
     * and, once page × 20 reaches the reported total, that there is no more data. A response
     * without data only redraws the list and checks the empty view.
     */
    override fun showOrnamentQuerySalesImage(bean: OrnamentImageDataBean) {
        if (bean.data != null && bean.data.dataList != null) {
            mImageList.addAll(bean.data.dataList)
            mImageAdapter!!.setNewData(mImageList)
            //更新页头
            headerItemSum!!.text = StringUtils.formatPrice(bean.data.total.sum, false)
            // The header shows quantity as-is and weight with a "g" suffix. The sum goes through
            // StringUtils.formatPrice.
            headerItemQuantity!!.text = bean.data.total.quantity.toString()
            headerItemWeight!!.text = bean.data.total.weight.toString() + "g"
            mSr!!.finishLoadMore()
            if (pageSizeImage * pageNumImage >= bean.data.page.total) {
                mSr!!.finishLoadMoreWithNoMoreData()
            }
            //设置空页
            setPicEmptyView()
        } else {
            if (mImageAdapter != null) {
                mImageAdapter!!.notifyDataSetChanged()
            }
            //设置空页
            setPicEmptyView()
        }
    }

    /**
     * 展开列表EmptyView
     */
    private fun setEmptyView() {
        // The empty view is attached only when no rows came back. It is not removed here when
        // later results arrive.
        if (mData.size == 0 && expAdapter != null) {
            expAdapter!!.setEmptyView(mEmptyView)
        }
    }

    /**
     * 图片列表EmptyView
     */
    private fun setPicEmptyView() {
        // Same rule for the picture list: it is attached only when mImageList is empty after a
        // response.
        if (mImageList.size == 0 && mImageAdapter != null) {
            mImageAdapter!!.setEmptyView(mPicEmptyView)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any open popup while the activity is being destroyed.
        closeDialog()
    }

    override fun getLayoutId(): Int {
        // The activity's layout, which holds both result lists, the filter bar and the bottom bar
        // that only grouped mode shows.
        return R.layout.activity_sale_query
    }
}
