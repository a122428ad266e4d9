/*
 * Builds token-stamped JSON request bodies for the customer-clue and clue-pool endpoints and
 * passes each one to the injected ApiService, returning that call's Observable with its threading
 * already set. Every method takes the same path: read the stored token, put it with the caller's
 * arguments into a string-keyed HashMap, turn the map into JSON with Single.toJson, wrap the text
 * in an OkHttp request body and call the ApiService method of the same name. The two paged list
 * queries, crClueInfo and cCPoolCluePool, nest their filters under "params" next to a "page"
 * object instead of sending one flat map. Apart from the api reference the class holds no state,
 * so its methods need no call order; the only input they share is the token kept in SPUtils.
 */
package com.fenvinix.store.customerDataMain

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
 * Model side of CustomerDataMainContract: every override returns the Observable that the caller
 * subscribes to. The only field is api, supplied through the constructor, so a stub ApiService can
 * be passed in to capture the bodies these methods build.
 */
class CustomerDataMainModel(private val api: ApiService): CustomerDataMainContract.Model {

    /**
     * Body is the token plus companyKey only. A null companyKey is still stored as a map entry;
     * whether it then appears in the JSON as null or is dropped is decided by Single.toJson, not
     * here.
     */
    override fun cClueLevelList(companyKey:String?): Observable<CustomerDataClueLevelDataBean> {
        // The token is read when this method runs, not when the returned Observable is subscribed,
        // so an Observable built before the stored token changes still carries the old value. The
        // third argument is what SPUtils returns when nothing is stored under "token".
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params: MutableMap<String, Any?> = HashMap()
        params["token"] = token
        params["companyKey"] = companyKey
        // Same Single as the import at the top, written out in full. Its toJson turns the map,
        // including nested maps, lists and beans, into the JSON text used as the body.
        val postJson = com.fenvinix.base.Single.toJson(params)
        // FormBody.create resolves to the static RequestBody.create inherited from OkHttp's
        // RequestBody, so despite the class name the result is a raw JSON body with this content
        // type, not a url-encoded form. Switching to FormBody.Builder would change the wire format
        // every endpoint here receives.
        val body  = FormBody.create(MediaType.parse("application/json; charset=utf-8"), postJson)

        // subscribeOn puts the upstream work on RxJava's IO scheduler, and observeOn delivers
        // onNext, onError and onComplete on the Android main thread, so subscribers may touch
        // views directly. Every method in this class ends with the same two operators.
        return api.cClueLevelList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends eight caller fields plus the token as one flat map and expects a CommonBean back.
     * level, cluePhone, clueName, contactor, remark and creator are passed through as given, with
     * no trimming, format check or null check, so any validation has to happen before this call.
     */
    override fun cClueToCustomer(companyKey:String?,clueId:String?,level:String?,cluePhone:String?,clueName:String?,contactor:String?,
                                 remark:String?,creator:String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params: MutableMap<String, Any?> = HashMap()
        params["token"] = token
        params["companyKey"] = companyKey
        params["clueId"] = clueId
        params["level"] = level
        params["cluePhone"] = cluePhone
        params["clueName"] = clueName
        params["contactor"] = contactor
        params["remark"] = remark
        params["creator"] = creator
        val postJson = com.fenvinix.base.Single.toJson(params)
        val body  = FormBody.create(MediaType.parse("application/json; charset=utf-8"), postJson)
        return api.cClueToCustomer(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same two-key body as cClueLevelList; the two differ only in which ApiService method is
     * called and which bean type the reply is read into.
     */
    override fun getQuickFollowInfo(companyKey:String?): Observable<CustomerDataQuickFollowDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params: MutableMap<String, Any?> = HashMap()
        params["token"] = token
        params["companyKey"] = companyKey
        val postJson = com.fenvinix.base.Single.toJson(params)
        val body  = FormBody.create(MediaType.parse("application/json; charset=utf-8"), postJson)

        return api.getQuickFollowInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends nine caller fields for one clueId. followTime is a String, so its format is whatever
     * the caller supplies; nothing here parses or checks it. The reply type is
     * CustomerDataDetailDataBean, the same one clueDetail returns, so a change to that bean
     * touches both calls.
     */
    override fun intoFollow(companyKey:String?, clueId:String?, way:String?, state:String?, content:String?,
                            cooperationId:String?, followTime:String?, creator:String?, followType:String?): Observable<CustomerDataDetailDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params: MutableMap<String, Any?> = HashMap()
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
        val postJson = com.fenvinix.base.Single.toJson(params)
        val body  = FormBody.create(MediaType.parse("application/json; charset=utf-8"), postJson)

        return api.intoFollow(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * jopNum is sent unchanged under the same key name that crClueInfo and cCPoolCluePool put into
     * their filter maps.
     */
    override fun crHomeIndex(companyKey:String?, jopNum:String?): Observable<CustomerIndexDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params: MutableMap<String, Any?> = HashMap()
        params["token"] = token
        params["companyKey"] = companyKey
        params["jopNum"] = jopNum
        val postJson = com.fenvinix.base.Single.toJson(params)
        val body  = FormBody.create(MediaType.parse("application/json; charset=utf-8"), postJson)

        return api.crHomeIndex(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Identifies one clue by companyKey and clueId. Its reply bean is shared with intoFollow, so
     * both depend on the same field layout.
     */
    override fun clueDetail(companyKey:String?, clueId:String?): Observable<CustomerDataDetailDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params: MutableMap<String, Any?> = HashMap()
        params["token"] = token
        params["companyKey"] = companyKey
        params["clueId"] = clueId
        val postJson = com.fenvinix.base.Single.toJson(params)
        val body  = FormBody.create(MediaType.parse("application/json; charset=utf-8"), postJson)

        return api.clueDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Paged clue list query with thirty-five optional filter arguments plus two paging numbers.
     * Every filter, including the ...Sort fields and the ...Start/...End pairs, goes into
     * paramsDetail even when null. The time bounds are Strings passed through unparsed, so a start
     * later than its end is not rejected here.
     */
    override fun crClueInfo(companyKey:String?, accountId:String?, jopNum:String?, clueType:String?, confirmStatu:String?,
                            nameSort:String?, creatTimeSort:String?, modifySort:String?, followTimeSort:String?, turnInto:String?,
                            notFollowSort:String?, personId:String?, cooperationId:String?, overWeek:String?, clueLevel:String?,
                            clueState:String?, section:String?, personIdOld:String?, sectionOld:String?, creator:String?,
                            creatTimeStart:String?, creatTimeEnd:String?, modifyTimeStart:String?, modifyTimeEnd:String?,
                            followTimeStart:String?, followTimeEnd:String?, cusTimeStart:String?, cusTimeEnd:String?, source:String?,
                            allQry:String?, clueName:String?, clueId:String?, cluePhone:String?, remark:String?, pageNum:Int?,
                            pageSize:Int?, searchlist:List<String?>?): Observable<CustomerDataClueListDataBean> {
        // Here the token goes inside the nested filter map, not at the top level: the outer body
        // holds only the "params" and "page" entries.
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val paramsDetail: MutableMap<String, Any?> = HashMap()
        paramsDetail["token"] = token
        paramsDetail["companyKey"] = companyKey
        paramsDetail["accountId"] = accountId
        paramsDetail["jopNum"] = jopNum
        paramsDetail["clueType"] = clueType
        paramsDetail["confirmStatu"] = confirmStatu
        paramsDetail["nameSort"] = nameSort
        paramsDetail["creatTimeSort"] = creatTimeSort
        paramsDetail["modifySort"] = modifySort
        paramsDetail["followTimeSort"] = followTimeSort
        paramsDetail["turnInto"] = turnInto
        paramsDetail["notFollowSort"] = notFollowSort
        paramsDetail["personId"] = personId
        paramsDetail["cooperationId"] = cooperationId
        paramsDetail["overWeek"] = overWeek
        paramsDetail["clueLevel"] = clueLevel
        paramsDetail["clueState"] = clueState
        paramsDetail["section"] = section
        paramsDetail["personIdOld"] = personIdOld
        paramsDetail["sectionOld"] = sectionOld
        paramsDetail["creator"] = creator
        paramsDetail["creatTimeStart"] = creatTimeStart
        paramsDetail["creatTimeEnd"] = creatTimeEnd
        paramsDetail["modifyTimeStart"] = modifyTimeStart
        paramsDetail["modifyTimeEnd"] = modifyTimeEnd
        paramsDetail["followTimeStart"] = followTimeStart
        paramsDetail["followTimeEnd"] = followTimeEnd
        paramsDetail["cusTimeStart"] = cusTimeStart
        paramsDetail["cusTimeEnd"] = cusTimeEnd
        paramsDetail["source"] = source
        paramsDetail["allQry"] = allQry
        paramsDetail["clueName"] = clueName
        paramsDetail["clueId"] = clueId
        paramsDetail["cluePhone"] = cluePhone
        paramsDetail["remark"] = remark
        // searchlist becomes a JSON array inside params. A null list is still inserted as an
        // entry, unlike shopList in cCPoolCluePool, which is left out when null.
        paramsDetail["searchlist"] = searchlist

        // Outer body. For example, pageNum 2 and pageSize 20 give a map whose "page" entry is a
        // PageDataBean holding pageNum 2 and pageSize 20, and whose "params" entry is the whole
        // filter map with the token inside it.
        val params: MutableMap<String, Any?> = HashMap()
        val mPageDataBean= PageDataBean()
        // pageSize and pageNum are nullable Ints here and are copied as they are; a null is stored
        // in the bean unchanged and no default is applied in this method.
        mPageDataBean.pageSize=pageSize
        mPageDataBean.pageNum=pageNum
        params["params"] = paramsDetail
        params["page"] = mPageDataBean

        // Single.toJson walks the nested structure, so the filter map becomes a JSON object under
        // "params" and the PageDataBean's fields become a JSON object under "page".
        val postJson = com.fenvinix.base.Single.toJson(params)
        val body  = FormBody.create(MediaType.parse("application/json; charset=utf-8"), postJson)

        return api.crClueInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends only token and companyKey and reads the reply as CustomerDataScreenClueDataBean.
     */
    override fun crScreenClue(companyKey:String?): Observable<CustomerDataScreenClueDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params: MutableMap<String, Any?> = HashMap()
        params["token"] = token
        params["companyKey"] = companyKey
        val postJson = com.fenvinix.base.Single.toJson(params)
        val body  = FormBody.create(MediaType.parse("application/json; charset=utf-8"), postJson)

        return api.crScreenClue(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Body names a single clue by companyKey and clueId and nothing else. The reply is a generic
     * CommonBean, so the caller has to read its fields to learn the outcome.
     */
    override fun cClueDeleClue(companyKey:String?, clueId:String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params: MutableMap<String, Any?> = HashMap()
        params["token"] = token
        params["companyKey"] = companyKey
        params["clueId"] = clueId
        val postJson = com.fenvinix.base.Single.toJson(params)
        val body  = FormBody.create(MediaType.parse("application/json; charset=utf-8"), postJson)

        return api.cClueDeleClue(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * Sends clueId with personId, section and creator, all passed through unchanged, and expects a
     * CommonBean back.
     */
    override fun cClueToPool(companyKey:String?, clueId:String?, personId:String?, section:String?, creator:String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params: MutableMap<String, Any?> = HashMap()
        params["token"] = token
        params["companyKey"] = companyKey
        params["clueId"] = clueId
        params["personId"] = personId
        params["section"] = section
        params["creator"] = creator
        val postJson = com.fenvinix.base.Single.toJson(params)
        val body  = FormBody.create(MediaType.parse("application/json; charset=utf-8"), postJson)

        return api.cClueToPool(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * Creates a clue without a clueId. cClueModifyClue sends the same ten fields plus clueId, so
     * the two bodies differ only by that key. A field added to one usually has to be added to the
     * other as well.
     */
    override fun cCluePostClue(companyKey:String?, clueName:String?, cluePhone:String?, address:String?, clueState:String?,
                               personId:String?, section:String?, remark:String?, creator:String?, sex:String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params: MutableMap<String, Any?> = HashMap()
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
        val postJson = com.fenvinix.base.Single.toJson(params)
        val body  = FormBody.create(MediaType.parse("application/json; charset=utf-8"), postJson)

        return api.cCluePostClue(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same key set as cCluePostClue plus clueId; the argument order differs from that method, so
     * callers passing arguments by position must follow this signature.
     */
    override fun cClueModifyClue(companyKey:String?, clueId:String?, address:String?, cluePhone:String?, clueName:String?,
                                 clueState:String?, personId:String?, section:String?, remark:String?, creator:String?, sex:String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params: MutableMap<String, Any?> = HashMap()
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
        val postJson = com.fenvinix.base.Single.toJson(params)
        val body  = FormBody.create(MediaType.parse("application/json; charset=utf-8"), postJson)

        return api.cClueModifyClue(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Carries new personId and section values together with earlier ones under personOldId and
     * sectionOld. The key personOldId differs from personIdOld in the list queries and from
     * personOld in cCInfoToSea, so renaming one key leaves the others as they are.
     */
    override fun cClueToOther(companyKey:String?, clueId:String?, personId:String?, section:String?, personOldId:String?,
                              sectionOld:String?, creator:String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params: MutableMap<String, Any?> = HashMap()
        params["token"] = token
        params["companyKey"] = companyKey
        params["clueId"] = clueId
        params["personId"] = personId
        params["section"] = section
        params["personOldId"] = personOldId
        params["sectionOld"] = sectionOld
        params["creator"] = creator
        val postJson = com.fenvinix.base.Single.toJson(params)
        val body  = FormBody.create(MediaType.parse("application/json; charset=utf-8"), postJson)

        return api.cClueToOther(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * Thirteen arguments map one to one onto thirteen keys, plus the token. Compared with
     * cCluePostClue this adds clueLevel, tellPerson and coordinator.
     */
    override fun cCInfoPostClue(companyKey:String?, clueName:String?, clueLevel:String?, cluePhone:String?, tellPerson:String?,
                                address:String?, clueState:String?, personId:String?, section:String?, coordinator:String?,
                                remark:String?, creator:String?, sex:String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params: MutableMap<String, Any?> = HashMap()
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
        val postJson = com.fenvinix.base.Single.toJson(params)
        val body  = FormBody.create(MediaType.parse("application/json; charset=utf-8"), postJson)

        return api.cCInfoPostClue(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * Paged pool query built like crClueInfo, but with poolTimeStart/poolTimeEnd in place of the
     * cusTime pair, no sectionOld or notFollowSort filters, non-null paging Ints, and an optional
     * shopList. The signature takes pageSize before pageNum, the reverse of crClueInfo, so
     * positional callers must not swap them.
     */
    override fun cCPoolCluePool(companyKey:String?, accountId:String?, jopNum:String?, clueType:String?,
                                confirmStatu:String?, clueLevel:String?, clueState:String?, personId:String?, section:String?, personIdOld:String?,
                                creator:String?, creatTimeStart:String?, creatTimeEnd:String?, modifyTimeStart:String?, modifyTimeEnd:String?,
                                followTimeStart:String?, followTimeEnd:String?, poolTimeStart:String?, poolTimeEnd:String?, source:String?,
                                nameSort:String?, creatTimeSort:String?, modifySort:String?, followTimeSort:String?, turnInto:String?,
                                allQry:String?, clueId:String?, clueName:String?, cluePhone:String?, remark:String?, pageSize:Int,
                                pageNum:Int, searchlist:List<String?>?,shopList:List<String?>?): Observable<CustomerPoolListDataBean> {

        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val paramsDetail: MutableMap<String, Any?> = HashMap()
        paramsDetail["token"] = token
        paramsDetail["companyKey"] = companyKey
        paramsDetail["accountId"] = accountId
        paramsDetail["jopNum"] = jopNum
        paramsDetail["clueType"] = clueType
        paramsDetail["confirmStatu"] = confirmStatu
        paramsDetail["clueLevel"] = clueLevel
        paramsDetail["clueState"] = clueState
        paramsDetail["personId"] = personId
        paramsDetail["section"] = section
        paramsDetail["personIdOld"] = personIdOld
        paramsDetail["creator"] = creator
        paramsDetail["creatTimeStart"] = creatTimeStart
        paramsDetail["creatTimeEnd"] = creatTimeEnd
        paramsDetail["modifyTimeStart"] = modifyTimeStart
        paramsDetail["modifyTimeEnd"] = modifyTimeEnd
        paramsDetail["followTimeStart"] = followTimeStart
        paramsDetail["followTimeEnd"] = followTimeEnd
        paramsDetail["poolTimeStart"] = poolTimeStart
        paramsDetail["poolTimeEnd"] = poolTimeEnd
        paramsDetail["allQry"] = allQry
        paramsDetail["source"] = source
        paramsDetail["nameSort"] = nameSort
        paramsDetail["creatTimeSort"] = creatTimeSort
        paramsDetail["modifySort"] = modifySort
        paramsDetail["followTimeSort"] = followTimeSort
        paramsDetail["turnInto"] = turnInto
        paramsDetail["clueId"] = clueId
        paramsDetail["clueName"] = clueName
        paramsDetail["cluePhone"] = cluePhone
        paramsDetail["remark"] = remark
        paramsDetail["searchlist"] = searchlist
        // shopList is added only when it is not null, so a null list leaves the key out of params
        // entirely, while an empty list is sent as an empty array. Every other filter, searchlist
        // included, is inserted even when null.
        if(shopList!=null){
            paramsDetail["shopList"] = shopList
        }

        val params: MutableMap<String, Any?> = HashMap()
        val mPageDataBean= PageDataBean()
        // Because pageSize and pageNum are non-null Ints here, the page object always carries two
        // numbers. For example, pageSize 10 and pageNum 1 put exactly those two values under
        // "page".
        mPageDataBean.pageSize=pageSize
        mPageDataBean.pageNum=pageNum
        params["params"] = paramsDetail
        params["page"] = mPageDataBean

        // The nesting is the same as in crClueInfo: the token sits in "params" and the paging sits
        // in "page".
        val postJson = com.fenvinix.base.Single.toJson(params)
        val body  = FormBody.create(MediaType.parse("application/json; charset=utf-8"), postJson)


        return api.cCPoolCluePool(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends several clues in one request: clueIdArr is a list of CustomerDataGrabBean objects,
     * serialized as a JSON array, that share one personId, section and creator. A null or empty
     * list is still sent; nothing here rejects it.
     */
    override fun cCPoolGrabClue(companyKey:String?, personId:String?, section:String?, creator:String?, clueIdArr:List<CustomerDataGrabBean?>?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params: MutableMap<String, Any?> = HashMap()
        params["token"] = token
        params["companyKey"] = companyKey
        params["personId"] = personId
        params["section"] = section
        params["creator"] = creator
        // Each element's JSON shape comes from CustomerDataGrabBean's fields as serialized by
        // Single.toJson, so changing that bean changes this request body.
        params["clueIdArr"] = clueIdArr
        val postJson = com.fenvinix.base.Single.toJson(params)
        val body  = FormBody.create(MediaType.parse("application/json; charset=utf-8"), postJson)


        return api.cCPoolGrabClue(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends only cluePhone besides the token and companyKey. The phone string goes out exactly as
     * given, so spaces or other formatting differences are not normalized here.
     */
    override fun cCInfoDeDupClue(companyKey:String?, cluePhone:String?): Observable<CustomerDataDeDupClueDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params: MutableMap<String, Any?> = HashMap()
        params["token"] = token
        params["companyKey"] = companyKey
        params["cluePhone"] = cluePhone
        val postJson = com.fenvinix.base.Single.toJson(params)
        val body  = FormBody.create(MediaType.parse("application/json; charset=utf-8"), postJson)

        return api.cCInfoDeDupClue(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * Body is the token, companyKey and jopLoginName; the reply is read as
     * CustomerDataJmpAccountDataBean.
     */
    override fun cClueGetJmpAccount(companyKey:String?, jopLoginName:String?): Observable<CustomerDataJmpAccountDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params: MutableMap<String, Any?> = HashMap()
        params["token"] = token
        params["companyKey"] = companyKey
        params["jopLoginName"] = jopLoginName
        val postJson = com.fenvinix.base.Single.toJson(params)
        val body  = FormBody.create(MediaType.parse("application/json; charset=utf-8"), postJson)

        return api.cClueGetJmpAccount(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The earlier values go under personOld and sectionOld, and jmpName is sent unchanged.
     */
    override fun cCInfoToSea(companyKey:String?, clueId:String?,  personOld:String?, sectionOld:String?, jmpName:String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params: MutableMap<String, Any?> = HashMap()
        params["token"] = token
        params["companyKey"] = companyKey
        params["clueId"] = clueId
        params["personOld"] = personOld
        params["sectionOld"] = sectionOld
        params["jmpName"] = jmpName
        val postJson = com.fenvinix.base.Single.toJson(params)
        val body  = FormBody.create(MediaType.parse("application/json; charset=utf-8"), postJson)

        return api.cCInfoToSea(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends only cooperationId for one clue: three caller keys plus the token.
     */
    override fun cClueModifyClueCooperation(companyKey:String?, clueId:String?,  cooperationId:String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params: MutableMap<String, Any?> = HashMap()
        params["token"] = token
        params["companyKey"] = companyKey
        params["clueId"] = clueId
        params["cooperationId"] = cooperationId
        val postJson = com.fenvinix.base.Single.toJson(params)
        val body  = FormBody.create(MediaType.parse("application/json; charset=utf-8"), postJson)

        return api.cClueModifyClueCooperation(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * confirmStatu is a String passed through unchanged; the same key name also appears as a
     * filter in both paged queries.
     */
    override fun cCInfoToMember(companyKey:String?, creator:String?,  clueId:String?, confirmStatu:String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params: MutableMap<String, Any?> = HashMap()
        params["token"] = token
        params["companyKey"] = companyKey
        params["creator"] = creator
        params["clueId"] = clueId
        params["confirmStatu"] = confirmStatu
        val postJson = com.fenvinix.base.Single.toJson(params)
        val body  = FormBody.create(MediaType.parse("application/json; charset=utf-8"), postJson)

        return api.cCInfoToMember(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends contactor for one clue, the same key name that cClueToCustomer uses.
     */
    override fun cClueModifyClueContact(companyKey:String?, clueId:String?,  contactor:String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params: MutableMap<String, Any?> = HashMap()
        params["token"] = token
        params["companyKey"] = companyKey
        params["clueId"] = clueId
        params["contactor"] = contactor
        val postJson = com.fenvinix.base.Single.toJson(params)
        val body  = FormBody.create(MediaType.parse("application/json; charset=utf-8"), postJson)

        return api.cClueModifyClueContact(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Uses the same fields as cCInfoPostClue minus personId and section, plus clueId, and puts the
     * editor under the key "modifior" instead of "creator". The key is the string literal below,
     * so renaming the parameter does not change what is sent.
     */
    override fun cCInfoUpdateCustomerClue(companyKey:String?, clueId:String?,  address:String?, cluePhone:String?,
                                          clueState:String?, clueName:String?, clueLevel:String?, tellPerson:String?, remark:String?,
                                          modifior:String?, coordinator:String?, sex:String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params: MutableMap<String, Any?> = HashMap()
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
        val postJson = com.fenvinix.base.Single.toJson(params)
        val body  = FormBody.create(MediaType.parse("application/json; charset=utf-8"), postJson)

        return api.cCInfoUpdateCustomerClue(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Body is the token, companyKey and jmpId; the reply is read as CPoolGetJmpPerssionDataBean.
     */
    override fun cPoolGetJmpPerssion(companyKey:String?, jmpId:String?): Observable<CPoolGetJmpPerssionDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params: MutableMap<String, Any?> = HashMap()
        params["token"] = token
        params["companyKey"] = companyKey
        params["jmpId"] = jmpId
        val postJson = com.fenvinix.base.Single.toJson(params)
        val body  = FormBody.create(MediaType.parse("application/json; charset=utf-8"), postJson)

        return api.cPoolGetJmpPerssion(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The only method that sends no companyKey: the body is just the token and jopLoginName. It
     * calls the imported Single directly and declares body as RequestBody, and both reach the same
     * calls the other methods make.
     */
    override fun accessoryOrderStore(jopLoginName:String?): Observable<StringListDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params: MutableMap<String, Any?> = HashMap()
        params["token"] = token
        params["jopLoginName"] = jopLoginName
        val postJson = Single.toJson(params)
        val body: RequestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), postJson)

        return api.accessoryOrderStore(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

}
