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

class OrnamentSaleQueryActivity : BaseDIActivity(), OrnamentSaleQueryContract.View, View.OnClickListener,
    PickFilterAdapter.OnAdapterItemSelectListener {

    private var tvDate: TextView? = null
    private var mTvRight: TextView? = null
    private var mTvPopwindowQueryMoreMaterial: TextView? = null
    private var topLine: View? = null

    private var mTypePopupWindow: PopupWindow? = null
    private var mDatePopupWindow: PopupWindow? = null
    private var mStorePopupWindow: FilterPopUpWindow? = null
    private var mCategoryPopupWindow: PopupWindow? = null
    private var mMorePopupWindow: PopupWindow? = null

    private val filterCategorySmallList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = ArrayList()
    // 材质
    private val filterCategoryMaterialList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = ArrayList()
    // 销售方式
    private val filterCategorySaleTypeList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = ArrayList()
    // 新旧
    private val filterCategoryQualityList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = ArrayList()

    private var selectCategoryMaterialPosition = 0
    private var selectCategorySaleTypePosition = 0
    private var selectCategoryQualityPosition = 0

    private var mCategorySaleTypeAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? =
        null
    private var mCategoryMaterialAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? =
        null
    private var mCategoryQualityAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? =
        null

    private var type: String? = null
    private var minPrice: String = ""
    private var maxPrice: String = ""
    private val minSalesPrice: String = ""
    private val maxSalesPrice: String = ""
    private var minWeight: String = ""
    private var maxWeight: String = ""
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
    private val costWay: String = ""
    private val minWages: String = ""
    private val maxWages: String = ""
    private val minSingleWeight: String = ""
    private val maxSingleWeight: String = ""
    private val typeImage: String = ""


    /**
     * Only these three sources are handled and none of them triggers a query; other keys are
     * ignored.
     */
    override fun onAdapterItemHasSetValue(setValue: String, from: String) {
        when (from) {
            "filter_sale_query_type_orm" -> {//切换统计类型
                type = setValue
            }
            "filter_sale_query_date_orm" -> {//切换统计时间范围
                // Passing false stores the new range and label without querying, so picking a date
                // does not refresh results by itself.
                getDateValue(setValue, false)
            }
            "filter_sale_query_shop" -> {
                shopName = setValue
            }
        }
    }

    /**
     * Each group is applied only when its data is present; ornamentSettingDataBean itself may also
     * be null.
     */
    override fun showCommonCategory(bean: CommonCategoryOrnamentStockZipBean) {
        if (bean.giftExchangeStoreDataBean.data != null) {
            setNewDataToStoreFilterAdapter(bean.giftExchangeStoreDataBean.data)
        }
        if (bean.ornamentSettingDataBean != null) {
            if (bean.ornamentSettingDataBean.data != null) {
                setNewDataToCategoryBigFilterAdapter(bean.ornamentSettingDataBean.data)
            }
        }
        if (bean.jewelryTypeBean.data != null) {
            setNewDataToCategoryJewelryTypeAdapter(bean.jewelryTypeBean.data)
        }
        // Each filter list starts with a "全部" entry at index 0 marked selected, and the selected
        // position is set to 0 to match it.
        selectCategoryMaterialPosition = 0
        val modelSmallAll = CommonCategoryDataBean.CommonCategoryBean()
        modelSmallAll.name = "全部"
        modelSmallAll.isSelect = true
        modelSmallAll.category = ""
        modelSmallAll.codeX = ""
        modelSmallAll.id = ""
        modelSmallAll.type = 0
        filterCategoryMaterialList.add(modelSmallAll)
        if (bean.materialBean.data != null) {
            filterCategoryMaterialList.addAll(bean.materialBean.data)
        }
        mCategoryMaterialAdapter!!.setNewData(filterCategoryMaterialList)
        mCategoryMaterialAdapter!!.notifyDataSetChanged()

        selectCategoryQualityPosition = 0
        val qualityAll = CommonCategoryDataBean.CommonCategoryBean()
        qualityAll.name = "全部"
        qualityAll.isSelect = true
        qualityAll.category = ""
        qualityAll.codeX = ""
        qualityAll.id = ""
        qualityAll.type = 0
        filterCategoryQualityList.add(qualityAll)
        if (bean.qualityBean.data != null) {
            filterCategoryQualityList.addAll(bean.qualityBean.data)
        }
        mCategoryQualityAdapter!!.setNewData(filterCategoryQualityList)
        mCategoryQualityAdapter!!.notifyDataSetChanged()

        selectCategorySaleTypePosition = 0
        val saleTypeAll = CommonCategoryDataBean.CommonCategoryBean()
        saleTypeAll.name = "全部"
        saleTypeAll.isSelect = true
        saleTypeAll.category = ""
        saleTypeAll.id = ""
        saleTypeAll.codeX = ""
        saleTypeAll.type = 0

        // Sales method options are fixed locally: all, by weight, by piece; only the first starts
        // selected.
        val saleTypeAll1 = CommonCategoryDataBean.CommonCategoryBean()
        saleTypeAll1.name = "重量"
        saleTypeAll1.isSelect = false
        saleTypeAll1.category = ""
        saleTypeAll1.id = ""
        saleTypeAll1.codeX = ""
        saleTypeAll1.type = 0

        val saleTypeAll2 = CommonCategoryDataBean.CommonCategoryBean()
        saleTypeAll2.name = "计件"
        saleTypeAll2.isSelect = false
        saleTypeAll2.category = ""
        saleTypeAll2.id = ""
        saleTypeAll2.codeX = ""
        saleTypeAll2.type = 0
        filterCategorySaleTypeList.add(saleTypeAll)
        filterCategorySaleTypeList.add(saleTypeAll1)
        filterCategorySaleTypeList.add(saleTypeAll2)
        mCategorySaleTypeAdapter!!.setNewData(filterCategorySaleTypeList)
        mCategorySaleTypeAdapter!!.notifyDataSetChanged()

        // The summary labels are reset to "全部" to match the reset selections above.
        mTvPopwindowQueryMoreMaterial!!.setText("全部")
        mTvPopwindowQueryMoreQuality!!.setText("全部")
        mTvPopwindowQueryMoreSaleType!!.setText("全部")
        mTvPopwindowQueryMoreJewelrytype!!.setText("全部")

        // Unlike the other lists, this "全部" entry is added unselected.
        val modelSmallAll1 = CommonCategoryDataBean.CommonCategoryBean()
        modelSmallAll1.name = "全部"
        modelSmallAll1.id = ""
        modelSmallAll1.isSelect = false
        modelSmallAll1.category = ""
        modelSmallAll1.codeX = ""
        modelSmallAll1.type = 0
        filterCategorySmallList.add(modelSmallAll1)

        // The first query runs only after all filter lists and labels are in place.
        changeModeQuery()
    }

    /**
     * Codes "0" today, "1" this Monday to Sunday, "2" first to last day of this month; each sets
     * startTime/endTime as yyyy-MM-dd and the short MM.dd label in mTvRight. The full range text
     * and the new query happen only when isSetClick is true. "3" only opens the custom picker and
     * leaves the range untouched here; null or other codes change nothing.
     */
    private fun getDateValue(type: String?, isSetClick: Boolean) {
        if (type != null) {
            when (type) {
                "0" -> {//今日
                    val tDate = DateUtils.getGMT8Date("yyyy-MM-dd")
                    val tDateRight = DateUtils.getGMT8Date("MM.dd")

                    mTvRight!!.text = tDateRight

                    startTime = DateUtils.getGMT8Date("yyyy-MM-dd")
                    endTime = DateUtils.getGMT8Date("yyyy-MM-dd")
                    if (isSetClick) {
                        tvDate!!.text = tDate
                        changeModeQuery()
                    }

                }
                "1" -> {//本周
                    val tDate =
                        DateUtils.getMondayOfThisWeek("yyyy-MM-dd") + " ~ " + DateUtils.getSundayOfThisWeek("yyyy-MM-dd")
                    val tDateRight =
                        DateUtils.getMondayOfThisWeek("MM.dd") + " - " + DateUtils.getSundayOfThisWeek("MM.dd")

                    mTvRight!!.text = tDateRight

                    startTime = DateUtils.getMondayOfThisWeek("yyyy-MM-dd")
                    endTime = DateUtils.getSundayOfThisWeek("yyyy-MM-dd")
                    if (isSetClick) {
                        tvDate!!.text = tDate
                        changeModeQuery()
                    }
                }
                "2" -> {//本月
                    val tDate =
                        DateUtils.getMinMonthDate("yyyy-MM-dd") + " ~ " + DateUtils.getMaxMonthDate("yyyy-MM-dd")
                    val tDateRight =
                        DateUtils.getMinMonthDate("MM.dd") + " - " + DateUtils.getMaxMonthDate("MM.dd")
                    mTvRight!!.text = tDateRight

                    startTime = DateUtils.getMinMonthDate("yyyy-MM-dd")
                    endTime = DateUtils.getMaxMonthDate("yyyy-MM-dd")
                    if (isSetClick) {
                        tvDate!!.text = tDate
                        changeModeQuery()
                    }
                }

                "3" -> {
                    //自定义
                    startAndEndDatePicker!!.startTimePickerViewShow()
                }
            }
        }
    }

    private var mImageAdapter: BaseQuickAdapter<OrnamentImageBean, BaseViewHolder>? = null
    private var mRlImage: RelativeLayout? = null
    private var mRecyclerView: RecyclerView? = null
    private var mSr: SmartRefreshLayout? = null
    private var mLlBottom: LinearLayout? = null
    private var pageNumImage = 0
    /**
     * Paging values are sent with every image request, together with requestRank.
     */
    private val pageSizeImage = 0

    private val mImageList: MutableList<OrnamentImageBean> = ArrayList()

    /**
     * 切换查询模式
     */
    private fun changeModeQuery() {
        // Image mode is chosen only when type equals typeImage. A null type goes to the list
        // branch, where requestSalesData requires it to be set.
        if (typeImage == type) {
            // The old rows are cleared and redrawn before the mode switch, so stale results are
            // not visible while the new request is pending.
            mImageList.clear()
            mImageAdapter!!.notifyDataSetChanged()
            mRlImage!!.visibility = View.VISIBLE
            mRecyclerView!!.visibility = View.GONE
            mLlBottom!!.visibility = View.GONE
            mSr!!.visibility = View.VISIBLE
            // The image list restarts from the default sort, so the rank, its label and its icon
            // are reset together.
            requestRank = 0
            tvQueryConditionFiltration?.text = "默认排序"
            ivQueryConditionFiltration?.setImageResource(R.mipmap.query_comdition_filtration_type_0)
            requestSalesImageData()
        } else {
            mData.clear()
            // The expanded position is reset before notifying, so an expanded group index from the
            // old data is not applied to the new rows.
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
        // type is asserted non-null here, so this list request must only run after a statistics
        // type has been chosen. The image request below falls back to an empty string instead.
        val entity = AccessorySalesRequestEntity(
            type!!,
            minPrice,
            maxPrice,
            minSalesPrice,
            maxSalesPrice,
            minWeight,
            maxWeight,
            startTime,
            endTime,
            largeCategory,
            smallCategory,
            category,
            shopList,
            goldQuality,
            quality,
            salesMethod,
            shopName,
            costWay,
            minWages,
            maxWages,
            minSingleWeight,
            maxSingleWeight
        )
        // Requires presenter to be injected before any query runs.
        presenter!!.accessoryStatisticsSales(entity)
    }

    private var requestRank = 0

    private fun requestSalesImageData() {
        val entity1 = AccessorySalesRequestEntity(
            type ?: "",
            minPrice,
            maxPrice,
            minSalesPrice,
            maxSalesPrice,
            minWeight,
            maxWeight,
            startTime,
            endTime,
            largeCategory,
            smallCategory,
            category,
            shopList,
            goldQuality,
            quality,
            salesMethod,
            shopName,
            costWay,
            minWages,
            maxWages,
            minSingleWeight,
            maxSingleWeight,
            pageSizeImage,
            pageNumImage,
            requestRank
        )
        presenter!!.accessoryStatisticsSalesImage(entity1)
    }

    /**
     * Popups that were never created are skipped; the top divider is shown again once they close.
     */
    fun closeDialog() {
        if (mTypePopupWindow != null) {
            mTypePopupWindow!!.dismiss()
        }
        if (mDatePopupWindow != null) {
            mDatePopupWindow!!.dismiss()
        }
        if (mStorePopupWindow != null) {
            mStorePopupWindow!!.dismiss()
        }
        if (mCategoryPopupWindow != null) {
            mCategoryPopupWindow!!.dismiss()
        }
        if (mMorePopupWindow != null) {
            mMorePopupWindow!!.dismiss()
        }
        topLine!!.visibility = View.VISIBLE
    }

    private val mData: MutableList<MultiItemEntity> = ArrayList()
    private var expAdapter: QuickExpandableAdapter? = null
    private var mTvPopwindowQueryMoreSaleType: TextView? = null
    private var mTvPopwindowQueryMoreQuality: TextView? = null

    private var mTvPopwindowQueryMoreJewelrytype: TextView? = null
    private var startAndEndDatePicker: StartAndEndDatePicker? = null

    private var tvQueryConditionFiltration: TextView? = null
    private var ivQueryConditionFiltration: ImageView? = null
}
