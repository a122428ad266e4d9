/*
 * Provides the base store order creation screen on activity_refund_create, holding two PopupUtils
 * pick lists (counter groups and shop names) and, on refund days, a date picker dialog. The
 * presenter drives the screen through View methods that fill labels and lists, and taps reach
 * onClickPop, which turns them into presenter actions. Picking a list item calls back either
 * setGroup(Int) or presenter.setShopName with the position. initView must run first, since
 * initWindow creates the windows that later methods dereference with !!. Each label shows grey
 * placeholder text when its value is empty and dark text otherwise.
 */
package com.elmeren.jqz.ui.store.returns

import android.app.Dialog
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.elmeren.jqz.R
import com.elmeren.pop.PopupUtils
import com.fenvinix.base.Single
import com.fenvinix.base.mvp.BaseMvpActivity
import com.fenvinix.store.app.baseCreateOrder.BaseCreateOrderContract
import com.fenvinix.store.app.baseCreateOrder.BaseCreateOrderPresenter
import kotlinx.android.synthetic.main.activity_refund_create.*
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 门店 创建 退货
 */
abstract class BaseCreateOrderActivity<P : BaseCreateOrderPresenter<*, *>> : BaseMvpActivity<P>(),
    BaseCreateOrderContract.View {

    override fun getLayoutId(): Int = R.layout.activity_refund_create

    //显示时间选择器
    var timePickerView: TimePickerView? = null
    /**
     * Group list whose index 0 is always the "全部" entry inserted by setGroupPopData, so positions
     * here are one ahead of the presenter's group data.
     */
    private var mGroupWindow: PopupUtils? = null
    private var mStoresWindow: PopupUtils? = null

    override fun initView() {
        // Creates the pop windows, so the !! uses in the other View methods only hold after this
        // has run.
        initWindow()
    }

    /**
     * 分销店名称
     */
    override fun setShopName(shopName: String?) {
        tvShopName.text = shopName
        // Null and empty names both show the grey prompt instead of a blank label.
        if (TextUtils.isEmpty(shopName)) {
            tvShopName.setTextColor(0xff999999.toInt())
            tvShopName.text = "请选择分销商"
        } else {
            tvShopName.setTextColor(0xff333333.toInt())
            tvShopName.text = shopName
        }
    }

    //库位
    override fun setStockName(stockName: String) {
        // Returns without change when the synthetic lookup yields no view.
        if (tvRefundStock == null) {
            return
        }
        if (TextUtils.isEmpty(stockName)) {
            tvRefundStock.setTextColor(0xff999999.toInt())
            tvRefundStock.text = "选择库位"
        } else {
            tvRefundStock.setTextColor(0xff333333.toInt())
            tvRefundStock.text = stockName
        }
    }

    /**
     * Resets both lists to their first entry whatever i holds.
     */
    override fun setStockGroupAndShopNameWindowSelection(i: Int) {
        //选择第一个
        mGroupWindow!!.setSelected(0)
        mStoresWindow!!.setSelected(0)
    }

    override fun setTvRefundCreateAndCreator(data: String?) {
        if (tvRefundCreate == null || tvRefundCreator == null) {
            return
        }
        tvRefundCreate.text = data
        // The creator label comes from the login name held by Single, not from data.
        tvRefundCreator.text = Single.get().jopLoginName
    }

    override fun setRefundDate(date: String?) {
        tvRefundTime.text = date
        tvRefundTime.setTextColor(0xff333333.toInt())
    }

    override fun setShopWindowData(stores: List<String?>?, selection: Int) {
        // The list is cleared even when stores is null, which leaves it empty with no selection
        // change; null names are dropped first, so selection indexes the filtered list.
        mStoresWindow!!.data?.clear()
        if (stores != null) {
            mStoresWindow!!.data?.addAll(stores.filterNotNull())
            mStoresWindow!!.setSelected(selection)
        }
    }

    override fun setGroupSelection(groupName: String?) {
        // Maps the name to a list index, falling back to 0 ("全部"), then setGroup(Int) sends it to
        // the presenter: with ["全部","A","B"] and "B", position 2 sends "B".
        val groupPosition = getGroupPosition(groupName)
        mGroupWindow!!.setSelected(groupPosition)
        setGroup(groupPosition)
    }

    /**
     * 设置退货柜组
     */
    private fun setGroup(gSelected: Int) {
        // An empty list sends nothing, since index gSelected would not exist.
        if (mGroupWindow != null && mGroupWindow?.data != null && mGroupWindow?.data!!.size > 0) {
            var rejectGroup = mGroupWindow!!.data!![gSelected]
            // The "全部" entry reaches the presenter as an empty group name.
            if (rejectGroup == "全部") {
                rejectGroup = ""
            }
            presenter!!.setRejectGroup(rejectGroup)
        }
    }

    override fun showShopNameWindow(view: View) {
        // The view argument is unused; the list always anchors under the shop row.
        mStoresWindow!!.show4(llShopName)
    }

    /**
     * 弹窗的监听
     */
    open fun onClickPop(view: View) {
        // Ids not listed here are ignored; subclasses override this method to handle more rows and
        // delegate the rest.
        when (view.id) {
            R.id.tvCancel -> {
                presenter!!.onCancel()
            }
            R.id.tvNext -> {
                presenter!!.next()
            }
            R.id.llRefundGroup -> {
                presenter!!.onSelectGroup()
            }
            R.id.llShopName -> {
                presenter!!.onSelectShopName(llShopName)
            }
            else -> {
            }
        }
    }

    private fun showTimePicker() {
        // The picker is only built when isRefundDay held at initWindow, so both checks are needed
        // before showing it.
        if (Single.get().isRefundDay && timePickerView != null) {
            timePickerView!!.show()
        } else {
            showToast("无修改权限")
        }
    }

    override fun showGroupWindow() {
        mGroupWindow!!.show4(llRefundGroup)
    }


    /**
     * 选择分销柜组
     * @param groupName
     */
    override fun setGroup(groupName: String?) {
        // This overload only updates the label, while the private setGroup(Int) picks from the
        // list and informs the presenter.
        if (TextUtils.isEmpty(groupName)) {
            tvRefundGroup.text = "选择分销柜组"
            tvRefundGroup.setTextColor(0xff999999.toInt())
        } else {
            tvRefundGroup.setTextColor(0xff333333.toInt())
            tvRefundGroup.text = groupName
        }
    }


    /**
     * 筛选名字数据
     * @param data
     */
    override fun setGroupPopData(data: List<String?>?) {
        if (mGroupWindow == null) {
            return
        }
        val strings = mGroupWindow!!.data
            ?: return
        // Rebuilds the list in place because the pop window reads this same list object.
        strings.clear()
        // Keeps "全部" at index 0, so data ["A", null, "B"] becomes ["全部","A","B"] with "全部"
        // selected.
        strings.add("全部")
        mGroupWindow!!.setSelected(0)
        if (data != null) {
            strings.addAll(data.filterNotNull())
        }
    }

    private fun getGroupPosition(groupName: String?): Int {
        if (TextUtils.isEmpty(groupName)) {
            return 0
        }
        if (mGroupWindow == null) {
            return 0
        }
        val strings = mGroupWindow!!.data
            ?: return 0

        // Linear scan: with duplicate names the first match wins, and a missing name gives 0.
        for (i in strings.indices) {
            if (strings[i] == groupName) {
                return i
            }
        }
        return 0
    }


    override fun setOrderNo(invoicesNo: String?) {
        // An empty number leaves the previous text and colour unchanged.
        if (TextUtils.isEmpty(invoicesNo)) {
            return
        }
        tvOrderNo.text = invoicesNo
        tvOrderNo.setTextColor(0xff333333.toInt())
    }

    //region popupWindow
    fun getPopupUtils(onItemClick: (Int) -> Unit): PopupUtils {
        // Only the clicked position is passed on; the item text and dismiss events are dropped.
        return PopupUtils(
            mvpContext,
            object : PopupUtils.OnPopupListener {
                override fun onItemClickListener(pos: Int, item: String) {
                    onItemClick(pos)
                }

                override fun onDismissListener() {}
            },
        )
    }

    /**
     * 初始化弹窗
     */
    private fun initWindow() {
        // The null checks let a repeated initView reuse the existing windows.
        if (mGroupWindow == null) {
            mGroupWindow = getPopupUtils { setGroup(it) }
        }
        if (mStoresWindow == null) {
            mStoresWindow = getPopupUtils { presenter!!.setShopName(it) }
        }

        // Whether the date picker exists is fixed by isRefundDay at this moment.
        if (Single.get().isRefundDay) {
            showTimeSelected()
        }
    }

    /**
     * 选择退货日期
     */
    private fun showTimeSelected() {
        //获取系统时间
        val selectedDate = Calendar.getInstance()

        //时间选择器
        selectedDate.set(Calendar.HOUR_OF_DAY, 0)
        // Zeroing the time fields makes the initial date and both range ends fall at midnight.
        selectedDate.set(Calendar.MINUTE, 0)
        selectedDate.set(Calendar.SECOND, 0)
        selectedDate.set(Calendar.MILLISECOND, 0)
        val startDate = Calendar.getInstance()
        startDate.set(Calendar.HOUR_OF_DAY, 0)
        startDate.set(Calendar.MINUTE, 0)
        startDate.set(Calendar.SECOND, 0)
        startDate.set(Calendar.MILLISECOND, 0)
        // The range runs from the same day three months earlier to the same day three months
        // later.
        startDate.add(Calendar.MONTH, -3)
        val endDate = Calendar.getInstance()
        endDate.set(Calendar.HOUR_OF_DAY, 0)
        endDate.set(Calendar.MINUTE, 0)
        endDate.set(Calendar.SECOND, 0)
        endDate.set(Calendar.MILLISECOND, 0)
        endDate.add(Calendar.MONTH, +3)
        timePickerView = TimePickerBuilder(
            mvpContext,
            object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View, isDialog: Boolean) {
                    //选中事件回调
                    val formatter: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)
                    val returnTime = formatter.format(date)
                    presenter!!.setRefundTime(returnTime)
                }
            },
        )
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(
                R.layout.refund_pickerview_custom_time,
                object : CustomListener {
                    override fun customLayout(v: View) {
                        val tvFinish = v.findViewById<TextView>(R.id.tv_pickerview_custom_time_finish)
                        val tvTitle = v.findViewById<TextView>(R.id.tv_pickerview_custom_time_tips)
                        tvTitle.text = "选择开始日期"
                        val rlContainer = v.findViewById<RelativeLayout>(R.id.rl_pickerview_custom_time)
                        tvFinish.setOnClickListener(
                            object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    // returnData triggers onTimeSelect, which sends the date to
                                    // the presenter before the dialog closes.
                                    timePickerView!!.returnData()
                                    timePickerView!!.dismiss()
                                }

                            },
                        )
                    }
                },
            )
            .setContentTextSize(16) //滚轮文字大小
            .setOutSideCancelable(true) //点击外部dismiss default true
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("", "", "", "", "", "")
            .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .isDialog(true) //是否显示为对话框样式
            .build()
        // isDialog(true) makes the picker own a Dialog; its container is widened to the full
        // display width and pinned to the bottom.
        val dialog: Dialog? = timePickerView!!.dialog
        if (dialog != null) {
            val params = FrameLayout.LayoutParams(
                windowManager.defaultDisplay.width,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM,
            )
            params.leftMargin = 0
            params.rightMargin = 0
            timePickerView!!.dialogContainerLayout.layoutParams = params

            val window = dialog.window
            if (window != null) {
                // The window is also set to full display width and bottom gravity, so the dialog
                // opens like a bottom sheet with the slide animation.
                window.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                window.setGravity(Gravity.BOTTOM)
                val lp = window.attributes
                lp.width = windowManager.defaultDisplay.width
                window.attributes = lp
            }
        }
    } //endregion popupWindow
}
