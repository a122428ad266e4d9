package com.elmeren.jqz.ui.ornamentQuery

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.elmeren.jqz.R
import com.elmeren.jqz.adapter.PickFilterAdapter
import com.elmeren.jqz.adapter.QuickExpandableAdapter
import com.elmeren.jqz.tools.StringUtils
import com.elmeren.jqz.widgets.EmptyView
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.store.query.accessoryStockQuery.AccessoryStockQueryEntity
import com.fenvinix.store.query.accessoryStockQuery.OrnamentStockQueryContract
import com.fenvinix.store.query.salesQuery.bean.OrnamentImageBean
import com.fenvinix.store.query.salesQuery.bean.OrnamentImageDataBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.kodein.di.generic.instance

import java.util.ArrayList

class OrnamentStockQueryActivity : BaseDIActivity(), OrnamentStockQueryContract.View,
    View.OnClickListener,
    PickFilterAdapter.OnAdapterItemSelectListener {

    companion object

    private val mData: MutableList<MultiItemEntity> = ArrayList()
    private val shopList: MutableList<String> = ArrayList()

    private var expAdapter: QuickExpandableAdapter? = null
    private var mEmptyView: EmptyView? = null
    private var mPicEmptyView: EmptyView? = null

    private var mCurrentLayoutManagerType: LayoutManagerType? = null


    private var mRecyclerView: RecyclerView? = null
    private var mRecyclerViewPic: RecyclerView? = null
    private var mImageAdapter: BaseQuickAdapter<OrnamentImageBean, BaseViewHolder>? = null
    private var mSrRefresh: SmartRefreshLayout? = null

    protected var mLayoutManager: RecyclerView.LayoutManager? = null

    val presenter: OrnamentStockQueryContract.Presenter by instance()

    private var type: String? = null//查询类型 3 图片
    private val stockType: String = ""
    private var minPrice: String? = null
    private var maxPrice: String? = null
    private var minWeight: String? = null
    private var maxWeight: String? = null
    private var largeCategory: String? = null
    private var smallCategory: String? = null
    private var category: String? = null
    private var goldQuality: String? = null
    private var quality: String? = null
    private var salesMethod: String? = null
    private val shopName: String = "" // 商店名称

    private var pageNum = 1
    private val pageSize = 10
    private var requestRank = 0

    private var mRlImage: RelativeLayout? = null

    private var mLlBottom: LinearLayout? = null

    private val mImageList: MutableList<OrnamentImageBean> = ArrayList()


    private var headerItemSum: TextView? = null
    private var headerItemWeight: TextView? = null
    private var headerItemQuantity: TextView? = null

    private var tvQueryConditionFiltration: TextView? = null
    private var ivQueryConditionFiltration: ImageView? = null

    /**
     * 添加无数据空布局
     */
    private fun setEmptyView() {
        // The empty view is attached only when there is no list data.
        if (mData.size == 0) {
            expAdapter!!.setEmptyView(mEmptyView)
        }
    }


//------------------------------------------图片查询----------------------------------------------

    override fun showOrnamentQueryStockImage(bean: OrnamentImageDataBean?) {
        // A null bean throws. A null dataList skips the totals and paging update but still reaches
        // the empty-view check.
        if (bean!!.data.dataList != null) {
            // Pages are appended, so mImageList accumulates across load-more calls until
            // changeModeQuery clears it.
            mImageList.addAll(bean.data.dataList)
            mImageAdapter!!.setNewData(mImageList)
            headerItemSum!!.text = StringUtils.formatPrice(bean.data.total.sum, false)
            headerItemQuantity!!.text = bean.data.total.quantity.toString()
            headerItemWeight!!.text = bean.data.total.weight.toString() + "g"
            mSrRefresh!!.finishLoadMore()
            // Load-more stops once the pages requested so far cover the server total, e.g.
            // pageSize 10 × pageNum 3 = 30 ≥ total 25. pageNum is not advanced here.
            if (pageSize * pageNum >= bean.data.page.total) {
                mSrRefresh!!.finishLoadMoreWithNoMoreData()
            }

        }
        // This runs whether or not dataList was present, so a first page with no list shows the
        // picture empty view.
        setPicEmptyView()
    }

    private fun setPicEmptyView() {
        if (mImageList.size == 0) {
            mImageAdapter!!.setEmptyView(mPicEmptyView)
        }
    }

    enum class LayoutManagerType {
        GRID_LAYOUT_MANAGER, LINEAR_LAYOUT_MANAGER
    }

    fun setRecyclerViewLayoutManager(layoutManagerType: LayoutManagerType?) {
        var scrollToPosition = 0

        // If a layout manager has already been set, get current scroll position.
        if (mRecyclerViewPic!!.layoutManager != null) {
            // GridLayoutManager extends LinearLayoutManager, so the first branch matches both
            // managers.
            scrollToPosition =
                when (val layoutManager = mRecyclerViewPic?.layoutManager) {
                    is LinearLayoutManager -> layoutManager.findFirstCompletelyVisibleItemPosition()
                    is GridLayoutManager -> layoutManager.findFirstCompletelyVisibleItemPosition()

                    else -> 0
                }
        }

        mLayoutManager = when (layoutManagerType) {
            LayoutManagerType.GRID_LAYOUT_MANAGER -> {
                (GridLayoutManager(this@OrnamentStockQueryActivity, 2)).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int) = when {
                            // Position 0 takes the full row (both of the 2 spans) and every other
                            // item takes one span. The lambda reads mLayoutManager lazily during
                            // layout, after the assignment below has run.
                            position == 0 -> (mLayoutManager as GridLayoutManager).spanCount
                            else -> 1
                        }

                    }
                }.also {
                    mCurrentLayoutManagerType =
                        LayoutManagerType.GRID_LAYOUT_MANAGER
                }
            }
            LayoutManagerType.LINEAR_LAYOUT_MANAGER -> {
                LinearLayoutManager(this@OrnamentStockQueryActivity).also {
                    mCurrentLayoutManagerType =
                        LayoutManagerType.LINEAR_LAYOUT_MANAGER
                }
            }
            else -> {
                LinearLayoutManager(this@OrnamentStockQueryActivity).also {
                    mCurrentLayoutManagerType =
                        LayoutManagerType.LINEAR_LAYOUT_MANAGER

                }
            }
        }
        mRecyclerViewPic!!.layoutManager = mLayoutManager
        // Restores the first fully visible position captured before the manager was swapped.
        mRecyclerViewPic!!.scrollToPosition(scrollToPosition)
    }

    override fun getLayoutId(): Int = R.layout.activity_stock_query


//-------------------------公用

    override fun onAdapterItemSelect(defaultPickBean: DefaultPickBean, position: Int, from: String) {
        when (from) {
            "filter_stock_query_type_orm" -> {
                type = defaultPickBean.id
                changeModeQuery()
            }
        }
        // The dialog closes for every source, including ones not matched above.
        closeDialog()
    }


    /**
     * This only records the value and, unlike onAdapterItemSelect, does not start a query.
     */
    override fun onAdapterItemHasSetValue(setValue: String, from: String) {
        when (from) {
            "filter_stock_query_type_orm" -> {
                type = setValue
            }

        }
    }

    /**
     * Every mode switch restarts paging at page 1. Type "3" shows the paged image grid, and any
     * other value shows the expandable list.
     */
    private fun changeModeQuery() {
        pageNum = 1
        if ("3" == type) {
            // Image mode always restarts with rank 0 and the default-sort label and icon, and
            // drops earlier images.
            requestRank = 0
            mImageList.clear()
            mImageAdapter!!.notifyDataSetChanged()
            mRlImage!!.visibility = View.VISIBLE
            mRecyclerView!!.visibility = View.GONE
            mLlBottom!!.visibility = View.GONE
            mSrRefresh!!.visibility = View.VISIBLE

            tvQueryConditionFiltration?.text = "默认排序"
            ivQueryConditionFiltration?.setImageResource(R.mipmap.query_comdition_filtration_type_0)
            requestOnlineQueryStockImage()
        } else {
            mData.clear()
            // The expanded position is cleared together with mData so that no expanded index
            // outlives the emptied list.
            expAdapter!!.resetExpandedPosition()
            expAdapter!!.notifyDataSetChanged()

            mRlImage!!.visibility = View.GONE
            mSrRefresh!!.visibility = View.GONE
            mRecyclerView!!.visibility = View.VISIBLE
            mLlBottom!!.visibility = View.VISIBLE
            // If type is null, no list query is sent and the list stays empty.
            type?.let {
                presenter.onlineQueryStock(
                    AccessoryStockQueryEntity(
                        it,
                        stockType,
                        minPrice,
                        maxPrice,
                        minWeight,
                        maxWeight,
                        largeCategory,
                        smallCategory,
                        category,
                        goldQuality,
                        quality,
                        salesMethod, shopName, shopList
                    )
                )
            }
        }
    }

    private fun requestOnlineQueryStockImage() {
        // The image request carries no type but does carry paging and rank, unlike the list
        // request.
        presenter.onlineQueryStockImage(
            AccessoryStockQueryEntity(
                stockType,
                minPrice,
                maxPrice,
                minWeight,
                maxWeight,
                largeCategory,
                smallCategory,
                category,
                goldQuality,
                quality,
                salesMethod, shopName, pageNum, pageSize, shopList, requestRank
            )
        )

    }

    /**
     * Always returns three label rows. Their values are null when item is null.
     */
    private fun getChildItemList(item: OrnamentImageBean?): List<DefaultPickBean> {
        val list: MutableList<DefaultPickBean> = ArrayList<DefaultPickBean>()

        list.add(DefaultPickBean().apply {
            title = "饰品小类:"
            name = item?.smallCategory
        })
        list.add(DefaultPickBean().apply {
            title = "重量:"
            name = item?.weight
        })
        list.add(DefaultPickBean().apply {
            title = "数量:"
            name = item?.count
        })

        return list
    }


}
