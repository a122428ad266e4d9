/*
 * Keeps the unfollowed and followed birthday member lists in memory, loads both on start, and
 * moves selected members between them after a follow or unfollow update. onStart builds one
 * request from the model's saler values and starts both list loads. selectItem toggles row flags
 * that updateIsFollow later reads to build its batch, so rows must be selected before the update.
 * goChat turns a member into a chat record only when the member has an openid.
 */
package com.fenvinix.store.memberManagement.memberBirthdayNotice

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.memberManagement.memberBirthdayNotice.bean.MemberBirthdayNoticeBean
import com.fenvinix.store.memberManagement.memberBirthdayNotice.bean.MemberBirthdayNoticeDataBean
import com.fenvinix.store.memberManagement.memberBirthdayNotice.bean.MemberBirthdayNoticeRequest
import com.fenvinix.store.memberManagement.memberBirthdayNotice.bean.MemberBirthdayNoticeUpdateBean

/**
 *  成员生日提醒
 */

// 修改类型
const val BIRTHDAY_WAIT: Int = 0
/**
 * Either value picks the list for updateIsFollow and selectItem; any other value matches no
 * branch, so selectItem does nothing and updateIsFollow stops at the empty-selection toast.
 */
const val BIRTHDAY_FOLLOWED: Int = 1

class MemberBirthdayNoticePresenter(view: MemberBirthdayNoticeContract.View, model: MemberBirthdayNoticeContract.Model) :
    MemberBirthdayNoticeContract.Presenter(view, model) {

    /**
     * 导购id
     */
    private var salerId: String? = null

    /**
     * 导购名字
     */
    private var jopName: String? = null

    /**
     * 参数
     */
    private var listRequest: MemberBirthdayNoticeRequest? = null

    /**
     * 未关注名单
     */
    private var mWaitList: MutableList<MemberBirthdayNoticeBean> = mutableListOf()

    /**
     * 已关注名单
     */
    private var mFollowedList: MutableList<MemberBirthdayNoticeBean> = mutableListOf()

    /**
     * This list is rebuilt on each updateIsFollow call, with one bean per selected member.
     */
    private val updateRequest: MutableList<MemberBirthdayNoticeUpdateBean> = mutableListOf()

    override fun onStart() {
        super.onStart()
        salerId = model.salerId
        // jopName takes the model's jopId value and is later copied into each update bean.
        jopName = model.jopId

        listRequest = MemberBirthdayNoticeRequest().apply {
            this.salerId = this@MemberBirthdayNoticePresenter.salerId
            this.remark = model.salerType
        }
        // Both loads reuse the same request object, and each one sets isFollow just before its
        // call.
        requestLists()
    }

    private fun requestLists() {
        requestUnfollowedList()
        requestFollowedList()
    }

    private fun requestUnfollowedList() {
        listRequest?.apply {
            // N asks for members not yet followed; the results are appended to mWaitList, whose
            // indices selectItem and updateIsFollow use.
            isFollow = "N"
            mySubscribe(model.nDayFollowMemberList(this), { it ->
                it.data?.apply {
                    mWaitList.addAll(this)
                    view?.showWaitNDayFollowMemberList(this)
                }
            }, false)
        }
    }

    private fun requestFollowedList() {
        listRequest?.apply {
            // Y asks for followed members, and the results are appended to mFollowedList.
            isFollow = "Y"
            mySubscribe(model.nDayFollowMemberList(this), { it ->
                it.data?.apply {
                    mFollowedList.addAll(this)
                    view?.showFollowedNDayFollowMemberList(this)
                }
            }, false)
        }
    }

    /**
     * 修改关注
     */
    override fun updateIsFollow(type: Int) {
        // The list is cleared first so that beans from an earlier call are not sent again.
        updateRequest.clear()
        when (type) {
            // Each selected unfollowed member becomes a bean asking to follow, carrying its xid as
            // id plus its birth year, its customer id and the presenter's saler values.
            BIRTHDAY_WAIT -> {
                for (index in mWaitList.indices) {
                    if (mWaitList[index].isSelect) {
                        val bean = MemberBirthdayNoticeUpdateBean()
                        bean.apply {
                            this.id = mWaitList[index].xid
                            this.brithYear = mWaitList[index].brithYear
                            this.customerId = mWaitList[index].customerId
                            this.followType = "BRT"     // 关注类型
                            this.isFollow = "Y"   // 关注
                            this.jopName = this@MemberBirthdayNoticePresenter.jopName
                            this.salerId = this@MemberBirthdayNoticePresenter.salerId
                        }
                        updateRequest.add(bean)
                    }
                }
            }
            // This mirrors the branch above for followed members, but each bean asks to unfollow.
            BIRTHDAY_FOLLOWED -> {
                for (index in mFollowedList.indices) {
                    if (mFollowedList[index].isSelect) {
                        val bean = MemberBirthdayNoticeUpdateBean()
                        bean.apply {
                            this.id = mFollowedList[index].xid
                            this.brithYear = mFollowedList[index].brithYear
                            this.customerId = mFollowedList[index].customerId
                            this.followType = "BRT"     // 关注类型
                            this.isFollow = "N"   // 取消关注
                            this.jopName = this@MemberBirthdayNoticePresenter.jopName
                            this.salerId = this@MemberBirthdayNoticePresenter.salerId
                        }
                        updateRequest.add(bean)
                    }
                }
            }
        }
        // If no rows are selected, or the type is unknown, the method stops here without calling
        // the server.
        if (updateRequest.size==0) {
            showToast("选择人数不能为空")
            return
        }
        // The lists are changed only in the success callback.
        mySubscribe(model.updateIsFollow(updateRequest), {
            val list: MutableList<MemberBirthdayNoticeBean> = mutableListOf()
            when (type) {
                BIRTHDAY_WAIT -> {
                    // 将选择的会员添加到已关注列表中
                    for (index in mWaitList.indices) {
                        // Because each moved member is inserted at index 0, the selected members
                        // end up reversed. With rows A, B and C and with A and C selected, the
                        // followed list starts C, A and the new wait list is just B.
                        if (mWaitList[index].isSelect) {
                            mWaitList[index].isSelect = false
                            mFollowedList.add(0, mWaitList[index])
                        } else {
                            list.add(mWaitList[index])
                        }
                    }
                    // The source list is replaced by the unselected remainder instead of being
                    // edited while it is being walked.
                    mWaitList = list
                }
                BIRTHDAY_FOLLOWED -> {
                    // 将选择的会员从已关注列表中删除
                    for (index in mFollowedList.indices) {
                        if (mFollowedList[index].isSelect) {
                            mFollowedList[index].isSelect = false
                            mWaitList.add(0, mFollowedList[index])
                        } else {
                            list.add(mFollowedList[index])
                        }
                    }
                    mFollowedList = list
                }
            }
            view?.showWaitNDayFollowMemberList(mWaitList)
            view?.showFollowedNDayFollowMemberList(mFollowedList)
        })
    }

    /**
     * 跳转聊天
     */
    override fun goChat(bean: MemberBirthdayNoticeBean) {
        // Without an openid the member cannot be messaged, so a toast is shown instead of opening
        // the chat.
        if (!bean.openid.isNullOrEmpty()) {
            val msg = MessageDataBean.DataBean.ChatRecordsBean().apply {
                this.kfHeadimgurl = bean.chatHeads
                this.memberId = bean.customerId
                this.openId = bean.openid
                this.phone = bean.phone
                this.name = bean.customerName
                this.customerType = "C"
            }
            view?.goChat(msg)
        } else {
            showToast("该会员未关注公众号")
        }
    }

    override fun selectItem(position: Int, type: Int) {
        when (type) {
            BIRTHDAY_WAIT -> {
                // This toggles the flag that updateIsFollow reads. The position must be a valid
                // index of the chosen list, or the access throws.
                mWaitList[position].isSelect = !mWaitList[position].isSelect
                view?.showSelectWaitNDayFollowMemberList(position)
            }
            BIRTHDAY_FOLLOWED -> {
                mFollowedList[position].isSelect = !mFollowedList[position].isSelect
                view?.showSelectFollowedNDayFollowMemberList(position)
            }
        }
    }
}
