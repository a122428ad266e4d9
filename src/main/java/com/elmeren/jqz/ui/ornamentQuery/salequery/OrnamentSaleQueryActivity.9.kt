package com.elmeren.jqz.ui.ornamentQuery.salequery

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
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

class OrnamentSaleQueryActivity : BaseDIActivity(), OrnamentSaleQueryContract.View, View.OnClickListener, PickFilterAdapter.OnAdapterItemSelectListener {

    override val presenter: OrnamentSaleQueryContract.Presenter by instance()

    private var mSr: SmartRefreshLayout? = null
    private var mEmptyView: EmptyView? = null

    private var expAdapter: QuickExpandableAdapter? = null

    //饰品销售数据
    private val mData = mutableListOf<MultiItemEntity>()

    //饰品大类数据,用于列表筛选
    private val filterCategoryBigList = mutableListOf<CommonCategoryDataBean.CommonCategoryBean>()
    private var mCategoryBigFilterAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var selectCategoryBigFilterPosition = 0

    //分销商数据,用于列表筛选
    private val filterStoreList = mutableListOf<DefaultPickBean>()
    private var mStoreFilterAdapter: PickFilterAdapter? = null

    //饰品类型数据,用于列表筛选
    private val filterCategoryJewelryTypeList = mutableListOf<CommonCategoryDataBean.CommonCategoryBean>()
    private var mCategoryJewelryTypeAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var selectCategoryJewelryTypePosition = 0

    //门店列表
    private val shopList = mutableListOf<String>()

    //头部合计布局
    private var headerItemSum: TextView? = null
    private var headerItemQuantity: TextView? = null
    private var headerItemWeight: TextView? = null

    //图片tab
    private var pageNumImage: Int = 0
    private val pageSizeImage = 0

    //饰品销售查询图片列表查询返回
    private val mImageList = mutableListOf<OrnamentImageBean>()
    private var mImageAdapter: BaseQuickAdapter<OrnamentImageBean, BaseViewHolder>? = null
    private var mPicEmptyView: EmptyView? = null

    /**
     * 获取饰品销售列表
     */
    override fun showOrnamentQuerySales(bean: SaleQueryDataBean) {
        val saleQueryBean = bean.data

        //第一层
        mData.addAll(getExpandListData(saleQueryBean))

        expAdapter!!.setNewData(mData)
        if (saleQueryBean.dataList.size == 1) {
            // With exactly one group in the result, it is expanded at once so its rows show
            // without a tap.
            expAdapter!!.setExpandedPosition(1)
        }

        setEmptyView()
    }

    private fun setNewDataToCategoryJewelryTypeAdapter(data: List<CommonCategoryDataBean.CommonCategoryBean>) {
        selectCategoryJewelryTypePosition = 0
        // The "全部" entry always sits at index 0 and starts selected, matching the position reset
        // to 0 above. Entries are appended, so the list is expected to be empty before this call.
        filterCategoryJewelryTypeList.add(CommonCategoryDataBean.CommonCategoryBean().apply {
            this.name = "全部"
            isSelect = true
            this.category = ""
            codeX = ""
            id = ""
            type = 0
        })

        filterCategoryJewelryTypeList.addAll(data)
        mCategoryJewelryTypeAdapter!!.setNewData(filterCategoryJewelryTypeList)
        mCategoryJewelryTypeAdapter!!.notifyDataSetChanged()
    }

    /**
     * 饰品大类
     */
    private fun setNewDataToCategoryBigFilterAdapter(data: OrnamentSettingDataBean.DataBean) {
        selectCategoryBigFilterPosition = 0
        val ornamentType = CommonCategoryDataBean.CommonCategoryBean().apply {
            this.name = "全部"
            isSelect = true
            this.category = ""
            codeX = ""
            id = ""
            type = 0
        }

        //小类
        val childrenList = mutableListOf<CommonCategoryDataBean.CommonCategoryBean>()
        // Even the top-level "全部" carries a single unselected "全部" child, so every big category
        // has at least one child entry.
        childrenList.add(CommonCategoryDataBean.CommonCategoryBean().apply {
            this.name = "全部"
            isSelect = false
            this.category = ""
            codeX = ""
            id = ""
            type = 0
        })

        ornamentType.commonCategoryBeanList = childrenList

        filterCategoryBigList.add(ornamentType)

        if (data.accessoryLargeCategory != null) {
            try {
                //LargeCategory
                val categoryObj = data.accessoryLargeCategory
                // If no key set is available, the method returns here and the adapter below is not
                // refreshed.
                val iterator = categoryObj?.keySet()?.iterator() ?: return
                while (iterator.hasNext()) {
                    val categoryName: String = iterator.next()
                    // Each key becomes the category, and its string value becomes name, codeX and
                    // id.
                    val categoryTitle = categoryObj.get(categoryName)?.asString

                    //最外层
                    val content = CommonCategoryDataBean.CommonCategoryBean().apply {
                        this.name = categoryTitle
                        isSelect = false
                        this.category = categoryName
                        codeX = categoryTitle
                        id = categoryTitle
                        type = 0
                    }

                    if (data.keyValues != null) {
                        val childList = mutableListOf<CommonCategoryDataBean.CommonCategoryBean>()

                        val arr = data.keyValues

                        //添加子类的全部
                        childList.add(CommonCategoryDataBean.CommonCategoryBean().apply {
                            this.name = "全部"
                            isSelect = false
                            this.category = categoryName
                            codeX = ""
                            id = ""
                            type = 0
                        })

                        if (arr != null) {
                            if (arr.has(categoryName)) {
                                // keyValues is read as a map from category key to a JSON array of
                                // child names. A key with no entry leaves only the "全部" child.
                                val children = arr.getAsJsonArray(categoryName)
                                for (i in 0 until children.size()) {
                                    val childCategoryTitle = children.get(i).asString

                                    //子类
                                    childList.add(CommonCategoryDataBean.CommonCategoryBean().apply {
                                        this.name = childCategoryTitle
                                        isSelect = false
                                        this.category = categoryName
                                        codeX = childCategoryTitle
                                        id = childCategoryTitle
                                        type = 0
                                    })
                                }
                            }
                        }

                        content.commonCategoryBeanList = childList
                    } else {
                        //小类
                        val childrenContent = mutableListOf<CommonCategoryDataBean.CommonCategoryBean>()
                        childrenContent.add(CommonCategoryDataBean.CommonCategoryBean().apply {
                            this.name = "全部"
                            isSelect = false
                            this.category = categoryName
                            codeX = ""
                            id = ""
                            type = 0
                        })

                        content.commonCategoryBeanList = childrenContent
                    }

                    filterCategoryBigList.add(content)
                }
            } catch (e: Exception) {
                CrashReport.postCatchedException(e)
                e.printStackTrace()
            }
        }

        mCategoryBigFilterAdapter!!.setNewData(filterCategoryBigList)
        mCategoryBigFilterAdapter!!.notifyDataSetChanged()
    }

    /**
     * 分销商
     */
    private fun setNewDataToStoreFilterAdapter(stores: List<String>?) {
        // "所有分销商" is always first in the picker list, while shopList holds only the real store
        // names, so the two lists differ in index by one.
        filterStoreList.add(DefaultPickBean().apply {
            name = "所有分销商"
            title = ""
            id = ""
        })

        // A null store list throws here, after the "所有分销商" entry has already been added.
        stores!!.forEach {
            val item = DefaultPickBean().apply {
                name = it
                title = it
                id = it
            }
            filterStoreList.add(item)
            shopList.add(it)
        }
        mStoreFilterAdapter!!.setNewData(filterStoreList)
    }

    override fun showOrnamentQuerySalesImage(bean: OrnamentImageDataBean) {
        if (bean.data != null && bean.data.dataList != null) {
            //总
            mImageList.addAll(bean.data.dataList)
            mImageAdapter!!.setNewData(mImageList)

            headerItemSum!!.text = StringUtils.formatPrice(bean.data.total.sum, false)
            headerItemQuantity!!.text = bean.data.total.quantity.toString()
            // Weight is shown in grams by appending "g" to the raw value.
            headerItemWeight!!.text = "${bean.data.total.weight}g"

            mSr!!.finishLoadMore()

            if (pageSizeImage * pageNumImage >= bean.data.page.total) {
                mSr!!.finishLoadMoreWithNoMoreData()
            }
        } else {
            // With no data, the list is only redrawn and load-more is not finished, so the footer
            // stays in its loading state.
            mImageAdapter?.notifyDataSetChanged()
        }

        setPicEmptyView()
    }

    private fun setEmptyView() {
        // The empty view is attached only when the list is empty and is never removed here.
        if (mData.size == 0) {
            expAdapter?.setEmptyView(mEmptyView)
        }
    }

    private fun setPicEmptyView() {
        if (mImageList.size == 0) {
            mImageAdapter?.emptyView = mPicEmptyView
        }
    }

    private fun getChildItemList(item: OrnamentImageBean?): List<DefaultPickBean> {
        val children = mutableListOf<DefaultPickBean>()
        // Always three rows in this order. A null item yields rows with null names.
        children.add(DefaultPickBean().apply {
            title = "饰品小类:"
            name = item?.smallCategory
        })
        children.add(DefaultPickBean().apply {
            title = "重量:"
            name = item?.weight
        })
        children.add(DefaultPickBean().apply {
            title = "数量:"
            name = item?.count
        })
        return children
    }

    override fun onDestroy() {
        super.onDestroy()
        closeDialog()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sale_query
    }

    enum class LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }

    companion object
}
