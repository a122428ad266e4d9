/*
 * Declares the MVP contract for one screen as three nested types. Model methods take request
 * fields and return RxJava Observables of result beans. Presenter methods take the same fields but
 * return nothing, and View methods each take one result bean, so a result can only reach the
 * screen through a View callback. Presenter receives both the View and the Model in its
 * constructor, which makes it the only type here holding both ends of that path. Almost every
 * parameter is a nullable String, so implementations of all three have to accept null for any
 * field.
 */
package com.fenvinix.store.customerDataSea

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.data.model.cloudChat.PubscribeDataBean
import com.fenvinix.store.data.model.customerData.CPoolGetJmpPerssionDataBean
import com.fenvinix.store.data.model.customerData.CommonClueListDataZipBean
import com.fenvinix.store.data.model.customerData.CommonClueListPeopleDataZipBean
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

/**
 * Has no members of its own; it only scopes View, Model and Presenter so they are referred to as
 * CustomerDataSeaContract.View and so on.
 */
interface CustomerDataSeaContract{

    /**
     * Every callback takes exactly one bean and returns Unit, so the View only receives finished
     * results and never supplies data back through this interface.
     */
    interface View : IView {
        /**
         * Takes CustomerIndexDataBean, the element type Model.crHomeIndex emits.
         */
        fun showCrHomeIndex(bean: CustomerIndexDataBean)
        /**
         * Takes CustomerDataClueListDataBean, the element type Model.crClueInfo emits.
         */
        fun showCrClueInfo(bean: CustomerDataClueListDataBean)
        fun showCrClueIntoFollow(bean: CommonBean)
        /**
         * Takes the element type of Model.getQuickFollowInfo.
         */
        fun showCrClueQuickFollowInfo(bean: CustomerDataQuickFollowDataBean)
        /**
         * Takes CustomerDataDetailDataBean, the element type shared by Model.clueDetail and
         * Model.intoFollow.
         */
        fun showCrClueDetail(bean: CustomerDataDetailDataBean)
        /**
         * Takes the element type of Model.cClueLevelList.
         */
        fun showClueLevelList(bean: CustomerDataClueLevelDataBean)
        /**
         * Takes the element type of Model.cClueGetJmpAccount.
         */
        fun showClueGetJmpAccount(bean: CustomerDataJmpAccountDataBean)
        fun showCrCluePoolCommonBean(bean: CommonCluePoolDataZipBean)
        fun showCrCluePeopleCommonBean(bean: CommonClueListPeopleDataZipBean)
        fun showCrClueCommonBean(bean: CommonClueListDataZipBean)
        /**
         * Takes CommonBean, the one type emitted by every Model write call from cCPoolGrabClue
         * onward. Many callbacks share that type, so which callback is invoked, not the bean,
         * tells the View which operation finished.
         */
        fun showCluePostClue(bean: CommonBean)
        /**
         * Takes CustomerPoolListDataBean, the element type Model.cCPoolCluePool emits.
         */
        fun showCPoolCluePool(bean: CustomerPoolListDataBean)
        /**
         * Takes the element type of Model.cPoolGetJmpPerssion.
         */
        fun showCPoolGetJmpPerssion(dataBean: CPoolGetJmpPerssionDataBean)
        fun showCPoolGrabClue(bean: CommonBean)
        fun showClueDeleClue(bean: CommonBean)
        fun showCInfoPostClue(bean: CommonBean)
        fun showCInfoToMember(bean: CommonBean)
        fun showCInfoUpdateCustomerClue(bean: CommonBean)
        /**
         * Takes the element type of Model.cCInfoDeDupClue.
         */
        fun showCInfoDeDupClue(bean: CustomerDataDeDupClueDataBean)
        fun showCInfoToSea(bean: CommonBean)
        fun showClueModifyClueCooperation(bean: CommonBean)
        fun showClueModifyClueContact(bean: CommonBean)
        fun showClueToCustomer(bean: CommonBean)
        fun showClueModifyClue(bean: CommonBean)
        fun showClueToPool(bean: CommonBean)
        fun showClueToOther(bean: CommonBean)

        fun showBChatPubscribe(dataBean: PubscribeDataBean)
    }

    /**
     * Every method returns an RxJava Observable, so results arrive by subscribing rather than as
     * return values.
     */
    interface Model : IModel {
        fun crHomeIndex(companyKey: String?,jopNum: String?): Observable<CustomerIndexDataBean>
        /**
         * Every filter and sort key is positional and nearly all are String?, so swapping two
         * adjacent fields still compiles. Time filters come as Start/End pairs. Paging is pageNum
         * then pageSize, both Int?, and searchlist is List<String?>?. Because List is covariant,
         * the Presenter's non-null Int and MutableList<String> values can be passed straight
         * through.
         */
        fun crClueInfo(
            companyKey: String?, accountId: String?, jopNum: String?, clueType: String?,
            confirmStatu: String?, nameSort: String?, creatTimeSort: String?, modifySort: String?,
            followTimeSort: String?, turnInto: String?, notFollowSort: String?,
            personId: String?, cooperationId: String?, overWeek: String?,
            clueLevel: String?, clueState: String?, section: String?, personIdOld: String?,
            sectionOld: String?, creator: String?, creatTimeStart: String?, creatTimeEnd: String?,
            modifyTimeStart: String?, modifyTimeEnd: String?, followTimeStart: String?,
            followTimeEnd: String?,
            cusTimeStart: String?, cusTimeEnd: String?, source: String?, allQry: String?,
            clueName: String?, clueId: String?, cluePhone: String?, remark: String?,
            pageNum: Int?, pageSize: Int?, searchlist: List<String?>?
        ): Observable<CustomerDataClueListDataBean>
        /**
         * Takes the clue id plus the follow-up fields way, state, content, followTime and
         * followType. It emits the same detail bean type as clueDetail.
         */
        fun intoFollow(
            companyKey: String?, clueId: String?, way: String?,
            state: String?, content: String?, cooperationId: String?, followTime: String?,
            creator: String?, followType: String?): Observable<CustomerDataDetailDataBean>
        fun getQuickFollowInfo(companyKey: String?): Observable<CustomerDataQuickFollowDataBean>
        fun clueDetail(companyKey: String?, clueId: String?): Observable<CustomerDataDetailDataBean>
        fun cClueLevelList(companyKey: String?): Observable<CustomerDataClueLevelDataBean>
        /**
         * Identifies the account by jopLoginName, whereas cPoolGetJmpPerssion below takes a jmpId.
         */
        fun cClueGetJmpAccount(companyKey: String?, jopLoginName:String?): Observable<CustomerDataJmpAccountDataBean>
        fun crScreenClue(companyKey: String?): Observable<CustomerDataScreenClueDataBean>

        fun cPoolGetJmpPerssion(companyKey: String?,jmpId:String?): Observable<CPoolGetJmpPerssionDataBean>
        /**
         * The only Model method without a companyKey; it is keyed solely by jopLoginName and emits
         * a StringListDataBean.
         */
        fun accessoryOrderStore(jopLoginName:String?): Observable<StringListDataBean>

        /**
         * Paging here is pageSize then pageNum, the reverse of crClueInfo, and both are non-null
         * Int. clueId also comes before clueName here, while crClueInfo has clueName first; all
         * four are the same types, so a wrong order compiles. Compared with crClueInfo, this
         * method adds poolTimeStart/poolTimeEnd and shopList, and it has no notFollowSort,
         * cooperationId, overWeek, sectionOld or cusTime range.
         */
        fun cCPoolCluePool(companyKey: String?, accountId: String?, jopNum: String?, clueType: String?,
                           confirmStatu: String?, clueLevel: String?,
                           clueState: String?,
                           personId: String?, section: String?,personIdOld: String?,creator:String?,
                           creatTimeStart: String?, creatTimeEnd: String?,modifyTimeStart: String?,
                           modifyTimeEnd: String?,followTimeStart: String?,followTimeEnd: String?,
                           poolTimeStart: String?,poolTimeEnd: String?,
                           source: String?, nameSort: String?, creatTimeSort: String?,
                           modifySort: String?, followTimeSort: String?, turnInto: String?,
                           allQry: String?, clueId: String?, clueName: String?, cluePhone: String?,
                           remark: String?, pageSize:Int, pageNum: Int, searchlist: List<String?>?,shopList: List<String?>?): Observable<CustomerPoolListDataBean>


        /**
         * Both the list and its elements are nullable, so a Presenter's
         * List<CustomerDataGrabBean>? fits without conversion.
         */
        fun cCPoolGrabClue(companyKey: String?,personId: String?, section: String?, creator: String?, clueIdArr: List<CustomerDataGrabBean?>?):Observable<CommonBean>


        fun cClueDeleClue(companyKey: String?,clueId: String?): Observable<CommonBean>

        /**
         * Its field order is clueName, cluePhone, address, which differs from both cCInfoPostClue
         * and cClueModifyClue.
         */
        fun cCluePostClue(companyKey: String?,clueName: String?,cluePhone: String?,address: String?,clueState: String?,
                          personId: String?,section: String?,remark: String?,creator: String?,sex: String?):Observable<CommonBean>
        /**
         * Interleaves clueLevel, tellPerson and coordinator among the fields of cCluePostClue
         * rather than appending them, so an argument list cannot be reused from that call.
         */
        fun cCInfoPostClue(companyKey: String?,clueName: String?, clueLevel: String?, cluePhone: String?,
                           tellPerson: String?,address: String?, clueState: String?,
                           personId: String?, section: String?, coordinator: String?, remark: String?,
                           creator: String?,sex: String?):Observable<CommonBean>
        /**
         * Here creator comes before clueId, while most other clue calls put clueId right after
         * companyKey.
         */
        fun cCInfoToMember(companyKey: String?,creator: String?,clueId: String?,confirmStatu: String?):Observable<CommonBean>
        /**
         * Records the editor as modifior rather than creator. Like cCInfoPostClue it carries
         * clueLevel, tellPerson and coordinator.
         */
        fun cCInfoUpdateCustomerClue(companyKey: String?,clueId: String?,address: String?,cluePhone: String?,clueState: String?,
                                     clueName: String?,clueLevel: String?,tellPerson: String?,remark: String?,
                                     modifior: String?,coordinator: String?,sex: String?):Observable<CommonBean>
        /**
         * Sends only cluePhone besides companyKey and emits CustomerDataDeDupClueDataBean rather
         * than CommonBean.
         */
        fun cCInfoDeDupClue(companyKey: String?,cluePhone: String?):Observable<CustomerDataDeDupClueDataBean>
        /**
         * Takes the previous owner as personOld and sectionOld, plus a jmpName.
         */
        fun cCInfoToSea(companyKey: String?,clueId: String?,personOld: String?,sectionOld: String?,jmpName: String?):Observable<CommonBean>

        /**
         * Changes a single field, cooperationId, on the clue given by clueId.
         */
        fun cClueModifyClueCooperation(companyKey: String?,clueId: String?,cooperationId: String?):Observable<CommonBean>
        /**
         * Changes a single field, contactor, on the clue given by clueId.
         */
        fun cClueModifyClueContact(companyKey: String?,clueId: String?,contactor: String?):Observable<CommonBean>
        /**
         * The level field is named level here, not clueLevel as in the other calls.
         */
        fun cClueToCustomer(companyKey: String?,clueId: String?,level: String?, cluePhone: String?,
                            clueName: String?, contactor: String?,remark: String?,creator: String?):Observable<CommonBean>
        /**
         * Leads with address, cluePhone, clueName, the reverse of cCluePostClue's clueName,
         * cluePhone, address. All three are String?, so copying that call's argument order would
         * compile but swap the values.
         */
        fun cClueModifyClue(companyKey: String?,clueId: String?, address: String?, cluePhone: String?,
                            clueName: String?, clueState: String?, personId: String?,
                            section: String?, remark: String?, creator: String?,sex: String?):Observable<CommonBean>
        fun cClueToPool(companyKey: String?,clueId: String?,personId: String?,section: String?,creator: String?):Observable<CommonBean>
        /**
         * Carries both the new owner (personId, section) and the old one. The old person is named
         * personOldId here and personIdOld elsewhere.
         */
        fun cClueToOther(companyKey: String?,clueId: String?,personId: String?,section: String?,personOldId: String?,sectionOld: String?,creator: String?):Observable<CommonBean>

    }

    /**
     * Hands view and model to BaseDIPresenter<View, Model>. A concrete subclass has to implement
     * every abstract method below, all of which return Unit.
     */
    abstract class Presenter(view: View, model: Model)
        : BaseDIPresenter<View, Model>(view, model)
    {
        abstract fun crHomeIndex(companyKey: String?,jopNum: String?)
        /**
         * Same fields and order as Model.crClueInfo, but paging is non-null Int and searchlist
         * holds non-null Strings.
         */
        abstract fun crClueInfo(
            companyKey: String?, accountId: String?, jopNum: String?, clueType: String?,
            confirmStatu: String?, nameSort: String?, creatTimeSort: String?, modifySort: String?,
            followTimeSort: String?, turnInto: String?, notFollowSort: String?,
            personId: String?, cooperationId: String?, overWeek: String?,
            clueLevel: String?, clueState: String?, section: String?, personIdOld: String?,
            sectionOld: String?, creator: String?,creatTimeStart: String?,
            creatTimeEnd: String?, modifyTimeStart: String?, modifyTimeEnd: String?,
            followTimeStart: String?, followTimeEnd: String?,
            cusTimeStart: String?, cusTimeEnd: String?, source: String?,
            allQry: String?, clueName: String?, clueId: String?, cluePhone: String?,
            remark: String?, pageNum: Int, pageSize: Int, searchlist:MutableList<String>?)
        /**
         * Same parameters and order as Model.intoFollow.
         */
        abstract fun intoFollow(
            companyKey: String?, clueId: String?, way: String?,
            state: String?, content: String?, cooperationId: String?,
            followTime: String?, creator: String?, followType: String?)
        abstract fun getQuickFollowInfo(companyKey: String?)
        abstract fun clueDetail(companyKey: String?, clueId: String?)
        abstract fun cClueLevelList(companyKey: String?)

        abstract fun cPoolGetJmpPerssion(companyKey: String?,jmpId:String?)
        /**
         * Mirrors cCPoolCluePool with one extra jopName right after jopNum. It keeps pageSize
         * before pageNum, so callers of the pool methods and the line methods page in opposite
         * orders.
         */
        abstract fun commonPoolData(companyKey: String?,accountId: String?,  jopNum: String?, jopName: String?, clueType: String?,
                                    confirmStatu: String?, clueLevel: String?,  clueState: String?,
                                    personId: String?, section: String?,personIdOld: String?,creator:String?,
                                    creatTimeStart: String?, creatTimeEnd: String?,modifyTimeStart: String?,
                                    modifyTimeEnd: String?,followTimeStart: String?,followTimeEnd: String?,
                                    poolTimeStart: String?,poolTimeEnd: String?,
                                    source: String?, nameSort: String?, creatTimeSort: String?,
                                    modifySort: String?, followTimeSort: String?, turnInto: String?,
                                    allQry: String?, clueId: String?, clueName: String?, cluePhone: String?,
                                    remark: String?, pageSize:Int, pageNum: Int, searchlist: MutableList<String>?,shopList: MutableList<String>?)
        /**
         * Mirrors crClueInfo with one extra jopName right after jopNum. Paging here is pageNum
         * then pageSize.
         */
        abstract fun commonLineData(companyKey: String?,accountId: String?,  jopNum: String?, jopName: String?, clueType: String?,
                                    confirmStatu: String?,  nameSort: String?, creatTimeSort: String?,
                                    modifySort: String?, followTimeSort: String?, turnInto: String?,
                                    notFollowSort: String?, personId: String?, cooperationId:String?, overWeek:String?,
                                    clueLevel: String?,
                                    clueState: String?, section: String?,personIdOld: String?,
                                    sectionOld:String?, creator:String?,creatTimeStart: String?, creatTimeEnd: String?,
                                    modifyTimeStart: String?, modifyTimeEnd: String?,followTimeStart: String?,
                                    followTimeEnd: String?, cusTimeStart:String?, cusTimeEnd: String?,
                                    source: String?, allQry: String?, clueName: String?, clueId: String?,
                                    cluePhone: String?, remark: String?,
                                    pageNum: Int, pageSize: Int,searchlist: MutableList<String>?)

        /**
         * Same order as Model.cCPoolCluePool, including pageSize before pageNum.
         */
        abstract fun cCPoolCluePool(
            companyKey: String?, accountId: String?, jopNum: String?, clueType: String?,
            confirmStatu: String?, clueLevel: String?, clueState: String?, personId: String?,
            section: String?, personIdOld: String?, creator: String?,
            creatTimeStart: String?, creatTimeEnd: String?, modifyTimeStart: String?,
            modifyTimeEnd: String?, followTimeStart: String?, followTimeEnd: String?,
            poolTimeStart: String?, poolTimeEnd: String?,
            source: String?, nameSort: String?, creatTimeSort: String?,
            modifySort: String?, followTimeSort: String?, turnInto: String?,
            allQry: String?, clueId: String?, clueName: String?, cluePhone: String?, remark: String?,
            pageSize: Int, pageNum: Int,
            searchlist: MutableList<String>?,shopList: MutableList<String>?)
        /**
         * Unlike the Model signature, the list elements are non-null.
         */
        abstract fun cCPoolGrabClue(companyKey: String?,personId: String?, section: String?, creator: String?, clueIdArr: List<CustomerDataGrabBean>?)
        /**
         * Same parameters as Model.cClueGetJmpAccount.
         */
        abstract fun cClueGetJmpAccount(companyKey: String?, jopLoginName:String?)
        abstract fun cClueDeleClue(companyKey: String?,clueId: String?)
        /**
         * Same field order as Model.cCluePostClue.
         */
        abstract fun cCluePostClue(companyKey: String?,clueName: String?,cluePhone: String?,address: String?,clueState: String?,
                                   personId: String?,section: String?,remark: String?,creator: String?,sex: String?)
        abstract fun cCInfoPostClue(companyKey: String?,clueName: String?, clueLevel: String?, cluePhone: String?,
                                    tellPerson: String?,address: String?, clueState: String?,
                                    personId: String?, section: String?, coordinator: String?, remark: String?,
                                    creator: String?,sex: String?)
        /**
         * Keeps the Model's creator-before-clueId order.
         */
        abstract fun cCInfoToMember(companyKey: String?,creator: String?,clueId: String?,confirmStatu: String?)
        abstract fun cCInfoUpdateCustomerClue(companyKey: String?,clueId: String?,address: String?,cluePhone: String?,clueState: String?,
                                              clueName: String?,clueLevel: String?,tellPerson: String?,remark: String?,
                                              modifior: String?,coordinator: String?,sex: String?)
        /**
         * Sends only cluePhone besides companyKey.
         */
        abstract fun cCInfoDeDupClue(companyKey: String?,cluePhone: String?)
        abstract fun cCInfoToSea(companyKey: String?,clueId: String?,personOld: String?,sectionOld: String?,jmpName: String?)
        abstract fun cClueModifyClueCooperation(companyKey: String?,clueId: String?,cooperationId: String?)
        abstract fun cClueModifyClueContact(companyKey: String?,clueId: String?,contactor: String?)
        /**
         * Uses level rather than clueLevel, matching the Model.
         */
        abstract fun cClueToCustomer(companyKey: String?,clueId: String?,level: String?, cluePhone: String?,
                                     clueName: String?, contactor: String?,remark: String?,creator: String?)
        /**
         * Keeps the Model's address, cluePhone, clueName order.
         */
        abstract fun cClueModifyClue(companyKey: String?,clueId: String?, address: String?, cluePhone: String?,
                                     clueName: String?, clueState: String?, personId: String?,
                                     section: String?, remark: String?, creator: String?,sex: String?)
        abstract fun cClueToPool(companyKey: String?,clueId: String?,personId: String?,section: String?,creator: String?)
        /**
         * Uses personOldId, matching Model.cClueToOther.
         */
        abstract fun cClueToOther(companyKey: String?,clueId: String?,personId: String?,section: String?,personOldId: String?,sectionOld: String?,creator: String?)
    }
}
