/*
 * Builds JSON request bodies for the chat and customer-service screens, posts them through the
 * phone API from Network, and returns RxJava Observables of the parsed replies. Most methods read
 * the saved "token" from SPUtils, put it in a HashMap with the caller's ids, serialize the map
 * with Single.toJson, and wrap the text as an OkHttp request body. Paged list methods put a
 * PageDataBean under "page" and the filters under a nested "params" map, beside the token. The
 * class keeps no state, so calls may come in any order. Every Observable subscribes on the io
 * scheduler and delivers on the Android main thread.
 */
package com.fenvinix.store.customerManagement

import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.Single
import com.fenvinix.base.entity.desksale.PageDataBean
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.store.cloudChat.bean.ChatSendMessageRequest
import com.fenvinix.store.data.model.cloudChat.BChatDialogDataBean
import com.fenvinix.store.data.model.cloudChat.ChatCustomerClueListDataBean
import com.fenvinix.store.data.model.cloudChat.CustomerInfoDataBean
import com.fenvinix.store.data.model.cloudChat.DiaLineDataBean
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.data.model.cloudChat.MessageDetailDataBean
import com.fenvinix.store.data.model.cloudChat.SendDetailBean
import com.fenvinix.store.data.remote.Network
import com.fenvinix.store.memberManagement.chatSearch.bean.ChatDetailRequest

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.FormBody
import okhttp3.MediaType

/**
 * Implements the contract's Model, so a presenter can call these methods and subscribe without
 * touching networking or threading code.
 */
class ChatMainModel : ChatMainContract.Model {
    /**
     * Fetches one of the three session lists. chatOnList, chatWaitList and chatOffList send the
     * same three-key body (token, accountId, companyKey) and differ only in the endpoint they
     * call.
     */
    override fun chatOnList(accountId: String?, companyKey: String?): Observable<MessageDataBean> {
        // The token is read from preferences on every call rather than cached, so a token saved
        // after the model was built is still used. The last argument is the fallback when nothing
        // is stored.
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val condition: HashMap<String, Any?> = HashMap<String, Any?>()
        condition["token"] = token
        condition["accountId"] = accountId
        condition["companyKey"] = companyKey
        // A null accountId or companyKey is still stored in the map as a null value. Whether the
        // key then appears in the JSON depends on how Single.toJson treats nulls.
        val con = Single.toJson(condition)
        // FormBody.create resolves to the static RequestBody.create(MediaType, String) inherited
        // from OkHttp's RequestBody. The body is therefore the raw JSON text with a JSON content
        // type, not form-encoded fields.
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), con)
        // subscribeOn moves the request off the calling thread. observeOn brings results and
        // errors back to the main thread, so subscribers may update views directly. Nothing runs
        // until something subscribes.
        return Network.getPhoneApi().chatOnList(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same body as chatOnList, sent to the chatWaitList endpoint.
     */
    override fun chatWaitList(accountId: String?, companyKey: String?): Observable<MessageDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val condition: HashMap<String, Any?> = HashMap<String, Any?>()
        condition["token"] = token
        condition["accountId"] = accountId
        condition["companyKey"] = companyKey
        val con = Single.toJson(condition)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), con)
        return Network.getPhoneApi().chatWaitList(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same body as chatOnList, sent to the chatOffList endpoint.
     */
    override fun chatOffList(accountId: String?, companyKey: String?): Observable<MessageDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val condition: HashMap<String, Any?> = HashMap<String, Any?>()
        condition["token"] = token
        condition["accountId"] = accountId
        condition["companyKey"] = companyKey
        val con = Single.toJson(condition)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), con)
        return Network.getPhoneApi().chatOffList(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Adds the openid beside the account fields, so one customer conversation is named as well as
     * the account and company. bChatUnSubscribe sends the identical four-key body to its own
     * endpoint.
     */
    override fun bChatSubscribe(openid: String?, accountId: String?, companyKey: String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val condition: HashMap<String, Any?> = HashMap<String, Any?>()
        condition["token"] = token
        condition["openid"] = openid
        condition["accountId"] = accountId
        condition["companyKey"] = companyKey
        val con = Single.toJson(condition)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), con)
        return Network.getPhoneApi().bChatSubscribe(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Body matches bChatSubscribe key for key, so both calls target the same conversation when
     * given the same arguments.
     */
    override fun bChatUnSubscribe(openid: String?, accountId: String?, companyKey: String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val condition: HashMap<String, Any?> = HashMap<String, Any?>()
        condition["token"] = token
        condition["openid"] = openid
        condition["accountId"] = accountId
        condition["companyKey"] = companyKey
        val con = Single.toJson(condition)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), con)
        return Network.getPhoneApi().bChatUnSubscribe(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike most methods here, no token is read or added. The caller's ChatSendMessageRequest is
     * serialized as is, so any credentials the server needs must already be inside it.
     */
    override fun sendChat(chatSendMessageRequest: ChatSendMessageRequest?): Observable<SendDetailBean> {
        // A null request is passed straight to Single.toJson. No check is made here.
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), Single.toJson(chatSendMessageRequest))
        return Network.getPhoneApi().sendChat(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Pages through one conversation's messages. For example, chatDetail(20, 1, "o1", "k1", "a1")
     * sends token at the top level, "page" holding a PageDataBean with pageSize 20 and pageNum 1,
     * and "params" holding openid o1, companyKey k1 and accountId a1.
     */
    override fun chatDetail(pageSize: Int, pageNum: Int, openid: String?, companyKey: String?, accountId: String?): Observable<MessageDetailDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        // PageDataBean is built fresh on each call, so page values never carry over between
        // requests.
        val pageDataBean: PageDataBean = PageDataBean()
        pageDataBean.pageSize = pageSize
        pageDataBean.pageNum = pageNum
        val con: HashMap<String, Any?> = HashMap<String, Any?>()
        con["token"] = token
        con["page"] = pageDataBean
        // The ids go in a nested map rather than at the top level, unlike the flat bodies of the
        // list and subscribe calls.
        val params: HashMap<String, Any?> = HashMap<String, Any?>()
        params["openid"] = openid
        params["companyKey"] = companyKey
        params["accountId"] = accountId
        con["params"] = params
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), Single.toJson(con))
        return Network.getPhoneApi().chatDetail(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * Posts to the same chatDetail endpoint as the paged overload, but serializes the caller's
     * ChatDetailRequest unchanged. No token or paging is added, so the request object must already
     * have the shape the server expects.
     */
    override fun chatDetail(request: ChatDetailRequest): Observable<MessageDetailDataBean> {
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), Single.toJson(request))
        return Network.getPhoneApi().chatDetail(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same flat body shape as bChatSubscribe (token, openid, accountId, companyKey), sent to the
     * chatOff endpoint.
     */
    override fun chatOff(openid: String?, accountId: String?, companyKey: String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val condition: HashMap<String, Any?> = HashMap<String, Any?>()
        condition["token"] = token
        condition["openid"] = openid
        condition["accountId"] = accountId
        condition["companyKey"] = companyKey
        val con = Single.toJson(condition)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), con)
        return Network.getPhoneApi().chatOff(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends only the token and accountId, with no openid or companyKey, so the request names an
     * account rather than a single conversation.
     */
    override fun clearData(accountId: String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val condition: HashMap<String, Any?> = HashMap<String, Any?>()
        condition["token"] = token
        condition["accountId"] = accountId
        val con = Single.toJson(condition)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), con)
        return Network.getPhoneApi().clearData(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same four-key body as chatOff, sent to the chatOffClear endpoint.
     */
    override fun chatOffClear(openid: String?, accountId: String?, companyKey: String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val condition: HashMap<String, Any?> = HashMap<String, Any?>()
        condition["token"] = token
        condition["openid"] = openid
        condition["accountId"] = accountId
        condition["companyKey"] = companyKey
        val con = Single.toJson(condition)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), con)
        return Network.getPhoneApi().chatOffClear(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same four-key body as chatOff, sent to the chatOffDel endpoint.
     */
    override fun chatOffDel(openid: String?, accountId: String?, companyKey: String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val condition: HashMap<String, Any?> = HashMap<String, Any?>()
        condition["token"] = token
        condition["openid"] = openid
        condition["accountId"] = accountId
        condition["companyKey"] = companyKey
        val con = Single.toJson(condition)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), con)
        return Network.getPhoneApi().chatOffDel(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same four-key body as chatOff, sent to the chatAccess endpoint.
     */
    override fun chatAccess(openid: String?, accountId: String?, companyKey: String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val condition: HashMap<String, Any?> = HashMap<String, Any?>()
        condition["token"] = token
        condition["openid"] = openid
        condition["accountId"] = accountId
        condition["companyKey"] = companyKey
        val con = Single.toJson(condition)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), con)
        return Network.getPhoneApi().chatAccess(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * isOnlineUser is a String, so it goes into the JSON as text rather than a boolean. Callers
     * must pass the exact text the server expects. kfAccount and source are added only in this
     * method.
     */
    override fun onLineSet(accountId: String?, isOnlineUser: String?, kfAccount: String?, source: String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val condition: HashMap<String, Any?> = HashMap<String, Any?>()
        condition["token"] = token
        condition["accountId"] = accountId
        condition["isOnlineUser"] = isOnlineUser
        condition["kfAccount"] = kfAccount
        condition["source"] = source
        val con = Single.toJson(condition)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), con)
        return Network.getPhoneApi().onLineSet(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Only the token and accountId are sent. The reply is parsed as CustomerInfoDataBean rather
     * than CommonBean.
     */
    override fun getCustomerSerInfo(accountId: String?): Observable<CustomerInfoDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val condition: HashMap<String, Any?> = HashMap<String, Any?>()
        condition["token"] = token
        condition["accountId"] = accountId
        val con = Single.toJson(condition)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), con)
        return Network.getPhoneApi().getCustomerSerInfo(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Takes no arguments. The body holds only the stored token.
     */
    override fun dialine(): Observable<DiaLineDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val condition: HashMap<String, Any?> = HashMap<String, Any?>()
        condition["token"] = token
        val con = Single.toJson(condition)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), con)
        return Network.getPhoneApi().dialine(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * starTime and endTime are passed through unchanged as strings under the keys "starTime" and
     * "endTime". Neither this method nor anything before the call checks their format or order.
     */
    override fun dialog(accountId: String?, starTime: String?, endTime: String?): Observable<BChatDialogDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val condition: HashMap<String, Any?> = HashMap<String, Any?>()
        condition["token"] = token
        condition["accountId"] = accountId
        condition["starTime"] = starTime
        condition["endTime"] = endTime
        val con = Single.toJson(condition)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), con)
        return Network.getPhoneApi().dialog(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * id is an Int, so it is stored as a number value. How it is written into the JSON text is up
     * to Single.toJson.
     */
    override fun bChatFileRead(id: Int): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val condition: HashMap<String, Any?> = HashMap<String, Any?>()
        condition["token"] = token
        // The only field besides the token is this id, with no account or company key.
        condition["id"] = id
        val con = Single.toJson(condition)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), con)
        return Network.getPhoneApi().bChatFileRead(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * chatMemberList, chatClueList and chatCustomerList build the same paged body: token and
     * "page" at the top level, and a "params" map with jopNum, accountId and name. Only the
     * endpoint differs. For example, pageSize 10 and pageNum 2 puts a PageDataBean with those
     * values under "page".
     */
    override fun chatMemberList(jopNum: String?, accountId: String?, name: String?, pageSize: Int, pageNum: Int): Observable<ChatCustomerClueListDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val pageDataBean: PageDataBean = PageDataBean()
        pageDataBean.pageSize = pageSize
        pageDataBean.pageNum = pageNum
        val con: HashMap<String, Any?> = HashMap<String, Any?>()
        con["token"] = token
        con["page"] = pageDataBean
        val params: HashMap<String, Any?> = HashMap<String, Any?>()
        // jopNum is sent under that exact key. Null filters are still stored in the map as null
        // values.
        params["jopNum"] = jopNum
        params["accountId"] = accountId
        params["name"] = name
        con["params"] = params
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), Single.toJson(con))
        return Network.getPhoneApi().chatMemberList(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Body is identical to chatMemberList. Only the chatClueList endpoint differs.
     */
    override fun chatClueList(jopNum: String?, accountId: String?, name: String?, pageSize: Int, pageNum: Int): Observable<ChatCustomerClueListDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val pageDataBean: PageDataBean = PageDataBean()
        pageDataBean.pageSize = pageSize
        pageDataBean.pageNum = pageNum
        val con: HashMap<String, Any?> = HashMap<String, Any?>()
        con["token"] = token
        con["page"] = pageDataBean
        val params: HashMap<String, Any?> = HashMap<String, Any?>()
        params["jopNum"] = jopNum
        params["accountId"] = accountId
        params["name"] = name
        con["params"] = params
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), Single.toJson(con))
        return Network.getPhoneApi().chatClueList(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Body is identical to chatMemberList. Only the chatCustomerList endpoint differs.
     */
    override fun chatCustomerList(jopNum: String?, accountId: String?, name: String?, pageSize: Int, pageNum: Int): Observable<ChatCustomerClueListDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val pageDataBean: PageDataBean = PageDataBean()
        pageDataBean.pageSize = pageSize
        pageDataBean.pageNum = pageNum
        val con: HashMap<String, Any?> = HashMap<String, Any?>()
        con["token"] = token
        con["page"] = pageDataBean
        val params: HashMap<String, Any?> = HashMap<String, Any?>()
        params["jopNum"] = jopNum
        params["accountId"] = accountId
        params["name"] = name
        con["params"] = params
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), Single.toJson(con))
        return Network.getPhoneApi().chatCustomerList(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * Posts to the API's setRemark endpoint despite the method name. The two cases are exclusive:
     * with isRemark true and remarkName "VIP", the map gets token, openid, companyKey, accountId
     * and remarkName, and topState is never put, even when non-null.
     */
    override fun chatSetRemark(openid: String?, companyKey: String?, accountId: String?, remarkName:String?, topState: String?, isRemark: Boolean): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val condition: HashMap<String, Any?> = HashMap<String, Any?>()
        condition["token"] = token
        condition["openid"] = openid
        condition["companyKey"] = companyKey
        condition["accountId"] = accountId
        // Sends either the remark name or the pin-to-top state, depending on isRemark
        if (isRemark)
            // Without braces, each branch is a single assignment, so both branches fall through to
            // the same serialization below.
            condition["remarkName"] = remarkName
        else
            condition["topState"] = topState
        val con = Single.toJson(condition)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), con)
        // Reply is parsed as CommonBean, like the other action calls that return no list data.
        return Network.getPhoneApi().setRemark(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }


}
