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
import java.util.ArrayList
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

//饰品销售查询
class OrnamentSaleQueryActivity :
	BaseDIActivity(), OrnamentSaleQueryContract.View, View.OnClickListener, PickFilterAdapter.OnAdapterItemSelectListener {


	/**
	 * Both start empty, so code reading them has to cope with no date range being set.
	 */
	private var startTime = ""
	private var endTime = ""
 	/**大类 */
	private var largeCategory: String? = ""
	/**小类 */
	private var smallCategory: String? = ""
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
	 * Each index starts at 0 and is only valid as an index while it is smaller than the size of
	 * its matching filter list; an empty list has no valid index at all.
	 */
	private var selectCategoryBigFilterPosition = 0
	private var selectCategorySmallFilterPosition = 0
	private var selectCategoryMaterialPosition = 0
	private var selectCategorySaleTypePosition = 0
	private var selectCategoryQualityPosition = 0
	private var selectCategoryJewelryTypePosition = 0

	private var tvQueryConditionFiltration: TextView? = null //筛选查询

	private var isJewelryTypeShow = false
	private var isMaterialShow = false
	private var isQualityShow = false
	private var isMainStoneShow = false

	/**
	 * Resolved by Koin on first access rather than at construction; parametersOf(this) passes this
	 * activity to the presenter definition as its parameter.
	 */
	override val presenter: OrnamentSaleQueryContract.Presenter by inject { parametersOf(this) }

	private var isInit = true
	private var requestRank = 0
	/**
	 * These lists are val, so the list objects are never replaced, only their contents, and
	 * anything holding a reference sees later changes.
	 */
	private val mData: MutableList<MultiItemEntity> = ArrayList()
	private val filterTypeList: MutableList<DefaultPickBean> = ArrayList()
	private val filterDateList: MutableList<DefaultPickBean> = ArrayList()
	private val filterCategoryBigList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = ArrayList()
	private val filterCategorySmallList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = ArrayList()
	private val filterStoreList: MutableList<DefaultPickBean> = ArrayList()
	private val filterCategoryMaterialList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = ArrayList()
	private val filterCategorySaleTypeList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = ArrayList()
	private val filterCategoryQualityList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = ArrayList()
	private val filterCategoryJewelryTypeList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = ArrayList()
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

	private var expAdapter: QuickExpandableAdapter? = null
	private var mDateFilterAdapter: PickFilterAdapter? = null
	private var mCategoryBigFilterAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? =
		null
	private var mCategorySmallFilterAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? =
		null
	private var mStoreFilterAdapter: PickFilterAdapter? = null
	private var mTypeFilterAdapter: PickFilterAdapter? = null

	private var mCategoryMaterialAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? =
		null
	private var mCategorySaleTypeAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? =
		null
	private var mCategoryQualityAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? =
		null
	private var mCategoryJewelryTypeAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? =
		null


	private var mDatePopupWindow: PopupWindow? = null
	private var mCategoryPopupWindow: PopupWindow? = null
	/**
	 * Unlike the other popups this one is lateinit, so reading it before it is assigned throws
	 * UninitializedPropertyAccessException instead of giving null.
	 */
	private lateinit var mMorePopupWindow: PopupWindow
	private var mStorePopupWindow: FilterPopUpWindow? = null
	private var mTypePopupWindow: PopupWindow? = null

	private var mEmptyView: EmptyView? = null
	private var mPicEmptyView: EmptyView? = null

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
	private var mTvPopwindowQueryMoreSaleType: TextView? = null
	private var mIvPopwindowQueryMoreSaleType: ImageView? = null
	private var mRvPopwindowQueryMoreSaleType: RecyclerView? = null


	private var topLine: View? = null
	private var type = ""
	private var minPrice = ""
	private var maxPrice = ""
	/**
	 * These sales price bounds are val and empty, so they stay empty for the whole life of the
	 * activity and no filter input can change them.
	 */
	private val minSalesPrice = ""
	private val maxSalesPrice = ""
	private var minWeight = ""
	private var maxWeight = ""


	/**
	 * Like the sales price bounds above, these weights, costWay and wages are val and empty, so
	 * they never change.
	 */
	private val minSingleWeight = ""
	private val maxSingleWeight = ""
	private val costWay = ""
	private val minWages = ""
	private val maxWages = ""

	private var headerItemQuantity: TextView? = null
	private var headerItemWeight: TextView? = null
	private var headerItemSum: TextView? = null


	/**当前页数 */
	private var pageNumImage = 1
	/**每页数量 */
	private val pageSizeImage = 20
	private var mImageAdapter: BaseQuickAdapter<OrnamentImageBean, BaseViewHolder>? = null

	private var mRecyclerViewPic: RecyclerView? = null
	private val mImageList = mutableListOf<OrnamentImageBean>()
	private val typeImage = "3"
	private var isGrid = false

	private var category = ""

	/**
	 * The two layouts the list can use; mCurrentLayoutManagerType holds the one in effect, or null
	 * before any is set.
	 */
	enum class LayoutManagerType {
		GRID_LAYOUT_MANAGER,
		LINEAR_LAYOUT_MANAGER
	}

	/**
	 * Both stay null until a layout type and its manager are assigned.
	 */
	protected var mCurrentLayoutManagerType: LayoutManagerType? = null
	protected var mLayoutManager: RecyclerView.LayoutManager? = null

	companion object {
		/**
		 * Compile-time constant in the companion object, so every instance uses the same value of
		 * 2.
		 */
		private const val SPAN_COUNT = 2
	}



}
