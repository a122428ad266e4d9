/*
 * Hosts StockCheckFragment as a home tab. It hides the back button, sets a fixed title and places
 * the child fragment into the container view.
 */
package com.elmeren.jqz.ui.home

import android.view.View

import com.elmeren.jqz.R
import com.elmeren.jqz.tools.StatusBarUtils
import com.fenvinix.base.fragment.BaseFragment

class HomeStockCheckFragment : BaseFragment() {

    companion object {

        /**
         * Takes no arguments, so every instance is set up the same way.
         */
        fun newInstance(): HomeStockCheckFragment {
            return HomeStockCheckFragment()
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_jewelry_check_stock
    }

    override fun initView(rootView: View) {
        StatusBarUtils.immersiveStatusBar(activity, null)
        //隐藏返回按钮

        getView()?.findViewById<View>(com.tordatro.table.R.id.llBack)?.visibility = View.GONE

        asTitle("库存盘点")
        showFragment(qiu.niorgai.R.id.container, StockCheckFragment.newInstance())

    }
}
