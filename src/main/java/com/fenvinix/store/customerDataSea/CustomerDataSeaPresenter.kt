/*
 * Connects the customer-data screens to their data layer. Each override passes its arguments,
 * unchanged, to the same-named model call and hands the emitted value to a matching view show
 * method through mySubscribe. The two common methods instead combine several model calls. No state
 * is kept here beyond the view and model given to the constructor, so calls may come in any order
 * and each one starts its own request. commonLineData and commonPoolData merge filter options, an
 * account lookup and one page of clue or pool data with Observable.zip, so the view receives them
 * as one bean. Every callback dereferences view with !!, which throws NullPointerException if view
 * is null when a result is delivered.
 */
package com.fenvinix.store.customerDataSea

import com.fenvinix.store.data.model.customerData.CommonClueListDataZipBean
import com.fenvinix.store.data.model.customerData.CommonCluePoolDataZipBean
import com.fenvinix.store.data.model.customerData.CustomerDataClueListDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataGrabBean
import com.fenvinix.store.data.model.customerData.CustomerDataJmpAccountDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataScreenClueDataBean
import com.fenvinix.store.data.model.customerData.CustomerPoolListDataBean
import com.fenvinix.base.entity.desksale.StringListDataBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers

/**
 * Implements CustomerDataSeaContract.Presenter and declares no fields of its own, so view and
 * model in the callbacks come from the supertype.
 */
class CustomerDataSeaPresenter : CustomerDataSeaContract.Presenter {
    /**
     * Passes both collaborators straight to the supertype constructor; nothing else is set up, so
     * the presenter is ready as soon as it is built.
     */
    constructor(
        view: CustomerDataSeaContract.View,
        model: CustomerDataSeaContract.Model
    ) : super(view, model)

    /**
     * Loads the clue level choices for companyKey; the value the model emits goes to
     * showClueLevelList untouched.
     */
    override fun cClueLevelList(companyKey: String?) {
        mySubscribe(
            model.cClueLevelList(
                companyKey
            )
        ) {
            view!!.showClueLevelList(it)
        }


    }

    /**
     * Forwards all eight arguments to the model in declaration order; nulls are not filtered here,
     * so the model decides how a missing level or phone is treated.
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
    ) {
        mySubscribe(
            model.cClueToCustomer(
                companyKey, clueId, level,
                cluePhone, clueName, contactor, remark, creator
            )
        ) {
            view!!.showClueToCustomer(it)
        }


    }

    /**
     * Sends companyKey and jopNum to the model; the value it emits goes to showCrHomeIndex.
     */
    override fun crHomeIndex(companyKey: String?, jopNum: String?) {
        mySubscribe(model.crHomeIndex(companyKey, jopNum)) {
            view!!.showCrHomeIndex(it)
        }
    }

    /**
     * The view method has a different prefix (showCrClueQuickFollowInfo), so keep this pairing
     * intact when renaming either side.
     */
    override fun getQuickFollowInfo(companyKey: String?) {
        mySubscribe(model.getQuickFollowInfo(companyKey)) {
            view!!.showCrClueQuickFollowInfo(it)
        }
    }

    /**
     * Fetches one clue by clueId and passes the result to showCrClueDetail.
     */
    override fun clueDetail(companyKey: String?, clueId: String?) {
        mySubscribe(model.clueDetail(companyKey, clueId)) {
            view!!.showCrClueDetail(it)
        }
    }

    /**
     * Runs the same clue-list query that commonLineData uses as one of its zipped sources, but on
     * its own, so no filter options or account lookup are fetched. Here pageNum comes before
     * pageSize, the reverse of the pool methods.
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
        pageNum: Int,
        pageSize: Int,
        searchlist: MutableList<String>?
    ) {

        // Arguments are positional, and most neighbours share the type String?, so the compiler
        // will not catch two swapped values; the order must match model.crClueInfo exactly.
        mySubscribe(
            model.crClueInfo(
                companyKey,accountId,jopNum,clueType,confirmStatu,nameSort,creatTimeSort,modifySort,
                followTimeSort,turnInto,notFollowSort,personId,cooperationId,overWeek,clueLevel,
                clueState,section,personIdOld,sectionOld,creator,creatTimeStart,creatTimeEnd,
                modifyTimeStart,modifyTimeEnd,followTimeStart,followTimeEnd,cusTimeStart,cusTimeEnd,
                source,allQry,clueName,clueId,cluePhone,remark,pageNum,pageSize,searchlist
            )
        ) {
            view!!.showCrClueInfo(it)
        }
    }

    /**
     * Fills the clue list screen in one round: filter options from crScreenClue, the account from
     * cClueGetJmpAccount and a page of clues from crClueInfo. jopName is used only for the account
     * lookup and is not part of the clue query.
     */
    override fun commonLineData(
        companyKey: String?,
        accountId: String?,
        jopNum: String?,
        jopName: String?,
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
        pageNum: Int,
        pageSize: Int,
        searchlist: MutableList<String>?
    ) {
        // Declared here and assigned below; its type is the bean that bundles the three results.
        val zip: Observable<CommonClueListDataZipBean>

        // zip waits until each of the three sources has emitted, then builds one
        // CommonClueListDataZipBean from the first item of each. If any source fails, the combined
        // stream fails. For example, an error from crScreenClue means the view gets no clues, even
        // when crClueInfo succeeded. Subscription is placed on the io scheduler and results are
        // observed on the Android main thread.
        zip = Observable.zip(model.crScreenClue(companyKey),
            model.cClueGetJmpAccount(companyKey,jopName),
            model.crClueInfo(
                companyKey,accountId,jopNum,clueType,confirmStatu,nameSort,creatTimeSort,modifySort,
                followTimeSort,turnInto,notFollowSort,personId,cooperationId,overWeek,clueLevel,
                clueState,section,personIdOld,sectionOld,creator,creatTimeStart,creatTimeEnd,
                modifyTimeStart,modifyTimeEnd,followTimeStart,followTimeEnd,cusTimeStart,cusTimeEnd,
                source,allQry,clueName,clueId,cluePhone,remark,pageNum,pageSize,searchlist
            ),
            Function3<CustomerDataScreenClueDataBean, CustomerDataJmpAccountDataBean, CustomerDataClueListDataBean, CommonClueListDataZipBean> { screenClue, getJmpAccount, crClueInfo ->
                CommonClueListDataZipBean(screenClue, getJmpAccount, crClueInfo)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
        // showCrClueCommonBean runs only once all three parts are present, so the view never sees
        // a list without its filter data.
        mySubscribe(zip) {
            view!!.showCrClueCommonBean(it)
        }
    }

    /**
     * Pool counterpart of commonLineData with a fourth source: accessoryOrderStore(jopName) adds a
     * StringListDataBean. Here pageSize comes before pageNum, matching cCPoolCluePool, and
     * shopList reaches only the pool query.
     */
    override fun commonPoolData(
        companyKey: String?,
        accountId: String?,
        jopNum: String?,
        jopName: String?,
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
    ) {
        val zip: Observable<CommonCluePoolDataZipBean>

        // Function4 receives the results in source order: accessoryOrderStore, crScreenClue,
        // cClueGetJmpAccount, then cCPoolCluePool. Reordering the sources means reordering the
        // lambda parameters and the bean constructor arguments too. jopName feeds two of the four
        // sources.
        zip = Observable.zip(
            model.accessoryOrderStore(jopName),
            model.crScreenClue(companyKey),
            model.cClueGetJmpAccount(companyKey,jopName),
            model.cCPoolCluePool(
                companyKey,accountId,jopNum,clueType,confirmStatu,clueLevel,clueState,personId,
                section,personIdOld,creator,creatTimeStart,creatTimeEnd,modifyTimeStart,modifyTimeEnd,
                followTimeStart,followTimeEnd,poolTimeStart,poolTimeEnd,source,nameSort,creatTimeSort,
                modifySort,followTimeSort,turnInto,allQry,clueId,clueName,cluePhone,remark,pageSize,
                pageNum,searchlist,shopList
            ),
            Function4<StringListDataBean, CustomerDataScreenClueDataBean, CustomerDataJmpAccountDataBean, CustomerPoolListDataBean, CommonCluePoolDataZipBean> {stringList,screenClue, getJmpAccount, customerPoolLlistData ->
                CommonCluePoolDataZipBean(stringList,screenClue, getJmpAccount, customerPoolLlistData)
            }
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());

        // Any error from one of the four sources ends the zip before a combined bean is built, so
        // showCrCluePoolCommonBean is not reached for that request.
        mySubscribe(zip) {
            view!!.showCrCluePoolCommonBean(it)
        }
    }

    /**
     * Records a follow-up for clueId. All nine values, including followTime as a plain string, go
     * to the model without parsing or checks here.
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
    ) {
        mySubscribe(
            model.intoFollow(
                companyKey,
                clueId,
                way,
                state,
                content,
                cooperationId,
                followTime,
                creator,
                followType
            )
        ) {
            view!!.showCrClueIntoFollow(it)
        }


    }

    /**
     * Nothing in this presenter reloads a list after the deletion; the view has to request fresh
     * data itself if it needs it.
     */
    override fun cClueDeleClue(companyKey: String?, clueId: String?) {
        mySubscribe(model.cClueDeleClue(companyKey, clueId)) {
            view!!.showClueDeleClue(it)
        }
    }

    /**
     * Sends the clue with its current personId and section to the model; the reply goes to
     * showClueToPool.
     */
    override fun cClueToPool(
        companyKey: String?,
        clueId: String?,
        personId: String?,
        section: String?,
        creator: String?
    ) {
        mySubscribe(model.cClueToPool(companyKey, clueId, personId, section, creator)) {
            view!!.showClueToPool(it)
        }
    }

    /**
     * sex is last both here and in the model call, so a new field must be inserted at the same
     * position on both sides.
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
    ) {
        mySubscribe(
            model.cCluePostClue(
                companyKey, clueName, cluePhone,
                address, clueState, personId, section, remark, creator,sex
            )
        ) {
            view!!.showCluePostClue(it)
        }
    }

    /**
     * Same positional rule as cCluePostClue, with clueId second to identify the clue being
     * changed.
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

    ) {
        mySubscribe(
            model.cClueModifyClue(
                companyKey, clueId, address, cluePhone, clueName, clueState, personId, section,
                remark, creator,sex
            )
        ) {
            view!!.showClueModifyClue(it)
        }
    }

    /**
     * Passes the new owner (personId, section) and the previous one (personOldId, sectionOld) side
     * by side, in that order, followed by creator.
     */
    override fun cClueToOther(
        companyKey: String?,
        clueId: String?,
        personId: String?,
        section: String?,
        personOldId: String?,
        sectionOld: String?,
        creator: String?
    ) {
        mySubscribe(
            model.cClueToOther(
                companyKey, clueId, personId, section, personOldId, sectionOld, creator
            )
        ) {
            view!!.showClueToOther(it)
        }
    }

    /**
     * Thirteen positional strings go to the model in declaration order; the result goes to
     * showCInfoPostClue.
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
    ) {
        mySubscribe(
            model.cCInfoPostClue(
                companyKey,
                clueName,
                clueLevel,
                cluePhone,
                tellPerson,
                address,
                clueState,
                personId,
                section,
                coordinator,
                remark,
                creator,sex
            )
        ) {
            view!!.showCInfoPostClue(it)
        }
    }

    /**
     * Runs the pool query without the three lookups that commonPoolData adds, so only one request
     * is made and the result goes to showCPoolCluePool.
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
    ) {
        // Keep the argument order in step with the model signature: pageSize precedes pageNum, and
        // shopList follows searchlist.
        mySubscribe(
            model.cCPoolCluePool(
                companyKey,accountId,jopNum,clueType,confirmStatu,clueLevel,clueState,personId,
                section,personIdOld,creator,creatTimeStart,creatTimeEnd,modifyTimeStart,modifyTimeEnd,
                followTimeStart,followTimeEnd,poolTimeStart,poolTimeEnd,source,nameSort,creatTimeSort,
                modifySort,followTimeSort,turnInto,allQry,clueId,clueName,cluePhone,remark,pageSize,
                pageNum,searchlist,shopList
            )
        ) {
            view!!.showCPoolCluePool(it)
        }

    }

    /**
     * clueIdArr carries several CustomerDataGrabBean entries in one request; a null or empty list
     * is forwarded as is.
     */
    override fun cCPoolGrabClue(
        companyKey: String?,
        personId: String?,
        section: String?,
        creator: String?,
        clueIdArr: List<CustomerDataGrabBean>?
    ) {
        mySubscribe(model.cCPoolGrabClue(companyKey, personId, section, creator, clueIdArr)) {
            view!!.showCPoolGrabClue(it)
        }
    }

    /**
     * Sends cluePhone with companyKey to the model; the answer goes to showCInfoDeDupClue.
     */
    override fun cCInfoDeDupClue(companyKey: String?, cluePhone: String?) {
        mySubscribe(model.cCInfoDeDupClue(companyKey, cluePhone)) {
            view!!.showCInfoDeDupClue(it)
        }
    }

    /**
     * Standalone form of the account lookup that both zip methods include; jopLoginName here fills
     * the slot that jopName fills there.
     */
    override fun cClueGetJmpAccount(companyKey: String?, jopLoginName: String?) {
        mySubscribe(model.cClueGetJmpAccount(companyKey, jopLoginName)) {
            view!!.showClueGetJmpAccount(it)
        }
    }

    /**
     * Sends the clue with its previous owner (personOld, sectionOld) and jmpName; the result goes
     * to showCInfoToSea.
     */
    override fun cCInfoToSea(
        companyKey: String?,
        clueId: String?,
        personOld: String?,
        sectionOld: String?,
        jmpName: String?
    ) {
        mySubscribe(model.cCInfoToSea(companyKey, clueId, personOld, sectionOld, jmpName)) {
            view!!.showCInfoToSea(it)
        }
    }

    /**
     * Changes only the cooperation field of one clue; the model reply goes to
     * showClueModifyClueCooperation.
     */
    override fun cClueModifyClueCooperation(
        companyKey: String?,
        clueId: String?,
        cooperationId: String?
    ) {
        mySubscribe(model.cClueModifyClueCooperation(companyKey, clueId, cooperationId)) {
            view!!.showClueModifyClueCooperation(it)
        }
    }

    /**
     * Note the argument order: creator comes before clueId, unlike most methods here, and
     * confirmStatu is last.
     */
    override fun cCInfoToMember(
        companyKey: String?,
        creator: String?,
        clueId: String?,
        confirmStatu: String?
    ) {
        mySubscribe(model.cCInfoToMember(companyKey, creator, clueId, confirmStatu)) {
            view!!.showCInfoToMember(it)
        }
    }

    /**
     * Updates the contact of one clue and passes the reply to showClueModifyClueContact.
     */
    override fun cClueModifyClueContact(companyKey: String?, clueId: String?, contactor: String?) {
        mySubscribe(model.cClueModifyClueContact(companyKey, clueId, contactor)) {
            view!!.showClueModifyClueContact(it)
        }
    }

    /**
     * Twelve positional strings; modifior and coordinator sit near the end and, like the rest, are
     * typed String?, so a swap compiles silently.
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
    ) {
        mySubscribe(
            model.cCInfoUpdateCustomerClue(
                companyKey, clueId, address, cluePhone,
                clueState, clueName, clueLevel, tellPerson, remark, modifior, coordinator,sex
            )
        ) {
            view!!.showCInfoUpdateCustomerClue(it)
        }
    }
    /**
     * Sends jmpId with companyKey and passes the reply to showCPoolGetJmpPerssion.
     */
    override fun cPoolGetJmpPerssion(companyKey: String?, jmpId: String?) {
        mySubscribe(model.cPoolGetJmpPerssion(companyKey, jmpId)) {
            view!!.showCPoolGetJmpPerssion(it)
        }
    }
}
