/*
 * Drives the member search screen in one of two modes, chosen in onStart from the screen
 * arguments. With a message id, the members of that message load at once under a title. Without
 * one, a search bar is shown and the screen waits for a keyword. Both modes fetch through
 * requestListBean, which uses the keyword entity whenever it exists. Each page gets its created
 * days filled in, then either replaces the held list and sets up the view again, or is appended to
 * it.
 */
package com.fenvinix.store.memberManagement.memberVagueSearch

import com.fenvinix.base.entity.BasePageDataBean
import com.fenvinix.base.entity.memberManagement.MemberListLiteBean
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.memberManagement.fans.baseFanList.getCreatedDays
import com.fenvinix.store.memberManagement.memberDetails.isFollowedWechatOfficialAccount
import com.fenvinix.store.memberManagement.memberList.bean.MemberAdvancedSearchEntity

class MemberVagueSearchPresenter(view: MemberVagueSearchContract.View, model: MemberVagueSearchContract.Model) : MemberVagueSearchContract.Presenter(view, model) {
    /**
     * Rows gathered across pages. This stays null until a first page loads, and until then the
     * safe call skips any append.
     */
    private var memberList: MutableList<MemberListLiteBean>? = null

    private var searchParams: MemberAdvancedSearchEntity? = null //搜索关键词（会员搜索）
    private var messageId: String? = null //转入转出消息id
    private var msgType: String? = null //消息类型


    override fun onStart() {
        msgType = getString("messageType")
        searchParams = getSerializable("searchParams") as MemberAdvancedSearchEntity?
        messageId = getString("messageId")
        // When a message id is present, the list loads right away. If the arguments also held
        // searchParams, requestListBean still takes the keyword path.
        if (messageId != null) {
            requestListWithMessageId()
            updateTitleBar()
        } else {
            view!!.showSearchBar()
        }
    }

    override fun onShowDetails(item: MemberListLiteBean) {
        // Rows in an EXP message never open details.
        if (msgType == "EXP") return
        view?.showMemberDetails(item)
    }

    private fun updateTitleBar() {
        val s = if (msgType == "EXP") "转出的会员" else "分配的会员"
        view!!.showTitleBar(s)
    }

    override fun onSearch(keyword: String) {
        // Reuses the entity passed in the arguments, so its other filters stay and only the
        // keyword changes. From then on, every page load uses the keyword path.
        if (searchParams == null)
            searchParams = MemberAdvancedSearchEntity()
        searchParams?.searchParams = keyword
        requestList()
    }

    override suspend fun requestListBean(): BasePageDataBean<MemberListLiteBean>? =
        if (searchParams != null) requestByKeyword() else requestByMessageId()

    private suspend fun requestByMessageId(): BasePageDataBean<MemberListLiteBean>? {
        return messageId?.let {
            val memberAdvancedSearchEntity = MemberAdvancedSearchEntity().apply {
                messageId = it
                pageNum = mPageNum
                pageSize = mPageSize
                isManager = "1".toInt()
            }
            model.requestMemberList(memberAdvancedSearchEntity)
        }
    }

    private suspend fun requestByKeyword(): BasePageDataBean<MemberListLiteBean>? {
        // Writes the paging fields into the stored entity, so searchParams always holds the latest
        // page requested.
        return searchParams?.run {
            pageNum = mPageNum
            pageSize = mPageSize
            model.requestMemberList(this)
        }
    }

    override fun requestList() {
        handleRequestResult { data ->
            MyLogger.e("requestList: ${data?.list?.size}")
            addCreatedDays(data?.list)
            // Pages 1 and 0 both count as a fresh result. A null pageNum falls to the append
            // branch.
            when (data?.pageNum) {
                1, 0 -> {
                    initRvMember()
                    memberList = data.list?.toMutableList()
                }
                else -> data?.list?.let { memberList?.addAll(it) }
            }
            view!!.updateList(memberList)
        }
    }

    private fun requestListWithMessageId() {
        handleRequestResult { data ->
            MyLogger.e("requestListWithMessageId")
            addCreatedDays(data?.list)

            when (data?.pageNum) {
                // Only page 1 resets the list here. A page 0 result is appended instead, unlike in
                // requestList.
                1 -> {
                    initRvMember()
                    memberList = data.list?.toMutableList()
                }
                else -> data?.list?.let { memberList?.addAll(it) }
            }
            view!!.updateList(memberList)
        }
    }

    private fun initRvMember() {

        view?.initRvMember(model.isMicroServiceEnabled(), isChattable(), model.isManager, model.currentTime, getListType())
    }


    private fun addCreatedDays(list: List<MemberListLiteBean>?) {

        // The time is read once, so every row on the page is measured against the same instant.
        val currentTimeMillis = model.currentTime
        list?.forEachIndexed { i, item ->
            list[i].createdDays = getCreatedDays(item.createTime, currentTimeMillis)
        }
    }

    private fun getListType(): Int {
        // For example, a message id with msgType EXP gives MEMBER_LIST_TYPE_OUT (2). A message id
        // with any other type gives MEMBER_LIST_TYPE_IN (3). No message id gives
        // MEMBER_LIST_TYPE_SEARCH (4).
        return if (messageId != null) {
            if (msgType == "EXP") MEMBER_LIST_TYPE_OUT else MEMBER_LIST_TYPE_IN
        } else MEMBER_LIST_TYPE_SEARCH
    }

    private fun isChattable() = msgType != "EXP"

    override fun onChat(item: MemberListLiteBean) {
        // The follow check runs before the service check. If either fails, a toast is shown and no
        // chat opens.
        if (!isFollowedWechatOfficialAccount(item)) {
            showToast("该会员未关注公众号")
            return
        }
        if (!model.isMicroServiceEnabled()) {
            showToast("请开启微客服")
            return
        }
        // Copies the member row into a chat record with customer type C. createTime is converted
        // to Long only when present.
        MessageDataBean.DataBean.ChatRecordsBean(item.memberId, item.clerkId, item.remarkName, item.name, item.openId).apply {
            memberLevel = item.level
            sex = item.sex
            phone = item.phone
            headimgurl = item.avatar
            customerType = "C"
            item.createTime?.let {
                this.createTime = it.toLong()
            }
        }.also { view!!.showChatActivity(it) }
    }

}
