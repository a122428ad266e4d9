/*
 * Builds and sends the customer and clue requests behind CustomerDataContract.Model, turning
 * caller fields into one JSON request body per call and returning the typed response of the
 * same-named method on Network.getPhoneApi() as an RxJava Observable. Every method follows the
 * same path: it reads the stored "token" through SPUtils, puts the token and its arguments into a
 * HashMap, serializes the map with Single.toJson, wraps the string in an OkHttp RequestBody with a
 * JSON content type, and passes that body on. The two paged queries, crClueInfo and
 * cCPoolCluePool, differ in one way: they nest their filters under a "params" key next to a
 * PageDataBean under "page". The class keeps no state of its own; the token is its only shared
 * input and is read again on every call. Each returned Observable subscribes on the IO scheduler
 * and delivers results on the Android main thread.
 */
package com.fenvinix.store.customerData

import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.Single
import com.fenvinix.base.entity.desksale.PageDataBean
import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.store.data.model.customerData.CPoolGetJmpPerssionDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataClueLevelDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataClueListDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataDeDupClueDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataDetailDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataGrabBean
import com.fenvinix.store.data.model.customerData.CustomerDataJmpAccountDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataQuickFollowDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataScreenClueDataBean
import com.fenvinix.store.data.model.customerData.CustomerIndexDataBean
import com.fenvinix.store.data.model.customerData.CustomerPoolListDataBean
import com.fenvinix.store.data.remote.Network

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.FormBody
import okhttp3.MediaType

/**
 * Has no fields, so one instance can be shared. Every call rebuilds its request from scratch out
 * of its arguments and the token current at that moment.
 */
class CustomerDataModel : CustomerDataContract.Model {
    /**
     * Requests the clue level list for a company. The token is read synchronously when this method
     * runs, not when the Observable is subscribed. An Observable built before the stored token
     * changes therefore sends the older token.
     */
    override fun cClueLevelList(companyKey: String?): Observable<CustomerDataClueLevelDataBean> {
        // If no token is stored, SPUtils hands back the "" default and the request is still built
        // with it; nothing in this class checks for that case.
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        // The map takes nullable values, so null arguments are stored as entries. Whether those
        // entries appear in the JSON is up to Single.toJson.
        val params = hashMapOf<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        // Serialization happens on the caller's thread while this method runs, before any
        // subscription, so its cost falls on whoever calls the Model.
        val str = Single.toJson(params)
        // FormBody.create resolves to the static RequestBody.create that FormBody inherits from
        // OkHttp's RequestBody. The result is therefore a raw body carrying the JSON string with
        // this content type, not a form-encoded body, and the text is encoded as the UTF-8 charset
        // in the media type.
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), str)
        // subscribeOn moves the subscription, and the work it triggers, onto the IO scheduler.
        // observeOn then delivers onNext, onError and onComplete on the main thread so subscribers
        // can update views. Without either call the request would run on the subscribing thread,
        // or results would arrive off the main thread.
        return Network.getPhoneApi().cClueLevelList(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends a clue's id, phone, name, contactor and remark together with the chosen level and the
     * creator. Like the other write calls here that return it, the response is the shared
     * CommonBean, not a customerData bean.
     */
    override fun cClueToCustomer(
        companyKey: String?,
        clueId: String?,
        level: String?,
        cluePhone: String?,
        clueName: String?,
        contactor: String?,
        remark: String?,
        creator: String?
    ): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params = hashMapOf<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["clueId"] = clueId
        params["level"] = level
        params["cluePhone"] = cluePhone
        params["clueName"] = clueName
        params["contactor"] = contactor
        params["remark"] = remark
        params["creator"] = creator
        val str = Single.toJson(params)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), str)
        return Network.getPhoneApi().cClueToCustomer(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Has the same minimal body as cClueLevelList: only the token and companyKey are sent.
     */
    override fun getQuickFollowInfo(companyKey: String?): Observable<CustomerDataQuickFollowDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params = hashMapOf<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        val str = Single.toJson(params)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), str)
        return Network.getPhoneApi().getQuickFollowInfo(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Records a follow-up on a clue with nine caller fields plus the token. followTime and
     * followType are passed on as strings with no formatting or checks here, so callers must
     * supply them already in the form the endpoint takes. The response type is the same
     * CustomerDataDetailDataBean that clueDetail returns.
     */
    override fun intoFollow(
        companyKey: String?,
        clueId: String?,
        way: String?,
        state: String?,
        content: String?,
        cooperationId: String?,
        followTime: String?,
        creator: String?,
        followType: String?
    ): Observable<CustomerDataDetailDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params = hashMapOf<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["clueId"] = clueId
        params["way"] = way
        params["state"] = state
        params["content"] = content
        params["cooperationId"] = cooperationId
        params["followTime"] = followTime
        params["creator"] = creator
        params["followType"] = followType
        val str = Single.toJson(params)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), str)
        return Network.getPhoneApi().intoFollow(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Fetches the home index for a company and a jopNum. jopNum goes out under the key "jopNum"
     * exactly as spelled.
     */
    override fun crHomeIndex(companyKey: String?, jopNum: String?): Observable<CustomerIndexDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params = hashMapOf<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["jopNum"] = jopNum
        val str = Single.toJson(params)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), str)
        return Network.getPhoneApi().crHomeIndex(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Loads one clue by clueId, with only the token and companyKey beside it in the body.
     */
    override fun clueDetail(companyKey: String?, clueId: String?): Observable<CustomerDataDetailDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params = hashMapOf<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["clueId"] = clueId
        val str = Single.toJson(params)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), str)
        return Network.getPhoneApi().clueDetail(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Queries a page of clues using filters, sort keys and time ranges. It builds two maps: the
     * filter map, which also carries the token and companyKey, and an outer map. The signature
     * ends in the order pageNum, pageSize, the reverse of cCPoolCluePool, so positional callers
     * must watch the order when moving between the two.
     */
    override fun crClueInfo(
        companyKey: String?,
        accountId: String?,
        jopNum: String?,
        clueType: String?,
        confirmStatu: String?,
        nameSort: String?,
        creatTimeSort: String?,
        modifySort: String?,
        followTimeSort: String?,
        turnInto: String?,
        notFollowSort: String?,
        personId: String?,
        cooperationId: String?,
        overWeek: String?,
        clueLevel: String?,
        clueState: String?,
        section: String?,
        personIdOld: String?,
        sectionOld: String?,
        creator: String?,
        creatTimeStart: String?,
        creatTimeEnd: String?,
        modifyTimeStart: String?,
        modifyTimeEnd: String?,
        followTimeStart: String?,
        followTimeEnd: String?,
        cusTimeStart: String?,
        cusTimeEnd: String?,
        source: String?,
        allQry: String?,
        clueName: String?,
        clueId: String?,
        cluePhone: String?,
        remark: String?,
        pageNum: Int?,
        pageSize: Int?,
        searchlist: List<String>?
    ): Observable<CustomerDataClueListDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params = hashMapOf<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["accountId"] = accountId
        params["jopNum"] = jopNum
        params["clueType"] = clueType
        params["confirmStatu"] = confirmStatu
        params["nameSort"] = nameSort
        params["creatTimeSort"] = creatTimeSort
        params["modifySort"] = modifySort
        params["followTimeSort"] = followTimeSort
        params["turnInto"] = turnInto
        params["notFollowSort"] = notFollowSort
        params["personId"] = personId
        params["cooperationId"] = cooperationId
        params["overWeek"] = overWeek
        params["clueLevel"] = clueLevel
        params["clueState"] = clueState
        params["section"] = section
        params["personIdOld"] = personIdOld
        params["sectionOld"] = sectionOld
        params["creator"] = creator
        params["creatTimeStart"] = creatTimeStart
        params["creatTimeEnd"] = creatTimeEnd
        params["modifyTimeStart"] = modifyTimeStart
        params["modifyTimeEnd"] = modifyTimeEnd
        params["followTimeStart"] = followTimeStart
        params["followTimeEnd"] = followTimeEnd
        params["cusTimeStart"] = cusTimeStart
        params["cusTimeEnd"] = cusTimeEnd
        params["source"] = source
        params["allQry"] = allQry
        params["clueName"] = clueName
        params["clueId"] = clueId
        params["cluePhone"] = cluePhone
        params["remark"] = remark
        // searchlist is put even when null, so this map has a "searchlist" entry in every case. In
        // cCPoolCluePool, by contrast, shopList is added only when it is non-null.
        params["searchlist"] = searchlist


        // Only "params" and "page" sit at the top level, so the token travels inside params and
        // not beside it. For pageNum 2 and pageSize 20, the map becomes params → the filter map
        // and page → a PageDataBean holding 2 and 20, and the whole map is serialized as one
        // object.
        val map = hashMapOf<String, Any?>()
        val pageDataBean = PageDataBean()
        // Both values are nullable here and are copied as given, with no default or range check,
        // so a null or zero page reaches the endpoint unchanged.
        pageDataBean.pageSize = pageSize
        pageDataBean.pageNum = pageNum
        map["params"] = params
        map["page"] = pageDataBean
        // Only the outer map is serialized here; the filter map and PageDataBean are nested values
        // inside it.
        val str = Single.toJson(map)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), str)
        return Network.getPhoneApi().crClueInfo(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Fetches screen clue data for a company, using the same token-and-companyKey body as
     * getQuickFollowInfo.
     */
    override fun crScreenClue(companyKey: String?): Observable<CustomerDataScreenClueDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params = hashMapOf<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        val str = Single.toJson(params)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), str)
        return Network.getPhoneApi().crScreenClue(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Deletes a clue by clueId; the body holds only the token, companyKey and that id.
     */
    override fun cClueDeleClue(companyKey: String?, clueId: String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params = hashMapOf<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["clueId"] = clueId
        val str = Single.toJson(params)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), str)
        return Network.getPhoneApi().cClueDeleClue(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Posts clueId together with personId, section and creator to cClueToPool.
     */
    override fun cClueToPool(
        companyKey: String?,
        clueId: String?,
        personId: String?,
        section: String?,
        creator: String?
    ): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params = hashMapOf<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["clueId"] = clueId
        params["personId"] = personId
        params["section"] = section
        params["creator"] = creator
        val str = Single.toJson(params)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), str)
        return Network.getPhoneApi().cClueToPool(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Creates a clue from name, phone, address, state, owner, remark, creator and sex fields. It
     * sends no clueId; cClueModifyClue sends these same fields plus clueId.
     */
    override fun cCluePostClue(
        companyKey: String?,
        clueName: String?,
        cluePhone: String?,
        address: String?,
        clueState: String?,
        personId: String?,
        section: String?,
        remark: String?,
        creator: String?,
        sex: String?
    ): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params = hashMapOf<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["clueName"] = clueName
        params["cluePhone"] = cluePhone
        params["address"] = address
        params["clueState"] = clueState
        params["personId"] = personId
        params["section"] = section
        params["remark"] = remark
        params["creator"] = creator
        params["sex"] = sex
        val str = Single.toJson(params)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), str)
        return Network.getPhoneApi().cCluePostClue(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The parameter order differs from cCluePostClue, because address comes before cluePhone and
     * clueName. Check positional call sites against this signature when copying arguments between
     * the two.
     */
    override fun cClueModifyClue(
        companyKey: String?,
        clueId: String?,
        address: String?,
        cluePhone: String?,
        clueName: String?,
        clueState: String?,
        personId: String?,
        section: String?,
        remark: String?,
        creator: String?,
        sex: String?
    ): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params = hashMapOf<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["clueId"] = clueId
        params["address"] = address
        params["cluePhone"] = cluePhone
        params["clueName"] = clueName
        params["clueState"] = clueState
        params["personId"] = personId
        params["section"] = section
        params["remark"] = remark
        params["creator"] = creator
        params["sex"] = sex
        val str = Single.toJson(params)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), str)
        return Network.getPhoneApi().cClueModifyClue(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Reassigns a clue to personId and section. The previous holder goes under the key
     * "personOldId", while the list queries use "personIdOld" and cCInfoToSea uses "personOld".
     * Each key is sent exactly as written for its own endpoint.
     */
    override fun cClueToOther(
        companyKey: String?,
        clueId: String?,
        personId: String?,
        section: String?,
        personOldId: String?,
        sectionOld: String?,
        creator: String?
    ): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params = hashMapOf<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["clueId"] = clueId
        params["personId"] = personId
        params["section"] = section
        params["personOldId"] = personOldId
        params["sectionOld"] = sectionOld
        params["creator"] = creator
        val str = Single.toJson(params)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), str)
        return Network.getPhoneApi().cClueToOther(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Uses the same body as cCluePostClue plus clueLevel, tellPerson and coordinator, and sends it
     * to the separate cCInfoPostClue endpoint.
     */
    override fun cCInfoPostClue(
        companyKey: String?,
        clueName: String?,
        clueLevel: String?,
        cluePhone: String?,
        tellPerson: String?,
        address: String?,
        clueState: String?,
        personId: String?,
        section: String?,
        coordinator: String?,
        remark: String?,
        creator: String?,
        sex: String?
    ): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params = hashMapOf<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["clueName"] = clueName
        params["clueLevel"] = clueLevel
        params["cluePhone"] = cluePhone
        params["tellPerson"] = tellPerson
        params["address"] = address
        params["clueState"] = clueState
        params["personId"] = personId
        params["section"] = section
        params["coordinator"] = coordinator
        params["remark"] = remark
        params["creator"] = creator
        params["sex"] = sex
        val str = Single.toJson(params)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), str)
        return Network.getPhoneApi().cCInfoPostClue(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Pages through pool clues using the same params/page layout as crClueInfo. Compared with
     * crClueInfo, it adds poolTimeStart, poolTimeEnd and shopList, and it leaves out
     * notFollowSort, cooperationId, overWeek, sectionOld and the cusTime range. Here pageSize and
     * pageNum are non-null Int and come in pageSize, pageNum order.
     */
    override fun cCPoolCluePool(
        companyKey: String?,
        accountId: String?,
        jopNum: String?,
        clueType: String?,
        confirmStatu: String?,
        clueLevel: String?,
        clueState: String?,
        personId: String?,
        section: String?,
        personIdOld: String?,
        creator: String?,
        creatTimeStart: String?,
        creatTimeEnd: String?,
        modifyTimeStart: String?,
        modifyTimeEnd: String?,
        followTimeStart: String?,
        followTimeEnd: String?,
        poolTimeStart: String?,
        poolTimeEnd: String?,
        source: String?,
        nameSort: String?,
        creatTimeSort: String?,
        modifySort: String?,
        followTimeSort: String?,
        turnInto: String?,
        allQry: String?,
        clueId: String?,
        clueName: String?,
        cluePhone: String?,
        remark: String?,
        pageSize: Int,
        pageNum: Int,
        searchlist: List<String>?,
        shopList: List<String>?
    ): Observable<CustomerPoolListDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params = hashMapOf<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["accountId"] = accountId
        params["jopNum"] = jopNum
        params["clueType"] = clueType
        params["confirmStatu"] = confirmStatu
        params["clueLevel"] = clueLevel
        params["clueState"] = clueState
        params["personId"] = personId
        params["section"] = section
        params["personIdOld"] = personIdOld
        params["creator"] = creator
        params["creatTimeStart"] = creatTimeStart
        params["creatTimeEnd"] = creatTimeEnd
        params["modifyTimeStart"] = modifyTimeStart
        params["modifyTimeEnd"] = modifyTimeEnd
        params["followTimeStart"] = followTimeStart
        params["followTimeEnd"] = followTimeEnd
        params["poolTimeStart"] = poolTimeStart
        params["poolTimeEnd"] = poolTimeEnd
        params["allQry"] = allQry
        params["source"] = source
        params["nameSort"] = nameSort
        params["creatTimeSort"] = creatTimeSort
        params["modifySort"] = modifySort
        params["followTimeSort"] = followTimeSort
        params["turnInto"] = turnInto
        params["clueId"] = clueId
        params["clueName"] = clueName
        params["cluePhone"] = cluePhone
        params["remark"] = remark
        params["searchlist"] = searchlist
        // A null shopList leaves no "shopList" key in the map at all, while searchlist above is
        // stored even when null. An empty list is not null, so it is still added.
        if (shopList != null) {
            params["shopList"] = shopList
        }

        // Same layout as in crClueInfo: the token sits inside "params", and paging goes in a
        // PageDataBean under "page".
        val map = hashMapOf<String, Any?>()
        val pageDataBean = PageDataBean()
        pageDataBean.pageSize = pageSize
        pageDataBean.pageNum = pageNum
        map["params"] = params
        map["page"] = pageDataBean

        val str = Single.toJson(map)

        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), str)
        return Network.getPhoneApi().cCPoolCluePool(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Grabs clues for a person and section. clueIdArr is a list of CustomerDataGrabBean objects
     * that is put into the map as is, even when null. Its JSON form is whatever Single.toJson
     * produces for those beans.
     */
    override fun cCPoolGrabClue(
        companyKey: String?,
        personId: String?,
        section: String?,
        creator: String?,
        clueIdArr: List<CustomerDataGrabBean>?
    ): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params = hashMapOf<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["personId"] = personId
        params["section"] = section
        params["creator"] = creator
        params["clueIdArr"] = clueIdArr
        val str = Single.toJson(params)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), str)
        return Network.getPhoneApi().cCPoolGrabClue(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Checks for duplicates by cluePhone within the company. The phone string is sent as given,
     * with no trimming or formatting here.
     */
    override fun cCInfoDeDupClue(
        companyKey: String?,
        cluePhone: String?
    ): Observable<CustomerDataDeDupClueDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params = hashMapOf<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["cluePhone"] = cluePhone
        val str = Single.toJson(params)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), str)
        return Network.getPhoneApi().cCInfoDeDupClue(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Fetches the jmp account for a jopLoginName, sending the name unchanged beside the token and
     * companyKey.
     */
    override fun cClueGetJmpAccount(
        companyKey: String?,
        jopLoginName: String?
    ): Observable<CustomerDataJmpAccountDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params = hashMapOf<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["jopLoginName"] = jopLoginName
        val str = Single.toJson(params)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), str)
        return Network.getPhoneApi().cClueGetJmpAccount(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends a clue to cCInfoToSea with its previous holder under "personOld" and "sectionOld",
     * plus a jmpName. No creator field is part of this body.
     */
    override fun cCInfoToSea(
        companyKey: String?,
        clueId: String?,
        personOld: String?,
        sectionOld: String?,
        jmpName: String?
    ): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params = hashMapOf<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["clueId"] = clueId
        params["personOld"] = personOld
        params["sectionOld"] = sectionOld
        params["jmpName"] = jmpName
        val str = Single.toJson(params)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), str)
        return Network.getPhoneApi().cCInfoToSea(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Updates only the cooperationId of a clue; intoFollow carries the same key.
     */
    override fun cClueModifyClueCooperation(
        companyKey: String?,
        clueId: String?,
        cooperationId: String?
    ): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params = hashMapOf<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["clueId"] = clueId
        params["cooperationId"] = cooperationId
        val str = Single.toJson(params)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), str)
        return Network.getPhoneApi().cClueModifyClueCooperation(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends clueId, confirmStatu and creator to cCInfoToMember. The "confirmStatu" key is spelled
     * the same as the list filter used in crClueInfo and cCPoolCluePool.
     */
    override fun cCInfoToMember(
        companyKey: String?,
        creator: String?,
        clueId: String?,
        confirmStatu: String?
    ): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params = hashMapOf<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["creator"] = creator
        params["clueId"] = clueId
        params["confirmStatu"] = confirmStatu
        val str = Single.toJson(params)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), str)
        return Network.getPhoneApi().cCInfoToMember(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Updates only the contactor of a clue, under the same "contactor" key that cClueToCustomer
     * uses.
     */
    override fun cClueModifyClueContact(
        companyKey: String?,
        clueId: String?,
        contactor: String?
    ): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params = hashMapOf<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["clueId"] = clueId
        params["contactor"] = contactor
        val str = Single.toJson(params)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), str)
        return Network.getPhoneApi().cClueModifyClueContact(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Updates a customer clue's full record. The editing user goes under the key "modifior",
     * spelled exactly so, and not under "creator" as in the post calls.
     */
    override fun cCInfoUpdateCustomerClue(
        companyKey: String?,
        clueId: String?,
        address: String?,
        cluePhone: String?,
        clueState: String?,
        clueName: String?,
        clueLevel: String?,
        tellPerson: String?,
        remark: String?,
        modifior: String?,
        coordinator: String?,
        sex: String?
    ): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params = hashMapOf<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["clueId"] = clueId
        params["address"] = address
        params["cluePhone"] = cluePhone
        params["clueState"] = clueState
        params["clueName"] = clueName
        params["clueLevel"] = clueLevel
        params["tellPerson"] = tellPerson
        params["remark"] = remark
        params["modifior"] = modifior
        params["coordinator"] = coordinator
        params["sex"] = sex
        val str = Single.toJson(params)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), str)
        return Network.getPhoneApi().cCInfoUpdateCustomerClue(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Fetches the jmp permission data for a jmpId within a company. The key is "jmpId", which
     * differs from the "jmpName" that cCInfoToSea sends.
     */
    override fun cPoolGetJmpPerssion(
        companyKey: String?,
        jmpId: String?
    ): Observable<CPoolGetJmpPerssionDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params = hashMapOf<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["jmpId"] = jmpId
        val str = Single.toJson(params)
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), str)
        return Network.getPhoneApi().cPoolGetJmpPerssion(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The only call here without companyKey: the body holds just the token and jopLoginName. The
     * response is StringListDataBean from the base entities, not a customerData bean.
     */
    override fun accessoryOrderStore(jopLoginName: String?): Observable<StringListDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = hashMapOf<String, Any?>()
        map["token"] = token
        map["jopLoginName"] = jopLoginName
        val str = Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), str)
        return Network.getPhoneApi().accessoryOrderStore(requestBody).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
