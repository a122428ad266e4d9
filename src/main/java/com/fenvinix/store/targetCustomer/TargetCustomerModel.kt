/*
 * Sends the customer-clue requests of the target-customer screen. Each method of
 * TargetCustomerModel reads the saved login token, puts it into a string-keyed map with the
 * caller's arguments, turns the map into JSON through Single.toJson and passes it as the request
 * body to the matching ApiService call. Every returned Observable subscribes on the RxJava io
 * scheduler and delivers on the Android main thread, so a presenter can subscribe from the UI and
 * update views in its callbacks. The two paged list queries, crClueInfo and cCPoolCluePool, nest
 * the filter map under "params" beside a PageDataBean under "page". Every other call sends a flat
 * map. No state is kept between calls beyond the injected ApiService, so the methods may be called
 * in any order.
 */
package com.fenvinix.store.targetCustomer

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
 * Implements TargetCustomerContract.Model over the injected ApiService, which is the only field.
 * Every method returns the service's Observable after adding schedulers, without caching or
 * changing its items.
 */
class TargetCustomerModel(private val api: ApiService) : TargetCustomerContract.Model {
    /**
     * Sends only the token and companyKey. A null companyKey is still stored in the map as an
     * entry with a null value, so how it appears in the JSON depends on Single.toJson.
     */
    override fun cClueLevelList(companyKey: String?): Observable<CustomerDataClueLevelDataBean> {
        // The token is read when this method is called, not when the Observable is subscribed. An
        // Observable that is kept and subscribed later still carries the token that was stored at
        // call time.
        val token = SPUtils.getString(AppContextUtils.getContext(),"token", "")
        // HashMap keeps no insertion order, so the order of keys in the JSON need not follow the
        // order of the assignments below.
        val params = HashMap<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        // Single.toJson turns the map into the JSON text. The keys are the literal strings used
        // above, so renaming a key changes the field sent on the wire.
        val json = Single.toJson(params)
        // FormBody.create resolves to the static factory inherited from OkHttp's RequestBody. The
        // body is therefore the JSON string encoded as UTF-8 under the application/json media
        // type, not form-encoded fields.
        val requestBody: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        // subscribeOn moves the upstream work onto the io scheduler, and observeOn moves items,
        // completion and errors to the Android main thread. The same two operators end every
        // method below, so callers can update views directly from their callbacks.
        return api.cClueLevelList(body = requestBody).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * Sends clueId with level, cluePhone, clueName, contactor, remark and creator, and emits a
     * plain CommonBean rather than a typed payload.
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
        // As in every method, the token read happens on the calling thread at call time, before
        // any scheduler applies.
        val token = SPUtils.getString(AppContextUtils.getContext(),"token", "")
        val params = HashMap<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        // All eight arguments are copied into the map unchanged, with no validation. A null
        // argument still becomes an entry with a null value.
        params["clueId"] = clueId
        params["level"] = level
        params["cluePhone"] = cluePhone
        params["clueName"] = clueName
        params["contactor"] = contactor
        params["remark"] = remark
        params["creator"] = creator
        val json = Single.toJson(params)
        val requestBody: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cClueToCustomer(body = requestBody).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * Uses the same two-field request as cClueLevelList. It differs only in the ApiService
     * endpoint and in emitting a CustomerDataQuickFollowDataBean.
     */
    override fun getQuickFollowInfo(companyKey: String?): Observable<CustomerDataQuickFollowDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(),"token", "")
        val params = HashMap<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        val json = Single.toJson(params)
        val requestBody: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.getQuickFollowInfo(body = requestBody).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        )
    }


    /**
     * Sends one follow-up record for clueId, with way, state, content, cooperationId, followTime,
     * creator and followType all as strings. It emits a CustomerDataDetailDataBean, the same type
     * that clueDetail returns.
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
        val token = SPUtils.getString(AppContextUtils.getContext(),"token", "")
        val params = HashMap<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["clueId"] = clueId
        params["way"] = way
        params["state"] = state
        params["content"] = content
        params["cooperationId"] = cooperationId
        // followTime goes through as the caller's string. No date parsing or formatting happens
        // here, so the caller must supply the format the endpoint expects.
        params["followTime"] = followTime
        params["creator"] = creator
        params["followType"] = followType
        val json = Single.toJson(params)
        val requestBody: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.intoFollow(body = requestBody).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * Sends companyKey and jopNum with the token and emits a CustomerIndexDataBean.
     */
    override fun crHomeIndex(companyKey: String?, jopNum: String?): Observable<CustomerIndexDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(),"token", "")
        val params = HashMap<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["jopNum"] = jopNum
        val json = Single.toJson(params)
        val requestBody: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.crHomeIndex(body = requestBody).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * Looks up a clue by companyKey and clueId only. A null clueId is still sent as an entry, so
     * checking for a missing id is left to the caller.
     */
    override fun clueDetail(companyKey: String?, clueId: String?): Observable<CustomerDataDetailDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(),"token", "")
        val params = HashMap<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["clueId"] = clueId
        val json = Single.toJson(params)
        val requestBody: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.clueDetail(body = requestBody).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * Builds the filtered, sorted and paged clue-list request. Every filter, sort flag and date
     * bound is a nullable string copied as-is, and pageNum and pageSize go into a separate
     * PageDataBean. The parameters run pageNum then pageSize, the reverse of cCPoolCluePool, which
     * matters for positional calls.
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
        searchlist: List<String?>?
    ): Observable<CustomerDataClueListDataBean> {
        // Here the token goes into the inner params map. In the final JSON it therefore sits under
        // params, not at the top level as in the flat requests.
        val token = SPUtils.getString(AppContextUtils.getContext(),"token", "")
        val params = HashMap<String, Any?>()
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
        // searchlist is stored even when null. By contrast, cCPoolCluePool adds shopList only when
        // it is present.
        params["searchlist"] = searchlist


        // params1 is the outer envelope handed to toJson. With pageNum 2 and pageSize 20, the JSON
        // holds the filter map under params and, under page, a PageDataBean whose pageSize is 20
        // and pageNum is 2.
        val params1 = HashMap<String, Any?>()
        val pageDataBean = PageDataBean()
        // pageSize and pageNum are nullable here and are assigned without defaults, so a null from
        // the caller reaches PageDataBean unchanged.
        pageDataBean.pageSize = pageSize
        pageDataBean.pageNum = pageNum

        params1["params"] = params
        params1["page"] = pageDataBean
        val json = Single.toJson(params1)
        val requestBody: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.crClueInfo(body = requestBody).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * Sends only the token and companyKey and emits a CustomerDataScreenClueDataBean.
     */
    override fun crScreenClue(companyKey: String?): Observable<CustomerDataScreenClueDataBean> {


        val token = SPUtils.getString(AppContextUtils.getContext(),"token", "")
        val params = HashMap<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey


        val json = Single.toJson(params)
        val requestBody: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.crScreenClue(body = requestBody).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * Sends a single clueId with companyKey and emits a CommonBean. Acting on several clues
     * therefore takes one call per id.
     */
    override fun cClueDeleClue(companyKey: String?, clueId: String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(),"token", "")
        val params = HashMap<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["clueId"] = clueId
        val json = Single.toJson(params)
        val requestBody: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cClueDeleClue(body = requestBody).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * Sends clueId with the target personId, section and creator, passing the ids exactly as
     * given.
     */
    override fun cClueToPool(
        companyKey: String?,
        clueId: String?,
        personId: String?,
        section: String?,
        creator: String?
    ): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(),"token", "")
        val params = HashMap<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["clueId"] = clueId
        params["personId"] = personId
        params["section"] = section
        params["creator"] = creator
        val json = Single.toJson(params)
        val requestBody: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cClueToPool(body = requestBody).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        )
    }


    /**
     * Carries clueName, cluePhone, address, clueState, personId, section, remark, creator and sex
     * with no clueId. cClueModifyClue sends these same fields plus clueId, so the id is what
     * separates the two payloads.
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
        sex: String?,
    ): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(),"token", "")
        val params = HashMap<String, Any?>()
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
        val json = Single.toJson(params)
        val requestBody: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cCluePostClue(body = requestBody).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * Sends the same fields as cCluePostClue plus clueId, all copied as given. Arguments passed as
     * null still appear as map entries rather than being left out.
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
        val token = SPUtils.getString(AppContextUtils.getContext(),"token", "")
        val params = HashMap<String, Any?>()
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
        val json = Single.toJson(params)
        val requestBody: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cClueModifyClue(body = requestBody).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * Sends the new personId and section along with the previous owner under personOldId and
     * sectionOld. Keys go out exactly as written and differ between requests: personOldId here,
     * personIdOld in crClueInfo and personOld in cCInfoToSea. Each key must stay matched to its
     * own endpoint.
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
        val token = SPUtils.getString(AppContextUtils.getContext(),"token", "")
        val params = HashMap<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["clueId"] = clueId
        params["personId"] = personId
        params["section"] = section
        params["personOldId"] = personOldId
        params["sectionOld"] = sectionOld
        params["creator"] = creator
        val json = Single.toJson(params)
        val requestBody: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cClueToOther(body = requestBody).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * Compared with cCluePostClue, this payload also carries clueLevel, tellPerson and
     * coordinator, and it goes to cCInfoPostClue on ApiService.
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
        val token = SPUtils.getString(AppContextUtils.getContext(),"token", "")
        val params = HashMap<String, Any?>()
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
        val json = Single.toJson(params)
        val requestBody: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cCInfoPostClue(body = requestBody).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * Builds the paged pool-list query with the same nesting as crClueInfo, plus poolTimeStart and
     * poolTimeEnd bounds and an optional shopList. Here pageSize and pageNum are non-null Int and
     * come in that order, the reverse of crClueInfo.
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
        shopList: List<String?>?,
    ): Observable<CustomerPoolListDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(),"token", "")
        val params = HashMap<String, Any?>()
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
        // shopList is added only when non-null, so a null leaves no shopList key at all, while a
        // null searchlist still gets a key with a null value. An empty list is non-null and is
        // therefore sent.
        if (shopList!= null){
            params["shopList"] = shopList
        }

        // Uses the same envelope as crClueInfo. For pageSize 10 and pageNum 1, the filter map goes
        // under params and a PageDataBean with pageSize 10 and pageNum 1 goes under page, with the
        // token inside params.
        val params1 = HashMap<String, Any?>()
        val pageDataBean = PageDataBean()
        pageDataBean.pageSize = pageSize
        pageDataBean.pageNum = pageNum

        params1["params"] = params
        params1["page"] = pageDataBean


        val json = Single.toJson(params1)
        val requestBody: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cCPoolCluePool(body = requestBody).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * Sends clueIdArr as a list of CustomerDataGrabBean objects inside a flat map, so several
     * clues travel in one request. Each bean passes through Single.toJson along with the map.
     */
    override fun cCPoolGrabClue(
        companyKey: String?,
        personId: String?,
        section: String?,
        creator: String?,
        clueIdArr: List<CustomerDataGrabBean>?
    ): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(),"token", "")
        val params = HashMap<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["personId"] = personId
        params["section"] = section
        params["creator"] = creator
        // clueIdArr is stored as given, including null or empty. Nothing here checks that it holds
        // any entries.
        params["clueIdArr"] = clueIdArr


        val json = Single.toJson(params)
        val requestBody: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cCPoolGrabClue(body = requestBody).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * Sends cluePhone with companyKey and emits a CustomerDataDeDupClueDataBean. The phone number
     * is the only lookup field besides the company key.
     */
    override fun cCInfoDeDupClue(
        companyKey: String?,
        cluePhone: String?
    ): Observable<CustomerDataDeDupClueDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(),"token", "")
        val params = HashMap<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["cluePhone"] = cluePhone
        val json = Single.toJson(params)
        val requestBody: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cCInfoDeDupClue(body = requestBody).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * Sends jopLoginName with companyKey and emits a CustomerDataJmpAccountDataBean.
     */
    override fun cClueGetJmpAccount(
        companyKey: String?,
        jopLoginName: String?
    ): Observable<CustomerDataJmpAccountDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(),"token", "")
        val params = HashMap<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["jopLoginName"] = jopLoginName
        val json = Single.toJson(params)
        val requestBody: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cClueGetJmpAccount(body = requestBody).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * Sends clueId with the previous owner as personOld and sectionOld, plus jmpName. Unlike
     * cClueToOther, it carries no new personId or section.
     */
    override fun cCInfoToSea(
        companyKey: String?,
        clueId: String?,
        personOld: String?,
        sectionOld: String?,
        jmpName: String?
    ): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(),"token", "")
        val params = HashMap<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["clueId"] = clueId
        params["personOld"] = personOld
        params["sectionOld"] = sectionOld
        params["jmpName"] = jmpName
        val json = Single.toJson(params)
        val requestBody: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cCInfoToSea(body = requestBody).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * Only clueId and cooperationId are sent with the token and companyKey, so no other field of
     * the clue appears in this request.
     */
    override fun cClueModifyClueCooperation(
        companyKey: String?,
        clueId: String?,
        cooperationId: String?
    ): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(),"token", "")
        val params = HashMap<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["clueId"] = clueId
        params["cooperationId"] = cooperationId




        val json = Single.toJson(params)
        val requestBody: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)


        return api.cClueModifyClueCooperation(body = requestBody).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * confirmStatu is passed through as a string. The model sets no value of its own, so the
     * caller chooses the status that is sent.
     */
    override fun cCInfoToMember(
        companyKey: String?,
        creator: String?,
        clueId: String?,
        confirmStatu: String?
    ): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(),"token", "")
        val params = HashMap<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["creator"] = creator
        params["clueId"] = clueId
        params["confirmStatu"] = confirmStatu




        val json = Single.toJson(params)
        val requestBody: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)


        return api.cCInfoToMember(body = requestBody).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * Sends contactor for clueId under the same contactor key that cClueToCustomer uses.
     */
    override fun cClueModifyClueContact(
        companyKey: String?,
        clueId: String?,
        contactor: String?
    ): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(),"token", "")
        val params = HashMap<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["clueId"] = clueId
        params["contactor"] = contactor




        val json = Single.toJson(params)
        val requestBody: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)


        return api.cClueModifyClueContact(body = requestBody).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * Sends the editor under the modifior key instead of creator, the key the create requests use.
     * Together with clueId, it carries the same clue fields as cCInfoPostClue except personId and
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
        val token = SPUtils.getString(AppContextUtils.getContext(),"token", "")
        val params = HashMap<String, Any?>()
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


        val json = Single.toJson(params)
        val requestBody: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)


        return api.cCInfoUpdateCustomerClue(body = requestBody).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * Sends jmpId with companyKey and emits a CPoolGetJmpPerssionDataBean.
     */
    override fun cPoolGetJmpPerssion(
        companyKey: String?,
        jmpId: String?
    ): Observable<CPoolGetJmpPerssionDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(),"token", "")
        val params = HashMap<String, Any?>()
        params["token"] = token
        params["companyKey"] = companyKey
        params["jmpId"] = jmpId

        val json = Single.toJson(params)
        val requestBody: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.cPoolGetJmpPerssion(body = requestBody).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        )
    }


    /**
     * This is the only request here without companyKey. The map holds just the token and
     * jopLoginName, and the reply is a StringListDataBean.
     */
    override fun accessoryOrderStore(jopLoginName: String?): Observable<StringListDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(),"token", "")
        val params = HashMap<String, Any?>()
        params["token"] = token
        params["jopLoginName"] = jopLoginName
        val json = Single.toJson(params)
        val requestBody: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        // Ends with the same scheduler pair as every other method, so this result also arrives on
        // the main thread.
        return api.accessoryOrderStore(body = requestBody).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        )
    }
}
