package com.elmeren.jqz.ui.ornamentQuery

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
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.store.data.model.stockQuery.StockQueryDataBean
import com.fenvinix.store.query.accessoryStockQuery.OrnamentStockQueryContract
import com.fenvinix.store.query.salesQuery.bean.ExpandChildItem
import com.fenvinix.store.query.salesQuery.bean.ExpandFooterItem
import com.fenvinix.store.query.salesQuery.bean.ExpandHeaderItem
import com.fenvinix.store.query.salesQuery.bean.ExpandParentItem

class OrnamentStockQueryActivity: BaseDIActivity(), OrnamentStockQueryContract.View,
    View.OnClickListener, PickFilterAdapter.OnAdapterItemSelectListener {
    private var mStoreFilterAdapter: BaseQuickAdapter<DefaultPickBean, BaseViewHolder>? = null
    private var mCategoryBigFilterAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var mCategorySmallFilterAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var mTypeFilterAdapter: PickFilterAdapter? = null
    private var mTypePopupWindow: PopupWindow? = null
    private var mStorePopupWindow: PopupWindow? = null
    private var mCategoryPopupWindow: PopupWindow? = null
    private var mIvChange: ImageView? = null
    private var mIvStoreRight: ImageView? = null
    private var mIvStoreBottom: ImageView? = null
    private var mIvCategoryRight: ImageView? = null
    private var mIvCategoryBottom: ImageView? = null
    private var topLine: View? = null

    /**
     * Get expandable list data required by the list
     */
    private fun getExpandListData(detailBean: StockQueryDataBean.StockQueryBean): List<MultiItemEntity> {
        // Built in the order the list displays: a header, then a parent and a footer per data
        // entry.
        val list = mutableListOf<MultiItemEntity>() //header, then a parent item and a footer item per data entry
        //add a header for list data
        val overallBean = detailBean.total
        val headerItem = ExpandHeaderItem(
            OrnamentStockQueryActivity.LIST_TYPE_HEADER,
            overallBean?.quantity.toString(),
            "",
            overallBean?.weight.toString(),
            overallBean?.sum.toString(),
            false
        )
        list.add(headerItem)

        //add subList data
        val dataList = detailBean.dataList
        dataList?.also {
            //sort in descending order
            if(it.size > 1){
                // Sorts the response's own list in place, so callers holding detailBean.dataList
                // see the new order. Entries with a null total sort last.
                it.sortByDescending { bean -> bean.total?.quantity }
            }
            val listSize = it.size
            for (index in 0 until listSize) {
                val dataListParent = it[index]
                //create parent and footer items
                val parentItem = ExpandParentItem(
                    index,
                    dataListParent.title,
                    dataListParent.total?.quantity.toString(),
                    dataListParent.total?.weight.toString(),
                    dataListParent.total?.sum.toString(),
                    false
                )
                // The footer shares the same detailDataList as the parent's children rather than
                // holding a copy. It is added right after its parent, so each parent is followed
                // by its footer.
                val childItem = ExpandFooterItem(
                    OrnamentStockQueryActivity.LIST_TYPE_FOOTER,
                    dataListParent.detailDataList,
                    false
                )

                //add child items
                dataListParent.detailDataList?.also { listChild->
                    val childSize = listChild.size
                    for(i in 0 until childSize){
                        val listChildBean = listChild[i]
                        // Writes the position back onto the shared bean. Numbering restarts at 0
                        // for each parent.
                        listChildBean.myId = i
                        val expandChild = ExpandChildItem(i, listChildBean, false)
                        parentItem.addSubItem(expandChild)
                    }
                    // Added only after all children are attached. Two entries give header, parent,
                    // footer, parent, footer: five items.
                    list.add(parentItem)
                    list.add(childItem)
                } ?: return ArrayList()
            }
        } ?: return ArrayList()
        return list
    }

    private fun createChangePopUpWindow() {
        val view = LayoutInflater.from(this).inflate(R.layout.popwindow_query_style, null)
        mTypePopupWindow = PopupWindow(this)
        mTypePopupWindow?.apply {
            contentView = view
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // PopupWindow needs a background drawable for outside touches to dismiss it on older
            // platform versions.
            setBackgroundDrawable(BitmapDrawable())
            isOutsideTouchable = true
            // Focusable lets the popup take key events, so Back dismisses it first.
            isFocusable = true
        }
        val recyclerView = view.findViewById<View>(R.id.recyclerView_popwindow_query_style) as RecyclerView
        val tvBg = view.findViewById<View>(R.id.tv_popwindow_query_style) as TextView
        //GridLayoutManager
        recyclerView.layoutManager = GridLayoutManager(this,
            3
        )
        // mTypeFilterAdapter must be set before this runs, or this throws.
        recyclerView.adapter = mTypeFilterAdapter!!.getFilterAdapter()
        // The strip below the list acts as a tap-to-close backdrop.
        tvBg.setOnClickListener {
            closeDialog()
        }
        mTypePopupWindow?.apply {
            // Runs on every dismissal path (outside touch, Back or the backdrop), so the header
            // views are reset in one place. mIvChange and topLine must be bound before the popup
            // can close.
            setOnDismissListener {
                mIvChange!!.visibility = View.GONE
                topLine!!.visibility = View.VISIBLE
                topLine!!.visibility = View.VISIBLE
            }
        }
    }

    private fun createStorePopUpWindow() {
        val view = LayoutInflater.from(this).inflate(R.layout.popwindow_query_store, null)
        mStorePopupWindow = PopupWindow(this)
        mStorePopupWindow?.apply {
            contentView = view
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            setBackgroundDrawable(BitmapDrawable())
            isOutsideTouchable = true
            isFocusable = true
        }
        val recyclerView = view.findViewById<View>(R.id.recyclerView_popwindow_query_store) as RecyclerView
        val tvBg = view.findViewById<View>(R.id.tv_popwindow_query_store_bg) as TextView
        //LinearLayoutManager
        recyclerView.layoutManager = LinearLayoutManager(this,
            LinearLayoutManager.VERTICAL,
            false
        )
        // A null adapter here leaves the list empty instead of failing.
        recyclerView.adapter = mStoreFilterAdapter
        tvBg.setOnClickListener {
            closeDialog()
        }
        mStorePopupWindow?.apply {
            // Restores the collapsed arrow and hides the selection marker however the popup
            // closes.
            setOnDismissListener {
                mIvStoreRight!!.setImageResource(R.drawable.icon_arrow_down_solid_white)
                mIvStoreBottom!!.visibility = View.GONE
                topLine!!.visibility = View.VISIBLE
            }
        }
    }

    private fun createCategoryPopUpWindow() {
        val view = LayoutInflater.from(this).inflate(R.layout.popwindow_query_category, null)
        mCategoryPopupWindow = PopupWindow(this)
        mCategoryPopupWindow?.apply {
            contentView = view
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            setBackgroundDrawable(BitmapDrawable())
            isOutsideTouchable = true
            isFocusable = true
        }
        val recyclerViewBig = view.findViewById<View>(R.id.recyclerView_popwindow_query_category_big) as RecyclerView
        val recyclerViewSmall = view.findViewById<View>(R.id.recyclerView_popwindow_query_category_small) as RecyclerView
        val tvBg = view.findViewById<View>(R.id.tv_popwindow_query_category_bg) as TextView

        //LinearLayoutManager
        recyclerViewBig.layoutManager = LinearLayoutManager(this,
            LinearLayoutManager.VERTICAL,
            false
        )
        recyclerViewBig.adapter = mCategoryBigFilterAdapter
        //GridLayoutManager
        recyclerViewSmall.layoutManager = GridLayoutManager(this,
            2
        )
        recyclerViewSmall.adapter = mCategorySmallFilterAdapter
        tvBg.setOnClickListener {
            closeDialog()
        }
        mCategoryPopupWindow?.apply {
            setOnDismissListener {
                mIvCategoryRight!!.setImageResource(R.drawable.icon_arrow_down_solid_white)
                mIvCategoryBottom!!.visibility = View.GONE
                topLine!!.visibility = View.VISIBLE
            }
        }
    }

    companion object{
        /**
         * Item types for the list's header and footer rows.
         */
        private const val LIST_TYPE_HEADER = 1
        private const val LIST_TYPE_FOOTER = 2
    }
}
