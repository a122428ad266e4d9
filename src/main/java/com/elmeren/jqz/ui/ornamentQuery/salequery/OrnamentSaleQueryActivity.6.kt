package com.elmeren.jqz.ui.ornamentQuery.salequery

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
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
import com.fenvinix.store.query.salesQuery.bean.ExpandChildItem
import com.fenvinix.store.query.salesQuery.bean.ExpandFooterItem
import com.fenvinix.store.query.salesQuery.bean.ExpandHeaderItem
import com.fenvinix.store.query.salesQuery.bean.ExpandParentItem
import com.fenvinix.store.query.salesQuery.bean.SaleQueryDataBean

class OrnamentSaleQueryActivity : BaseDIActivity(), OrnamentSaleQueryContract.View , View.OnClickListener ,
    PickFilterAdapter.OnAdapterItemSelectListener {

    private var mTypeFilterAdapter: PickFilterAdapter? = null
    private var mDateFilterAdapter: PickFilterAdapter? = null

    private var mCategoryBigFilterAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var mCategorySmallFilterAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null

    private var mCategoryPopupWindow: PopupWindow? = null
    private var mDatePopupWindow: PopupWindow? = null
    private var mTypePopupWindow: PopupWindow? = null

    private var tvDate: TextView? = null

    private var topLine: View? = null
    private var mIvChange: ImageView? = null
    private var mIvDateRight: ImageView? = null
    private var mIvDateBottom: ImageView? = null
    private var mIvCategoryRight: ImageView? = null
    private var mIvCategoryBottom: ImageView? = null

    /**
     * The result always starts with one summary header; an empty dataList yields just that header.
     */
    private fun getExpandListData(saleQueryBean: SaleQueryDataBean.SaleQueryBean): List<MultiItemEntity> {
        val res: MutableList<MultiItemEntity> = ArrayList()

        //汇总
        val headerItem = ExpandHeaderItem(
            1,
            saleQueryBean.total.quantity.toString(),
            "",
            saleQueryBean.total.weight.toString(),
            saleQueryBean.total.sum.toString(),
            false)

        res.add(headerItem)

        val bigClassList = saleQueryBean.dataList
        //按金额降序排列
        if (bigClassList.size > 1) {
            // Sorting happens in place, so the caller's dataList is reordered too. Lists of 0 or 1
            // items are left untouched.
            bigClassList.sortByDescending { it.total.sum }
        }

        for ((idx, bigClass) in bigClassList.withIndex()) {

            // The footer holds the same detailDataList as the children built below, not a copy.
            val footerItem = ExpandFooterItem(2, bigClass.detailDataList, false)
            val parent = ExpandParentItem(
                idx,
                bigClass.title,
                bigClass.total.quantity.toString(),
                bigClass.total.weight.toString(),
                bigClass.total.sum.toString(),
                false
            )

            val detailList = bigClass.detailDataList

            for ((idx2, detail) in detailList.withIndex()) {
                // myId is written back into the detail bean and restarts at 0 for each big class,
                // so it is unique only within one parent, never across the whole list.
                detail.myId = idx2
                val item = ExpandChildItem(idx2, detail, false)
                parent.addSubItem(item)
            }
            // The parent is added only after all its children are attached, and each footer
            // follows its parent, giving a flat order of header, then parent and footer per big
            // class.
            res.add(parent)
            res.add(footerItem)
        }

        return res
    }


    private fun createChangePopUpWindow(){
        val contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_query_style, null)
        mTypePopupWindow = PopupWindow(this)
        mTypePopupWindow!!.contentView = contentView
        mTypePopupWindow!!.width = WindowManager.LayoutParams.MATCH_PARENT
        mTypePopupWindow!!.height = WindowManager.LayoutParams.WRAP_CONTENT
        // A background drawable is set so that outside touches and the back key can dismiss the
        // window on older platform versions.
        mTypePopupWindow!!.setBackgroundDrawable(BitmapDrawable())
        mTypePopupWindow!!.isOutsideTouchable = true
        // Focusable lets the popup take the back key and keeps touches from reaching the activity
        // underneath.
        mTypePopupWindow!!.isFocusable = true
        val recyclerView: RecyclerView = contentView.findViewById(R.id.recyclerView_popwindow_query_style)
        val tvTop: TextView = contentView.findViewById(R.id.tv_popwindow_query_style)
        recyclerView.layoutManager = GridLayoutManager(this,3)
        // mTypeFilterAdapter must be created before this runs, or the !! throws.
        recyclerView.adapter = mTypeFilterAdapter!!.getFilterAdapter()
        tvTop.setOnClickListener {
            closeDialog()
        }
        // This runs however the window closes, so the arrow and top line are always restored.
        mTypePopupWindow!!.setOnDismissListener {
            mIvChange!!.visibility = View.GONE
            topLine!!.visibility = View.VISIBLE
        }
    }

    private fun createDatePopUpWindow(){
        val contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_query_date, null)
        mDatePopupWindow = PopupWindow(this)
        mDatePopupWindow!!.contentView = contentView
        mDatePopupWindow!!.width = WindowManager.LayoutParams.MATCH_PARENT
        mDatePopupWindow!!.height = WindowManager.LayoutParams.WRAP_CONTENT
        mDatePopupWindow!!.setBackgroundDrawable(BitmapDrawable())
        mDatePopupWindow!!.isOutsideTouchable = true
        mDatePopupWindow!!.isFocusable = true
        val recyclerView: RecyclerView = contentView.findViewById(R.id.recyclerView_popwindow_query_date)
        val tvTop: TextView = contentView.findViewById(R.id.tv_popwindow_query_date_bg)
        // Kept in a field so the date text can be updated after the popup is built.
        tvDate = contentView.findViewById<View>(R.id.tv_popwindow_query_date) as TextView
        recyclerView.layoutManager = GridLayoutManager(this,3)
        // mDateFilterAdapter must be created before this runs, or the !! throws.
        recyclerView.adapter = mDateFilterAdapter!!.getFilterAdapter()
        tvTop.setOnClickListener {
            closeDialog()
        }
        // This resets the date arrow icon and the indicators on every dismissal, including outside
        // taps.
        mDatePopupWindow!!.setOnDismissListener {
            mIvDateRight!!.setImageResource(R.drawable.icon_arrow_down_solid_white)
            mIvDateBottom!!.visibility = View.GONE
            topLine!!.visibility = View.VISIBLE
        }
    }

    private fun createCategoryPopUpWindow(){
        val contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_query_category, null)
        mCategoryPopupWindow = PopupWindow(this)
        mCategoryPopupWindow!!.contentView = contentView
        mCategoryPopupWindow!!.width = WindowManager.LayoutParams.MATCH_PARENT
        mCategoryPopupWindow!!.height = WindowManager.LayoutParams.WRAP_CONTENT
        mCategoryPopupWindow!!.setBackgroundDrawable(BitmapDrawable())
        mCategoryPopupWindow!!.isOutsideTouchable = true
        mCategoryPopupWindow!!.isFocusable = true
        val recyclerViewBig: RecyclerView =
            contentView.findViewById(R.id.recyclerView_popwindow_query_category_big)
        recyclerViewBig.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // These adapters may still be null here. The lists then show nothing until an adapter is
        // assigned.
        recyclerViewBig.adapter = mCategoryBigFilterAdapter
        val recyclerViewSmall: RecyclerView =
            contentView.findViewById(R.id.recyclerView_popwindow_query_category_small)
        recyclerViewSmall.layoutManager = GridLayoutManager(this, 2)
        recyclerViewSmall.adapter = mCategorySmallFilterAdapter
        val tvTop = contentView.findViewById<TextView>(R.id.tv_popwindow_query_category_bg)
        tvTop.setOnClickListener { closeDialog() }
        mCategoryPopupWindow!!.setOnDismissListener {
            mIvCategoryRight!!.setImageResource(R.drawable.icon_arrow_down_solid_white)
            mIvCategoryBottom!!.visibility =  View.GONE
            topLine!!.visibility = View.VISIBLE
        }
    }

}
