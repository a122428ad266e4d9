/*
 * Defines the model-view-presenter contract for a screen that queries, checks and edits clue
 * records. The Model exposes each backend operation as an RxJava Observable of a typed bean. The
 * abstract Presenter exposes matching calls that return nothing. The View receives results through
 * show callbacks. Most Model return types are the parameter type of one View callback, which pairs
 * each query with its display method. Model parameters are nullable except the pool paging Ints,
 * while Presenter parameters are non-null, so empty values must be settled before a Presenter
 * call.
 */
package com.fenvinix.store.customerDataRepeatCheck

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
 * Groups the three roles so a screen and its presenter refer to them as View, Model and Presenter
 * of this one contract, and a signature change in one role can be checked against the other two in
 * the same place.
 */
interface CustomerDataRepeatCheckContract {

    /**
     * Every method returns an Observable. Nothing here states threading or when the work runs;
     * that is left to the implementation and the subscriber. Write operations emit a CommonBean,
     * and queries emit their own bean type.
     */
    interface Model : IModel {


        /**
         * Paged clue list query. Its long run of sort flags, time-range start/end pairs and
         * filters is passed positionally, so callers must keep the exact order. pageNum comes
         * before pageSize here. searchlist carries extra search terms. The emitted type is the one
         * View.showCrClueInfo accepts.
         */
        fun crClueInfo(
            companyKey: String?, accountId: String?, jopNum: String?, clueType: String?,
            confirmStatu: String?, nameSort: String?, creatTimeSort: String?, modifySort: String?,
            followTimeSort: String?, turnInto: String?, notFollowSort: String?, personId: String?,
            cooperationId: String?, overWeek: String?, clueLevel: String?, clueState: String?,
            section: String?, personIdOld: String?, sectionOld: String?, creator: String?,
            creatTimeStart: String?, creatTimeEnd: String?, modifyTimeStart: String?, modifyTimeEnd: String?,
            followTimeStart: String?, followTimeEnd: String?, cusTimeStart: String?, cusTimeEnd: String?,
            source: String?, allQry: String?, clueName: String?, clueId: String?, cluePhone: String?,
            remark: String?, pageNum: Int?,pageSize: Int?, searchlist: MutableList<String>?
        ): Observable<CustomerDataClueListDataBean>

        /**
         * Keyed only by companyKey; the emitted bean is the type View.showClueLevelList takes.
         */
        fun cClueLevelList(companyKey: String?): Observable<CustomerDataClueLevelDataBean>

        /**
         * Keyed only by companyKey; pairs with View.showCrClueQuickFollowInfo by type.
         */
        fun getQuickFollowInfo(companyKey: String?): Observable<CustomerDataQuickFollowDataBean>

        /**
         * Scoped by both companyKey and jopNum; pairs with View.showCrHomeIndex.
         */
        fun crHomeIndex(companyKey: String?, jopNum: String?): Observable<CustomerIndexDataBean>

        /**
         * Presenter declares no matching abstract method, and no View callback takes
         * CustomerDataScreenClueDataBean.
         */
        fun crScreenClue(companyKey: String?): Observable<CustomerDataScreenClueDataBean>

        /**
         * Looks up one clue by clueId within companyKey; pairs with View.showCrClueDetail.
         */
        fun clueDetail(companyKey: String?, clueId: String?): Observable<CustomerDataDetailDataBean>

        /**
         * Takes jopLoginName rather than an id; pairs with View.showClueGetJmpAccount.
         */
        fun cClueGetJmpAccount(companyKey: String?, jopLoginName: String?): Observable<CustomerDataJmpAccountDataBean>

        /**
         * Takes the clue identity plus level, phone, name, contactor and remark, and emits a
         * CommonBean, the shared write result used by most mutating calls in this interface.
         */
        fun cClueToCustomer(
            companyKey: String?, clueId: String?, level: String?, cluePhone: String?,
            clueName: String?, contactor: String?, remark: String?, creator: String?
        ): Observable<CommonBean>

        /**
         * Takes only the new personId and section. cClueToOther below takes the same values plus
         * the previous owner pair.
         */
        fun cClueToPool(
            companyKey: String?, clueId: String?, personId: String?,
            section: String?, creator: String?
        ): Observable<CommonBean>
        /**
         * Differs from cClueToPool by also taking personOldId and sectionOld, so both the new and
         * the old person/section go into the one call.
         */
        fun cClueToOther(
            companyKey: String?, clueId: String?, personId: String?,
            section: String?, personOldId: String?, sectionOld: String?, creator: String?
        ): Observable<CommonBean>

        /**
         * Needs only companyKey and clueId; the result reaches View.showClueDeleClue as a
         * CommonBean.
         */
        fun cClueDeleClue(companyKey: String?, clueId: String?): Observable<CommonBean>

        /**
         * Creates a clue and has no clueId parameter. cClueModifyClue takes the same fields plus
         * clueId, but in another order, with address before cluePhone and clueName, so arguments
         * cannot be copied across positionally.
         */
        fun cCluePostClue(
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
        ) :Observable<CommonBean>

        /**
         * Same fields as cCluePostClue plus clueId. The order here is address, cluePhone,
         * clueName, which differs from the create call.
         */
        fun cClueModifyClue(
            companyKey: String?, clueId: String?, address: String?,
            cluePhone: String?, clueName: String?, clueState: String?, personId: String?,
            section: String?, remark: String?, creator: String?, sex: String?
        ):Observable<CommonBean>

        /**
         * Changes only cooperationId on one clue, leaving the other fields out of the request.
         */
        fun cClueModifyClueCooperation(
            companyKey: String?, clueId: String?, cooperationId: String?
        ): Observable<CommonBean>

        /**
         * Changes only the contactor on one clue.
         */
        fun cClueModifyClueContact(
            companyKey: String?, clueId: String?, contactor: String?
        ): Observable<CommonBean>

        /**
         * Records a follow-up with way, state, content and followTime. followType is the last
         * parameter, after creator. Unlike the other writes, it emits a CustomerDataDetailDataBean
         * rather than a CommonBean.
         */
        fun intoFollow(
            companyKey: String?, clueId: String?, way: String?, state: String?,
            content: String?, cooperationId: String?, followTime: String?, creator: String?,followType: String?
        ): Observable<CustomerDataDetailDataBean>


        /**
         * Takes jopLoginName and no companyKey, and emits a StringListDataBean. Presenter declares
         * no matching method.
         */
        fun accessoryOrderStore(jopLoginName: String?): Observable<StringListDataBean>


        ///pool
        fun cCPoolCluePool(
            companyKey: String?, accountId: String?, jopNum: String?, clueType: String?,
            confirmStatu: String?,
            clueLevel: String?, clueState: String?, personId: String?,
            section: String?, personIdOld: String?, creator: String?, creatTimeStart: String?,
            creatTimeEnd: String?, modifyTimeStart: String?, modifyTimeEnd: String?,
            followTimeStart: String?, followTimeEnd: String?, poolTimeStart: String?,
            poolTimeEnd: String?, source: String?, nameSort: String?, creatTimeSort: String?,
            modifySort: String?, followTimeSort: String?, turnInto: String?, allQry: String?,
            clueId: String?, clueName: String?, cluePhone: String?, remark: String?,
            pageSize: Int, pageNum: Int, searchlist: MutableList<String>?, shopList: MutableList<String>?
        ): Observable<CustomerPoolListDataBean>

        /**
         * Takes a list of CustomerDataGrabBean, so several pool clues can be grabbed for one
         * personId and section in a single call. The Presenter version requires a non-null list.
         */
        fun cCPoolGrabClue(
            companyKey: String?, personId: String?, section: String?, creator: String?,
            clueIdArr: List<CustomerDataGrabBean>?
        ): Observable<CommonBean>

        /**
         * Takes jmpId; pairs with View.showCPoolGetJmpPerssion, whose parameter is named dataBean.
         */
        fun cPoolGetJmpPerssion(companyKey: String?, jmpId: String?): Observable<CPoolGetJmpPerssionDataBean>



        ////cclue



        fun cCInfoDeDupClue(
            companyKey: String?, cluePhone: String?
        ): Observable<CustomerDataDeDupClueDataBean>

        /**
         * Creates a clue with clueLevel, tellPerson and coordinator on top of the basic fields.
         * The phone-only duplicate check above emits the bean that View.showCInfoDeDupClue takes.
         */
        fun cCInfoPostClue(
            companyKey: String?, clueName: String?, clueLevel: String?,
            cluePhone: String?, tellPerson: String?, address: String?,
            clueState: String?, personId: String?, section: String?,
            coordinator: String?, remark: String?, creator: String?, sex: String?
        ): Observable<CommonBean>

        /**
         * Uses modifior in place of creator. It takes no personId or section, so person and
         * section cannot be passed through this update.
         */
        fun cCInfoUpdateCustomerClue(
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
        ): Observable<CommonBean>


        /**
         * Takes the old person and section plus jmpName but no new owner, unlike cClueToOther.
         */
        fun cCInfoToSea(
            companyKey: String?, clueId: String?,
            personOld: String?,
            sectionOld: String?, jmpName: String?
        ): Observable<CommonBean>


        /**
         * Takes creator before clueId, unlike most calls here, plus a confirmStatu value.
         */
        fun cCInfoToMember(
            companyKey: String?,
            creator: String?,
            clueId: String?,
            confirmStatu: String?
        ): Observable<CommonBean>
    }

    /**
     * Receives its View and Model in the constructor and passes them to BaseDIPresenter. Every
     * abstract method returns Unit, so results can reach the screen only through View callbacks,
     * not through return values.
     */
    abstract class Presenter(view: View, model: Model) :
        BaseDIPresenter<View, Model>(view, model) {


        /**
         * Mirrors Model.crClueInfo with non-null types, including pageNum and pageSize as plain
         * Int in the same pageNum-first order.
         */
        abstract fun crClueInfo(
            companyKey: String, accountId: String, jopNum: String, clueType: String,
            confirmStatu: String, nameSort: String, creatTimeSort: String, modifySort: String,
            followTimeSort: String, turnInto: String, notFollowSort: String, personId: String,
            cooperationId: String, overWeek: String, clueLevel: String, clueState: String,
            section: String, personIdOld: String, sectionOld: String, creator: String,
            creatTimeStart: String, creatTimeEnd: String, modifyTimeStart: String,
            modifyTimeEnd: String,
            followTimeStart: String, followTimeEnd: String, cusTimeStart: String,
            cusTimeEnd: String,
            source: String, allQry: String, clueName: String, clueId: String, cluePhone: String,
            remark: String, pageNum: Int,pageSize: Int, searchlist: MutableList<String>
        )

        /**
         * Takes the pool query parameters plus jopName, which the Model pool query lacks. pageSize
         * precedes pageNum, as in cCPoolCluePool and the reverse of crClueInfo. No Model method
         * returns the zip beans taken by the View common callbacks.
         */
        abstract fun commonPoolData(
            companyKey: String, accountId: String, jopNum: String, jopName: String,
            clueType: String,
            confirmStatu: String,
            clueLevel: String, clueState: String, personId: String,
            section: String, personIdOld: String, creator: String, creatTimeStart: String,
            creatTimeEnd: String, modifyTimeStart: String, modifyTimeEnd: String,
            followTimeStart: String, followTimeEnd: String, poolTimeStart: String,
            poolTimeEnd: String, source: String, nameSort: String, creatTimeSort: String,
            modifySort: String, followTimeSort: String, turnInto: String, allQry: String,
            clueId: String, clueName: String, cluePhone: String, remark: String,
            pageSize: Int, pageNum: Int, searchlist: MutableList<String>, shopList: MutableList<String>
        )

        /**
         * Takes the same parameters as crClueInfo with jopName added after jopNum. Paging order is
         * pageNum, then pageSize.
         */
        abstract fun commonLineData(
            companyKey: String, accountId: String, jopNum: String, jopName: String,
            clueType: String,
            confirmStatu: String, nameSort: String, creatTimeSort: String, modifySort: String,
            followTimeSort: String, turnInto: String, notFollowSort: String, personId: String,
            cooperationId: String, overWeek: String, clueLevel: String, clueState: String,
            section: String, personIdOld: String, sectionOld: String, creator: String,
            creatTimeStart: String, creatTimeEnd: String, modifyTimeStart: String,
            modifyTimeEnd: String, followTimeStart: String, followTimeEnd: String,
            cusTimeStart: String, cusTimeEnd: String, source: String, allQry: String,
            clueName: String,
            clueId: String, cluePhone: String, remark: String, pageNum: Int, pageSize: Int,
            searchlist: MutableList<String>
        )

        /**
         * Mirrors Model.cClueLevelList with a non-null key.
         */
        abstract fun cClueLevelList(companyKey: String)

        /**
         * Mirrors Model.getQuickFollowInfo with a non-null key.
         */
        abstract fun getQuickFollowInfo(companyKey: String)

        /**
         * Mirrors Model.crHomeIndex; both arguments must be non-null.
         */
        abstract fun crHomeIndex(companyKey: String, jopNum: String)

        /**
         * Mirrors Model.clueDetail; both arguments must be non-null.
         */
        abstract fun clueDetail(companyKey: String, clueId: String)

        /**
         * Mirrors Model.cClueGetJmpAccount.
         */
        abstract fun cClueGetJmpAccount(companyKey: String, jopLoginName: String)

        /**
         * Same order as Model.cClueToCustomer: level before cluePhone, then clueName and
         * contactor.
         */
        abstract fun cClueToCustomer(
            companyKey: String, clueId: String, level: String, cluePhone: String,
            clueName: String, contactor: String, remark: String, creator: String
        )

        /**
         * Same five values as Model.cClueToPool, all non-null.
         */
        abstract fun cClueToPool(
            companyKey: String, clueId: String, personId: String,
            section: String, creator: String
        )

        /**
         * Old owner values use the name personOldId here, while the list queries name theirs
         * personIdOld.
         */
        abstract fun cClueToOther(
            companyKey: String, clueId: String, personId: String,
            section: String, personOldId: String, sectionOld: String, creator: String
        )

        /**
         * Mirrors Model.cClueDeleClue.
         */
        abstract fun cClueDeleClue(companyKey: String, clueId: String)

        /**
         * Create order: clueName, cluePhone, address. This differs from the modify call below.
         */
        abstract fun cCluePostClue(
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
        )

        /**
         * Modify order: clueId, address, cluePhone, clueName. Positional arguments must follow
         * this, not the create order.
         */
        abstract fun cClueModifyClue(
            companyKey: String, clueId: String, address: String,
            cluePhone: String, clueName: String, clueState: String, personId: String,
            section: String, remark: String, creator: String, sex: String
        )

        /**
         * Mirrors Model.cClueModifyClueCooperation.
         */
        abstract fun cClueModifyClueCooperation(
            companyKey: String, clueId: String, cooperationId: String
        )

        /**
         * Mirrors Model.cClueModifyClueContact.
         */
        abstract fun cClueModifyClueContact(
            companyKey: String, clueId: String, contactor: String
        )

        /**
         * followType stays the final argument, after creator, as in the Model.
         */
        abstract fun intoFollow(
            companyKey: String, clueId: String, way: String, state: String,
            content: String, cooperationId: String, followTime: String, creator: String,followType: String
        )

        /// pool
        abstract fun cCPoolCluePool(
            companyKey: String, accountId: String, jopNum: String, clueType: String,
            confirmStatu: String,
            clueLevel: String, clueState: String, personId: String,
            section: String, personIdOld: String, creator: String, creatTimeStart: String,
            creatTimeEnd: String, modifyTimeStart: String, modifyTimeEnd: String,
            followTimeStart: String, followTimeEnd: String, poolTimeStart: String,
            poolTimeEnd: String, source: String, nameSort: String, creatTimeSort: String,
            modifySort: String, followTimeSort: String, turnInto: String, allQry: String,
            clueId: String, clueName: String, cluePhone: String, remark: String,
            pageSize: Int, pageNum: Int, searchlist: MutableList<String>, shopList: MutableList<String>
        )

        /**
         * The list cannot be null here, although the Model accepts null.
         */
        abstract fun cCPoolGrabClue(
            companyKey: String, personId: String, section: String, creator: String,
            clueIdArr: List<CustomerDataGrabBean>
        )

        /**
         * Mirrors Model.cPoolGetJmpPerssion.
         */
        abstract fun cPoolGetJmpPerssion(companyKey: String, jmpId: String)

        /// cClue

        abstract fun cCInfoDeDupClue(
            companyKey: String, cluePhone: String
        )

        /**
         * Same thirteen parameters, in the same order, as Model.cCInfoPostClue.
         */
        abstract fun cCInfoPostClue(
            companyKey: String, clueName: String, clueLevel: String,
            cluePhone: String, tellPerson: String, address: String,
            clueState: String, personId: String, section: String,
            coordinator: String, remark: String, creator: String, sex: String
        )

        /**
         * Takes modifior instead of creator and no personId or section, matching the Model update.
         */
        abstract fun cCInfoUpdateCustomerClue(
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
            coordinator: String,
            sex: String
        )

        /**
         * Mirrors Model.cCInfoToSea; jmpName is the last argument.
         */
        abstract fun cCInfoToSea(
            companyKey: String, clueId: String,
            personOld: String,
            sectionOld: String, jmpName: String
        )


        /**
         * creator precedes clueId, as in the Model version.
         */
        abstract fun cCInfoToMember(
            companyKey: String,
            creator: String,
            clueId: String,
            confirmStatu: String
        )
    }

    /**
     * Callbacks fall under the clue, pool, clue-info and subscribe comments. Each takes the bean
     * of one operation, and write results arrive as CommonBean.
     */
    interface View : IView {
        //clue

        fun showCrClueInfo(bean: CustomerDataClueListDataBean)
        /**
         * Takes a zip bean type that no Model method here emits.
         */
        fun showCrCluePeopleCommonBean(bean: CommonClueListPeopleDataZipBean)
        /**
         * Takes a zip bean type that no Model method here emits.
         */
        fun showCrClueCommonBean(bean: CommonClueListDataZipBean)
        /**
         * Takes the pool zip bean; no Model method here emits it.
         */
        fun showCrCluePoolCommonBean(bean: CommonCluePoolDataZipBean)
        /**
         * Takes the same bean type Model.clueDetail emits.
         */
        fun showCrClueDetail(bean: CustomerDataDetailDataBean)

        /**
         * Takes the bean Model.crHomeIndex emits.
         */
        fun showCrHomeIndex(bean: CustomerIndexDataBean)

        /**
         * Takes a CommonBean.
         */
        fun showCrClueIntoFollow(bean: CommonBean)

        fun showClueToOther(bean: CommonBean)

        fun showClueToCustomer(bean: CommonBean)

        fun showClueToPool(bean: CommonBean)

        fun showCluePostClue(bean: CommonBean)

        /**
         * Takes the bean Model.getQuickFollowInfo emits.
         */
        fun showCrClueQuickFollowInfo(bean: CustomerDataQuickFollowDataBean)

        /**
         * Takes the bean Model.cClueLevelList emits.
         */
        fun showClueLevelList(bean: CustomerDataClueLevelDataBean)

        /**
         * Takes the bean Model.cClueGetJmpAccount emits.
         */
        fun showClueGetJmpAccount(bean: CustomerDataJmpAccountDataBean)

        fun showClueDeleClue(bean: CommonBean)

        fun showClueModifyClue(bean: CommonBean)

        fun showClueModifyClueCooperation(bean: CommonBean)

        fun showClueModifyClueContact(bean: CommonBean)

        //cPool
        fun showCPoolCluePool(bean: CustomerPoolListDataBean)

        /**
         * The parameter is named dataBean, unlike the bean name used by most callbacks.
         */
        fun showCPoolGetJmpPerssion(dataBean: CPoolGetJmpPerssionDataBean)

        /**
         * Receives the single CommonBean for a grab, even when several clues were sent in one
         * list.
         */
        fun showCPoolGrabClue(bean: CommonBean)

        //cClue

        fun showCInfoDeDupClue(bean: CustomerDataDeDupClueDataBean)

        /**
         * Receives the CommonBean of a cCInfoPostClue write.
         */
        fun showCInfoPostClue(bean: CommonBean)

        /**
         * Receives the CommonBean of a cCInfoUpdateCustomerClue write.
         */
        fun showCInfoUpdateCustomerClue(bean: CommonBean)

        /**
         * Receives the CommonBean of a cCInfoToSea write.
         */
        fun showCInfoToSea(bean: CommonBean)

        /**
         * Receives the CommonBean of a cCInfoToMember write.
         */
        fun showCInfoToMember(bean: CommonBean)

        //pubscribe
        fun showBChatPubscribe(dataBean: PubscribeDataBean)

    }
}
