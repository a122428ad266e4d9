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

/**
 * Acts as the contract's view and handles both view clicks and item selections from
 * PickFilterAdapter.
 */
class OrnamentStockQueryActivity : BaseDIActivity(), OrnamentStockQueryContract.View, View.OnClickListener, PickFilterAdapter.OnAdapterItemSelectListener {
    /**
     * Reading presenter here triggers the lazy Koin injection, so the presenter is built on first
     * access rather than at construction. The cast throws ClassCastException if the injected
     * implementation is not a BaseDIPresenter.
     */
    override fun getPresenter(): BaseDIPresenter<*, *> = presenter as BaseDIPresenter<*, *>

    // The presenter is created by Koin with this activity as its view parameter.
    private val presenter: OrnamentStockQueryContract.Presenter by inject { parametersOf(this) }


    private lateinit var mSrRefresh: com.scwang.smart.refresh.layout.SmartRefreshLayout
    private lateinit var mLlBack: LinearLayout
    private lateinit var mTvTile: TextView
    private lateinit var mRg: RadioGroup
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mRecyclerViewPic: RecyclerView
    private lateinit var mRlChange: RelativeLayout
    private lateinit var mIvChange: ImageView
    private lateinit var mRlImage: RelativeLayout
    private lateinit var mIvImage: ImageView
    private lateinit var headerItemQuantity: TextView
    private lateinit var headerItemWeight: TextView
    private lateinit var headerItemSum: TextView
    private lateinit var mViewData: View
    private lateinit var mViewPie: View

    private lateinit var tvQueryConditionFiltration: TextView
    private lateinit var ivQueryConditionFiltration: ImageView
    private lateinit var llQueryConditionFiltration: LinearLayout

    private lateinit var mEmptyView: EmptyView
    private lateinit var mPicEmptyView: EmptyView
    /**
     * Starts null, so no layout manager type is assumed until one is chosen. isGrid below is
     * tracked separately from this value.
     */
    protected var mCurrentLayoutManagerType: LayoutManagerType? = null
    private var isGrid: Boolean = false
    protected var mLayoutManager: RecyclerView.LayoutManager? = null
    private var expAdapter: QuickExpandableAdapter? = null


    enum class LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }

    /**
     * A fixed list reference; update it by clearing and refilling in place, never by reassigning.
     */
    private val mData: MutableList<MultiItemEntity> = ArrayList()

    /**
     * All the filter lists are val, so each reference lasts as long as the activity. New data must
     * be written into the same list.
     */
    private val filterTypeList: MutableList<DefaultPickBean> = ArrayList()
    private lateinit var mTypeFilterAdapter: PickFilterAdapter
    private val filterCategoryAllList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = ArrayList()
    private val filterCategoryBigList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = ArrayList()
    /**
     * Nullable with no initial adapter, unlike the lateinit type adapter above, so callers must
     * handle null before the adapter is built.
     */
    private var mCategoryBigFilterAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private val filterCategorySmallList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = ArrayList()
    private var mCategorySmallFilterAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private val filterStoreList: MutableList<DefaultPickBean> = ArrayList()
    private var mStoreFilterAdapter: BaseQuickAdapter<DefaultPickBean, BaseViewHolder>? = null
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

    /**
     * Each popup starts null, so check for null before showing or dismissing one.
     */
    private var mTypePopupWindow: PopupWindow? = null
    private lateinit var topLine: View
    private var mCategoryPopupWindow: PopupWindow? = null
    private var mMorePopupWindow: PopupWindow? = null
    private var mStorePopupWindow: PopupWindow? = null
    /**
     * Starts at -1, never a valid list index, so no store entry counts as selected at first. The
     * category and "more" sections start at 0 instead, which is the first entry.
     */
    private var selectStoreFilterPosition = -1
    private var selectCategoryBigFilterPosition: Int = 0
    private var selectCategorySmallFilterPosition: Int = 0

    private lateinit var mEtPopwindowQueryMorePriceMin: EditText
    private lateinit var mEtPopwindowQueryMorePriceMax: EditText
    private lateinit var mEtPopwindowQueryMoreWeightMin: EditText
    private lateinit var mEtPopwindowQueryMoreWeightMax: EditText

    /**
     * Each "more" section repeats the same set: container, list, arrow, label, a shown flag
     * starting false, a backing list, a nullable adapter and a selected index starting at 0. Keep
     * the four sections in step when changing one.
     */
    private lateinit var mLlPopwindowQueryMoreMaterial: LinearLayout
    private lateinit var mRvPopwindowQueryMoreMaterial: RecyclerView
    private lateinit var mIvPopwindowQueryMoreMaterial: ImageView
    private lateinit var mTvPopwindowQueryMoreMaterial: TextView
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


    private var parentId: Int = 0
    private var requestRank = 0

    private var jopLoginName: String = ""
    private var type: String = ""
    /**
     * stockType and shopName are val, so their values stay fixed for this screen.
     */
    private val stockType: String = "1"
    private var minPrice: String = ""
    private var maxPrice: String = ""
    private var minWeight: String = ""
    private var maxWeight: String = ""
    private var largeCategory: String = ""
    private var smallCategory: String = ""
    private var category: String = ""
    private var goldQuality: String = ""
    private var quality: String = ""
    private var salesMethod: String = ""
    private val shopName: String = ""
    /**
     * Paging starts at 1 with a fixed size of 20. After three pages, at most 60 rows have been
     * loaded.
     */
    private var pageNum = 1
    private val pageSize = 20
    private var isInit: Boolean = true

    private lateinit var mImageAdapter: BaseQuickAdapter<OrnamentImageBean, BaseViewHolder>

    private val mImageList: MutableList<OrnamentImageBean> = ArrayList()

    companion object {
        private const val ALL_STOCK = "所有库存"
        private const val TOTAL_STOCK = "总库库存"
        private const val ALL_SHOP = "所有分销商"

        /**
         * 列数
         */
        private const val SPAN_COUNT = 2
    }
}
