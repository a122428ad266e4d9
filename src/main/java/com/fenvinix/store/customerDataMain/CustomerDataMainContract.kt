/*
 * Declares the contract for the customer-data screen as a model–view–presenter split: the Model
 * exposes each data request as an RxJava Observable, the abstract Presenter offers one method per
 * user action, and the View receives results through show callbacks. A Presenter is built from one
 * View and one Model and hands both to BaseDIPresenter. Presenter methods return nothing, so data
 * flows from the View into the Presenter, out through a Model Observable and back into a View show
 * method. Which callback each request ends in is not fixed here; that pairing is decided by the
 * Presenter implementation.
 */
package com.fenvinix.store.customerDataMain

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
 * The outer interface has no members of its own and only groups the three roles, so
 * implementations refer to them as CustomerDataMainContract.View, Model and Presenter.
 */
interface CustomerDataMainContract {
    /**
     * Extends IView, and every callback takes a non-null bean, so a caller has to unwrap or drop a
     * null result before calling.
     */
    interface View: IView {
        /**
         * Takes the same CustomerIndexDataBean type that Model.crHomeIndex emits, so an index
         * result can be forwarded as is.
         */
        fun showCrHomeIndex(bean: CustomerIndexDataBean)
        /**
         * Matches the type emitted by Model.crClueInfo, the plain clue-list request.
         */
        fun showCrClueInfo(bean: CustomerDataClueListDataBean)
        /**
         * No Model method in this contract emits CommonClueListDataZipBean,
         * CommonClueListPeopleDataZipBean or CommonCluePoolDataZipBean, so these three callbacks
         * never receive a single Model result unchanged.
         */
        fun showCrClueCommonBean(bean: CommonClueListDataZipBean)
        fun showCrCluePeopleCommonBean(bean: CommonClueListPeopleDataZipBean)
        fun showCrCluePoolCommonBean(bean:CommonCluePoolDataZipBean)
        /**
         * CustomerDataDetailDataBean is emitted by both Model.clueDetail and Model.intoFollow.
         */
        fun showCrClueDetail(bean: CustomerDataDetailDataBean)
        fun showCrClueQuickFollowInfo(bean: CustomerDataQuickFollowDataBean)
        /**
         * Takes a plain CommonBean, unlike showCrClueDetail, which takes the richer detail bean.
         */
        fun showCrClueIntoFollow(bean: CommonBean)

        /**
         * This block of callbacks all take CommonBean, so the method called, not the bean type, is
         * what tells the View which action finished; swapping two of these calls in a Presenter
         * still compiles.
         */
        fun showCluePostClue(bean: CommonBean)
        fun showClueModifyClue(bean: CommonBean)
        fun showClueDeleClue(bean: CommonBean)
        fun showClueToPool(bean: CommonBean)
        fun showClueToCustomer(bean: CommonBean)
        fun showClueToOther(bean: CommonBean)
        fun showClueModifyClueCooperation(bean: CommonBean)
        /**
         * Pairs by name with Model.cClueModifyClueContact, which sends a contactor value for one
         * clueId.
         */
        fun showClueModifyClueContact(bean: CommonBean)

        /**
         * Receives the type emitted by Model.cClueLevelList, which needs only companyKey.
         */
        fun showClueLevelList(bean: CustomerDataClueLevelDataBean)

        /**
         * Receives the type emitted by Model.cClueGetJmpAccount, which is looked up by
         * jopLoginName.
         */
        fun showClueGetJmpAccount(bean: CustomerDataJmpAccountDataBean)

        /**
         * Receives the result of Model.cCInfoDeDupClue, whose only lookup field besides companyKey
         * is cluePhone.
         */
        fun showCInfoDeDupClue(bean: CustomerDataDeDupClueDataBean)
        /**
         * The three callbacks from here on again share CommonBean, with the same caution as the
         * earlier CommonBean block.
         */
        fun showCInfoUpdateCustomerClue(bean: CommonBean)
        fun showCInfoPostClue(bean: CommonBean)
        fun showCInfoToMember(bean: CommonBean)

        /**
         * No Model method in this contract emits PubscribeDataBean; the chat-related
         * Model.accessoryOrderStore emits StringListDataBean instead.
         */
        fun showBChatPubscribe(dataBean: PubscribeDataBean)

        /**
         * Pairs by name with cCInfoToSea, which emits a bare CommonBean.
         */
        fun showCInfoToSea(bean: CommonBean)

        /**
         * Receives one CommonBean per grab request even though cCPoolGrabClue can carry many clues
         * in clueIdArr, so any per-clue outcome can only come from what that single bean holds.
         */
        fun showCPoolGrabClue(bean: CommonBean)

        /**
         * Matches the type emitted by Model.cCPoolCluePool, the paged pool listing.
         */
        fun showCPoolCluePool(bean: CustomerPoolListDataBean)

        /**
         * Matches the type emitted by Model.cPoolGetJmpPerssion, looked up by jmpId.
         */
        fun showCPoolGetJmpPerssion(dataBean: CPoolGetJmpPerssionDataBean)
    }

    /**
     * Extends IModel; each method returns an Observable, so results and failures arrive through
     * the stream rather than as return values. crScreenClue and accessoryOrderStore have no
     * Presenter counterpart in this contract.
     */
    interface Model: IModel {
        /**
         * Takes only companyKey and jopNum, the smallest request in this interface.
         */
        fun crHomeIndex(companyKey: String?, jopNum: String?): Observable<CustomerIndexDataBean>
        /**
         * 返回线索列表
         */
        fun crClueInfo(companyKey: String?, accountId: String?, jopNum: String?, clueType: String?, confirmStatu: String?, nameSort: String?, creatTimeSort: String?, modifySort: String?, followTimeSort: String?, turnInto: String?, notFollowSort: String?, personId: String?, cooperationId: String?, overWeek: String?, clueLevel: String?, clueState: String?, section: String?, personIdOld: String?, sectionOld: String?, creator: String?, creatTimeStart: String?, creatTimeEnd: String?, modifyTimeStart: String?, modifyTimeEnd: String?, followTimeStart: String?, followTimeEnd: String?, cusTimeStart: String?, cusTimeEnd: String?, source: String?, allQry: String?, clueName: String?, clueId: String?, cluePhone: String?, remark: String?, pageNum: Int?, pageSize: Int?, searchlist: List<String?>?): Observable<CustomerDataClueListDataBean>
        /**
         * 返回线索详情
         */
        fun clueDetail(companyKey: String?, clueId: String?): Observable<CustomerDataDetailDataBean>
        /**
         * 获取快捷跟进信息
         */
        fun getQuickFollowInfo(companyKey: String?): Observable<CustomerDataQuickFollowDataBean>
        /**
         * 跟进信息
         */
        fun intoFollow(companyKey: String?, clueId: String?, way: String?, state: String?, content: String?, cooperationId: String?, followTime: String?, creator: String?, followType: String?): Observable<CustomerDataDetailDataBean>
        /**
         * 新建线索
         */
        fun cCluePostClue(companyKey: String?, clueName: String?, cluePhone: String?, address: String?, clueState: String?, personId: String?, section: String?, remark: String?, creator: String?, sex: String?): Observable<CommonBean>
        /**
         * 修改线索
         */
        fun cClueModifyClue(companyKey: String?, clueId: String?, address: String?, cluePhone: String?, clueName: String?, clueState: String?, personId: String?, section: String?, remark: String?, creator: String?, sex: String?): Observable<CommonBean>
        /**
         * 删除线索
         */
        fun cClueDeleClue(companyKey: String?, clueId: String?): Observable<CommonBean>
        /**
         * 转为线索池
         */
        fun cClueToPool(companyKey: String?, clueId: String?, personId: String?, section: String?, creator: String?): Observable<CommonBean>
        /**
         * 转为客户
         */
        fun cClueToCustomer(companyKey: String?, clueId: String?, level: String?, cluePhone: String?, clueName: String?, contactor: String?, remark: String?, creator: String?): Observable<CommonBean>
        /**
         * 转移
         */
        fun cClueToOther(companyKey: String?, clueId: String?, personId: String?, section: String?, personOldId: String?, sectionOld: String?, creator: String?): Observable<CommonBean>
        /**
         * 修改合作人
         */
        fun cClueModifyClueCooperation(companyKey: String?, clueId: String?, cooperationId: String?): Observable<CommonBean>
        /**
         * 修改分享人
         */
        fun cClueModifyClueContact(companyKey: String?, clueId: String?, contactor: String?) : Observable<CommonBean>
        /**
         * 线索等级
         */
        fun cClueLevelList(companyKey: String?): Observable<CustomerDataClueLevelDataBean>
        /**
         * 导入获取jmpid
         */
        fun cClueGetJmpAccount(companyKey: String?, jopLoginName: String?): Observable<CustomerDataJmpAccountDataBean>

        /**
         * 公海线索查重
         */
        fun cCInfoDeDupClue(companyKey: String?, cluePhone: String?): Observable<CustomerDataDeDupClueDataBean>
        /**
         * 公海更新客户线索
         */
        fun cCInfoUpdateCustomerClue(companyKey: String?, clueId: String?, address: String?, cluePhone: String?, clueState: String?, clueName: String?, clueLevel: String?, tellPerson: String?, remark: String?, modifior: String?, coordinator: String?, sex: String?): Observable<CommonBean>
        /**
         * 公海新增线索
         */
        fun cCInfoPostClue(companyKey: String?, clueName: String?, clueLevel: String?, cluePhone: String?, tellPerson: String?, address: String?, clueState: String?, personId: String?, section: String?, coordinator: String?, remark: String?, creator: String?, sex: String?): Observable<CommonBean>
        /**
         * 公海转历史客户
         */
        fun cCInfoToMember(companyKey: String?, creator: String?, clueId: String?, confirmStatu: String?): Observable<CommonBean>

        /**
         * Takes the clue id together with personOld, sectionOld and jmpName and emits a bare
         * CommonPlain CommonBean, the type that View.showCInfoToSea accepts.
         */
        fun cCInfoToSea(companyKey: String?, clueId: String?, personOld: String?, sectionOld: String?, jmpName: String?): Observable<CommonBean>
        /**
         * 获得可得线索类型 通用
         */
        fun crScreenClue(companyKey: String?): Observable<CustomerDataScreenClueDataBean>
        /**
         * 公海领取线索
         */
        fun cCPoolGrabClue(companyKey: String?, personId: String?, section: String?, creator: String?, clueIdArr: List<CustomerDataGrabBean?>?): Observable<CommonBean>
        /**
         * 线索公海
         */
        fun cCPoolCluePool(companyKey: String?, accountId: String?, jopNum: String?, clueType: String?, confirmStatu: String?, clueLevel: String?, clueState: String?, personId: String?, section: String?, personIdOld: String?, creator: String?, creatTimeStart: String?, creatTimeEnd: String?, modifyTimeStart: String?, modifyTimeEnd: String?, followTimeStart: String?, followTimeEnd: String?, poolTimeStart: String?, poolTimeEnd: String?, source: String?, nameSort: String?, creatTimeSort: String?, modifySort: String?, followTimeSort: String?, turnInto: String?, allQry: String?, clueId: String?, clueName: String?, cluePhone: String?, remark: String?, pageSize: Int, pageNum: Int, searchlist: List<String?>?, shopList: List<String?>?): Observable<CustomerPoolListDataBean>
        /**
         * 获取jmp信息
         */
        fun cPoolGetJmpPerssion(companyKey: String?, jmpId: String?): Observable<CPoolGetJmpPerssionDataBean>
        /**
         * 云对接聊天交互
         */
        fun accessoryOrderStore(jopLoginName: String?): Observable<StringListDataBean>
    }

    /**
     * The constructor parameters are not properties; they go straight to BaseDIPresenter, so
     * subclasses reach the view and model only through what that base exposes. Every method here
     * returns Unit, so results must be pushed to the View.
     */
    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model) {
        /**
         * Mirrors Model.crHomeIndex with the same two nullable parameters.
         */
        abstract fun crHomeIndex(companyKey: String?, jopNum: String?)
        /**
         * 返回线索列表
         */
        abstract fun crClueInfo(companyKey: String?, accountId: String?, jopNum: String?, clueType: String?, confirmStatu: String?, nameSort: String?, creatTimeSort: String?, modifySort: String?, followTimeSort: String?, turnInto: String?, notFollowSort: String?, personId: String?, cooperationId: String?, overWeek: String?, clueLevel: String?, clueState: String?, section: String?, personIdOld: String?, sectionOld: String?, creator: String?, creatTimeStart: String?, creatTimeEnd: String?, modifyTimeStart: String?, modifyTimeEnd: String?, followTimeStart: String?, followTimeEnd: String?, cusTimeStart: String?, cusTimeEnd: String?, source: String?, allQry: String?, clueName: String?, clueId: String?, cluePhone: String?, remark: String?, pageNum: Int, pageSize: Int, searchlist: List<String?>?)
        /**
         * 返回线索详情
         */
        abstract fun clueDetail(companyKey: String?, clueId: String?)

        /**
         * 获取快捷跟进信息
         */
        abstract fun getQuickFollowInfo(companyKey: String?)

        /**
         * 跟进信息
         */
        abstract fun intoFollow(companyKey: String?, clueId: String?, way: String?, state: String?, content: String?, cooperationId: String?, followTime: String?, creator: String?, followType: String?)

        /**
         * 新建线索
         */
        abstract fun cCluePostClue(companyKey: String?, clueName: String?, cluePhone: String?, address: String?, clueState: String?, personId: String?, section: String?, remark: String?, creator: String?, sex: String?)

        /**
         * 修改线索
         */
        abstract fun cClueModifyClue(companyKey: String?, clueId: String?, address: String?, cluePhone: String?, clueName: String?, clueState: String?, personId: String?, section: String?, remark: String?, creator: String?, sex: String?)
        /**
         * 删除线索
         */
        abstract fun cClueDeleClue(companyKey: String?, clueId: String?)
        /**
         * 转为线索池
         */
        abstract fun cClueToPool(companyKey: String?, clueId: String?, personId: String?, section: String?, creator: String?)
        /**
         * 转为客户
         */
        abstract fun cClueToCustomer(companyKey: String?, clueId: String?, level: String?, cluePhone: String?, clueName: String?, contactor: String?, remark: String?, creator: String?)
        /**
         * 转移
         */
        abstract fun cClueToOther(companyKey: String?, clueId: String?, personId: String?, section: String?, personOldId: String?, sectionOld: String?, creator: String?)
        /**
         * 修改合作人
         */
        abstract fun cClueModifyClueCooperation(companyKey: String?, clueId: String?, cooperationId: String?)
        /**
         * 修改分享人
         */
        abstract fun cClueModifyClueContact(companyKey: String?, clueId: String?, contactor: String?)

        /**
         * 线索等级
         */
        abstract fun cClueLevelList(companyKey: String?)
        /**
         * 导入获取jmpid
         */
        abstract fun cClueGetJmpAccount(companyKey: String?, jopLoginName: String?)

        /**
         * 公海线索查重
         */
        abstract fun cCInfoDeDupClue(companyKey: String?, cluePhone: String?)
        /**
         * 公海更新客户线索
         */
        abstract fun cCInfoUpdateCustomerClue(companyKey: String?, clueId: String?, address: String?, cluePhone: String?, clueState: String?, clueName: String?, clueLevel: String?, tellPerson: String?, remark: String?, modifior: String?, coordinator: String?, sex: String?)
        /**
         * 公海新增线索
         */
        abstract fun cCInfoPostClue(companyKey: String?, clueName: String?, clueLevel: String?, cluePhone: String?, tellPerson: String?, address: String?, clueState: String?, personId: String?, section: String?, coordinator: String?, remark: String?, creator: String?, sex: String?)
        /**
         * 公海转历史客户
         */
        abstract fun cCInfoToMember(companyKey: String?, creator: String?, clueId: String?, confirmStatu: String?)

        /**
         * Same parameters as Model.cCInfoToSea, in the same order, so an implementation can pass
         * them through positionally.
         */
        abstract fun cCInfoToSea(companyKey: String?, clueId: String?, personOld: String?, sectionOld: String?, jmpName: String?)
        /**
         * 公海领取线索
         */
        abstract fun cCPoolGrabClue(companyKey: String?, personId: String?, section: String?, creator: String?, clueIdArr: List<CustomerDataGrabBean?>?)
        /**
         * 线索公海
         */
        abstract fun cCPoolCluePool(companyKey: String?, accountId: String?, jopNum: String?, clueType: String?, confirmStatu: String?, clueLevel: String?, clueState: String?, personId: String?, section: String?, personIdOld: String?, creator: String?, creatTimeStart: String?, creatTimeEnd: String?, modifyTimeStart: String?, modifyTimeEnd: String?, followTimeStart: String?, followTimeEnd: String?, poolTimeStart: String?, poolTimeEnd: String?, source: String?, nameSort: String?, creatTimeSort: String?, modifySort: String?, followTimeSort: String?, turnInto: String?, allQry: String?, clueId: String?, clueName: String?, cluePhone: String?, remark: String?, pageSize: Int, pageNum: Int, searchlist: List<String>?, shopList: List<String>?)

        /**
         * Takes the same two parameters as Model.cPoolGetJmpPerssion; by type its result fits
         * View.showCPoolGetJmpPerssion.
         */
        abstract fun cPoolGetJmpPerssion(companyKey: String?, jmpId: String?)

        /**
         * Has the parameters of crClueInfo plus jopName after jopNum, and jopName is not a
         * parameter of any Model method in this contract. Paging comes as pageNum then pageSize
         * here, while the pool methods take pageSize then pageNum; both are Int, so mixing up
         * positional arguments compiles and silently swaps page number and size.
         * Presenter.crClueInfo takes a non-null Int where Model.crClueInfo accepts Int?.
         */
        abstract fun commonLineData(companyKey: String?, accountId: String?, jopNum: String?, jopName: String?, clueType: String?, confirmStatu: String?, nameSort: String?, creatTimeSort: String?, modifySort: String?, followTimeSort: String?, turnInto: String?, notFollowSort: String?, personId: String?, cooperationId: String?, overWeek: String?, clueLevel: String?, clueState: String?, section: String?, personIdOld: String?, sectionOld: String?, creator: String?, creatTimeStart: String?, creatTimeEnd: String?, modifyTimeStart: String?, modifyTimeEnd: String?, followTimeStart: String?, followTimeEnd: String?, cusTimeStart: String?, cusTimeEnd: String?, source: String?, allQry: String?, clueName: String?, clueId: String?, cluePhone: String?, remark: String?, pageNum: Int, pageSize: Int, searchlist: List<String?>?)

        /**
         * Has the parameters of cCPoolCluePool plus jopName, with pageSize before pageNum. Its
         * lists are List<String?>?, which cannot be passed to Presenter.cCPoolCluePool, typed
         * List<String>?, without removing nulls first; Model.cCPoolCluePool accepts List<String?>?
         * directly.
         */
        abstract fun commonPoolData(companyKey: String?, accountId: String?, jopNum: String?, jopName: String?, clueType: String?, confirmStatu: String?, clueLevel: String?, clueState: String?, personId: String?, section: String?, personIdOld: String?, creator: String?, creatTimeStart: String?, creatTimeEnd: String?, modifyTimeStart: String?, modifyTimeEnd: String?, followTimeStart: String?, followTimeEnd: String?, poolTimeStart: String?, poolTimeEnd: String?, source: String?, nameSort: String?, creatTimeSort: String?, modifySort: String?, followTimeSort: String?, turnInto: String?, allQry: String?, clueId: String?, clueName: String?, cluePhone: String?, remark: String?, pageSize: Int, pageNum: Int, searchlist: List<String?>?, shopList: List<String?>?)
    }
}
