/*
 * Each method turns a chat call into a JSON POST body and returns the matching Network.phoneApi
 * endpoint as an RxJava Observable. Most methods read the stored login token from SPUtils on every
 * call and put it beside their arguments in a fresh HashMap. That map is serialized with
 * Single.toJson and wrapped in a body typed application/json. sendChat and the ChatDetailRequest
 * overload of chatDetail instead serialize an object the caller built, and add no token
 * themselves. Every returned stream subscribes on the IO scheduler and delivers to the Android
 * main thread, and no state is kept between calls.
 */
package com.fenvinix.store.chatList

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
 * The class has no fields, so one instance can serve any number of calls; each method builds its
 * own map and body and shares nothing with the others.
 */
class ChatListModel : ChatListContract.Model {
    /**
     * The token is read on each call, so a token saved after login is used by the next request
     * without recreating this model. If none is stored, SPUtils returns the default given here and
     * the request is still sent. accountId and companyKey go into the map as given, null included;
     * whether null entries appear in the JSON depends on Single.toJson.
     */
    override fun chatOnList(accountId: String?, companyKey: String?): Observable<MessageDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["accountId"] = accountId
        map["companyKey"] = companyKey
        // A HashMap keeps no insertion order, so the order of keys in the JSON text is not fixed;
        // only the key names and values matter.
        val jsonString = Single.toJson(map)
        // FormBody.create here is the static RequestBody.create reached through a subclass, so
        // this makes a plain body holding the JSON text with the JSON media type, not a
        // form-encoded body.
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)
        // subscribeOn moves the upstream work, including the network call, to the IO scheduler;
        // observeOn then hands onNext, onError and onComplete to the main thread. Nothing in this
        // chain catches errors, so they reach the caller's observer as emitted.
        return Network.phoneApi.chatOnList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same three-key body as chatOnList (token, accountId, companyKey); only the endpoint differs,
     * so a change to this body shape belongs in all three list calls.
     */
    override fun chatWaitList(accountId: String?, companyKey: String?): Observable<MessageDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["accountId"] = accountId
        map["companyKey"] = companyKey
        val jsonString = Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)
        return Network.phoneApi.chatWaitList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Third of the three list calls with the token, accountId and companyKey body; it is parsed
     * into the same MessageDataBean type as the other two.
     */
    override fun chatOffList(accountId: String?, companyKey: String?): Observable<MessageDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["accountId"] = accountId
        map["companyKey"] = companyKey
        val jsonString = Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)
        return Network.phoneApi.chatOffList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Adds openid to the token, accountId and companyKey keys. bChatUnSubscribe, chatOff,
     * chatOffClear, chatOffDel and chatAccess send this same four-key body to their own endpoints,
     * with parameters in the order openid, accountId, companyKey.
     */
    override fun bChatSubscribe(openid: String?, accountId: String?, companyKey: String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["openid"] = openid
        map["accountId"] = accountId
        map["companyKey"] = companyKey
        val jsonString = Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)
        return Network.phoneApi.bChatSubscribe(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Body is identical to bChatSubscribe's; only the endpoint differs.
     */
    override fun bChatUnSubscribe(openid: String?, accountId: String?, companyKey: String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["openid"] = openid
        map["accountId"] = accountId
        map["companyKey"] = companyKey
        val jsonString = Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)
        return Network.phoneApi.bChatUnSubscribe(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * No token is read here: the request object is serialized exactly as it is, so any token or
     * account fields must already be set on it by the caller. A null request is handed straight to
     * Single.toJson.
     */
    override fun sendChat(chatSendMessageRequest: ChatSendMessageRequest?): Observable<SendDetailBean> {
        val jsonString = Single.toJson(chatSendMessageRequest)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)
        return Network.phoneApi.sendChat(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Builds a nested body: the top level holds token and page, and params holds openid,
     * companyKey and accountId. For pageSize 20 and pageNum 2, page carries those two values. The
     * parameter order here (pageSize, pageNum, openid, companyKey, accountId) differs from
     * bChatSubscribe's (openid, accountId, companyKey), so callers passing positional strings must
     * follow each signature.
     */
    override fun chatDetail(pageSize: Int, pageNum: Int, openid: String?, companyKey: String?, accountId: String?): Observable<MessageDetailDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val dataBean = PageDataBean()
        dataBean.pageSize = pageSize
        dataBean.pageNum = pageNum
        val map = HashMap<String, Any?>()
        map["token"] = token
        // The PageDataBean object is nested as it is, so its own serialization decides the field
        // names under page.
        map["page"] = dataBean

        val slMap = HashMap<String, Any?>()
        slMap["openid"] = openid
        slMap["companyKey"] = companyKey
        slMap["accountId"] = accountId
        // params is a separate map so the filter values sit one level below token and page in the
        // JSON.
        map["params"] = slMap
        val jsonString = Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)
        return Network.phoneApi.chatDetail(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Overload for callers that build the whole body themselves. It adds no token and posts to the
     * same chatDetail endpoint as the paged version, so both overloads reach one endpoint with
     * whatever shape each produces.
     */
    override fun chatDetail(request: ChatDetailRequest): Observable<MessageDetailDataBean> {
        val jsonString = Single.toJson(request)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)
        return Network.phoneApi.chatDetail(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Four-key body identical to chatOffClear and chatOffDel; only the endpoint differs between
     * the three.
     */
    override fun chatOff(openid: String?, accountId: String?, companyKey: String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["openid"] = openid
        map["accountId"] = accountId
        map["companyKey"] = companyKey
        val jsonString = Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)
        return Network.phoneApi.chatOff(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends only token and accountId, with no openid or companyKey, unlike the per-conversation
     * calls around it.
     */
    override fun clearData(accountId: String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["accountId"] = accountId
        val jsonString = Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)
        return Network.phoneApi.clearData(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same four-key body as chatOff; it posts to chatOffClear.
     */
    override fun chatOffClear(openid: String?, accountId: String?, companyKey: String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["openid"] = openid
        map["accountId"] = accountId
        map["companyKey"] = companyKey
        val jsonString = Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)
        return Network.phoneApi.chatOffClear(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same four-key body as chatOff; it posts to chatOffDel.
     */
    override fun chatOffDel(openid: String?, accountId: String?, companyKey: String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["openid"] = openid
        map["accountId"] = accountId
        map["companyKey"] = companyKey
        val jsonString = Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)
        return Network.phoneApi.chatOffDel(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same four-key body as bChatSubscribe; it posts to chatAccess and returns a CommonBean like
     * the other action calls.
     */
    override fun chatAccess(openid: String?, accountId: String?, companyKey: String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["openid"] = openid
        map["accountId"] = accountId
        map["companyKey"] = companyKey
        val jsonString = Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)
        return Network.phoneApi.chatAccess(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * All four arguments are passed through unchanged as strings. isOnlineUser is not converted to
     * a boolean, so its value is whatever text the caller supplies.
     */
    override fun onLineSet(accountId: String?, isOnlineUser: String?, kfAccount: String?, source: String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["accountId"] = accountId
        map["isOnlineUser"] = isOnlineUser
        map["kfAccount"] = kfAccount
        map["source"] = source
        val jsonString = Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)
        return Network.phoneApi.onLineSet(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same two-key body as clearData (token and accountId), but the response type is
     * CustomerInfoDataBean.
     */
    override fun getCustomerSerInfo(accountId: String?): Observable<CustomerInfoDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["accountId"] = accountId
        val jsonString = Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)
        return Network.phoneApi.getCustomerSerInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The only call whose body holds nothing but the token.
     */
    override fun dialine(): Observable<DiaLineDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String, Any?>()
        map["token"] = token
        val jsonString = Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)
        return Network.phoneApi.dialine(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * starTime and endTime are sent as given, with no parsing or range check here; an endTime
     * earlier than starTime reaches the endpoint unchanged. The key is spelled starTime, matching
     * the parameter.
     */
    override fun dialog(accountId: String?, starTime: String?, endTime: String?): Observable<BChatDialogDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["accountId"] = accountId
        map["starTime"] = starTime
        map["endTime"] = endTime
        val jsonString = Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)
        return Network.phoneApi.dialog(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike the string identifiers elsewhere, id is stored as an Int; how it is written in the
     * JSON depends on Single.toJson.
     */
    override fun bChatFileRead(id: Int): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["id"] = id
        val jsonString = Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)
        return Network.phoneApi.bChatFileRead(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Uses the same nested page and params shape as the paged chatDetail, with params holding
     * jopNum, accountId and name. chatClueList and chatCustomerList build an identical body and
     * differ only in the endpoint, so a change to this shape belongs in all three.
     */
    override fun chatMemberList(jopNum: String?, accountId: String?, name: String?, pageSize: Int, pageNum: Int): Observable<ChatCustomerClueListDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val dataBean = PageDataBean()
        dataBean.pageSize = pageSize
        dataBean.pageNum = pageNum
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["page"] = dataBean

        val slMap = HashMap<String, Any?>()
        slMap["jopNum"] = jopNum
        slMap["accountId"] = accountId
        slMap["name"] = name
        map["params"] = slMap
        val jsonString = Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)
        return Network.phoneApi.chatMemberList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Body built exactly as in chatMemberList; the response is parsed into the same
     * ChatCustomerClueListDataBean type.
     */
    override fun chatClueList(jopNum: String?, accountId: String?, name: String?, pageSize: Int, pageNum: Int): Observable<ChatCustomerClueListDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val dataBean = PageDataBean()
        dataBean.pageSize = pageSize
        dataBean.pageNum = pageNum
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["page"] = dataBean

        val slMap = HashMap<String, Any?>()
        slMap["jopNum"] = jopNum
        slMap["accountId"] = accountId
        slMap["name"] = name
        map["params"] = slMap
        val jsonString = Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)
        return Network.phoneApi.chatClueList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Third copy of the chatMemberList body, posting to chatCustomerList.
     */
    override fun chatCustomerList(jopNum: String?, accountId: String?, name: String?, pageSize: Int, pageNum: Int): Observable<ChatCustomerClueListDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val dataBean = PageDataBean()
        dataBean.pageSize = pageSize
        dataBean.pageNum = pageNum
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["page"] = dataBean

        val slMap = HashMap<String, Any?>()
        slMap["jopNum"] = jopNum
        slMap["accountId"] = accountId
        slMap["name"] = name
        map["params"] = slMap
        val jsonString = Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)
        return Network.phoneApi.chatCustomerList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Posts to the setRemark endpoint even though the method is named chatSetRemark. For example,
     * isRemark false, topState "1" and remarkName "abc" give a body with token, openid,
     * companyKey, accountId and topState, and "abc" is dropped.
     */
    override fun chatSetRemark(openid: String?, companyKey: String?, accountId: String?, remarkName: String?, topState: String?, isRemark: Boolean): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["openid"] = openid
        map["companyKey"] = companyKey
        map["accountId"] = accountId
        // Either the remark name or the pin state is updated, never both
        if (isRemark){
            map["remarkName"] = remarkName
        }else{
            map["topState"] = topState
        }

        val jsonString = Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)
        return Network.phoneApi.setRemark(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
