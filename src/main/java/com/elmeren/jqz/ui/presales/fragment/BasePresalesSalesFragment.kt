/*
 * Base fragment for a sale-detail table: it builds header cells from the subclass's getTitles,
 * inflates a fixed layout, and leaves filling the table to the subclass's
 * updateTableLayoutAdapter. Row taps, long presses and image taps go either to the hosting
 * JewelryPresalesDetailsActivity or to a big-image dialog. Tapping child 1 of a clicked group
 * toggles that view's selection and drops down a keyword popup. Confirming the popup calls the
 * subclass's searchCode, which reports matching row indices through search and then closes the
 * popup with hideEditPopup.
 */
package com.elmeren.jqz.ui.presales.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.tordatro.table.entity.ItemObject
import com.tordatro.table.widget.TableLayout
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.StringUtils
import com.elmeren.jqz.ui.presales.JewelryPresalesDetailsActivity
import com.elmeren.jqz.widgets.MyPopupWindow
import com.elmeren.jqz.widgets.dialog.BigImageDialog
import com.fenvinix.base.entity.sale.SaleKeysEntity
import com.fenvinix.base.fragment.BaseFragment
import com.fenvinix.store.take.utils.JewelryTableEntityUtils

/**
 * 销售单基类
 */
abstract class BasePresalesSalesFragment : BaseFragment() {

    /**
     * Header cells built once in initView from getTitles; subclasses pass them to their table
     * adapter.
     */
    var titleItemObjects: ArrayList<ItemObject>? = null
    /**
     * The first view tapped at child position 1; its selected state is flipped each time
     * setArrowUpOrDown runs.
     */
    private var tvBarcode: View? = null
    /**
     * Created on the first text tap. Building it also builds the search popup, so myPopupWindow1
     * stays null until then.
     */
    private var onClickListener: MyOnItemClickListener? = null

    private var myPopupWindow1: MyPopupWindow? = null

    abstract fun getTitles(): List<SaleKeysEntity.ShowFiledEntity>

    override fun getLayoutId(): Int {
        return R.layout.fragment_jewelry_presales_sales_details
    }

    /**
     * The title and listener setup comes first. Both fields must be set before
     * updateTableLayoutAdapter, because the subclass refresh calls setTableLayoutVisibility, and
     * that method skips any field still null.
     */
    override fun initView(rootView: View) {
        initTableLayout()
        initTableLayoutItemClickListener(rootView)
        tvNullData = rootView.findViewById(R.id.tv_null_data)
        tableLayout = rootView.findViewById(R.id.table_layout)
        updateTableLayoutAdapter(rootView)


    }


        /**
         * 隐藏搜索弹窗并切换条码号选中状态
         */
    fun hideEditPopup() {
        setArrowUpOrDown()
        if (myPopupWindow1 != null) myPopupWindow1!!.dismiss()
    }

    private fun initTableLayout() {
        titleItemObjects = JewelryTableEntityUtils.initData2(getTitles(), ArrayList())
    }

    private var tvNullData: View? = null
    private var tableLayout: TableLayout? = null

    /**
     * 更新表格
     *
     */
    abstract  fun updateTableLayoutAdapter(rootView: View?)

    /**
     * 点击及长按监听
     */
    private fun initTableLayoutItemClickListener(rootView: View) {
        val tableLayout = rootView.findViewById<TableLayout>(R.id.table_layout)
        tableLayout.setMyOnItemClickListener(object : com.tordatro.table.listener.MyOnItemClickListener {
            override fun onItemClick(group: ViewGroup, position: Int) {
                showGoods(position)
            }

            override fun onItemTvClick(view: ViewGroup, position: Int) {

                if (onClickListener == null) {
                    onClickListener = MyOnItemClickListener()
                }
                // Hands the clicked group's child at the same index to the inner listener, which
                // reacts only to index 1.
                onClickListener!!.onItemClick(view.getChildAt(position), position)

            }

            override fun onItemLongClick(group: ViewGroup, position: Int) {
                // Deletion goes to the host activity together with this fragment's type number;
                // under any other activity the long press is ignored.
                val activity = activity
                if (activity != null && activity is JewelryPresalesDetailsActivity) {
                    (activity).onDelete(position, getSowingType())
                }
            }

            override fun onItemIvClick(
                group: ViewGroup,
                position: Int,
                item: ItemObject
            ) {
                // Only image cells open the viewer; other cell types are ignored.
                when(item){
                    is ItemObject.ImageUrl -> {
                        showImg(item)
                    }
                }


            }
        })
    }

    /**
     * 添加
     */
    private fun showGoods(position: Int) {
        // A row tap asks the host activity to add goods for that position; nothing happens under
        // another activity.
        val activity = activity
        if (activity != null && activity is JewelryPresalesDetailsActivity) {
            (activity).addGoods(position)
        }
    }

    /**
     * 查看大图
     */
    private fun showImg(item: ItemObject.ImageUrl) {

        // A null or empty picture list shows a toast instead of the dialog. Otherwise each picture
        // becomes a full image URL, so two pictures give an array of two URLs, titled with the
        // product name.
        if(item.picList != null && item.picList!!.isNotEmpty()){
            val imgs = ArrayList<String>()
            item.picList!!.forEach {
                imgs.add(StringUtils.getImageUrl(it, true))
            }
            val dialog = BigImageDialog.create(imgs.toTypedArray(),item.proName)
            val fragmentManager = fragmentManager
            // Without a fragment manager the dialog is built but never shown.
            if (fragmentManager != null) {
                dialog.show(fragmentManager, "null")
            }
        }else{
            showToast("暂无图片！")
        }

    }

    abstract  fun getSowingType(): Int

    /**
     * 关键字搜索
     */
    abstract fun searchCode(trim: String)


    /**
     * 关键字搜索弹窗创建
     */
    private fun getEditPopupWindow(): MyPopupWindow {
        val contentView = LayoutInflater.from(activity)
            .inflate(R.layout.pop_detail_edit_view, null)
        myPopupWindow1 = MyPopupWindow(contentView)

        val editText = contentView.findViewById<TextView>(R.id.et_popwindow_desk_sale_text)
        val ivRight = contentView.findViewById<View>(R.id.iv_right)
        ivRight.visibility = View.GONE
        contentView.findViewById<View>(R.id.tv_popwindow_desk_sale_ok)
            .setOnClickListener {
                // The predicate strips leading and trailing spaces and control characters, so "
                // A12 " searches for "A12".
                val searchCode = editText.text.toString().trim { it <= ' ' }
                searchCode(searchCode)
            }
        myPopupWindow1!!.setOnDismissListener(PopupWindow.OnDismissListener {
            setArrowUpOrDown()
        })

        return myPopupWindow1!!
    }

    /**
     * 条码号 view 选中状态切换
     */
    private fun setArrowUpOrDown() {
        // Toggles rather than sets, so each call flips the state. It does nothing before the first
        // tap at position 1.
        if (tvBarcode != null) {
            (tvBarcode as View).isSelected = !(tvBarcode as View).isSelected
        }
    }

    /**
     * 关键字搜索单元格选中
     */
    fun search(list: ArrayList<Int>, isNotAll: Boolean) {
        // Uses requireView, so callers must wait until the fragment's view exists; it throws
        // otherwise.
        val TableLayout = requireView().findViewById<TableLayout>(R.id.table_layout)
        // Old highlights are always cleared first, so an empty result leaves nothing selected. The
        // not-found toast appears only when isNotAll is true.
        TableLayout.cleanSelected()
        if (list.isNotEmpty()) {
            TableLayout.setSelected(*list.toIntArray())
        } else {
            if (isNotAll) showToast("未搜索到结果~")
        }
    }

    /**
     * table显示隐藏
     */
    fun setTableLayoutVisibility(visibility: Int) {
        if (tvNullData != null) {
            // The empty-data view is the inverse of the table: VISIBLE shows the table and hides
            // that view, while GONE or INVISIBLE shows it.
            tvNullData!!.visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        if (tableLayout != null) {
            tableLayout!!.visibility = visibility
        }
    }

    /**
     * 表格选中
     */
    fun setTableLayoutSelected(vararg position: Int) {
        val layout = requireView().findViewById<TableLayout>(R.id.table_layout)
        if (layout != null) layout.setSelected(*position)
    }

    /**
     * 清空表格内容
     */
    fun cleanTable() {
        requireView().findViewById<TableLayout>(R.id.table_layout)?.clean()
    }

    inner class MyOnItemClickListener {

        /**
         * Built when this listener is constructed; building it also stores the popup in
         * myPopupWindow1 for hideEditPopup.
         */
        private val editPopup: PopupWindow = getEditPopupWindow()

        fun onItemClick( v: View, pos: Int) {
            // Only position 1 opens the search popup. The first view seen there is remembered as
            // tvBarcode for later toggles.
            when (pos) {
                1 -> {
                    if (tvBarcode == null) tvBarcode = v
                    v.isSelected = !v.isSelected
                    editPopup.showAsDropDown(v)
                }
            }
        }
    }
}
