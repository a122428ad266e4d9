/*
 * Holds the shared screen for browsing received-goods orders: a pull-to-refresh list, a row of
 * filter buttons and totals. Subclasses supply the list adapter and the presenter. Taps on the
 * filter buttons go through onMenuClick to one of several popups. Six of those filters share one
 * SelectionPopupWindow: the presenter fills it via showOptionPop after onShowPop, and picks come
 * back through onOptionSelected. The presenter then drives the view through contract callbacks
 * that set header labels, totals, and the refresh and empty states. initView must run before the
 * shop or group popups are used, since they are created there.
 */
package com.elmeren.jqz.ui.store.received.orders

import androidx.fragment.app.FragmentActivity
import com.elmeren.jqz.widgets.dialog.MessageDialog
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elmeren.jqz.R
import com.elmeren.jqz.adapter.MenuAdapter
import com.elmeren.jqz.tools.StringUtils
import com.elmeren.jqz.widgets.MyPopupWindow
import com.elmeren.jqz.widgets.MyPopupWindow2
import com.elmeren.jqz.widgets.dialog.DatePickerDialog
import com.elmeren.pop.PopupUtils
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.activitiy.refreshAndLoadMore
import com.fenvinix.base.entity.ItemEntity
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.app.receivedGoods.BaseReceivedGoodsContract
import kotlinx.android.synthetic.main.activity_jewelry_received_goods.*

fun String.showDeleteDialog(activity: FragmentActivity, onConfirm: () -> Unit) {
    // Shows a confirmation dialog titled with the receiver string, and only confirming calls
    // onConfirm.
    MessageDialog.newInstance().also {
        it.title = String.format("是否删除[%s]此单？", this)
        it?.setMyOnDismissListener(object : MessageDialog.MyListener() {
            override fun onConfirm() {
                onConfirm()
            }
        })
        it.show(activity.supportFragmentManager, "nukk")
    }
}

/**
 * An extension receiver becomes the first JVM parameter, so both functions would share one JVM
 * signature; this one therefore needs its own JVM name. A null order number is shown as an empty
 * string.
 */
@JvmName("showDeleteDialogOf")
fun showDeleteDialog(orderNo: String?, activity: FragmentActivity, onConfirm: () -> Unit) =
    orderNo.orEmpty().showDeleteDialog(activity, onConfirm)

abstract class BaseReceivedOrdersActivity : BaseDIActivity(), BaseReceivedGoodsContract.View {
    // Shared by filter types 2 to 7. The received-date filter uses its own instance,
    // mReceivedDateDialog.
    private var mSelectPopup: SelectionPopupWindow? = null
    private var mShopNamePop: PopupUtils? = null
    private var mReceivedDateDialog: SelectionPopupWindow? = null
    private var mGroupPopup: PopupUtils? = null
    // Holds the last group name passed to setGroupName and is public so other code can read it.
    var mGroupName = ""
    private var datePicker: DatePickerDialog? = null
    private var mOrderNoPopup: ShowPopupWindow? = null

    override fun getPresenter(): BaseDIPresenter<*, *> = baseReceivedOrdersPresenter as BaseDIPresenter<*, *>

    // Creates the shop and group popups first, then lets the subclass build its list, then links
    // the scrollers and the refresh handlers. The two selection popups are created here unless
    // they already exist.
    override fun initView() {
        initGroupPopup()
        initShopNamePopup()
        initRvMain()
        initScrollViews()
        initRefreshLayout()
        if (mSelectPopup == null) mSelectPopup = SelectionPopupWindow()
        if (mReceivedDateDialog == null) mReceivedDateDialog = SelectionPopupWindow()
    }

    private fun initRefreshLayout() {
        // Both load-more and refresh are forwarded to the presenter. A "refresh_data_refund" event
        // triggers an automatic refresh of the same layout.
        refreshAndLoadMore(srl_refund_home,
                { baseReceivedOrdersPresenter.onLoadMore() },
                { baseReceivedOrdersPresenter.onRefresh() })
        register("refresh_data_refund") { srl_refund_home.autoRefresh() }
    }

    private fun initScrollViews() {
        // Each horizontal scroller copies its x offset to the other, so the two stay scrolled in
        // step.
        myHSV?.setScrollViewListener { _, x, _, _, _ -> myHV.scrollX = x }
        myHV?.setScrollViewListener { _, x, _, _, _ -> myHSV.scrollX = x }
    }

    // Adapts PopupUtils to a callback that takes only the position; the item text and the dismiss
    // event are ignored.
    private fun getPopUtils(itemClick: (Int) -> Unit): PopupUtils {
        return PopupUtils(this@BaseReceivedOrdersActivity, object : PopupUtils.OnPopupListener {
            override fun onItemClickListener(pos: Int, item: String) = itemClick(pos)
            override fun onDismissListener() = Unit
        })
    }

    private fun initShopNamePopup() {
        mShopNamePop = getPopUtils { baseReceivedOrdersPresenter.setShopName(it) }
    }

    private fun initGroupPopup() {
        mGroupPopup = getPopUtils { baseReceivedOrdersPresenter.setGroupName(it) }
    }

    override fun setGroupPopupPosition(position: Int){
        mGroupPopup?.setSelectorPosition(position)
    }

    override fun clearHeader() {
        setTvDanHao("")
        setRejectedDateEnd("")
        setTvCreator("")
        setTvCreateDate("")
        setTvConfirmer("")
        setTvConfirmDate("")
    }

    open fun onMenuClick(view: View) {
        // The numbers are filter types handed to the presenter through onShowPop, and type 1
        // belongs to the received-date popup. The order number, shop and group filters each have
        // their own popup.
        when (view.id) {
            R.id.flStockTime -> showReceivedDateDialog(view)
            R.id.flInvoicesStatus -> showSelectPopup(2, view) //订单状态
            R.id.flConfirmor -> showSelectPopup(5, view)
            R.id.flCreator -> showSelectPopup(3, view)
            R.id.flCreatorTime -> showSelectPopup(4, view)//制单时间
            R.id.flConfirmorTime -> showSelectPopup(6, view)
            R.id.ftGoods -> showSelectPopup(7, view)
            R.id.ftInvoicesNo -> showOrderNoPop(view)
            R.id.flShopName -> mShopNamePop?.show3(view)
            R.id.flGroup -> mGroupPopup?.show3(view)
        }
    }

    private fun showReceivedDateDialog(view: View) {
        if (mReceivedDateDialog == null) mReceivedDateDialog = SelectionPopupWindow()
        // Passing a callback skips onShowPop(1); onReceivedDateClicked is called instead.
        mReceivedDateDialog?.showPopup(1, view) {
            baseReceivedOrdersPresenter.onReceivedDateClicked()
        }
    }

    // Installs its own listener, so picks in this popup go to onReceivedDateSelected and close it,
    // instead of reaching MyOnItemClick.
    override fun initReceivedDatePop(filterDateList: List<ItemEntity>) {
        val optionSelectListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val item = adapter?.getItem(position) as ItemEntity
                baseReceivedOrdersPresenter.onReceivedDateSelected(position, item)
                mReceivedDateDialog?.dismiss()
            }
        }
        mReceivedDateDialog?.initOptions(filterDateList, 1, optionSelectListener)
    }

    private fun showOrderNoPop(v: View) {
        // Created only once. Confirming requests orders matching the trimmed number and shows that
        // number in the header; an empty entry brings back the placeholder label.
        if (mOrderNoPopup == null) mOrderNoPopup = ShowPopupWindow("请输入你想查看的进货单号", onConfirm = {
            baseReceivedOrdersPresenter.requestReceivedGoodsByOrderNo(it)
            setTvDanHao(it)
        }, isClearable = true)
        mOrderNoPopup?.show(v)
    }

    override fun uncheckOption(typeIndex: Int) {
        // typeIndex is a position in the shared popup's options. A missing adapter or data does
        // nothing, but an index past the end of the data throws.
        mSelectPopup?.menuAdapter?.data?.get(typeIndex)?.isSelect = false
    }

    override fun uncheckSelectedReceivedDate(option: Int) {
        mReceivedDateDialog?.menuAdapter?.data?.get(option)?.isSelect = false
    }

    fun showSelectPopup(type: Int, view: View) {
        if (mSelectPopup == null) mSelectPopup = SelectionPopupWindow()
        mSelectPopup?.showPopup(type, view)
    }

    open fun setTvDanHao(text: String) {
        // Empty text brings back the column's default label, and the header setters below follow
        // the same rule.
        tv_danHao.text = if (TextUtils.isEmpty(text)) "进货单号" else text
    }

    override fun setRejectedDateEnd(date: String) {
        tvRefundDate.text = if (TextUtils.isEmpty(date)) "进货日期" else date
    }

    override fun setTvCreator(names: String) {
        tvCreator.text = if (TextUtils.isEmpty(names)) "制单人" else names
    }

    override fun setTvCreateDate(time: String) {
        // tvCreateDate and tvConfirmDate are null-checked, so a layout without these views is
        // tolerated.
        if (tvCreateDate != null) tvCreateDate.text = if (TextUtils.isEmpty(time)) "制单时间" else time
    }

    override fun setTvConfirmer(names: String) {
        tvConfirmer.text = if (TextUtils.isEmpty(names)) "确认人" else names
    }

    override fun setTvConfirmDate(time: String) {
        if (tvConfirmDate != null) tvConfirmDate.text = if (TextUtils.isEmpty(time)) "确认时间" else time
    }

    override fun initStorePopup(mShopNames: List<String>, selectorPosition: Int) {
        // Needs initView to have created mShopNamePop, and the list is copied before it is handed
        // over.
        mShopNamePop!!.setData(mShopNames.toMutableList(), selectorPosition)
    }

    override fun initGroupPopup(mGroupList: List<String>?, mGroupPosition: Int) {
        // Unlike the shop popup, the group list is cast to MutableList rather than copied.
        mGroupPopup?.setData(mGroupList as MutableList<String>?, mGroupPosition)
    }

    override fun setShopName(shopName: String) {
        tvShopName.text = "进货分销商：$shopName"
    }

    override fun setGroupName(groupName: String) {
        mGroupName = groupName
        tvGroupName.text = "进货柜组：$groupName"
    }

    override fun updateTvStatus(status: String?) {
        tvStatus.text = status
    }

    override fun finishRefresh() {
        srl_refund_home.finishRefresh()
    }

    override fun setNoMoreData() {
        srl_refund_home.setNoMoreData(false)
    }

    // Hides the list behind the empty view. noMoreData and onLoadComplete make the list visible
    // again.
    override fun showNoData() {
        fl_empty_view.visibility = View.VISIBLE
        srl_refund_home.visibility = View.GONE
    }

    override fun noMoreData() {
        srl_refund_home.finishLoadMoreWithNoMoreData()
        srl_refund_home.finishRefresh()
        fl_empty_view.visibility = View.GONE
        srl_refund_home.visibility = View.VISIBLE
    }

    // complete is passed to both finishRefresh and finishLoadMore, so whichever of the two is
    // running ends with that result.
    override fun onLoadComplete(complete: Boolean) {
        srl_refund_home.finishRefresh(complete)
        srl_refund_home.finishLoadMore(complete)
        fl_empty_view.visibility = View.GONE
        srl_refund_home.visibility = View.VISIBLE
    }

    override fun showWeightAndCount(count: String?, weight: String?) {
        // A null count or weight leaves that total's text as it was.
        weight?.let { tvTotalWeight.text = StringUtils.getCenterRedSpannable(mvpContext, "净金重  ", it, " g") }
        count?.let { tvTotalNum.text = StringUtils.getCenterRedSpannable(mvpContext, "数量  ", it, " 件") }
    }

    override fun showOptionPop(filterDateList: List<ItemEntity>, type: Int) {
        mSelectPopup?.initOptions(filterDateList, type)
    }

    override fun updateSelectedOption(position: Int) {
        mSelectPopup?.menuAdapter?.data?.get(position)?.isSelect = true
    }

    override fun closeOptionPopup() {
        mSelectPopup?.window?.dismiss()
    }

    override fun showDatePicker(type: Int) {
        // The picker is created once, but each call replaces its pick handler, so the type from
        // the latest call is the one used.
        if (datePicker == null) datePicker = DatePickerDialog()

        datePicker?.show(mvpContext)
        datePicker?.handleDatePicked { start, end ->
            baseReceivedOrdersPresenter.onSetNotSelected(type)
            // On a pick, the presenter first clears the selection for the type, then option index
            // 4 of the shared popup is marked. This requires mSelectPopup to exist and hold at
            // least five options.
            mSelectPopup!!.menuAdapter!!.data[4].isSelect = true

            // The chosen range reaches the presenter only after the selection state has been
            // updated.
            baseReceivedOrdersPresenter.onTimeSelected(start, end, type)
        }
        // The option popup closes as soon as the picker opens, before any date is chosen.
        mSelectPopup?.window?.dismiss()
    }

    abstract val baseReceivedOrdersPresenter: BaseReceivedGoodsContract.Presenter<*, *>

    override fun getLayoutId(): Int = R.layout.activity_jewelry_received_goods

    abstract fun initRvMain()

    // Wraps one drop-down list of options laid out in a three-column grid. Dismissing it clears
    // the selected state of the view it was anchored to.
    inner class SelectionPopupWindow {
        val window: MyPopupWindow = MyPopupWindow2(LayoutInflater.from(mvpContext).inflate(R.layout.pop_detail_btn_list, null))
        var menuAdapter: MenuAdapter? = null
        private var view: View? = null
        var myOnItemClick1 = MyOnItemClick()

        init {
            initRvMenu(window as MyPopupWindow2)
            window.setOnDismissListener { view?.isSelected = false }
        }

        private fun initRvMenu(window: MyPopupWindow2) {
            val rvMenu = window.view.findViewById<RecyclerView>(R.id.rv_menu)
            rvMenu.layoutManager = GridLayoutManager(mvpContext, 3)
            menuAdapter = MenuAdapter().also { rvMenu.adapter = it }
        }

        fun showPopup(type: Int, view: View, callback: (() -> Unit)? = null) {
            // Without a callback, the presenter is asked for the options of that type; with a
            // callback, the callback runs instead.
            if (callback == null) baseReceivedOrdersPresenter.onShowPop(type) else callback()

            this.view = view
            this.view?.isSelected = true
            window.showAsDropDown(view)
        }

        /**
         * @param optionSelectListener 为空时使用{@link #myOnItemClick1}
         */
        fun initOptions(filterDateList: List<ItemEntity>, type: Int, optionSelectListener: BaseQuickAdapter.OnItemClickListener? = null) {
            menuAdapter?.setNewData(filterDateList)

            // The type is stored on myOnItemClick1 even when a different listener is installed.
            myOnItemClick1.setType(type)
            if (optionSelectListener != null)
                menuAdapter?.onItemClickListener = optionSelectListener
            else
                menuAdapter?.onItemClickListener = myOnItemClick1
        }

        fun dismiss() = window.dismiss()
    }

    inner class MyOnItemClick : BaseQuickAdapter.OnItemClickListener {
        private var type = -1

        fun setType(type: Int) {
            this.type = type
        }

        /**
         * Reads the item from mSelectPopup's adapter rather than from the adapter passed in, so it
         * returns the right item only when attached to that popup. type stays -1 until setType
         * runs.
         */
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val item = mSelectPopup?.menuAdapter?.getItem(position)
            baseReceivedOrdersPresenter.onOptionSelected(position, type, item)
        }
    }

    // A popup with a single line of text input, a confirm button and an optional clear button.
    inner class ShowPopupWindow
     constructor(hint: String, onConfirm: (String) -> Unit, isClearable: Boolean = false) {
        var popup = MyPopupWindow(LayoutInflater.from(mvpContext).inflate(R.layout.pop_detail_edit_view, null))
        var edit: EditText = popup.view.findViewById(R.id.et_popwindow_desk_sale_text)
        var view: View? = null

        init {
            edit.hint = hint
            // When the popup is clearable, the right icon becomes a close button that empties the
            // input; otherwise the icon is hidden.
            if (isClearable) {
                popup.view.findViewById<ImageView>(R.id.iv_right).run {
                    setImageResource(R.drawable.ic_close_gray_dark)
                    onClick { edit.setText("") }
                }
            } else
                popup.view.findViewById<View>(R.id.iv_right).visibility = View.GONE
            // Confirm sends the trimmed text, then closes the popup and hides the keyboard.
            popup.view.findViewById<View>(R.id.tv_popwindow_desk_sale_ok).setOnClickListener {
                onConfirm(edit.text.toString().trim())
                popup.dismiss()
                hideKeyboard()
            }
            popup.setOnDismissListener { view?.isSelected = false }
        }

        // Remembers the anchor so dismissing can unselect it, then shows the popup below the
        // anchor and opens the keyboard.
        fun show(view: View) {
            this.view = view
            view.isSelected = true
            popup.showAsDropDown(view)
            showKeyboard()
        }
    }

}
