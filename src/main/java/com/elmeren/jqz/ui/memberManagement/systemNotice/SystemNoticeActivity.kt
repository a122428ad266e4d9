/*
 * Shows a paged list of system notices. initView sets the title from the intent extras, starts a
 * loading spinner, and wires the list adapter and the refresh layout to the injected presenter.
 * Results come back through the SystemNoticeContract.View overrides: showSystemNoticeData stops
 * the spinner and replaces the list, and noMoreData ends paging. The show* methods start chat,
 * member or fan screens, passing extras. A tap on a row only hands its position to the presenter,
 * and a Flutter method is invoked when the activity is destroyed.
 */
package com.elmeren.jqz.ui.memberManagement.systemNotice

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.flutter.invokeFlutterMethod
import com.elmeren.jqz.ui.customerService.chatui.ui.chat.ChatActivity
import com.elmeren.jqz.ui.memberManagement.fans.details.FanDetailsActivity
import com.elmeren.jqz.ui.memberManagement.fans.searchResult.FanVagueSearchActivity
import com.elmeren.jqz.ui.memberManagement.memberDetails.MemberDetailsActivity
import com.elmeren.jqz.ui.memberManagement.memberVagueSearch.MemberVagueSearchActivity
import com.elmeren.jqz.ui.memberManagement.systemNotice.adapter.SystemNoticeAdapter
import com.elmeren.jqz.widgets.EmptyView
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.refreshAndLoadMore
import com.fenvinix.base.entity.memberManagement.MemberListLiteBean
import com.fenvinix.base.fragment.put
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.memberManagement.fans.baseFanList.FanListPageBean
import com.fenvinix.store.memberManagement.systemNotice.SystemNoticeContract
import com.fenvinix.store.memberManagement.systemNotice.bean.SystemNoticeBean
import com.scwang.smart.drawable.ProgressDrawable
import kotlinx.android.synthetic.main.activity_system_notice.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * 系统通知
 */
class SystemNoticeActivity : BaseDIActivity(), SystemNoticeContract.View {
    /**
     * Koin resolves the presenter lazily and passes this activity as its parameter, so the
     * presenter can call back into the View methods below.
     */
    private val presenterImpl: SystemNoticeContract.Presenter by inject { parametersOf(this) }
    private var progressDrawable: ProgressDrawable? = null
    private var mAdapter: SystemNoticeAdapter? = null
    override fun getPresenter(): BaseDIPresenter<*, *> {
        return presenterImpl
    }

    /**
     * The spinner is started here and is stopped only when showSystemNoticeData runs, so it stays
     * visible until the first data callback.
     */
    override fun initView() {
        iniTitle()
        startSpin()
        initAdapter()
        initRefreshLayout()
    }

    private fun startSpin() {
        progressDrawable = ProgressDrawable()
        ivProgress.setImageDrawable(progressDrawable)
        progressDrawable?.start()
    }

    private fun iniTitle() {
        // The title falls back to "系统消息" when there are no extras or the "member_sys_msg_title"
        // extra is missing.
        val messageTitle=intent.extras?.getString("member_sys_msg_title")?:"系统消息"
        asTitle(messageTitle)
    }


    private fun initRefreshLayout() {
        // Pull-to-refresh is turned off, so only the load-more gesture starts a request. The first
        // lambda forwards to onLoadMore and the second to onRefresh.
        sm_activity_system_notice.setEnableRefresh(false)
        sm_activity_system_notice.refreshAndLoadMore({
            presenterImpl.onLoadMore()
        }, {
            presenterImpl.onRefresh()
        })
    }

    private fun initAdapter() {
        rv_activity_system_notice.layoutManager = LinearLayoutManager(mvpContext, RecyclerView.VERTICAL, false)
        mAdapter=SystemNoticeAdapter()
        rv_activity_system_notice.adapter = mAdapter
        // Only the row position is forwarded, so the presenter must map it to its own copy of the
        // data before choosing a screen.
        mAdapter?.setOnItemClickListener { _, _, position ->   presenterImpl.onGoChat(position) }

    }

    override fun showSystemNoticeData(list: MutableList<SystemNoticeBean>?) {
        // Safe calls are used here, so a callback that arrives when the view is not available
        // skips these steps. The load-more footer is closed after a 500 ms delay.
        sm_activity_system_notice?.finishLoadMore(500)
        stopSpin()
        // The empty view is attached only once data arrives, so the loading state shows the
        // spinner rather than the empty view.
        mAdapter?.setEmptyView(EmptyView(this))
        // setNewData replaces the adapter contents. Each call must therefore carry every row to
        // show, not just the newest page.
        mAdapter?.setNewData(list)
    }
    private fun stopSpin() {
        progressDrawable?.stop()
        // GONE removes the spinner from the layout, so it stops taking up space.
        ivProgress.visibility = View.GONE
    }
    override fun noMoreData() {
        // This marks the footer as finished, so further load-more gestures do not start another
        // page request.
        sm_activity_system_notice.setNoMoreData(true)
    }

    override fun showChatActivity(bean: MessageDataBean.DataBean.ChatRecordsBean) {
        start(put(ChatActivity::class.java, "key", "3").put("data", bean))
    }


    override fun showMemberList( messageId:String?,msgType:String?) {
        start(put(MemberVagueSearchActivity::class.java, "messageType", msgType).put("messageId", messageId))
    }

    override fun showFanList(messageId: String?, msgType: String?) {
        // This differs from showMemberList only by the extra "searchType" value of 3 and the
        // target screen.
        start(put(FanVagueSearchActivity::class.java, "messageType", msgType).put("messageId", messageId).put("searchType", 3))
    }

    override fun showMemberDetailActivity(bean: MemberListLiteBean) {
        start(put(MemberDetailsActivity::class.java, "data", bean))
    }

    override fun showFansDetailActivity(bean: FanListPageBean.Bean) {
        // Only the fan id is passed, so the details screen loads the rest itself.
        start(put(FanDetailsActivity::class.java, "fanId", bean.id))
    }

    override fun getLayoutId(): Int = R.layout.activity_system_notice

    override fun onDestroy() {
        super.onDestroy()
       "member_sys_msg_list2".invokeFlutterMethod()
    }
}
