/*
 * Defines the contract for a chat screen built on a Model, View and Presenter split. The Model
 * exposes each server request as an RxJava Observable. The Presenter starts work through methods
 * that return nothing, and the View receives every outcome through a show callback or onError.
 * Data moves from a View action to the Presenter, then to one or more Model calls, and the
 * resulting bean returns to a View method. Several Presenter methods have no Model call of the
 * same name, so their implementations must combine other Model requests.
 */
package com.fenvinix.store.customerManagement

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.mvp.BasePresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.cloudChat.bean.ChatSendMessageRequest
import com.fenvinix.store.data.model.cloudChat.BChatDialogDataBean
import com.fenvinix.store.data.model.cloudChat.ChatCustomerClueListDataBean
import com.fenvinix.store.data.model.cloudChat.CommonDataMessageZipBean
import com.fenvinix.store.data.model.cloudChat.CommonDataStatisticsZipBean
import com.fenvinix.store.data.model.cloudChat.CommonUserInfoDetailZipBean
import com.fenvinix.store.data.model.cloudChat.CustomerInfoDataBean
import com.fenvinix.store.data.model.cloudChat.DiaLineDataBean
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.data.model.cloudChat.MessageDetailDataBean
import com.fenvinix.store.data.model.cloudChat.PubscribeDataBean
import com.fenvinix.store.data.model.cloudChat.SendDetailBean
import com.fenvinix.store.data.model.customerData.ChatCustomerListZipBean
import com.fenvinix.store.memberManagement.chatSearch.bean.ChatDetailRequest

import io.reactivex.Observable

interface ChatMainContract {
    /**
     * Presenter methods return Unit, so these callbacks and onError are the only way results reach
     * the screen.
     */
    interface View : IView {
        fun showChatOff(dataBean: CommonBean)
        fun showChatOnList(dataBean: MessageDataBean)
        fun showClearData(dataBean: CommonBean)
        fun showChatAccess(dataBean: CommonBean)
        fun showChatSetRemark(bean: CommonBean)
        fun showChatDetail(dataBean: MessageDetailDataBean)
        /**
         * No Model method returns CommonDataMessageZipBean, so this bean does not come straight
         * from a single request.
         */
        fun showCommonData(dataBean: CommonDataMessageZipBean)
        fun showSendChat(dataBean: SendDetailBean)
        fun showSendChatFile(dataBean: SendDetailBean)
        fun showBChatSubscribe(dataBean: CommonBean)
        fun showBChatPubscribe(dataBean: PubscribeDataBean)
        fun showBChatUnsubscribe(dataBean: CommonBean)
        fun showBChatFileRead(dataBean: CommonBean)
        fun showCommonUserInfoAndDetail(dataBean: CommonUserInfoDetailZipBean)
        fun showCommonStatistics(dataBean: CommonDataStatisticsZipBean)
        fun showDialog(dataBean: BChatDialogDataBean)
        fun showCustomerSerInfo(dataBean: CustomerInfoDataBean)
        fun showOnLineSet(dataBean: CommonBean)
        fun showChatOffDel(dataBean: CommonBean)
        /**
         * This bean type is not returned by any Model method. The three list callbacks below
         * instead take ChatCustomerClueListDataBean, the same type their Model calls emit.
         */
        fun showCommonChatCustomerList(bean: ChatCustomerListZipBean)
        fun showChatCustomerList(bean: ChatCustomerClueListDataBean)
        fun showChatMemberList(bean: ChatCustomerClueListDataBean)
        fun showChatClueList(bean: ChatCustomerClueListDataBean)
        /**
         * The second argument is untyped and may be null, so a handler must check its type before
         * using it.
         */
        fun onError(msg: String, o: Any?)

    }

    /**
     * Each method only describes a request as an Observable; subscribing, threading and disposal
     * are left to the Presenter. Every String parameter is nullable, so implementations must
     * accept null.
     */
    interface Model : IModel {
        fun chatOff(openid: String?, accountId: String?, companyKey: String?): Observable<CommonBean>
        fun chatOnList(accountId: String?, companyKey: String?): Observable<MessageDataBean>
        /**
         * Argument order here is openid, companyKey, accountId, unlike chatOff, which takes
         * openid, accountId, companyKey. All three are String?, so swapped arguments still compile
         * without warning.
         */
        fun chatSetRemark(openid: String?, companyKey: String?, accountId: String?, remarkName: String?, topState: String?, isRemark: Boolean): Observable<CommonBean>
        fun chatAccess(openid: String?, accountId: String?, companyKey: String?): Observable<CommonBean>
        fun clearData(accountId: String?): Observable<CommonBean>
        /**
         * This paged form and the ChatDetailRequest overload below both emit
         * MessageDetailDataBean. The View can therefore handle either result the same way.
         */
        fun chatDetail(pageSize: Int, pageNum: Int, openid: String?, companyKey: String?, accountId: String?): Observable<MessageDetailDataBean>
        fun chatDetail(request: ChatDetailRequest): Observable<MessageDetailDataBean>
        fun sendChat(chatSendMessageRequest: ChatSendMessageRequest?): Observable<SendDetailBean>
        fun bChatSubscribe(openid: String?, accountId: String?, companyKey: String?): Observable<CommonBean>
        fun bChatUnSubscribe(openid: String?, accountId: String?, companyKey: String?): Observable<CommonBean>
        fun bChatFileRead(id: Int): Observable<CommonBean>
        fun dialog(accountId: String?, starTime: String?, endTime: String?): Observable<BChatDialogDataBean>
        fun dialine(): Observable<DiaLineDataBean>
        fun getCustomerSerInfo(accountId: String?): Observable<CustomerInfoDataBean>
        fun onLineSet(accountId: String?, isOnlineUser: String?, kfAccount: String?, source: String?): Observable<CommonBean>
        fun chatOffDel(openid: String?, accountId: String?, companyKey: String?): Observable<CommonBean>
        fun chatOffClear(openid: String?, accountId: String?, companyKey: String?): Observable<CommonBean>
        fun chatOffList(accountId: String?, companyKey: String?): Observable<MessageDataBean>
        fun chatWaitList(accountId: String?, companyKey: String?): Observable<MessageDataBean>
        /**
         * These three list queries share one signature and one result type. Only the method chosen
         * decides which list is fetched, so a mix-up between them is not caught by the compiler.
         */
        fun chatCustomerList(jopNum: String?, accountId: String?, name: String?, pageSize: Int, pageNum: Int): Observable<ChatCustomerClueListDataBean>
        fun chatMemberList(jopNum: String?, accountId: String?, name: String?, pageSize: Int, pageNum: Int): Observable<ChatCustomerClueListDataBean>
        fun chatClueList(jopNum: String?, accountId: String?, name: String?, pageSize: Int, pageNum: Int): Observable<ChatCustomerClueListDataBean>
    }

    /**
     * Subclasses fix the concrete Model type through M, while the View type is always this
     * contract's View.
     */
    abstract class Presenter<M : Model> : BasePresenter<M, View>() {
        abstract fun chatOff(openid: String?, accountId: String?, companyKey: String?)
        abstract fun chatSetRemark(openid: String?, companyKey: String?, accountId: String?, remarkName: String?, topState: String?, isRemark: Boolean)
        abstract fun chatAccess(openid: String?, accountId: String?, companyKey: String?)
        abstract fun clearData(accountId: String?)
        abstract fun chatDetail(pageSize: Int, pageNum: Int, openid: String?, companyKey: String?, accountId: String?)
        abstract fun chatDetail(request: ChatDetailRequest)
        /**
         * sendTime is not part of ChatSendMessageRequest, and Model.sendChat has no such
         * parameter. Any use of it therefore has to stay inside the Presenter implementation.
         */
        abstract fun sendChat(request: ChatSendMessageRequest?, sendTime: String?)
        abstract fun bChatFileRead(id: Int)
        /**
         * Unlike the other methods, this name starts with an uppercase letter, and callers must
         * use it exactly as written. There is no Model method of that name, so its result, passed
         * to showCommonData, must come from other Model calls.
         */
        abstract fun CommonData(accountId: String?, companyKey: String?)
        abstract fun commonUserInfoAndDetail(pageSize: Int, pageNum: Int, openid: String?, companyKey: String?, accountId: String?)
        /**
         * Takes the same accountId and time window as dialog, but no Model method has this name.
         */
        abstract fun getCommonStatistics(accountId: String?, starTime: String?, endTime: String?)
        abstract fun dialog(accountId: String?, starTime: String?, endTime: String?)
        abstract fun getCustomerSerInfo(accountId: String?)
        abstract fun onLineSet(accountId: String?, isOnlineUser: String?, kfAccount: String?, source: String?)
        abstract fun chatOffDel(openid: String?, accountId: String?, companyKey: String?)
        abstract fun commonChatCustomerList(jopNum: String?, accountId: String?, name: String?, pageSize: Int, pageNum: Int)
        /**
         * Neither the Model nor the View declares a member with this name in this contract.
         */
        abstract fun getCustomerInfo(accountId: String?, companyKey: String?, customerBh: String?, jopLoginName: String?, openid: String?, pageSize: Int, pageNum: Int)
        abstract fun chatCustomerList(jopNum: String?, accountId: String?, name: String?, pageSize: Int, pageNum: Int)
        abstract fun chatMemberList(jopNum: String?, accountId: String?, name: String?, pageSize: Int, pageNum: Int)
        abstract fun chatClueList(jopNum: String?, accountId: String?, name: String?, pageSize: Int, pageNum: Int)

    }
}
