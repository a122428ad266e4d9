/*
 * Shows ornament stock results either as a grouped, expandable summary list or as a paged picture
 * list, and drives both from one shared set of filter fields. initView builds the adapters first,
 * then the four popup windows that host them, then seeds the type and store lists and asks the
 * presenter for filter options. showCommonCategory fills those options and runs the first query.
 * Every applied filter ends in changeModeQuery, which resets paging and picks the request by type,
 * with "3" meaning the picture list. Results come back through showOrnamentQueryStock and
 * showOrnamentQueryStockImage, which append to mData and mImageList.
 */
package com.elmeren.jqz.ui.ornamentQuery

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
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.query.accessoryStockQuery.OrnamentStockQueryContract
import com.fenvinix.store.query.salesQuery.bean.OrnamentImageBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import android.widget.RadioButton
import androidx.recyclerview.widget.LinearLayoutManager
import com.elmeren.engine.util.SPUtils
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.StringUtils
import com.elmeren.jqz.ui.home.SnappingLinearLayoutManager
import com.fenvinix.store.query.salesQuery.bean.ExpandChildItem
import com.fenvinix.store.query.salesQuery.bean.ExpandParentItem
import android.content.Intent
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elmeren.jqz.ui.ornamentQuery.salequery.OrnamentQueryInfoActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.fenvinix.store.data.model.stockQuery.StockQueryDataBean
import com.fenvinix.store.query.salesQuery.bean.ExpandFooterItem
import com.fenvinix.store.query.salesQuery.bean.ExpandHeaderItem
import android.view.WindowManager
import com.fenvinix.base.entity.CommonCategoryDataBean.CommonCategoryBean
import com.fenvinix.store.data.model.stockQuery.CommonCategoryOrnamentStockZipBean
import java.util.ArrayList
import com.fenvinix.store.query.accessoryStockQuery.AccessoryStockQueryEntity
import com.fenvinix.store.query.salesQuery.bean.OrnamentImageDataBean

//按品类汇总
const val SUMMARY_TYPE_CATEGORY = "1"

//按品名汇总
const val SUMMARY_TYPE_GOODS_NAME = "2"

/**
 * Acts as the presenter's view and as the single click listener for the screen, the picture-list
 * header and the views inside the more popup; PickFilterAdapter reports type choices back through
 * the two onAdapter callbacks.
 */
class OrnamentStockQueryActivity : BaseDIActivity(), OrnamentStockQueryContract.View, View.OnClickListener, PickFilterAdapter.OnAdapterItemSelectListener {

    // The presenter is created by Koin with this activity as its view parameter.
    private val presenter: OrnamentStockQueryContract.Presenter by inject { parametersOf(this) }

    /**
     * Wraps the picture list only: it is shown in picture mode, pull-to-refresh is turned off, and
     * its load-more event fetches the next page.
     */
    private lateinit var mSrRefresh: com.scwang.smart.refresh.layout.SmartRefreshLayout
    private lateinit var mLlBack: LinearLayout
    private lateinit var mTvTile: TextView
    private lateinit var mRg: RadioGroup
    /**
     * Summary list backed by expAdapter; changeModeQuery shows it for every type except "3".
     */
    private lateinit var mRecyclerView: RecyclerView
    /**
     * Picture list backed by mImageAdapter; setRecyclerViewLayoutManager swaps its layout manager
     * between a linear list and a two-column grid.
     */
    private lateinit var mRecyclerViewPic: RecyclerView
    private lateinit var mRlChange: RelativeLayout
    private lateinit var mIvChange: ImageView
    private lateinit var mRlImage: RelativeLayout
    private lateinit var mIvImage: ImageView
    /**
     * Totals shown in the picture list's header view, overwritten from the response total of each
     * picture page.
     */
    private lateinit var headerItemQuantity: TextView
    private lateinit var headerItemWeight: TextView
    private lateinit var headerItemSum: TextView
    /**
     * Indicator views under the radio group; the radio listener keeps one visible and the other
     * invisible, matching the checked button.
     */
    private lateinit var mViewData: View
    private lateinit var mViewPie: View

    /**
     * Sort control in the picture header; its text and icon follow requestRank.
     */
    private lateinit var tvQueryConditionFiltration: TextView
    private lateinit var ivQueryConditionFiltration: ImageView
    private lateinit var llQueryConditionFiltration: LinearLayout

    private lateinit var mEmptyView: EmptyView
    private lateinit var mPicEmptyView: EmptyView
    /**
     * Read by the picture adapter's convert to pick the grid or list card, so it has to match the
     * layout manager on mRecyclerViewPic; setRecyclerViewLayoutManager keeps the two in step.
     */
    protected var mCurrentLayoutManagerType: LayoutManagerType? = null
    /**
     * Toggled by the image-style button; true selects the grid layout.
     */
    private var isGrid: Boolean = false
    protected var mLayoutManager: RecyclerView.LayoutManager? = null
    private lateinit var expAdapter: QuickExpandableAdapter //库存列表adapter

    /**
     * Flat item list shared with expAdapter: a header, then a parent and a footer per group.
     * changeModeQuery clears it before a summary request and showOrnamentQueryStock appends the
     * new result.
     */
    private val mData: MutableList<MultiItemEntity> = ArrayList()

    /**
     * Choices for the type popup, seeded in initData; the chosen entry's id becomes type.
     */
    private val filterTypeList: MutableList<DefaultPickBean> = ArrayList()
    private lateinit var mTypeFilterAdapter: PickFilterAdapter
    private val filterCategoryAllList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = ArrayList()
    /**
     * Big categories; index 0 is the 全部 entry, and every entry carries its own small-category list
     * in commonCategoryBeanList.
     */
    private val filterCategoryBigList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = ArrayList()
    private var mCategoryBigFilterAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    /**
     * Small categories of the currently chosen big category; the same list object is cleared and
     * refilled, so the small adapter keeps pointing at it.
     */
    private val filterCategorySmallList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = ArrayList()
    private lateinit var mCategorySmallFilterAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>
    /**
     * Store choices: index 0 is the 所有分销商 entry with an empty id, followed by the store names from
     * showCommonCategory.
     */
    private val filterStoreList: MutableList<DefaultPickBean> = ArrayList()
    private var mStoreFilterAdapter: BaseQuickAdapter<DefaultPickBean, BaseViewHolder>? = null
    /**
     * Store ids sent with every query: all non-empty ids when the entry with the empty id is
     * chosen, otherwise just the one chosen id.
     */
    private val shopList: MutableList<String> = ArrayList()

    private lateinit var mRlMore: RelativeLayout
    private lateinit var mRlShop: RelativeLayout
    private lateinit var mLlBottom: LinearLayout
    private lateinit var mRlCategory: RelativeLayout

    private lateinit var mIvStoreRight: ImageView
    private lateinit var mIvCategoryRight: ImageView
    private lateinit var mIvMoreRight: ImageView

    private lateinit var mIvStoreBottom: ImageView
    private lateinit var mIvCategoryBottom: ImageView
    private lateinit var mIvMoreBottom: ImageView

    private lateinit var mTypePopupWindow: PopupWindow
    private lateinit var topLine: View
    private lateinit var mCategoryPopupWindow: PopupWindow

    private lateinit var mMorePopupWindow: PopupWindow

    private lateinit var mStorePopupWindow: PopupWindow
    /**
     * Index of the selected store; initData sets it to 0 for the entry it inserts first.
     */
    private var selectStoreFilterPosition = -1
    /**
     * Indexes into the big and small category lists; the small index becomes -1 after a new big
     * category is chosen and stays there until a small one is picked.
     */
    private var selectCategoryBigFilterPosition: Int = 0
    private var selectCategorySmallFilterPosition: Int = 0

    private lateinit var mEtPopwindowQueryMorePriceMin: EditText
    private lateinit var mEtPopwindowQueryMorePriceMax: EditText
    private lateinit var mEtPopwindowQueryMoreWeightMin: EditText
    private lateinit var mEtPopwindowQueryMoreWeightMax: EditText

    private lateinit var mLlPopwindowQueryMoreMaterial: LinearLayout
    private lateinit var mRvPopwindowQueryMoreMaterial: RecyclerView
    private lateinit var mIvPopwindowQueryMoreMaterial: ImageView
    private lateinit var mTvPopwindowQueryMoreMaterial: TextView
    /**
     * Expanded state of the material section in the more popup; after any section click at most
     * one of the four section flags is true.
     */
    private var isMaterialShow: Boolean = false
    private val filterCategoryMaterialList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = ArrayList()
    private var mCategoryMaterialAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var selectCategoryMaterialPosition: Int = 0

    private lateinit var mLlPopwindowQueryMoreQuality: LinearLayout
    private lateinit var mRvPopwindowQueryMoreQuality: RecyclerView
    private lateinit var mIvPopwindowQueryMoreQuality: ImageView
    private lateinit var mTvPopwindowQueryMoreQuality: TextView
    private var isQualityShow: Boolean = false
    private val filterCategoryQualityList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = ArrayList()
    private var mCategoryQualityAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var selectCategoryQualityPosition: Int = 0

    private lateinit var mLlPopwindowQueryMoreSaleType: LinearLayout
    private lateinit var mRvPopwindowQueryMoreSaleType: RecyclerView
    private lateinit var mIvPopwindowQueryMoreSaleType: ImageView
    private lateinit var mTvPopwindowQueryMoreSaleType: TextView
    /**
     * Tracks the sale-type section, whose views use the mainstone ids.
     */
    private var isMainStoneShow: Boolean = false
    private val filterCategorySaleTypeList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = ArrayList()
    private var mCategorySaleTypeAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var selectCategorySaleTypePosition: Int = 0

    private lateinit var mLlPopwindowQueryMoreJewelrytype: LinearLayout
    private lateinit var mRvPopwindowQueryMoreJewelrytype: RecyclerView
    private lateinit var mIvPopwindowQueryMoreJewelrytype: ImageView
    private lateinit var mTvPopwindowQueryMoreJewelrytype: TextView
    private var isJewelryTypeShow: Boolean = false
    private val filterCategoryJewelryTypeList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = ArrayList()
    private var mCategoryJewelryTypeAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var selectCategoryJewelryTypePosition: Int = 0

    /**
     * Id of the last tapped parent row in the summary list.
     */
    private var parentId: Int = 0
    /**
     * Picture-list sort order: 0 default, 1 price low to high, 2 price high to low, as labelled in
     * onClick; it is sent with every picture request.
     */
    private var requestRank = 0

    private var jopLoginName: String = ""
    /**
     * Id of the chosen type entry; "3" is the picture entry and sends every query down the paged
     * picture path, any other id uses the summary request.
     */
    private var type: String = ""
    /**
     * Fixed stock type sent with the filter-option request and with every query.
     */
    private val stockType: String = "1"
    /**
     * Price and weight bounds, copied as typed from the more popup on OK and cleared to empty
     * strings on reset.
     */
    private var minPrice: String = ""
    private var maxPrice: String = ""
    private var minWeight: String = ""
    private var maxWeight: String = ""
    /**
     * Category filters: largeCategory and smallCategory are set by a small-category tap, the
     * others by the more popup's OK button.
     */
    private var largeCategory: String = ""
    private var smallCategory: String = ""
    private var category: String = ""
    private var goldQuality: String = ""
    private var quality: String = ""
    private var salesMethod: String = ""
    private val shopName: String = ""
    /**
     * 1-based page of the picture list; reset to 1 by every new query and sort change, incremented
     * by load-more and stepped back by onError.
     */
    private var pageNum = 1
    /**
     * Page size, also used with pageNum to decide when the last page has arrived.
     */
    private val pageSize = 20
    /**
     * Makes the first check event of the data button return early; initView checks that button
     * before expAdapter is assigned, and this flag keeps that first callback from touching it.
     */
    private var isInit: Boolean = true

    private lateinit var mImageAdapter: BaseQuickAdapter<OrnamentImageBean, BaseViewHolder>

    /**
     * Rows of the picture list; cleared when a new picture query or sort starts, and each page is
     * appended to it.
     */
    private val mImageList: MutableList<OrnamentImageBean> = ArrayList()

    /**
     * Selects the picture layout; convert renders a different card for each value.
     */
    enum class LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }

    companion object {
        private const val ALL_STOCK = "所有库存"
        private const val TOTAL_STOCK = "总库库存"
        private const val ALL_SHOP = "所有分销商"

        /**
         * 列数
         */
        private const val SPAN_COUNT = 2

        /**
         * Passed as the first argument of the header and footer entries built in
         * getExpandListData.
         */
        private const val LIST_TYPE_HEADER = 1
        private const val LIST_TYPE_FOOTER = 2
    }
    /**
     * Hands the base activity the injected presenter, cast to the base presenter type it works
     * with.
     */
    override fun getPresenter(): BaseDIPresenter<*, *> = presenter as BaseDIPresenter<*, *>

    /**
     * Order matters here: every filter adapter is built before the popup that attaches it, the
     * popups are built before initData and the filter-option request, and showCommonCategory later
     * writes to views that only createMorePopUpWindow binds.
     */
    override fun initView() {
        jopLoginName = SPUtils.getString(this, "user_jop_id_default", "")
        // Two separate empty views are kept because a view can have only one parent, and each list
        // gets its own.
        mEmptyView = EmptyView(this)
        mEmptyView.setMessage(R.string.text_no_data)

        mPicEmptyView = EmptyView(this)
        mPicEmptyView.setMessage(R.string.text_no_data)

        // The title bar's right area is hidden on this screen.
        val about = findViewById<View>(R.id.llTitleBarRight) as LinearLayout
        about.visibility = View.INVISIBLE
        mIvStoreRight = findViewById<View>(R.id.iv_activity_stock_query_shop_01) as ImageView
        mIvStoreBottom = findViewById<View>(R.id.iv_activity_stock_query_shop_02) as ImageView
        mRlShop = findViewById<View>(R.id.rl_activity_stock_query_shop) as RelativeLayout
        // These containers all route their clicks to onClick, which dispatches by view id.
        mRlShop!!.setOnClickListener(this)

        mIvCategoryRight = findViewById<View>(R.id.iv_activity_stock_query_category_01) as ImageView
        mIvCategoryBottom = findViewById<View>(R.id.iv_activity_stock_query_category_02) as ImageView
        mRlCategory = findViewById<View>(R.id.rl_activity_stock_query_category) as RelativeLayout
        mRlCategory!!.setOnClickListener(this)

        mIvMoreRight = findViewById<View>(R.id.iv_activity_stock_query_more_01) as ImageView
        mIvMoreBottom = findViewById<View>(R.id.iv_activity_stock_query_more_02) as ImageView
        mIvChange = findViewById<View>(R.id.iv_activity_stock_query_change) as ImageView
        mRlMore = findViewById<View>(R.id.rl_activity_stock_query_more) as RelativeLayout
        mRlMore!!.setOnClickListener(this)
        mRlChange = findViewById<View>(R.id.rl_activity_stock_query_change) as RelativeLayout
        mRlChange!!.setOnClickListener(this)

        mRecyclerView = findViewById<View>(R.id.rv_activity_stock_query) as RecyclerView
        mRecyclerViewPic = findViewById<View>(R.id.rv_activity_stock_query_pic) as RecyclerView
        mSrRefresh = findViewById<View>(R.id.sr_activity_stock_query) as SmartRefreshLayout
        // Back and title views come from the table module's resources, not this module's R.
        mLlBack = findViewById<View>(com.tordatro.table.R.id.llBack) as LinearLayout
        mLlBack.setOnClickListener(this)
        mLlBottom = findViewById<View>(R.id.ll_activity_stock_query_bottom) as LinearLayout
        mTvTile = findViewById<View>(com.tordatro.table.R.id.tvTitle) as TextView

        mViewData = findViewById<View>(R.id.view_activity_stock_query_data) as View
        mViewPie = findViewById<View>(R.id.view_activity_stock_query_pie) as View
        mRg = findViewById<View>(R.id.rg_activity_stock_query) as RadioGroup

        topLine=findViewById<View>(R.id.line_activity_stock_query) as View

        mRlImage = findViewById<View>(R.id.rl_activity_stock_query_image) as RelativeLayout
        mRlImage!!.setOnClickListener(this)
        mIvImage = findViewById<View>(R.id.iv_activity_stock_query_image) as ImageView
        mTvTile!!.text="库存查询"

        // Switches the summary adapter between its two display models, false for the data button
        // and true for the pie button, and swaps the indicator under the group.
        mRg.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_activity_stock_query_data -> {
                    // Swallows the first data-button event, which comes from the programmatic
                    // check below before expAdapter exists.
                    if (isInit) {
                        isInit = false
                        return@setOnCheckedChangeListener
                    }
                    expAdapter.setChangeDisplayModel(false)
                    mViewData!!.visibility = View.VISIBLE
                    mViewPie!!.visibility = View.INVISIBLE
                }
                R.id.rb_activity_stock_query_pie -> {
                    expAdapter.setChangeDisplayModel(true)
                    mViewData!!.visibility = View.INVISIBLE
                    mViewPie!!.visibility = View.VISIBLE
                }
            }
        }

        // Checks the first radio button; the resulting callback is absorbed by the isInit guard.
        mRg.getChildAt(0).let { it as RadioButton }.isChecked = true

        // Created only after the radio listener is registered, which is why the first callback
        // must not use it.
        expAdapter = QuickExpandableAdapter(mData)
        expAdapter.setSingleExpand(true)
        expAdapter.setOnExpandableItemClickListener(object : QuickExpandableAdapter.onExpandableItemClickListener {
            // Parent taps only record the id; child taps do nothing.
            override fun parentClick(item: ExpandParentItem) {
                parentId = item.id
            }

            override fun childClick(item: ExpandChildItem) {
            }
        })
        mRecyclerView.layoutManager = SnappingLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mRecyclerView.adapter = expAdapter

        // Type filter adapter; the tag "filter_stock_query_type_orm" comes back as from in
        // onAdapterItemSelect and onAdapterItemHasSetValue, which match on it.
        mTypeFilterAdapter = PickFilterAdapter(this,
                this, filterTypeList, "filter_stock_query_type_orm", 0, true)

        // Big-category rows: the selected one gets blue text, a visible marker and a white
        // background, the rest grey text on the page background colour.
        mCategoryBigFilterAdapter = object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(R.layout.item_popwindow_query_category_big, filterCategoryBigList) {
            override fun convert(helper: BaseViewHolder?, item: CommonCategoryDataBean.CommonCategoryBean?) {
                helper?.setText(R.id.tv_item_popwindow_query_category_big, item?.name)
                if ((item != null) && item.isSelect) {
                    helper?.setTextColor(R.id.tv_item_popwindow_query_category_big, this@OrnamentStockQueryActivity.resources.getColor(R.color.blue_4591ff))
                    helper?.setVisible(R.id.view_item_popwindow_query_category_big, true)
                    helper?.setBackgroundColor(R.id.ll_item_popwindow_query_category_big, this@OrnamentStockQueryActivity.resources.getColor(R.color.white))
                } else {
                    helper?.setTextColor(R.id.tv_item_popwindow_query_category_big, this@OrnamentStockQueryActivity.resources.getColor(R.color.font_dark_light))
                    helper?.setVisible(R.id.view_item_popwindow_query_category_big, false)
                    helper?.setBackgroundColor(R.id.ll_item_popwindow_query_category_big, this@OrnamentStockQueryActivity.resources.getColor(R.color.color_bg))
                }
            }
        }
        mCategoryBigFilterAdapter?.let {
            it.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                    // Tapping the selected big category again does nothing, so the small list and
                    // its selection survive.
                    if (selectCategoryBigFilterPosition == i) {
                        return
                    }
                    // Moves the selection flag from the old row to the new one; both rows need
                    // redrawing, hence the full refresh.
                    if (-1 != selectCategoryBigFilterPosition) {
                        filterCategoryBigList[selectCategoryBigFilterPosition].isSelect = false
                    }
                    filterCategoryBigList[i].isSelect = true
                    selectCategoryBigFilterPosition = i
                    mCategoryBigFilterAdapter?.notifyDataSetChanged()
                    // Drops any small-category selection, marks none with -1 and empties the list
                    // before refilling it from the new big category, so an old index never points
                    // into the new list.
                    if (-1 != selectCategorySmallFilterPosition) {
                        filterCategorySmallList[selectCategorySmallFilterPosition].isSelect = false
                    }
                    selectCategorySmallFilterPosition = -1
                    filterCategorySmallList.clear()
                    mCategorySmallFilterAdapter.notifyDataSetChanged()
                    //清除大类之后 判断是否需要对小类下的数据做处理

                    val commonCategoryBeanList = (filterCategoryBigList[i].commonCategoryBeanList)
                    // Refills from the chosen big entry's children. Example: a big entry with
                    // children 全部, p and q leaves three small rows, none selected. No query runs
                    // until a small row is tapped.
                    commonCategoryBeanList?.let { it1 -> filterCategorySmallList.addAll(it1)  }
                    mCategorySmallFilterAdapter.setNewData(filterCategorySmallList)
                }

            })

        }
        // Small-category rows share the style layout with the more-popup lists: selected rows get
        // blue text and a blue outline, others a grey rounded background; the icon stays hidden
        // either way.
        mCategorySmallFilterAdapter = object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(R.layout.item_popwindow_query_style, filterCategorySmallList) {
            override fun convert(helper: BaseViewHolder?, item: CommonCategoryDataBean.CommonCategoryBean?) {
                helper?.setText(R.id.tv_item_popwindow_query_style, item?.name)
                if ((item != null) && item.isSelect) {
                    helper?.setTextColor(R.id.tv_item_popwindow_query_style, this@OrnamentStockQueryActivity.resources.getColor(R.color.blue_4591ff))
                    helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                    helper?.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_stroke_blue_gray)
                } else {
                    helper?.setTextColor(R.id.tv_item_popwindow_query_style, this@OrnamentStockQueryActivity.resources.getColor(R.color.font_dark_light))
                    helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                    helper?.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_round_gray_5)
                }
            }
        }
        mCategorySmallFilterAdapter?.let{
            it.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                    // Unlike the other lists, tapping the already selected small row still
                    // re-applies it and runs the query.
                    if (selectCategorySmallFilterPosition != -1) {
                        filterCategorySmallList[selectCategorySmallFilterPosition].isSelect = false
                    }
                    filterCategorySmallList[i].isSelect = true
                    selectCategorySmallFilterPosition = i
                    mCategorySmallFilterAdapter?.notifyDataSetChanged()
                    //请求网络和状态重置
                    val category =  filterCategoryBigList[selectCategoryBigFilterPosition]?.category
                    if (category != null) {
                        largeCategory = category;
                    }
                    val id = filterCategorySmallList[selectCategorySmallFilterPosition]?.id
                    if(id != null) {
                        smallCategory = id;
                    }
                    // The category choice is applied at once and the popup closes.
                    changeModeQuery()
                    closeDialog()
                }
            })
        }
        // Store rows: selected text is blue, others grey; the row icon is hidden in both states.
        mStoreFilterAdapter = object : BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(R.layout.item_popwindow_query_store, filterStoreList) {
            override fun convert(helper: BaseViewHolder?, item: DefaultPickBean?) {
                helper?.setText(R.id.tv_item_popwindow_query_store, item?.name)
                if (item != null && item.isSelect) {
                    helper?.setTextColor(R.id.tv_item_popwindow_query_store, this@OrnamentStockQueryActivity.resources.getColor(R.color.blue_4591ff))
                    helper?.setVisible(R.id.iv_item_popwindow_query_store, false)

                } else {
                    helper?.setTextColor(R.id.tv_item_popwindow_query_store, this@OrnamentStockQueryActivity.resources.getColor(R.color.font_dark_light))
                    helper?.setVisible(R.id.iv_item_popwindow_query_store, false)
                }
            }
        }
        mStoreFilterAdapter?.let {
            it.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                    // Re-tapping the selected store is ignored, so no repeated query runs.
                    if (selectStoreFilterPosition == i) {
                        return
                    }
                    if (-1 != selectStoreFilterPosition) {
                        filterStoreList[selectStoreFilterPosition].isSelect = false
                    }
                    filterStoreList[i].isSelect = true
                    selectStoreFilterPosition = i
                    mStoreFilterAdapter?.notifyDataSetChanged()
                    //请求网络和状态重置
                    if (StringUtils.isEmpty(  filterStoreList[i]?.id)) {
                        shopList.clear()
                        for (filterStoreBean in filterStoreList) {
                            var id = filterStoreBean?.id;
                            if (id != null) {
                                if(!StringUtils.isEmpty(id)) {
                                    shopList.add(id)
                                }
                            }

                        }
                    } else {
                        shopList.clear()
                        val id =  filterStoreList[i]?.id
                        if (id != null) {
                            shopList.add(id)
                        }
                    }
                    // The store choice is applied at once, unlike the more-popup lists.
                    changeModeQuery()
                    closeDialog()
                }

            })
        }
        // Material choices: a tap only moves the selection and updates the section label; the
        // value is read into goldQuality when OK is pressed.
        mCategoryMaterialAdapter = object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(R.layout.item_popwindow_query_style, filterCategoryMaterialList) {
            override fun convert(helper: BaseViewHolder?, item: CommonCategoryDataBean.CommonCategoryBean?) {
                helper?.setText(R.id.tv_item_popwindow_query_style, item?.name)
                if ((item != null) && item.isSelect) {
                    helper?.setTextColor(R.id.tv_item_popwindow_query_style, this@OrnamentStockQueryActivity.resources.getColor(R.color.blue_4591ff))
                    helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                    helper?.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_stroke_blue_gray)
                } else {
                    helper?.setTextColor(R.id.tv_item_popwindow_query_style, this@OrnamentStockQueryActivity.resources.getColor(R.color.font_dark_light))
                    helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                    helper?.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_round_gray_5)
                }
            }
        }
        mCategoryMaterialAdapter?.let {
            it.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                    // Re-tapping the selected row is ignored; the same pattern repeats in the
                    // quality, sale-type and jewelry-type lists below.
                    if (selectCategoryMaterialPosition == i) {
                        return
                    }
                    if (-1 != selectCategoryMaterialPosition) {
                        filterCategoryMaterialList[selectCategoryMaterialPosition].isSelect = false
                    }
                    filterCategoryMaterialList[i].isSelect = true
                    selectCategoryMaterialPosition = i
                    // The section header shows the chosen name so the choice stays visible while
                    // the list is collapsed.
                    mTvPopwindowQueryMoreMaterial!!.text = filterCategoryMaterialList[i].name
                    mCategoryMaterialAdapter?.notifyDataSetChanged()
                }

            })
        }
        // Quality choices, read into quality when OK is pressed.
        mCategoryQualityAdapter = object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(R.layout.item_popwindow_query_style, filterCategoryQualityList) {
            override fun convert(helper: BaseViewHolder?, item: CommonCategoryDataBean.CommonCategoryBean?) {
                helper?.setText(R.id.tv_item_popwindow_query_style, item?.name)
                if ((item != null) && item.isSelect) {
                    helper?.setTextColor(R.id.tv_item_popwindow_query_style, this@OrnamentStockQueryActivity.resources.getColor(R.color.blue_4591ff))
                    helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                    helper?.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_stroke_blue_gray)
                } else {
                    helper?.setTextColor(R.id.tv_item_popwindow_query_style, this@OrnamentStockQueryActivity.resources.getColor(R.color.font_dark_light))
                    helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                    helper?.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_round_gray_5)
                }
            }
        }
        mCategoryQualityAdapter?.let {
            it.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                    if (selectCategoryQualityPosition == i) {
                        return
                    }
                    if (-1 != selectCategoryQualityPosition) {
                        filterCategoryQualityList[selectCategoryQualityPosition].isSelect = false
                    }
                    filterCategoryQualityList[i].isSelect = true
                    selectCategoryQualityPosition = i
                    mTvPopwindowQueryMoreQuality!!.text = filterCategoryQualityList[i].name
                    mCategoryQualityAdapter?.notifyDataSetChanged()
                }

            })
        }
        // Sale-type choices, read into salesMethod when OK is pressed.
        mCategorySaleTypeAdapter = object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(R.layout.item_popwindow_query_style, filterCategorySaleTypeList) {
            override fun convert(helper: BaseViewHolder?, item: CommonCategoryDataBean.CommonCategoryBean?) {
                helper?.setText(R.id.tv_item_popwindow_query_style, item?.name)
                if ((item != null) && item.isSelect) {
                    helper?.setTextColor(R.id.tv_item_popwindow_query_style, this@OrnamentStockQueryActivity.resources.getColor(R.color.blue_4591ff))
                    helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                    helper?.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_stroke_blue_gray)
                } else {
                    helper?.setTextColor(R.id.tv_item_popwindow_query_style, this@OrnamentStockQueryActivity.resources.getColor(R.color.font_dark_light))
                    helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                    helper?.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_round_gray_5)
                }
            }
        }
        mCategorySaleTypeAdapter?.let{
            it.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                    if (selectCategorySaleTypePosition == i) {
                        return
                    }
                    if (-1 != selectCategorySaleTypePosition) {
                        filterCategorySaleTypeList[selectCategorySaleTypePosition].isSelect = false
                    }
                    filterCategorySaleTypeList[i].isSelect = true
                    selectCategorySaleTypePosition = i
                    mTvPopwindowQueryMoreSaleType!!.text = filterCategorySaleTypeList[i].name
                    mCategorySaleTypeAdapter!!.notifyDataSetChanged()
                }

            })
        }
        // Jewelry-type choices, read into category when OK is pressed.
        mCategoryJewelryTypeAdapter = object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(R.layout.item_popwindow_query_style, filterCategoryJewelryTypeList) {
            override fun convert(helper: BaseViewHolder?, item: CommonCategoryDataBean.CommonCategoryBean?) {
                helper?.setText(R.id.tv_item_popwindow_query_style, item?.name)
                if ((item != null) && item.isSelect) {
                    helper?.setTextColor(R.id.tv_item_popwindow_query_style, this@OrnamentStockQueryActivity.resources.getColor(R.color.blue_4591ff))
                    helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                    helper?.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_stroke_blue_gray)
                } else {
                    helper?.setTextColor(R.id.tv_item_popwindow_query_style, this@OrnamentStockQueryActivity.resources.getColor(R.color.font_dark_light))
                    helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                    helper?.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_round_gray_5)
                }
            }
        }
        mCategoryJewelryTypeAdapter?.let{
            it.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                    if (selectCategoryJewelryTypePosition == i) {
                        return
                    }
                    if (-1 != selectCategoryJewelryTypePosition) {
                        filterCategoryJewelryTypeList[selectCategoryJewelryTypePosition].isSelect = false
                    }
                    filterCategoryJewelryTypeList[i].isSelect = true
                    selectCategoryJewelryTypePosition = i
                    mTvPopwindowQueryMoreJewelrytype!!.text = filterCategoryJewelryTypeList[i].name
                    mCategoryJewelryTypeAdapter?.notifyDataSetChanged()
                }

            })
        }
        // Starts the picture list in list layout; setRecyclerViewLayoutManager replaces this
        // manager with its own and sets mCurrentLayoutManagerType to match.
        mLayoutManager = LinearLayoutManager(this)
        mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER
        setRecyclerViewLayoutManager(mCurrentLayoutManagerType)

        // Builds the picture adapter and its header, which holds the totals and sort views used by
        // the picture callbacks.
        initRvImage()

        // Each popup attaches an adapter built above, and createMorePopUpWindow binds the fields
        // that onClick and showCommonCategory use.
        createChangePopUpWindow()

        createStorePopUpWindow()

        createCategoryPopUpWindow()

        createMorePopUpWindow()

        initRefreshLayout()

        // Seeds the store and type lists and sets type to "0" before any query.
        initData()
        // Requests the filter options; the first stock query runs only once they arrive in
        // showCommonCategory.
        presenter!!.commonCategory(stockType)
    }

    /**
     * Sets up the picture adapter, its tap-through to the detail screen and a header view holding
     * the totals and the sort control, then attaches it to the picture list.
     */
    private fun initRvImage() {
        mImageAdapter = object : BaseQuickAdapter<OrnamentImageBean, BaseViewHolder>(
            R.layout.item_sale_query_pic2,
            mImageList as List<OrnamentImageBean>?
        ) {

            // The same row layout holds a grid card and a list card; convert fills the one for the
            // current layout type and hides the other, so a layout switch only needs a rebind.
            override fun convert(helper: BaseViewHolder?, item: OrnamentImageBean?) {
                mCurrentLayoutManagerType?.let {
                    when (it) {
                        LayoutManagerType.GRID_LAYOUT_MANAGER -> {
                            // Loads the picture through Glide, with a placeholder shown until the
                            // load completes.
                            Glide.with(applicationContext).load(StringUtils.getImageUrl(applicationContext,item?.pic_url,false))
                                .apply(RequestOptions.placeholderOf(R.drawable.icon_default_small_pic)).into(helper?.getView<View>(R.id.iv_item_sale_query_pic_grid) as ImageView)
                            helper?.setGone(R.id.cv_item_sale_query_pic_list, false)
                            helper?.setVisible(R.id.cv_item_sale_query_pic_grid, true)
                            helper?.setText(R.id.tv_item_sale_query_pic_grid_name, item?.proName)
                            helper?.setText(R.id.tv_item_sale_query_pic_grid_store, item?.shopName)
                            helper?.setText(
                                R.id.tv_item_sale_query_pic_grid_code,
                                item?.codeX
                            )
                            // An empty sales price is shown as 0.00; the string is parsed to a
                            // double before formatting, so an empty price ends up as
                            // formatPrice(0.0, false).
                            val price =
                                if (!StringUtils.isEmpty(item?.salesPrice)) item?.salesPrice else "0.00"
                            if (price != null) {
                                helper?.setText(
                                    R.id.tv_item_sale_query_pic_grid_price,
                                    StringUtils.formatPrice(
                                        price.toDouble(),false
                                    )
                                )
                            }
                            // A new child adapter is made on every bind, showing the three label
                            // rows from getChildItemList in a vertical list inside the card.
                            var  adapter :BaseQuickAdapter<DefaultPickBean, BaseViewHolder>?=null
                            val list=getChildItemList(item)
                            // The same list is passed both as childList and as the adapter's data.
                            adapter=    OrnamentStockQueryPicChildAdapter1(list as List<DefaultPickBean>, R.layout.item_sale_query_pic_child,list)
                            val  recyclerView=helper?.getView<RecyclerView>(R.id.rv_item_sale_query_pic_grid)
                            recyclerView!!.layoutManager=LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
                            recyclerView.adapter=adapter
                        }
                        // Same binding as the grid case, against the list card's view ids.
                        LayoutManagerType.LINEAR_LAYOUT_MANAGER -> {
                            Glide.with(applicationContext).load(StringUtils.getImageUrl(applicationContext,item?.pic_url,false))
                                .apply(RequestOptions.placeholderOf(R.drawable.icon_default_small_pic))
                                .into(helper?.getView<View>(R.id.iv_item_sale_query_pic_list) as ImageView)
                            helper?.setGone(R.id.cv_item_sale_query_pic_grid, false)
                            helper?.setVisible(R.id.cv_item_sale_query_pic_list, true)
                            helper?.setText(R.id.tv_item_sale_query_pic_list_name, item?.proName)
                            helper?.setText(R.id.tv_item_sale_query_pic_list_store, item?.shopName)
                            helper?.setText(
                                R.id.tv_item_sale_query_pic_list_code,item?.codeX
                               )
                            val price =
                                if (!StringUtils.isEmpty(item?.salesPrice)) item?.salesPrice else "0.00"
                            if (price != null) {
                                helper?.setText(
                                    R.id.tv_item_sale_query_pic_list_price,
                                    StringUtils.formatPrice(
                                          price.toDouble(),false
                                    )
                                )
                            }
                            var  adapter :BaseQuickAdapter<DefaultPickBean, BaseViewHolder>?=null
                            val list=getChildItemList(item)
                            adapter=    OrnamentStockQueryPicChildAdapter1(list as List<DefaultPickBean>, R.layout.item_sale_query_pic_child,list)
                            val  recyclerView=helper?.getView<RecyclerView>(R.id.rv_item_sale_query_pic_list)
                            recyclerView!!.layoutManager=LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
                            recyclerView.adapter=adapter
                        }
                    }
                }
            }

        }
        // Opens the detail screen with the tapped bean under "data" and "saleQuery" under "key";
        // the position is used as the index into mImageList.
        mImageAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder?>?, view: View?, position: Int) {
                        startActivity(
                            Intent(applicationContext, OrnamentQueryInfoActivity::class.java).putExtra(
                                "data",
                                mImageList[position])
                                .putExtra("key","saleQuery")
                        )
            }

        }

        //添加item顶部布局
        val mHeadView = layoutInflater.inflate(R.layout.layout_activity_sale_query_top, null)
        // Header views of the picture list; their totals are set per page in
        // showOrnamentQueryStockImage.
        headerItemSum = mHeadView.findViewById<View>(R.id.layout_activity_sale_query_top_sum) as TextView
        headerItemQuantity = mHeadView.findViewById<View>(R.id.layout_activity_sale_query_top_quantity) as TextView
        headerItemWeight =mHeadView.findViewById<View>(R.id.layout_activity_sale_query_top_weight) as TextView
        llQueryConditionFiltration = mHeadView.findViewById(R.id.ll_query_condition_filtration)
        ivQueryConditionFiltration = mHeadView.findViewById(R.id.iv_query_condition_filtration)
        tvQueryConditionFiltration = mHeadView.findViewById(R.id.tv_query_condition_filtration)
        val  llPrQueryFiltration=mHeadView.findViewById<LinearLayout>(R.id.ll_pr_query_condition_filtration)
        // Makes the sort row visible in this screen's header.
        llPrQueryFiltration.visibility= View.VISIBLE
        // Header sort taps go to onClick, which cycles requestRank and reloads from page 1.
        llQueryConditionFiltration!!.setOnClickListener(this)
        if (mImageAdapter!=null){
            mImageAdapter!!.setHeaderView(mHeadView)
        }
        // Attached after the header was added, so the header is row 0, which the grid layout spans
        // across both columns.
        mRecyclerViewPic!!.adapter= mImageAdapter
    }
    /**
     * 关闭下拉刷新，仅图片类型支持加载更多
     */
    private fun initRefreshLayout() {
        mSrRefresh!!.setEnableRefresh(false)
        mSrRefresh!!.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more only pages in picture mode; in the other modes the event does nothing.
                if("3"==type){
                    // The page number is advanced before the request; onError steps it back if the
                    // request fails.
                    pageNum++
                     requestOnlineQueryStockImage()
                }
            }
            override fun onRefresh(refreshLayout: RefreshLayout) {

            }
        })

    }

    private  fun initData(){
        // The store entry with the empty id is inserted first and selected, so index 0 matches
        // selectStoreFilterPosition; store names from showCommonCategory are appended after it.
        selectStoreFilterPosition=0
        val allBean= DefaultPickBean()
        allBean.isSelect=false
        allBean.name="所有分销商"
        allBean.id=""
        allBean.isSelect=true
        filterStoreList.add(allBean)
        // Type entries pair a label with the id sent as type; only the entry with id "3" switches
        // to the picture list.
        val  typeBean=DefaultPickBean()
        typeBean.id="0"
        typeBean.name="分销商(大小类)"
        typeBean.isSelect=true
        val assessDaLei=DefaultPickBean()
        assessDaLei.id="7"
        assessDaLei.name="分销商(大类)"
        assessDaLei.isSelect=false
        val assessXiaoLei=DefaultPickBean()
        assessXiaoLei.id="8"
        assessXiaoLei.name="分销商(小类)"
        assessXiaoLei.isSelect=false
        val assessBoxGroup=DefaultPickBean()
        assessBoxGroup.id="4"
        assessBoxGroup.name="柜组"
        assessBoxGroup.isSelect=false
        val  styleName=DefaultPickBean()
        styleName.id="2"
        styleName.name="品名"
        styleName.isSelect=false

        val styleType=DefaultPickBean()
        styleType.id="1"
        styleType.name="分类"
        styleType.isSelect=false
        val styleImage=DefaultPickBean()
        styleImage.id="3"
        styleImage.name="图片"
        styleImage.isSelect=false

        // Display order in the three-column type popup; the "0" entry starts selected, matching
        // the type set below.
        filterTypeList.add(typeBean)
        filterTypeList.add(assessDaLei)
        filterTypeList.add(assessXiaoLei)
        filterTypeList.add(assessBoxGroup)
        filterTypeList.add(styleName)
        filterTypeList.add(styleType)
        filterTypeList.add(styleImage)
        type="0"

        mTypeFilterAdapter!!.setNewData(filterTypeList)
    }

    /**
     * Errors are shown as a toast. A failed load-more also steps pageNum back and ends the
     * load-more state.
     */
    override fun onError(msg: String?) {
        showToast(msg)
        // Only a load-more request runs with pageNum above 1, since new queries and sort changes
        // reset it to 1, so the page is undone and the footer is told the load failed.
        if (pageNum > 1) {
            pageNum--
            mSrRefresh.finishLoadMore(false)
        }
    }

    /**
     * One handler for the activity views, the picture header and the views inside the more popup,
     * dispatched by view id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            com.tordatro.table.R.id.llBack -> finish()
            R.id.ll_query_condition_filtration -> {
                //排序规则
                if (requestRank < 2) {
                    // Cycles 0, 1, 2 and back to 0; at 2 a tap gives 0 and the default sort label.
                    requestRank += 1
                } else {
                    requestRank = 0
                }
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
                // A sort change reloads the whole list: rows are cleared and page 1 is requested
                // with the new requestRank.
                mImageList.clear()
                mImageAdapter?.notifyDataSetChanged()
                pageNum = 1
                requestOnlineQueryStockImage()
            }
            R.id.rl_activity_stock_query_category -> {
                //类目选择
                mCategoryPopupWindow!!.showAsDropDown(topLine)
                // The popup drops below topLine; the arrow flips, the bottom marker shows and
                // topLine hides until the dismiss listener restores them. The store and more
                // buttons below follow the same steps.
                mIvCategoryRight!!.setImageResource(R.drawable.icon_arrow_up_small_2)
                mIvCategoryBottom!!.visibility = View.VISIBLE
                topLine!!.visibility = View.INVISIBLE
            }
            R.id.rl_activity_stock_query_change -> {
                //调拨查询
                mTypePopupWindow!!.showAsDropDown(topLine)
                // The type popup only shows the change indicator, which its dismiss listener hides
                // again.
                mIvChange!!.visibility = View.VISIBLE
                topLine!!.visibility = View.INVISIBLE
            }
            R.id.rl_activity_stock_query_image -> {
                //图片样式
                isGrid = !isGrid
                // Switching the layout manager rebinds the rows, and convert then shows the card
                // matching mCurrentLayoutManagerType.
                if (isGrid) {
                    mIvImage!!.setImageResource(R.drawable.icon_pic_grid)
                    setRecyclerViewLayoutManager(LayoutManagerType.GRID_LAYOUT_MANAGER)
                } else {
                    mIvImage!!.setImageResource(R.drawable.icon_pic_list)
                    setRecyclerViewLayoutManager(LayoutManagerType.LINEAR_LAYOUT_MANAGER)
                }
            }
            R.id.rl_activity_stock_query_more -> {
                //更多搜索
                mMorePopupWindow!!.showAsDropDown(topLine)
                mIvMoreRight!!.setImageResource(R.drawable.icon_arrow_up_small_2)
                mIvMoreBottom!!.visibility = View.VISIBLE
                topLine!!.visibility = View.INVISIBLE
            }
            R.id.rl_activity_stock_query_shop -> {
                //门店选择
                mStorePopupWindow!!.showAsDropDown(topLine)
                mIvStoreRight!!.setImageResource(R.drawable.icon_arrow_up_small_2)
                mIvStoreBottom!!.visibility = View.VISIBLE
                topLine!!.visibility = View.INVISIBLE
            }
            // Applies the more-popup choices: each list's selected id is read with getOrNull, so
            // an empty list yields an empty string, then the query runs and the popups close.
            R.id.tv_popwindow_query_more_ok -> {
                //更多条件搜索 确定按钮
                goldQuality = filterCategoryMaterialList.getOrNull(selectCategoryMaterialPosition)
                        ?.id ?: ""
                quality = filterCategoryQualityList.getOrNull(selectCategoryQualityPosition)
                        ?.id ?: ""
                salesMethod = filterCategorySaleTypeList.getOrNull(selectCategorySaleTypePosition)
                        ?.id ?: ""
                category = filterCategoryJewelryTypeList.getOrNull(selectCategoryJewelryTypePosition)
                        ?.id?:""
                // Range values are copied as typed, without parsing.
                minPrice = mEtPopwindowQueryMorePriceMin!!.text.toString()
                maxPrice = mEtPopwindowQueryMorePriceMax!!.text.toString()
                minWeight = mEtPopwindowQueryMoreWeightMin!!.text.toString()
                maxWeight = mEtPopwindowQueryMoreWeightMax!!.text.toString()
                changeModeQuery()
                closeDialog()
            }
            // Reset clears all more-popup filters and selects row 0 in each list, but does not
            // query; the cleared values take effect only when OK is pressed.
            R.id.tv_popwindow_query_more_reset -> {
                goldQuality = ""
                quality = ""
                salesMethod = ""
                category = ""
                maxPrice = ""
                maxWeight = ""
                minPrice = maxPrice
                minWeight = minPrice
                //重置按钮
                filterCategoryMaterialList.getOrNull(selectCategoryMaterialPosition)?.isSelect = false
                // Row 0 is the 全部 entry that showCommonCategory puts first in each list.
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
                // The chained assignments set all four indexes to 0.
                selectCategoryMaterialPosition = 0
                selectCategoryQualityPosition = selectCategoryMaterialPosition
                selectCategorySaleTypePosition = selectCategoryQualityPosition
                selectCategoryJewelryTypePosition = selectCategorySaleTypePosition
                mTvPopwindowQueryMoreMaterial!!.text = "全部"
                mTvPopwindowQueryMoreQuality!!.text = "全部"
                mTvPopwindowQueryMoreSaleType!!.text = "全部"
                mTvPopwindowQueryMoreJewelrytype!!.text = "全部"
                mEtPopwindowQueryMorePriceMin!!.setText("")
                mEtPopwindowQueryMorePriceMax!!.setText("")
                mEtPopwindowQueryMoreWeightMin!!.setText("")
                mEtPopwindowQueryMoreWeightMax!!.setText("")
            }
            // The four sections behave as an accordion: opening one hides the other lists, clears
            // their flags and resets their arrows; tapping the open one closes it.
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
                // The flag is flipped after the branch, so it describes the new state.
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
            else -> {
            }
        }
    }

    /**
     * Get expandable list data required by the list
     */
    private fun getExpandListData(detailBean: StockQueryDataBean.StockQueryBean): List<MultiItemEntity> {
        // Flattens one response into the summary list's items: a header from the overall total,
        // then for each group a parent holding its detail rows as children, followed by a footer
        // with the same rows. Example: two groups with 3 and 1 details give header, parent(3),
        // footer, parent(1), footer, five items. A null dataList, or any group with null details,
        // returns an empty list instead.
        val list = mutableListOf<MultiItemEntity>() //header, then a parent item and a footer item per data entry
        //add a header for list data
        val overallBean = detailBean.total
        // Header quantity, weight and sum are turned into text here; the second text field is left
        // empty.
        val headerItem = ExpandHeaderItem(
            OrnamentStockQueryActivity.LIST_TYPE_HEADER,
            overallBean?.quantity.toString(),
            "",
            overallBean?.weight.toString(),
            overallBean?.sum.toString(),
            false
        )
        list.add(headerItem)

        //add subList data
        val dataList = detailBean.dataList
        dataList?.also {
            //sort in descending order
            if(it.size > 1){
                // Sorts the response list in place by total quantity, largest first; entries with
                // a null total end up last.
                it.sortByDescending { bean -> bean.total?.quantity }
            }
            val listSize = it.size
            for (index in 0 until listSize) {
                val dataListParent = it[index]
                //create parent and footer items
                val parentItem = ExpandParentItem(
                    index,
                    dataListParent.title,
                    dataListParent.total?.quantity.toString(),
                    dataListParent.total?.weight.toString(),
                    dataListParent.total?.sum.toString(),
                    false
                )
                val childItem = ExpandFooterItem(
                    OrnamentStockQueryActivity.LIST_TYPE_FOOTER,
                    dataListParent.detailDataList,
                    false
                )

                //add child items
                dataListParent.detailDataList?.also { listChild->
                    val childSize = listChild.size
                    for(i in 0 until childSize){
                        val listChildBean = listChild[i]
                        // Each detail is numbered by its position in its group, so ids restart at
                        // 0 for every parent.
                        listChildBean.myId = i
                        val expandChild = ExpandChildItem(i, listChildBean, false)
                        parentItem.addSubItem(expandChild)
                    }
                    // Parent and footer are added only after the loop, so the parent already holds
                    // every child when it enters the list.
                    list.add(parentItem)
                    list.add(childItem)
                } ?: return ArrayList()
            }
        } ?: return ArrayList()
        return list
    }

    /**
     * Type popup: a full-width dropdown holding PickFilterAdapter's grid in three columns.
     */
    private fun createChangePopUpWindow() {
        val view = LayoutInflater.from(this).inflate(R.layout.popwindow_query_style, null)
        mTypePopupWindow = PopupWindow(this)
        mTypePopupWindow?.apply {
            contentView = view
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // A background drawable together with outside-touchable and focusable lets taps
            // outside and the back key dismiss the popup.
            setBackgroundDrawable(BitmapDrawable())
            isOutsideTouchable = true
            isFocusable = true
        }
        val recyclerView = view.findViewById<View>(R.id.recyclerView_popwindow_query_style) as RecyclerView
        val tvBg = view.findViewById<View>(R.id.tv_popwindow_query_style) as TextView
        //GridLayoutManager
        recyclerView.layoutManager = GridLayoutManager(this,
            3
        )
        recyclerView.adapter = mTypeFilterAdapter!!.getFilterAdapter()
        // The background view below the list closes the popups when tapped.
        tvBg.setOnClickListener {
            closeDialog()
        }
        mTypePopupWindow?.apply {
            // Restores the indicator and topLine that onClick changed when showing the popup.
            setOnDismissListener {
                mIvChange!!.visibility = View.GONE
                topLine!!.visibility = View.VISIBLE
                topLine!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Store popup: a vertical list backed by mStoreFilterAdapter, so that adapter has to exist
     * before this runs.
     */
    private fun createStorePopUpWindow() {
        val view = LayoutInflater.from(this).inflate(R.layout.popwindow_query_store, null)
        mStorePopupWindow = PopupWindow(this)
        mStorePopupWindow?.apply {
            contentView = view
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            setBackgroundDrawable(BitmapDrawable())
            isOutsideTouchable = true
            isFocusable = true
        }
        val recyclerView = view.findViewById<View>(R.id.recyclerView_popwindow_query_store) as RecyclerView
        val tvBg = view.findViewById<View>(R.id.tv_popwindow_query_store_bg) as TextView
        //LinearLayoutManager
        recyclerView.layoutManager = LinearLayoutManager(this,
            LinearLayoutManager.VERTICAL,
            false
        )
        recyclerView.adapter = mStoreFilterAdapter
        tvBg.setOnClickListener {
            closeDialog()
        }
        mStorePopupWindow?.apply {
            setOnDismissListener {
                mIvStoreRight!!.setImageResource(R.drawable.icon_arrow_down_solid_white)
                mIvStoreBottom!!.visibility = View.GONE
                topLine!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Category popup: big categories in a vertical list and the chosen big category's small
     * categories in a two-column grid; both adapters are attached here, so initView builds them
     * first.
     */
    private fun createCategoryPopUpWindow() {
        val view = LayoutInflater.from(this).inflate(R.layout.popwindow_query_category, null)
        mCategoryPopupWindow = PopupWindow(this)
        mCategoryPopupWindow?.apply {
            contentView = view
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            setBackgroundDrawable(BitmapDrawable())
            isOutsideTouchable = true
            isFocusable = true
        }
        val recyclerViewBig = view.findViewById<View>(R.id.recyclerView_popwindow_query_category_big) as RecyclerView
        val recyclerViewSmall = view.findViewById<View>(R.id.recyclerView_popwindow_query_category_small) as RecyclerView
        val tvBg = view.findViewById<View>(R.id.tv_popwindow_query_category_bg) as TextView

        //LinearLayoutManager
        recyclerViewBig.layoutManager = LinearLayoutManager(this,
            LinearLayoutManager.VERTICAL,
            false
        )
        recyclerViewBig.adapter = mCategoryBigFilterAdapter
        //GridLayoutManager
        recyclerViewSmall.layoutManager = GridLayoutManager(this,
            2
        )
        recyclerViewSmall.adapter = mCategorySmallFilterAdapter
        tvBg.setOnClickListener {
            closeDialog()
        }
        mCategoryPopupWindow?.apply {
            setOnDismissListener {
                mIvCategoryRight!!.setImageResource(R.drawable.icon_arrow_down_solid_white)
                mIvCategoryBottom!!.visibility = View.GONE
                topLine!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * More popup: binds the section headers, lists, labels and range inputs into fields, wires
     * headers and buttons to onClick, and attaches the four selection adapters.
     */
    private fun createMorePopUpWindow() {

        val view: View = LayoutInflater.from(this).inflate(R.layout.popwindow_ornament_query_more, null)

        mMorePopupWindow = PopupWindow(this)
        mMorePopupWindow.contentView = view
        mMorePopupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        mMorePopupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mMorePopupWindow.setBackgroundDrawable(BitmapDrawable())
        // 设置windows是否可点击外部
        mMorePopupWindow.isOutsideTouchable = true
        // 设置windows是否可获取焦点
        mMorePopupWindow.isFocusable = true
        // 弹出软键盘时调整窗口大小
        mMorePopupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        val tvPopwindowQueryMoreBg = view.findViewById<TextView>(R.id.tv_popwindow_query_more_bg)
        mTvPopwindowQueryMoreMaterial = view.findViewById(R.id.tv_popwindow_query_more_material)
        mIvPopwindowQueryMoreMaterial = view.findViewById(R.id.iv_popwindow_query_more_material)
        mLlPopwindowQueryMoreMaterial = view.findViewById(R.id.ll_popwindow_query_more_material)
        mLlPopwindowQueryMoreMaterial.setOnClickListener(this)
        mRvPopwindowQueryMoreMaterial = view.findViewById(R.id.rv_popwindow_query_more_material)
        mTvPopwindowQueryMoreQuality = view.findViewById(R.id.tv_popwindow_query_more_quality)
        mIvPopwindowQueryMoreQuality = view.findViewById(R.id.iv_popwindow_query_more_quality)
        mLlPopwindowQueryMoreQuality = view.findViewById(R.id.ll_popwindow_query_more_quality)
        mLlPopwindowQueryMoreQuality.setOnClickListener(this)
        mRvPopwindowQueryMoreQuality = view.findViewById(R.id.rv_popwindow_query_more_quality)
        mTvPopwindowQueryMoreSaleType = view.findViewById(R.id.tv_popwindow_query_more_mainstone)
        mIvPopwindowQueryMoreSaleType = view.findViewById(R.id.iv_popwindow_query_more_mainstone)
        mLlPopwindowQueryMoreSaleType = view.findViewById(R.id.ll_popwindow_query_more_mainstone)
        mLlPopwindowQueryMoreSaleType.setOnClickListener(this)
        mRvPopwindowQueryMoreSaleType = view.findViewById(R.id.rv_popwindow_query_more_mainstone)
        mTvPopwindowQueryMoreJewelrytype = view.findViewById(R.id.tv_popwindow_query_more_jewelrytype)
        mIvPopwindowQueryMoreJewelrytype = view.findViewById(R.id.iv_popwindow_query_more_jewelrytype)
        mLlPopwindowQueryMoreJewelrytype = view.findViewById(R.id.ll_popwindow_query_more_jewelrytype)
        mLlPopwindowQueryMoreJewelrytype.setOnClickListener(this)
        mRvPopwindowQueryMoreJewelrytype = view.findViewById(R.id.rv_popwindow_query_more_jewelrytype)
        mEtPopwindowQueryMoreWeightMin = view.findViewById(R.id.et_popwindow_query_more_net_weight_min)
        mEtPopwindowQueryMoreWeightMax = view.findViewById(R.id.et_popwindow_query_more_net_weight_max)
        mEtPopwindowQueryMorePriceMin = view.findViewById(R.id.et_popwindow_query_more_price_min)
        mEtPopwindowQueryMorePriceMax = view.findViewById(R.id.et_popwindow_query_more_price_max)

        val tvPopwindowQueryMoreReset = view.findViewById<TextView>(R.id.tv_popwindow_query_more_reset)
        tvPopwindowQueryMoreReset.setOnClickListener(this)
        val tvPopwindowQueryMoreOk = view.findViewById<TextView>(R.id.tv_popwindow_query_more_ok)
        tvPopwindowQueryMoreOk.setOnClickListener(this)

        // Each section list is a three-column grid.
        mRvPopwindowQueryMoreMaterial.layoutManager = GridLayoutManager(this, 3)
        mRvPopwindowQueryMoreMaterial.adapter = mCategoryMaterialAdapter
        mRvPopwindowQueryMoreQuality.layoutManager = GridLayoutManager(this, 3)
        mRvPopwindowQueryMoreQuality.adapter = mCategoryQualityAdapter
        mRvPopwindowQueryMoreSaleType.layoutManager = GridLayoutManager(this, 3)
        mRvPopwindowQueryMoreSaleType.adapter = mCategorySaleTypeAdapter
        mRvPopwindowQueryMoreJewelrytype.layoutManager = GridLayoutManager(this, 3)
        mRvPopwindowQueryMoreJewelrytype.adapter = mCategoryJewelryTypeAdapter

        tvPopwindowQueryMoreBg.setOnClickListener { closeDialog() }
        // Restores the more-button arrow, hides its bottom marker and shows topLine again.
        mMorePopupWindow.setOnDismissListener {
            mIvMoreRight.setImageResource(R.drawable.icon_arrow_down_solid_white)
            mIvMoreBottom.visibility = View.GONE
            topLine.visibility = View.VISIBLE
        }
    }

    // Dismisses every popup window that has been created
    fun closeDialog() {
        // The isInitialized checks let this run even if initView stopped before all popups were
        // created, avoiding an uninitialized-property exception.
        if (::mTypePopupWindow.isInitialized) {
            mTypePopupWindow.dismiss()
        }
        if (::mStorePopupWindow.isInitialized) {
            mStorePopupWindow.dismiss()
        }
        if (::mCategoryPopupWindow.isInitialized) {
            mCategoryPopupWindow.dismiss()
        }
        if (::mMorePopupWindow.isInitialized) {
            mMorePopupWindow.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Popups are dismissed so none stays attached to the window of a finished activity.
        closeDialog()
    }

        /**
         * 库存查询筛选
         */
    override fun showCommonCategory(bean: CommonCategoryOrnamentStockZipBean?) {
        // Appends the options from the combined response to each filter list, refreshes every
        // adapter, resets the four more-popup labels and then runs the first query. A null bean
        // leaves everything untouched and sends no query.
        if (bean != null) {
            bean.giftExchangeStoreDataBean?.data?.let {
                // Each store string serves as name, title and id, and is also added to shopList,
                // so the first query covers all stores.
                for (s in it) {
                    val bean = DefaultPickBean()
                    bean.name=(s)
                    bean.title=(s)
                    bean.id=(s)
                    filterStoreList.add(bean)
                    shopList.add(s)
                }
                mStoreFilterAdapter!!.setNewData(filterStoreList)
                mStoreFilterAdapter!!.notifyDataSetChanged()
            }
            // The big list starts with a selected 全部 entry whose only child is a 全部 small entry
            // with empty category and id.
            bean.ornamentSettingDataBean?.let {
                selectCategoryBigFilterPosition=0
                val categoryBigBean = CommonCategoryBean()
                categoryBigBean.name=("全部")//大类
                categoryBigBean.isSelect=(true)
                categoryBigBean.category=("")
                categoryBigBean.codeX=("")
                categoryBigBean.id=("")
                categoryBigBean.type=(0)
                val beanCategorySmall = CommonCategoryBean()
                beanCategorySmall.name=("全部")//小类
                beanCategorySmall.isSelect=(false)
                beanCategorySmall.category=("")
                beanCategorySmall.codeX=("")
                beanCategorySmall.id=("")
                beanCategorySmall.type=(0)
                val categoryCommonSmallList: MutableList<CommonCategoryBean> = ArrayList()
                categoryCommonSmallList.add(beanCategorySmall)
                // Every big entry carries its children, which the big-category tap copies into the
                // small list.
                categoryBigBean.commonCategoryBeanList=(categoryCommonSmallList)
                filterCategoryBigList.add(categoryBigBean)
                 // accessoryLargeCategory maps a category key to its display name, and keyValues
                 // maps the same key to an array of small-category names. Example: key K with name
                 // N and keyValues K to [p, q] gives big entry N with category K and small rows
                 // 全部, p, q, each carrying category K.
                 bean.ornamentSettingDataBean?.data?.let {
                     if (it.accessoryLargeCategory!=null){
                         try {
                             // These returns leave showCommonCategory altogether, skipping the
                             // remaining lists and the first query.
                             val result  = it.accessoryLargeCategory ?: return
                             val keySet = result.keySet() ?: return
                             for (s in keySet){
                                 val jsonElement = result[s]
                                 // asString throws for a value that is not a primitive, which
                                 // jumps to the catch below.
                                 val keyValue = jsonElement.asString
                                 val commonCategoryBean =CommonCategoryBean()
                                 commonCategoryBean.name=(keyValue)
                                 commonCategoryBean.isSelect=(false)
                                 commonCategoryBean.category=(s)
                                 commonCategoryBean.codeX=(keyValue)
                                 commonCategoryBean.id=(keyValue)
                                 commonCategoryBean.type=(0)
                                 // Without keyValues every big category gets only its 全部 small
                                 // entry.
                                 if (it.keyValues!=null){
                                     val commonCategoryBeanList: MutableList<CommonCategoryBean> =ArrayList()
                                     val keyValuesResult=  it.keyValues
                                     val beanCategoryTemp= CommonCategoryBean()
                                     beanCategoryTemp.name=("全部")//小类
                                     beanCategoryTemp.isSelect=(false)
                                     // The small 全部 entry keeps the big key as category but has an
                                     // empty id, which becomes smallCategory when chosen.
                                     beanCategoryTemp.category=(s)
                                     beanCategoryTemp.codeX=("")
                                     beanCategoryTemp.id=("")
                                     beanCategoryTemp.type=(0)
                                     commonCategoryBeanList.add(beanCategoryTemp)
                                     if(keyValuesResult != null && keyValuesResult.has(s)){
                                         val json = keyValuesResult.getAsJsonArray(s)
                                         val size = json.size()
                                         for (i in 0 until size) {
                                             val element = json[i]
                                             val elementValue = element.asString
                                             val beanTemp = CommonCategoryBean()
                                             beanTemp.name=(elementValue)
                                             beanTemp.isSelect=(false)
                                             beanTemp.category=(s)
                                             beanTemp.codeX=(elementValue)
                                             beanTemp.id=(elementValue)
                                             beanTemp.type=(0)
                                             commonCategoryBeanList.add(beanTemp)
                                         }
                                     }
                                     commonCategoryBean.commonCategoryBeanList=(commonCategoryBeanList)
                                 }else {
                                     val commonCategoryBeanList: MutableList<CommonCategoryBean> = ArrayList()
                                     val beanCategoryTemp = CommonCategoryBean()
                                     beanCategoryTemp.name=("全部")//小类
                                     beanCategoryTemp.isSelect=(false)
                                     beanCategoryTemp.category=(s)
                                     beanCategoryTemp.codeX=("")
                                     beanCategoryTemp.id=("")
                                     beanCategoryTemp.type=(0)
                                     commonCategoryBeanList.add(beanCategoryTemp)
                                     commonCategoryBean.commonCategoryBeanList=(commonCategoryBeanList)
                                 }
                                 filterCategoryBigList.add(commonCategoryBean)
                             }
                         }catch (e: java.lang.Exception){
                             // Parsing errors are only printed; the big list still reaches the
                             // adapter below with the entries added before the failure.
                             e.printStackTrace()
                         }
                     }
                     mCategoryBigFilterAdapter!!.setNewData(filterCategoryBigList)
                     mCategoryBigFilterAdapter!!.notifyDataSetChanged()
                 }
            }

            // Jewelry type, material and quality lists each start with a selected 全部 entry at
            // index 0, followed by the server's entries.
            selectCategoryJewelryTypePosition=0
            val bean1 = CommonCategoryBean()
            bean1.name=("全部")
            bean1.isSelect=(true)
            bean1.category=("")
            bean1.codeX=("")
            bean1.id=("")
            bean1.type=(0)
            filterCategoryJewelryTypeList.add(bean1)
            bean.jewelryTypeBean.data?.let {
                filterCategoryJewelryTypeList.addAll(it)
            }
            mCategoryJewelryTypeAdapter!!.setNewData(filterCategoryJewelryTypeList)
            mCategoryJewelryTypeAdapter!!.notifyDataSetChanged()

            selectCategoryMaterialPosition=0
            val bean2 = CommonCategoryBean()
            bean2.name=("全部")
            bean2.isSelect=(true)
            bean2.category=("")
            bean2.codeX=("")
            bean2.id=("")
            bean2.type=(0)
            filterCategoryMaterialList.add(bean2)
             bean.materialBean.data?.let {
                 filterCategoryMaterialList.addAll(it)
             }
            mCategoryMaterialAdapter!!.setNewData(filterCategoryMaterialList)
            mCategoryMaterialAdapter!!.notifyDataSetChanged()

            selectCategoryQualityPosition=0
            val bean3 = CommonCategoryBean()
            bean3.name=("全部")
            bean3.isSelect=(true)
            bean3.category=("")
            bean3.codeX=("")
            bean3.id=("")
            bean3.type=(0)
            filterCategoryQualityList.add(bean3)
             bean.qualityBean.data?.let {
                 filterCategoryQualityList.addAll(it)
             }
            mCategoryQualityAdapter!!.setNewData(filterCategoryQualityList)
            mCategoryQualityAdapter!!.notifyDataSetChanged()

            // Sale-type choices are built locally rather than from the response: 全部, 重量 and 计件,
            // each with an empty id.
            selectCategorySaleTypePosition=0
            val bean4 = CommonCategoryBean()
            bean4.name=("全部")
            bean4.isSelect=(true)
            bean4.category=("")
            bean4.id=("")
            bean4.codeX=("")
            bean4.type=(0)
            val bean5 = CommonCategoryBean()
            bean5.name=("重量")
            bean5.isSelect=(false)
            bean5.category=("")
            bean5.id=("")
            bean5.codeX=("")
            bean5.type=(0)
            val bean6 = CommonCategoryBean()
            bean6.name=("计件")
            bean6.isSelect=(false)
            bean6.category=("")
            bean6.id=("")
            bean6.codeX=("")
            bean6.type=(0)
            filterCategorySaleTypeList.add(bean4)
            filterCategorySaleTypeList.add(bean5)
            filterCategorySaleTypeList.add(bean6)
            mCategorySaleTypeAdapter!!.setNewData(filterCategorySaleTypeList)
            mCategorySaleTypeAdapter!!.notifyDataSetChanged()

            mTvPopwindowQueryMoreMaterial!!.text = "全部"
            mTvPopwindowQueryMoreQuality!!.text = "全部"
            mTvPopwindowQueryMoreSaleType!!.text = "全部"
            mTvPopwindowQueryMoreJewelrytype!!.text = "全部"
            // A lone 全部 small entry gives the small list an item at index 0, the initial
            // selectCategorySmallFilterPosition, before any big category is chosen.
            val beanCategorySmall = CommonCategoryBean()
            beanCategorySmall.name=("全部")//小类
            beanCategorySmall.id=("")
            beanCategorySmall.isSelect=(false)
            beanCategorySmall.category=("")
            beanCategorySmall.codeX=("")
            beanCategorySmall.type=(0)

            filterCategorySmallList.add(beanCategorySmall)
            // First query with the defaults: type "0", every store in shopList and empty filters.
            changeModeQuery()
        }

    }

    /**
     * Appends the built items to mData, which changeModeQuery cleared before the request.
     */
    override fun showOrnamentQueryStock(bean: StockQueryDataBean?) {
        if (bean != null) {
            val beanData = bean.data
            if (beanData != null) {
                mData.addAll(getExpandListData(beanData))
                expAdapter!!.setNewData(mData)
                val dataList = beanData.dataList
                // With exactly one group its parent sits at position 1, after the header, and the
                // adapter is asked to expand it.
                if (dataList != null&&dataList.size==1) {
                    expAdapter!!.setExpandedPosition(1)
                }
                setEmptyView()
            }
        }
    }

    /**
     * 添加无数据空布局
     */
    private fun setEmptyView() {
        // Only a truly empty list gets the empty view; a non-null but empty dataList still yields
        // the header item, so mData has size 1.
        if (mData.size == 0) {
            expAdapter!!.setEmptyView(mEmptyView)
        }
    }

//------------------------------------------图片查询----------------------------------------------

    override fun showOrnamentQueryStockImage(bean: OrnamentImageDataBean?) {
        // Appends the page's rows, updates the header totals and ends the load-more state; the
        // empty view is checked even when no rows came back.
        if (bean!!.data.dataList != null) {
            mImageList.addAll(bean.data.dataList)
            mImageAdapter!!.setNewData(mImageList)
            headerItemSum!!.text = StringUtils.formatPrice(bean.data.total.sum, false)
            headerItemQuantity!!.text = bean.data.total.quantity.toString()
            headerItemWeight!!.text = bean.data.total.weight.toString() + "g"
            mSrRefresh!!.finishLoadMore()
            // Stops further load-more once the fetched pages cover the reported total. Example:
            // total 45 with page size 20: page 2 gives 40, below 45, so more is allowed; page 3
            // gives 60, so there is no more data.
            if (pageSize * pageNum >= bean.data.page.total) {
                mSrRefresh!!.finishLoadMoreWithNoMoreData()
            } else {
                mSrRefresh!!.setNoMoreData(false)
            }

        }
        setPicEmptyView()
    }

    private fun setPicEmptyView() {
        if (mImageList.size == 0) {
            mImageAdapter!!.setEmptyView(mPicEmptyView)
        }
    }

    /**
     * Swaps the picture list between a linear list and a two-column grid while keeping the first
     * fully visible row in view; a null type falls back to the linear list.
     */
    fun setRecyclerViewLayoutManager(layoutManagerType: LayoutManagerType?) {
        var scrollToPosition = 0

        // If a layout manager has already been set, get current scroll position.
        if (mRecyclerViewPic!!.layoutManager != null) {
            // GridLayoutManager extends LinearLayoutManager, so the first branch handles both
            // kinds.
            scrollToPosition =
                when (val layoutManager = mRecyclerViewPic?.layoutManager) {
                    is LinearLayoutManager -> layoutManager.findFirstCompletelyVisibleItemPosition()
                    is GridLayoutManager -> layoutManager.findFirstCompletelyVisibleItemPosition()

                    else -> 0
                }
        }

        mLayoutManager = when (layoutManagerType) {
            LayoutManagerType.GRID_LAYOUT_MANAGER -> {
                (GridLayoutManager(this@OrnamentStockQueryActivity, 2)).apply {
                    // Row 0 is the header view and spans the full width; every other row takes one
                    // of the two columns. Example: position 0 gets 2 spans, positions 1 and 2
                    // share one row.
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int) = when {
                            // mLayoutManager is read when spans are requested, by which time the
                            // assignment here has stored this grid.
                            position == 0 -> (mLayoutManager as GridLayoutManager).spanCount
                            else -> 1
                        }

                    }
                }.also {
                    mCurrentLayoutManagerType =
                        LayoutManagerType.GRID_LAYOUT_MANAGER
                }
            }
            LayoutManagerType.LINEAR_LAYOUT_MANAGER -> {
                LinearLayoutManager(this@OrnamentStockQueryActivity).also {
                    mCurrentLayoutManagerType =
                        LayoutManagerType.LINEAR_LAYOUT_MANAGER
                }
            }
            else -> {
                LinearLayoutManager(this@OrnamentStockQueryActivity).also {
                    mCurrentLayoutManagerType =
                        LayoutManagerType.LINEAR_LAYOUT_MANAGER

                }
            }
        }
        // The restored index counts the header as row 0.
        mRecyclerViewPic!!.layoutManager = mLayoutManager
        mRecyclerViewPic!!.scrollToPosition(scrollToPosition)
    }

    override fun getLayoutId(): Int = R.layout.activity_stock_query

//-------------------------公用

    override fun onAdapterItemSelect(defaultPickBean: DefaultPickBean, position: Int, from: String) {
        // Only the type popup's tag is handled: its entry id becomes type, with null turned into
        // an empty string, and the query reruns; the popups close in every case.
        when (from) {
            "filter_stock_query_type_orm" -> {
                type = defaultPickBean.id ?: ""
                changeModeQuery()
            }
        }
        closeDialog()
    }

    /**
     * Stores the reported value as type without starting a query.
     */
    override fun onAdapterItemHasSetValue(setValue: String, from: String) {
        when (from) {
            "filter_stock_query_type_orm" -> {
                type = setValue
            }

        }
    }

    /**
     * Starts a fresh query from page 1 for the current filters, choosing the picture or summary
     * path by type. Picture mode resets the sort, empties the rows, shows the picture list and its
     * layout button and hides the summary list and bottom bar; summary mode clears mData, resets
     * the expanded position and shows the reverse set of views.
     */
    private fun changeModeQuery() {
        pageNum = 1
        if ("3" == type) {
            // Each picture query starts with the default sort, matching the label reset below.
            requestRank = 0
            mImageList.clear()
            mImageAdapter!!.notifyDataSetChanged()
            mRlImage!!.visibility = View.VISIBLE
            mRecyclerView!!.visibility = View.GONE
            mLlBottom!!.visibility = View.GONE
            mSrRefresh!!.visibility = View.VISIBLE

            tvQueryConditionFiltration?.text = "默认排序"
            ivQueryConditionFiltration?.setImageResource(R.mipmap.query_comdition_filtration_type_0)
            requestOnlineQueryStockImage()
        } else {
            // mData is emptied before the request because showOrnamentQueryStock appends to it.
            mData.clear()
            expAdapter!!.resetExpandedPosition()
            expAdapter!!.notifyDataSetChanged()

            mRlImage!!.visibility = View.GONE
            mSrRefresh!!.visibility = View.GONE
            mRecyclerView!!.visibility = View.VISIBLE
            mLlBottom!!.visibility = View.VISIBLE
            type?.let {
                // The summary request carries type, stockType, the range and category filters,
                // shopName and shopList.
                presenter.onlineQueryStock(
                    AccessoryStockQueryEntity(
                        it,
                        stockType,
                        minPrice,
                        maxPrice,
                        minWeight,
                        maxWeight,
                        largeCategory,
                        smallCategory,
                        category,
                        goldQuality,
                        quality,
                        salesMethod, shopName, shopList
                    )
                )
            }
        }
    }

    private fun requestOnlineQueryStockImage() {
        // Picture request: the same filters without type, plus pageNum, pageSize and requestRank;
        // callers set pageNum and requestRank before calling.
        presenter.onlineQueryStockImage(
            AccessoryStockQueryEntity(
                stockType,
                minPrice,
                maxPrice,
                minWeight,
                maxWeight,
                largeCategory,
                smallCategory,
                category,
                goldQuality,
                quality,
                salesMethod, shopName, pageNum, pageSize, shopList, requestRank
            )
        )

    }

    /**
     * Builds the three label-value rows shown inside each picture card, small category, weight and
     * count in that order; a null item gives null values.
     */
    private fun getChildItemList(item: OrnamentImageBean?): List<DefaultPickBean> {
        val list: MutableList<DefaultPickBean> = ArrayList<DefaultPickBean>()

        list.add(DefaultPickBean().apply {
            title = "饰品小类:"
            name = item?.smallCategory
        })
        list.add(DefaultPickBean().apply {
            title = "重量:"
            name = item?.weight
        })
        list.add(DefaultPickBean().apply {
            title = "数量:"
            name = item?.count
        })

        return list
    }
}
