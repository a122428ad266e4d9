/*
 * Turns each request from the clue and customer screens into a model call and delivers the model's
 * result to one matching view callback. The presenter keeps no state of its own beyond the view
 * and model it passes to the base Presenter. Most methods hand the model's observable straight to
 * mySubscribe. commonLineData and commonPoolData instead zip several model observables into one
 * combined bean, subscribe on the io scheduler and deliver on the Android main thread. Every
 * callback dereferences view with !!, so a result that arrives while view is null throws a
 * NullPointerException.
 */
package com.fenvinix.store.customerDataRepeatCheck

import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.store.data.model.customerData.CommonClueListDataZipBean
import com.fenvinix.store.data.model.customerData.CommonCluePoolDataZipBean
import com.fenvinix.store.data.model.customerData.CustomerDataClueListDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataGrabBean
import com.fenvinix.store.data.model.customerData.CustomerDataJmpAccountDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataScreenClueDataBean
import com.fenvinix.store.data.model.customerData.CustomerPoolListDataBean

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers

/**
 * Receives view and model through the constructor and passes both to the base Presenter; the
 * methods below read them back as the view and model properties.
 */
class CustomerDataRepeatCheckPresenter(view : CustomerDataRepeatCheckContract.View,model : CustomerDataRepeatCheckContract.Model): CustomerDataRepeatCheckContract.Presenter(view,model) {

    /**
     * Asks the model for the clue level list of the given company key and passes each bean it
     * emits, unchanged, to showClueLevelList.
     */
    override fun cClueLevelList(companyKey: String) {
        mySubscribe(model.cClueLevelList(companyKey)
        ) { bean ->
            view!!.showClueLevelList(bean)
        }
    }

    override fun cClueToCustomer(
        companyKey: String,
        clueId: String,
        level: String,
        cluePhone: String,
        clueName: String,
        contactor: String,
        remark: String,
        creator: String
    ) {
        // The eight strings go to the model in the order they are declared. Adding or reordering a
        // parameter therefore means changing both this call and the model signature. The resulting
        // bean goes to showClueToCustomer.
        mySubscribe(model.cClueToCustomer(
            companyKey,
            clueId,
            level,
            cluePhone,
            clueName,
            contactor,
            remark,
            creator
        )
        ) { bean ->
            view!!.showClueToCustomer(bean)
        }
    }

    /**
     * Fetches crHomeIndex data for the company key and jopNum; the view receives whatever the
     * model emits through showCrHomeIndex.
     */
    override fun crHomeIndex(companyKey: String, jopNum: String) {
        mySubscribe(model.crHomeIndex(companyKey,jopNum)
        ) { bean ->
            view!!.showCrHomeIndex(bean)
        }
    }

    /**
     * Quick follow info depends only on the company key, and its result reaches the view through
     * showCrClueQuickFollowInfo.
     */
    override fun getQuickFollowInfo(companyKey: String) {
        mySubscribe(model.getQuickFollowInfo(companyKey)
        ) { bean ->
            view!!.showCrClueQuickFollowInfo(bean)
        }
    }

    /**
     * Loads one clue, identified by companyKey and clueId, and shows it with showCrClueDetail.
     */
    override fun clueDetail(companyKey: String, clueId: String) {
        mySubscribe(model.clueDetail(companyKey,clueId)
        ) { bean ->
            view!!.showCrClueDetail(bean)
        }
    }

    /**
     * Requests one page of the clue list, with pageNum and pageSize selecting the page. The string
     * parameters go straight to the model, with no checks or defaults here, so an empty string is
     * passed on as it is.
     */
    override fun crClueInfo(
        companyKey: String,
        accountId: String,
        jopNum: String,
        clueType: String,
        confirmStatu: String,
        nameSort: String,
        creatTimeSort: String,
        modifySort: String,
        followTimeSort: String,
        turnInto: String,
        notFollowSort: String,
        personId: String,
        cooperationId: String,
        overWeek: String,
        clueLevel: String,
        clueState: String,
        section: String,
        personIdOld: String,
        sectionOld: String,
        creator: String,
        creatTimeStart: String,
        creatTimeEnd: String,
        modifyTimeStart: String,
        modifyTimeEnd: String,
        followTimeStart: String,
        followTimeEnd: String,
        cusTimeStart: String,
        cusTimeEnd: String,
        source: String,
        allQry: String,
        clueName: String,
        clueId: String,
        cluePhone: String,
        remark: String,
        pageNum: Int,
        pageSize: Int,
        searchlist: MutableList<String>
    ) {
        // Arguments are positional and all but the last three are Strings, so swapping two of them
        // still compiles. Keep this order in step with model.crClueInfo and with the copy of the
        // same call inside commonLineData. searchlist is passed as the same list object the caller
        // holds, not a copy.
        mySubscribe(model.crClueInfo(companyKey,accountId,jopNum,clueType,confirmStatu,nameSort,creatTimeSort,modifySort,followTimeSort,turnInto,notFollowSort,personId,cooperationId,overWeek,clueLevel,clueState,section,personIdOld,sectionOld,creator,creatTimeStart,creatTimeEnd,modifyTimeStart,modifyTimeEnd,followTimeStart,followTimeEnd,cusTimeStart,cusTimeEnd,source,allQry,clueName,clueId,cluePhone,remark,pageNum,pageSize,searchlist)
        ) { bean ->
            view!!.showCrClueInfo(bean)
        }
    }

    /**
     * Takes the crClueInfo parameters plus jopName. jopName is used only for the
     * cClueGetJmpAccount lookup; the clue page request itself gets the same arguments as
     * crClueInfo above.
     */
    override fun commonLineData(
        companyKey: String,
        accountId: String,
        jopNum: String,
        jopName: String,
        clueType: String,
        confirmStatu: String,
        nameSort: String,
        creatTimeSort: String,
        modifySort: String,
        followTimeSort: String,
        turnInto: String,
        notFollowSort: String,
        personId: String,
        cooperationId: String,
        overWeek: String,
        clueLevel: String,
        clueState: String,
        section: String,
        personIdOld: String,
        sectionOld: String,
        creator: String,
        creatTimeStart: String,
        creatTimeEnd: String,
        modifyTimeStart: String,
        modifyTimeEnd: String,
        followTimeStart: String,
        followTimeEnd: String,
        cusTimeStart: String,
        cusTimeEnd: String,
        source: String,
        allQry: String,
        clueName: String,
        clueId: String,
        cluePhone: String,
        remark: String,
        pageNum: Int,
        pageSize: Int,
        searchlist: MutableList<String>
    ) {
        // Loads screen filters, account info and the clue list together and hands them over as one bean
        val observable = Observable.zip(
            model.crScreenClue(companyKey),
            model.cClueGetJmpAccount(companyKey,jopName),
            model.crClueInfo(companyKey,accountId,jopNum,clueType,confirmStatu,nameSort,creatTimeSort,modifySort,followTimeSort,turnInto,notFollowSort,personId,cooperationId,overWeek,clueLevel,clueState,section,personIdOld,sectionOld,creator,creatTimeStart,creatTimeEnd,modifyTimeStart,modifyTimeEnd,followTimeStart,followTimeEnd,cusTimeStart,cusTimeEnd,source,allQry,clueName,clueId,cluePhone,remark,pageNum,pageSize,searchlist
            ),
            Function3<CustomerDataScreenClueDataBean, CustomerDataJmpAccountDataBean, CustomerDataClueListDataBean, CommonClueListDataZipBean> { customerDataScreenClueDataBean, customerDataJmpAccountDataBean, customerDataClueListDataBean ->
                CommonClueListDataZipBean(customerDataScreenClueDataBean, customerDataJmpAccountDataBean, customerDataClueListDataBean)
            }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Observable.zip emits only after each of its three sources has emitted, pairing their
        // items by position into one CommonClueListDataZipBean. If any request errors, the
        // combined stream errors and the other results are dropped. showCrClueCommonBean therefore
        // only ever sees all three parts together. The scheduler calls above are applied before
        // mySubscribe receives the stream.
        mySubscribe(observable){bean->
            view!!.showCrClueCommonBean(bean)
        }
    }

    /**
     * Builds the clue pool screen in one request. The store list from accessoryOrderStore, which
     * takes only jopName, is added to the filter options, the account lookup and the pool page.
     * Unlike commonLineData, pageSize precedes pageNum here, matching cCPoolCluePool.
     */
    override fun commonPoolData(
        companyKey: String,
        accountId: String,
        jopNum: String,
        jopName: String,
        clueType: String,
        confirmStatu: String,
        clueLevel: String,
        clueState: String,
        personId: String,
        section: String,
        personIdOld: String,
        creator: String,
        creatTimeStart: String,
        creatTimeEnd: String,
        modifyTimeStart: String,
        modifyTimeEnd: String,
        followTimeStart: String,
        followTimeEnd: String,
        poolTimeStart: String,
        poolTimeEnd: String,
        source: String,
        nameSort: String,
        creatTimeSort: String,
        modifySort: String,
        followTimeSort: String,
        turnInto: String,
        allQry: String,
        clueId: String,
        clueName: String,
        cluePhone: String,
        remark: String,
        pageSize: Int,
        pageNum: Int,
        searchlist: MutableList<String>,
        shopList: MutableList<String>
    ) {
        // Loads stores, screen filters, account info and the pool list together and hands them over as one bean
        val observable = Observable.zip(
            model.accessoryOrderStore(jopName),
            model.crScreenClue(companyKey),
            model.cClueGetJmpAccount(companyKey,jopName),
            model.cCPoolCluePool(companyKey,accountId,jopNum,clueType,confirmStatu,clueLevel,clueState,personId,section,personIdOld,creator,creatTimeStart,creatTimeEnd,modifyTimeStart,modifyTimeEnd,followTimeStart,followTimeEnd,poolTimeStart,poolTimeEnd,source,nameSort,creatTimeSort,modifySort,followTimeSort,turnInto,allQry,clueId,clueName,cluePhone,remark,pageSize,pageNum,searchlist,shopList),
            Function4<StringListDataBean, CustomerDataScreenClueDataBean, CustomerDataJmpAccountDataBean, CustomerPoolListDataBean, CommonCluePoolDataZipBean> { stringListDataBean, customerDataScreenClueDataBean, customerDataJmpAccountDataBean, customerPoolListDataBean ->
                CommonCluePoolDataZipBean(stringListDataBean, customerDataScreenClueDataBean, customerDataJmpAccountDataBean, customerPoolListDataBean)
            }
        ) .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // With four zipped sources, one failure among the store, filter, account and pool requests
        // means showCrCluePoolCommonBean receives nothing. Each bean it does receive holds one
        // result from every source, in the order the sources are listed.
        mySubscribe(observable){bean->
            view!!.showCrCluePoolCommonBean(bean)
        }
    }


    /**
     * Records a follow-up on a clue. way, state, content, cooperationId, followTime, creator and
     * followType are forwarded as given, and the model's reply goes to showCrClueIntoFollow.
     */
    override fun intoFollow(
        companyKey: String,
        clueId: String,
        way: String,
        state: String,
        content: String,
        cooperationId: String,
        followTime: String,creator: String,followType:String
    ) {
        mySubscribe(model.intoFollow(companyKey,clueId,way,state,content,cooperationId,followTime,creator,followType)
        ) { bean ->
            view!!.showCrClueIntoFollow(bean)
        }
    }

    /**
     * Deletes a clue by company key and clueId; the view learns the outcome through
     * showClueDeleClue.
     */
    override fun cClueDeleClue(companyKey: String, clueId: String) {
        mySubscribe(model.cClueDeleClue(companyKey,clueId)
        ) { bean ->
            view!!.showClueDeleClue(bean)
        }
    }

    /**
     * Sends a clue to model.cClueToPool together with personId, section and creator, and reports
     * through showClueToPool.
     */
    override fun cClueToPool(companyKey: String, clueId: String, personId: String, section: String,creator: String) {
        mySubscribe(model.cClueToPool(companyKey,clueId,personId,section,creator)
        ) { bean ->
            view!!.showClueToPool(bean)
        }
    }

    /**
     * Creates a clue from the entered fields. The model receives them in declaration order, with
     * address between cluePhone and clueState.
     */
    override fun cCluePostClue(
        companyKey: String,
        clueName: String,
        cluePhone: String,
        address: String,
        clueState: String,
        personId: String,
        section: String,
        remark: String,
        creator: String,
        sex: String
    ) {
        mySubscribe(model.cCluePostClue(companyKey,clueName,cluePhone,address,clueState,personId,section,remark,creator,sex)
        ) { bean ->
            view!!.showCluePostClue(bean)
        }
    }

    /**
     * Updates the clue identified by clueId with the same kinds of fields that cCluePostClue
     * sends, in declaration order, and shows the outcome through showClueModifyClue.
     */
    override fun cClueModifyClue(
        companyKey: String,
        clueId: String,
        address: String,
        cluePhone: String,
        clueName: String,
        clueState: String,
        personId: String,
        section: String,
        remark: String,
        creator: String,
        sex: String
    ) {
        mySubscribe(model.cClueModifyClue(companyKey,clueId,address,cluePhone,clueName,clueState,personId,section,remark,creator,sex)
        ) { bean ->
            view!!.showClueModifyClue(bean)
        }
    }

    /**
     * Sends the personId/section pair and then the personOldId/sectionOld pair to the model. All
     * seven parameters are Strings, so a swapped pair would still compile.
     */
    override fun cClueToOther(
        companyKey: String,
        clueId: String,
        personId: String,
        section: String,
        personOldId: String,
        sectionOld: String,
        creator: String
    ) {
        mySubscribe(model.cClueToOther(companyKey,clueId,personId,section,personOldId,sectionOld,creator)
        ) { bean ->
            view!!.showClueToOther(bean)
        }
    }

    /**
     * Posts a clue with a larger field set that also carries clueLevel, tellPerson and
     * coordinator; the result is shown with showCInfoPostClue.
     */
    override fun cCInfoPostClue(
        companyKey: String,
        clueName: String,
        clueLevel: String,
        cluePhone: String,
        tellPerson: String,
        address: String,
        clueState: String,
        personId: String,
        section: String,
        coordinator: String,
        remark: String,
        creator: String,
        sex: String
    ) {
        mySubscribe(model.cCInfoPostClue(companyKey,clueName,clueLevel,cluePhone,tellPerson,address,clueState,personId,section,coordinator,remark,creator,sex)
        ) { bean ->
            view!!.showCInfoPostClue(bean)
        }
    }

    /**
     * Loads one page of the pool list on its own, taking the same arguments that commonPoolData
     * zips in apart from jopName, and delivers it through showCPoolCluePool.
     */
    override fun cCPoolCluePool(
        companyKey: String,
        accountId: String,
        jopNum: String,
        clueType: String,
        confirmStatu: String,
        clueLevel: String,
        clueState: String,
        personId: String,
        section: String,
        personIdOld: String,
        creator: String,
        creatTimeStart: String,
        creatTimeEnd: String,
        modifyTimeStart: String,
        modifyTimeEnd: String,
        followTimeStart: String,
        followTimeEnd: String,
        poolTimeStart: String,
        poolTimeEnd: String,
        source: String,
        nameSort: String,
        creatTimeSort: String,
        modifySort: String,
        followTimeSort: String,
        turnInto: String,
        allQry: String,
        clueId: String,
        clueName: String,
        cluePhone: String,
        remark: String,
        pageSize: Int,
        pageNum: Int,
        searchlist: MutableList<String>,
        shopList: MutableList<String>
    ) {
        // searchlist and shopList go to the model as the caller's own list objects, and pageSize
        // comes before pageNum in this call.
        mySubscribe(model.cCPoolCluePool(companyKey,accountId,jopNum,clueType,confirmStatu,clueLevel,clueState,personId,section,personIdOld,creator,creatTimeStart,creatTimeEnd,modifyTimeStart,modifyTimeEnd,followTimeStart,followTimeEnd,poolTimeStart,poolTimeEnd,source,nameSort,creatTimeSort,modifySort,followTimeSort,turnInto,allQry,clueId,clueName,cluePhone,remark,pageSize,pageNum,searchlist,shopList)
        ) { bean ->
            view!!.showCPoolCluePool(bean)
        }
    }

    /**
     * Sends several clues in one request, with one CustomerDataGrabBean per entry of clueIdArr.
     * This method forwards the list without checking its size, so an empty list is sent as well.
     */
    override fun cCPoolGrabClue(
        companyKey: String,
        personId: String,
        section: String,
        creator: String,
        clueIdArr: List<CustomerDataGrabBean>
    ) {
        mySubscribe(model.cCPoolGrabClue(companyKey,personId,section,creator,clueIdArr)
        ) { bean ->
            view!!.showCPoolGrabClue(bean)
        }
    }

    /**
     * Checks a phone number against the company's clues through model.cCInfoDeDupClue and shows
     * the answer with showCInfoDeDupClue. No trimming or format check happens here.
     */
    override fun cCInfoDeDupClue(companyKey: String, cluePhone: String) {
        mySubscribe(model.cCInfoDeDupClue(companyKey,cluePhone)
        ) { bean ->
            view!!.showCInfoDeDupClue(bean)
        }
    }

    /**
     * Runs alone the same account lookup that both zipped loaders include. Here jopLoginName fills
     * the parameter that those loaders supply from jopName.
     */
    override fun cClueGetJmpAccount(companyKey: String,jopLoginName: String) {
        mySubscribe(model.cClueGetJmpAccount(companyKey,jopLoginName)
        ) { bean ->
            view!!.showClueGetJmpAccount(bean)
        }
    }

    /**
     * Forwards a clue together with personOld, sectionOld and jmpName to model.cCInfoToSea and
     * reports through showCInfoToSea.
     */
    override fun cCInfoToSea(companyKey: String, clueId: String, personOld: String, sectionOld: String,jmpName: String) {
        mySubscribe(model.cCInfoToSea(companyKey,clueId,personOld,sectionOld,jmpName)
        ) { bean ->
            view!!.showCInfoToSea(bean)
        }
    }

    /**
     * Changes only the cooperationId of a clue and shows the outcome with
     * showClueModifyClueCooperation.
     */
    override fun cClueModifyClueCooperation(companyKey: String, clueId: String, cooperationId: String) {
        mySubscribe(model.cClueModifyClueCooperation(companyKey,clueId,cooperationId)
        ) { bean ->
            view!!.showClueModifyClueCooperation(bean)
        }
    }

    /**
     * Here creator precedes clueId, both in this signature and in the model call, unlike most
     * methods in this class, where clueId comes right after companyKey. confirmStatu goes last.
     */
    override fun cCInfoToMember(companyKey: String, creator: String, clueId: String, confirmStatu: String) {
        mySubscribe(model.cCInfoToMember(companyKey,creator,clueId,confirmStatu)
        ) { bean ->
            view!!.showCInfoToMember(bean)
        }
    }

    /**
     * Updates only the contactor of a clue and passes the reply to showClueModifyClueContact.
     */
    override fun cClueModifyClueContact(companyKey: String, clueId: String, contactor: String) {
        mySubscribe(model.cClueModifyClueContact(companyKey,clueId,contactor)
        ) { bean ->
            view!!.showClueModifyClueContact(bean)
        }
    }

    /**
     * The twelve strings reach the model in declaration order. Because sex sits on the same line
     * as coordinator, it is easy to miss when reordering.
     */
    override fun cCInfoUpdateCustomerClue(
        companyKey: String,
        clueId: String,
        address: String,
        cluePhone: String,
        clueState: String,
        clueName: String,
        clueLevel: String,
        tellPerson: String,
        remark: String,
        modifior: String,
        coordinator: String, sex: String
    ) {
        mySubscribe(model.cCInfoUpdateCustomerClue(companyKey,clueId,address,cluePhone,clueState,clueName,clueLevel,tellPerson,remark,modifior,coordinator,sex)
        ) { bean ->
            view!!.showCInfoUpdateCustomerClue(bean)
        }
    }

    /**
     * Requests cPoolGetJmpPerssion data for jmpId within the company and hands the bean to
     * showCPoolGetJmpPerssion.
     */
    override fun cPoolGetJmpPerssion(companyKey: String, jmpId: String) {
        mySubscribe(model.cPoolGetJmpPerssion(companyKey,jmpId)
        ) { bean ->
            view!!.showCPoolGetJmpPerssion(bean)
        }
    }

}
