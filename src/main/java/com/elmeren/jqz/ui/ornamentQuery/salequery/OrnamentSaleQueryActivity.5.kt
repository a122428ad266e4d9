package com.elmeren.jqz.ui.ornamentQuery.salequery

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.adapter.PickFilterAdapter
import com.elmeren.jqz.widgets.dialog.FilterPopUpWindow
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.store.query.accessorySalesQuery.OrnamentSaleQueryContract
import com.fenvinix.store.query.salesQuery.bean.OrnamentImageBean

/**
 * Sale query screen. It acts as the contract's View, handles all clicks in onClick, and receives
 * item picks from the filter adapters.
 */
class OrnamentSaleQueryActivity : BaseDIActivity(),
    OrnamentSaleQueryContract.View, View.OnClickListener,
    PickFilterAdapter.OnAdapterItemSelectListener {
    private var isGrid = false
    private var isJewelryTypeShow = false
    private var isMainStoneShow = false
    private var isMaterialShow = false
    private var isQualityShow = false
    /**
     * The views and popups here are nullable until bound, and onClick uses them with !!.
     */
    private var mRvPopwindowQueryMoreJewelrytype: RecyclerView? = null
    private var mRvPopwindowQueryMoreMaterial: RecyclerView? = null
    private var mRvPopwindowQueryMoreQuality: RecyclerView? = null
    private var mRvPopwindowQueryMoreSaleType: RecyclerView? = null
    private var mIvPopwindowQueryMoreJewelrytype: ImageView? = null
    private var mIvPopwindowQueryMoreMaterial: ImageView? = null
    private var mIvPopwindowQueryMoreQuality: ImageView? = null
    private var mIvPopwindowQueryMoreSaleType: ImageView? = null
    private var mTvPopwindowQueryMoreJewelrytype: TextView? = null
    private var mTvPopwindowQueryMoreMaterial: TextView? = null
    private var mTvPopwindowQueryMoreQuality: TextView? = null
    private var mTvPopwindowQueryMoreSaleType: TextView? = null
    private var mEtPopwindowQueryMorePriceMax: EditText? = null
    private var mEtPopwindowQueryMorePriceMin: EditText? = null
    private var mEtPopwindowQueryMoreWeightMax: EditText? = null
    private var mEtPopwindowQueryMoreWeightMin: EditText? = null
    private var mCategoryPopupWindow: PopupWindow? = null
    private var mDatePopupWindow: PopupWindow? = null
    private var mMorePopupWindow: PopupWindow? = null
    private var mTypePopupWindow: PopupWindow? = null
    private var mStorePopupWindow: FilterPopUpWindow? = null
    private var mIvCategoryBottom: ImageView? = null
    private var mIvCategoryRight: ImageView? = null
    private var mIvChange: ImageView? = null
    private var mIvDateBottom: ImageView? = null
    private var mIvDateRight: ImageView? = null
    private var mIvImage: ImageView? = null
    private var mIvMoreBottom: ImageView? = null
    private var mIvMoreRight: ImageView? = null
    private var topLine: View? = null
    /**
     * Each position indexes the matching filter list below. 0 is the first entry, which reset
     * marks selected and labels "全部".
     */
    private var selectCategoryMaterialPosition = 0
    private var selectCategoryQualityPosition = 0
    private var selectCategorySaleTypePosition = 0
    private var selectCategoryJewelryTypePosition = 0
    private var tvQueryConditionFiltration: TextView? = null
    private var ivQueryConditionFiltration: ImageView? = null
    /**
     * Sort mode, always 0, 1 or 2. 0 is the default order, 1 is price low to high, 2 is price high
     * to low.
     */
    private var requestRank = 0 //当前排序类型
    /**
     * Each list backs one popup section. Its adapter shows the items, and its select position
     * points into it.
     */
    private val filterCategoryMaterialList = ArrayList<CommonCategoryDataBean.CommonCategoryBean>()//材质筛选数据列表

    private val filterCategorySaleTypeList = ArrayList<CommonCategoryDataBean.CommonCategoryBean>()//销售方式筛选数据列表

    private val filterCategoryQualityList = ArrayList<CommonCategoryDataBean.CommonCategoryBean>()//品质筛选数据列表

    private val filterCategoryJewelryTypeList = ArrayList<CommonCategoryDataBean.CommonCategoryBean>()//首饰类型筛选数据列表

    private var mCategoryMaterialAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var mCategorySaleTypeAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var mCategoryQualityAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var mCategoryJewelryTypeAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null


    /**
     * These lateinit codes are assigned only by the reset and confirm branches. Reading any of
     * them before either has run throws UninitializedPropertyAccessException.
     */
    private lateinit var goldQuality: String//材质筛选代码
    private lateinit var salesMethod: String//销售方式筛选代码
    private lateinit var quality: String//品质筛选代码
    private lateinit var category: String//首饰类型筛选代码

    private lateinit var minPrice: String//筛选最小价格
    private lateinit var maxPrice: String//筛选最大价格
    private lateinit var minWeight: String//筛选最小重量
    private lateinit var maxWeight: String//筛选最大重量

    // 首饰图片数据列表
    private val mImageList = mutableListOf<OrnamentImageBean>()

    // 列表布局类型
    enum class LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }

    /**
     * Each branch dereferences its views with !!. Those views must be bound before any click
     * reaches here, or the branch throws NullPointerException.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // The back button's id comes from the com.tordatro.table resource class, not this
            // module's R.
            com.tordatro.table.R.id.llBack -> {
                finish()
            }
            // The four filter sections act as an accordion. Opening one hides the other three,
            // clears their flags and resets their arrows to "down", so at most one list is open at
            // a time.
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
                // The flag flips after the branch, so the if above tests the state from before
                // this click.
                isJewelryTypeShow = !isJewelryTypeShow
            }
            // This row drives the sale-type list. isMainStoneShow is the open flag for that list,
            // and every other branch clears it when it hides the sale-type list.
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
            R.id.iv_change -> {
                // The type popup anchors to topLine like the others, and topLine is hidden while
                // it shows.
                mTypePopupWindow!!.showAsDropDown(topLine)
                mIvChange!!.visibility = View.VISIBLE
                topLine!!.visibility = View.INVISIBLE
            }
            // Reset clears the fields and the popup widgets but sends no query. The new conditions
            // take effect only when confirm is pressed.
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
                filterCategoryMaterialList[selectCategoryMaterialPosition].isSelect = false
                filterCategoryMaterialList[0].isSelect = true
                mCategoryMaterialAdapter!!.notifyDataSetChanged()

                filterCategoryQualityList[selectCategoryQualityPosition].isSelect = false
                filterCategoryQualityList[0].isSelect = true
                mCategoryQualityAdapter!!.notifyDataSetChanged()

                filterCategorySaleTypeList[selectCategorySaleTypePosition].isSelect = false
                filterCategorySaleTypeList[0].isSelect = true
                mCategorySaleTypeAdapter!!.notifyDataSetChanged()

                filterCategoryJewelryTypeList[selectCategoryJewelryTypePosition].isSelect = false
                filterCategoryJewelryTypeList[0].isSelect = true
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
            // Confirm copies the selected ids and the raw input text into the query fields, then
            // queries and closes. A null id becomes "". The price and weight text is passed on as
            // typed, with no number parsing and no min/max order check.
            R.id.tv_popwindow_query_more_ok -> {
                goldQuality = filterCategoryMaterialList[selectCategoryMaterialPosition].id ?: ""
                quality = filterCategoryQualityList[selectCategoryQualityPosition].id ?: ""
                salesMethod = filterCategorySaleTypeList[selectCategorySaleTypePosition].id ?: ""
                category = filterCategoryJewelryTypeList[selectCategoryJewelryTypePosition].id ?: ""

                minPrice = mEtPopwindowQueryMorePriceMin!!.text.toString()
                maxPrice = mEtPopwindowQueryMorePriceMax!!.text.toString()
                minWeight = mEtPopwindowQueryMoreWeightMin!!.text.toString()
                maxWeight = mEtPopwindowQueryMoreWeightMax!!.text.toString()
                changeModeQuery()
                closeDialog()
            }
            R.id.ll_query_condition_filtration -> {
                // requestRank cycles 0 → 1 → 2 → 0. For example, a click while it is 2 sets it
                // back to 0, the default order.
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
                // The image list is emptied before the request, so results in the new order
                // replace the old ones instead of being added after them.
                mImageList.clear()
                requestSalesImageData()
            }
            R.id.ll_store -> mStorePopupWindow!!.showAsDropDown(topLine)
            // The date, category and more popups share one pattern. Each drops down under topLine,
            // turns its arrow up, shows its bottom marker and hides topLine while it is open.
            R.id.ll_date -> {
                mDatePopupWindow!!.showAsDropDown(topLine)
                mIvDateRight!!.setImageResource(R.drawable.icon_arrow_up_small_2)
                mIvDateBottom!!.visibility = View.VISIBLE
                topLine!!.visibility = View.INVISIBLE
            }
            R.id.ll_category -> {
                mCategoryPopupWindow!!.showAsDropDown(topLine)
                mIvCategoryRight!!.setImageResource(R.drawable.icon_arrow_up_small_2)
                mIvCategoryBottom!!.visibility = View.VISIBLE
                topLine!!.visibility = View.INVISIBLE
            }
            R.id.ll_more -> {
                mMorePopupWindow!!.showAsDropDown(topLine)
                mIvMoreRight!!.setImageResource(R.drawable.icon_arrow_up_small_2)
                mIvMoreBottom!!.visibility = View.VISIBLE
                topLine!!.visibility = View.INVISIBLE
            }
            R.id.ll_image -> {
                // isGrid flips first, so the icon and the layout manager follow the new value.
                // true means grid, false means linear.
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
}
