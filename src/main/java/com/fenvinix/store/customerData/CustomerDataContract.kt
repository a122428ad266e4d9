/*
 * Declares the contract for the customer clue screens in an MVP layout. Each Model method returns
 * an RxJava Observable for one request, the Presenter's abstract methods take matching inputs but
 * return nothing, and View callbacks named show… receive the resulting beans. A concrete Presenter
 * is typed by its Model implementation and, through BasePresenter, paired with this View, so data
 * goes from a presenter call into a Model Observable and comes back out through a View callback.
 * Most parameters are nullable Strings, so argument order is checked only by position, not by
 * type.
 */
package com.fenvinix.store.customerData

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.base.mvp.BasePresenter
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
 * Nests the three roles so that implementers refer to CustomerDataContract.Model, View and
 * Presenter as one set.
 */
interface CustomerDataContract {
    /**
     * Every method here except accessoryOrderStore takes companyKey first. Each one returns an
     * Observable typed to its response bean, and nothing in this interface subscribes to it, so
     * the caller handles threading and disposal.
     */
    interface  Model : IModel {
        /**
         * Takes only companyKey and jopNum and yields the CustomerIndexDataBean type that
         * View.showCrHomeIndex accepts.
         */
        fun crHomeIndex(
            companyKey: String?, jopNum: String?,
        ): Observable<CustomerIndexDataBean>
        /**
         * Takes 37 parameters: 34 nullable Strings for filters and sort keys, then pageNum and
         * pageSize as Int? and searchlist as a nullable List. Unlike the Presenter version, paging
         * values and the list may be null here, so an implementation has to handle null for them.
         */
        fun crClueInfo(
            companyKey: String?, accountId: String?, jopNum: String?,
            clueType: String?, confirmStatu: String?, nameSort: String?,
            creatTimeSort: String?, modifySort: String?, followTimeSort: String?,
            turnInto: String?, notFollowSort: String?, personId: String?,
            cooperationId: String?, overWeek: String?, clueLevel: String?,
            clueState: String?, section: String?, personIdOld: String?,
            sectionOld: String?, creator: String?, creatTimeStart: String?,
            creatTimeEnd: String?, modifyTimeStart: String?, modifyTimeEnd: String?,
            followTimeStart: String?, followTimeEnd: String?, cusTimeStart: String?,
            cusTimeEnd: String?, source: String?, allQry: String?,
            clueName: String?, clueId: String?, cluePhone: String?,
            remark: String?, pageNum: Int?, pageSize: Int?,
            searchlist: List<String>?,
        ): Observable<CustomerDataClueListDataBean>
        fun crScreenClue(
            companyKey: String?,
        ): Observable<CustomerDataScreenClueDataBean>
        /**
         * Returns CustomerDataDetailDataBean, the type that View.showCrClueDetail accepts.
         */
        fun clueDetail(
            companyKey: String?, clueId: String?,
        ): Observable<CustomerDataDetailDataBean>
        fun intoFollow(
            companyKey: String?, clueId: String?, way: String?,
            state: String?, content: String?, cooperationId: String?,
            followTime: String?, creator: String?, followType: String?,
        ): Observable<CustomerDataDetailDataBean>
        /**
         * Takes only companyKey; its result type matches View.showCrClueQuickFollowInfo.
         */
        fun getQuickFollowInfo(
            companyKey: String?,
        ): Observable<CustomerDataQuickFollowDataBean>
        /**
         * Compared with cCInfoPostClue, this call has no clueLevel, tellPerson or coordinator, and
         * it places address directly after cluePhone.
         */
        fun cCluePostClue(
            companyKey: String?, clueName: String?, cluePhone: String?,
            address: String?, clueState: String?, personId: String?,
            section: String?, remark: String?, creator: String?, sex: String?,
        ): Observable<CommonBean>
        /**
         * Like cClueModifyClueCooperation, this sends one value alongside companyKey and clueId
         * and returns a bare CommonBean.
         */
        fun cClueModifyClueContact(
            companyKey: String?, clueId: String?, contactor: String?,
        ): Observable<CommonBean>
        fun cClueModifyClueCooperation(
            companyKey: String?, clueId: String?, cooperationId: String?,
        ): Observable<CommonBean>
        /**
         * clueName comes before clueState here, while cCInfoUpdateCustomerClue puts clueState
         * first. Both are String?, so a call that swaps them by position still compiles.
         */
        fun cClueModifyClue(
            companyKey: String?, clueId: String?, address: String?,
            cluePhone: String?, clueName: String?, clueState: String?,
            personId: String?, section: String?, remark: String?,
            creator: String?, sex: String?,
        ): Observable<CommonBean>
        /**
         * Identifies the clue by clueId alone and returns CommonBean, the type showClueDeleClue
         * accepts.
         */
        fun cClueDeleClue(
            companyKey: String?, clueId: String?,
        ): Observable<CommonBean>
        /**
         * Returns CustomerDataClueLevelDataBean, the type that View.showClueLevelList accepts.
         */
        fun cClueLevelList(
            companyKey: String?
        ): Observable<CustomerDataClueLevelDataBean>
        /**
         * This argument is named level, not clueLevel as in the other calls, so callers using
         * named arguments must use this spelling.
         */
        fun cClueToCustomer(
            companyKey: String?, clueId: String?, level: String?,
            cluePhone: String?, clueName: String?, contactor: String?,
            remark: String?, creator: String?,
        ): Observable<CommonBean>
        /**
         * The previous owner is personOldId here, personIdOld in the list queries and personOld in
         * cCInfoToSea; all three spellings occur in this contract.
         */
        fun cClueToOther(
            companyKey: String?, clueId: String?, personId: String?,
            section: String?, personOldId: String?, sectionOld: String?,
            creator: String?,
        ): Observable<CommonBean>
        /**
         * Takes jopLoginName, which accessoryOrderStore also takes, and returns
         * CustomerDataJmpAccountDataBean.
         */
        fun cClueGetJmpAccount(
            companyKey: String?, jopLoginName: String?,
        ): Observable<CustomerDataJmpAccountDataBean>
        /**
         * clueIdArr is a nullable List<CustomerDataGrabBean>, and it is the only bean-typed
         * parameter in Model. The Presenter version requires it to be non-null.
         */
        fun cCPoolGrabClue(
            companyKey: String?, personId: String?, section: String?, creator: String?,
            clueIdArr: List<CustomerDataGrabBean>?,
        ): Observable<CommonBean>
        /**
         * Takes 34 parameters. Unlike crClueInfo, the sort keys follow source, and paging comes as
         * pageSize then pageNum, both non-null Int. searchlist may be null, and shopList is an
         * extra nullable list.
         */
        fun cCPoolCluePool(
            companyKey: String?, accountId: String?, jopNum: String?,
            clueType: String?, confirmStatu: String?, clueLevel: String?,
            clueState: String?, personId: String?, section: String?,
            personIdOld: String?, creator: String?, creatTimeStart: String?,
            creatTimeEnd: String?, modifyTimeStart: String?, modifyTimeEnd: String?,
            followTimeStart: String?, followTimeEnd: String?, poolTimeStart: String?,
            poolTimeEnd: String?, source: String?, nameSort: String?,
            creatTimeSort: String?, modifySort: String?, followTimeSort: String?,
            turnInto: String?, allQry: String?, clueId: String?,
            clueName: String?, cluePhone: String?, remark: String?,
            pageSize: Int, pageNum: Int, searchlist: List<String>?,
            shopList: List<String>?,
        ): Observable<CustomerPoolListDataBean>
        /**
         * Takes the same arguments as cClueToOther, minus personOldId and sectionOld.
         */
        fun cClueToPool(
            companyKey: String?, clueId: String?, personId: String?, section: String?,
            creator: String?,
        ): Observable<CommonBean>
        /**
         * Sends only cluePhone besides companyKey, and its result is CustomerDataDeDupClueDataBean
         * rather than CommonBean.
         */
        fun cCInfoDeDupClue(
            companyKey: String?, cluePhone: String?,
        ): Observable<CustomerDataDeDupClueDataBean>
        fun cCInfoPostClue(
            companyKey: String?, clueName: String?, clueLevel: String?,
            cluePhone: String?, tellPerson: String?, address: String?,
            clueState: String?, personId: String?, section: String?,
            coordinator: String?, remark: String?, creator: String?, sex: String?,
        ): Observable<CommonBean>
        /**
         * creator comes directly after companyKey and before clueId, so positional calls must
         * follow this order.
         */
        fun cCInfoToMember(
            companyKey: String?, creator: String?, clueId: String?,
            confirmStatu: String?,
        ): Observable<CommonBean>
        /**
         * Takes personOld and sectionOld but no new personId or section, unlike cClueToOther and
         * cClueToPool.
         */
        fun cCInfoToSea(
            companyKey: String?, clueId: String?, personOld: String?,
            sectionOld: String?, jmpName: String?,
        ): Observable<CommonBean>
        /**
         * Uses modifior where the create calls use creator; clueLevel, tellPerson and coordinator
         * match those of cCInfoPostClue.
         */
        fun cCInfoUpdateCustomerClue(
            companyKey: String?, clueId: String?, address: String?,
            cluePhone: String?, clueState: String?, clueName: String?,
            clueLevel: String?, tellPerson: String?, remark: String?,
            modifior: String?, coordinator: String?, sex: String?,
        ): Observable<CommonBean>
        /**
         * Returns CPoolGetJmpPerssionDataBean, the type that View.showCPoolGetJmpPerssion
         * receives.
         */
        fun cPoolGetJmpPerssion(
            companyKey: String?, jmpId: String?,
        ): Observable<CPoolGetJmpPerssionDataBean>
        /**
         * The only Model method without companyKey; it takes just jopLoginName and returns
         * StringListDataBean.
         */
        fun accessoryOrderStore(
            jopLoginName: String?,
        ): Observable<StringListDataBean>
    }

    /**
     * Every callback takes a non-null bean. This interface itself declares no error or loading
     * callback.
     */
    interface  View : IView {
        fun showCrHomeIndex(bean: CustomerIndexDataBean)
        fun showCrClueInfo(bean: CustomerDataClueListDataBean)
        /**
         * showCrClueCommonBean, showCrCluePoolCommonBean and showCrCluePeopleCommonBean take
         * ZipBean types that no Model method in this contract returns.
         */
        fun showCrClueCommonBean(bean: CommonClueListDataZipBean)
        fun showCrCluePoolCommonBean(bean: CommonCluePoolDataZipBean)
        fun showCrCluePeopleCommonBean(bean: CommonClueListPeopleDataZipBean)
        fun showCrClueDetail(bean: CustomerDataDetailDataBean)
        fun showCrClueIntoFollow(bean: CommonBean)
        fun showCrClueQuickFollowInfo(bean: CustomerDataQuickFollowDataBean)
        /**
         * Most mutation results arrive as a plain CommonBean, so the View cannot tell these calls
         * apart by type and relies on which callback is invoked.
         */
        fun showCluePostClue(bean: CommonBean)
        fun showClueModifyClueContact(bean: CommonBean)
        fun showClueModifyClueCooperation(bean: CommonBean)
        fun showClueModifyClue(bean: CommonBean)
        fun showClueDeleClue(bean: CommonBean)
        fun showClueLevelList(bean: CustomerDataClueLevelDataBean)
        fun showClueToCustomer(bean: CommonBean)
        fun showClueToOther(bean: CommonBean)
        fun showClueGetJmpAccount(bean: CustomerDataJmpAccountDataBean)
        fun showCPoolGrabClue(bean: CommonBean)
        fun showCPoolCluePool(bean: CustomerPoolListDataBean)
        fun showClueToPool(bean: CommonBean)
        fun showCInfoDeDupClue(bean: CustomerDataDeDupClueDataBean)
        fun showCInfoPostClue(bean: CommonBean)
        fun showCInfoToMember(bean: CommonBean)
        fun showCInfoToSea(bean: CommonBean)
        fun showCInfoUpdateCustomerClue(bean: CommonBean)
        fun showCPoolGetJmpPerssion(dataBean: CPoolGetJmpPerssionDataBean)
        /**
         * Takes PubscribeDataBean from the cloudChat model package; no Model or Presenter method
         * in this contract uses that type.
         */
        fun showBChatPubscribe(dataBean: PubscribeDataBean)
    }
    /**
     * M may be any Model implementation, and the View type argument here resolves to the nested
     * CustomerDataContract.View.
     */
    abstract class Presenter<M : Model>() : BasePresenter<M, View>() {

        /**
         * Presenter methods return Unit, so a caller gets results only through the matching View
         * callback.
         */
        abstract fun crHomeIndex(
            companyKey: String?, jopNum: String?,
        )
        /**
         * Takes the same 37 inputs as Model.crClueInfo, but pageNum and pageSize are non-null Int
         * and searchlist is a non-null MutableList, so callers must pass a list, which may be
         * empty.
         */
        abstract fun crClueInfo(
            companyKey: String?, accountId: String?, jopNum: String?,
            clueType: String?, confirmStatu: String?, nameSort: String?,
            creatTimeSort: String?, modifySort: String?, followTimeSort: String?,
            turnInto: String?, notFollowSort: String?, personId: String?,
            cooperationId: String?, overWeek: String?, clueLevel: String?,
            clueState: String?, section: String?, personIdOld: String?,
            sectionOld: String?, creator: String?, creatTimeStart: String?,
            creatTimeEnd: String?, modifyTimeStart: String?, modifyTimeEnd: String?,
            followTimeStart: String?, followTimeEnd: String?, cusTimeStart: String?,
            cusTimeEnd: String?, source: String?, allQry: String?,
            clueName: String?, clueId: String?, cluePhone: String?,
            remark: String?, pageNum: Int, pageSize: Int,
            searchlist: MutableList<String>,
        )
        /**
         * Takes 38 inputs: crClueInfo's 37 in the same order, with jopName inserted after jopNum.
         * No Model method takes jopName, so how it is used rests with the implementation.
         */
        abstract fun commonLineData(
            companyKey: String?, accountId: String?, jopNum: String?,
            jopName: String?, clueType: String?, confirmStatu: String?,
            nameSort: String?, creatTimeSort: String?, modifySort: String?,
            followTimeSort: String?, turnInto: String?, notFollowSort: String?,
            personId: String?, cooperationId: String?, overWeek: String?,
            clueLevel: String?, clueState: String?, section: String?,
            personIdOld: String?, sectionOld: String?, creator: String?,
            creatTimeStart: String?, creatTimeEnd: String?, modifyTimeStart: String?,
            modifyTimeEnd: String?, followTimeStart: String?, followTimeEnd: String?,
            cusTimeStart: String?, cusTimeEnd: String?, source: String?,
            allQry: String?, clueName: String?, clueId: String?,
            cluePhone: String?, remark: String?, pageNum: Int,
            pageSize: Int, searchlist: MutableList<String>,
        )

        /**
         * Takes 35 inputs: cCPoolCluePool's 34 with jopName after jopNum, keeping pageSize before
         * pageNum and shopList nullable.
         */
        abstract fun commonPoolData(
            companyKey: String?, accountId: String?, jopNum: String?,
            jopName: String?, clueType: String?, confirmStatu: String?,
            clueLevel: String?, clueState: String?, personId: String?,
            section: String?, personIdOld: String?, creator: String?,
            creatTimeStart: String?, creatTimeEnd: String?, modifyTimeStart: String?,
            modifyTimeEnd: String?, followTimeStart: String?, followTimeEnd: String?,
            poolTimeStart: String?, poolTimeEnd: String?, source: String?,
            nameSort: String?, creatTimeSort: String?, modifySort: String?,
            followTimeSort: String?, turnInto: String?, allQry: String?,
            clueId: String?, clueName: String?, cluePhone: String?,
            remark: String?, pageSize: Int, pageNum: Int,
            searchlist: MutableList<String>, shopList: MutableList<String>?,
        )

        abstract fun clueDetail(
            companyKey: String?, clueId: String?,
        )
        
        abstract fun intoFollow(
            companyKey: String?, clueId: String?, way: String?,
            state: String?, content: String?, cooperationId: String?,
            followTime: String?, creator: String?, followType: String?,
        )

        abstract fun getQuickFollowInfo(
            companyKey: String?,
        )

        abstract fun cCluePostClue(
            companyKey: String?, clueName: String?, cluePhone: String?,
            address: String?, clueState: String?, personId: String?,
            section: String?, remark: String?, creator: String?, sex: String?,
        )
        abstract fun cClueModifyClueContact(
            companyKey: String?, clueId: String?, contactor: String?,
        )
        abstract fun cClueModifyClueCooperation(
            companyKey: String?, clueId: String?, cooperationId: String?,
        )

        abstract fun cClueModifyClue(
            companyKey: String?, clueId: String?, address: String?,
            cluePhone: String?, clueName: String?, clueState: String?, personId: String?,
            section: String?, remark: String?, creator: String?, sex: String?,
        )

        abstract fun cClueDeleClue(
            companyKey: String?, clueId: String?,
        )

        abstract fun cClueLevelList(
            companyKey: String?
        )
        abstract fun cClueToCustomer(
            companyKey: String?, clueId: String?, level: String?,
            cluePhone: String?, clueName: String?, contactor: String?,
            remark: String?, creator: String?,
        )
        abstract fun cClueToOther(
            companyKey: String?, clueId: String?, personId: String?,
            section: String?, personOldId: String?, sectionOld: String?,
            creator: String?,
        )

        abstract fun cClueGetJmpAccount(
            companyKey: String?,jopLoginName: String?,
        )

        /**
         * clueIdArr is non-null here while Model accepts null, so a presenter can pass it on
         * directly; the type still allows an empty list.
         */
        abstract fun cCPoolGrabClue(
            companyKey: String?, personId: String?, section: String?,
            creator: String?, clueIdArr: List<CustomerDataGrabBean>,
        )

        /**
         * Mirrors Model.cCPoolCluePool but requires a non-null searchlist; shopList may still be
         * null.
         */
        abstract fun cCPoolCluePool(
            companyKey: String?, accountId: String?, jopNum: String?,
            clueType: String?, confirmStatu: String?, clueLevel: String?,
            clueState: String?, personId: String?, section: String?,
            personIdOld: String?, creator: String?, creatTimeStart: String?,
            creatTimeEnd: String?, modifyTimeStart: String?, modifyTimeEnd: String?,
            followTimeStart: String?, followTimeEnd: String?, poolTimeStart: String?,
            poolTimeEnd: String?, source: String?, nameSort: String?,
            creatTimeSort: String?, modifySort: String?, followTimeSort: String?,
            turnInto: String?, allQry: String?, clueId: String?,
            clueName: String?, cluePhone: String?, remark: String?,
            pageSize: Int, pageNum: Int, searchlist: MutableList<String>,
            shopList: MutableList<String>?,
        )

        abstract fun cClueToPool(
            companyKey: String?, clueId: String?, personId: String?, section: String?,
            creator: String?,
        )


        abstract fun cCInfoDeDupClue(
            companyKey: String?, cluePhone: String?,
        )
        abstract fun cCInfoPostClue(
            companyKey: String?, clueName: String?, clueLevel: String?,
            cluePhone: String?, tellPerson: String?, address: String?,
            clueState: String?, personId: String?, section: String?,
            coordinator: String?, remark: String?, creator: String?, sex: String?,
        )

        /**
         * Keeps the Model order, with creator before clueId.
         */
        abstract fun cCInfoToMember(
            companyKey: String?, creator: String?, clueId: String?,
            confirmStatu: String?,
        )

        abstract fun cCInfoToSea(
            companyKey: String?, clueId: String?, personOld: String?,
            sectionOld: String?, jmpName: String?,
        )

        abstract fun cCInfoUpdateCustomerClue(
            companyKey: String?, clueId: String?, address: String?,
            cluePhone: String?, clueState: String?, clueName: String?,
            clueLevel: String?, tellPerson: String?, remark: String?,
            modifior: String?, coordinator: String?, sex: String?,
        )

        /**
         * The Model counterpart returns CPoolGetJmpPerssionDataBean, the type that
         * View.showCPoolGetJmpPerssion accepts.
         */
        abstract fun cPoolGetJmpPerssion(
            companyKey: String?, jmpId: String?,
        )

    }
}
