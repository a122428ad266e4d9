/*
 * Extends the order creation screen with a third pick list for stock locations and titles the
 * screen for store returns. Picking a stock entry passes its position to presenter.setStockName,
 * while the stock row click opens this list and other clicks go to the base dispatch.
 */
package com.elmeren.jqz.ui.store.returns

import android.view.View
import com.elmeren.jqz.R
import com.elmeren.pop.PopupUtils
import com.fenvinix.store.app.returns.baseCreateReturns.BaseCreateReturnsContract
import com.fenvinix.store.app.returns.baseCreateReturns.BaseCreateReturnsPresenter
import kotlinx.android.synthetic.main.activity_refund_create.*

/**
 * 门店 编辑 门店退货
 */
abstract class BaseCreateReturnsActivity<P : BaseCreateReturnsPresenter<*, *>> : BaseCreateOrderActivity<P>(), BaseCreateReturnsContract.View {

    //region popupWindow
    private var mStockWindow: PopupUtils? = null

    override fun initView() {
        super.initView()
        // Runs after super.initView, so the base windows already exist before the stock window is
        // added.
        mStockWindow = getPopupUtils { presenter!!.setStockName(it) }
        asTitle("门店退货")
    }

    fun setTvCancelAndTvNext() {
        // Switches the buttons to edit-mode texts and shows the refund time in dark text.
        tvRefundTime.setTextColor(0xff333333.toInt())
        tvCancel.setText("取消")
        tvNext.setText("完成修改")
    }

    override fun setStockGroupAndShopNameWindowSelection(i: Int) {
        super.setStockGroupAndShopNameWindowSelection(i)
        // Also resets the stock list alongside the base lists.
        mStockWindow!!.setSelected(0)
    }

    override fun setStockWindowData(data: List<String?>?, stockSelected: Int) {
        mStockWindow?.data?.apply {
            this.clear()
            // data must be non-null here; null names are dropped before selection indexes the
            // list.
            this.addAll(data!!.filterNotNull())
        }

        mStockWindow!!.setSelected(stockSelected)
    }

    override fun onClickPop(view: View) {
        when (view.id) {
            R.id.llRefundStock -> {
                // Anchors the list under the tapped stock row.
                mStockWindow!!.show4(view)
            }
            else -> super.onClickPop(view)
        }
    }
}
