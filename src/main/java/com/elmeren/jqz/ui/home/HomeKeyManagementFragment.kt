/*
 * Hosts KeyManagementFragment as a home tab, with the back button hidden and a fixed title.
 */
package com.elmeren.jqz.ui.home

import android.view.View

import com.elmeren.jqz.R
import com.elmeren.jqz.tools.StatusBarUtils
import com.fenvinix.base.fragment.BaseFragment

class HomeKeyManagementFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        // Shares its layout with HomeStockCheckFragment; only the title and the child fragment
        // differ.
        return R.layout.fragment_home_jewelry_check_stock
    }

    override fun initView(rootView: View) {
        StatusBarUtils.immersiveStatusBar(activity, null)
        //隐藏返回按钮

        getView()?.findViewById<View>(com.tordatro.table.R.id.llBack)?.visibility = View.GONE

        asTitle("密钥管理")
        showFragment(qiu.niorgai.R.id.container, KeyManagementFragment.newInstance())

    }
}
