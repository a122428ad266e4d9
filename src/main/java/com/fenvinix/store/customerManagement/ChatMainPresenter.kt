/*
 * Presenter for a customer-service chat screen that turns model Observables into view callbacks.
 * Each public method either subscribes to one model request or zips several with RxJava, so one
 * combined holder bean reaches the view only after every source has emitted. All results go
 * through mySubscribe with a success lambda that calls the matching show method on the view.
 * Zipped streams set subscribeOn io and observeOn main themselves, while single requests pass the
 * model Observable through unchanged. Customer-service info results also write the first
 * comma-separated shop name into preferences under "wkfStoreName" before the view receives them.
 */
package com.fenvinix.store.customerManagement

import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.store.cloudChat.bean.ChatSendMessageRequest
import com.fenvinix.store.data.model.cloudChat.BChatDialogDataBean
import com.fenvinix.store.data.model.cloudChat.ChatCustomerClueListDataBean
import com.fenvinix.store.data.model.cloudChat.CommonChatDataZipBean
import com.fenvinix.store.data.model.cloudChat.CommonDataMessageZipBean
import com.fenvinix.store.data.model.cloudChat.CommonDataStatisticsZipBean
import com.fenvinix.store.data.model.cloudChat.CommonUserInfoDetailZipBean
import com.fenvinix.store.data.model.cloudChat.CustomerInfoDataBean
import com.fenvinix.store.data.model.cloudChat.DiaLineDataBean
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.data.model.cloudChat.MessageDetailDataBean
import com.fenvinix.store.data.model.cloudChat.SendDetailBean
import com.fenvinix.store.data.model.customerData.ChatCustomerListZipBean
import com.fenvinix.store.memberManagement.baseSendMessage.sendTimeExceed
import com.fenvinix.store.memberManagement.chatSearch.bean.ChatDetailRequest

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

/**
 * Reads the model and view from the contract's base presenter and dereferences view with !! in
 * every callback, so a callback must not run after the view has been cleared.
 */
class ChatMainPresenter : ChatMainContract.Presenter<ChatMainModel>() {

    override fun CommonData(
        accountId: String?,
        companyKey: String?
    ) {
        // Zip pairs emissions by position: the on, wait and off lists are passed in that order, so
        // they fill the talking, waiting and end slots of the holder. An error from any one list
        // ends the whole zip and the view gets no partial data.
        val zipData: Observable<CommonDataMessageZipBean> = Observable.zip(
            model.chatOnList(accountId, companyKey),
            model.chatWaitList(accountId, companyKey),
            model.chatOffList(accountId, companyKey),
            Function3 { talkingMessageDataBean: MessageDataBean,
                        waitingMessageDataBean: MessageDataBean,
                        endMessageDataBean: MessageDataBean
                ->
                CommonDataMessageZipBean(
                    talkingMessageDataBean,
                    waitingMessageDataBean,
                    endMessageDataBean
                )
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // Uses mySubscribe's default for the third argument, while the chatDetail methods pass
        // false there.
        mySubscribe(zipData, {
            view!!.showCommonData(it)
        })
    }

    override fun chatDetail(request: ChatDetailRequest) {
        // Passes false for the Boolean third argument, the same value sendChat gives by name as
        // showLoading.
        mySubscribe(model.chatDetail(request), {
            view!!.showChatDetail(it)
        }, false)
    }

    //发送消息
    override fun sendChat(request: ChatSendMessageRequest?, sendTime: String?) {
        // A null request is dropped silently, with no toast and no view callback.
        if (request == null)
            return
        //当需要设置当前时间时，检验是否大于当前时间
        if (request.sendTime != null) {
            // When the extension returns true for the scheduled time, the user sees a toast and
            // nothing is sent. A request without sendTime skips this check and is sent at once.
            if (request.sendTime.sendTimeExceed()) {
                showToast("定时发送时间必须大于当前时间")
                return
            }
        }
        // Hides any shown indicator before subscribing, because the subscription below is made
        // with showLoading set to false.
        hideLoading()
        // On success the request's msgId is copied onto the response, so the view can match the
        // reply to the message it sent.
        mySubscribe(model.sendChat(request),
            onSuccess = {
                it.msgId = request.msgId
                if (request.msgType.equals("phone") || request.msgType.equals("text")) {
                    // Phone and text messages reach the view with data cleared. Any other msgType,
                    // including null, takes the else branch. For example "image" goes there and
                    // has its data filled in.
                    it.data = null
                    view!!.showSendChat(it)
                } else {
                    //手动添加完成回调结果到实体data实体
                    it.data.sendTime = sendTime
                    // The caller's sendTime and the status string "0" are written into the
                    // returned data before it reaches the view.
                    it.data.sendStauts = "0"
                    view!!.showSendChat(
                        it
                    )
                }
            },
            onRequestFailed = {
                val errorData = SendDetailBean().apply {
                    // The error bean carries only the msgId, which is enough for the view to tell
                    // which pending message failed.
                    msgId = request.msgId
                }
                view!!.onError("服务器错误，请稍后再试！", errorData)
            }, showLoading = false


        )


    }

    /**
     * Paged overload of chatDetail that builds the query from separate fields instead of a
     * ChatDetailRequest. It also passes false as the third argument.
     */
    override fun chatDetail(
        pageSize: Int,
        pageNum: Int,
        openid: String?,
        companyKey: String?,
        accountId: String?
    ) {

        mySubscribe(
            model.chatDetail(
                pageSize,
                pageNum,
                openid,
                companyKey,
                accountId
            ), { it ->
                view!!.showChatDetail(it)
            }, false
        )
    }

    /**
     * Single request whose result goes straight to showChatOff.
     */
    override fun chatOff(
        openid: String?,
        accountId: String?,
        companyKey: String?
    ) {
        mySubscribe(
            model.chatOff(openid, accountId, companyKey), {
                view!!.showChatOff(it)
            }
        )
    }

    /**
     * Single request keyed only by accountId, reported through showClearData.
     */
    override fun clearData(
        accountId: String?
    ) {
        mySubscribe(
            model.clearData(accountId), {
                view!!.showClearData(it)
            }
        )
    }

    /**
     * Same openid, accountId and companyKey arguments as chatOff, but it calls chatOffDel on the
     * model and reports through showChatOffDel.
     */
    override fun chatOffDel(
        openid: String?,
        accountId: String?,
        companyKey: String?
    ) {
        mySubscribe(
            model.chatOffDel(openid, accountId, companyKey), {
                view!!.showChatOffDel(it)
            }
        )
    }

    /**
     * Single request reported through showChatAccess.
     */
    override fun chatAccess(
        openid: String?,
        accountId: String?,
        companyKey: String?
    ) {
        mySubscribe(
            model.chatAccess(openid, accountId, companyKey), {
                view!!.showChatAccess(it)
            }
        )
    }

    /**
     * Forwards all four settings unchanged to the model and reports the reply through
     * showOnLineSet.
     */
    override fun onLineSet(
        accountId: String?,
        isOnlineUser: String?,
        kfAccount: String?,
        source: String?
    ) {
        mySubscribe(
            model.onLineSet(accountId, isOnlineUser, kfAccount, source), {
                view!!.showOnLineSet(it)
            }
        )
    }

    override fun getCustomerSerInfo(accountId: String?) {
        mySubscribe(
            model.getCustomerSerInfo(accountId), {
                // The shop name is stored before the view is notified, so code the view runs can
                // already read it from preferences.
                storeShopName(it)
                view!!.showCustomerSerInfo(it)
            }
        )
    }

    private fun storeShopName(bean: CustomerInfoDataBean?) {
        //wkfStoreName
        SPUtils.putString(AppContextUtils.getContext(), "wkfStoreName", "")
        bean?.let { customerInfoDataBean ->
            customerInfoDataBean.data?.shopName?.let {
                // Kotlin's split always returns at least one element, so index 0 is always
                // present. For example "Shop A,Shop B" stores "Shop A", and a name with no comma
                // is stored whole.
                val split = it.split(",")
                if (split?.isEmpty() == false) {
                    SPUtils.putString(AppContextUtils.getContext(), "wkfStoreName", split[0])
                }
            }
        }
    }

    override fun getCommonStatistics(accountId: String?, starTime: String?, endTime: String?) {
        // Combines the account-independent dialine request with the date-ranged dialog request.
        // The view gets both only when each has emitted once.
        val zipData: Observable<CommonDataStatisticsZipBean> = Observable.zip(
            model.dialine(),
            model.dialog(accountId, starTime, endTime),
            BiFunction { diaLineDataBean: DiaLineDataBean, bChatDialogDataBean: BChatDialogDataBean
                ->
                CommonDataStatisticsZipBean(
                    diaLineDataBean,
                    bChatDialogDataBean
                )
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        mySubscribe(zipData, {
            view!!.showCommonStatistics(it)
        })
    }

    /**
     * Same dialog request as in getCommonStatistics, sent alone and shown through showDialog.
     */
    override fun dialog(
        accountId: String?,
        starTime: String?,
        endTime: String?
    ) {
        mySubscribe(
            model.dialog(
                accountId, starTime, endTime
            ), {
                view!!.showDialog(it)
            }
        )
    }

    /**
     * Passes the Int id through to the model and reports through showBChatFileRead.
     */
    override fun bChatFileRead(id: Int) {
        mySubscribe(
            model.bChatFileRead(
                id
            ), {
                view!!.showBChatFileRead(it)
            }
        )
    }

    override fun commonUserInfoAndDetail(
        pageSize: Int,
        pageNum: Int,
        openid: String?,
        companyKey: String?,
        accountId: String?
    ) {
        // Fetches service info and one page of chat detail in parallel and joins them into a
        // CommonUserInfoDetailZipBean.
        val zipData = Observable.zip(
            model.getCustomerSerInfo(accountId),
            model.chatDetail(
                pageSize,
                pageNum,
                openid,
                companyKey,
                accountId
            ),
            BiFunction { customerInfoDataBean: CustomerInfoDataBean, messageDetailDataBean: MessageDetailDataBean
                ->
                CommonUserInfoDetailZipBean(
                    customerInfoDataBean,
                    messageDetailDataBean
                )
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // Stores the shop name from the info half before the combined bean reaches the view.
        mySubscribe(zipData, {
            it.customerInfoDataBean.let {
                storeShopName(it)
            }
            view!!.showCommonUserInfoAndDetail(it)
        })
    }

    override fun getCustomerInfo(
        accountId: String?,
        companyKey: String?,
        customerBh: String?,
        jopLoginName: String?,
        openid: String?,
        pageSize: Int,
        pageNum: Int
    ) {
        // Zips the same two requests as commonUserInfoAndDetail, but into a CommonChatDataZipBean.
        // Only accountId, companyKey, openid and the paging values are used to build them.
        val zipData = Observable.zip(
            model.getCustomerSerInfo(accountId),
            model.chatDetail(
                pageSize,
                pageNum,
                openid,
                companyKey,
                accountId
            ),
            BiFunction { customerInfoDataBean: CustomerInfoDataBean, messageDetailDataBean: MessageDetailDataBean
                ->
                CommonChatDataZipBean(
                    customerInfoDataBean,
                    messageDetailDataBean
                )
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // Unpacks the pair into two view calls, info first and then detail, and passes false as
        // the third argument like the other chatDetail paths.
        mySubscribe(zipData, {
            storeShopName(it.customerInfoDataBean)
            view!!.showCustomerSerInfo(it.customerInfoDataBean)
            view!!.showChatDetail(it.messageDetailDataBean)
        }, false)
    }

    override fun chatMemberList(
        jopNum: String?,
        accountId: String?,
        name: String?,
        pageSize: Int,
        pageNum: Int
    ) {
        // Single paged member list with a name filter, shown through showChatMemberList.
        mySubscribe(
            model.chatMemberList(
                jopNum, accountId, name, pageSize, pageNum
            ), {
                view!!.showChatMemberList(it)
            }
        )
    }

    override fun chatClueList(
        jopNum: String?,
        accountId: String?,
        name: String?,
        pageSize: Int,
        pageNum: Int
    ) {
        // Same parameters as chatMemberList, but it calls the clue list endpoint.
        mySubscribe(
            model.chatClueList(
                jopNum, accountId, name, pageSize, pageNum
            ), {
                view!!.showChatClueList(it)
            }
        )
    }

    override fun chatCustomerList(
        jopNum: String?,
        accountId: String?,
        name: String?,
        pageSize: Int,
        pageNum: Int
    ) {
        // Same parameters again, for the customer list endpoint.
        mySubscribe(
            model.chatCustomerList(
                jopNum, accountId, name, pageSize, pageNum
            ), {
                view!!.showChatCustomerList(it)
            }
        )
    }

    override fun commonChatCustomerList(
        jopNum: String?,
        accountId: String?,
        name: String?,
        pageSize: Int,
        pageNum: Int
    ) {
        // Sends the member, clue and customer list requests with identical filters and paging. Zip
        // order puts the clue result in the holder's resource slot, and one failing list means
        // none are shown.
        val zipData = Observable.zip(
            model.chatMemberList(
                jopNum, accountId, name, pageSize, pageNum
            ),
            model.chatClueList(
                jopNum, accountId, name, pageSize, pageNum
            ),
            model.chatCustomerList(
                jopNum, accountId, name, pageSize, pageNum
            ),

            Function3 { memberBean: ChatCustomerClueListDataBean, resourceBean: ChatCustomerClueListDataBean, customerBean: ChatCustomerClueListDataBean
                ->
                ChatCustomerListZipBean(
                    memberBean,
                    resourceBean,
                    customerBean
                )
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        mySubscribe(
            zipData, {
                view!!.showCommonChatCustomerList(it)
            }
        )
    }

    override fun chatSetRemark(
        openid: String?,
        companyKey: String?,
        accountId: String?,
        remarkName: String?,
        topState: String?,
        isRemark: Boolean
    ) {
        // Forwards remarkName, topState and the isRemark flag unchanged and reports the reply
        // through showChatSetRemark.
        mySubscribe(
            model.chatSetRemark(
                openid, companyKey, accountId, remarkName, topState, isRemark
            ), {
                view!!.showChatSetRemark(it)
            }
        )
    }

}
