/*
 * Conversation list of the member management message tab. Paging and loading are driven by the
 * injected presenter. It fills the list through updateList, which replaces the list, and
 * addDataToList, which appends the next page. Taps go back to the presenter: a row tap through
 * onItemClicked, which can lead to showChatActivity, and the stick-up button through onStickUp.
 * The presenter's unread total is re-posted on EventBus for other screens, and the system notice
 * row opens a Flutter page.
 */
package com.elmeren.jqz.ui.memberManagement.messageListFragment

import android.view.View
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.customerService.chatui.ui.chat.ChatActivity
import com.fenvinix.base.fragment.BasePageFragment
import com.fenvinix.base.fragment.put
import com.fenvinix.base.pager.BasePagePresenter
import com.fenvinix.store.memberManagement.messageList.ChatRecord
import com.fenvinix.store.memberManagement.messageList.MessageListContract
import com.idlefish.flutterboost.containers.BoostFlutterActivity
import kotlinx.android.synthetic.main.fragment_message_list.*
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * 会员管理 消息 tab：会员会话列表（置顶、未读数），系统通知入口
 */
class MessageListFragment : BasePageFragment(), MessageListContract.View {

    private val presenter by inject<MessageListContract.Presenter> { parametersOf(this) }
    private var mAdapter: MessageListAdapter? = null

    override fun getLayoutId() = R.layout.fragment_message_list

    override fun getPagePresenter(): BasePagePresenter<*, *, *> = presenter

    override fun initView(rootView: View) {
        // Time formatting is left to the presenter, so the adapter holds no formatting rules.
        mAdapter = MessageListAdapter { presenter.formatTime(it) }
        rv_message.adapter = mAdapter
        mAdapter?.setOnItemClickListener { adapter, _, position ->
            presenter.onItemClicked(adapter.getItem(position) as ChatRecord)
        }
        // tv_stick_up is the only child view registered in the adapter, so every child click here
        // is a stick-up toggle.
        mAdapter?.setOnItemChildClickListener { adapter, _, position ->
            presenter.onStickUp(adapter.getItem(position) as ChatRecord)
        }
        rl_system_notice.setOnClickListener { showSystemNotices() }
    }

    /**
     * 可在页面显示前调用，只请求未读数
     */
    fun updateUnreadCount() {
        // Asks only for the unread count, without reloading the list; the answer comes back
        // through updateSystemNoticeCount or postUnreadCount.
        presenter.requestUnreadCount()
    }

    override fun updateList(list: List<ChatRecord>?) {
        mAdapter?.setNewData(list)
    }

    override fun addDataToList(list: List<ChatRecord>?) {
        // A null page is ignored, which leaves the current rows as they are.
        list?.let { mAdapter?.addData(it) }
    }

    override fun updateSystemNoticeCount(count: Int) {
        tv_system_notice_count?.visibility = if (count > 0) View.VISIBLE else View.GONE
        // Counts above 99 show as 99+. For example, 5 shows 5, and 0 hides the label.
        tv_system_notice_count?.text = if (count > 99) "99+" else count.toString()
    }

    override fun postUnreadCount(count: Int) {
        // Broadcast on the default EventBus, so any subscriber can update its own badge from the
        // same total.
        EventBus.getDefault().post(OnUnreadMessageCountUpdatedEvent(count))
    }

    override fun showChatActivity(bean: ChatRecord) {
        // The chosen record goes to the chat screen as the "data" extra, together with "key".
        ChatActivity::class.java.put("data", bean).put("key", "3").start()
    }

    private fun showSystemNotices() {
        // System notices open a Flutter page on a new engine at route message_sys. It asks for the
        // light theme and uses an opaque background.
        startActivity(
            BoostFlutterActivity.withNewEngine().url("message_sys")
                .params(hashMapOf<String, Any>("getNativeTheme" to "light"))
                .backgroundMode(BoostFlutterActivity.BackgroundMode.opaque)
                .build(requireActivity())
        )
    }
}
