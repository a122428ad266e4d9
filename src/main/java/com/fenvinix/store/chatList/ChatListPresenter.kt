/*
 * Connects a chat screen to ChatListModel. Each method starts one model request, subscribes
 * through the inherited mySubscribe helper and passes the emitted bean to the matching show
 * callback on the view. Some methods start two or three requests together with Observable.zip and
 * deliver one combined bean, so the view hears nothing until every source has emitted. sendChat is
 * the only method that checks its input first and edits the response before passing it on. The
 * view is read with !! inside every callback, so a null view at delivery time throws there.
 */
package com.fenvinix.store.chatList

import com.fenvinix.store.cloudChat.bean.ChatSendMessageRequest
import com.fenvinix.store.data.model.cloudChat.BChatDialogDataBean
import com.fenvinix.store.data.model.cloudChat.ChatCustomerClueListDataBean
import com.fenvinix.store.data.model.cloudChat.CommonChatDataZipBean
import com.fenvinix.store.data.model.cloudChat.CommonDataStatisticsZipBean
import com.fenvinix.store.data.model.cloudChat.CommonUserInfoDetailZipBean
import com.fenvinix.store.data.model.cloudChat.CustomerInfoDataBean
import com.fenvinix.store.data.model.cloudChat.DiaLineDataBean
import com.fenvinix.store.data.model.cloudChat.MessageDetailDataBean
import com.fenvinix.store.data.model.cloudChat.SendDetailBean
import com.fenvinix.store.data.model.customerData.ChatCustomerListZipBean
import com.fenvinix.store.memberManagement.baseSendMessage.sendTimeExceed
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

/**
 * The generic argument fixes the model type to ChatListModel, so every model call below resolves
 * against that class.
 */
class ChatListPresenter : ChatListContract.Presenter<ChatListModel>() {
    override fun CommonData(accountId: String?, companyKey: String?) {
        mySubscribe(model.chatOnList(accountId, companyKey), {
            view!!.showChatOnList(it)
        })
    }

    /**
     * A null request does nothing at all. request.sendTime is only validated, while the separate
     * sendTime parameter is only written into the response for non-text message types.
     */
    override fun sendChat(request: ChatSendMessageRequest?, sendTime: String?) {
        if (request != null) {
            if (request.sendTime != null) {
                // A non-null scheduled time that sendTimeExceed flags stops the send. The toast
                // says the scheduled time must be later than the current time, and the method
                // returns before any request goes out.
                if (request.sendTime.sendTimeExceed()) {
                    showToast("定时发送时间必须大于当前时间")
                    return
                }
            }
            // hideLoading runs before the request is subscribed, not after it completes.
            hideLoading()
            // On failure the view still receives a SendDetailBean, built empty except for the
            // request's msgId, so it can tell which pending message failed.
            model.sendChat(request).mySubscribe(onFail = {
                var resultBean = SendDetailBean()
                resultBean.msgId = request.msgId
                view!!.onError("服务器错误，请稍后再试！", resultBean)
            }) {
                // Copying the request's msgId onto the response lets the view match a success to
                // its message, in the same way as the failure path.
                it.msgId = request.msgId
                // Example: msgType "text" or "phone" sets data to null. Any other value, such as
                // "image", keeps data, sets its sendTime to the sendTime argument and sets
                // sendStauts to "0".
                when (request.msgType) {
                    "phone", "text" -> {
                        it.data = null
                    }
                    else -> {
                        it.data!!.sendTime = sendTime
                        it.data!!.sendStauts = "0"
                    }
                }
                view!!.showSendChat(it)
            }
        }
    }

    /**
     * Passes false as the third argument to mySubscribe, as getCustomerInfo also does. The other
     * single-request methods use the two-argument form.
     */
    override fun chatDetail(pageSize: Int, pageNum: Int, openid: String?, companyKey: String?, accountId: String?) {
        mySubscribe(model.chatDetail(pageSize, pageNum, openid, companyKey, accountId), {
            view!!.showChatDetail(it)
        }, false)
    }

    override fun chatOff(openid: String?, accountId: String?, companyKey: String?) {
        mySubscribe(model.chatOff(openid, accountId, companyKey), {
            view!!.showChatOff(it)
        })
    }

    override fun clearData(accountId: String?) {
        mySubscribe(model.clearData(accountId), {
            view!!.showClearData(it)
        })
    }

    override fun chatOffDel(openid: String?, accountId: String?, companyKey: String?) {
        mySubscribe(model.chatOffDel(openid, accountId, companyKey), {
            view!!.showChatOffDel(it)
        })
    }

    override fun chatAccess(openid: String?, accountId: String?, companyKey: String?) {
        mySubscribe(model.chatAccess(openid, accountId, companyKey), {
            view!!.showChatAccess(it)
        })
    }

    override fun onLineSet(accountId: String?, isOnlineUser: String?, kfAccount: String?, source: String?) {
        mySubscribe(model.onLineSet(accountId, isOnlineUser, kfAccount, source), {
            view!!.showOnLineSet(it)
        })
    }

    override fun getCustomerSerInfo(accountId: String?) {
        mySubscribe(model.getCustomerSerInfo(accountId), {
            view!!.showCustomerSerInfo(it)
        })
    }

    override fun getCommonStatistics(accountId: String?, starTime: String?, endTime: String?) {
        // Both observables are created here but not started until zip is subscribed below.
        val chatDiaLine: Observable<DiaLineDataBean> = model.dialine()
        val chatDialog: Observable<BChatDialogDataBean> = model.dialog(accountId, starTime, endTime)

        // zip pairs the first emission of each source. If either source errors, the combined
        // stream errors and the other source's result is never shown. The zipped stream is
        // subscribed on the io scheduler and its result is observed on the Android main thread.
        val zip = Observable.zip(
            chatDiaLine,
            chatDialog,
            BiFunction<DiaLineDataBean, BChatDialogDataBean, CommonDataStatisticsZipBean> { diaLineDataBean, bChatDialogDataBean ->
                return@BiFunction CommonDataStatisticsZipBean(diaLineDataBean, bChatDialogDataBean)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // The view receives one CommonDataStatisticsZipBean holding both the dialine result and
        // the dialog result.
        mySubscribe(zip, {
            view!!.showCommonStatistics(it)
        })
    }

    override fun dialog(accountId: String?, starTime: String?, endTime: String?) {
        mySubscribe(model.dialog(accountId, starTime, endTime), {
            view!!.showDialog(it)
        })
    }

    override fun bChatFileRead(id: Int) {
        mySubscribe(model.bChatFileRead(id), {
            view!!.showBChatFileRead(it)
        })
    }

    /**
     * Combines customer service info with one page of chat detail into one callback, using the
     * same pageSize and pageNum as chatDetail.
     */
    override fun commonUserInfoAndDetail(pageSize: Int, pageNum: Int, openid: String?, companyKey: String?, accountId: String?) {
        val chatCustomerSerInfo: Observable<CustomerInfoDataBean> = model.getCustomerSerInfo(accountId)
        val chatDetail: Observable<MessageDetailDataBean> = model.chatDetail(pageSize,pageNum,openid,companyKey,accountId)

        // Type arguments are given on zip itself here, so the BiFunction lambda needs none.
        val zip = Observable.zip<CustomerInfoDataBean, MessageDetailDataBean, CommonUserInfoDetailZipBean>(
            chatCustomerSerInfo,
            chatDetail,
            BiFunction { dataBean, detailBean ->
                return@BiFunction CommonUserInfoDetailZipBean(dataBean, detailBean)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        mySubscribe(zip, {
            view!!.showCommonUserInfoAndDetail(it)
        })
    }

    /**
     * companyKey, customerBh and jopLoginName reach no request. Only accountId, openid and the
     * paging values are used.
     */
    override fun getCustomerInfo(accountId: String?, companyKey: String?, customerBh: String?, jopLoginName: String?, openid: String?, pageSize: Int, pageNum: Int) {
        /*客户信息*/
        val customerSerInfo: Observable<CustomerInfoDataBean> = model.getCustomerSerInfo(accountId)
        /*聊天记录*/
        val chatDetail: Observable<MessageDetailDataBean> = model.chatDetail(pageSize,pageNum,openid,companyKey,accountId)

        // Builds the same pair of requests as commonUserInfoAndDetail but wraps them in
        // CommonChatDataZipBean.
        val zip = Observable.zip(
            customerSerInfo,
            chatDetail,
            BiFunction<CustomerInfoDataBean, MessageDetailDataBean, CommonChatDataZipBean> { dataBean, detailBean ->
                return@BiFunction CommonChatDataZipBean(dataBean, detailBean)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Unpacks the pair into two view callbacks. The view therefore sees the customer info and
        // the chat detail together, never one without the other.
        mySubscribe(zip, {
            view!!.showCustomerSerInfo(it.customerInfoDataBean)
            view!!.showChatDetail(it.messageDetailDataBean)
        }, false)
    }

    /*会员列表*/
    override fun chatMemberList(jopNum: String?, accountId: String?, name: String?, pageSize: Int, pageNum: Int) {
        // Member, clue and customer lists share one signature and each forwards all five arguments
        // unchanged.
        mySubscribe(model.chatMemberList(jopNum,accountId,name,pageSize,pageNum), {
            view!!.showChatMemberList(it)
        })
    }

    /*线索列表*/
    override fun chatClueList(jopNum: String?, accountId: String?, name: String?, pageSize: Int, pageNum: Int) {
        mySubscribe(model.chatClueList(jopNum,accountId,name,pageSize,pageNum), {
            view!!.showChatClueList(it)
        })
    }

    /*客户列表*/
    override fun chatCustomerList(jopNum: String?, accountId: String?, name: String?, pageSize: Int, pageNum: Int) {
        mySubscribe(model.chatCustomerList(jopNum,accountId,name,pageSize,pageNum), {
            view!!.showChatCustomerList(it)
        })
    }

    /*SaaS端联系人列表*/
    override fun commonChatCustomerList(jopNum: String?, accountId: String?, name: String?, pageSize: Int, pageNum: Int) {
        // All three lists are requested with identical filter and paging arguments, so page 2 of
        // members is combined with page 2 of clues and page 2 of customers.
        val chatMemberList: Observable<ChatCustomerClueListDataBean> = model.chatMemberList(jopNum,accountId,name,pageSize,pageNum)
        val chatClueList: Observable<ChatCustomerClueListDataBean> = model.chatClueList(jopNum,accountId,name,pageSize,pageNum)
        val chatCustomerList: Observable<ChatCustomerClueListDataBean> = model.chatCustomerList(jopNum,accountId,name,pageSize,pageNum)

        // Function3 waits for one item from each of the three sources. If any source errors, no
        // combined list is delivered.
        val zip = Observable.zip(
                chatMemberList,
                chatClueList,
                chatCustomerList,
            Function3<ChatCustomerClueListDataBean, ChatCustomerClueListDataBean, ChatCustomerClueListDataBean, ChatCustomerListZipBean> { memberBean, resourceBean, customerBean ->
                return@Function3 ChatCustomerListZipBean(memberBean, resourceBean, customerBean)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Delivers a ChatCustomerListZipBean holding members, clues and customers in that order.
        mySubscribe(zip, {
            view!!.showCommonChatCustomerList(it)
        })
    }

    /**
     * topState and the isRemark flag are passed through untouched, and the model decides how to
     * use them.
     */
    override fun chatSetRemark(openid: String?, companyKey: String?, accountId: String?, remarkName: String?, topState: String?, isRemark: Boolean) {
        mySubscribe(model.chatSetRemark(openid, companyKey, accountId, remarkName, topState,isRemark), {
            view!!.showChatSetRemark(it)
        })
    }
}
