/*
 * Groups the chat list feature's model, view and presenter roles as nested types. Model methods
 * each return their backend reply as an RxJava Observable, and View receives results through its
 * show callbacks or a failure through onError. Presenter binds a Model subtype M to this View
 * through BasePresenter and leaves every request method abstract, so the concrete subclass decides
 * how each Observable is subscribed and which callback gets the result. Most Presenter methods
 * share their parameter list with the Model call of the same name, and the callback taking that
 * call's bean type is the natural receiver.
 */
package com.fenvinix.store.chatList

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.mvp.BasePresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.cloudChat.bean.ChatSendMessageRequest
import com.fenvinix.store.data.model.cloudChat.BChatDialogDataBean
import com.fenvinix.store.data.model.cloudChat.ChatCustomerClueListDataBean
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

/**
 * Only nests types; Kotlin nested interfaces and classes need no outer instance, so
 * ChatListContract itself is never instantiated to use them.
 */
class ChatListContract {
    /**
     * Several callbacks take the same bean type: CommonBean is shared by many, and
     * ChatCustomerClueListDataBean by the customer, clue and member lists. The receiving code
     * therefore knows which request finished only from which callback was invoked, not from the
     * payload type.
     */
    interface View : IView {

        /**
         * 请求出错
         */
        fun onError(msg: String, data: Any?)

        /**
         * 发送消息
         */
        fun showSendChat(dataBean: SendDetailBean)

        /**
         * 发送消息
         */
        fun showSendChatFile(dataBean: SendDetailBean)

        /**
         * 获取聊天详情
         */
        fun showChatDetail(dataBean: MessageDetailDataBean)

        /**
         * 转接数据
         */
        fun showChatAccess(dataBean: CommonBean)

        /**
         * 获 取当前设备接待人员（客服）列表方
         */
        fun showCustomerSerInfo(dataBean: CustomerInfoDataBean)

        /**
         *  聊天结束操作
         */
        fun showChatOff(dataBean: CommonBean)

        /**
         *  清空消息
         */
        fun showClearData(dataBean: CommonBean)

        /**
         *  设置上下线
         */
        fun showOnLineSet(dataBean: CommonBean)

        /**
         *  获取服务中列表
         */
        fun showChatOnList(dataBean: MessageDataBean)

        /**
         *  客户线索列表
         */
        fun showChatClueList(bean: ChatCustomerClueListDataBean)

        /**
         *  客户列表
         */
        fun showChatCustomerList(bean: ChatCustomerClueListDataBean)

        /**
         *  会员列表
         */
        fun showChatMemberList(bean: ChatCustomerClueListDataBean)

        /**
         *  备注
         */
        fun showChatSetRemark(bean: CommonBean)

        /**
         *  删除聊天
         */
        fun showChatOffDel(dataBean: CommonBean)

        /**
         *  订阅配置
         */
        fun showBChatPubscribe(dataBean: PubscribeDataBean)

        /**
         *  云店 - 对话记录列表
         */
        fun showDialog(dataBean: BChatDialogDataBean)

        /**
         *  云店 - 删除已订阅配置
         */
        fun showBChatUnsubscribe(dataBean: CommonBean)

        /**
         * 云店 - 伸请特定的订阅消息
         */
        fun showBChatSubscribe(dataBean: CommonBean)

        /**
         *  获取客户统计列表
         */
        fun showCommonStatistics(dataBean: CommonDataStatisticsZipBean)

        /**
         *  标记已读
         */
        fun showBChatFileRead(dataBean: CommonBean)

        /**
         *  获取详情和聊天记录
         */
        fun showCommonUserInfoAndDetail(dataBean: CommonUserInfoDetailZipBean)

        /**
         * No Model method here returns ChatCustomerListZipBean, and the same holds for
         * CommonDataStatisticsZipBean and CommonUserInfoDetailZipBean, so the presenter must
         * assemble these beans itself before delivering them.
         */
        fun showCommonChatCustomerList(bean: ChatCustomerListZipBean)

    }


    /**
     * Every method returns an Observable, so results and errors arrive through whatever
     * subscription the presenter attaches. The two chatDetail overloads reach the same result
     * type, one with loose paging arguments and one with a ChatDetailRequest.
     */
    interface Model : IModel {

        /**
         * 搜索
         */
        fun chatDetail(pageSize: Int, pageNum: Int, openid: String?, companyKey: String?, accountId: String?): Observable<MessageDetailDataBean>

        /**
         * 搜索
         */
        fun chatDetail(request: ChatDetailRequest): Observable<MessageDetailDataBean>

        /**
         * 发送信息
         */
        fun sendChat(chatSendMessageRequest: ChatSendMessageRequest?): Observable<SendDetailBean>

        /**
         * 获取等待列表
         */
        fun chatWaitList(accountId: String?, companyKey: String?): Observable<MessageDataBean>

        /**
         * 转接数据
         */
        fun chatAccess(openid: String?, accountId: String?, companyKey: String?): Observable<CommonBean>

        /**
         * 获 取当前设备接待人员（客服）列表方
         */
        fun getCustomerSerInfo(accountId: String?): Observable<CustomerInfoDataBean>

        /**
         * 接待操作
         */
        fun chatOff(openid: String?, accountId: String?, companyKey: String?): Observable<CommonBean>

        /**
         * Takes the same three identifiers as chatOff and chatOffDel and also yields a CommonBean,
         * so callers must pick the method by name, not by signature.
         */
        fun chatOffClear(openid: String?, accountId: String?, companyKey: String?): Observable<CommonBean>

        /**
         * 清空消息
         */
        fun clearData(accountId: String?): Observable<CommonBean>

        /**
         * 设置上下线
         */
        fun onLineSet(accountId: String?, isOnlineUser: String?, kfAccount: String?, source: String?): Observable<CommonBean>

        /**
         * 获取服务中列表
         */
        fun chatOnList(accountId: String?, companyKey: String?): Observable<MessageDataBean>

        /**
         * 获取结束列表
         */
        fun chatOffList(accountId: String?, companyKey: String?): Observable<MessageDataBean>

        /**
         * 获取客户信息
         */
        fun chatCustomerList(jopNum: String?, accountId: String?, name: String?, pageSize: Int, pageNum: Int): Observable<ChatCustomerClueListDataBean>

        /**
         * 客户线索
         */
        fun chatClueList(jopNum: String?, accountId: String?, name: String?, pageSize: Int, pageNum: Int): Observable<ChatCustomerClueListDataBean>

        /**
         * 会员列表
         */
        fun chatMemberList(jopNum: String?, accountId: String?, name: String?, pageSize: Int, pageNum: Int): Observable<ChatCustomerClueListDataBean>

        /**
         * 备注
         */
        fun chatSetRemark(openid: String?, companyKey: String?, accountId: String?, remarkName: String?, topState: String?, isRemark: Boolean): Observable<CommonBean>

        /**
         * 删除聊天
         */
        fun chatOffDel(openid: String?, accountId: String?, companyKey: String?): Observable<CommonBean>

        /**
         * 订阅配置
         */
        fun dialine(): Observable<DiaLineDataBean>

        /**
         * 云店 - 对话记录列表
         */
        fun dialog(accountId: String?, starTime: String?, endTime: String?): Observable<BChatDialogDataBean>

        /**
         * 云店 - 删除已订阅配置
         */
        fun bChatUnSubscribe(openid: String?, accountId: String?, companyKey: String?): Observable<CommonBean>

        /**
         * 云店 - 伸请特定的订阅消息
         */
        fun bChatSubscribe(openid: String?, accountId: String?, companyKey: String?): Observable<CommonBean>

        /**
         * 云店 - 标记已读
         */
        fun bChatFileRead(id: Int): Observable<CommonBean>

    }

    /**
     * Because M is bounded by Model, a subclass may name a concrete model type while the view type
     * stays fixed to this contract's View.
     */
    abstract class Presenter<M : Model> : BasePresenter<M, View>() {

        /**
         * Takes only accountId and companyKey, the same pair that chatWaitList, chatOnList and
         * chatOffList in Model expect.
         */
        abstract fun CommonData(accountId: String?, companyKey: String?)

        /**
         * Mirrors the paging overload of Model.chatDetail, whose MessageDetailDataBean matches the
         * argument of View.showChatDetail.
         */
        abstract fun chatDetail(pageSize: Int, pageNum: Int, openid: String?, companyKey: String?, accountId: String?)

        /**
         * Model.sendChat accepts only the request, so sendTime can reach no Model call through
         * this contract and is left to the implementation; both showSendChat and showSendChatFile
         * take the SendDetailBean that Model.sendChat emits.
         */
        abstract fun sendChat(request: ChatSendMessageRequest?, sendTime: String?)

        /**
         * 获取客户聊天详情
         */
        abstract fun commonUserInfoAndDetail(pageSize: Int, pageNum: Int, openid: String?, companyKey: String?, accountId: String?)

        /**
         * Matches Model.getCustomerSerInfo, whose CustomerInfoDataBean is the type
         * showCustomerSerInfo takes.
         */
        abstract fun getCustomerSerInfo(accountId: String?)

        /**
         * Same identifiers as Model.chatAccess; the CommonBean reply fits showChatAccess.
         */
        abstract fun chatAccess(openid: String?, accountId: String?, companyKey: String?)

        /**
         * Same identifiers as Model.chatOff; showChatOff takes its CommonBean reply.
         */
        abstract fun chatOff(openid: String?, accountId: String?, companyKey: String?)

        /**
         * Needs only accountId, matching Model.clearData and showClearData.
         */
        abstract fun clearData(accountId: String?)

        /**
         * The online flag travels as a nullable String, not a Boolean, exactly as Model.onLineSet
         * takes it.
         */
        abstract fun onLineSet(accountId: String?, isOnlineUser: String?, kfAccount: String?, source: String?)

        /**
         * pageSize and pageNum are passed through as plain Ints; no range is enforced by this
         * contract.
         */
        abstract fun chatCustomerList(jopNum: String?, accountId: String?, name: String?, pageSize: Int, pageNum: Int)

        /**
         * Same parameters and result bean as chatCustomerList; only the method name and the View
         * callback differ.
         */
        abstract fun chatClueList(jopNum: String?, accountId: String?, name: String?, pageSize: Int, pageNum: Int)

        /**
         * Again the shared list signature, with showChatMemberList as the matching callback.
         */
        abstract fun chatMemberList(jopNum: String?, accountId: String?, name: String?, pageSize: Int, pageNum: Int)

        /**
         * Mixes a String topState with a Boolean isRemark, the same order Model.chatSetRemark
         * expects, so arguments must be passed in this order.
         */
        abstract fun chatSetRemark(openid: String?, companyKey: String?, accountId: String?, remarkName: String?, topState: String?, isRemark: Boolean)

        /**
         * Same three identifiers as chatOff; showChatOffDel is the callback taking the CommonBean
         * reply.
         */
        abstract fun chatOffDel(openid: String?, accountId: String?, companyKey: String?)

        /**
         * 云店 - 对话记录列表
         */
        abstract fun dialog(accountId: String?, starTime: String?, endTime: String?)

        /**
         * 获取客户统计列表
         */
        abstract fun getCommonStatistics(accountId: String?, starTime: String?, endTime: String?)

        /**
         * 获取客户信息
         */
        abstract fun commonChatCustomerList(jopNum: String?, accountId: String?, name: String?, pageSize: Int, pageNum: Int)

        /**
         * 云店 - 标记已读
         */
        abstract fun bChatFileRead(id: Int)

        /**
         * 获取单个客户的统计信息
         */
        abstract fun getCustomerInfo(accountId: String?, companyKey: String?, customerBh: String?, jopLoginName: String?, openid: String?, pageSize: Int, pageNum: Int)
    }
}
