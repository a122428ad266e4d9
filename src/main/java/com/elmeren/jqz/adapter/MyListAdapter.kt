/*
 * Fills a ListView-style list of order rows from a generic list of items. Each row view is
 * inflated once from item_returns_goods, and its child views are cached in a ViewHolder kept on
 * the view's tag. getView numbers the rows from 1 and stripes their backgrounds by position, then
 * passes the item to initView. initView picks a binder by the item's runtime type; both binders
 * fill the same fields and colour the status by whether it equals "NEW". Data arrives through
 * setNewData, which replaces the list, or addData, which appends to it, and each refreshes the
 * list.
 */
package com.elmeren.jqz.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.TextView
import com.elmeren.jqz.R
import com.fenvinix.base.entity.JewelryListEntity
import com.fenvinix.base.entity.store.Jewelry
import com.fenvinix.base.tools.DateUtils

open class MyListAdapter<T> : BaseAdapter {
    var ctx: Context? = null
    @JvmField
    protected var mData: MutableList<T> = ArrayList()
    /**
     * Status text colours: blue marks a "NEW" status, red marks any other status.
     */
    protected var colorRed: Int = Color.parseColor("#fc4d4d")
    protected var colorBlue: Int = Color.parseColor("#01a4ff")

    constructor()

    override fun getCount(): Int {
        return mData!!.size
    }

    override fun getItem(position: Int): T {
        return mData!![position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var view = convertView
        var viewHolder: ViewHolder? = null
        // A null convertView means no row can be recycled, so a row is inflated and its children
        // are looked up once; a recycled row reuses the holder from its tag instead.
        if (view == null) {
            viewHolder = ViewHolder()
            view = LayoutInflater.from(parent.context).inflate(R.layout.item_returns_goods, null)
            viewHolder.tvNumber = view.findViewById(R.id.tvNumber)
            viewHolder.tv_danHao = view.findViewById(R.id.item_received_tv_order_no)
            viewHolder.tvRefundDate = view.findViewById(R.id.item_received_time)
            viewHolder.tvTotalNumber = view.findViewById(R.id.tvTotalNumber)
            viewHolder.tvTotalWeight = view.findViewById(R.id.item_tv_total_weight)
            viewHolder.tvStatus = view.findViewById(R.id.tvStatus)
            viewHolder.tvCreator = view.findViewById(R.id.tvCreator)
            viewHolder.tvCreateDate = view.findViewById(R.id.tvCreateDate)
            viewHolder.tvConfirmer = view.findViewById(R.id.tvConfirmer)
            viewHolder.tvConfirmDate = view.findViewById(R.id.tvConfirmDate)
            viewHolder.flStock = view.findViewById(R.id.flStock)
            viewHolder.tvStock = view.findViewById(R.id.tvStock)
            view!!.tag = viewHolder
        } else {
            viewHolder = view.tag as MyListAdapter<T>.ViewHolder?
        }
        // Rows alternate between two backgrounds, for example position 0 is white and position 1
        // gets the other fixed colour, so recycled views must always be repainted here.
        if (position % 2 == 0) {
            view!!.setBackgroundColor(Color.WHITE)
        } else {
            view!!.setBackgroundColor(-0xb0601)
        }
        val item = getItem(position)
        // Row numbers are 1-based, so position 4 shows "5".
        viewHolder?.tvNumber!!.text = (position + 1).toString()
        initView(item, viewHolder)
        return view
    }

    /**
     * Dispatches on the item's runtime type; an item of neither type only gets the row number and
     * background. The method is open so a subclass can bind other types.
     */
    protected open fun initView(item: T, viewHolder: ViewHolder?) {
        if (item is Jewelry.ListItemEntity) {
            initAccessoryView(item, viewHolder);
        } else if (item is JewelryListEntity) {
            initJewelryView(item, viewHolder);
        }
    }

    protected open fun initJewelryView(item: JewelryListEntity, viewHolder: ViewHolder?) {
        if (viewHolder != null) {
            viewHolder.tv_danHao!!.setText(item.orderNo)
            viewHolder.tvRefundDate!!.text = item.purchaseDate
            viewHolder.tvTotalNumber!!.text = item.num.toString()
            viewHolder.tvTotalWeight!!.text = item.netGoldWeight.toString()
            // Any status other than exactly "NEW", including null, falls into the red branch.
            if ("NEW" == item.confirmStatu) {
                viewHolder.tvStatus!!.text = "新建"
                viewHolder.tvStatus!!.setTextColor(colorBlue)
            } else {
                viewHolder.tvStatus!!.text = "确认"
                viewHolder.tvStatus!!.setTextColor(colorRed)
            }
            viewHolder.tvCreator!!.text = item.maker
            viewHolder.tvCreateDate!!.text = item.makeDate
            viewHolder.tvConfirmer!!.text = item.confirmer
            viewHolder.tvConfirmDate!!.text = item.confirmDate
            return
        }
        throw NullPointerException()
    }

    protected open fun initAccessoryView(item: Jewelry.ListItemEntity,viewHolder:ViewHolder?){
        if (viewHolder != null) {
            viewHolder.tv_danHao!!.text = item.invoicesNo
            // An explicit empty text is set when stockTime is null because a recycled row would
            // otherwise keep the previous item's date.
            if (item.stockTime != null) {
                viewHolder.tvRefundDate!!.text = DateUtils.getDayOfYear(item.stockTime!!)
            } else {
                viewHolder.tvRefundDate!!.text = ""
            }
            viewHolder.tvTotalNumber!!.text = item.totalNumber.toString()
            viewHolder.tvTotalWeight!!.text = item.totalWeight.toString()
            if ("NEW" == item.invoicesStatus) {
                viewHolder.tvStatus!!.text = "新建"
                viewHolder.tvStatus!!.setTextColor(colorBlue)
            } else {
                viewHolder.tvStatus!!.text = "确认"
                viewHolder.tvStatus!!.setTextColor(colorRed)
            }
            viewHolder.tvCreator!!.text = item.creator
            viewHolder.tvCreateDate!!.text = item.creatorTime
            viewHolder.tvConfirmer!!.text = item.confirmor
            viewHolder.tvConfirmDate!!.text = item.confirmorTime
            return
        }
        throw NullPointerException()
    }
    
    /**
     * Returns this so the call can be chained right after construction.
     */
    fun setContext(ctx: Context?): MyListAdapter<T> {
        this.ctx = ctx
        return this
    }

    /**
     * A null argument becomes an empty list, so getCount returns 0 instead of failing. The
     * caller's list is held directly, so later changes the caller makes to it show up in this
     * adapter.
     */
    fun setNewData(data: MutableList<T>?){
        mData = data ?: ArrayList()
        notifyDataSetChanged()
    }

    /**
     * A null argument appends nothing, but the list is still refreshed.
     */
    fun addData(newData: MutableList<T>?){
        if(newData!=null){
            mData.addAll(newData)
        }
        notifyDataSetChanged()
    }

    /**
     * This is an inner class, so each holder belongs to an adapter instance; that is why getView
     * casts the tag to MyListAdapter<T>.ViewHolder. flStock and tvStock are looked up in getView
     * but are not filled by either binder here.
     */
    protected inner class ViewHolder {
        //编号
        var tvNumber: TextView? = null
        //单号
        var tv_danHao: TextView? = null
        //回收日期
        @JvmField
        var tvRefundDate: TextView? = null
        //回收件数
        var tvTotalNumber: TextView? = null
        //回收重量
        var tvTotalWeight: TextView? = null
        //状态
        var tvStatus: TextView? = null
        //制表人
        var tvCreator: TextView? = null
        //制表时间
        var tvCreateDate: TextView? = null
        //确认人
        var tvConfirmer: TextView? = null
        //确认时间
        var tvConfirmDate: TextView? = null
        @JvmField
        var flStock: FrameLayout?=null
        @JvmField
        var tvStock: TextView? = null
    }
}
