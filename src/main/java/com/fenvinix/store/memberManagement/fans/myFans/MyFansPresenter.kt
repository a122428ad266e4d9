/*
 * My fans presenter: it fixes the sort, search type and permissions, keeps the paged fan list
 * ordered by collectId, and opens a chat from a fan's button after checking the fan and the micro
 * service setting.
 */
package com.fenvinix.store.memberManagement.fans.myFans

import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.memberManagement.fans.baseFanList.FanListPageBean

class MyFansPresenter(
    view: MyFansContract.View,
    model: MyFansContract.Model
) : MyFansContract.Presenter(view, model) {

    /**
     * The default sort is type 3, with the follow-time filter set to the latest value; the view
     * then shows the matching sort icon.
     */
    override fun initDefaultSortType() {
        sortType = 3
        queryParams.data?.followTime = FOLLOW_UP_TIME_LATEST
        view!!.updateIvSort(sortType)
    }

    override fun getSearchType(): Int = 3

    override fun isCollectable(): Boolean = true

    override fun hasCheckListPermission(): Boolean = true

    override fun initBtnUnallocate() {
        view!!.hideBtnUnAllocate()
    }

    /**
     * Page 1 replaces the list and later pages append to it, then the whole list is sorted again
     * by collectId descending; for example, [9, 2] plus a page with [5] becomes [9, 5, 2].
     */
    override fun updateFanList(list: MutableList<FanListPageBean.Bean>?) {
        if (mPageNum == 1) {
            fanList = list
        } else {
            list?.let {
                fanList?.addAll(it)
            }
        }
        fanList?.apply {
            if (size > 1) {
                sortByDescending { bean ->
                    bean.collectId
                }
            }
        }

        view?.updateList(fanList)
    }

    /**
     * The checks run in order (openId, micro service, then id), and the first failure shows its
     * toast and stops.
     */
    override fun onBtnClicked(item: FanListPageBean.Bean) {

        //1、判断是否关注公众号
        val openId = item.openId
        if (openId.isNullOrEmpty()) {
            showToast("该粉丝未关注公众号")
            return
        }

        //2、判断是否开启微客服
        val microServiceOpen = model.isMicroServiceEnabled()
        if (!microServiceOpen) {
            showToast("请开启微客服")
            return
        }

        val id = item.id
        if (id == null) {
            showToast("粉丝数据异常")
            return
        }

        val chatDataBean = MessageDataBean.DataBean.ChatRecordsBean(
            id,
            item.guideId,
            item.remarkName,
            item.name,
            openId
        )
        chatDataBean.sex = item.sex
        chatDataBean.phone = item.phone
        chatDataBean.headimgurl = item.avatar
        chatDataBean.customerType = "F"
        // Keeps the bean's own createTime when the fan has none.
        item.createTime?.let {
            chatDataBean.createTime = it
        }

        view?.showChatActivity(chatDataBean)
    }

    /**
     * Allocation results are ignored here.
     */
    override fun onAllocateResult(msg: String?, success: Boolean?, single: Boolean?) {

    }

    override fun onShowDetails(item: FanListPageBean.Bean) {
        view!!.showDetails(item)
    }

}
