/*
 * Connects the target-customer screen to its model. Most methods take the caller's arguments, pass
 * them as they are and in the same order to the model call of the same name, and send that call's
 * result through the inherited mySubscribe to one view callback. Two methods, commonLineData and
 * commonPoolData, start several model requests at once. They merge the results with
 * Observable.zip, so the view gets filter data, account data and a list page in one bean. The
 * class holds no state beyond the view and model handed to the base presenter, so no method needs
 * another to have run first.
 */
package com.fenvinix.store.targetCustomer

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
 * Every override works the same way: it dereferences model with `!!`, builds the request
 * observable and passes it to mySubscribe with a lambda that hands the emitted bean to the view,
 * again through `!!`. So model must be non-null when a method is called and view must be non-null
 * when the result arrives. A null throws a NullPointerException rather than being skipped. Nothing
 * in this class handles errors or disposal itself; that goes through mySubscribe.
 */
class TargetCustomerPresenter(view: TargetCustomerContract.View, model: TargetCustomerContract.Model) : TargetCustomerContract.Presenter(view, model) {

    /**
     * Only companyKey is sent. The bean goes to showClueLevelList without being checked or
     * changed, so an empty level list reaches the view as it is.
     */
    override fun cClueLevelList(companyKey: String?) {
        mySubscribe(model!!.cClueLevelList(companyKey)
        ) { bean ->
            view!!.showClueLevelList(bean)
        }
    }

    /**
     * All eight parameters are nullable String and are forwarded by position. Swapping two of them
     * still compiles, so the order here must match the model's parameter order exactly.
     */
    override fun cClueToCustomer(companyKey: String?,
                                 clueId: String?,
                                 level: String?,
                                 cluePhone: String?,
                                 clueName: String?,
                                 contactor: String?,
                                 remark: String?,
                                 creator: String?) {
        mySubscribe(model!!.cClueToCustomer(companyKey, clueId, level, cluePhone, clueName, contactor, remark, creator)
        ) { bean ->
            view!!.showClueToCustomer(bean)
        }
    }

    /**
     * jopNum travels with companyKey to crHomeIndex, and the result feeds showCrHomeIndex.
     */
    override fun crHomeIndex(companyKey: String?, jopNum: String?) {
        mySubscribe(model!!.crHomeIndex(
                companyKey,
                jopNum)
        ) { bean ->
            view!!.showCrHomeIndex(bean)
        }
    }

    /**
     * Loads one clue by clueId. The view receives it through showCrClueDetail, whose name differs
     * from the model call clueDetail.
     */
    override fun clueDetail(companyKey: String?, clueId: String?) {
        mySubscribe(model!!.clueDetail(
                companyKey,
                clueId)
        ) { bean ->
            view!!.showCrClueDetail(bean)
        }
    }

    /**
     * Requests one page of the clue list with the full set of nullable String filters and sort
     * keys, followed by pageNum, pageSize and searchlist. Here pageNum comes before pageSize, the
     * reverse of the pool queries further down. Both are Int, so a swap compiles: pageNum 2 and
     * pageSize 20 passed the other way round would ask for page 20 of size 2.
     */
    override fun crClueInfo(companyKey: String?,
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
                            searchlist: List<String>?) {
        // A direct call returns only the list page. commonLineData issues this same query
        // alongside the filter and account requests when the screen needs all three together.
        mySubscribe(model!!.crClueInfo(
                companyKey,
                accountId,
                jopNum,
                clueType,
                confirmStatu,
                nameSort,
                creatTimeSort,
                modifySort,
                followTimeSort,
                turnInto,
                notFollowSort,
                personId,
                cooperationId,
                overWeek,
                clueLevel,
                clueState,
                section,
                personIdOld,
                sectionOld,
                creator,
                creatTimeStart,
                creatTimeEnd,
                modifyTimeStart,
                modifyTimeEnd,
                followTimeStart,
                followTimeEnd,
                cusTimeStart,
                cusTimeEnd,
                source,
                allQry,
                clueName,
                clueId,
                cluePhone,
                remark,
                pageNum,
                pageSize,
                searchlist
        )) { bean ->
            view!!.showCrClueInfo(bean)
        }
    }

    /**
     * Takes the same parameters as crClueInfo plus jopName. jopName goes only to
     * cClueGetJmpAccount, while jopNum goes only to crClueInfo. The three requests are subscribed
     * together, and the view gets one CommonClueListDataZipBean instead of three callbacks.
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
                            searchlist: List<String>?) {
        // Observable.zip pairs the sources by emission index. The first CommonClueListDataZipBean
        // is built only after each of the three sources has emitted its first item, so the slowest
        // request decides when the view updates. If any source fails, the zipped stream fails and
        // no bean reaches showCrClueCommonBean. If any source completes without emitting, zip
        // completes with nothing. Should a source emit twice, its second item pairs with the
        // others' second items.
        val observable = Observable.zip(model!!.crScreenClue(companyKey),
                model!!.cClueGetJmpAccount(companyKey, jopName),
                model!!.crClueInfo(
                        companyKey,
                        accountId,
                        jopNum,
                        clueType,
                        confirmStatu,
                        nameSort,
                        creatTimeSort,
                        modifySort,
                        followTimeSort,
                        turnInto,
                        notFollowSort,
                        personId,
                        cooperationId,
                        overWeek,
                        clueLevel,
                        clueState,
                        section,
                        personIdOld,
                        sectionOld,
                        creator,
                        creatTimeStart,
                        creatTimeEnd,
                        modifyTimeStart,
                        modifyTimeEnd,
                        followTimeStart,
                        followTimeEnd,
                        cusTimeStart,
                        cusTimeEnd,
                        source,
                        allQry,
                        clueName,
                        clueId,
                        cluePhone,
                        remark,
                        pageNum,
                        pageSize,
                        searchlist),
                Function3 { customerDataScreenClueDataBean: CustomerDataScreenClueDataBean,
                            customerDataJmpAccountDataBean: CustomerDataJmpAccountDataBean,
                            customerDataClueListDataBean: CustomerDataClueListDataBean ->
                    CommonClueListDataZipBean(customerDataScreenClueDataBean, customerDataJmpAccountDataBean, customerDataClueListDataBean)
                }).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread())

        // The schedulers set on the zip above apply here. The subscription is made on the io
        // scheduler, and the combined bean is delivered on the Android main thread, where
        // showCrClueCommonBean works with the view.
        mySubscribe(observable) { bean ->
            view!!.showCrClueCommonBean(bean)
        }

    }

    /**
     * The pool filters are their own set. They add poolTimeStart, poolTimeEnd and shopList, and
     * drop notFollowSort, cooperationId, overWeek, sectionOld and the cusTime range. pageSize also
     * comes before pageNum here. Compare the lists against the model before reordering anything.
     */
    override fun commonPoolData(companyKey: String?,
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
                                searchlist: List<String>?,
                                shopList: List<String>?) {
        // Four sources are zipped, and Function4 receives them in source order: the
        // accessoryOrderStore StringListDataBean, then the screen filters, the account data and
        // the pool page. jopName feeds both accessoryOrderStore and cClueGetJmpAccount. The zip
        // rules of commonLineData hold: one CommonCluePoolDataZipBean per index, and nothing at
        // all if any request fails or emits nothing.
        val observable = Observable.zip(
                model!!.accessoryOrderStore(jopName),
                model!!.crScreenClue(companyKey),
                model!!.cClueGetJmpAccount(companyKey, jopName),
                model!!.cCPoolCluePool(companyKey,
                        accountId,
                        jopNum,
                        clueType,
                        confirmStatu,
                        clueLevel,
                        clueState,
                        personId,
                        section,
                        personIdOld,
                        creator,
                        creatTimeStart,
                        creatTimeEnd,
                        modifyTimeStart,
                        modifyTimeEnd,
                        followTimeStart,
                        followTimeEnd,
                        poolTimeStart,
                        poolTimeEnd,
                        source,
                        nameSort,
                        creatTimeSort,
                        modifySort,
                        followTimeSort,
                        turnInto,
                        allQry,
                        clueId,
                        clueName,
                        cluePhone,
                        remark,
                        pageSize,
                        pageNum,
                        searchlist,
                        shopList),
                Function4 { stringListDataBean: StringListDataBean,
                            customerDataScreenClueDataBean: CustomerDataScreenClueDataBean,
                            customerDataJmpAccountDataBean: CustomerDataJmpAccountDataBean,
                            customerPoolListDataBean: CustomerPoolListDataBean ->
                    CommonCluePoolDataZipBean(stringListDataBean, customerDataScreenClueDataBean, customerDataJmpAccountDataBean, customerPoolListDataBean)
                }).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread())

        // The view reads all four parts from one bean, so it never gets a pool page without the
        // filter, account and store data from the same round.
        mySubscribe(observable) { bean ->
            view!!.showCrCluePoolCommonBean(bean)
        }
    }

    /**
     * Records a follow-up on clueId, passing way, state, content, cooperationId, followTime,
     * creator and followType in that order. followTime is a String, and nothing here parses or
     * checks its format.
     */
    override fun intoFollow(companyKey: String?,
                            clueId: String?,
                            way: String?,
                            state: String?,
                            content: String?,
                            cooperationId: String?,
                            followTime: String?,
                            creator: String?,
                            followType: String?) {
        mySubscribe(model!!.intoFollow(companyKey,
                clueId,
                way,
                state,
                content,
                cooperationId,
                followTime,
                creator,
                followType
        )
        ) { bean ->
            view!!.showCrClueIntoFollow(bean)
        }
    }

    /**
     * Deletes by clueId alone. Nothing here reloads the list afterwards; the only signal is
     * showClueDeleClue.
     */
    override fun cClueDeleClue(companyKey: String?, clueId: String?) {
        mySubscribe(model!!.cClueDeleClue(companyKey, clueId)
        ) { bean ->
            view!!.showClueDeleClue(bean)
        }
    }

    /**
     * Sends clueId with personId, section and creator to cClueToPool; the outcome goes to
     * showClueToPool.
     */
    override fun cClueToPool(companyKey: String?, clueId: String?, personId: String?, section: String?, creator: String?) {
        mySubscribe(model!!.cClueToPool(companyKey, clueId, personId, section, creator)
        ) { bean ->
            view!!.showClueToPool(bean)
        }
    }

    /**
     * Creation sends clueName, cluePhone and address in that order. cClueModifyClue below sends
     * clueId, address, cluePhone and clueName, so the two argument lists cannot be copied between
     * each other.
     */
    override fun cCluePostClue(companyKey: String?,
                               clueName: String?,
                               cluePhone: String?,
                               address: String?,
                               clueState: String?,
                               personId: String?,
                               section: String?,
                               remark: String?,
                               creator: String?,
                               sex: String?) {
        mySubscribe(model!!.cCluePostClue(companyKey, clueName, cluePhone, address, clueState, personId, section, remark, creator, sex)
        ) { bean ->
            view!!.showCluePostClue(bean)
        }
    }

    /**
     * The clue being changed is named by clueId. Argument order follows the model's modify call,
     * not the create call above.
     */
    override fun cClueModifyClue(companyKey: String?,
                                 clueId: String?,
                                 address: String?,
                                 cluePhone: String?,
                                 clueName: String?,
                                 clueState: String?,
                                 personId: String?,
                                 section: String?,
                                 remark: String?,
                                 creator: String?,
                                 sex: String?) {
        mySubscribe(model!!.cClueModifyClue(companyKey,
                clueId,
                address,
                cluePhone,
                clueName,
                clueState,
                personId,
                section,
                remark,
                creator,
                sex)
        ) { bean ->
            view!!.showClueModifyClue(bean)
        }
    }

    /**
     * personId and section come before personOldId and sectionOld, and all are forwarded by
     * position. This parameter is named personOldId, while the list and pool queries use
     * personIdOld.
     */
    override fun cClueToOther(companyKey: String?, clueId: String?, personId: String?, section: String?, personOldId: String?, sectionOld: String?, creator: String?) {
        mySubscribe(model!!.cClueToOther(companyKey, clueId, personId, section, personOldId, sectionOld, creator)
        ) { bean ->
            view!!.showClueToOther(bean)
        }
    }

    /**
     * Compared with cCluePostClue, this create path also carries clueLevel, tellPerson and
     * coordinator.
     */
    override fun cCInfoPostClue(companyKey: String?,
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
                                sex: String?) {
        mySubscribe(model!!.cCInfoPostClue(companyKey,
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
                creator,
                sex)
        ) { bean ->
            view!!.showCInfoPostClue(bean)
        }
    }

    /**
     * Fetches a pool page on its own, with the same argument list commonPoolData passes to this
     * model call, pageSize before pageNum included. The page goes to showCPoolCluePool, not to the
     * combined-bean callback.
     */
    override fun cCPoolCluePool(companyKey: String?,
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
                                shopList: List<String>?) {
        mySubscribe(model!!.cCPoolCluePool(companyKey,
                accountId,
                jopNum,
                clueType,
                confirmStatu,
                clueLevel,
                clueState,
                personId,
                section,
                personIdOld,
                creator,
                creatTimeStart,
                creatTimeEnd,
                modifyTimeStart,
                modifyTimeEnd,
                followTimeStart,
                followTimeEnd,
                poolTimeStart,
                poolTimeEnd,
                source,
                nameSort,
                creatTimeSort,
                modifySort,
                followTimeSort,
                turnInto,
                allQry,
                clueId,
                clueName,
                cluePhone,
                remark,
                pageSize,
                pageNum,
                searchlist,
                shopList)
        ) { bean ->
            view!!.showCPoolCluePool(bean)
        }
    }

    /**
     * clueIdArr is forwarded exactly as given. A null or empty list is not filtered here, so its
     * handling rests with the model.
     */
    override fun cCPoolGrabClue(companyKey: String?, personId: String?, section: String?, creator: String?, clueIdArr: List<CustomerDataGrabBean>?) {
        mySubscribe(model!!.cCPoolGrabClue(companyKey, personId, section, creator, clueIdArr)
        ) { bean ->
            view!!.showCPoolGrabClue(bean)
        }
    }

    /**
     * Standalone account lookup. The parameter is named jopLoginName here, while the zip methods
     * pass jopName into the same model call.
     */
    override fun cClueGetJmpAccount(companyKey: String?, jopLoginName: String?) {
        mySubscribe(model!!.cClueGetJmpAccount(companyKey, jopLoginName)
        ) { bean ->
            view!!.showClueGetJmpAccount(bean)
        }
    }

    /**
     * Forwards clueId with personOld, sectionOld and jmpName to cCInfoToSea; the result goes to
     * showCInfoToSea.
     */
    override fun cCInfoToSea(companyKey: String?, clueId: String?, personOld: String?, sectionOld: String?, jmpName: String?) {
        mySubscribe(model!!.cCInfoToSea(companyKey, clueId, personOld, sectionOld, jmpName)
        ) { bean ->
            view!!.showCInfoToSea(bean)
        }
    }

    /**
     * Changes only cooperationId for one clue. cClueModifyClueContact below has the same
     * three-argument shape, for contactor.
     */
    override fun cClueModifyClueCooperation(companyKey: String?, clueId: String?, cooperationId: String?) {
        mySubscribe(model!!.cClueModifyClueCooperation(companyKey, clueId, cooperationId)
        ) { bean ->
            view!!.showClueModifyClueCooperation(bean)
        }
    }

    /**
     * The order is companyKey, creator, clueId, confirmStatu. creator comes ahead of clueId here,
     * unlike most calls in this class.
     */
    override fun cCInfoToMember(companyKey: String?, creator: String?, clueId: String?, confirmStatu: String?) {
        mySubscribe(model!!.cCInfoToMember(companyKey, creator, clueId, confirmStatu)
        ) { bean ->
            view!!.showCInfoToMember(bean)
        }
    }

    override fun cClueModifyClueContact(companyKey: String?, clueId: String?, contactor: String?) {
        mySubscribe(model!!.cClueModifyClueContact(companyKey, clueId, contactor)
        ) { bean ->
            view!!.showClueModifyClueContact(bean)
        }
    }

    /**
     * Carries the same fields as cCInfoPostClue but with modifior in place of creator. Its order
     * puts clueState before clueName and clueLevel, which differs from the create call.
     */
    override fun cCInfoUpdateCustomerClue(companyKey: String?,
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
                                          sex: String?) {
        mySubscribe(model!!.cCInfoUpdateCustomerClue(companyKey,
                clueId,
                address,
                cluePhone,
                clueState,
                clueName,
                clueLevel,
                tellPerson,
                remark,
                modifior,
                coordinator,
                sex)
        ) { bean ->
            view!!.showCInfoUpdateCustomerClue(bean)
        }
    }

    /**
     * companyKey and jmpId go to cPoolGetJmpPerssion, and the bean goes to
     * showCPoolGetJmpPerssion. Nothing is cached, so each call asks the model anew.
     */
    override fun cPoolGetJmpPerssion(companyKey: String?, jmpId: String?) {
        mySubscribe(model!!.cPoolGetJmpPerssion(companyKey, jmpId)
        ) { bean ->
            view!!.showCPoolGetJmpPerssion(bean)
        }
    }
}
