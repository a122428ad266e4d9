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
import com.fenvinix.base.entity.CommonCategoryDataBean.CommonCategoryBean
import com.fenvinix.store.query.accessorySalesQuery.OrnamentSaleQueryContract
import com.fenvinix.store.query.salesQuery.bean.OrnamentImageBean

/**
 * This is the ornament sales query screen. One click listener handles the toolbar filters, the
 * sort toggle, the layout switch and the controls inside the more-filters popup.
 */
class CusOrnamentSaleQueryActivity : BaseDIActivity(), OrnamentSaleQueryContract.View,
    View.OnClickListener, PickFilterAdapter.OnAdapterItemSelectListener {

    /**
     * This value is passed to setRecyclerViewLayoutManager when the image button toggles between
     * grid and list.
     */
    enum class LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }

    private var mIvCategoryRight: ImageView? = null
    private var mIvCategoryBottom: ImageView? = null
    private var mIvChange: ImageView? = null
    private var mIvDateRight: ImageView? = null
    private var mIvDateBottom: ImageView? = null
    private var mIvMoreRight: ImageView? = null
    private var mIvMoreBottom: ImageView? = null



    private var topLine: View? = null

    private var mTypePopupWindow: PopupWindow? = null
    private var mDatePopupWindow: PopupWindow? = null
    private var mCategoryPopupWindow: PopupWindow? = null
    private var mStorePopupWindow: FilterPopUpWindow? = null

    private var tvQueryConditionFiltration: TextView? = null;
    private var ivQueryConditionFiltration: ImageView? = null;

    /**
     * Valid values are 0 (default order), 1 (ascending) and 2 (descending). The sort-condition
     * click keeps it in that range.
     */
    private var requestRank = 0;

    /**
     * false means the linear list layout is the starting state.
     */
    private var isGrid = false


    // 更多筛选PopupWindow
    private var mMorePopupWindow: PopupWindow? = null;
    private var mIvPopwindowQueryMoreMaterial: ImageView? = null                                                                                          // 材质箭头
    private var mTvPopwindowQueryMoreMaterial: TextView? = null                                                                                           // 材质展示
    private var mRvPopwindowQueryMoreMaterial: RecyclerView? = null                                                                                       // 材质选择
    private var mIvPopwindowQueryMoreQuality: ImageView? = null                                                                                           // 品质箭头
    private var mTvPopwindowQueryMoreQuality: TextView? = null                                                                                            // 品质展示
    private var mRvPopwindowQueryMoreQuality: RecyclerView? = null                                                                                        // 品质选择
    private var mIvPopwindowQueryMoreSaleType: ImageView? = null                                                                                          // 销售类型箭头
    private var mTvPopwindowQueryMoreSaleType: TextView? = null                                                                                           // 销售类型展示
    private var mRvPopwindowQueryMoreSaleType: RecyclerView? = null                                                                                       // 销售类型选择
    private var mIvPopwindowQueryMoreJewelrytype: ImageView? = null                                                                                       // 金饰品类箭头
    private var mTvPopwindowQueryMoreJewelrytype: TextView? = null;                                                                                       // 金饰品类展示
    private var mRvPopwindowQueryMoreJewelrytype: RecyclerView? = null;                                                                                   // 金饰品类筛选
    private var mEtPopwindowQueryMorePriceMin: EditText? = null;                                                                                          // 金额范围 最小值
    private var mEtPopwindowQueryMorePriceMax: EditText? = null;                                                                                          // 金额范围 最大值
    private var mEtPopwindowQueryMoreWeightMin: EditText? = null;                                                                                         // 重量范围 最小值
    private var mEtPopwindowQueryMoreWeightMax: EditText? = null;                                                                                         // 重量范围 最大值

    // category type data
    private val filterCategoryMaterialList = mutableListOf<CommonCategoryBean?>();
    private val filterCategorySaleTypeList = mutableListOf<CommonCategoryBean?>();
    private val filterCategoryQualityList = mutableListOf<CommonCategoryBean?>();
    private val filterCategoryJewelryTypeList = mutableListOf<CommonCategoryBean?>();
    private var mCategoryMaterialAdapter: BaseQuickAdapter<CommonCategoryBean, BaseViewHolder>? = null
    /**
     * This is an index into filterCategoryMaterialList. Reset returns it to 0, the entry labelled
     * "全部".
     */
    private var selectCategoryMaterialPosition = 0

    private var mCategorySaleTypeAdapter: BaseQuickAdapter<CommonCategoryBean, BaseViewHolder>? = null
    private var selectCategorySaleTypePosition = 0

    private var mCategoryQualityAdapter: BaseQuickAdapter<CommonCategoryBean, BaseViewHolder>? = null
    private var selectCategoryQualityPosition = 0

    private var mCategoryJewelryTypeAdapter: BaseQuickAdapter<CommonCategoryBean, BaseViewHolder>? = null
    private var mIvImage: ImageView? = null

    private var selectCategoryJewelryTypePosition = 0

    /**
     * Each flag is true only while its RecyclerView in the more-filters popup is VISIBLE. The
     * click branches keep the flags and views in step.
     */
    private var isMaterialShow: Boolean = false // 显示材质
    private var isMainStoneShow: Boolean = false // 销售类型请选择
    private var isQualityShow: Boolean = false // 品质
    private var isJewelryTypeShow: Boolean = false // 显示饰品
    /**
     * These lateinit fields are assigned only in the OK and Reset handlers shown here. Reading one
     * before either handler has run throws UninitializedPropertyAccessException.
     */
    private lateinit var goldQuality: String
    private lateinit var quality: String
    private lateinit var salesMethod: String
    private lateinit var category: String
    private lateinit var minPrice: String
    private lateinit var maxPrice: String
    private lateinit var minWeight: String
    private lateinit var maxWeight: String

    /**
     * This list is emptied whenever the sort order changes, before new data is requested.
     */
    private val mImageList = mutableListOf<OrnamentImageBean>();

    /**
     * Every branch uses !! on views and popups, so all of them must be bound before the first
     * click arrives. Otherwise a NullPointerException is thrown.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // The back button id comes from the com.tordatro.table R class, not from this module's R.
            com.tordatro.table.R.id.llBack -> {
                finish()
            }
            // Each filter popup drops down below topLine. topLine is hidden while the popup is
            // open and its arrow points up.
            R.id.tvCategory -> {
                mCategoryPopupWindow!!.showAsDropDown(topLine)
                mIvCategoryRight!!.setImageResource(R.drawable.icon_arrow_up_small_2)
                mIvCategoryBottom!!.visibility = View.VISIBLE
                topLine!!.visibility = View.INVISIBLE
            }
            R.id.tvChange -> {
                mTypePopupWindow!!.showAsDropDown(topLine)
                mIvChange!!.visibility = View.VISIBLE
                topLine!!.visibility = View.INVISIBLE
            }
            R.id.tvDate -> {
                mDatePopupWindow!!.showAsDropDown(topLine)
                mIvDateRight!!.setImageResource(R.drawable.icon_arrow_up_small_2)
                mIvDateBottom!!.visibility = View.VISIBLE
                topLine!!.visibility = View.INVISIBLE
            }
            // isGrid starts false, so the first tap switches to the grid layout. The icon and the
            // layout manager are always changed together.
            R.id.tvImage -> {
                isGrid = !isGrid
                if (isGrid) {
                    mIvImage!!.setImageResource(com.elmeren.jqz.R.drawable.icon_pic_grid)
                    setRecyclerViewLayoutManager(LayoutManagerType.GRID_LAYOUT_MANAGER)
                } else {
                    mIvImage!!.setImageResource(com.elmeren.jqz.R.drawable.icon_pic_list)
                    setRecyclerViewLayoutManager(LayoutManagerType.LINEAR_LAYOUT_MANAGER)
                }
            }
            // Unlike the other filters, the store popup leaves topLine visible and changes no
            // arrow.
            R.id.tvStore -> {
                mStorePopupWindow!!.showAsDropDown(topLine)
            }
            R.id.tvMore -> {
                mMorePopupWindow!!.showAsDropDown(topLine)
                mIvMoreRight!!.setImageResource(R.drawable.icon_arrow_up_small_2)
                mIvMoreBottom!!.visibility = View.VISIBLE
                topLine!!.visibility = View.INVISIBLE
            }
            R.id.ll_query_condition_filtration -> {
                // requestRank cycles 0 → 1 → 2 → 0. For example, two taps from the default give 2
                // (descending), and a third tap gives 0 (default order).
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
                // The old images are dropped before the new request. Otherwise results in the new
                // order would mix with those already loaded.
                mImageList.clear()

                requestSalesImageData()

            }
            R.id.ll_popwindow_query_more_material -> {
                // The four sections act as an accordion. Opening one hides the other three, clears
                // their flags and points their arrows down, so at most one list is expanded.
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
                // The flag flips after the branch, so it reflects the state just produced: true
                // when the list was opened, false when it was closed.
                isMaterialShow = !isMaterialShow
            }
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
            // This id toggles the sale-type list, and isMainStoneShow is the flag that tracks it.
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
            // This branch resets isMainStoneShow and isQualityShow at the end of the else block
            // instead of next to the views they track. The result is the same as in the other
            // branches.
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


            // This reads each list at its remembered position, so every list must hold that index.
            // A null bean or null id becomes "", which is the same value Reset stores.
            R.id.tv_popwindow_query_more_ok -> {
                goldQuality = filterCategoryMaterialList[selectCategoryMaterialPosition]?.id?:"";
                quality = filterCategoryQualityList[selectCategoryQualityPosition]?.id?:"";
                salesMethod = filterCategorySaleTypeList[selectCategorySaleTypePosition]?.id?:"";
                category = filterCategoryJewelryTypeList[selectCategoryJewelryTypePosition]?.id?:"";
                minPrice = mEtPopwindowQueryMorePriceMin!!.text.toString();
                maxPrice = mEtPopwindowQueryMorePriceMax!!.text.toString();
                minWeight = mEtPopwindowQueryMoreWeightMin!!.text.toString();
                maxWeight = mEtPopwindowQueryMoreWeightMax!!.text.toString();

                // changeModeQuery runs before closeDialog, so it sees the values assigned just
                // above.
                changeModeQuery();
                closeDialog();
            }
            // Reset only clears the stored filter values and the popup controls. It sends no
            // query, so the shown results stay as they are until OK is pressed.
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




                filterCategoryJewelryTypeList[selectCategoryJewelryTypePosition]!!.setSelect(false)
                filterCategoryJewelryTypeList[0]!!.setSelect(true)
                mCategoryJewelryTypeAdapter!!.notifyDataSetChanged()


                // The positions are zeroed only after each list's old entry has been deselected.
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
}
