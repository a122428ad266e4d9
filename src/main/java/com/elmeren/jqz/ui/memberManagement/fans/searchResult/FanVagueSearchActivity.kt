/*
 * Runs a fuzzy fan search screen: the search box, pull-to-refresh and load-more all forward to a
 * Koin-injected presenter. The contract's view methods fill a paged list, toggle the title and
 * search bars, and open chat, details or guide-allocation screens. Allocation results arrive
 * either through onActivityResult with request code 111 or through an EventBus
 * AllocateFanSuccessEvent, and both paths end in onAllocateResult. Each prompt dialog is built
 * once on first use and then reused.
 */
package com.elmeren.jqz.ui.memberManagement.fans.searchResult

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.elmeren.jqz.R
import com.elmeren.jqz.ui.customerService.chatui.ui.chat.ChatActivity
import com.elmeren.jqz.ui.memberManagement.allocatePublicGuide.AllocatePublicGuideActivity
import com.elmeren.jqz.ui.memberManagement.allocateStoreGuide.AllocateStoreGuideActivity
import com.elmeren.jqz.ui.memberManagement.fans.baseFanList.AllocateFanSuccessEvent
import com.elmeren.jqz.ui.memberManagement.fans.baseFanList.getConfirmDialog
import com.elmeren.jqz.ui.memberManagement.fans.details.FanDetailsActivity
import com.elmeren.jqz.ui.memberManagement.fans.myFans.MyFansAdapter
import com.elmeren.jqz.ui.memberManagement.fans.publicFans.GuideFansAdapter
import com.elmeren.jqz.ui.memberManagement.fans.publicFans.ManagerFansAdapter
import com.elmeren.jqz.ui.memberManagement.fans.storeFans.BaseFansAdapter
import com.elmeren.jqz.widgets.EmptyView
import com.elmeren.jqz.widgets.dialog.PromptDialog2
import com.elmeren.jqz.widgets.dialog.PromptDialog3
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.activitiy.onSearch
import com.fenvinix.base.fragment.put
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.memberManagement.fans.baseFanList.FanListPageBean
import com.fenvinix.store.memberManagement.fans.searchResult.FanVagueSearchContract
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import kotlinx.android.synthetic.main.activity_fans_vague_search.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class FanVagueSearchActivity : BaseDIActivity(), FanVagueSearchContract.View {

    /**
     * Koin resolves the presenter lazily on first access and passes this activity as its view
     * parameter.
     */
    private val vaguePresenter: FanVagueSearchContract.Presenter by inject { parametersOf(this) }
    override fun getPresenter(): BaseDIPresenter<*, *> = vaguePresenter

    /**
     * Stays null until initRvFan runs, and stays null for an unmatched query type, which makes
     * every later list update a no-op.
     */
    private var mAdapter: BaseFansAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_fans_vague_search

    override fun initView() {
        initSearchBar()
        initRefreshLayout()
        // Registration is what lets onGuideAllocated receive events.
        EventBus.getDefault().register(this)
    }

    private fun initRefreshLayout() {
        // Both listeners only forward to the presenter; the spinners stay visible until
        // finishRefresh is called.
        refresh.setOnRefreshListener {
            vaguePresenter.onRefresh()
        }
        refresh.setOnLoadMoreListener {
            vaguePresenter.onLoadMore()
        }
    }

    override fun hideSearchBar() {
        ll_search_bar.visibility = View.GONE
    }

    override fun hideTitleBar() {
        findViewById<View>(R.id.rl_title).visibility = View.GONE
    }

    private fun initSearchBar() {
        btn_clear.onClick {
            // The text is cleared before onClear so the field and the presenter's query agree.
            ed_search.setText("")
            vaguePresenter.onClear()
        }
        ed_search.onSearch {
            vaguePresenter.onSearch(it)
        }
        btn_cancel.onClick {
            finish()
        }
        // Focuses the field so the user can type at once.
        ed_search.requestFocus()
    }

    override fun showChatActivity(chatDataBean: MessageDataBean.DataBean.ChatRecordsBean) {
        // ChatActivity gets the chat record under "data" and the string "3" under "key".
        start(put(ChatActivity::class.java, "data", chatDataBean).put("key", "3"))
    }

    override fun setNoMore(noMore: Boolean) {
        // Looks the layout up by the store module's id; the safe call turns a missing view into a
        // no-op.
        findViewById<SmartRefreshLayout>(com.fenvinix.store.R.id.refresh)?.setNoMoreData(noMore)
    }

    override fun finishRefresh() {
        // Both are finished because this one call ends either a refresh or a load-more request.
        findViewById<SmartRefreshLayout>(com.fenvinix.store.R.id.refresh)?.finishRefresh()
        findViewById<SmartRefreshLayout>(com.fenvinix.store.R.id.refresh)?.finishLoadMore()
    }

    override fun showTitleBar(title: String) {
        asTitle(title)
        findViewById<View>(R.id.rl_title).visibility = View.VISIBLE
    }

    override fun initRvFan(
        list: List<FanListPageBean.Bean>?,
        queryType: Int,
        allocateFanDisabled: Boolean,
        microServiceEnabled: Boolean,
        showCollect: Boolean,
        isRollOut: Boolean
    ) {
        // The adapter is built only on the first call, so later calls ignore queryType and the
        // flags and only replace the data.
        if (mAdapter == null) {
            mAdapter = when (queryType) {
                // Types 1 and 2 get a manager adapter whose first action allocates, type 3 chats,
                // and types 4 and 5 claim a fan; any other type leaves no adapter.
                1, 2 -> {
                    ManagerFansAdapter(
                        { vaguePresenter.onAllocateFan(it) },
                        { fan, position -> vaguePresenter.onCollect(fan, position) },
                        { vaguePresenter.onShowDetails(it) }
                    ).apply {
                        MyLogger.e("isRollOut: $isRollOut")
                        // For example, isRollOut true with allocateFanDisabled false still
                        // disables allocation and hides follow-up records.
                        this.allocateFanDisabled = isRollOut || allocateFanDisabled
                        this.isShowFollowUpRecord = !isRollOut
                    }
                }
                3 -> {
                    MyFansAdapter(
                        { vaguePresenter.onChat(it) },
                        { fan, position -> vaguePresenter.onCollect(fan, position) },
                        { vaguePresenter.onShowDetails(it) }
                    )
                }
                4, 5-> {
                    GuideFansAdapter(
                        { vaguePresenter.onGetFan(it) },
                        { fan, position -> vaguePresenter.onCollect(fan, position) },
                        { vaguePresenter.onShowDetails(it) }
                    )
                }
                else -> null
            }

            // These settings apply to whichever adapter was chosen, and only here is the
            // RecyclerView given its layout manager and adapter.
            mAdapter?.let {
                it?.emptyView = EmptyView(this)
                it.microServiceEnabled = microServiceEnabled
                it.showCollect = showCollect
                rv_fans.layoutManager = LinearLayoutManager(this)
                rv_fans.adapter = it
            }
        }
        // Replaces the whole list, as for the first page of a search or refresh.
        mAdapter?.setNewData(list)
    }

    override fun addDataToList(list: List<FanListPageBean.Bean>?) {
        // A null page is ignored; otherwise its items are appended after the current ones.
        list?.let {
            mAdapter?.addData(it)
        }
    }

    /**
     * 员工分配粉丝成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideAllocated(event: AllocateFanSuccessEvent) {
        // Runs on the main thread because the presenter's reply can lead to dialogs; a message and
        // a success flag are passed on unchanged.
        vaguePresenter.onAllocateResult(event.msg, event.isSuccess)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        MyLogger.e("requestCode: $requestCode")
        // Code 111 matches the request code both allocate screens are started with; with no
        // returned data, msg and success are both null.
        if (requestCode == 111) {
            val msg = data?.getStringExtra("msg")
            val success = data?.getBooleanExtra("success", false)
            vaguePresenter.onAllocateResult(msg, success)
        }
    }

    override fun showDetails(item: FanListPageBean.Bean) {
        // Only the fan's id is passed, under "fanId".
        start(put(FanDetailsActivity::class.java, "fanId", item.id))
    }

    /**
     * Started for a result so the outcome returns through onActivityResult with code 111.
     */
    override fun allocatePublicFan(list: List<String>) {
        start(
            put(
                AllocatePublicGuideActivity::class.java,
                "fanList",
                list
            ),
            requestCode = 111
        )
    }

    override fun allocateStoreFan(list: List<String>) {
        start(
            put(
                AllocateStoreGuideActivity::class.java,
                "fanList",
                list
            ),
            requestCode = 111
        )
    }

    override fun updateItem(position: Int) {
        // Clears the row's collectId and redraws just that row, not the whole list.
        mAdapter?.data?.get(position)?.collectId = null
        mAdapter?.notifyItemChanged(position)
    }

    override fun postCollectEvent() {
        // Broadcasts the string event "modifyFanDetailsSuccess" through the base class's post.
        post("modifyFanDetailsSuccess")
    }

    /**
     * 显示领取粉丝成功
     */
    private var getSuccessDialog: PromptDialog3? = null
    override fun showGetSuccessDialog(item: FanListPageBean.Bean) {
        // The dialog is created once; its cancel posts a default AllocateFanSuccessEvent, which
        // this activity's own onGuideAllocated also receives.
        if (getSuccessDialog == null) {
            getSuccessDialog = getConfirmDialog(
                "领取粉丝成功!",
                confirm = "粉丝详情",
                cancel = "继续领取",
                cancelCallback = {
                    EventBus.getDefault().post(AllocateFanSuccessEvent())
                }
            )
        }
        // Rebound on every call so confirming opens the details of the latest claimed fan, not the
        // first.
        getSuccessDialog?.onConfirm {
            showDetails(item)
        }
        getSuccessDialog?.show(supportFragmentManager, "success")
    }

    /**
     * 领取粉丝超出上限
     */
    private var getOverLimitDialog: PromptDialog3? = null
    override fun showOverLimitDialog() {
        if (getOverLimitDialog == null) {
            // Confirming posts "showMyFans"; cancelling just closes the dialog.
            getOverLimitDialog = getConfirmDialog(
                "无法领取粉丝，您的粉丝已达上限!",
                confirm = "我的粉丝",
                confirmCallback = {
                    post("showMyFans")
                },
                cancel = "留在这里"
            )
        }
        getOverLimitDialog?.show(supportFragmentManager, "overLimit")
    }

    /**
     * 显示分配结果弹出框
     */
    private var allocateResultDialog: PromptDialog2? = null
    override fun showAllocateResultDialog(msg: String, success: Boolean) {
        if (allocateResultDialog == null) {
            // Built once with no title, a hidden confirm button and a single dismiss button.
            allocateResultDialog = PromptDialog2.newInstance().apply {
                setTitle("")
                setConfirmVisibility(View.GONE)
                setCancel("我知道了")
            }
        }
        // The message and dismiss callback are reset on each show so the presenter receives this
        // call's success flag when the dialog closes.
        allocateResultDialog?.setMessage(msg)
        allocateResultDialog?.onDismiss {
            vaguePresenter.onAllocateResultConfirmed(success)
        }
        allocateResultDialog?.show(supportFragmentManager, "allocateResult")
    }

    /**
     * 领取粉丝失败
     */
    private var getFanFailedDialog: PromptDialog2? = null
    override fun showGetFanFailedDialog() {
        if (getFanFailedDialog == null) {
            // The message is fixed, so it is set only at creation.
            getFanFailedDialog = PromptDialog2.newInstance().apply {
                setTitle("")
                setConfirmVisibility(View.GONE)
                setCancel("我知道了")
                setMessage("太可惜了，该粉丝已经被抢走了~")
            }
        }
        getFanFailedDialog?.show(supportFragmentManager, "getFanFailed")
    }

    override fun postRefreshListEvent() {
        // Only logs; no event is posted here.
        MyLogger.e("postRefreshListEvent")
    }

}
