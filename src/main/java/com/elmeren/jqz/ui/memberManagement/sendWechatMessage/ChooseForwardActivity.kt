/*
 * Shows a pickable list of DefaultPickBean entries supplied by ChooseForwardViewModel and returns
 * the chosen result to the caller. onCreate reads the list type from the launching intent, stores
 * it in the view model, wires views and observers, then triggers the first request. The view model
 * holds the list and the selection. The activity forwards taps, pull gestures and the confirm
 * press to it and redraws only from its LiveData.
 */
package com.elmeren.jqz.ui.memberManagement.sendWechatMessage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.store.memberManagement.baseSendWechatMessage.chooseForward.ChooseForwardViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_choose_forward.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import qiu.niorgai.StatusBarCompat

class ChooseForwardActivity : AppCompatActivity() {
    private val viewModel by viewModel<ChooseForwardViewModel>()
    private var adapter: BaseQuickAdapter<DefaultPickBean, BaseViewHolder>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, resources.getColor(R.color.colorPrimary))
        setContentView(R.layout.activity_choose_forward)
        // The launching intent must carry extras, otherwise the !! throws; if extras exist but
        // lack "key", getInt returns 0.
        val type = intent.extras!!.getInt("key")
        // The type 0 list is shown as one fixed page, so both pull gestures are turned off; any
        // other value keeps refresh and paging.
        if (type == 0) {
            findViewById<TextView>(com.tordatro.table.R.id.tvTitle).text = "功能应用"
            sr_activity_choose_forward.setEnableRefresh(false)
            sr_activity_choose_forward.setEnableLoadMore(false)
        } else {
            findViewById<TextView>(com.tordatro.table.R.id.tvTitle).text = "图文素材"
        }
        // Stored before the first requestTemplateList call below, so that call runs with the type
        // already set.
        viewModel.type.value = type
        initView()
        initAdapter()
        viewModel.requestTemplateList()
    }

    private fun initView() {
        findViewById<LinearLayout>(com.tordatro.table.R.id.llBack).onClick {
            finish()
        }
        sr_activity_choose_forward.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.refresh()
                // The spinner closes after a fixed 1500 ms delay, whether or not the request has
                // finished.
                refreshLayout.finishRefresh(1500)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more calls the same method as the initial load in onCreate.
                viewModel.requestTemplateList()
                refreshLayout.finishLoadMore(1500)
            }
        })
        // Once the value is true, setNoMoreData stops further load-more triggers.
        viewModel.isMaxCount.observe(this, Observer {
            sr_activity_choose_forward.setNoMoreData(it)
        })
        tv_activity_choose_forward.onClick {
            // The caller receives whatever confirm() returns under the "data" extra, with
            // RESULT_OK.
            setResult(Activity.RESULT_OK, Intent().putExtra("data", viewModel.confirm()))
            finish()
        }
    }


    private fun initAdapter() {
        adapter = object : BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(R.layout.item_activity_choose_forward) {
            override fun convert(helper: BaseViewHolder, item: DefaultPickBean) {
                helper.setText(R.id.tv_activity_choose_forward, item.title)
                // The radio icon follows each item's isSelect, so a tap shows up only when the
                // list is rebound.
                helper.setImageResource(R.id.iv_activity_choose_forward, if (item.isSelect) R.mipmap.btn_radio_blue else R.mipmap.btn_radio_gray)
            }
        }
        adapter!!.setOnItemClickListener { adapter, view, position ->
            viewModel.onSelect(position)
        }
        rv_activity_choose_forward.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_activity_choose_forward.adapter = adapter
        viewModel.templateList.observe(this, Observer {
            // Each emission replaces the whole adapter list rather than appending to it.
            adapter!!.setNewData(it)
        })
    }


}
