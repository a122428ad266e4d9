/*
 * Builds and sends remote requests about clues, customers and pools. Each method reads the saved
 * login token, puts it with its arguments into a HashMap, turns the map into JSON text with
 * Single.toJson, wraps that text in a request body with a JSON media type, and passes it to the
 * matching ApiService call. The returned Observable subscribes on the RxJava IO scheduler and
 * delivers results on the Android main thread, so UI code can subscribe and update views in its
 * callbacks. Most methods send a flat map, but crClueInfo and cCPoolCluePool nest their filters
 * under "params" next to a "page" object. The class holds no state besides the injected api.
 */
package com.fenvinix.store.customerDataRepeatCheck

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
import com.fenvinix.store.data.remote.ApiService

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.FormBody
import okhttp3.MediaType

/**
 * Implements the contract's Model side. The token lookup, map building and serialization run on
 * the caller's thread as soon as a method is invoked, before anything subscribes. subscribeOn only
 * moves the work inside the api Observable to the IO scheduler.
 */
class CustomerDataRepeatCheckModel(private val api: ApiService) : CustomerDataRepeatCheckContract.Model{
    override fun cClueLevelList(companyKey: String?): Observable<CustomerDataClueLevelDataBean> {
        // The token is read again on every call, so a token saved after login is used by the next
        // request. An Observable built earlier keeps the token it was built with, even if it is
        // subscribed later.
        val token  = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        // Null arguments are stored as null entries; whether they become JSON nulls or are dropped
        // depends on Single.toJson. HashMap keeps no key order, so the field order in the JSON
        // need not follow the order of the puts below.
        val map = HashMap<String,Any?>()
        map["token"] = token
        map["companyKey"] = companyKey
        // The whole map, token included, becomes one JSON string. The request sends no other
        // fields, so every value the server needs has to be put into the map before this line.
        val json =  Single.toJson(map)
        // FormBody.create here resolves to the static create inherited from OkHttp's RequestBody.
        // The body is therefore the raw JSON text with this media type, not form-encoded
        // name/value pairs. Every method in this class builds its body the same way.
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        // subscribeOn moves the upstream network work to the IO pool, and observeOn switches
        // onNext, onError and onComplete to the main thread. Subscriber callbacks can touch views,
        // but heavy work done there runs on the UI thread.
        return api.cClueLevelList(requestBody)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends one clue's id with its level, phone, name, contact person, remark and creator in a
     * flat map. Each argument goes under a key equal to its parameter name, and the CommonBean
     * reply is passed through unchanged.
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
        val token  = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String,Any?>()
        map["token"] = token
        map["companyKey"] = companyKey
        map["clueId"] = clueId
        map["level"] = level
        map["cluePhone"] = cluePhone
        map["clueName"] = clueName
        map["contactor"] = contactor
        map["remark"] = remark
        map["creator"] = creator
        val json =  Single.toJson(map)
        // This body differs from the one in cClueLevelList only in its extra keys. Any change to
        // the shared body format has to be repeated in each method, because nothing here is
        // factored out.
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cClueToCustomer(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends the same two-field body as cClueLevelList (token and companyKey). Only the endpoint
     * and the reply type differ.
     */
    override fun getQuickFollowInfo(companyKey: String?): Observable<CustomerDataQuickFollowDataBean> {
        val token  = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String,Any?>()
        map["token"] = token
        map["companyKey"] = companyKey
        val json =  Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.getQuickFollowInfo(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Posts a follow record for one clue. followTime and the other values are forwarded as the
     * caller's strings, with no formatting or checking here. The reply is read as
     * CustomerDataDetailDataBean, the same type clueDetail returns.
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
        val token  = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String,Any?>()
        map["token"] = token
        map["companyKey"] = companyKey
        map["clueId"] = clueId
        map["way"] = way
        map["state"] = state
        map["content"] = content
        map["cooperationId"] = cooperationId
        map["followTime"] = followTime
        map["creator"] = creator
        map["followType"] = followType
        val json =  Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.intoFollow(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends jopNum alongside companyKey. The key matches the parameter spelling exactly, so
     * renaming it would change the JSON field the server receives.
     */
    override fun crHomeIndex(companyKey: String?, jopNum: String?): Observable<CustomerIndexDataBean> {
        val token  = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String,Any?>()
        map["token"] = token
        map["companyKey"] = companyKey
        map["jopNum"] = jopNum
        val json =  Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.crHomeIndex(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Fetches one clue by clueId. The body holds only the token, companyKey and clueId.
     */
    override fun clueDetail(companyKey: String?, clueId: String?): Observable<CustomerDataDetailDataBean> {
        val token  = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String,Any?>()
        map["token"] = token
        map["companyKey"] = companyKey
        map["clueId"] = clueId
        val json =  Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.clueDetail(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()) }

    /**
     * Unlike the flat methods, this body has two top-level keys. "params" holds the token and
     * every filter, sort and date-range value, and "page" holds a PageDataBean with the paging
     * numbers. Example: pageNum 2 and pageSize 20 give
     * {"params":{"token":…,"companyKey":…,…},"page":{…}}, where PageDataBean and Single.toJson
     * decide the page object's field names.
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
        searchlist: MutableList<String>?
    ): Observable<CustomerDataClueListDataBean> {
        val token  = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String,Any?>()
        map["token"] = token
        map["companyKey"] = companyKey
        map["accountId"] = accountId
        map["jopNum"] = jopNum
        map["clueType"] = clueType
        map["confirmStatu"] = confirmStatu
        map["nameSort"] = nameSort
        map["creatTimeSort"] = creatTimeSort
        map["modifySort"] = modifySort
        map["followTimeSort"] = followTimeSort
        map["turnInto"] = turnInto
        map["notFollowSort"] = notFollowSort
        map["personId"] = personId
        map["cooperationId"] = cooperationId
        map["overWeek"] = overWeek
        map["clueLevel"] = clueLevel
        map["clueState"] = clueState
        map["section"] = section
        map["personIdOld"] = personIdOld
        map["sectionOld"] = sectionOld
        map["creator"] = creator
        map["creatTimeStart"] = creatTimeStart
        map["creatTimeEnd"] = creatTimeEnd
        map["modifyTimeStart"] = modifyTimeStart
        map["modifyTimeEnd"] = modifyTimeEnd
        map["followTimeStart"] = followTimeStart
        map["followTimeEnd"] = followTimeEnd
        map["cusTimeStart"] = cusTimeStart
        map["cusTimeEnd"] = cusTimeEnd
        map["source"] = source
        map["allQry"] = allQry
        map["clueName"] = clueName
        map["clueId"] = clueId
        map["cluePhone"] = cluePhone
        map["remark"] = remark
        // searchlist is put even when it is null, so params always has a searchlist key. Compare
        // shopList in cCPoolCluePool, which is left out when null.
        map["searchlist"] = searchlist
        val map1 = HashMap<String,Any?>()
        val pageBean = PageDataBean()
        // Here pageNum and pageSize arrive nullable and are copied as they are. Whether a null
        // page number reaches the JSON depends on PageDataBean and Single.toJson.
        pageBean.pageSize = pageSize
        pageBean.pageNum = pageNum
        // In this body the token lives only inside params, not at the top level next to page.
        map1["params"] = map
        map1["page"] = pageBean
        val json =  Single.toJson(map1)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.crClueInfo(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Requests the screening data for a company. The body holds only the token and companyKey.
     */
    override fun crScreenClue(companyKey: String?): Observable<CustomerDataScreenClueDataBean> {
        val token  = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String,Any?>()
        map["token"] = token
        map["companyKey"] = companyKey
        val json =  Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.crScreenClue(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        }

    /**
     * Deletes one clue. The clue is identified by clueId together with companyKey.
     */
    override fun cClueDeleClue(companyKey: String?, clueId: String?): Observable<CommonBean> {
        val token  = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String,Any?>()
        map["token"] = token
        map["companyKey"] = companyKey
        map["clueId"] = clueId
        val json =  Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cClueDeleClue(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Moves one clue to the pool, sending the owner's personId and section along with the creator.
     */
    override fun cClueToPool(companyKey: String?, clueId: String?, personId: String?, section: String?, creator: String?): Observable<CommonBean> {
        val token  = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String,Any?>()
        map["token"] = token
        map["companyKey"] = companyKey
        map["clueId"] = clueId
        map["personId"] = personId
        map["section"] = section
        map["creator"] = creator
        val json =  Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cClueToPool(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())  }

    /**
     * Creates a clue, so no clueId is sent. cClueModifyClue sends the same fields plus clueId,
     * which is what tells the two bodies apart.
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
        val token  = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String,Any?>()
        map["token"] = token
        map["companyKey"] = companyKey
        map["clueName"] = clueName
        map["cluePhone"] = cluePhone
        map["address"] = address
        map["clueState"] = clueState
        map["personId"] = personId
        map["section"] = section
        map["remark"] = remark
        map["creator"] = creator
        map["sex"] = sex
        val json =  Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cCluePostClue(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())        }

    /**
     * Edits one clue. It sends the same keys as cCluePostClue plus clueId, and every field is sent
     * even when the caller passes null.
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
        val token  = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String,Any?>()
        map["token"] = token
        map["companyKey"] = companyKey
        map["clueId"] = clueId
        map["address"] = address
        map["cluePhone"] = cluePhone
        map["clueName"] = clueName
        map["clueState"] = clueState
        map["personId"] = personId
        map["section"] = section
        map["remark"] = remark
        map["creator"] = creator
        map["sex"] = sex
        val json =  Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cClueModifyClue(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Carries both the new owner (personId, section) and the previous one. The previous-owner keys
     * here are personOldId and sectionOld. crClueInfo filters by personIdOld and cCInfoToSea sends
     * personOld, so each body's keys have to stay exactly as written.
     */
    override fun cClueToOther(companyKey: String?, clueId: String?, personId: String?, section: String?, personOldId: String?, sectionOld: String?, creator: String?): Observable<CommonBean> {
        val token  = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String,Any?>()
        map["token"] = token
        map["companyKey"] = companyKey
        map["clueId"] = clueId
        map["personId"] = personId
        map["section"] = section
        map["personOldId"] = personOldId
        map["sectionOld"] = sectionOld
        map["creator"] = creator
        val json =  Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cClueToOther(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A fuller create call than cCluePostClue. Besides the shared fields, it also sends clueLevel,
     * tellPerson and coordinator.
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
        val token  = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String,Any?>()
        map["token"] = token
        map["companyKey"] = companyKey
        map["clueName"] = clueName
        map["clueLevel"] = clueLevel
        map["cluePhone"] = cluePhone
        map["tellPerson"] = tellPerson
        map["address"] = address
        map["clueState"] = clueState
        map["personId"] = personId
        map["section"] = section
        map["coordinator"] = coordinator
        map["remark"] = remark
        map["creator"] = creator
        map["sex"] = sex
        val json = Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cCInfoPostClue(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())    }

    /**
     * Uses the same params/page layout as crClueInfo. Here the paging arguments are non-null and
     * come as pageSize then pageNum, the reverse of crClueInfo's order, so callers passing them by
     * position must watch the order. The pool filters add poolTimeStart and poolTimeEnd, and this
     * method has no overWeek, notFollowSort or cusTime keys.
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
        searchlist: MutableList<String>?,
        shopList: MutableList<String>?
    ): Observable<CustomerPoolListDataBean> {
        val token  = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String,Any?>()
        map["token"] = token
        map["companyKey"] = companyKey
        map["accountId"] = accountId
        map["jopNum"] = jopNum
        map["clueType"] = clueType
        map["confirmStatu"] = confirmStatu
        map["clueLevel"] = clueLevel
        map["clueState"] = clueState
        map["personId"] = personId
        map["section"] = section
        map["personIdOld"] = personIdOld
        map["creator"] = creator
        map["creatTimeStart"] = creatTimeStart
        map["creatTimeEnd"] = creatTimeEnd
        map["modifyTimeStart"] = modifyTimeStart
        map["modifyTimeEnd"] = modifyTimeEnd
        map["followTimeStart"] = followTimeStart
        map["followTimeEnd"] = followTimeEnd
        map["poolTimeStart"] = poolTimeStart
        map["poolTimeEnd"] = poolTimeEnd
        map["allQry"] = allQry
        map["source"] = source
        map["nameSort"] = nameSort
        map["creatTimeSort"] = creatTimeSort
        map["modifySort"] = modifySort
        map["followTimeSort"] = followTimeSort
        map["turnInto"] = turnInto
        map["clueId"] = clueId
        map["clueName"] = clueName
        map["cluePhone"] = cluePhone
        map["remark"] = remark
        map["searchlist"] = searchlist
        // shopList is added only when it is non-null. Example: with shopList null and searchlist
        // null, params gets a searchlist key set to null and no shopList key at all.
        if (shopList != null){
            map["shopList"] = shopList
        }
        val map1 = HashMap<String,Any?>()
        val pageBean = PageDataBean()
        pageBean.pageSize = pageSize
        pageBean.pageNum = pageNum
        map1["params"] = map
        map1["page"] = pageBean
        val json = Single.toJson(map1)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cCPoolCluePool(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())    }

    /**
     * Grabs several clues in one request. clueIdArr is put into the map as the list object itself,
     * so its JSON form is whatever Single.toJson makes of each CustomerDataGrabBean. A null list
     * is stored as a null entry, like the other arguments.
     */
    override fun cCPoolGrabClue(companyKey: String?, personId: String?, section: String?, creator: String?, clueIdArr: List<CustomerDataGrabBean>?): Observable<CommonBean> {
        val token  = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String,Any?>()
        map["token"] = token
        map["companyKey"] = companyKey
        map["personId"] = personId
        map["section"] = section
        map["creator"] = creator
        map["clueIdArr"] = clueIdArr
        val json = Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cCPoolGrabClue(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())    }

    /**
     * Looks up clues by phone number, with companyKey. The phone text is sent exactly as given,
     * with no trimming or normalizing, so two spellings of one number reach the server as
     * different strings.
     */
    override fun cCInfoDeDupClue(companyKey: String?, cluePhone: String?): Observable<CustomerDataDeDupClueDataBean> {
        val token  = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String,Any?>()
        map["token"] = token
        map["companyKey"] = companyKey
        map["cluePhone"] = cluePhone
        val json = Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cCInfoDeDupClue(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Looks up an account by jopLoginName within a company. The reply is read as
     * CustomerDataJmpAccountDataBean.
     */
    override fun cClueGetJmpAccount(companyKey: String?, jopLoginName: String?): Observable<CustomerDataJmpAccountDataBean> {
        val token  = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String,Any?>()
        map["token"] = token
        map["companyKey"] = companyKey
        map["jopLoginName"] = jopLoginName
        val json = Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cClueGetJmpAccount(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends no creator. The previous owner goes under personOld and sectionOld, and jmpName goes
     * under its own key.
     */
    override fun cCInfoToSea(companyKey: String?, clueId: String?, personOld: String?, sectionOld: String?, jmpName: String?): Observable<CommonBean> {
        val token  = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String,Any?>()
        map["token"] = token
        map["companyKey"] = companyKey
        map["clueId"] = clueId
        map["personOld"] = personOld
        map["sectionOld"] = sectionOld
        map["jmpName"] = jmpName
        val json = Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cCInfoToSea(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())    }

    /**
     * Changes only one clue's cooperationId. intoFollow and crClueInfo send a value under the same
     * key.
     */
    override fun cClueModifyClueCooperation(companyKey: String?, clueId: String?, cooperationId: String?): Observable<CommonBean> {
        val token  = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String,Any?>()
        map["token"] = token
        map["companyKey"] = companyKey
        map["clueId"] = clueId
        map["cooperationId"] = cooperationId
        val json = Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cClueModifyClueCooperation(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())    }

    /**
     * Sends confirmStatu for one clue with the creator. crClueInfo and cCPoolCluePool use the same
     * key as a filter.
     */
    override fun cCInfoToMember(
        companyKey: String?,
        creator: String?,
        clueId: String?,
        confirmStatu: String?
    ): Observable<CommonBean> {
        val token  = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String,Any?>()
        map["token"] = token
        map["companyKey"] = companyKey
        map["creator"] = creator
        map["clueId"] = clueId
        map["confirmStatu"] = confirmStatu
        val json = Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cCInfoToMember(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        }

    /**
     * Updates only the contactor field. cClueToCustomer sends the same key together with the rest
     * of its conversion data.
     */
    override fun cClueModifyClueContact(
        companyKey: String?,
        clueId: String?,
        contactor: String?
    ): Observable<CommonBean> {
        val token  = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String,Any?>()
        map["token"] = token
        map["companyKey"] = companyKey
        map["clueId"] = clueId
        map["contactor"] = contactor
        val json = Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cClueModifyClueContact(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())    }

    /**
     * The editor is sent under the key modifior rather than creator, unlike the create calls. The
     * field set mirrors cCInfoPostClue, except that it adds clueId and leaves out personId and
     * section.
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
        val token  = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String,Any?>()
        map["token"] = token
        map["companyKey"] = companyKey
        map["clueId"] = clueId
        map["address"] = address
        map["cluePhone"] = cluePhone
        map["clueState"] = clueState
        map["clueName"] = clueName
        map["clueLevel"] = clueLevel
        map["tellPerson"] = tellPerson
        map["remark"] = remark
        map["modifior"] = modifior
        map["coordinator"] = coordinator
        map["sex"] = sex
        val json = Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cCInfoUpdateCustomerClue(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())    }

    /**
     * Asks for a permission record by jmpId within a company. The reply is read as
     * CPoolGetJmpPerssionDataBean.
     */
    override fun cPoolGetJmpPerssion(companyKey: String?, jmpId: String?): Observable<CPoolGetJmpPerssionDataBean> {
        val token  = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String,Any?>()
        map["token"] = token
        map["companyKey"] = companyKey
        map["jmpId"] = jmpId
        val json = Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cPoolGetJmpPerssion(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The only call in this class that sends no companyKey. The body holds just the token and
     * jopLoginName, and the reply is read as StringListDataBean.
     */
    override fun accessoryOrderStore(jopLoginName: String?): Observable<StringListDataBean> {
        val token  = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String,Any?>()
        map["token"] = token
        map["jopLoginName"] = jopLoginName
        val json = Single.toJson(map)
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.accessoryOrderStore(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
