/*
 * Drives a sales-query screen as the view side of SaleQueryContract. It wires a toolbar, a filter
 * bar, two result lists and five dropdown filter windows, forwards the user's choices to the
 * Koin-injected presenter, and paints whatever the presenter pushes back through the update, show
 * and hide callbacks. Results appear either as an expandable grouped list or as an image list with
 * a summary header, a sort toggle and load-more paging; showQueryImageLayout and
 * hideQueryImageLayout swap between the two. The type, date and store option lists arrive as
 * PickFilterAdapter objects that the popups capture once when initPopupWindows builds them, so
 * those lists must be delivered first. Dropdowns are closed through closeDialog, which also
 * restores the divider line that the open handlers hide.
 */
package com.elmeren.jqz.ui.jewelQuery.salequery

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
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
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.elmeren.jqz.R
import com.elmeren.jqz.adapter.PickFilterAdapter
import com.elmeren.jqz.adapter.QuickExpandableAdapter
import com.elmeren.jqz.tools.StringUtils
import com.elmeren.jqz.tools.onItemClicked
import com.elmeren.jqz.ui.home.SnappingLinearLayoutManager
import com.elmeren.jqz.ui.jewelApp.product.ProductInfoActivity
import com.elmeren.jqz.ui.jewelQuery.adapter.LayoutManagerType
import com.elmeren.jqz.ui.jewelQuery.adapter.QueryImageAdapter
import com.elmeren.jqz.ui.jewelQuery.salequery.adapter.SalesQueryCategoryBigFilterAdapter
import com.elmeren.jqz.widgets.EmptyView
import com.elmeren.jqz.widgets.dialog.FilterPopUpWindow
import com.elmeren.jqz.widgets.dialog.StartAndEndDatePicker
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.base.entity.QueryDataListBean
import com.fenvinix.base.entity.QueryTypeBean
import com.fenvinix.base.entity.QueryValueType
import com.fenvinix.base.entity.packageMultipleArg
import com.fenvinix.base.fragment.put
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.query.salesQuery.SaleQueryContract
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Implements View.OnClickListener itself, so one onClick handles the toolbar, the filter bar, the
 * sort row of the image header and the controls inside the More popup. Picks made in
 * PickFilterAdapter lists come back through the two OnAdapterItemSelectListener callbacks near the
 * end of the class.
 */
class SaleQueryActivity : BaseDIActivity(), SaleQueryContract.View, View.OnClickListener, PickFilterAdapter.OnAdapterItemSelectListener {

    /**
     * Layout manager currently installed on the image list; a new one is built on each list/grid
     * switch rather than reused.
     */
    protected var mLayoutManager: RecyclerView.LayoutManager? = null


    /**
     * Resolved lazily by Koin on first use, with this activity passed as the construction
     * parameter.
     */
    private val presenter: SaleQueryContract.Presenter by inject { parametersOf(this) }


    override fun getPresenter(): BaseDIPresenter<*, *> = presenter
    /**
     * True while the image list is in grid mode; flipped only by the image-mode cell in onClick.
     */
    private var isGrid = false
    /**
     * Dropdowns built in initPopupWindows and shown anchored below line_activity_sale_query;
     * closeDialog dismisses all five of them.
     */
    private var mTypePopupWindow: PopupWindow? = null
    private var mDatePopupWindow: PopupWindow? = null
    private var mCategoryPopupWindow: PopupWindow? = null
    private var mMorePopupWindow: PopupWindow? = null
    private var mStorePopupWindow: FilterPopUpWindow? = null

    //类型的popupWindow中的adapter
    private var mTypeFilterAdapter: PickFilterAdapter? = null
    //日期的popupWindow中的adapter
    private var mDateFilterAdapter: PickFilterAdapter? = null
    //门店的popupWindow中的adapter
    private var mStoreFilterAdapter: PickFilterAdapter? = null
    //大分类
    private var mCategoryBigFilterAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    //小分类
    private var mCategorySmallFilterAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    //材质
    private var mCategoryMaterialAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    //品质
    private var mCategoryQualityAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    //主石
    private var mCategoryMainStoneAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    //首饰大类
    private var mCategoryJewelryTypeAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null

    /**
     * Summary fields inside the image list header, filled by updateSum, updateQuantity and
     * updateWeight. They stay null until getViewTop inflates the header, which is why those
     * updates use safe calls.
     */
    private var headerItemSum: TextView? = null
    private var headerItemQuantity: TextView? = null
    private var headerItemWeight: TextView? = null
    //条件过滤
    private var llQueryConditionFiltration: LinearLayout? = null
    /**
     * Icon and label of the sort toggle in the image header; operation and showQueryImageLayout
     * keep them matching requestRank.
     */
    private var ivQueryConditionFiltration: ImageView? = null
    private var tvQueryConditionFiltration: TextView? = null


    /**
     * Title-bar views bound in initToolBar; mTvRight shows the picked date range in short
     * month.day form.
     */
    private var mTvRight: TextView? = null
    private var mLlBack: LinearLayout? = null
    private var mTvTile: TextView? = null
    private var mLlTitleBarRight: LinearLayout? = null

    /**
     * Start/end date picker created in initPicker; its selection updates both date labels and the
     * presenter.
     */
    private var startAndEndDatePicker: StartAndEndDatePicker? = null
    /**
     * Long-form date label inside the date popup. It is null until createDatePopUpWindow binds it,
     * so updateTvDate and the picker callback reach it through safe calls.
     */
    private var tvDate: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_sale_query
    }

    /**
     * Views of the More popup. Each of the four collapsible sections has a header row (Ll), an
     * arrow (Iv), a selection label (Tv) and an option grid (Rv). All of them are bound in
     * createMorePopUpWindow, so the !! accesses in onClick assume that popup has been built.
     */
    private var mIvPopMoreJewelryType: ImageView? = null
    private var mLlPopJewelryType: LinearLayout? = null
    private var mRvPopMoreJewelryType: RecyclerView? = null
    private var mIvPopMoreMainStone: ImageView? = null
    private var mLlPopMoreMainStone: LinearLayout? = null
    private var mRvPopMoreMainStone: RecyclerView? = null
    private var mIvPopMoreQuality: ImageView? = null
    private var mLlPopMoreQuality: LinearLayout? = null
    private var mRvPopMoreQuality: RecyclerView? = null
    private var mIvPopMoreMaterial: ImageView? = null
    private var mLlPopMoreMaterial: LinearLayout? = null
    private var mRvPopMoreMaterial: RecyclerView? = null
    private var mTvPopMoreJewelryType: TextView? = null
    private var mTvPopMoreMainStone: TextView? = null
    private var mTvPopMoreQuality: TextView? = null
    private var mTvPopMoreMaterial: TextView? = null
    /**
     * Range bounds read as raw strings by dealMoreOKClick and emptied by the Reset branch of
     * onClick.
     */
    private var mEtPopMoreWeightMin: EditText? = null
    private var mEtPopMoreWeightMax: EditText? = null
    private var mEtPopMoreNetWeightMin: EditText? = null
    private var mEtPopMoreNetWeightMax: EditText? = null
    private var mEtPopMorePriceMin: EditText? = null
    private var mEtPopMorePriceMax: EditText? = null

    //空白页
    private var mEmptyView: EmptyView? = null
    /**
     * Which More-popup section is expanded; the accordion branches in onClick keep at most one of
     * these true at a time.
     */
    private var isMaterialShow = false
    private var isQualityShow = false
    private var isMainStoneShow = false
    private var isJewelryTypeShow = false
    /**
     * Adapter of the image list. Its first position is the summary header from getViewTop, and
     * item clicks open product details.
     */
    private var mImageAdapter: QueryImageAdapter? = null
    /**
     * A View can have only one parent, so each of the two lists gets its own empty view instance.
     */
    private var mPicEmptyView: EmptyView? = null


    /**
     * Setup order matters here. Empty views must exist before either list adapter takes them.
     * Toolbar views must be bound before listeners and the title are set on them. The category
     * adapters are created here so that the category and More popups can attach them when those
     * popups are built.
     */
    override fun initView() {
        initEmptyViews()
        initToolBar()
        initOnClickListeners()
        initRefreshLayout()
        mTvTile!!.text = "销售查询"
        initRadioGroup()
        initRvSalesQuery()
        initFilterAdapters()

        // The linear list is the starting mode, which matches isGrid = false.
        mLayoutManager = LinearLayoutManager(this)
        mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER
        // mImageAdapter is not built yet at this point, so only the manager is installed; the
        // adapter's layout type is copied over on later switches.
        setRecyclerViewLayoutManager(mCurrentLayoutManagerType)

        initRvPic()

        initPicker()
    }

    /**
     * Replaces the date adapter object. createDatePopUpWindow reads this adapter once, so only a
     * popup built after this call shows the new list.
     */
    override fun updateDateOptionList(filterDateList: ArrayList<DefaultPickBean>) {
        mDateFilterAdapter = PickFilterAdapter(this, this, filterDateList, "filter_sale_query_date", 0, true)
    }

    /**
     * Builds all five dropdowns from the adapters present at call time. mStoreFilterAdapter must
     * already be set by updateStoreList, or the !! throws. A missing type or date adapter instead
     * leaves that popup's grid with no adapter.
     */
    override fun initPopupWindows() {
        createChangePopUpWindow()
        createDatePopUpWindow()
        createCategoryPopUpWindow()
        createMorePopUpWindow()
        mStorePopupWindow = FilterPopUpWindow(this, mStoreFilterAdapter!!.getFilterAdapter(), findViewById(R.id.iv_activity_sale_query_shop_01),
                findViewById(R.id.iv_activity_sale_query_shop_02), findViewById(R.id.line_activity_sale_query))
    }

    /**
     * Back and title views come from com.tordatro.table.R, the right-side views from this app's R.
     * The non-null casts throw if an id is not present in the layout.
     */
    private fun initToolBar() {
        mTvRight = findViewById<View>(R.id.tvTvRight) as TextView
        mLlBack = findViewById<View>(com.tordatro.table.R.id.llBack) as LinearLayout
        mTvTile = findViewById<View>(com.tordatro.table.R.id.tvTitle) as TextView
        mLlTitleBarRight = findViewById<View>(R.id.llTitleBarRight) as LinearLayout
    }

    /**
     * Item clicks go to showProductInfo. The summary header is added as adapter position 0, which
     * the grid span lookup in setRecyclerViewLayoutManager relies on.
     */
    private fun initRvPic() {
        mImageAdapter = QueryImageAdapter(context = this)
        mImageAdapter?.setEmptyView(mPicEmptyView)

        mImageAdapter?.onItemClicked {
            showProductInfo(it)
        }

        mImageAdapter?.setHeaderView(getViewTop())
        findViewById<RecyclerView>(R.id.rv_activity_sale_query_pic)?.adapter = mImageAdapter
    }

    /**
     * Inflates the summary header without a parent and keeps references to its three totals and
     * the sort row. The sort row's clicks are routed to onClick, which calls operation.
     */
    private fun getViewTop(): View {
        val view = layoutInflater.inflate(R.layout.layout_activity_sale_query_top, null)
        headerItemSum = view.findViewById<View>(R.id.layout_activity_sale_query_top_sum) as TextView
        headerItemQuantity = view.findViewById<View>(R.id.layout_activity_sale_query_top_quantity) as TextView
        headerItemWeight = view.findViewById<View>(R.id.layout_activity_sale_query_top_weight) as TextView
        llQueryConditionFiltration = view.findViewById(R.id.ll_query_condition_filtration)
        ivQueryConditionFiltration = view.findViewById(R.id.iv_query_condition_filtration)
        tvQueryConditionFiltration = view.findViewById(R.id.tv_query_condition_filtration)
        // ll_pr_query_condition_filtration is forced visible here, so the layout's own visibility
        // setting for it has no effect on this screen.
        view.findViewById<LinearLayout>(R.id.ll_pr_query_condition_filtration).visibility = View.VISIBLE
        llQueryConditionFiltration!!.setOnClickListener(this)
        return view
    }

    /**
     * Opens ProductInfoActivity with the item's codeX under "data" and the constant "saleQuery"
     * under "key".
     */
    private fun showProductInfo(item: QueryDataListBean) {
        start(ProductInfoActivity::class.java.put("data", item.codeX).put("key", "saleQuery"))
    }

    /**
     * Follows the same capture rule as updateDateOptionList: createChangePopUpWindow reads this
     * adapter only once.
     */
    override fun updateTypeFilterList(filterTypeList: ArrayList<DefaultPickBean>) {
        mTypeFilterAdapter = PickFilterAdapter(this, this, filterTypeList, "filter_sale_query_type", 0, true)
    }

    /**
     * The category and More adapters start with empty lists; their data arrives later through the
     * update*List callbacks.
     */
    private fun initFilterAdapters() {
        initCategoryBigFilterAdapter()
        initCategorySmallFilterAdapter()
        initCategoryMaterialAdapter()
        initCategoryQualityAdapter()
        initCategoryMainStoneAdapter()
        initCategoryJewelryTypeAdapter()
    }

    private fun initRadioGroup() {
        val rg = findViewById<RadioGroup>(R.id.rg_activity_sale_query)
        // The listener is attached before the first button is checked. If that button was not
        // already checked in the layout, checking it fires onDataStatChecked during setup. The pie
        // button only sets the expandable adapter's display model to true; the presenter's
        // setChangeDisplayModel callback sets it back to false.
        rg.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_activity_sale_query_data ->
                    presenter.onDataStatChecked()
                R.id.rb_activity_sale_query_pie ->
                    expAdapter?.setChangeDisplayModel(true)
            }
        }
        (rg!!.getChildAt(0) as RadioButton).isChecked = true
    }

    /**
     * Shows the grouped list and the bottom bar, and hides the image list, its refresh container
     * and the grid toggle. showQueryImageLayout does the exact inverse.
     */
    override fun hideQueryImageLayout() {
        findViewById<View>(R.id.rl_activity_sale_query_image).visibility = View.GONE
        findViewById<View>(R.id.refresh).visibility = View.GONE
        findViewById<View>(R.id.rv_activity_sale_query).visibility = View.VISIBLE
        findViewById<View>(R.id.ll_activity_sale_query_bottom).visibility = View.VISIBLE
    }

    override fun updateExpList(mData: ArrayList<MultiItemEntity>) {
        // Clears the remembered expanded group before the new data goes in, so an index from the
        // old list is not applied to the new one.
        expAdapter?.resetExpandedPosition()
        expAdapter?.setNewData(mData)
    }

    override fun setChangeDisplayModel() {
        expAdapter?.setChangeDisplayModel(false)
    }

    private fun initPicker() {
        startAndEndDatePicker = StartAndEndDatePicker(this)
        // Formats the range twice, both with Locale.CHINA: as "MM.dd - MM.dd" for the title bar
        // and as "yyyy-MM-dd ~ yyyy-MM-dd" for the date popup. The raw Date values then go to the
        // presenter.
        startAndEndDatePicker!!.setOnStartAndEndDateSelectedListener { date1, date2 ->
            mTvRight!!.text = SimpleDateFormat("MM.dd", Locale.CHINA).format(date1) + " - " +
                    SimpleDateFormat("MM.dd", Locale.CHINA).format(date2)
            tvDate?.text = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date1) +
                    " ~ " + SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date2)
            presenter.onDatePicked(date1, date2)
            // A custom range replaces any preset date option, so the preset selection in the date
            // grid is cleared.
            mDateFilterAdapter?.clearSelectedValue()
        }
    }

    override fun finishLoadMore() {
        MyLogger.e("finishLoadMore")
        findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
    }

    override fun finishLoadMoreWithNoMoreData() {
        MyLogger.e("finishLoadMoreWithNoMoreData")
        // The arguments are delay 0, success true and noMoreData true, so SmartRefreshLayout stops
        // offering further load-more.
        findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore(0, true, true)
    }

    override fun updateSum(sum: Double) {
        headerItemSum?.text = StringUtils.formatPrice(sum, false)
    }

    override fun updateQuantity(quantity: Int) {
        headerItemQuantity?.text = (quantity).toString()
    }

    override fun updateWeight(netWeight: Double) {
        // Appends a gram suffix to Double's default string form, so 12.5 shows as "12.5g" and 3.0
        // shows as "3.0g".
        headerItemWeight?.text = "${netWeight}g"
    }

    override fun updateImageList(mImageList: ArrayList<QueryDataListBean>) {
        mImageAdapter?.setNewData(mImageList)
    }

    /**
     * Selected items show blue text on a stroked background; other items show dark text on a
     * rounded gray background. The icon is hidden in both states. The same binder is repeated in
     * the main stone, quality, material and small-category adapters, so a style change must be
     * made in all five.
     */
    private fun initCategoryJewelryTypeAdapter() {
        mCategoryJewelryTypeAdapter = object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(
                R.layout.item_popwindow_query_style, ArrayList()) {
            override fun convert(helper: BaseViewHolder, item: CommonCategoryDataBean.CommonCategoryBean) {
                helper.setText(R.id.tv_item_popwindow_query_style, item.name)
                if (item.isSelect) {
                    helper.setTextColor(R.id.tv_item_popwindow_query_style, resources.getColor(R.color.blue_4591ff))
                    helper.setVisible(R.id.iv_item_popwindow_query_style, false)
                    helper.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_stroke_blue_gray)
                } else {
                    helper.setTextColor(R.id.tv_item_popwindow_query_style, resources.getColor(R.color.font_dark_light))
                    helper.setVisible(R.id.iv_item_popwindow_query_style, false)
                    helper.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_round_gray_5)
                }
            }
        }
        // Only the position is sent, and it refers to the list last pushed into this adapter.
        mCategoryJewelryTypeAdapter?.setOnItemClickListener { adapter, view, position ->
            presenter.onJewelryTypeClicked(position)
        }
    }

    override fun updatPopMoreType(moreType: String?) {
        mTvPopMoreJewelryType?.text = moreType
    }

    /**
     * Uses the same binder as the jewelry-type adapter. A click sends the main-stone position; the
     * section label changes only when the presenter calls updatePopMoreMainStone.
     */
    private fun initCategoryMainStoneAdapter() {
        mCategoryMainStoneAdapter = object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(
                R.layout.item_popwindow_query_style, ArrayList()) {
            override fun convert(helper: BaseViewHolder, item: CommonCategoryDataBean.CommonCategoryBean) {
                helper.setText(R.id.tv_item_popwindow_query_style, item.name)
                if (item.isSelect) {
                    helper.setTextColor(R.id.tv_item_popwindow_query_style, resources.getColor(R.color.blue_4591ff))
                    helper.setVisible(R.id.iv_item_popwindow_query_style, false)
                    helper.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_stroke_blue_gray)
                } else {
                    helper.setTextColor(R.id.tv_item_popwindow_query_style, resources.getColor(R.color.font_dark_light))
                    helper.setVisible(R.id.iv_item_popwindow_query_style, false)
                    helper.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_round_gray_5)
                }
            }
        }
        mCategoryMainStoneAdapter!!.setOnItemClickListener { adapter, view, position ->
            presenter.onMainStoneClicked(position)
        }
    }

    override fun updatePopMoreMainStone(name: String?) {
        mTvPopMoreMainStone?.text = name
    }

    /**
     * Uses the same binder again. A click sends the quality position; the label is refreshed
     * through updateQuality.
     */
    private fun initCategoryQualityAdapter() {
        mCategoryQualityAdapter = object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(
                R.layout.item_popwindow_query_style, ArrayList()) {
            override fun convert(helper: BaseViewHolder, item: CommonCategoryDataBean.CommonCategoryBean) {
                helper.setText(R.id.tv_item_popwindow_query_style, item.name)
                if (item.isSelect) {
                    helper.setTextColor(R.id.tv_item_popwindow_query_style, resources.getColor(R.color.blue_4591ff))
                    helper.setVisible(R.id.iv_item_popwindow_query_style, false)
                    helper.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_stroke_blue_gray)
                } else {
                    helper.setTextColor(R.id.tv_item_popwindow_query_style, resources.getColor(R.color.font_dark_light))
                    helper.setVisible(R.id.iv_item_popwindow_query_style, false)
                    helper.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_round_gray_5)
                }
            }
        }
        mCategoryQualityAdapter!!.setOnItemClickListener { adapter, view, position ->
            presenter.onQualityClicked(position)
        }
    }

    override fun updateQuality(name: String?) {
        mTvPopMoreQuality?.text = name
    }

    /**
     * Uses the same binder again. A click sends the material position; the label is refreshed
     * through updateMaterial.
     */
    private fun initCategoryMaterialAdapter() {
        mCategoryMaterialAdapter = object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(
                R.layout.item_popwindow_query_style, ArrayList()) {
            override fun convert(helper: BaseViewHolder, item: CommonCategoryDataBean.CommonCategoryBean) {
                helper.setText(R.id.tv_item_popwindow_query_style, item.name)
                if (item.isSelect) {
                    helper.setTextColor(R.id.tv_item_popwindow_query_style, resources.getColor(R.color.blue_4591ff))
                    helper.setVisible(R.id.iv_item_popwindow_query_style, false)
                    helper.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_stroke_blue_gray)
                } else {
                    helper.setTextColor(R.id.tv_item_popwindow_query_style, resources.getColor(R.color.font_dark_light))
                    helper.setVisible(R.id.iv_item_popwindow_query_style, false)
                    helper.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_round_gray_5)
                }
            }
        }
        mCategoryMaterialAdapter!!.setOnItemClickListener { adapter, view, position ->
            presenter.onMaterialClicked(position)
        }
    }

    override fun updateMaterial(name: String?) {
        mTvPopMoreMaterial?.text = name
    }

    private fun initCategorySmallFilterAdapter() {
        mCategorySmallFilterAdapter = object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(
                R.layout.item_popwindow_query_style, ArrayList()) {
            override fun convert(helper: BaseViewHolder, item: CommonCategoryDataBean.CommonCategoryBean) {
                helper.setText(R.id.tv_item_popwindow_query_style, item.name)
                if (item.isSelect) {
                    helper.setTextColor(R.id.tv_item_popwindow_query_style, resources.getColor(R.color.blue_4591ff))
                    helper.setVisible(R.id.iv_item_popwindow_query_style, false)
                    helper.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_stroke_blue_gray)
                } else {
                    helper.setTextColor(R.id.tv_item_popwindow_query_style, resources.getColor(R.color.font_dark_light))
                    helper.setVisible(R.id.iv_item_popwindow_query_style, false)
                    helper.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_round_gray_5)
                }
            }
        }
        mCategorySmallFilterAdapter?.setOnItemClickListener { adapter, view, position ->
            presenter.onSmallCategoryChanged(position)
            // Unlike a big-category click, picking a small category also closes every popup
            // through closeDialog.
            closeDialog()
        }
    }

    /**
     * Resets the four More-popup section labels to "全部" (all) but leaves the range fields as they
     * are; the Reset branch in onClick clears both.
     */
    override fun setToAll() {
        mTvPopMoreMaterial?.text = "全部"
        mTvPopMoreQuality?.text = "全部"
        mTvPopMoreMainStone?.text = "全部"
        mTvPopMoreJewelryType?.text = "全部"
    }

    override fun updateStoreList(filterStoreList: ArrayList<DefaultPickBean>) {
        // The "filter_sale_query_shop" tag comes back as `from` in onAdapterItemSelect. This list
        // must arrive before initPopupWindows, which dereferences the adapter with !!.
        mStoreFilterAdapter = PickFilterAdapter(this, this, filterStoreList, "filter_sale_query_shop", 1, false)
    }

    override fun updateSmallCategoryAdapter(smallCategoryList: ArrayList<CommonCategoryDataBean.CommonCategoryBean>?) {
        mCategorySmallFilterAdapter?.setNewData(smallCategoryList)
    }

    override fun updateBigCategoryList(filterCategoryBigList: ArrayList<CommonCategoryDataBean.CommonCategoryBean>) {
        mCategoryBigFilterAdapter?.setNewData(filterCategoryBigList)
    }

    /**
     * Both this callback and updateJewelryTypeList replace the data of the same jewelry-type
     * adapter, so whichever runs last decides what is shown.
     */
    override fun updateCategoryTypeList(filterCategoryJewelryTypeList: ArrayList<CommonCategoryDataBean.CommonCategoryBean>) {
        mCategoryJewelryTypeAdapter?.setNewData(filterCategoryJewelryTypeList)
    }

    override fun updateMaterialList(filterCategoryMaterialList: ArrayList<CommonCategoryDataBean.CommonCategoryBean>) {
        mCategoryMaterialAdapter?.setNewData(filterCategoryMaterialList)
    }

    override fun updateQualityList(filterCategoryQualityList: ArrayList<CommonCategoryDataBean.CommonCategoryBean>) {
        mCategoryQualityAdapter?.setNewData(filterCategoryQualityList)
    }

    override fun updateMainStoneList(filterCategoryMainStoneList: ArrayList<CommonCategoryDataBean.CommonCategoryBean>) {
        mCategoryMainStoneAdapter?.setNewData(filterCategoryMainStoneList)
    }

    override fun updateJewelryTypeList(filterCategoryJewelryTypeList: ArrayList<CommonCategoryDataBean.CommonCategoryBean>) {
        mCategoryJewelryTypeAdapter?.setNewData(filterCategoryJewelryTypeList)
    }

    /**
     * Big categories use their own adapter class. A click forwards the position and leaves the
     * category popup open.
     */
    private fun initCategoryBigFilterAdapter() {
        mCategoryBigFilterAdapter = SalesQueryCategoryBigFilterAdapter(ArrayList())
        mCategoryBigFilterAdapter!!.setOnItemClickListener { adapter, view, position ->
            presenter.onBigCategoryClicked(position)
        }
    }

    /**
     * Adapter of the grouped result list. It is null until initRvSalesQuery runs, so callbacks
     * that arrive earlier are dropped by the safe calls.
     */
    private var expAdapter: QuickExpandableAdapter? = null

    /**
     * Takes the empty view from initEmptyViews, which must therefore run first. Group clicks go to
     * SaleQueryExpandListener, and the list uses SnappingLinearLayoutManager.
     */
    private fun initRvSalesQuery() {
        expAdapter = QuickExpandableAdapter(ArrayList())
        expAdapter!!.setEmptyView(mEmptyView)
        // Only one group may be open at a time.
        expAdapter!!.setSingleExpand(true)
        expAdapter!!.setOnExpandableItemClickListener(SaleQueryExpandListener())
        findViewById<RecyclerView>(R.id.rv_activity_sale_query)!!.layoutManager = SnappingLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_activity_sale_query)!!.adapter = expAdapter
    }

    /**
     * Sort mode of the image list: 0 is default, 1 is price low to high and 2 is price high to
     * low, going by the labels operation shows. The presenter gets the value on every change.
     */
    private var requestRank=0

    /**
     * Pull-to-refresh is turned off; only load-more at the bottom is enabled, and it calls
     * presenter.onLoadMore.
     */
    private fun initRefreshLayout() {
        //加载更多
        findViewById<SmartRefreshLayout>(R.id.refresh)
                .setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.refresh)
                .setOnLoadMoreListener { presenter.onLoadMore() }
    }

    /**
     * Each filter-bar cell and the back button report to this activity's onClick, which switches
     * on the view id.
     */
    private fun initOnClickListeners() {
        mLlBack!!.setOnClickListener(this)
        mLlTitleBarRight!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_activity_sale_query_shop)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_activity_sale_query_category)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_activity_sale_query_date)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_activity_sale_query_more)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_activity_sale_query_change)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_activity_sale_query_image)!!.setOnClickListener(this)
    }

    private fun initEmptyViews() {
        mEmptyView = EmptyView(this)
        mEmptyView!!.setMessage(R.string.text_no_data)
        mPicEmptyView = EmptyView(this)
        mPicEmptyView!!.setMessage(R.string.text_no_data)
    }

    /**
     * Builds the detail rows for one result item. Each packageMultipleArg call receives one or
     * more QueryTypeBean, each with a label, the item's value, a value type and an optional unit.
     * The labels read jewelry small category, net gold weight, total weight, main stone, grain
     * count, color, clarity and hand size.
     */
    fun getChildItemList(item: QueryDataListBean): List<DefaultPickBean> {
        val itemList = ArrayList<DefaultPickBean>()

        itemList.packageMultipleArg(QueryTypeBean("首饰小类", item.getJewelrySmallCategory(), QueryValueType.STRING))
        itemList.packageMultipleArg(QueryTypeBean("净金重", item.getWeight(), QueryValueType.WEIGHT, "g"))
        itemList.packageMultipleArg(QueryTypeBean("总件重", item.getTotal_weight(), QueryValueType.WEIGHT, "g"))
        // Main-stone weight (unit "ct") and grain count (unit "p") are passed in the same call.
        // Color, clarity and hand size (unit "#") share the call below.
        itemList.packageMultipleArg(QueryTypeBean("主石", item.getMainStoneWeight(), QueryValueType.WEIGHT, "ct"), QueryTypeBean("粒数", item.getMainStoneGrainNum(), QueryValueType.INT, "p"))
        itemList.packageMultipleArg(QueryTypeBean("颜色", item.getMainStoneColor(), QueryValueType.STRING), QueryTypeBean("净度", item.getMainStoneQuality(), QueryValueType.STRING), QueryTypeBean("手寸", item.getHandInch(), QueryValueType.INT, "#"))

        return itemList
    }


    /**
     * Single dispatcher for this activity's clicks, including views inside the More popup and the
     * image header; ids with no branch are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            com.tordatro.table.R.id.llBack -> {
                finish()
            }
            R.id.ll_query_condition_filtration -> {
                operation()
            }
            // The store window is shown without the arrow and divider changes that the other cells
            // make here.
            R.id.rl_activity_sale_query_shop ->
                mStorePopupWindow!!.showAsDropDown(findViewById(R.id.line_activity_sale_query))
            // Opening turns the arrow up, shows the second icon and hides the divider; the popup's
            // dismiss listener undoes all three.
            R.id.rl_activity_sale_query_category -> {
                mCategoryPopupWindow?.showAsDropDown(findViewById(R.id.line_activity_sale_query))
                findViewById<ImageView>(R.id.iv_activity_sale_query_category_01)?.setImageResource(R.drawable.icon_arrow_up_small_2)
                findViewById<ImageView>(R.id.iv_activity_sale_query_category_02)?.visibility = View.VISIBLE
                findViewById<View>(R.id.line_activity_sale_query)?.visibility = View.INVISIBLE
            }
            R.id.rl_activity_sale_query_date -> {
                mDatePopupWindow?.showAsDropDown(findViewById(R.id.line_activity_sale_query))
                findViewById<ImageView>(R.id.iv_activity_sale_query_date_01)?.setImageResource(R.drawable.icon_arrow_up_small_2)
                findViewById<ImageView>(R.id.iv_activity_sale_query_date_02)?.visibility = View.VISIBLE
                findViewById<View>(R.id.line_activity_sale_query)?.visibility = View.INVISIBLE
            }
            R.id.rl_activity_sale_query_more -> {
                mMorePopupWindow?.showAsDropDown(findViewById(R.id.line_activity_sale_query))
                findViewById<ImageView>(R.id.iv_activity_sale_query_more_01)?.setImageResource(R.drawable.icon_arrow_up_small_2)
                findViewById<ImageView>(R.id.iv_activity_sale_query_more_02)?.visibility = View.VISIBLE
                findViewById<View>(R.id.line_activity_sale_query)?.visibility = View.INVISIBLE
            }
            // The type cell has no arrow swap; it only shows its extra icon and hides the divider.
            R.id.rl_activity_sale_query_change -> {
                mTypePopupWindow?.showAsDropDown(findViewById(R.id.line_activity_sale_query))
                findViewById<ImageView>(R.id.iv_activity_sale_query_change)?.visibility = View.VISIBLE
                findViewById<View>(R.id.line_activity_sale_query)?.visibility = View.INVISIBLE
            }
            R.id.rl_activity_sale_query_image -> {
                // Toggles the image results between list and grid, and the icon shows the mode
                // just entered. For example, a first tap sets isGrid to true, shows icon_pic_grid
                // and installs the grid manager.
                isGrid = !isGrid
                if (isGrid) {
                    findViewById<ImageView>(R.id.iv_activity_sale_query_image).setImageResource(R.drawable.icon_pic_grid)
                    setRecyclerViewLayoutManager(LayoutManagerType.GRID_LAYOUT_MANAGER)
                } else {
                    findViewById<ImageView>(R.id.iv_activity_sale_query_image).setImageResource(R.drawable.icon_pic_list)
                    setRecyclerViewLayoutManager(LayoutManagerType.LINEAR_LAYOUT_MANAGER)
                }
            }
            // Asks the presenter to reset, then clears the four labels and all six range fields.
            // The popup stays open for new choices.
            R.id.tv_popwindow_query_more_reset -> {
                presenter.onReset()
                mTvPopMoreMaterial!!.text = "全部"
                mTvPopMoreQuality!!.text = "全部"
                mTvPopMoreMainStone!!.text = "全部"
                mTvPopMoreJewelryType!!.text = "全部"
                mEtPopMorePriceMin!!.setText("")
                mEtPopMorePriceMax!!.setText("")
                mEtPopMoreWeightMin!!.setText("")
                mEtPopMoreWeightMax!!.setText("")
                mEtPopMoreNetWeightMin!!.setText("")
                mEtPopMoreNetWeightMax!!.setText("")
            }
            R.id.ll_popwindow_query_more_material -> {
                // Works as an accordion: opening one section hides the other three grids, clears
                // their flags and points their arrows down, while tapping the open section only
                // collapses it. The flag is flipped after the branch, so the test sees the state
                // from before the tap.
                if (isMaterialShow) {
                    mRvPopMoreMaterial!!.visibility = View.GONE
                    mIvPopMoreMaterial!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                } else {
                    mRvPopMoreMaterial!!.visibility = View.VISIBLE
                    mRvPopMoreQuality!!.visibility = View.GONE
                    isQualityShow = false
                    mRvPopMoreMainStone!!.visibility = View.GONE
                    isMainStoneShow = false
                    mRvPopMoreJewelryType!!.visibility = View.GONE
                    isJewelryTypeShow = false
                    mIvPopMoreMaterial!!.setImageResource(R.drawable.icon_arrow_up_normal)
                    mIvPopMoreQuality!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                    mIvPopMoreMainStone!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                    mIvPopMoreJewelryType!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                }
                isMaterialShow = !isMaterialShow
            }
            R.id.ll_popwindow_query_more_quality -> {
                if (isQualityShow) {
                    mRvPopMoreQuality!!.visibility = View.GONE
                    mIvPopMoreQuality!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                } else {
                    mRvPopMoreQuality!!.visibility = View.VISIBLE
                    mRvPopMoreMaterial!!.visibility = View.GONE
                    isMaterialShow = false
                    mRvPopMoreMainStone!!.visibility = View.GONE
                    isMainStoneShow = false
                    mRvPopMoreJewelryType!!.visibility = View.GONE
                    isJewelryTypeShow = false
                    mIvPopMoreMaterial!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                    mIvPopMoreQuality!!.setImageResource(R.drawable.icon_arrow_up_normal)
                    mIvPopMoreMainStone!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                    mIvPopMoreJewelryType!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                }
                isQualityShow = !isQualityShow
            }
            R.id.ll_popwindow_query_more_mainstone -> {
                if (isMainStoneShow) {
                    mRvPopMoreMainStone!!.visibility = View.GONE
                    mIvPopMoreMainStone!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                } else {
                    mRvPopMoreMainStone!!.visibility = View.VISIBLE
                    mRvPopMoreMaterial!!.visibility = View.GONE
                    isMaterialShow = false
                    mRvPopMoreQuality!!.visibility = View.GONE
                    isQualityShow = false
                    mRvPopMoreJewelryType!!.visibility = View.GONE
                    isJewelryTypeShow = false
                    mIvPopMoreMaterial!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                    mIvPopMoreQuality!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                    mIvPopMoreMainStone!!.setImageResource(R.drawable.icon_arrow_up_normal)
                    mIvPopMoreJewelryType!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                }
                isMainStoneShow = !isMainStoneShow
            }
            R.id.ll_popwindow_query_more_jewelrytype -> {
                if (isJewelryTypeShow) {
                    mRvPopMoreJewelryType!!.visibility = View.GONE
                    mIvPopMoreJewelryType!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                } else {
                    mRvPopMoreJewelryType!!.visibility = View.VISIBLE
                    mRvPopMoreMaterial!!.visibility = View.GONE
                    isMaterialShow = false
                    mRvPopMoreQuality!!.visibility = View.GONE
                    isQualityShow = false
                    mRvPopMoreMainStone!!.visibility = View.GONE
                    isMainStoneShow = false
                    mIvPopMoreMaterial!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                    mIvPopMoreQuality!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                    mIvPopMoreMainStone!!.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                    mIvPopMoreJewelryType!!.setImageResource(R.drawable.icon_arrow_up_normal)
                }
                isJewelryTypeShow = !isJewelryTypeShow
            }
            R.id.tv_popwindow_query_more_ok -> {
                dealMoreOKClick()
            }
        }
    }

    private fun operation() {
        // Cycles the sort mode 0 to 1 to 2 and back to 0. From 2 the test fails, so the mode wraps
        // to 0. The label and icon follow the new mode; then the presenter receives it and reloads
        // the image list through salesImage.
        requestRank = if (requestRank < 2) requestRank + 1 else 0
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
        presenter.setRequestRank(requestRank)
        presenter.salesImage()
    }

    override fun setExpExpandPosition(position: Int) {
        expAdapter?.setExpandedPosition(position)
    }

    /**
     * Reads the six range fields as raw text, so empty or non-numeric input reaches onConfirm
     * unchanged and the presenter decides how to treat it. All popups close afterwards.
     */
    private fun dealMoreOKClick() {
        val priceMin = mEtPopMorePriceMin!!.text.toString()
        val priceMax = mEtPopMorePriceMax!!.text.toString()
        val weightMin = mEtPopMoreWeightMin!!.text.toString()
        val weightMax = mEtPopMoreWeightMax!!.text.toString()
        val netWeightMin = mEtPopMoreNetWeightMin!!.text.toString()
        val netWeightMax = mEtPopMoreNetWeightMax!!.text.toString()
        presenter.onConfirm(priceMin, priceMax, weightMin, weightMax, netWeightMin, netWeightMax)

        closeDialog()
    }

    /**
     * Builds the type popup: a three-column grid showing the type adapter captured at build time,
     * a background strip that closes every popup when tapped, and a dismiss listener that hides
     * the extra icon and restores the divider.
     */
    private fun createChangePopUpWindow() {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.popwindow_query_style, null)
        mTypePopupWindow = PopupWindow(this)
        mTypePopupWindow!!.contentView = view
        mTypePopupWindow!!.width = ViewGroup.LayoutParams.MATCH_PARENT
        mTypePopupWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        //点击外部popueWindow消失
        mTypePopupWindow!!.setBackgroundDrawable(BitmapDrawable())
        mTypePopupWindow!!.isOutsideTouchable = true
        // A focusable PopupWindow also takes the back key, which dismisses it.
        mTypePopupWindow!!.isFocusable = true
        val recyclerView = view.findViewById<View>(R.id.recyclerView_popwindow_query_style) as RecyclerView
        val tvBg = view.findViewById<View>(R.id.tv_popwindow_query_style) as TextView
        val manager = GridLayoutManager(this, 3)
        recyclerView.layoutManager = manager
        // The adapter is null here if updateTypeFilterList has not run yet, and the grid then
        // shows nothing.
        recyclerView.adapter = mTypeFilterAdapter?.getFilterAdapter()
        tvBg.setOnClickListener { closeDialog() }
        mTypePopupWindow?.setOnDismissListener(PopupWindow.OnDismissListener {
            findViewById<ImageView>(R.id.iv_activity_sale_query_change).visibility = View.GONE
            findViewById<View>(R.id.line_activity_sale_query).visibility = View.VISIBLE
        })
    }

    /**
     * Has the same shape as the type popup, plus tvDate for the long-form range label. Its dismiss
     * listener also turns the arrow back down.
     */
    private fun createDatePopUpWindow() {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.popwindow_query_date, null)
        mDatePopupWindow = PopupWindow(this)
        mDatePopupWindow?.contentView = view
        mDatePopupWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
        mDatePopupWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        //点击外部popueWindow消失
        mDatePopupWindow?.setBackgroundDrawable(BitmapDrawable())
        mDatePopupWindow?.isOutsideTouchable = true
        mDatePopupWindow?.isFocusable = true
        val recyclerView = view.findViewById<View>(R.id.recyclerView_popwindow_query_date) as RecyclerView
        val tvBg = view.findViewById<View>(R.id.tv_popwindow_query_date_bg) as TextView
        tvDate = view.findViewById<View>(R.id.tv_popwindow_query_date) as TextView
        val manager = GridLayoutManager(this, 3)
        recyclerView.layoutManager = manager
        recyclerView.adapter = mDateFilterAdapter?.getFilterAdapter()
        tvBg.setOnClickListener { closeDialog() }
        mDatePopupWindow?.setOnDismissListener(PopupWindow.OnDismissListener {
            findViewById<ImageView>(R.id.iv_activity_sale_query_date_01).setImageResource(R.drawable.icon_arrow_down_solid_white)
            findViewById<ImageView>(R.id.iv_activity_sale_query_date_02).visibility = View.GONE
            findViewById<View>(R.id.line_activity_sale_query).visibility = View.VISIBLE
        })
    }

    /**
     * Pairs a vertical big-category list with a two-column small-category grid; both adapters come
     * from initFilterAdapters.
     */
    private fun createCategoryPopUpWindow() {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.popwindow_query_category, null)
        mCategoryPopupWindow = PopupWindow(this)
        mCategoryPopupWindow!!.contentView = view
        mCategoryPopupWindow!!.width = ViewGroup.LayoutParams.MATCH_PARENT
        mCategoryPopupWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        //点击外部popueWindow消失
        mCategoryPopupWindow!!.setBackgroundDrawable(BitmapDrawable())
        mCategoryPopupWindow!!.isOutsideTouchable = true
        mCategoryPopupWindow!!.isFocusable = true
        val recyclerViewBig = view.findViewById<View>(R.id.recyclerView_popwindow_query_category_big) as RecyclerView
        val recyclerViewSmall = view.findViewById<View>(R.id.recyclerView_popwindow_query_category_small) as RecyclerView
        val tvBg = view.findViewById<View>(R.id.tv_popwindow_query_category_bg) as TextView
        recyclerViewBig.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerViewBig.adapter = mCategoryBigFilterAdapter
        recyclerViewSmall.layoutManager = GridLayoutManager(this, 2)
        recyclerViewSmall.adapter = mCategorySmallFilterAdapter
        tvBg.setOnClickListener { closeDialog() }
        mCategoryPopupWindow!!.setOnDismissListener(PopupWindow.OnDismissListener {
            findViewById<ImageView>(R.id.iv_activity_sale_query_category_01).setImageResource(R.drawable.icon_arrow_down_solid_white)
            findViewById<ImageView>(R.id.iv_activity_sale_query_category_02).visibility = View.GONE
            findViewById<View>(R.id.line_activity_sale_query).visibility = View.VISIBLE
        })
    }

    override fun hideLoading() {
        super.hideLoading()
        // Also ends any running load-more animation, so the footer does not keep spinning after a
        // request finishes.
        findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
    }


    /**
     * Binds all section views and range fields of the More popup into fields. It routes the
     * section headers and the Reset and OK buttons to onClick, and gives each section grid three
     * columns.
     */
    private fun createMorePopUpWindow() {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.popwindow_query_more, null)
        mMorePopupWindow = PopupWindow(this)
        mMorePopupWindow!!.contentView = view
        mMorePopupWindow!!.width = ViewGroup.LayoutParams.MATCH_PARENT
        mMorePopupWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        //点击外部popueWindow消失
        mMorePopupWindow!!.setBackgroundDrawable(BitmapDrawable())
        mMorePopupWindow!!.isOutsideTouchable = true
        mMorePopupWindow!!.isFocusable = true
        // Resize mode lets the popup shrink when the keyboard opens for the range fields, instead
        // of the keyboard covering them.
        mMorePopupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        val tvBg = view.findViewById<View>(R.id.tv_popwindow_query_more_bg) as TextView
        mTvPopMoreMaterial = view.findViewById<View>(R.id.tv_popwindow_query_more_material) as TextView
        mIvPopMoreMaterial = view.findViewById<View>(R.id.iv_popwindow_query_more_material) as ImageView
        mLlPopMoreMaterial = view.findViewById<View>(R.id.ll_popwindow_query_more_material) as LinearLayout
        mLlPopMoreMaterial!!.setOnClickListener(this)
        mRvPopMoreMaterial = view.findViewById<View>(R.id.rv_popwindow_query_more_material) as RecyclerView
        mTvPopMoreQuality = view.findViewById<View>(R.id.tv_popwindow_query_more_quality) as TextView
        mIvPopMoreQuality = view.findViewById<View>(R.id.iv_popwindow_query_more_quality) as ImageView
        mLlPopMoreQuality = view.findViewById<View>(R.id.ll_popwindow_query_more_quality) as LinearLayout
        mLlPopMoreQuality!!.setOnClickListener(this)
        mRvPopMoreQuality = view.findViewById<View>(R.id.rv_popwindow_query_more_quality) as RecyclerView
        mTvPopMoreMainStone = view.findViewById<View>(R.id.tv_popwindow_query_more_mainstone) as TextView
        mIvPopMoreMainStone = view.findViewById<View>(R.id.iv_popwindow_query_more_mainstone) as ImageView
        mLlPopMoreMainStone = view.findViewById<View>(R.id.ll_popwindow_query_more_mainstone) as LinearLayout
        mLlPopMoreMainStone!!.setOnClickListener(this)
        mRvPopMoreMainStone = view.findViewById<View>(R.id.rv_popwindow_query_more_mainstone) as RecyclerView
        mTvPopMoreJewelryType = view.findViewById<View>(R.id.tv_popwindow_query_more_jewelrytype) as TextView
        mIvPopMoreJewelryType = view.findViewById<View>(R.id.iv_popwindow_query_more_jewelrytype) as ImageView
        mLlPopJewelryType = view.findViewById<View>(R.id.ll_popwindow_query_more_jewelrytype) as LinearLayout
        mLlPopJewelryType!!.setOnClickListener(this)
        mRvPopMoreJewelryType = view.findViewById<View>(R.id.rv_popwindow_query_more_jewelrytype) as RecyclerView
        mEtPopMoreWeightMin = view.findViewById<View>(R.id.et_popwindow_query_more_weight_min) as EditText
        mEtPopMoreWeightMax = view.findViewById<View>(R.id.et_popwindow_query_more_weight_max) as EditText
        mEtPopMoreNetWeightMin = view.findViewById<View>(R.id.et_popwindow_query_more_net_weight_min) as EditText
        mEtPopMoreNetWeightMax = view.findViewById<View>(R.id.et_popwindow_query_more_net_weight_max) as EditText
        mEtPopMorePriceMin = view.findViewById<View>(R.id.et_popwindow_query_more_price_min) as EditText
        mEtPopMorePriceMax = view.findViewById<View>(R.id.et_popwindow_query_more_price_max) as EditText
        (view.findViewById<View>(R.id.tv_popwindow_query_more_reset) as TextView).setOnClickListener(this)
        (view.findViewById<View>(R.id.tv_popwindow_query_more_ok) as TextView).setOnClickListener(this)

        mRvPopMoreMaterial!!.layoutManager = GridLayoutManager(this, 3)
        mRvPopMoreMaterial!!.adapter = mCategoryMaterialAdapter
        mRvPopMoreQuality!!.layoutManager = GridLayoutManager(this, 3)
        mRvPopMoreQuality!!.adapter = mCategoryQualityAdapter
        mRvPopMoreMainStone!!.layoutManager = GridLayoutManager(this, 3)
        mRvPopMoreMainStone!!.adapter = mCategoryMainStoneAdapter
        mRvPopMoreJewelryType!!.layoutManager = GridLayoutManager(this, 3)
        mRvPopMoreJewelryType!!.adapter = mCategoryJewelryTypeAdapter
        tvBg.setOnClickListener { closeDialog() }
        mMorePopupWindow!!.setOnDismissListener(PopupWindow.OnDismissListener {
            findViewById<ImageView>(R.id.iv_activity_sale_query_more_01).setImageResource(R.drawable.icon_arrow_down_solid_white)
            findViewById<ImageView>(R.id.iv_activity_sale_query_more_02).visibility = View.GONE
            findViewById<View>(R.id.line_activity_sale_query).visibility = View.VISIBLE
        })
    }

    /**
     * The last mode applied by setRecyclerViewLayoutManager; it is copied into the image adapter
     * on each switch.
     */
    private var mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER

    /**
     * Set Layout Manager to RecyclerView
     *
     * @param layoutManagerType Type of layout manager to switch
     */
    private fun setRecyclerViewLayoutManager(layoutManagerType: LayoutManagerType) {
        // Keeps the scroll place across a switch. The first completely visible position of the old
        // manager is read, then restored on the new manager with scrollToPosition; if no manager
        // is installed yet, the position stays 0.
        var scrollPosition = 0
        if (findViewById<RecyclerView>(R.id.rv_activity_sale_query_pic).layoutManager != null) {
            scrollPosition =
                    if ( findViewById<RecyclerView>(R.id.rv_activity_sale_query_pic).layoutManager is LinearLayoutManager) {
                        ( findViewById<RecyclerView>(R.id.rv_activity_sale_query_pic).layoutManager as LinearLayoutManager)
                            .findFirstCompletelyVisibleItemPosition()
                    } else if ( findViewById<RecyclerView>(R.id.rv_activity_sale_query_pic).layoutManager is GridLayoutManager) {
                        ( findViewById<RecyclerView>(R.id.rv_activity_sale_query_pic).layoutManager as GridLayoutManager)
                            .findFirstCompletelyVisibleItemPosition()
                    } else {
                        0
                    }
        }

        when (layoutManagerType) {
            LayoutManagerType.GRID_LAYOUT_MANAGER -> {
                // Uses SPAN_COUNT columns, which is two.
                mLayoutManager = GridLayoutManager(this, SPAN_COUNT)
                (mLayoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // The header spans the whole row
                    override fun getSpanSize(position: Int): Int {
                        // With spanCount 2, position 0 (the header) takes span 2 and fills its
                        // row, while each item takes span 1, so positions 1 and 2 share the next
                        // row.
                        return if (position == 0) (mLayoutManager as GridLayoutManager).spanCount else 1
                    }
                }
                mCurrentLayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER
            }
            LayoutManagerType.LINEAR_LAYOUT_MANAGER -> {
                mLayoutManager = LinearLayoutManager(this)
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER
            }
        }

        findViewById<RecyclerView>(R.id.rv_activity_sale_query_pic)?.layoutManager = mLayoutManager
        // This safe call is skipped during initView, when the image adapter does not exist yet.
        mImageAdapter?.mCurrentLayoutManagerType = mCurrentLayoutManagerType
        findViewById<RecyclerView>(R.id.rv_activity_sale_query_pic)?.scrollToPosition(scrollPosition)
    }

    private val SPAN_COUNT = 2

    /**
     * `from` carries the tag given to the PickFilterAdapter constructor, such as
     * "filter_sale_query_date", so the presenter can tell the lists apart. A pick closes all
     * popups.
     */
    override fun onAdapterItemSelect(defaultPickBean: DefaultPickBean, position: Int, from: String) {
        presenter.onAdapterItemSelect(defaultPickBean, position, from)
        closeDialog()
    }

    /**
     * Forwards a value set inside a filter list, together with its tag; unlike a pick, it leaves
     * the popups open.
     */
    override fun onAdapterItemHasSetValue(setValue: String, from: String) {
        presenter.onAdapterItemHasSetValue(setValue, from)
    }

    override fun showQueryImageLayout() {
        // Entering image mode resets sorting to default in both the header and the presenter
        // before swapping visibility.
        requestRank = 0
        presenter.setRequestRank(requestRank)
        tvQueryConditionFiltration?.text = "默认排序"
        ivQueryConditionFiltration?.setImageResource(R.mipmap.query_comdition_filtration_type_0)

        findViewById<View>(R.id.rl_activity_sale_query_image).visibility = View.VISIBLE
        findViewById<View>(R.id.rv_activity_sale_query).visibility = View.GONE
        findViewById<View>(R.id.ll_activity_sale_query_bottom).visibility = View.GONE
        findViewById<View>(R.id.refresh).visibility = View.VISIBLE
    }

    override fun updateTvRight(day2: String) {
        mTvRight?.text = day2
    }

    override fun updateTvDate(day: String) {
        tvDate?.text = day
    }

    override fun startTimePickerViewShow() {
        startAndEndDatePicker?.startTimePickerViewShow()
    }

    /**
     * Dismisses every popup. Each dismiss listener restores its own arrow and icon, and the
     * divider is also made visible here, so it comes back no matter which window was open.
     */
    fun closeDialog() {
        mTypePopupWindow?.dismiss()
        mDatePopupWindow?.dismiss()
        mStorePopupWindow?.dismiss()
        mCategoryPopupWindow?.dismiss()
        mMorePopupWindow?.dismiss()
        findViewById<View>(R.id.line_activity_sale_query).visibility = View.VISIBLE
    }

    /**
     * Dismissing the windows here keeps none of them attached to the finished activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeDialog()
    }
}
