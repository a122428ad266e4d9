/*
 * Acts as the presenter between the customer-data screens and CustomerDataModel: each override
 * takes the screen's arguments, asks the model for an Observable, hands it to the inherited
 * mySubscribe and, in the callback, passes the received bean to one matching show method on the
 * view. Most methods wrap a single request. commonLineData and commonPoolData instead zip three or
 * four requests into one combined bean, so the screen renders only after every part has arrived.
 * No state is kept here beyond the inherited model and view, so calls may come in any order, but
 * every callback needs the view still attached because it dereferences view with !!.
 */
package com.fenvinix.store.customerData

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.store.data.model.customerData.CPoolGetJmpPerssionDataBean
import com.fenvinix.store.data.model.customerData.CommonClueListDataZipBean
import com.fenvinix.store.data.model.customerData.CommonCluePoolDataZipBean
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
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers

/**
 * The type argument fixes the inherited model to CustomerDataModel, so every model call below
 * resolves against that class.
 */
class CustomerDataPresenter: CustomerDataContract.Presenter<CustomerDataModel>(){
    override fun cClueDeleClue(companyKey: String?, clueId: String?) {
        // Deletes one clue identified by companyKey and clueId; the model's result type decides
        // which bean reaches the view.
        mySubscribe(model.cClueDeleClue(companyKey,clueId)){

            // The emitted bean is passed on unchanged; if the view has been detached and is null
            // when the result arrives, view!! throws NullPointerException inside this callback,
            // and the same holds for every callback below.
            view!!.showClueDeleClue(it)
        }
    }

    override fun cClueLevelList(companyKey: String?) {
        // Fetches the clue levels for the company; nothing is cached here, so each call issues a
        // fresh request.
        mySubscribe(model.cClueLevelList(companyKey)){

            view!!.showClueLevelList(it)
        }
    }

    override fun cClueToPool(companyKey: String?, clueId: String?, personId: String?, section: String?, creator: String?) {
        // Moves a clue to the pool, forwarding the acting person, section and creator exactly as
        // received, nulls included.
        mySubscribe(model.cClueToPool(companyKey,clueId,personId,section,creator)){

            view!!.showClueToPool(it)
        }
    }

    override fun cCluePostClue(companyKey: String?, clueName: String?, cluePhone: String?, address: String?, clueState: String?, personId: String?, section: String?, remark: String?, creator: String?,sex: String?) {

        // Arguments go to the model positionally and nearly all are String?, so swapping two of
        // them still compiles; keep this order (sex last) in step with the model's signature.
        mySubscribe(model.cCluePostClue(companyKey,clueName,cluePhone,address,clueState,personId,section,remark,creator,sex)){

            view!!.showCluePostClue(it)
        }
    }

    override fun cClueModifyClue(companyKey: String?, clueId: String?, address: String?, cluePhone: String?, clueName: String?, clueState: String?, personId: String?, section: String?, remark: String?, creator: String?,sex: String?) {

        // The order differs from cCluePostClue (address and cluePhone come before clueName here),
        // and because every argument is String? a mix-up between the two methods would not be
        // caught by the compiler.
        mySubscribe(model.cClueModifyClue(companyKey,clueId,address,cluePhone,clueName,clueState,personId,section,remark,creator,sex)){

            view!!.showClueModifyClue(it)
        }
    }

    override fun cClueToOther(companyKey: String?, clueId: String?, personId: String?, section: String?, personOldId: String?, sectionOld: String?, creator: String?) {

        // Sends both the new owner (personId, section) and the previous one (personOldId,
        // sectionOld) in one request, so the caller must supply both pairs.
        mySubscribe(model.cClueToOther(companyKey,clueId,personId,section,personOldId,sectionOld,creator)){

            view!!.showClueToOther(it)
        }
    }

    override fun crHomeIndex(companyKey: String?, jopNum: String?) {
        // Loads the home index for the company and job number and shows it through
        // showCrHomeIndex.
        mySubscribe(model.crHomeIndex(companyKey,jopNum)){

            view!!.showCrHomeIndex(it)
        }
    }

    override fun getQuickFollowInfo(companyKey: String?) {
        mySubscribe(model.getQuickFollowInfo(companyKey)){
            // The result goes to showCrClueQuickFollowInfo, whose name does not follow the method
            // name, so a search by name alone will miss it.
            view!!.showCrClueQuickFollowInfo(it)
        }
    }

    override fun clueDetail(companyKey: String?, clueId: String?) {
        mySubscribe(model.clueDetail(companyKey,clueId)){
            // Loads one clue's detail by companyKey and clueId.
            view!!.showCrClueDetail(it)
        }
    }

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
        searchlist: MutableList<String>
    ) {
        // All 37 values are forwarded positionally; almost all are String?, so reordering them
        // compiles silently. Note that pageNum comes before pageSize and clueName before clueId
        // here, the reverse of the pool methods below.
        mySubscribe(model.crClueInfo(companyKey,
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
            searchlist)){

            // Receives only the clue list, without the filter options or the account data that
            // commonLineData combines with it.
            view!!.showCrClueInfo(it)
        }
    }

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
        searchlist: MutableList<String>
    ) {

        // zip subscribes to the three sources and waits for one item from each; for example, if
        // the filter options arrive first they are held until the account data and the clue list
        // have also arrived, then one CommonClueListDataZipBean is built. If any source errors,
        // the zipped Observable ends with that error instead of emitting. jopName feeds only the
        // account lookup, jopNum only the list.
        val observable: Observable<CommonClueListDataZipBean> = Observable.zip(
            model.crScreenClue(companyKey) //筛选条件
                , model.cClueGetJmpAccount(companyKey, jopName)//登录账号获取公海权限
                , model.crClueInfo( //线索管理列表数据
                      companyKey
                    , accountId
                    , jopNum
                    , clueType
                    , confirmStatu
                    , nameSort
                    , creatTimeSort
                    , modifySort
                    , followTimeSort
                    , turnInto
                    , notFollowSort
                    , personId
                    , cooperationId
                    , overWeek
                    , clueLevel
                    , clueState
                    , section
                    , personIdOld
                    , sectionOld
                    , creator
                    , creatTimeStart
                    , creatTimeEnd
                    , modifyTimeStart
                    , modifyTimeEnd
                    , followTimeStart
                    , followTimeEnd
                    , cusTimeStart
                    , cusTimeEnd
                    , source
                    , allQry
                    , clueName
                    , clueId
                    , cluePhone
                    , remark
                    , pageNum
                    , pageSize
                    , searchlist)
                   //     请求组合
                ,Function3 <CustomerDataScreenClueDataBean,CustomerDataJmpAccountDataBean,CustomerDataClueListDataBean,CommonClueListDataZipBean>
            {  customerDataScreenClueDataBean, customerDataJmpAccountDataBean, customerDataClueListDataBean ->
                CommonClueListDataZipBean(customerDataScreenClueDataBean,customerDataJmpAccountDataBean,customerDataClueListDataBean)
            }
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Because of observeOn(AndroidSchedulers.mainThread()) above, the combined bean is
        // delivered on the Android main thread, where touching the view is allowed; the requests
        // themselves are subscribed on Schedulers.io().
        mySubscribe(observable){
            view!!.showCrClueCommonBean(it)
        }
    }

    /**
     * pageSize is declared before pageNum here, the opposite of commonLineData, and shopList is
     * the only nullable list; callers must match this order.
     */
    override fun commonPoolData(
        companyKey: String?,
        accountId: String?,
        jopNum: String?,
        jopName: String?, clueType: String?, confirmStatu: String?, clueLevel: String?
        , clueState: String?, personId: String?, section: String?,
        personIdOld: String?, creator: String?, creatTimeStart: String?, creatTimeEnd: String?,
        modifyTimeStart: String?, modifyTimeEnd: String?, followTimeStart: String?,
        followTimeEnd: String?, poolTimeStart: String?, poolTimeEnd: String?, source: String?,
        nameSort: String?, creatTimeSort: String?, modifySort: String?, followTimeSort: String?, turnInto: String?,
        allQry: String?, clueId: String?, clueName: String?, cluePhone: String?, remark: String?,
        pageSize: Int, pageNum: Int, searchlist: MutableList<String>, shopList: MutableList<String>?
    ) {

        // Four requests are zipped, and the lambda's parameters must follow the source order: the
        // store list for jopName becomes StringListDataBean, then the filter options, the account
        // data and the pool list. A single CommonCluePoolDataZipBean is emitted only after all
        // four have emitted, and an error from any one of them ends the stream without a combined
        // bean.
        val observable: Observable<CommonCluePoolDataZipBean> = Observable.zip(
            model.accessoryOrderStore(jopName),
            model.crScreenClue(companyKey),
            model.cClueGetJmpAccount(companyKey, jopName),
            model.cCPoolCluePool(
                companyKey,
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
                shopList
            )
                // 请求组合
            , Function4<StringListDataBean
                    , CustomerDataScreenClueDataBean
                    , CustomerDataJmpAccountDataBean
                    , CustomerPoolListDataBean
                    , CommonCluePoolDataZipBean> { stringListDataBean, customerDataScreenClueDataBean, customerDataJmpAccountDataBean, customerPoolListDataBean ->
                CommonCluePoolDataZipBean(stringListDataBean, customerDataScreenClueDataBean, customerDataJmpAccountDataBean, customerPoolListDataBean)
            }
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        mySubscribe(observable) {
            // As in commonLineData, observeOn above makes this callback run on the main thread.
            view!!.showCrCluePoolCommonBean(it)
        }
    }


    /**
     * Records one follow-up on a clue; followTime is passed through as a string, so its format is
     * whatever the model and server expect.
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
        // Arguments are forwarded in declaration order, and the result goes to
        // showCrClueIntoFollow.
        mySubscribe(model.intoFollow(companyKey,clueId,way,state,content,cooperationId,followTime,creator,followType)){
            view!!.showCrClueIntoFollow(it)
        }
    }

    /**
     * Fetches only the pool list, without the store, filter and account data that commonPoolData
     * adds.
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
        searchlist: MutableList<String>,
        shopList: MutableList<String>?
    ) {
        // clueId precedes clueName and pageSize precedes pageNum, matching commonPoolData rather
        // than crClueInfo; shopList is forwarded even when null.
        mySubscribe(model.cCPoolCluePool(companyKey,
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
            shopList)){

            // Delivers the bare pool list bean, not the combined bean that
            // showCrCluePoolCommonBean receives.
            view!!.showCPoolCluePool(it)
        }
    }

    /**
     * clueIdArr carries every clue to grab, so several clues are claimed in one request for the
     * same person, section and creator.
     */
    override fun cCPoolGrabClue(
        companyKey: String?,
        personId: String?,
        section: String?,
        creator: String?,
        clueIdArr: List<CustomerDataGrabBean>
    ) {
        // The list is forwarded unchanged, so an empty list still produces a request.
        mySubscribe(model.cCPoolGrabClue(companyKey,personId,section,creator,clueIdArr)){

            view!!.showCPoolGrabClue(it)
        }
    }

    override fun cCInfoDeDupClue(
        companyKey: String?,
        cluePhone: String?
    ) {
        // Checks for duplicate clues by phone number; only companyKey and cluePhone are sent.
        mySubscribe(model.cCInfoDeDupClue(companyKey,cluePhone)){

            view!!.showCInfoDeDupClue(it)
        }

    }

    override fun cClueGetJmpAccount(companyKey: String?, jopLoginName: String?) {

        // This is the same account request that both zipped methods include, here issued alone and
        // delivered to showClueGetJmpAccount.
        mySubscribe(model.cClueGetJmpAccount(companyKey,jopLoginName)){
            view!!.showClueGetJmpAccount(it)
        }

    }

    override fun cCInfoToSea(companyKey: String?, clueId: String?, personOld: String?, sectionOld: String?, jmpName: String?) {

        // Sends a clue to the sea together with its previous owner (personOld, sectionOld) and
        // jmpName.
        mySubscribe(model.cCInfoToSea(companyKey,clueId,personOld,sectionOld,jmpName)){
            view!!.showCInfoToSea(it)
        }
    }

    override fun cClueModifyClueCooperation(companyKey: String?, clueId: String?, cooperationId: String?) {

        // Changes only the cooperation field of one clue.
        mySubscribe(model.cClueModifyClueCooperation(companyKey,clueId,cooperationId)){
            view!!.showClueModifyClueCooperation(it)
        }

    }

    override fun cCInfoToMember(companyKey: String?, creator: String?, clueId: String?, confirmStatu: String?) {
        // Note the order: creator comes before clueId, unlike most methods here, where clueId
        // follows companyKey.
        mySubscribe(model.cCInfoToMember(companyKey,creator,clueId,confirmStatu)){
            view!!.showCInfoToMember(it)
        }
    }

    override fun cClueModifyClueContact(companyKey: String?, clueId: String?, contactor: String?) {

        // Changes only the contactor of one clue.
        mySubscribe(model.cClueModifyClueContact(companyKey,clueId,contactor)){
            view!!.showClueModifyClueContact(it)
        }
    }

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

        // Twelve String? values are forwarded positionally, including modifior and coordinator;
        // their order must follow the model's signature.
        mySubscribe(model.cCInfoUpdateCustomerClue(companyKey,clueId,address,cluePhone,clueState,clueName,clueLevel,tellPerson,remark,modifior,coordinator,sex)){
            view!!.showCInfoUpdateCustomerClue(it)
        }

    }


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

        // Converts a clue into a customer, sending the level, contact and remark in the same
        // request.
        mySubscribe(model.cClueToCustomer(companyKey,clueId,level,cluePhone,clueName,contactor,remark,creator)){
            view!!.showClueToCustomer(it)
        }

    }

    override fun cCInfoPostClue(companyKey: String?, clueName: String?, clueLevel: String?, cluePhone: String?, tellPerson: String?, address: String?, clueState: String?, personId: String?, section: String?, coordinator: String?, remark: String?, creator: String?, sex: String?) {
        // Creates a clue with the level, tellPerson and coordinator fields that cCluePostClue does
        // not take.
        mySubscribe(model.cCInfoPostClue(companyKey,clueName,clueLevel,cluePhone,tellPerson,address,clueState,personId,section,coordinator,remark,creator,sex)){
            view!!.showCInfoPostClue(it)
        }
    }

    override fun cPoolGetJmpPerssion(companyKey: String?, jmpId: String?) {

        // Requests the permissions for one jmpId and hands the resulting bean to
        // showCPoolGetJmpPerssion.
        mySubscribe(model.cPoolGetJmpPerssion(companyKey,jmpId)){
            view!!.showCPoolGetJmpPerssion(it)
        }

    }


}
