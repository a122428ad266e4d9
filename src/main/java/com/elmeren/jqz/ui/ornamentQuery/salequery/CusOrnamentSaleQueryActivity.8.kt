package com.elmeren.jqz.ui.ornamentQuery.salequery

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.elmeren.jqz.R
import com.elmeren.jqz.adapter.PickFilterAdapter
import com.elmeren.jqz.adapter.QuickExpandableAdapter
import com.elmeren.jqz.widgets.dialog.FilterPopUpWindow
import com.elmeren.jqz.widgets.dialog.StartAndEndDatePicker
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.base.tools.DateUtils
import com.fenvinix.store.data.model.stockQuery.CommonCategoryOrnamentStockZipBean
import com.fenvinix.store.data.model.stockQuery.OrnamentSettingDataBean
import com.fenvinix.store.query.accessorySalesQuery.AccessorySalesRequestEntity
import com.fenvinix.store.query.accessorySalesQuery.OrnamentSaleQueryContract
import com.fenvinix.store.query.salesQuery.bean.OrnamentImageBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Sales query screen with two result modes: an expandable list grouped by type, or a paged image
 * grid inside a refresh layout. Only one mode is visible at a time.
 */
class CusOrnamentSaleQueryActivity : BaseDIActivity(),
        OrnamentSaleQueryContract.View,
        View.OnClickListener,
        PickFilterAdapter.OnAdapterItemSelectListener {


    private var tvQueryConditionFiltration: TextView? = null
    private var mTvRight: TextView? = null
    private var ivQueryConditionFiltration: ImageView? = null


    //按 类型 查询 详情页面
    private var mRecyclerView: RecyclerView? = null


    //按 图片 查询详情页面
    private var mRlImage: RelativeLayout? = null
    private var mSr: SmartRefreshLayout? = null
    private var mLlBottom: LinearLayout? = null


    /**
     * Backing list for expAdapter. It is cleared on every switch into type mode before new data is
     * requested.
     */
    private val mData: MutableList<MultiItemEntity> = ArrayList()
    private var expAdapter: QuickExpandableAdapter? = null

    private var mTypePopupWindow: PopupWindow? = null
    private var mDatePopupWindow: PopupWindow? = null
    private var mStorePopupWindow: FilterPopUpWindow? = null
    private var mCategoryPopupWindow: PopupWindow? = null
    private var mMorePopupWindow: PopupWindow? = null

    private var mTvPopwindowQueryMoreQuality: TextView? = null
    private var mTvPopwindowQueryMoreJewelrytype: TextView? = null
    private var mTvPopwindowQueryMoreSaleType: TextView? = null
    private var mTvPopwindowQueryMoreMaterial: TextView? = null


    private var mCategoryMaterialAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var mCategoryQualityAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var mCategorySaleTypeAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var mImageAdapter: BaseQuickAdapter<OrnamentImageBean, BaseViewHolder>? = null


    private val filterCategorySmallList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = ArrayList()
    private val filterCategoryMaterialList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = ArrayList()
    private val filterCategorySaleTypeList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = ArrayList()
    private val filterCategoryQualityList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = ArrayList()
    /**
     * Indexes into the matching filter lists. 0 is the leading 全部 entry that showCommonCategory
     * inserts.
     */
    private var selectCategoryMaterialPosition = 0
    private var selectCategoryQualityPosition = 0
    private var selectCategorySaleTypePosition = 0


    private var tvDate: TextView? = null


    private var startAndEndDatePicker: StartAndEndDatePicker? = null


    private var topLine: View? = null


    //类型查询 参数
    private var type: String? = null
    private var minPrice: String? = null
    private var maxPrice: String? = null
    /**
     * These vals are fixed at null, so every request sends no bound for sales price, cost way,
     * wages or single weight.
     */
    private val minSalesPrice: String? = null
    private val maxSalesPrice: String? = null
    private var minWeight: String? = null
    private var maxWeight: String? = null
    private var startTime: String? = null
    private var endTime: String? = null
    private var largeCategory: String? = null
    private var smallCategory: String? = null
    private var category: String? = null
    private val shopList: MutableList<String> = ArrayList()
    private var goldQuality: String? = null
    private var quality: String? = null
    private var salesMethod: String? = null
    private var shopName: String? = null
    private val costWay: String? = null
    private val minWages: String? = null
    private val maxWages: String? = null
    private val minSingleWeight: String? = null
    private val maxSingleWeight: String? = null
    /**
     * Sort order sent only with image queries. 0 matches the 默认排序 label, and every image query
     * started from changeModeQuery resets it.
     */
    private var requestRank: Int = 0


    //图片查询 参数

    private var pageNumImage: Int = 0
    private val pageSizeImage: Int = 0
    private val mImageList: MutableList<OrnamentImageBean> = ArrayList()
    private val typeImage: String? = null


    /**
     * dataType "0", "1" and "2" set startTime and endTime to today, this week (Monday to Sunday)
     * or this month (first to last day). With isRequest false, only mTvRight and the range are
     * updated, and no query runs. "3" opens the picker and leaves the range unchanged. Any other
     * value does nothing.
     */
    private fun getDateValue(dataType: String?, isRequest: Boolean) {
        when (dataType) {

            //今日
            "0" -> {
                val dateAll = DateUtils.getGMT8Date("yyyy-MM-dd")
                val dateShort = DateUtils.getGMT8Date("MM.dd")

                // Today uses the same yyyy-MM-dd string for both start and end, so the range
                // covers a single day.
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
                // The full text joins the two ends with " ~ ", while the short header text uses
                // MM.dd with " - ".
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
     * Picks the mode by comparing type with typeImage. Both request builders dereference type with
     * !!, so type must be set before calling this.
     */
    private fun changeModeQuery() {
        if (typeImage == type) {
            //关闭 类型详情页面 开启 图片详情页面
            mImageList.clear()
            // Clearing before the request keeps rows from the previous range or filters from
            // showing while the new page loads.
            mImageAdapter!!.notifyDataSetChanged()
            mRlImage!!.visibility = View.VISIBLE
            mRecyclerView!!.visibility = View.GONE
            mLlBottom!!.visibility = View.GONE
            mSr!!.visibility = View.VISIBLE

            // The sort is reset, and the label and icon are put back so they match rank 0.
            requestRank = 0
            tvQueryConditionFiltration?.text = "默认排序"
            ivQueryConditionFiltration?.setImageResource(R.mipmap.query_comdition_filtration_type_0)

            requestSalesImageData()
        } else {
            //关闭 图片详情页面 开启 类型详情页面
            mData.clear()
            // The expanded position is reset together with the cleared data so it cannot point at
            // a removed row.
            expAdapter!!.resetExpandedPosition()
            expAdapter!!.notifyDataSetChanged()

            mRlImage!!.visibility = View.GONE
            mSr!!.visibility = View.GONE
            mRecyclerView!!.visibility = View.VISIBLE
            mLlBottom!!.visibility = View.VISIBLE

            requestSalesData()
        }
    }

    private fun requestSalesData() {
        // Type mode sends no paging or sort arguments.
        val entity = AccessorySalesRequestEntity(type!!, minPrice, maxPrice, minSalesPrice, maxSalesPrice, minWeight, maxWeight, startTime, endTime, largeCategory, smallCategory, category, shopList, goldQuality, quality, salesMethod, shopName, costWay, minWages, maxWages, minSingleWeight, maxSingleWeight)
        getPresenter_2()!!.accessoryStatisticsSales(entity)
    }

    private fun requestSalesImageData() {
        // Same filters as requestSalesData, plus pageNumImage, pageSizeImage and requestRank for
        // the image grid.
        val entity = AccessorySalesRequestEntity(type!!, minPrice, maxPrice, minSalesPrice, maxSalesPrice, minWeight, maxWeight, startTime, endTime, largeCategory, smallCategory, category, shopList, goldQuality, quality, salesMethod, shopName, costWay, minWages, maxWages, minSingleWeight, maxSingleWeight, pageNumImage, pageSizeImage, requestRank)
        getPresenter_2()!!.accessoryStatisticsSalesImage(entity)
    }


    /**
     * Dismisses every filter popup. Popups that were never created are skipped. topLine must
     * already be bound, because it is shown again unconditionally.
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
     * Fills the filter popups from the combined category response and then runs the first query.
     * Null data for stores, ornament settings, jewelry types, materials or quality is skipped. The
     * wrappers holding that data are dereferenced directly.
     */
    override fun showCommonCategory(bean: CommonCategoryOrnamentStockZipBean) {
        if (bean.giftExchangeStoreDataBean.data != null) {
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

        // 全部 goes first with empty category, codeX and id and is marked selected, which keeps
        // position 0 and the selected flag in agreement.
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

        // Sale type has fixed entries instead of server data: index 0 is 全部, 1 is 重量 and 2 is 计件.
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


        // Labels are reset to 全部 to match the position-0 selection in each list.
        mTvPopwindowQueryMoreMaterial!!.text = "全部"
        mTvPopwindowQueryMoreQuality!!.text = "全部"
        mTvPopwindowQueryMoreSaleType!!.text = "全部"
        mTvPopwindowQueryMoreJewelrytype!!.text = "全部"

        // Unlike the other 全部 rows, this one is added unselected, and no adapter receives it here.
        val categoryBeanAll = CommonCategoryDataBean.CommonCategoryBean()
        categoryBeanAll.name = "全部"
        categoryBeanAll.id = ""
        categoryBeanAll.isSelect = false
        categoryBeanAll.category = ""
        categoryBeanAll.codeX = ""
        categoryBeanAll.type = 0
        filterCategorySmallList.add(categoryBeanAll)

        // Runs last so the query starts only after every filter list and label has been reset.
        changeModeQuery()
    }


}
