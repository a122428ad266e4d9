package com.elmeren.jqz.ui.ornamentQuery.salequery

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.JsonObject
import com.elmeren.jqz.R
import com.elmeren.jqz.adapter.PickFilterAdapter
import com.elmeren.jqz.adapter.QuickExpandableAdapter
import com.elmeren.jqz.tools.StringUtils
import com.elmeren.jqz.widgets.EmptyView
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.store.data.model.stockQuery.OrnamentSettingDataBean
import com.fenvinix.store.query.accessorySalesQuery.OrnamentSaleQueryContract
import com.fenvinix.store.query.salesQuery.bean.OrnamentImageBean
import com.fenvinix.store.query.salesQuery.bean.OrnamentImageDataBean
import com.fenvinix.store.query.salesQuery.bean.SaleQueryDataBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.bugly.crashreport.CrashReport
import org.kodein.di.generic.instance

class CusOrnamentSaleQueryActivity : BaseDIActivity(), OrnamentSaleQueryContract.View, View.OnClickListener,
        PickFilterAdapter.OnAdapterItemSelectListener {

    enum class LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }

    val presenter: OrnamentSaleQueryContract.Presenter by instance()

    // 饰品分类列表
    private var mCategoryJewelryTypeAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    /**
     * Index into filterCategoryJewelryTypeList; 0 is the "全部" entry.
     */
    private var selectCategoryJewelryTypePosition = 0
    private val filterCategoryJewelryTypeList = mutableListOf<CommonCategoryDataBean.CommonCategoryBean>()

    private val shopList = mutableListOf<String>()
    // 顶部三个 item 的显示
    private var headerItemSum: TextView? = null
    private var headerItemQuantity: TextView? = null
    private var headerItemWeight: TextView? = null

    private var pageNumImage = 0
    private val pageSizeImage = 0
    private var mImageAdapter: BaseQuickAdapter<OrnamentImageBean, BaseViewHolder>? = null

    /**
     * Builds the three label/value rows shown under an image item. A null item still gives three
     * rows, each with a null value.
     */
    private fun getChildItemList(item: OrnamentImageBean?): MutableList<DefaultPickBean> {
        val list = mutableListOf<DefaultPickBean>()
        var bean = DefaultPickBean()
        bean.title = "饰品小类:"
        bean.name =  item?.smallCategory
        list.add(bean)
        bean = DefaultPickBean()
        bean.title = "重量:"
        bean.name = item?.weight
        list.add(bean)
        bean = DefaultPickBean()
        bean.title = "数量:"
        bean.name = item?.count
        list.add(bean)
        return list
    }

    private val mImageList = mutableListOf<OrnamentImageBean>()
    private var mPicEmptyView: EmptyView? = null

    private var expAdapter: QuickExpandableAdapter? = null
    private val mData = mutableListOf<MultiItemEntity>()
    private var mEmptyView: EmptyView? = null
    private var mSr: SmartRefreshLayout? = null

    /*顶部筛选项*/
    private val filterCategoryBigList = mutableListOf<CommonCategoryDataBean.CommonCategoryBean>()

    /**
     * Index into filterCategoryBigList; 0 is the "全部" entry.
     */
    private var selectCategoryBigFilterPosition = 0

    private val filterStoreList = mutableListOf<DefaultPickBean>()
    private var mStoreFilterAdapter: PickFilterAdapter? = null

    private var mCategoryBigFilterAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null

    companion object

    private fun setNewDataToCategoryJewelryTypeAdapter(data: MutableList<CommonCategoryDataBean.CommonCategoryBean>) {
        selectCategoryJewelryTypePosition = 0
        val allBean = CommonCategoryDataBean.CommonCategoryBean()
        allBean.name = "全部"
        allBean.isSelect = true
        allBean.category = ""
        allBean.codeX = ""
        allBean.id = ""
        allBean.type = 0
        // The "全部" entry always sits at index 0, so the position reset to 0 above points at it.
        // New entries are appended; the list is not cleared first.
        filterCategoryJewelryTypeList.add(allBean)
        filterCategoryJewelryTypeList.addAll(data)
        mCategoryJewelryTypeAdapter!!.setNewData(filterCategoryJewelryTypeList)
        mCategoryJewelryTypeAdapter!!.notifyDataSetChanged()
    }

    private fun setNewDataToCategoryBigFilterAdapter(data: OrnamentSettingDataBean.DataBean) {
        selectCategoryBigFilterPosition = 0
        val allBean = CommonCategoryDataBean.CommonCategoryBean()
        allBean.name = "全部"
        allBean.isSelect = true
        allBean.category = ""
        allBean.codeX = ""
        allBean.id = ""
        allBean.type = 0
        // The top-level "全部" also gets a one-item child list, so the second level is never empty
        // whichever big category is picked.
        val allSmallTypeBean = CommonCategoryDataBean.CommonCategoryBean()
        allSmallTypeBean.name = "全部"
        allSmallTypeBean.isSelect = false
        allSmallTypeBean.category = ""
        allSmallTypeBean.codeX = ""
        allSmallTypeBean.id = ""
        allSmallTypeBean.type = 0
        val bigCategoryBean = mutableListOf<CommonCategoryDataBean.CommonCategoryBean>()
        bigCategoryBean.add(allSmallTypeBean)
        allBean.commonCategoryBeanList = bigCategoryBean
        filterCategoryBigList.add(allBean)
        if (data.accessoryLargeCategory != null) {
            try {
                // A null here returns from the whole method, so the adapter below is not given the
                // list at all.
                val jsonObject: JsonObject = data.accessoryLargeCategory ?: return

                val keys: Set<String> = jsonObject.keySet() ?: return
                for(key in keys){
                    val categoryName: String? = jsonObject[key]?.asString

                    val categoryBean = CommonCategoryDataBean.CommonCategoryBean()
                    categoryBean.name = categoryName
                    categoryBean.isSelect = false
                    categoryBean.category = key
                    // The map key goes into category, and the value is used as name, code and id.
                    categoryBean.codeX = categoryName
                    categoryBean.id = categoryName
                    categoryBean.type = 0

                    if (data.keyValues != null) {
                        val smallCategoryList = mutableListOf<CommonCategoryDataBean.CommonCategoryBean>()
                        val keyValues: JsonObject? = data.keyValues

                        // Each big category's child list starts with a "全部" entry that carries the
                        // big category key but an empty code and id. It stands for every small
                        // type within that big category.
                        val smallAllTypeBean = CommonCategoryDataBean.CommonCategoryBean()
                        smallAllTypeBean.name = "全部"
                        smallAllTypeBean.isSelect = false
                        smallAllTypeBean.category = key
                        smallAllTypeBean.codeX = ""
                        smallAllTypeBean.id = ""
                        smallAllTypeBean.type = 0
                        smallCategoryList.add(smallAllTypeBean)
                        // A big category with no entry in keyValues gets only its "全部" child.
                        if(keyValues!=null&&keyValues.has(key)){
                            val jsonArray = keyValues.getAsJsonArray(key)
                            val length: Int = jsonArray.size()
                            for(i in 0 until length){
                                val name = jsonArray.get(i).asString
                                val smallCategoryBean = CommonCategoryDataBean.CommonCategoryBean()
                                smallCategoryBean.name = name
                                smallCategoryBean.isSelect = false
                                smallCategoryBean.category = key
                                smallCategoryBean.codeX = name
                                smallCategoryBean.id = name
                                smallCategoryBean.type = 0
                                smallCategoryList.add(smallCategoryBean)
                            }
                        }

                        categoryBean.commonCategoryBeanList = smallCategoryList
                    } else {
                        val smallCategoryList = mutableListOf<CommonCategoryDataBean.CommonCategoryBean>()
                        val smallAllTypeBean = CommonCategoryDataBean.CommonCategoryBean()
                        smallAllTypeBean.name = "全部"
                        smallAllTypeBean.isSelect = false
                        smallAllTypeBean.category = key
                        smallAllTypeBean.codeX = ""
                        smallAllTypeBean.id = ""
                        smallAllTypeBean.type = 0
                        smallCategoryList.add(smallAllTypeBean)
                        categoryBean.commonCategoryBeanList = smallCategoryList
                    }

                    filterCategoryBigList.add(categoryBean)
                }


            } catch (e: Exception) {
                CrashReport.postCatchedException(e)
                e.printStackTrace()
            }
        }

        mCategoryBigFilterAdapter!!.setNewData(filterCategoryBigList)
        mCategoryBigFilterAdapter!!.notifyDataSetChanged()


    }

    private fun setNewDataToStoreFilterAdapter(stores: MutableList<String>?) {
        val allStores = DefaultPickBean()
        allStores.name = "所有分销商"
        allStores.title = ""
        allStores.id = ""
        filterStoreList.add(allStores)
        // stores must not be null here, or this throws. shopList gets only the real names, without
        // the "所有分销商" entry at index 0.
        for (name in stores!!) {
            val shop = DefaultPickBean()
            shop.name = name
            shop.title = name
            shop.id = name
            filterStoreList.add(shop)
            shopList.add(name)
        }
        mStoreFilterAdapter!!.setNewData(filterStoreList)
    }

    override fun showOrnamentQuerySales(bean: SaleQueryDataBean) {
        // Results are appended to mData, so earlier groups stay in the list.
        mData.addAll(getExpandListData(bean.data))
        expAdapter!!.setNewData(mData)
        if (bean.data.dataList.size == 1) {
            expAdapter!!.expandedPosition = 1
        }
        //设置空页
        setEmptyView()
    }

    override fun showOrnamentQuerySalesImage(bean: OrnamentImageDataBean) {
        // With no data or no list, the loaded images and the header totals stay as they were. Only
        // the empty view is refreshed.
        if (bean.data != null && bean.data.dataList != null) {
            mImageList.addAll(bean.data.dataList)
            mImageAdapter!!.setNewData(mImageList)
            //更新页头
            headerItemSum!!.text = StringUtils.formatPrice(bean.data.total.sum, false)
            headerItemQuantity!!.text = bean.data.total.quantity.toString()
            // The weight is shown with a gram suffix, for example 12.5 becomes "12.5g".
            headerItemWeight!!.text = bean.data.total.weight.toString() + "g"
            mSr!!.finishLoadMore()
            if (pageSizeImage * pageNumImage >= bean.data.page.total) {
                mSr!!.finishLoadMoreWithNoMoreData()
            }
            //设置空页
            setPicEmptyView()
        } else {
            if (mImageAdapter != null) {
                mImageAdapter!!.notifyDataSetChanged()
            }
            //设置空页
            setPicEmptyView()
        }
    }

    /**
     * 展开列表EmptyView
     */
    private fun setEmptyView() {
        // The empty view is attached only once nothing is loaded and the adapter exists. Before
        // the adapter is created this does nothing.
        if (mData.size == 0 && expAdapter != null) {
            expAdapter!!.setEmptyView(mEmptyView)
        }
    }

    /**
     * 图片列表EmptyView
     */
    private fun setPicEmptyView() {
        if (mImageList.size == 0 && mImageAdapter != null) {
            mImageAdapter!!.setEmptyView(mPicEmptyView)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        closeDialog()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sale_query
    }
}
