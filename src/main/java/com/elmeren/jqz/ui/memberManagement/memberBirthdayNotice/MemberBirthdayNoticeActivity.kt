/*
 * Shows members' birthday reminders on two tabbed pages: page 0 holds the list in mWaitAdapter and
 * page 1 the list in mFollowedAdapter, joined to tabs through a TableAndViewPager. The presenter
 * gets this activity as its view and pushes data back through the show methods. Those methods
 * either replace a whole list or redraw one row. Taps on a row's check box, chat or info view go
 * to the presenter or open member details. The status button sends the current tab index, kept in
 * pageIndex by onTabSelected, to updateIsFollow.
 */
package com.elmeren.jqz.ui.memberManagement.memberBirthdayNotice

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.customerService.chatui.ui.chat.ChatActivity
import com.elmeren.jqz.ui.memberManagement.memberBirthdayNotice.adapter.MemberBirthdayNoticeAdapter
import com.elmeren.jqz.ui.memberManagement.memberDetails.MemberDetailsActivity
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.entity.memberManagement.MemberListLiteBean
import com.fenvinix.base.fragment.put
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.view.EmptyView
import com.fenvinix.base.view.OnTableAndViewPagerListener
import com.fenvinix.base.view.TableAndViewPager
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.memberManagement.memberBirthdayNotice.MemberBirthdayNoticeContract
import com.fenvinix.store.memberManagement.memberBirthdayNotice.bean.MemberBirthdayNoticeBean

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * 会员生日提醒
 */
class MemberBirthdayNoticeActivity : BaseDIActivity(), MemberBirthdayNoticeContract.View, OnTableAndViewPagerListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_member_birthday_notice
    }

    /**
     * Returns the lazily injected presenter, so the first call here or anywhere else resolves it
     * through Koin.
     */
    override fun getPresenter(): BaseDIPresenter<*, *>? {
        return contractPresenter
    }

    private var tableAndViewPager: TableAndViewPager? = null
    private val titleList = arrayListOf<String>()
    private val tabList = arrayListOf<View>()
    private var mWaitAdapter: MemberBirthdayNoticeAdapter? = null
    private var mFollowedAdapter: MemberBirthdayNoticeAdapter? = null

    /**
     * parametersOf(this) passes this activity to the presenter's definition, which lets the
     * presenter call back into the View methods below.
     */
    private val contractPresenter by inject<MemberBirthdayNoticeContract.Presenter> {
        parametersOf(this)
    }

    override fun initView() {
        initToolbar()
        // initList must run before initListener, because the adapters and tableAndViewPager are
        // null until then and the safe calls in initListener would silently do nothing.
        initList()
        initListener()
    }

    private fun initToolbar() {
        asTitle("会员生日提醒")
    }

    private fun initList() {
        // Titles and views are added in the same order, so index 0 pairs the first title with the
        // wait list and index 1 pairs the second title with the followed list.
        titleList.add("待跟进")
        titleList.add("已跟进")
        // Each list fills its page.
        val params = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val mWaitRecyclerView = RecyclerView(this)
        mWaitRecyclerView.layoutParams = params

        val mHFollowedRecyclerView = RecyclerView(this)
        mHFollowedRecyclerView.layoutParams = params
        tabList.add(mWaitRecyclerView)
        tabList.add(mHFollowedRecyclerView)

        val vpFollowUp = findViewById<ViewPager>(R.id.vp_activity_member_birthday_notice)
        val tbFollowUp = findViewById<TabLayout>(R.id.tb_activity_member_birthday_notice)
        // The pager gets the RecyclerViews before their adapters exist; adapters and layout
        // managers are attached right after, in initRvWait and initRvFollowed.
        tableAndViewPager = TableAndViewPager(vpFollowUp, tbFollowUp, titleList, tabList)

        initRvWait(mWaitRecyclerView)
        initRvFollowed(mHFollowedRecyclerView)

    }

    private fun initRvFollowed(mHFollowedRecyclerView: RecyclerView) {
        mFollowedAdapter = MemberBirthdayNoticeAdapter()
        // Each adapter gets its own EmptyView instance, since one Android view can have only one
        // parent.
        mFollowedAdapter?.setEmptyView(EmptyView(this))
        mHFollowedRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        mHFollowedRecyclerView.adapter = mFollowedAdapter
    }

    private fun initRvWait(mWaitRecyclerView: RecyclerView) {
        mWaitAdapter = MemberBirthdayNoticeAdapter()
        mWaitAdapter?.setEmptyView(EmptyView(this))
        mWaitRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        mWaitRecyclerView.adapter = mWaitAdapter
    }

    private fun initListener() {
        mWaitAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view?.id) {
                // The second argument names the list, 0 for wait and 1 for followed, matching the
                // page index used elsewhere.
                R.id.rl_item_activity_member_birthday_notice_check_box -> contractPresenter.selectItem(position, 0)
                R.id.rl_item_activity_member_birthday_notice_chat -> {
                    // The position comes from the adapter that raised the click, so the row is
                    // read from that same adapter's data.
                    val item = adapter.data[position] as MemberBirthdayNoticeBean
                    contractPresenter.goChat(item)
                }
                R.id.rl_item_activity_member_birthday_notice_info -> {
                    val item = adapter.data[position] as MemberBirthdayNoticeBean
                    gotoCustomer(item)
                }
            }
        }

        mFollowedAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view?.id) {
                // This is the same handling as the wait list, except that selectItem gets 1 to
                // mark the followed list.
                R.id.rl_item_activity_member_birthday_notice_check_box -> contractPresenter.selectItem(position, 1)
                R.id.rl_item_activity_member_birthday_notice_chat -> {
                    val item = adapter.data[position] as MemberBirthdayNoticeBean
                    contractPresenter.goChat(item)
                }
                R.id.rl_item_activity_member_birthday_notice_info -> {
                    val item = adapter.data[position] as MemberBirthdayNoticeBean
                    gotoCustomer(item)
                }
            }
        }
        // Registers this activity so tab changes reach onTabSelected and update pageIndex.
        tableAndViewPager?.setOnTableAndViewPagerListener(this)

        //修改状态
        val mTvFollowUpState = findViewById<TextView>(R.id.tv_activity_member_birthday_notice)
        mTvFollowUpState.onClick {
            // pageIndex is read at click time, so the update targets whichever tab is showing;
            // before any tab change it is 0, meaning the wait list.
            contractPresenter.updateIsFollow(pageIndex)
        }
    }

    private fun gotoCustomer(item: MemberBirthdayNoticeBean) {
        // The member's name, id and openid are copied into a MemberListLiteBean and passed under
        // the "data" extra for the details screen.
        val intent = Intent(this, MemberDetailsActivity::class.java)
        val mMemberListLiteBean = MemberListLiteBean()
        mMemberListLiteBean.name = item.customerName
        mMemberListLiteBean.memberId = item.customerId
        mMemberListLiteBean.openId = item.openid
        intent.putExtra("data", mMemberListLiteBean)
        startActivity(intent)
    }

    /**
     * 修改状态类型
     */
    private var pageIndex = 0

    /**
     * Only position 0 gets the first label; any other position, in practice page 1, gets the
     * second.
     */
    override fun onTabSelected(position: Int) {
        pageIndex = position
        //修改状态
        val mTvFollowUpState = findViewById<TextView>(R.id.tv_activity_member_birthday_notice)
        mTvFollowUpState.text = when (position) {
            0 -> "标记已跟进"
            else -> "标记未跟进"
        }
    }

    override fun showWaitNDayFollowMemberList(waitList: MutableList<MemberBirthdayNoticeBean>) {
        // setNewData replaces the wait list's whole content rather than appending to it.
        mWaitAdapter?.setNewData(waitList)
    }

    override fun showFollowedNDayFollowMemberList(followedList: MutableList<MemberBirthdayNoticeBean>) {
        mFollowedAdapter?.setNewData(followedList)
    }

    override fun showSelectWaitNDayFollowMemberList(position: Int) {
        // Only the given row rebinds; for example, toggling the row at position 3 redraws row 3
        // and leaves the others untouched.
        mWaitAdapter?.notifyItemChanged(position)
    }

    override fun showSelectFollowedNDayFollowMemberList(position: Int) {
        mFollowedAdapter?.notifyItemChanged(position)
    }

    override fun goChat(bean: MessageDataBean.DataBean.ChatRecordsBean) {
        // Opens ChatActivity with the chat record under "data" and a fixed "key" value.
        start(ChatActivity::class.java.put("data", bean).put("key", "3"))
    }
}
