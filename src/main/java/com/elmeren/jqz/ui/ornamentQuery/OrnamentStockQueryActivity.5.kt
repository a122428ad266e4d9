package com.elmeren.jqz.ui.ornamentQuery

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
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.store.query.accessoryStockQuery.OrnamentStockQueryContract
import com.fenvinix.store.query.salesQuery.bean.OrnamentImageBean

/**
 *饰品库存
 */
class OrnamentStockQueryActivity : BaseDIActivity(), OrnamentStockQueryContract.View, View.OnClickListener, PickFilterAdapter.OnAdapterItemSelectListener {
    /**
     * This list backs the results adapter. It is cleared in place when the sort changes, so the
     * adapter always sees the same list instance.
     */
    private val mImageList: MutableList<OrnamentImageBean> = ArrayList<OrnamentImageBean>()
    private var isGrid = false
    private var mImageAdapter: BaseQuickAdapter<OrnamentImageBean, BaseViewHolder>? = null
    private var topLine: View? = null
    private var tvQueryConditionFiltration: TextView? = null
    private var ivQueryConditionFiltration: ImageView? = null
    /**
     * Sort mode: 0 default, 1 price ascending, 2 price descending.
     */
    private var requestRank = 0
    private var mIvCategoryRight: ImageView? = null
    private var mIvCategoryBottom: ImageView? = null
    private var mIvChange: ImageView? = null
    private var mIvImage: ImageView? = null
    private var mIvMoreRight: ImageView? = null
    private var mIvMoreBottom: ImageView? = null
    private var mIvStoreRight: ImageView? = null
    private var mIvStoreBottom: ImageView? = null

    override fun onClick(v: View) {
        when (v.id) {
            com.tordatro.table.R.id.llBack -> finish()
            R.id.ll_query_condition_filtration -> {
                //排序规则
                if (requestRank < 2) {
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
                // The current results are cleared and the adapter is notified before the new
                // request. This keeps rows in the old order from showing, or staying mixed with
                // the re-sorted page, while the query runs.
                mImageList.clear()
                mImageAdapter?.notifyDataSetChanged()
                requestOnlineQueryStockImage()
            }
            R.id.rl_activity_stock_query_category -> {
                //类目选择
                mCategoryPopupWindow!!.showAsDropDown(topLine)
                mIvCategoryRight!!.setImageResource(R.drawable.icon_arrow_up_small_2)
                mIvCategoryBottom!!.visibility = View.VISIBLE
                topLine!!.visibility = View.INVISIBLE
            }
            R.id.rl_activity_stock_query_change -> {
                //调拨查询
                mTypePopupWindow!!.showAsDropDown(topLine)
                mIvChange!!.visibility = View.VISIBLE
                topLine!!.visibility = View.INVISIBLE
            }
            R.id.rl_activity_stock_query_image -> {
                //图片样式
                isGrid = !isGrid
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
            R.id.tv_popwindow_query_more_ok -> {
                //更多条件搜索 确定按钮
                goldQuality = filterCategoryMaterialList[selectCategoryMaterialPosition]
                        ?.id ?: ""
                quality = filterCategoryQualityList[selectCategoryQualityPosition]
                        ?.id ?: ""
                salesMethod = filterCategorySaleTypeList[selectCategorySaleTypePosition]
                        ?.id ?: ""
                category = filterCategoryJewelryTypeList[selectCategoryJewelryTypePosition]
                        ?.id?:""
                // The price and weight bounds are sent as raw text with no numeric check. An empty
                // field gives an empty string.
                minPrice = mEtPopwindowQueryMorePriceMin!!.text.toString()
                maxPrice = mEtPopwindowQueryMorePriceMax!!.text.toString()
                minWeight = mEtPopwindowQueryMoreWeightMin!!.text.toString()
                maxWeight = mEtPopwindowQueryMoreWeightMax!!.text.toString()
                changeModeQuery()
                closeDialog()
            }
            R.id.tv_popwindow_query_more_reset -> {
                goldQuality = ""
                quality = ""
                salesMethod = ""
                category = ""
                maxPrice = ""
                maxWeight = ""
                // This chain runs in order: maxPrice is cleared first, then copied into minPrice,
                // then into minWeight. All four bounds end up as empty strings.
                minPrice = maxPrice
                minWeight = minPrice
                //重置按钮
                filterCategoryMaterialList[selectCategoryMaterialPosition]!!.isSelect = false
                filterCategoryMaterialList[0]!!.isSelect = true
                mCategoryMaterialAdapter!!.notifyDataSetChanged()
                filterCategoryQualityList[selectCategoryQualityPosition]!!.isSelect = false
                filterCategoryQualityList[0]!!.isSelect = true
                mCategoryQualityAdapter!!.notifyDataSetChanged()
                filterCategorySaleTypeList[selectCategorySaleTypePosition]!!.isSelect = false
                filterCategorySaleTypeList[0]!!.isSelect = true
                mCategorySaleTypeAdapter!!.notifyDataSetChanged()
                filterCategoryJewelryTypeList[selectCategoryJewelryTypePosition]!!.isSelect = false
                filterCategoryJewelryTypeList[0]!!.isSelect = true
                mCategoryJewelryTypeAdapter!!.notifyDataSetChanged()
                // The positions are zeroed only after every list has used its old position to
                // clear its flag.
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
            R.id.ll_popwindow_query_more_material -> {
                // The four option lists behave as an accordion. Opening one hides the other three,
                // resets their flags and turns their arrows down. Closing one leaves the others as
                // they are.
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
                // The flag is flipped after the branch, so the branch tests the state before this
                // tap.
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
                // isMainStoneShow tracks the visibility of the SaleType list and arrow, not a
                // separate main-stone list.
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
     * RecyclerView的LayoutManager的展示方式
     */
    enum class LayoutManagerType {
        GRID_LAYOUT_MANAGER, LINEAR_LAYOUT_MANAGER
    }

    /**
     * 更多条件查询 图片查询条件
     */
    private var mCategoryPopupWindow: PopupWindow? = null
    private var mTypePopupWindow: PopupWindow? = null
    private var mMorePopupWindow: PopupWindow? = null
    private var mStorePopupWindow: PopupWindow? = null
    private var mRvPopwindowQueryMoreMaterial: RecyclerView? = null
    private var mTvPopwindowQueryMoreMaterial: TextView? = null
    private var mIvPopwindowQueryMoreMaterial: ImageView? = null
    private var isMaterialShow = false
    private var mRvPopwindowQueryMoreQuality: RecyclerView? = null
    private var mTvPopwindowQueryMoreQuality: TextView? = null
    private var mIvPopwindowQueryMoreQuality: ImageView? = null
    private var isQualityShow = false
    private var mRvPopwindowQueryMoreSaleType: RecyclerView? = null
    private var mTvPopwindowQueryMoreSaleType: TextView? = null
    private var mIvPopwindowQueryMoreSaleType: ImageView? = null
    private var isMainStoneShow = false
    private var mRvPopwindowQueryMoreJewelrytype: RecyclerView? = null
    private var mTvPopwindowQueryMoreJewelrytype: TextView? = null
    private var mIvPopwindowQueryMoreJewelrytype: ImageView? = null
    private var isJewelryTypeShow = false
    private var mEtPopwindowQueryMorePriceMin: EditText? = null
    private var mEtPopwindowQueryMorePriceMax: EditText? = null
    private var mEtPopwindowQueryMoreWeightMin: EditText? = null
    private var mEtPopwindowQueryMoreWeightMax: EditText? = null

    /**
     * 更多条件查询 类目 筛选条件
     */
    private var mCategoryMaterialAdapter //品质
            : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    /**
     * Each position holds the index of the selected item in the matching filter list below. The
     * reset branch returns all four to 0.
     */
    private var selectCategoryMaterialPosition = 0
    private var mCategoryQualityAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var selectCategoryQualityPosition = 0
    private var mCategorySaleTypeAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var selectCategorySaleTypePosition = 0
    private var mCategoryJewelryTypeAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var selectCategoryJewelryTypePosition = 0
    /**
     * The filter lists allow null items. The OK branch maps a null item to an empty id, while the
     * reset branch uses !! and throws on one.
     */
    private val filterCategoryMaterialList: MutableList<CommonCategoryDataBean.CommonCategoryBean?> = ArrayList()
    private val filterCategoryQualityList: MutableList<CommonCategoryDataBean.CommonCategoryBean?> = ArrayList()
    private val filterCategorySaleTypeList: MutableList<CommonCategoryDataBean.CommonCategoryBean?> = ArrayList()
    private val filterCategoryJewelryTypeList: MutableList<CommonCategoryDataBean.CommonCategoryBean?> = ArrayList()

    /**
     *筛选条件
     */
    private lateinit var minPrice: String
    private lateinit var maxPrice: String
    private lateinit var minWeight: String
    private lateinit var maxWeight: String
    private lateinit var category: String
    private lateinit var goldQuality: String
    private lateinit var quality: String
    private lateinit var salesMethod: String


}
