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

/**
 * The activity is its own click listener and its own PickFilterAdapter item-select listener, so
 * those callbacks land next to the query state they change.
 */
class CusOrnamentSaleQueryActivity : BaseDIActivity(), OrnamentSaleQueryContract.View, View.OnClickListener,
    PickFilterAdapter.OnAdapterItemSelectListener {
    /**
     * The two layout modes. mCurrentLayoutManagerType stays null until one of them is chosen.
     */
    enum class LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }

    companion object {
        /**
         * Compile-time constant shared by every instance of the activity.
         */
        private const val SPAN_COUNT = 2
    }

    // Presenter is created by Koin with this view as its parameter
    override val presenter: OrnamentSaleQueryContract.Presenter by inject { parametersOf(this) }

    protected var mCurrentLayoutManagerType: LayoutManagerType? = null

    protected var mLayoutManager: RecyclerView.LayoutManager? = null

    /**
     * View references are nullable and stay null until assigned, so every access needs a safe
     * call.
     */
    private var mLlBack: LinearLayout? = null
    private var mTvTile: TextView? = null
    private var mTvRight: TextView? = null

    private var mSr: SmartRefreshLayout? = null
    private var mRecyclerView: RecyclerView? = null
    private var mRecyclerViewPic: RecyclerView? = null
    private var mEmptyView: EmptyView? = null
    private var mImageAdapter: BaseQuickAdapter<OrnamentImageBean, BaseViewHolder>? = null

    // 饰品销售记录Adapter
    private var expAdapter: QuickExpandableAdapter? = null

    /**
     * Declared val, so the list object is never replaced and only its contents change. Anything
     * holding a reference to it keeps seeing the current rows.
     */
    private val mData: MutableList<MultiItemEntity> = ArrayList()

    /**
     * Selection positions start at 0, the first entry. While the matching list is still empty,
     * that index points at no item.
     */
    private var selectCategoryBigFilterPosition = 0

    private var selectCategorySmallFilterPosition = 0

    private var mEtPopwindowQueryMorePriceMin: EditText? = null
    private var mEtPopwindowQueryMorePriceMax: EditText? = null
    private var mEtPopwindowQueryMoreWeightMin: EditText? = null
    private var mEtPopwindowQueryMoreWeightMax: EditText? = null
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
     * Same rule as the category positions: 0 is the first entry, with no item behind it while the
     * list is empty.
     */
    private var selectCategorySaleTypePosition = 0

    private var selectCategoryMaterialPosition = 0

    private var selectCategoryJewelryTypePosition = 0

    private var selectCategoryQualityPosition = 0

    private var mCategorySaleTypeAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? =
        null
    private var mCategoryMaterialAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? =
        null
    private var mCategoryQualityAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? =
        null
    private var mCategoryJewelryTypeAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? =
        null

    private var mStoreFilterAdapter: PickFilterAdapter? = null
    private var mCategoryBigFilterAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? =
        null
    private var mCategorySmallFilterAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? =
        null
    private var mDateFilterAdapter: PickFilterAdapter? = null
    private var mTypeFilterAdapter: PickFilterAdapter? = null

    private var isGrid = false

    private var mRlShop: RelativeLayout? = null

    /**
     * These lists are val and filled in place. Any adapter showing one needs a refresh after each
     * change.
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
     * Query values are never null and start as empty strings until a filter writes them.
     */
    private var type = ""
    private var minPrice = ""
    private var maxPrice = ""
    /**
     * Unlike the vars around them, these are val, so they keep their initial value for the whole
     * life of the activity.
     */
    private val minSalesPrice = ""
    private val maxSalesPrice = ""
    private var minWeight = ""
    private var maxWeight = ""
    private var startTime = ""
    private var endTime = ""
    private var largeCategory = ""
    private var smallCategory = ""
    private var category = ""

    private val shopList: MutableList<String> = ArrayList()
    private var goldQuality = ""
    private var quality = ""
    private var salesMethod = ""
    private var shopName = ""
    private val costWay = ""

    /**
     * Also val, so these stay fixed for the life of the activity.
     */
    private val minWages = ""
    private val maxWages = ""
    private val minSingleWeight = ""
    private val maxSingleWeight = ""

    /**
     * Starts true on every new instance. Like every field here, it goes back to its initial value
     * when Android recreates the activity.
     */
    private var isInit = true

    private var mLlTitleBarRight: LinearLayout? = null

    private var topLine: View? = null

    private var tvDate: TextView? = null

    private var tvQueryConditionFiltration: TextView? = null

    private var ivQueryConditionFiltration: ImageView? = null

    private var llQueryConditionFiltration: LinearLayout? = null

    private var mMorePopupWindow: PopupWindow? = null

    private var mCategoryPopupWindow: PopupWindow? = null

    private var mDatePopupWindow: PopupWindow? = null

    private var mTypePopupWindow: PopupWindow? = null

    private var mStorePopupWindow: FilterPopUpWindow? = null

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

    private var startAndEndDatePicker: StartAndEndDatePicker? = null

    private var requestRank = 0

    private var mPicEmptyView: EmptyView? = null

    private var mRlImage: RelativeLayout? = null

    /**
     * Every section flag starts false.
     */
    private var isMaterialShow = false
    private var isQualityShow = false
    private var isJewelryTypeShow = false
    private var isMainStoneShow = false

    private var mIvImage: ImageView? = null

    /**
     * Image paging is 1-based, so the first page is 1, not 0. With 20 per page, pages 1 to 3 cover
     * up to 60 images.
     */
    private var pageNumImage = 1
    private val pageSizeImage = 20

    private val mImageList: MutableList<OrnamentImageBean> = ArrayList()

    private val typeImage = "3"
}
