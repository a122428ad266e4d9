/*
 * Shows a full-screen dialog-style screen for choosing a coupon to give, with the presenter
 * holding the data and rules. The Koin-injected presenter receives this activity as its view and
 * calls back into it with the coupon list, the remaining count, the confirm label, the person
 * count, messages to broadcast and a delayed close. Row taps and the confirm tap are forwarded to
 * the presenter, and the backdrop and close button simply finish the activity.
 */
package com.elmeren.jqz.ui.memberManagement.dialog

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.dialog.adapter.ChooseCouponAdapter
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.view.EmptyView
import com.fenvinix.store.cloudChat.bean.MessageInfo
import com.fenvinix.store.memberManagement.coupon.CouponContract
import com.fenvinix.store.memberManagement.coupon.bean.CouponListBean

import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ChooseCouponDialogActivity : BaseDIActivity(), CouponContract.View {

    /**
     * Resolved lazily on first access, with this activity passed as the constructor parameter, so
     * the presenter and view are bound to each other.
     */
    private val presenter: CouponContract.Presenter by inject { parametersOf(this) }

    /**
     * Throws ClassCastException if the bound implementation is not a BaseDIPresenter.
     */
    override fun getPresenter(): BaseDIPresenter<*, *> = presenter as BaseDIPresenter<*, *>

    /**
     * Stays null until initAdapter runs, so the callbacks below use safe calls.
     */
    private var mAdapter: BaseQuickAdapter<CouponListBean, BaseViewHolder>? = null

    override fun getLayoutId(): Int = R.layout.dialog_choose_coupon

    override fun initView() {
        initAdapter()
        initClickListener()
    }

    private fun initClickListener() {
        findViewById<View>(R.id.dialog_choose_coupon_bg).onClick {
            finish()
        }
        findViewById<RelativeLayout>(R.id.rl_dialog_choose_coupon_close).onClick {
            finish()
        }
        findViewById<TextView>(R.id.tv_dialog_choose_coupon_confirm).onClick {
            presenter.presentCoupon()
            // The activity closes right after the request is handed to the presenter, without
            // waiting for any result.
            finish()
        }
    }

    private fun initAdapter() {
        mAdapter = ChooseCouponAdapter()
        // The adapter shows this view in place of rows whenever its data is empty.
        val emptyView = EmptyView(this@ChooseCouponDialogActivity, R.layout.layout_empty_coupon, true)
        mAdapter?.setEmptyView(emptyView)
        // Only the row index is forwarded, so it must match the order of the list last passed to
        // showCouponList.
        mAdapter?.setOnItemClickListener { _, _, position ->
            presenter.selectCoupon(position)
        }
        // Each lookup uses a safe call, so a missing RecyclerView silently skips setup instead of
        // crashing.
        findViewById<RecyclerView>(R.id.rv_dialog_choose_coupon)?.run {
            layoutManager = LinearLayoutManager(this@ChooseCouponDialogActivity, RecyclerView.VERTICAL, false)
        }
        findViewById<RecyclerView>(R.id.rv_dialog_choose_coupon)?.run {
            adapter = mAdapter
        }
    }

    override fun showCouponList(list: List<CouponListBean>?) {
        // A null list is still handed to the adapter, but the count label then keeps its previous
        // value; a list of 3 sets it to "3".
        mAdapter?.setNewData(list)
        list?.apply {
            findViewById<TextView>(R.id.tv_dialog_choose_coupon_count)?.text = "${this.size}"
        }
    }

    override fun showGiftClerkInfo(maxTimes: Int) {
        // This lookup has no safe call, so it throws if the layout lacks this TextView.
        findViewById<TextView>(R.id.tv_dialog_choose_coupon_times).text = "$maxTimes"
    }

    override fun updateButtonConfirm(content: String) {
        findViewById<TextView>(R.id.tv_dialog_choose_coupon_confirm)?.text = content
    }

    override fun postMessage(messageInfo: MessageInfo) {
        // The message goes to the default EventBus, so any registered subscriber receives it.
        EventBus.getDefault().post(messageInfo)
    }

    override fun delayFinish() {
        // The close is posted through the RecyclerView so that it runs on the UI thread 1000 ms
        // later.
        findViewById<RecyclerView>(R.id.rv_dialog_choose_coupon).postDelayed({
            finish()
        }, 1000)
    }

    override fun showPersonCount(personCount: Int) {
        // This label is visible only after this call, which also replaces the title and the text
        // around the remaining count with fixed batch-mode wording.
        findViewById<TextView>(R.id.tv_dialog_choose_coupon_person_count).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_dialog_choose_coupon_person_count).text = "已选择" + personCount + "人"
        findViewById<TextView>(R.id.tv_dialog_choose_coupon_title_show).text = "批量赠送优惠券"
        findViewById<TextView>(R.id.tv_dialog_choose_coupon_times_left).text = "您本月剩余可赠送优惠券数量 "
        findViewById<TextView>(R.id.tv_dialog_choose_coupon_times_right).text = " 张"
    }
}
