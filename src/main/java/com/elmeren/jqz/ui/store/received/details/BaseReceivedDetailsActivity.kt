/*
 * Base screen for viewing one received-goods invoice: it fills header text and status, shows
 * detail rows in a TableLayout and sends user actions to a presenter built on
 * BaseReceivedDetailsContract. Subclasses supply isJewelry() and are expected to assign
 * onClickListener and menuAdapter before calling initBtnListPopupView() and before any table cell
 * is tapped, since both paths dereference onClickListener with !!. Header cells open one of two
 * popups: a grid menu filled from the first or second entity list, or an edit box whose text or
 * scan result feeds presenter.searchCode. Results come back through search(), which highlights
 * matching rows, and dismissing either popup clears the table.
 */
package com.elmeren.jqz.ui.store.received.details

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garderix.suit.ui.ScanCodeActivity
import com.tordatro.table.entity.ItemObject
import com.tordatro.table.widget.TableLayout
import com.elmeren.jqz.R
import com.elmeren.jqz.adapter.MenuAdapter
import com.elmeren.jqz.widgets.MyPopupWindow
import com.elmeren.jqz.widgets.dialog.BigImageDialog
import com.elmeren.jqz.widgets.dialog.MessageDialog
import com.fenvinix.base.entity.ItemEntity
import com.fenvinix.base.mvp.BaseMvpActivity
import com.fenvinix.base.tools.fullImgUrl
import com.fenvinix.store.app.receivedDetails.BaseReceivedDetailsContract
import java.math.BigDecimal
import android.view.ViewGroup
import com.tordatro.table.listener.MyOnItemClickListener

abstract class BaseReceivedDetailsActivity<P : BaseReceivedDetailsContract.Presenter<*, *>> : BaseMvpActivity<P>(), View.OnClickListener,
    BaseReceivedDetailsContract.View {
    /**
     * Built lazily and reused between calls; showConfirmDialog rebuilds it only when the checked
     * state changes.
     */
    private var confirmDialog: MessageDialog? = null
    /**
     * The all-checked flag the current confirmDialog title was built for; null until the first
     * dialog exists.
     */
    private var isAllChecked: Boolean? = null

    internal var onClickListener: MyOnItemClickListener? = null
    var editText: EditText? = null
    var myPopupWindow1: MyPopupWindow? = null
    var myPopupWindow2: MyPopupWindow? = null
    /**
     * Which list the menu popup shows: 0 for the first entity list, 1 for the second; set by
     * MyOnItemClickListener.onItemClick.
     */
    internal var type: Int = 0
    internal var menuAdapter: MenuAdapter? = null//二级菜单
    private var isInitData = true


    var selected_index1: Int = 0
    var selected_index2: Int = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_jewelry_received_details
    }


    /**
     * 初始化状态显示
     */
    fun initStatus(invoicesStatus: String?, refundTime: String?, invoicesNo: String?) {
        val status: String
        // Matching ignores case, so "new" also counts as new; any other value, including null, is
        // treated as confirmed and hides the check and confirm buttons.
        if ("NEW".equals(invoicesStatus, true)) {
            status = "新建"
            findViewById<TextView>(R.id.tvConfirm).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvCheck).visibility = View.VISIBLE
        } else {
            status = "确认"
            findViewById<TextView>(R.id.tvCheck).visibility = View.GONE
            findViewById<TextView>(R.id.tvConfirm).visibility = View.GONE
        }

        findViewById<TextView>(R.id.tvStatus).text = "状态：$status"

        findViewById<TextView>(R.id.tvRefundDate).text = "进货日期：$refundTime"

        findViewById<TextView>(R.id.tvDanHao).text = "进货单号：$invoicesNo"
    }

    override fun setVisibility(visible: Int) {
        // The empty-data message is always the opposite of the table, so passing View.GONE hides
        // the table and shows the message.
        findViewById<TextView>(R.id.tv_nullData).visibility = if (visible == View.VISIBLE) View.GONE else View.VISIBLE
        findViewById<TableLayout>(R.id.tableLayout2).visibility = visible
    }

    override fun onResume() {
        super.onResume()
        // While isInitData is true, details are requested again on every resume, which also covers
        // coming back from the check or scan screens.
        if (isInitData) {
            presenter.requestDetails()
        }
    }

    /**
     * 搜索
     */
    override fun search(list: ArrayList<Int>, isNotAll: Boolean) {
        // Highlights are cleared first so rows from a previous search do not stay selected.
        findViewById<TableLayout>(R.id.tableLayout2).cleanSelected()
        if (list.size > 0) {
            // Row indices are spread into varargs, so a list [2, 5] becomes setSelected(2, 5).
            findViewById<TableLayout>(R.id.tableLayout2).setSelected(*IntArray(list.size) { list[it] })
        } else if (isNotAll) {
            showToast("未搜索到结果~")
        }
    }

    fun initText(
        shopName: String?, count: Int?, group: String?, weight: BigDecimal?, creator: String?, confirmor: String?,
        creatorTime: String?, confirmorTime: String?
    ) {
        findViewById<TextView>(R.id.tvShopName).text = shopName
        // Null count or weight leaves the previous text unchanged, while the other null strings
        // clear their fields.
        count?.let { findViewById<TextView>(R.id.tvCount).text = it.toString() }
        findViewById<TextView>(R.id.tvGroupName).text = group
        weight?.let { findViewById<TextView>(R.id.tvWeight).text = it.toString() }

        findViewById<TextView>(R.id.tvCreator).text = creator

        findViewById<TextView>(R.id.tvConfirmer).text = confirmor

        findViewById<TextView>(R.id.tvCreateDate).text = creatorTime

        findViewById<TextView>(R.id.tvConfirmDate).text = confirmorTime
    }

    override fun initView() {
        findViewById<ImageView>(R.id.ivDown).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivUp).setOnClickListener(this)
        findViewById<TextView>(R.id.tvCheck).setOnClickListener(this)
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivDown -> setDetailsVisibility(View.VISIBLE)
            R.id.ivUp -> setDetailsVisibility(View.GONE)
            R.id.tvCheck -> {// 进入核对页面
                presenter.startCheckActivity()
            }
            R.id.tvConfirm -> presenter.onConfirm()
        }
    }

    override fun closePop() {
        myPopupWindow1?.dismiss()
    }

    /**
     * 生成弹出框
     */
    override fun showConfirmDialog(invoicesNo: String?, allChecked: Boolean) {
        // Example: the first call with allChecked false builds the "unchecked barcodes" title; a
        // later call with true rebuilds the dialog, and another call with false reuses it.
        if (confirmDialog == null || (isAllChecked != null && isAllChecked != allChecked)) {
            isAllChecked = allChecked
            confirmDialog = MessageDialog.newInstance()
            val titleStr: String
            // Safe to unwrap because isAllChecked was assigned on the line above.
            if (!isAllChecked!!) {
                titleStr = java.lang.String.format("还有未核对的条码，是否确认[%s]此单？", invoicesNo)
            } else {
                titleStr = java.lang.String.format("是否确认[%s]此单？", invoicesNo)
            }
            confirmDialog?.setTitle(titleStr)
            confirmDialog?.setMyOnDismissListener(object : MessageDialog.MyListener() {
                override fun onConfirm() {
                    // The order is only confirmed through the dialog's confirm callback, not when
                    // the dialog is shown.
                    presenter.confirmChecked()
                }
            })
        }
        confirmDialog?.show(supportFragmentManager, "nukk")
    }


    abstract fun isJewelry():Boolean
    /**
     * 点击监听
     */
    inner class MyOnItemClickListener(
        private val entities: List<ItemEntity>?,
        private val checkers: List<ItemEntity>?
    ) {
        private var addListView: PopupWindow? = null
        private var addEditView: PopupWindow? = null
        private var listener0: MyOnDismissListener = MyOnDismissListener()
        private var listener1: MyOnDismissListener = MyOnDismissListener()
        fun onItemClick(v: View, pos: Int) {
            when (pos) {
                0 -> {
                    type = 0
                    // Marks the tapped cell as selected; MyOnDismissListener clears the table when
                    // the popup closes.
                    v.isSelected = true
                    menuAdapter?.setNewData(entities)
                    addListView?.showAsDropDown(v)
                    addListView?.setOnDismissListener(listener0)
                }
                1 -> {
                    type = 1
                    v.isSelected = true
                    menuAdapter?.setNewData(checkers)
                    addListView?.showAsDropDown(v)
                    addListView?.setOnDismissListener(listener1)
                }
                2 -> {
                    v.isSelected = true
                    addEditView?.showAsDropDown(v)
                }
            }
        }


        /**
         * Only stores the popup; its dismiss listener is set on each tap, right after the popup is
         * shown.
         */
        fun setListView(inflate: PopupWindow) {
            addListView = inflate
        }

        fun setBtnView(inflate: PopupWindow) {
            addEditView = inflate
            // The edit popup gets its dismiss listener once here, because onItemClick does not set
            // one for position 2.
            inflate.setOnDismissListener(MyOnDismissListener())
        }
    }

    inner class MyOnDismissListener : PopupWindow.OnDismissListener {
        override fun onDismiss() {
            // Any popup closing resets the table through clean(), undoing the header selection
            // that was set on tap.
            findViewById<TableLayout>(R.id.tableLayout2).clean()
        }
    }


    fun initBtnListPopupView() {
        //菜单列表弹窗
        val view = LayoutInflater.from(this).inflate(R.layout.pop_detail_btn_list, null)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_menu)
        // Menu entries are laid out three per row.
        recyclerView.layoutManager= GridLayoutManager(this,3)
        recyclerView.adapter = menuAdapter
        myPopupWindow2 = MyPopupWindow(view)
        // Throws if onClickListener has not been assigned yet, so a subclass must create it before
        // calling this method.
        onClickListener!!.setListView(myPopupWindow2!!)

        //编辑
        val editView = LayoutInflater.from(this).inflate(R.layout.pop_detail_edit_view, null)
        myPopupWindow1 = MyPopupWindow(editView)
        onClickListener?.setBtnView(myPopupWindow1!!)
        //获取输入内容
        editText = editView.findViewById(R.id.et_popwindow_desk_sale_text)
        //开启二维扫码
        editView.findViewById<View>(R.id.iv_right).setOnClickListener {
            // Opens the scanner screen; its result is handled outside this class.
            ScanCodeActivity.start(this@BaseReceivedDetailsActivity)
        }
        editView.findViewById<View>(R.id.tv_popwindow_desk_sale_ok).setOnClickListener {
            // The input is trimmed of every character whose code is at or below a space before
            // searching, so pasted tabs or newlines do not break the lookup.
            presenter.searchCode(editText!!.text.toString().trim { it <= ' ' })
        }
    }

    /**
     * View.VISIBLE 展开全部 View.GONE 收起
     */
    private fun setDetailsVisibility(visibility: Int) {
        findViewById<LinearLayout>(R.id.ll1).visibility = visibility
        findViewById<LinearLayout>(R.id.ll2).visibility = visibility
        findViewById<LinearLayout>(R.id.ll3).visibility = visibility
        // llv is the collapsed summary, so it is shown whenever the detail rows are hidden and
        // hidden whenever they are shown.
        findViewById<LinearLayout>(R.id.llv).visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.ivUp).visibility = visibility
    }


    fun initTableLayoutItemClickListener() {
        findViewById<TableLayout>(R.id.tableLayout2).initTableLayoutItemClickListener(
            null,
            { view, row -> onClickListener!!.onItemClick(view, row) },
            null,
            {
                when (it) {
                    is ItemObject.ImageUrl -> {
                        val pic = it.picList
                        // Each picture is passed to fullImgUrl together with isJewelry(), and the
                        // results open in a dialog titled with the product name.
                        if (pic != null && pic.size > 0) {
                            val urls = ArrayList<String>()
                            for (index in pic.indices) {
                                urls.add(fullImgUrl(pic[index],isJewelry()))
                            }
                            BigImageDialog.create(urls.toTypedArray(), it.proName).show(supportFragmentManager, "null")
                        } else {
                            showToast("暂无图片！")
                        }
                    }
                }
            })
    }
}

/**
 * Adapts the table's four-method listener to optional lambdas, so callers handle only the events
 * they need; a null lambda leaves that event doing nothing.
 */
fun TableLayout.initTableLayoutItemClickListener(
    itemClick: ((Int) -> Unit)? = null,
    tvClick: ((View, Int) -> Unit)? = null,
    longClick: ((Int) -> Unit)? = null,
    ivClick: ((ItemObject) -> Unit)? = null
) {
    setMyOnItemClickListener(object : MyOnItemClickListener {
        override fun onItemClick(group: ViewGroup, position: Int) {
            itemClick?.invoke(position)
        }

        override fun onItemTvClick(view: ViewGroup, position: Int) {
            // The tapped cell is taken as the child at the given position inside the group that
            // the table passes in.
            tvClick?.invoke(view.getChildAt(position), position)
        }

        override fun onItemLongClick(group: ViewGroup, position: Int) {
            longClick?.invoke(position)
        }

        override fun onItemIvClick(group: ViewGroup, position: Int, item: ItemObject) {
            ivClick?.invoke(item)
        }
    })
}
