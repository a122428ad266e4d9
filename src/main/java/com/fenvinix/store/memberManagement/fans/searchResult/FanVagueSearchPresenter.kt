/*
 * Drives the fan search-result screen in two modes that onStart chooses from the intent. When a
 * message id is present, that message's fans are listed once, unpaged. Otherwise a keyword search
 * pages through the fans of the intent's search type. requestList is the single entry point, and
 * it does nothing until a message id or keyword exists. Loads run in io and update the view in
 * main. mPageNum, queryParams and queryType are shared by the refresh, load-more, collect, claim
 * and allocation handlers.
 */
package com.fenvinix.store.memberManagement.fans.searchResult

import com.fenvinix.base.entity.BasePageDataBean
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.memberManagement.fans.baseFanList.FanListPageBean
import com.fenvinix.store.memberManagement.fans.baseFanList.FansListRequestEntity
import com.fenvinix.store.memberManagement.fans.baseFanList.disabled

/**
 * 搜索类型
 */
const val INTENT_KEY_SEARCH_TYPE = "searchType"

class FanVagueSearchPresenter(view: FanVagueSearchContract.View, model: FanVagueSearchContract.Model) : FanVagueSearchContract.Presenter(view, model) {

    /**
     * "FXP" marks a roll-out message; the title, details, message queryType and isRollOut all
     * check for it.
     */
    internal var msgType: String? = null
    /**
     * Search type from the intent, or -1 when absent; the numbers match the FANS_SEARCH_TYPE
     * constants.
     */
    internal var queryType: Int? = null
    private var messageId: String? = null
    internal var queryParams = FansListRequestEntity()
    /**
     * 1-based page number, reset to 1 by refresh, collect and clear.
     */
    var mPageNum = 1
    var mPageSize = 20

    override fun onStart() {
        super.onStart()
        msgType = getIntent()?.getStringExtra("messageType")
        queryType = getIntent()?.getIntExtra("searchType", -1)
        messageId = getIntent()?.getStringExtra("messageId")
        // Needs messageId to be read first; the first load follows immediately.
        updateTitleBarAndSearchBar(msgType)
        requestList()
    }

    override fun onRefresh() {
        mPageNum = 1
        requestList()
    }

    override fun onLoadMore() {
        mPageNum++
        requestList()
    }

    private fun updateTitleBarAndSearchBar(msgType: String?) {
        if (messageId != null) {
            // A message list shows a fixed title and no search box; for example, msgType "FXP"
            // gives the roll-out title.
            val title = if (msgType == "FXP") "转出的粉丝" else "分配的粉丝"
            view!!.showTitleBar(title)
            view!!.hideSearchBar()
        } else {
            view!!.hideTitleBar()
        }
    }

    override fun onSearch(keyword: String) {
        // A non-null keyword is what enables requestFansByType; if data is null, the keyword stays
        // unset and no request is made.
        queryParams.data?.keyword = keyword
        requestList()
    }

    override fun onAllocateFan(item: FanListPageBean.Bean) {
        val id = item.id ?: return
        val type = queryType ?: return
        when (type) {
            // Type 2 (manager public) and type 1 (manager store) allocate through different view
            // flows; other types do nothing.
            2 -> view!!.allocatePublicFan(mutableListOf(id))
            1 -> view!!.allocateStoreFan(mutableListOf(id))
        }
    }

    override fun onShowDetails(item: FanListPageBean.Bean) {
        if (msgType == "FXP") return

        when (queryType) {
            // A guide's own fans always open details, and store fans open only for managers.
            3 -> view!!.showDetails(item)
            1 ->
                if (model.getIsManager()) view!!.showDetails(item)
        }
    }

    override fun onCollect(item: FanListPageBean.Bean, position: Int) {
        val collectId = item.collectId
        // A missing or empty collectId means the fan is not yet collected.
        if (collectId.isNullOrEmpty()) {
            requestCollect(item, position)
        } else {
            requestCancelCollect(item, position)
        }
    }

    private fun requestCancelCollect(item: FanListPageBean.Bean, position: Int) {
        val collectId = item.collectId ?: return
        mySubscribe(
                model.requestCancelCollect(collectId)
        ) {
            showToast("取消收藏成功")
            view!!.updateItem(position)
            view!!.postCollectEvent()
        }
    }

    private fun requestCollect(item: FanListPageBean.Bean, position: Int) {
        val id = item.id ?: return
        mySubscribe(
                model.requestCollect(id)
        ) {
            showToast("收藏成功")
            // Unlike cancelling, collecting reloads from page one before it refreshes the item and
            // posts the event.
            mPageNum = 1
            requestList()
            view!!.updateItem(position)
            view!!.postCollectEvent()
        }
    }

    override fun onChat(item: FanListPageBean.Bean) {
        val openId = item.openId
        // The checks run in order (followed account, micro service, fan id), and the first failure
        // shows its toast and stops.
        if (openId.isNullOrEmpty()) {
            showToast("该粉丝未关注公众号")
            return
        }
        if (!model.isMicroServiceEnabled()) {
            showToast("请开启微客服")
            return
        }
        val id = item.id
        if (id == null) {
            showToast("粉丝数据异常")
            return
        }
        val fans = MessageDataBean.DataBean.ChatRecordsBean(
                id, item.guideId, item.remarkName, item.name, openId).apply {
            sex = item.sex
            phone = item.phone
            headimgurl = item.avatar
            // Marks the chat record as a fan; createTime is copied only when present.
            customerType = "F"
            item.createTime?.let { createTime = it }
        }
        view?.showChatActivity(fans)
    }

    override fun onAllocateResult(msg: String?, success: Boolean?) {
        MyLogger.e("msg: $msg")
        MyLogger.e("success: $success")
        MyLogger.e("queryType: $queryType")
        val type = queryType ?: return
        when (type) {
            1 -> {
                // A store allocation reloads first, even when the result is null, and then shows
                // the message.
                requestList()
                if (msg == null || success == null) return
                showToast(msg)
                if (success) {
                    view!!.postRefreshListEvent()
                }
            }
            2 -> {
                // A public allocation only shows the dialog; the reload waits for
                // onAllocateResultConfirmed.
                if (msg != null && success != null) {
                    view!!.showAllocateResultDialog(msg, success)
                }
            }
        }
    }

    override fun onAllocateResultConfirmed(success: Boolean) {
        if (success) {
            requestList()
            view?.postRefreshListEvent()
        }
    }

    override fun onClear() {
        mPageNum = 1
        //判断是否禁用分配粉丝按钮
        val memberManagementPermissions = model.getMemberManagementPermissions()
        // disabled() is called on a possibly null assignedFans, so it must accept a null receiver.
        val allocateFanDisabled = memberManagementPermissions?.assignedFans.disabled()
        val queryType = queryType ?: return
        if (queryType == -1) return
        view!!.initRvFan(mutableListOf(), queryType, allocateFanDisabled, model.isMicroServiceEnabled(), isShowCollect(), isRollOut())
    }

    internal fun isShowCollect(): Boolean {
        // Collecting is offered only for the manager-store (1) and guide-mine (3) types.
        return queryType == 1 || queryType == 3
    }

    override fun onGetFan(item: FanListPageBean.Bean) {
        val id = item.id ?: return
        onResponse(model.requestGetFan(id)) {
            // Claim result codes: 0 reloads and shows the success dialog, -2 shows the over-limit
            // dialog, and -1 shows the failure dialog; other codes do nothing.
            when (it.code) {
                0 -> {
                    requestList()
                    view!!.showGetSuccessDialog(item)
                    view!!.postRefreshListEvent()
                }
                -2 -> {    //对应用户已经拥有最大粉丝数量
                    view!!.showOverLimitDialog()
                }
                -1 -> {
                    view!!.showGetFanFailedDialog()
                }
            }
        }
    }

    private fun requestList() {
        val messageId = messageId
        MyLogger.e("messageId: $messageId")
        // Message mode takes precedence; keyword mode needs a non-null keyword, so nothing loads
        // before the first search unless a message id was given.
        if (messageId != null) {
            requestFansByMessageId(messageId)
        } else if (queryParams.data?.keyword != null) {
            requestFansByType()
        }
    }

    private fun requestFansByMessageId(messageId: String) {
        io {
            MyLogger.e("fanList")
            val fanList = getData(model.requestFans(messageId)) as List<FanListPageBean.Bean>
            MyLogger.e("fanList: $fanList")
            main {
                // Message lists use type 2 for "FXP" roll-outs and type 3 otherwise, always
                // disable allocation, and report no more pages.
                val queryType = if (msgType == "FXP") 2 else 3
                MyLogger.e("queryType: $queryType")
                MyLogger.e("msgType: $msgType")
                view!!.initRvFan(fanList, queryType, true, model.isMicroServiceEnabled(), isShowCollect(), isRollOut())
                view!!.setNoMore(true)
                view!!.finishRefresh()
            }
        }
    }

    internal fun isRollOut(): Boolean {
        return msgType == "FXP"
    }

    private fun requestFansByType() {
        io {
            // A missing or -1 type ends the load without touching the view.
            val queryType = queryType ?: return@io
            //判断是否禁用分配粉丝按钮
            val memberManagementPermissions = model.getMemberManagementPermissions()
            val allocateFanDisabled = memberManagementPermissions?.assignedFans.disabled()
            if (queryType == -1) return@io
            // The page fields are written just before the call, so refresh and load-more share one
            // request entity.
            queryParams.page?.pageNum = mPageNum
            queryParams.page?.pageSize = mPageSize
            val fanListBean = model.requestFans(queryParams, queryType)
            main {
                val data = fanListBean.data
                val list = data?.list
                val pageNum = data?.pageNum
                // The server's pageNum, not mPageNum, decides the action: page 1 or 0 replaces the
                // list, and later pages append.
                if (pageNum == 1 || pageNum == 0) {
                    view!!.initRvFan(list, queryType, allocateFanDisabled, model.isMicroServiceEnabled(), isShowCollect(), isRollOut())
                } else {
                    view!!.addDataToList(list)
                }
                view!!.setNoMore(isNoMore(fanListBean))
                view!!.finishRefresh()
            }
        }
    }

    private fun isNoMore(pageBean: BasePageDataBean<*>?): Boolean {
        val total = pageBean?.data?.total
        // There are no more pages when the total is unknown or already covered. For example, with
        // total 45 and page size 20, page 2 gives 45 <= 40, which is false, and page 3 gives 45 <=
        // 60, which is true.
        return total == null || total <= mPageNum * mPageSize
    }
}
