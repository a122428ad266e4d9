/*
 * Builds and sends the customer-clue requests behind CustomerDataSeaContract.Model, with one
 * method per ApiService endpoint. Each method reads the saved token at call time and puts it in a
 * string-keyed map with the caller's arguments. It turns that map into JSON with Single.toJson,
 * wraps the text in a RequestBody with a JSON media type and passes it to the matching api call.
 * The two list queries, crClueInfo and cCPoolCluePool, nest their filter map under "params" beside
 * a PageDataBean under "page"; every other method sends a flat map. Every returned Observable
 * subscribes on the RxJava io scheduler and delivers on the Android main thread.
 */
package com.fenvinix.store.customerDataSea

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
import okhttp3.RequestBody

/**
 * The injected api is the only field, and every call builds a fresh map and body, so no method
 * depends on an earlier call or on shared state in this class. Each method only assembles and
 * hands off a request; success and failure both arrive through the returned Observable.
 */
class CustomerDataSeaModel(private val api: ApiService) : CustomerDataSeaContract.Model {
    /**
     * Sends only token and companyKey and returns the level list as CustomerDataClueLevelDataBean.
     * getQuickFollowInfo and crScreenClue build the same two-key body for their own endpoints.
     */
    override fun cClueLevelList(companyKey: String?): Observable<CustomerDataClueLevelDataBean> {
        val map = hashMapOf<String, Any?>()

        // The token is read from stored preferences on every call rather than kept in a field, so
        // a token saved later is picked up by the next request without rebuilding this model.
        var token: String? = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        map["token"] = token
        map["companyKey"] = companyKey//公司key


        // Every value put in the map, including nulls, is handed to Single.toJson; whether null
        // entries appear in the JSON depends on that serializer, not on this method.
        val json = Single.toJson(map)
        // FormBody.create here resolves to the RequestBody.create(MediaType, String) that FormBody
        // inherits, so the body is the raw JSON text with the JSON content type, not a
        // form-encoded body. Switching to FormBody.Builder would change what goes on the wire.
        val body: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        // subscribeOn moves the subscription, and with it the network call, onto the io scheduler.
        // observeOn then routes onNext and onError to the Android main thread, so observers may
        // touch views directly. Every method below ends with this same pair.
        return api.cClueLevelList(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * Posts the clue's id, level, phone, name, contact, remark and creator, together with token
     * and companyKey, to the cClueToCustomer endpoint and returns the generic CommonBean. Each
     * argument may be null and is put into the map unchecked.
     */
    override fun cClueToCustomer(
        companyKey: String?,
        clueId: String?,
        level: String?,
        cluePhone: String?,
        clueName: String?,
        contactor: String?,
        remark: String?,
        creator: String?,
    ): Observable<CommonBean> {
        // HashMap has no defined iteration order, so the field order in the resulting JSON need
        // not follow the order of the puts below.
        val map = hashMapOf<String, Any?>()

        var token: String? = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        map["token"] = token
        map["companyKey"] = companyKey//公司key
        map["clueId"] = clueId
        map["level"] = level
        map["cluePhone"] = cluePhone
        map["clueName"] = clueName
        map["contactor"] = contactor
        map["remark"] = remark
        map["creator"] = creator

        val json = Single.toJson(map)
        val body: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cClueToCustomer(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same token-plus-companyKey body as cClueLevelList, sent to getQuickFollowInfo and typed as
     * CustomerDataQuickFollowDataBean.
     */
    override fun getQuickFollowInfo(companyKey: String?): Observable<CustomerDataQuickFollowDataBean> {
        val map = hashMapOf<String, Any?>()

        var token: String? = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        map["token"] = token
        map["companyKey"] = companyKey//公司key


        val json = Single.toJson(map)
        val body: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.getQuickFollowInfo(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends one follow-up entry for clueId, with the way, state, content, cooperationId,
     * followTime, creator and followType fields. The response is typed as
     * CustomerDataDetailDataBean, the same type clueDetail returns, so one handler can parse both
     * replies.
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
        followType: String?,
    ): Observable<CustomerDataDetailDataBean> {
        val map = hashMapOf<String, Any?>()

        var token: String? = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        map["token"] = token
        map["companyKey"] = companyKey//公司key

        map["clueId"] = clueId
        map["way"] = way
        map["state"] = state
        map["content"] = content
        map["cooperationId"] = cooperationId
        map["followTime"] = followTime
        map["creator"] = creator
        map["followType"] = followType


        // All values are kept as the caller's strings; followTime in particular is sent in
        // whatever format the caller supplies, with no parsing here.
        val json = Single.toJson(map)


        val body: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.intoFollow(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Adds jopNum to the usual token and companyKey and returns CustomerIndexDataBean from
     * crHomeIndex.
     */
    override fun crHomeIndex(companyKey: String?, jopNum: String?): Observable<CustomerIndexDataBean> {
        val map = hashMapOf<String, Any?>()

        var token: String? = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        map["token"] = token
        map["companyKey"] = companyKey//公司key
        map["jopNum"] = jopNum
        val json = Single.toJson(map)
        val body: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.crHomeIndex(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Requests one clue by clueId; a null clueId is still put into the map and left to the
     * serializer and server.
     */
    override fun clueDetail(companyKey: String?, clueId: String?): Observable<CustomerDataDetailDataBean> {
        val map = hashMapOf<String, Any?>()

        var token: String? = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        map["token"] = token
        map["companyKey"] = companyKey//公司key
        map["clueId"] = clueId


        val json = Single.toJson(map)


        val body: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.clueDetail(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Paged clue-list query. Most filters are adjacent String? parameters, so swapping two
     * positional arguments still compiles and silently sends a value under the wrong key; named
     * arguments at call sites avoid that. pageNum comes before pageSize here, the reverse of
     * cCPoolCluePool.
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
        searchlist: List<String?>?,
    ): Observable<CustomerDataClueListDataBean> {
        // The token is read before the map is built, but it is still placed inside the inner
        // filter map, not beside "page".
        var token: String? = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        var map = hashMapOf<String, Any?>()

        map["token"] = token
        map["companyKey"] = companyKey//公司key
        // Sort, range and filter fields are copied one-to-one under their own names; nothing here
        // checks that a Start value is before its End value or that sort flags are valid.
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
        // searchlist is put in as a list, so it becomes a nested JSON array inside "params"; null
        // elements in it are passed on unchanged.
        map["searchlist"] = searchlist

        // The request wraps the query under "params" and paging under "page"
        var mapParent = hashMapOf<String, Any?>()

        // pageSize and pageNum are Int? and copied as they are, so a null from the caller reaches
        // PageDataBean unchanged. For example, pageNum 2 and pageSize 20 give a page object
        // holding 20 and 2, while token, companyKey and all filters sit one level down under
        // "params".
        var body = PageDataBean()
        body.pageSize = pageSize
        body.pageNum = pageNum


        mapParent["params"] = map
        mapParent["page"] = body

        // Serializing mapParent rather than map is what puts the token inside "params" instead of
        // at the top level, as the flat methods do.
        val json = Single.toJson(mapParent)

        val request: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)

        return api.crClueInfo(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Fetches the clue screening options with just token and companyKey, returned as
     * CustomerDataScreenClueDataBean.
     */
    override fun crScreenClue(companyKey: String?): Observable<CustomerDataScreenClueDataBean> {
        val map = hashMapOf<String, Any?>()
        var token: String? = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        map["token"] = token
        map["companyKey"] = companyKey//公司key
        val json = Single.toJson(map)
        val body: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.crScreenClue(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Deletion request keyed by clueId; the reply is only a CommonBean, so callers must read its
     * fields to learn whether the delete took effect.
     */
    override fun cClueDeleClue(companyKey: String?, clueId: String?): Observable<CommonBean> {
        val map = hashMapOf<String, Any?>()
        var token: String? = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        map["token"] = token
        map["companyKey"] = companyKey//公司key
        map["clueId"] = clueId
        val json = Single.toJson(map)
        val body: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cClueDeleClue(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends clueId with personId, section and creator to cClueToPool; only one clue is sent per
     * call, unlike cCPoolGrabClue, which takes a list.
     */
    override fun cClueToPool(companyKey: String?, clueId: String?, personId: String?, section: String?, creator: String?): Observable<CommonBean> {
        val map = hashMapOf<String, Any?>()
        var token: String? = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        map["token"] = token
        map["companyKey"] = companyKey//公司key
        map["clueId"] = clueId
        map["personId"] = personId
        map["section"] = section
        map["creator"] = creator
        val json = Single.toJson(map)
        val body: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cClueToPool(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Creates a clue, so no clueId is sent; the server response in CommonBean is the only outcome
     * reported.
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
        val map = hashMapOf<String, Any?>()
        var token: String? = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        map["token"] = token
        map["companyKey"] = companyKey//公司key
        map["clueName"] = clueName
        map["cluePhone"] = cluePhone
        map["address"] = address
        map["clueState"] = clueState
        map["personId"] = personId
        map["section"] = section
        map["remark"] = remark
        map["creator"] = creator

        // sex is sent as the caller's string with no mapping or default applied.
        map["sex"] =
            sex
        val json = Single.toJson(map)
        val body: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cCluePostClue(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same fields as cCluePostClue plus clueId, but in a different parameter order: address comes
     * before cluePhone and clueName follows cluePhone. Callers porting arguments between the two
     * methods must re-check the positions.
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
        val map = hashMapOf<String, Any?>()
        var token: String? = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        map["token"] = token
        map["companyKey"] = companyKey//公司key
        map["clueId"] = clueId
        map["address"] = address
        map["cluePhone"] = cluePhone
        map["clueName"] = clueName
        map["clueState"] = clueState
        map["personId"] = personId
        map["section"] = section
        map["remark"] = remark
        map["creator"] = creator

        map["sex"] =
            sex
        val json = Single.toJson(map)

        val body: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cClueModifyClue(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Reassigns a clue from the old person and section to new ones. The old person goes under
     * "personOldId", while crClueInfo and cCPoolCluePool use "personIdOld" and cCInfoToSea uses
     * "personOld"; these keys are sent exactly as spelled, so renaming one changes what the server
     * receives.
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
        val map = hashMapOf<String, Any?>()
        var token: String? = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        map["token"] = token
        map["companyKey"] = companyKey//公司key
        map["clueId"] = clueId
        map["personId"] = personId
        map["section"] = section
        map["personOldId"] = personOldId
        map["sectionOld"] = sectionOld
        map["creator"] = creator
        val json = Single.toJson(map)


        val body: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cClueToOther(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Creates a clue like cCluePostClue but also carries clueLevel, tellPerson and coordinator,
     * and posts to the cCInfoPostClue endpoint.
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
        val map = hashMapOf<String, Any?>()
        var token: String? = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        map["token"] = token
        map["companyKey"] = companyKey//公司key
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

        map["sex"] =
            sex
        val json = Single.toJson(map)

        val body: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cCInfoPostClue(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * Paged query for the pool list, returned as CustomerPoolListDataBean. Unlike crClueInfo,
     * pageSize and pageNum are non-null Int and pageSize comes first, so a call copied from
     * crClueInfo with positional arguments would swap page size and page number.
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
        searchlist: List<String?>?,
        shopList: List<String?>?
    ): Observable<CustomerPoolListDataBean> {
        // The token read here again ends up inside "params", because the whole filter map is
        // nested below.
        var token: String? = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        var map = hashMapOf<String, Any?>()

        map["token"] = token

        map["companyKey"] = companyKey//公司key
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
        // poolTimeStart and poolTimeEnd take the place of the cusTime range used by crClueInfo;
        // this query has no overWeek, notFollowSort, cooperationId or sectionOld filters.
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
        // A null searchlist is still stored as a null entry, so its key is always in the map
        // regardless of what the serializer later does with nulls.
        map["searchlist"] = searchlist//可能为null
        // shopList is added when either searchlist or shopList is non-null, so a given shopList
        // is always sent; with a non-null searchlist the key is present even when shopList is
        // null.
        if (searchlist != null || shopList != null) {
            map["shopList"] = shopList
        }

        // The request wraps the query under "params" and paging under "page"
        var mapParent = hashMapOf<String, Any?>()

        // With non-null Int paging, a PageDataBean here always gets concrete numbers; for example
        // pageSize 10 and pageNum 1 ask for the first ten rows, assuming one-based page numbers on
        // the server.
        var body = PageDataBean()
        body.pageSize = pageSize
        body.pageNum = pageNum


        mapParent["params"] = map
        mapParent["page"] = body

        val json = Single.toJson(mapParent)

        val request: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cCPoolCluePool(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Grabs several pool clues in one request: clueIdArr is a list of CustomerDataGrabBean
     * objects, so each element becomes a nested JSON object. A null list or null elements are
     * passed on unchanged.
     */
    override fun cCPoolGrabClue(
        companyKey: String?,
        personId: String?,
        section: String?,
        creator: String?,
        clueIdArr: List<CustomerDataGrabBean?>?,
    ): Observable<CommonBean> {
        val map = hashMapOf<String, Any?>()
        var token: String? = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        map["token"] = token
        map["companyKey"] = companyKey//公司key
        map["personId"] = personId
        map["section"] = section
        map["creator"] = creator
        map["clueIdArr"] = clueIdArr
        val json = Single.toJson(map)
        val body: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cCPoolGrabClue(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Checks a phone number for existing clues by sending cluePhone with token and companyKey; the
     * result comes back as CustomerDataDeDupClueDataBean.
     */
    override fun cCInfoDeDupClue(companyKey: String?, cluePhone: String?): Observable<CustomerDataDeDupClueDataBean> {
        val map = hashMapOf<String, Any?>()
        var token: String? = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        map["token"] = token
        map["companyKey"] = companyKey//公司key
        map["cluePhone"] = cluePhone
        val json = Single.toJson(map)
        val body: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cCInfoDeDupClue(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Looks up an account by jopLoginName within companyKey and returns
     * CustomerDataJmpAccountDataBean.
     */
    override fun cClueGetJmpAccount(companyKey: String?, jopLoginName: String?): Observable<CustomerDataJmpAccountDataBean> {
        val map = hashMapOf<String, Any?>()
        var token: String? = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        map["token"] = token
        map["companyKey"] = companyKey//公司key
        map["jopLoginName"] = jopLoginName
        val json = Single.toJson(map)
        val body: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cClueGetJmpAccount(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends a clue back with its old person, old section and jmpName; the old person uses the key
     * "personOld" rather than the spellings used elsewhere.
     */
    override fun cCInfoToSea(
        companyKey: String?,
        clueId: String?,
        personOld: String?,
        sectionOld: String?,
        jmpName: String?,
    ): Observable<CommonBean> {
        val map = hashMapOf<String, Any?>()
        var token: String? = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        map["token"] = token
        map["companyKey"] = companyKey//公司key
        map["clueId"] = clueId
        map["personOld"] = personOld
        map["sectionOld"] = sectionOld
        map["jmpName"] = jmpName
        val json = Single.toJson(map)
        val body: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cCInfoToSea(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Changes only the cooperation link of one clue: clueId and cooperationId, plus token and
     * companyKey.
     */
    override fun cClueModifyClueCooperation(
        companyKey: String?,
        clueId: String?,
        cooperationId: String?,
    ): Observable<CommonBean> {
        val map = hashMapOf<String, Any?>()
        var token: String? = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        map["token"] = token
        map["companyKey"] = companyKey//公司key
        map["clueId"] = clueId
        map["cooperationId"] = cooperationId
        val json = Single.toJson(map)
        val body: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cClueModifyClueCooperation(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends creator, clueId and confirmStatu for one clue to cCInfoToMember; confirmStatu is
     * passed as the caller's string with no check of its value.
     */
    override fun cCInfoToMember(
        companyKey: String?,
        creator: String?,
        clueId: String?,
        confirmStatu: String?

    ): Observable<CommonBean> {
        val map = hashMapOf<String, Any?>()
        var token: String? = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        map["token"] = token
        map["companyKey"] = companyKey//公司key
        map["creator"] = creator
        map["clueId"] = clueId
        map["confirmStatu"] = confirmStatu
        val json = Single.toJson(map)
        val body: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cCInfoToMember(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Updates only the contactor field of one clue, in the same flat body shape as the other
     * single-clue edits.
     */
    override fun cClueModifyClueContact(companyKey: String?, clueId: String?,contactor:String?): Observable<CommonBean> {
        val map = hashMapOf<String, Any?>()
        var token: String? = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        map["token"] = token
        map["companyKey"] = companyKey//公司key
        map["clueId"] = clueId
        map["contactor"] = contactor
        val json = Single.toJson(map)
        val body: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cClueModifyClueContact(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Full update of a customer clue. The editor is sent under "modifior", not "creator" as in the
     * create methods, so callers must pass the editing user in that position.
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
        val map = hashMapOf<String, Any?>()
        var token: String? = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        map["token"] = token
        map["companyKey"] = companyKey//公司key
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
        // Unlike the create and modify methods above, sex is put on a single line here; the value
        // is handled the same way.
        map["sex"] = sex
        val json = Single.toJson(map)
        val body: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cCInfoUpdateCustomerClue(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Asks for the permission data of one jmpId in companyKey, returned as
     * CPoolGetJmpPerssionDataBean.
     */
    override fun cPoolGetJmpPerssion(
        companyKey: String?,
        jmpId: String?,
    ): Observable<CPoolGetJmpPerssionDataBean> {


        val map = hashMapOf<String, Any?>()
        var token: String? = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        map["token"] = token
        map["companyKey"] = companyKey//公司key
        map["jmpId"] = jmpId
        val json = Single.toJson(map)
        val body: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cPoolGetJmpPerssion(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The only method that sends no companyKey: the body holds just token and jopLoginName, and
     * the reply is a StringListDataBean.
     */
    override fun accessoryOrderStore(jopLoginName: String?): Observable<StringListDataBean> {
        val map = hashMapOf<String, Any?>()
        var token: String? = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        map["token"] = token
        map["jopLoginName"] = jopLoginName
        val json = Single.toJson(map)


        val body: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.accessoryOrderStore(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


}
