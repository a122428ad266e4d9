/*
 * Shows the results of a text search over one user's chat messages and lets the user pick one.
 * initView reads the user id and query from the launching intent, hands them to the Koin-injected
 * presenter and starts the first search. The presenter answers through showChatDetail and
 * noMoreData, which fill the list and drive the refresh layout. Pull-to-refresh and load-more are
 * forwarded to the presenter. Tapping a row posts its msgId on EventBus and closes with RESULT_OK.
 */
package com.elmeren.jqz.ui.memberManagement.chatSearch

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.memberList.loadAvatar
import com.elmeren.jqz.widgets.EmptyView
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.activitiy.onSearch
import com.fenvinix.base.activitiy.refreshAndLoadMore
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.tools.DateUtils
import com.fenvinix.store.memberManagement.chatSearch.ChatSearchContract
import com.fenvinix.store.memberManagement.chatSearch.bean.ChatMessageBean
import com.fenvinix.store.memberManagement.chatSearch.bean.ChatSearchDataEvent
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.Date

import kotlinx.android.synthetic.main.activity_chat_search.*

import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ChatSearchResultActivity : BaseDIActivity(), ChatSearchContract.View {

    /**
     * The presenter is resolved lazily by Koin, which receives this activity as its View
     * parameter.
     */
    private val chatSearchPresenter: ChatSearchContract.Presenter by inject { parametersOf(this) }

    private var mSmartRefreshLayout: SmartRefreshLayout? = null

    private var mAdapter: BaseQuickAdapter<ChatMessageBean, BaseViewHolder>? = null

    private var mEmptyView: EmptyView? = null

    override fun initView() {
        tv_activity_chat_search_tips.visibility = View.GONE
        // The launching intent must carry a "key" extra; if it is missing, the !! throws while the
        // screen is being built.
        chatSearchPresenter.setOpenid(intent.getStringExtra("key")!!) //用户openid

        // The "data" extra may be null, and it is passed as is to both the input field and the
        // first search.
        val data = intent.getStringExtra("data")
        et_activity_chat_search_input.setText(data)

        // The order matters: initAdapter dereferences mSmartRefreshLayout set in initViewId, and
        // initClickListener dereferences mAdapter set in initAdapter.
        initViewId()
        initAdapter()
        initClickListener()
        chatSearchPresenter.chatDetail("text", data)//通过信息搜索
    }

    private fun initViewId() {
        mEmptyView = EmptyView(this)
        mEmptyView?.setMessage("没有更多消息")
        mSmartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.layout_smart_refresh)
    }

    //适配器
    private fun initAdapter() {
        // The first lambda forwards to loadMore. The second clears the no-more-data flag before
        // refresh, so paging is re-enabled after an earlier noMoreData(true).
        mSmartRefreshLayout!!.refreshAndLoadMore({
            chatSearchPresenter.loadMore()
        }, {
            mSmartRefreshLayout!!.setNoMoreData(false)
            chatSearchPresenter.refresh()
        })

        mAdapter = object : BaseQuickAdapter<ChatMessageBean, BaseViewHolder>(R.layout.item_chat_search) {
            override fun convert(helper: BaseViewHolder, item: ChatMessageBean) {

                helper.getView<ImageView>(R.id.iv_item_chat_search_photo).loadAvatar(item.headimgurl)
                helper.setText(R.id.tv_item_chat_search_name, item.nickName)
                helper.setText(R.id.tv_item_chat_search_content, item.texts)
                helper.setText(R.id.tv_item_chat_search_time, DateUtils.friendlyDate(Date(item.createTime)))
            }
        }

        //适配器赋予
        rv_activity_chat_search.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_activity_chat_search.adapter = mAdapter
    }

    //点击事件
    private fun initClickListener() {
        //搜索按钮
        et_activity_chat_search_input.onSearch {
            // A blank query only shows a toast and sends no request.
            if (isEmpty(et_activity_chat_search_input.text.toString())) {
                showToast("请输入关键字！")
            } else {
                chatSearchPresenter.chatDetail("text", et_activity_chat_search_input.text.toString())
            }
        }

        //清除按钮
        rl_activity_chat_search_clear.onClick {
            et_activity_chat_search_input.setText("")
        }

        //取消按钮
        tv_activity_chat_search_cancel.onClick {
            finish()
        }

        mAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val event = ChatSearchDataEvent()
                // position indexes the adapter's current data, so it matches the row the user
                // tapped.
                event.msgId = mAdapter!!.data[position].msgId
                EventBus.getDefault().post(event)

                // The selection travels by EventBus, not by the result intent; the caller only
                // sees RESULT_OK.
                setResult(Activity.RESULT_OK)
                finish()
            }

        })
    }

    override fun showGotoPage(intent: Intent) {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_chat_search
    }

    override fun getPresenter(): BaseDIPresenter<*, *> {
        return chatSearchPresenter
    }

    override fun showChatDetail(list: MutableList<ChatMessageBean>) {
        // setNewData replaces the adapter's data, so each call shows only the list it is given.
        mAdapter!!.setNewData(list)
        // Both refresh and load-more are finished, with a 500 ms delay, whichever one triggered
        // the request.
        mSmartRefreshLayout!!.finishRefresh(500)
        mSmartRefreshLayout!!.finishLoadMore(500)
        setEmptyView(list)
    }

    override fun showQueryChatDate(list: MutableList<String>?) {

    }

    private fun setEmptyView(list: MutableList<ChatMessageBean>) {
        // takeIf yields the list only when it is empty, so the empty view is attached only for an
        // empty result.
        if (list.takeIf { it.isEmpty() } != null){
            mAdapter!!.emptyView = mEmptyView
        }
    }

    override fun noMoreData(isTrue: Boolean) {
        // The presenter passes true to stop further load-more, and false to allow it again.
        mSmartRefreshLayout!!.setNoMoreData(isTrue)
    }
}
