package com.elmeren.jqz.ui.ornamentQuery.salequery

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.elmeren.jqz.R
import com.elmeren.jqz.adapter.PickFilterAdapter
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.store.query.accessorySalesQuery.OrnamentSaleQueryContract
import com.fenvinix.store.query.salesQuery.bean.DetailDataListBean
import com.fenvinix.store.query.salesQuery.bean.ExpandChildItem
import com.fenvinix.store.query.salesQuery.bean.ExpandFooterItem
import com.fenvinix.store.query.salesQuery.bean.ExpandHeaderItem
import com.fenvinix.store.query.salesQuery.bean.ExpandParentItem
import com.fenvinix.store.query.salesQuery.bean.SaleQueryDataBean

class CusOrnamentSaleQueryActivity : BaseDIActivity(), OrnamentSaleQueryContract.View,
    View.OnClickListener, PickFilterAdapter.OnAdapterItemSelectListener {

    private var mIvChange: ImageView? = null
    private var topLine: View? = null

    private var mTypePopupWindow: PopupWindow? = null
    private var mDatePopupWindow: PopupWindow? = null
    private var mCategoryPopupWindow: PopupWindow? = null

    private var mTypeFilterAdapter: PickFilterAdapter? = null
    private var mDateFilterAdapter: PickFilterAdapter? = null
    private var mCategoryBigFilterAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var mCategorySmallFilterAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null

    private var mIvCategoryRight: ImageView? = null
    private var mIvCategoryBottom: ImageView? = null
    private var mIvDateRight: ImageView? = null
    private var mIvDateBottom: ImageView? = null
    private var tvDate: TextView? = null

    /**
     * Builds the flat list for the expandable adapter. It always starts with one header, then each
     * group adds its parent (children attached as sub-items) and a footer. An empty dataList
     * yields only the header.
     */
    private fun getExpandListData(saleQueryBean: SaleQueryDataBean.SaleQueryBean): MutableList<MultiItemEntity> {
        val resList = mutableListOf<MultiItemEntity>()
        val total = saleQueryBean.total
        // Added before the loop, so the grand total row is present even when there are no groups.
        resList.add(ExpandHeaderItem(1, total.quantity.toString(), "", total.weight.toString(), total.sum.toString(), false))

        val dataList = saleQueryBean.dataList
        if (dataList.size > 1) {
            // Sorts the caller's list in place, so parent indices and the order seen outside
            // follow descending total sum.
            dataList.sortByDescending { it.total.sum }
        }

        // Each parent group is followed by a footer item holding the same detail list
        for (i in dataList.indices) {
            val saleBean = dataList[i]
            val item2 = ExpandFooterItem(2, saleBean.detailDataList, false)
            val item = ExpandParentItem(
                i,
                saleBean.title,
                saleBean.total.quantity.toString(),
                saleBean.total.weight.toString(),
                saleBean.total.sum.toString(),
                false
            )
            for (j in saleBean.detailDataList.indices) {
                val expandChild: DetailDataListBean = saleBean.detailDataList[j]
                // Overwrites the id on the shared detail bean. Ids restart at 0 in every group, so
                // they are unique only within one parent. The footer holds the same list, so it
                // sees these ids too.
                expandChild.setMyId(j)
                val item1 = ExpandChildItem(j, expandChild, false)
                item.addSubItem(item1)
            }
            resList.add(item)
            resList.add(item2)
        }

        return resList
    }

    private fun createChangePopUpWindow() {
        // Inflated without a parent, so the popup's own width and height decide its size, not the
        // layout root's params.
        val contentView = LayoutInflater.from(this@CusOrnamentSaleQueryActivity).inflate(R.layout.popwindow_query_style, null)
        mTypePopupWindow = PopupWindow(this@CusOrnamentSaleQueryActivity).apply {
            this.contentView = contentView
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // An empty drawable is set because older Android releases only dismiss a PopupWindow
            // on an outside touch when it has a background.
            val dw = BitmapDrawable()
            setBackgroundDrawable(dw)
            isOutsideTouchable = true
            isFocusable = true
        }
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.recyclerView_popwindow_query_style)
        val tvCancel = contentView.findViewById<TextView>(R.id.tv_popwindow_query_style)
        with(recyclerView) {
            layoutManager = GridLayoutManager(this@CusOrnamentSaleQueryActivity, 3)
            // mTypeFilterAdapter must be assigned before this popup is created, or the !! throws.
            adapter = mTypeFilterAdapter!!.filterAdapter
        }
        tvCancel.setOnClickListener {
            closeDialog()
        }
        // Runs on every dismissal, including outside touches and back presses, so the header
        // indicators are always restored.
        mTypePopupWindow!!.setOnDismissListener {
            mIvChange!!.visibility = View.GONE
            topLine!!.visibility = View.VISIBLE
        }
    }

    private fun createDatePopUpWindow() {
        val contentView = LayoutInflater.from(this@CusOrnamentSaleQueryActivity).inflate(R.layout.popwindow_query_date, null)
        mDatePopupWindow = PopupWindow(this@CusOrnamentSaleQueryActivity).apply {
            this.contentView = contentView
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            val dw = BitmapDrawable()
            setBackgroundDrawable(dw)
            isOutsideTouchable = true
            isFocusable = true
        }
        contentView.apply {
            val recyclerView = findViewById<RecyclerView>(R.id.recyclerView_popwindow_query_date)
            val tvCancel = findViewById<TextView>(R.id.tv_popwindow_query_date_bg)
            // tvDate stays null until the date popup has been created.
            tvDate = findViewById(R.id.tv_popwindow_query_date)
            with(recyclerView) {
                layoutManager = GridLayoutManager(this@CusOrnamentSaleQueryActivity, 3)
                // mDateFilterAdapter must be assigned before this popup is created.
                adapter = mDateFilterAdapter!!.filterAdapter
            }
            tvCancel.setOnClickListener {
                closeDialog()
            }
        }
        // Resets the arrow icon and underline that showed this filter as open.
        mDatePopupWindow!!.setOnDismissListener {
            mIvDateRight!!.setImageResource(R.drawable.icon_arrow_down_solid_white)
            mIvDateBottom!!.visibility = View.GONE
            topLine!!.visibility = View.VISIBLE
        }
    }

    private fun createCategoryPopUpWindow() {
        val contentView = LayoutInflater.from(this@CusOrnamentSaleQueryActivity).inflate(R.layout.popwindow_query_category, null)
        mCategoryPopupWindow = PopupWindow(this@CusOrnamentSaleQueryActivity).apply {
            this.contentView = contentView
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            val dw = BitmapDrawable()
            setBackgroundDrawable(dw)
            isOutsideTouchable = true
            isFocusable = true
        }
        contentView.apply {
            val rvBig = findViewById<RecyclerView>(R.id.recyclerView_popwindow_query_category_big)
            val rvSmall = findViewById<RecyclerView>(R.id.recyclerView_popwindow_query_category_small)
            val tvCancel = findViewById<TextView>(R.id.tv_popwindow_query_category_bg)
            with(rvBig) {
                layoutManager = LinearLayoutManager(this@CusOrnamentSaleQueryActivity, RecyclerView.VERTICAL, false)
                // These adapters are nullable. If they are not yet built, the lists show nothing
                // rather than throwing.
                adapter = mCategoryBigFilterAdapter
            }
            with(rvSmall) {
                layoutManager = GridLayoutManager(this@CusOrnamentSaleQueryActivity, 2)
                adapter = mCategorySmallFilterAdapter
            }
            tvCancel.setOnClickListener {
                closeDialog()
            }
        }
        mCategoryPopupWindow!!.setOnDismissListener {
            mIvCategoryRight!!.setImageResource(R.drawable.icon_arrow_down_solid_white)
            mIvCategoryBottom!!.visibility = View.GONE
            topLine!!.visibility = View.VISIBLE
        }
    }

}
