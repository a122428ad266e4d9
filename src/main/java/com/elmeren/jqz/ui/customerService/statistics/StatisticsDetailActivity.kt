/*
 * Shows a two-column grid of statistic items next to a chart page that a WebView renders from a
 * bundled HTML asset. The view model's items feed the grid. Its currentDate chart list is turned
 * into JSON and passed into the page through the JavaScript function ok. A picker with three
 * labels sets the view model's type, and every completed page load sets type 0. onDestroy detaches
 * and destroys the WebView, so initView must have assigned it first.
 */
package com.elmeren.jqz.ui.customerService.statistics

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.widgets.dialog.StringListPickerDialog
import com.fenvinix.base.Single
import com.fenvinix.base.activitiy.BaseActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.store.cloudChatMain.StatisticsDetailViewModel
import com.fenvinix.store.cloudChatMain.bean.StatisticsMenuItem
import com.fenvinix.store.data.model.cloudChat.StatisticsDetailChart

import org.koin.androidx.viewmodel.ext.android.viewModel

class StatisticsDetailActivity : BaseActivity() {
    private val mAdapter =
        object : BaseQuickAdapter<StatisticsMenuItem, BaseViewHolder>(R.layout.item_fragment_weikefu_statistics_detail) {
            override fun convert(helper: BaseViewHolder, item: StatisticsMenuItem) {
                helper.setText(R.id.tv_item_fragment_weikefu_statistics_detail_count, item.count)
                    .setText(R.id.tv_item_fragment_weikefu_statistics_detail_unit, item.unit)
                    .setText(R.id.tv_item_fragment_weikefu_statistics_detail_tips, item.tips)
            }
        }

    private val viewModel by viewModel<StatisticsDetailViewModel>()
    /**
     * Assigned later in initView than the click listener that shows it. The listener uses it only
     * when tapped, and by then initView has finished.
     */
    private lateinit var pickerDialog: StringListPickerDialog
    private lateinit var wvStatistics: WebView

    override fun initView() {
        findViewById<View>(R.id.iv_jqz_title_bar_back)
            .onClick { finish() }

        val mTvStatisticsType = findViewById<TextView>(R.id.tv_statistics_type).apply {
            onClick {
                pickerDialog.show()
            }
        }
        findViewById<TextView>(R.id.tv_jqz_title_bar).text = "历史统计"
        findViewById<RecyclerView>(R.id.rv_items)
            .apply {
                layoutManager = GridLayoutManager(baseContext, 2)
                adapter = mAdapter
            }

        viewModel.items.observe(this, Observer {
            mAdapter.setNewData(it)
        })

        // Each label maps by its position to type 0, 1 or 2. For example, picking the second label
        // calls changeType(1) and writes that label into the header view.
        pickerDialog = StringListPickerDialog(this, mutableListOf("按日统计", "按月统计", "按年统计"), "选择", onConfirm = {
            when (it) {
                "按日统计" -> {
                    viewModel.changeType(0)
                }
                "按月统计" -> {
                    viewModel.changeType(1)
                }
                "按年统计" -> {
                    viewModel.changeType(2)
                }
            }
            mTvStatisticsType.text = it
        })
        wvStatistics = findViewById(R.id.wv_statistics)
        // The page must define a JavaScript function named ok, because the currentDate observer
        // below calls it with the chart JSON.
        wvStatistics.loadUrl("file:///android_asset/wkf-charts.html")
        wvStatistics.settings.javaScriptEnabled = true
        wvStatistics.requestFocus()
        wvStatistics.settings.allowFileAccess = true
        wvStatistics.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Every page load, including reloads, resets the type to 0, the first picker
                // entry. The header label is not changed here.
                viewModel.changeType(0)
                super.onPageFinished(view, url)
            }
        }

        viewModel.currentDate.observe(this, Observer<List<StatisticsDetailChart>> {
            // Single.toJson serializes the chart list, and the result is inlined as the argument
            // of ok in a javascript: URL that runs inside the loaded page.
            val json = Single.toJson(it)
            wvStatistics.loadUrl("javascript:ok($json)")
        })

        // Called only after both observers are registered, so results from this request reach both
        // the grid and the chart.
        viewModel.fetchData()
    }

    override fun onDestroy() {
        // The page is blanked, its history cleared and the view detached, all before destroy and
        // before super.onDestroy. The cast on the parent requires the WebView to still be
        // attached.
        wvStatistics.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        wvStatistics.clearHistory()

        val parent = wvStatistics.getParent() as ViewGroup
        parent.removeView(wvStatistics)

        wvStatistics.destroy()
        super.onDestroy()
    }

    override fun getLayoutId(): Int = R.layout.activity_weikefu_statistics_detail
}
