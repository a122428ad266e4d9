/*
 * Shows one member's system messages of a single category (coupons, points, calls, SMS or surveys)
 * as a pull-to-refresh, load-more list. initView hands the member key to the presenter, sets the
 * title from the category flag, builds the views and adapter, then asks for the first page. The
 * presenter answers through showChatDetail and noMoreData, which drive the adapter and the refresh
 * layout. initViewId must run before initAdapter, and the adapter must exist before any presenter
 * callback arrives.
 */
package com.elmeren.jqz.ui.memberManagement.chatSearch

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.widgets.EmptyView
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.refreshAndLoadMore
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.tools.DateUtils
import com.fenvinix.store.memberManagement.chatSearch.ChatSearchContract
import com.fenvinix.store.memberManagement.chatSearch.bean.ChatMessageBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * 会员管理 => 沟通记录 => 系统消息分类
 * 用于展示：
 * [coupon]：赠送优惠券
 * [integral]：赠送积分
 * [phone]；电话记录
 * [sms]：短信内容
 * [evaluate]：满意度调查表
 */
class ChatSearchSystemMessageActivity : BaseDIActivity(), ChatSearchContract.View {

    /**
     * Koin builds the presenter lazily on first use and passes this activity as its view.
     */
    private val presenter: ChatSearchContract.Presenter by inject{parametersOf(this)}

    private var mAdapter: BaseQuickAdapter<ChatMessageBean,BaseViewHolder> ?= null
    private var mEmptyView: EmptyView? = null
    private var mSmartRefreshLayout : SmartRefreshLayout? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_refresh_recycler
    }

    override fun initView() {
        val key: String? = intent.getStringExtra("key")
        // The "key" extra is required; if it is absent, the !! throws before any view is set up.
        presenter.setOpenid(key!!)

        val flag: String? = intent.getStringExtra("flag")
        // A missing or unknown flag only changes the title to "N/A".
        when(flag) {
            "coupon" ->{asTitle("赠送优惠券")}
            "sms" ->{asTitle("短信内容")}
            "phone" ->{asTitle("通话记录")}
            "evaluate" ->{asTitle("满意度调查表")}
            "integral" ->{asTitle("赠送积分")}
            else -> {asTitle("N/A")}
        }
        initViewId()
        initAdapter()
        // The flag is asserted non-null here, so a missing flag still throws after the title has
        // been set.
        presenter.chatDetail(flag!!, null)
    }

    private fun initViewId() {
        mEmptyView = EmptyView(this).apply { setMessage("没有更多消息") }
        mSmartRefreshLayout = findViewById(R.id.sr_activity_refresh_recycler)
    }

    private fun initAdapter() {
        // The first lambda handles load-more and the second handles refresh.
        mSmartRefreshLayout!!.apply {
            refreshAndLoadMore(
                { presenter.loadMore()},
                {
                    // Clears the no-more-data state so paging can resume after noMoreData(true).
                    setNoMoreData(false)
                    presenter.refresh()
                })
        }
        mAdapter= object: BaseQuickAdapter<ChatMessageBean,BaseViewHolder>(R.layout.item_chat_system_message_send) {
            override fun convert(helper: BaseViewHolder, item: ChatMessageBean) {
                // The time and middle views are hidden for every row.
                helper.setGone(R.id.tv_item_chat_system_message_send_time,false)
                helper.setGone(R.id.tv_item_chat_system_message_send_middle,false)
                if (item.msgType!! == "phone") {
                    helper.setGone(R.id.ll_item_chat_system_message_send_call,true)
                    helper.setGone(R.id.ll_item_chat_system_message_send_sys,false)
                    // For calls, texts holds the duration as a numeric string: "125" becomes 125
                    // and is formatted by DateUtils. A null value becomes 0 and shows as not
                    // connected. Non-numeric text throws.
                    val duration = item.texts?.toInt() ?: 0
                    if (duration > 0) {
                        helper.setText(R.id.tv_item_chat_system_message_send_call,"通话时长:"+ DateUtils.getDuration(duration.toLong()).toString())
                    } else {
                        helper.setText(R.id.tv_item_chat_system_message_send_call,"通话未接通")
                    }
                } else {
                    helper.setGone(R.id.ll_item_chat_system_message_send_call,false)
                    helper.setGone(R.id.ll_item_chat_system_message_send_sys,true)
                    helper.setText(R.id.tv_item_chat_system_message_send_title,when (item.msgType) {
                        "coupon" ->{"赠送优惠券"}
                        "sms" ->{"短信内容"}
                        "phone" ->{"通话记录"}
                        "evaluate" ->{"满意度调查表"}
                        "integral" ->{"赠送积分"}
                        else -> {"N/A"}
                    })
                    helper.setText(R.id.tv_item_chat_system_message_send_bottom,item.texts)
                }
                // createTime is formatted with a Chinese year-month-day pattern plus hours and
                // minutes.
                helper.setText(R.id.tv_item_chat_system_message_send_date,DateUtils.stampToDate(item.createTime,"yyyy年MM月dd日 HH:mm"))
            }
        }
        findViewById<RecyclerView>(R.id.rv_activity_refresh_recycler).apply {
            layoutManager = LinearLayoutManager(this@ChatSearchSystemMessageActivity,RecyclerView.VERTICAL,false)
            adapter = mAdapter
        }
    }

    /**
     * This screen does not use page navigation, so the callback does nothing.
     */
    override fun showGotoPage(intent: Intent) {}

    override fun getPresenter(): BaseDIPresenter<*, *> {
        return presenter
    }

    /**
     * This screen does not use chat dates, so the callback does nothing.
     */
    override fun showQueryChatDate(list: MutableList<String>?) {}

    override fun showChatDetail(list: MutableList<ChatMessageBean>) {
        // Each callback replaces the whole list rather than appending to it.
        mAdapter!!.setNewData(list)
        // Both finish calls run with a 500 ms delay, whichever gesture started the load.
        mSmartRefreshLayout!!.finishRefresh(500)
        mSmartRefreshLayout!!.finishLoadMore(500)
        setEmptyView(list)
    }

    /**
     * The empty view is attached only when the delivered list is empty.
     */
    private fun setEmptyView(list: List<ChatMessageBean>) {
        if (list.isEmpty()) {
            mAdapter!!.setEmptyView(mEmptyView) }
    }

    /**
     * When true, the footer shows no more data and load-more stops until the next refresh resets
     * it.
     */
    override fun noMoreData(isTrue: Boolean) { mSmartRefreshLayout!!.setNoMoreData(isTrue) }
}
