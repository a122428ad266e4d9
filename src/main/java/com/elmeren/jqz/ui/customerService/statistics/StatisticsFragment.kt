/*
 * Shows a summary grid of statistic items and a time label. Both are filled from
 * StatisticsViewModel LiveData, observed with the fragment as lifecycle owner. Tapping the detail
 * view opens StatisticsDetailActivity. getStatistics is requested only after both observers are
 * attached, so its results reach the views.
 */
package com.elmeren.jqz.ui.customerService.statistics

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.engine.ext.onClick
import com.elmeren.jqz.R
import com.fenvinix.base.fragment.BaseFragment
import com.fenvinix.store.cloudChatMain.StatisticsViewModel
import com.fenvinix.store.cloudChatMain.bean.StatisticsMenuItem

import org.koin.androidx.viewmodel.ext.android.viewModel

class StatisticsFragment : BaseFragment() {

    private val mAdapter =
        object : BaseQuickAdapter<StatisticsMenuItem, BaseViewHolder>(R.layout.item_fragment_weikefu_statistics) {
            override fun convert(helper: BaseViewHolder, item: StatisticsMenuItem) {
                // Each cell shows count, unit and tips. The spacer view is made visible only for
                // items whose isTopSpace is true.
                helper.setText(R.id.tv_item_fragment_weikefu_statistics_count, item.count)
                    .setText(R.id.tv_item_fragment_weikefu_statistics_unit, item.unit)
                    .setText(R.id.tv_item_fragment_weikefu_statistics_tips, item.tips)
                    .setVisible(R.id.view_item_fragment_weikefu_statistics_space, item.isTopSpace)

            }
        }

    private lateinit var rvItems: RecyclerView
    private val viewModel by viewModel<StatisticsViewModel>()

    override fun initView(rootView: View) {
        rootView.findViewById<View>(R.id.tv_detail).onClick {
            startActivity(Intent(context, StatisticsDetailActivity::class.java))
        }

        rvItems = rootView.findViewById(R.id.rv_items)

        rvItems.apply {
            // Uses the labelled this to pass the fragment's context, because a plain this inside
            // apply refers to the RecyclerView.
            layoutManager = GridLayoutManager(this@StatisticsFragment.context, 2)
            adapter = mAdapter
        }

        val tvTime = rootView.findViewById<TextView>(R.id.tv_time)

        viewModel.currentDate.observe(this, Observer {
            // Each emission of currentDate replaces the whole label, placing the value after the
            // fixed prefix.
            tvTime.text = "数据统计：$it"
        })

        viewModel.items.observe(this, Observer {
            mAdapter.setNewData(it)
        })
        viewModel.getStatistics()
    }

    override fun getLayoutId(): Int = R.layout.fragment_customer_service_statistics

    companion object {
        /**
         * Returns a new fragment on each call, with no arguments attached.
         */
        fun getInstance(): StatisticsFragment {
            return StatisticsFragment()
        }
    }

}
