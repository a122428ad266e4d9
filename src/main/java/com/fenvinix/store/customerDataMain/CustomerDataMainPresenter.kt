/*
 * Connects the customer-data screen's view to its model. Each override starts one model request,
 * or in two cases several requests combined, and passes the resulting bean to the matching view
 * callback. Every request goes through mySubscribe, inherited from
 * CustomerDataMainContract.Presenter, which takes the observable and a lambda that receives the
 * result. The presenter keeps no state beyond the view and model given to that base class, so its
 * methods can be called in any order. The two combined loaders zip parallel requests into one
 * bundle bean, so a list screen can fill its filters, account data and first page in one callback.
 */
package com.fenvinix.store.customerDataMain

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
 * Both constructor arguments go straight to the base presenter, and the view and model used below
 * come from there. Every callback dereferences view with !!, so if view is null when a result
 * arrives, a NullPointerException is thrown.
 */
class CustomerDataMainPresenter constructor( view: CustomerDataMainContract.View, model: CustomerDataMainContract.Model)
    : CustomerDataMainContract.Presenter( view,model)
{

    /**
     * Loads the clue level options for a company and passes the bean unchanged to
     * showClueLevelList; a null companyKey is forwarded as is.
     */
    override fun cClueLevelList(companyKey: String?)
    {
        mySubscribe( model.cClueLevelList(companyKey)
            , {
                bean: CustomerDataClueLevelDataBean ->
            view!!.showClueLevelList(bean)
        })
    }

    /**
     * Converts a clue into a customer. All eight arguments are forwarded in the same order, and
     * the view receives only a generic CommonBean, so any success or failure flag must be read
     * from that bean.
     */
    override fun cClueToCustomer(companyKey: String?, clueId: String?, level: String?, cluePhone: String?, clueName: String?, contactor: String?, remark: String?, creator: String?)
    {
        mySubscribe( model.cClueToCustomer(companyKey,clueId,level, cluePhone, clueName, contactor, remark, creator)
            , {
                bean: CommonBean ->
            view!!.showClueToCustomer(bean)
        })

    }

    /**
     * Fetches the customer home index for the company and jopNum and shows it through
     * showCrHomeIndex.
     */
    override fun crHomeIndex(companyKey: String?, jopNum: String?)
    {
        mySubscribe( model.crHomeIndex(companyKey,jopNum)
            , {
                bean: CustomerIndexDataBean ->
            view!!.showCrHomeIndex(bean)
        })

    }

    /**
     * Loads quick-follow info for the company and passes it to showCrClueQuickFollowInfo.
     */
    override fun getQuickFollowInfo(companyKey: String?)
    {
        mySubscribe( model.getQuickFollowInfo(companyKey)
            , {
                bean: CustomerDataQuickFollowDataBean ->
            view!!.showCrClueQuickFollowInfo(bean)
        })

    }

    /**
     * Loads one clue's detail by clueId and passes it to showCrClueDetail.
     */
    override fun clueDetail(companyKey: String?, clueId: String?)
    {
        mySubscribe( model.clueDetail(companyKey,clueId)
            , {
                bean: CustomerDataDetailDataBean ->
            view!!.showCrClueDetail(bean)
        })
    }

    /**
     * Single-request clue list query. Its 37 arguments (filters, sort flags, time ranges, paging
     * and searchlist) are passed by position, with pageNum before pageSize, the same order
     * commonLineData uses. Keep both call sites in step when the model signature changes.
     */
    override fun crClueInfo(companyKey: String?, accountId: String?, jopNum: String?, clueType: String?, confirmStatu: String?, nameSort: String?, creatTimeSort: String?, modifySort: String?, followTimeSort: String?, turnInto: String?, notFollowSort: String?, personId: String?, cooperationId: String?, overWeek: String?, clueLevel: String?, clueState: String?, section: String?, personIdOld: String?, sectionOld: String?, creator: String?, creatTimeStart: String?, creatTimeEnd: String?, modifyTimeStart: String?, modifyTimeEnd: String?, followTimeStart: String?, followTimeEnd: String?, cusTimeStart: String?, cusTimeEnd: String?, source: String?, allQry: String?, clueName: String?, clueId: String?, cluePhone: String?, remark: String?, pageNum: Int, pageSize: Int, searchlist: List<String?>?)
    {
        // Nearly every argument is String?, so swapping two of them still compiles without
        // warning; the order here must match model.crClueInfo exactly.
        mySubscribe( model.crClueInfo(companyKey,accountId,jopNum,clueType,confirmStatu,nameSort,creatTimeSort,modifySort,followTimeSort,turnInto,notFollowSort,personId,cooperationId,overWeek,clueLevel,clueState,section,personIdOld,sectionOld,creator,creatTimeStart,creatTimeEnd,modifyTimeStart,modifyTimeEnd,followTimeStart,followTimeEnd,cusTimeStart,cusTimeEnd,source,allQry,clueName,clueId,cluePhone,remark,pageNum,pageSize,searchlist)
            , {
                bean: CustomerDataClueListDataBean ->
            view!!.showCrClueInfo(bean)
        })
    }

    //同时获取3个值
    override fun commonLineData(companyKey: String?, accountId: String?, jopNum: String?, jopName: String?, clueType: String?, confirmStatu: String?, nameSort: String?, creatTimeSort: String?, modifySort: String?, followTimeSort: String?, turnInto: String?, notFollowSort: String?, personId: String?, cooperationId: String?, overWeek: String?, clueLevel: String?, clueState: String?, section: String?, personIdOld: String?, sectionOld: String?, creator: String?, creatTimeStart: String?, creatTimeEnd: String?, modifyTimeStart: String?, modifyTimeEnd: String?, followTimeStart: String?, followTimeEnd: String?, cusTimeStart: String?, cusTimeEnd: String?, source: String?, allQry: String?, clueName: String?, clueId: String?, cluePhone: String?, remark: String?, pageNum: Int, pageSize: Int, searchlist: List<String?>?)
    {
        // Zip waits until the screen options, the account lookup and the clue list page have each
        // emitted, then combines the first item of each. For example, screen S, account A and list
        // L become one CommonClueListDataZipBean(S, A, L). If any one request fails, the combined
        // stream fails and no bundle reaches the view. The stream is subscribed on the io
        // scheduler and delivered on the Android main thread.
        mySubscribe( Observable.zip(
                      model.crScreenClue(companyKey)
                    , model.cClueGetJmpAccount(companyKey,jopName)
                    , model.crClueInfo(companyKey,accountId,jopNum,clueType,confirmStatu,nameSort,creatTimeSort,modifySort,followTimeSort,turnInto,notFollowSort,personId,cooperationId,overWeek,clueLevel,clueState,section,personIdOld,sectionOld,creator,creatTimeStart,creatTimeEnd,modifyTimeStart,modifyTimeEnd,followTimeStart,followTimeEnd,cusTimeStart,cusTimeEnd,source,allQry,clueName,clueId,cluePhone,remark,pageNum,pageSize,searchlist)
                    , Function3 {
                        // The three values arrive in the order of the zip sources (screen,
                        // account, list) and are passed to the bundle constructor in that same
                        // order.
                        customerDataScreenClueDataBean: CustomerDataScreenClueDataBean, customerDataJmpAccountDataBean: CustomerDataJmpAccountDataBean, customerDataClueListDataBean: CustomerDataClueListDataBean ->
                    CommonClueListDataZipBean(customerDataScreenClueDataBean,customerDataJmpAccountDataBean,customerDataClueListDataBean)
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                , {
                    // This callback runs on the main thread because of observeOn, so
                    // showCrClueCommonBean can update the UI directly.
                    bean ->
                    view!!.showCrClueCommonBean(bean)
                })
    }

    /**
     * Pool-screen counterpart of commonLineData. Besides the screen options, account data and pool
     * page, it also loads accessoryOrderStore and accepts an extra shopList. Unlike crClueInfo, it
     * takes pageSize before pageNum.
     */
    override fun commonPoolData(companyKey: String?, accountId: String?, jopNum: String?, jopName: String?, clueType: String?, confirmStatu: String?, clueLevel: String?, clueState: String?, personId: String?, section: String?, personIdOld: String?, creator: String?, creatTimeStart: String?, creatTimeEnd: String?, modifyTimeStart: String?, modifyTimeEnd: String?, followTimeStart: String?, followTimeEnd: String?, poolTimeStart: String?, poolTimeEnd: String?, source: String?, nameSort: String?, creatTimeSort: String?, modifySort: String?, followTimeSort: String?, turnInto: String?, allQry: String?, clueId: String?, clueName: String?, cluePhone: String?, remark: String?, pageSize: Int, pageNum: Int, searchlist: List<String?>?, shopList: List<String?>?)
    {
        // Four-way zip: it emits only after accessoryOrderStore, crScreenClue, cClueGetJmpAccount
        // and cCPoolCluePool have each emitted. With one item from each source, the view gets
        // exactly one CommonCluePoolDataZipBean; an error in any source ends the stream without
        // one. accessoryOrderStore receives only jopName, not companyKey.
        mySubscribe( Observable.zip(
                      model.accessoryOrderStore(jopName)
                    , model.crScreenClue(companyKey)
                    , model.cClueGetJmpAccount(companyKey,jopName)
                    , model.cCPoolCluePool(companyKey,accountId,jopNum,clueType,confirmStatu,clueLevel,clueState,personId,section,personIdOld,creator,creatTimeStart,creatTimeEnd,modifyTimeStart,modifyTimeEnd,followTimeStart,followTimeEnd,poolTimeStart,poolTimeEnd,source,nameSort,creatTimeSort,modifySort,followTimeSort,turnInto,allQry,clueId,clueName,cluePhone,remark,pageSize,pageNum,searchlist,shopList)

                    ,object: Function4<StringListDataBean
                        ,CustomerDataScreenClueDataBean
                        ,CustomerDataJmpAccountDataBean
                        ,CustomerPoolListDataBean ,CommonCluePoolDataZipBean> {
                    // The Function4 type arguments list the four source types in zip order, with
                    // the output type last, and these parameters follow the same order. Reordering
                    // the sources requires reordering the type arguments, the parameters and the
                    // constructor call together.
                    override fun apply(stringListDataBean: StringListDataBean  ,customerDataScreenClueDataBean: CustomerDataScreenClueDataBean, customerDataJmpAccountDataBean: CustomerDataJmpAccountDataBean, customerPoolListDataBean: CustomerPoolListDataBean): CommonCluePoolDataZipBean
                    {
                        return CommonCluePoolDataZipBean(stringListDataBean,customerDataScreenClueDataBean,customerDataJmpAccountDataBean,customerPoolListDataBean)
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                , {
                    // Delivered on the main thread, as in commonLineData, so
                    // showCrCluePoolCommonBean can update the UI directly.
                    bean ->
                    view!!.showCrCluePoolCommonBean(bean)
                })
    }




    /**
     * Records a follow-up on a clue. Unlike the other write calls, its result is typed as
     * CustomerDataDetailDataBean rather than CommonBean, and it goes to showCrClueIntoFollow.
     */
    override fun intoFollow(companyKey: String?, clueId: String?, way: String?, state: String?, content: String?, cooperationId: String?, followTime: String?, creator: String?, followType: String?)
    {
        mySubscribe( model.intoFollow(companyKey,clueId,way,state,content,cooperationId,followTime,creator,followType)
            , {
                bean: CustomerDataDetailDataBean ->
            view!!.showCrClueIntoFollow(bean)
        })

    }

    /**
     * Deletes the clue identified by clueId and passes the generic result to showClueDeleClue.
     */
    override fun cClueDeleClue(companyKey: String?, clueId: String?)
    {
        mySubscribe( model.cClueDeleClue(companyKey,clueId)
            , {
                bean: CommonBean ->
            view!!.showClueDeleClue(bean)
        })
    }

    /**
     * Moves a clue to the pool, passing personId, section and creator along with clueId.
     */
    override fun cClueToPool(companyKey: String?, clueId: String?, personId: String?, section: String?, creator: String?)
    {
        mySubscribe( model.cClueToPool(companyKey, clueId, personId, section, creator)
            , {
                bean: CommonBean ->
            view!!.showClueToPool(bean)
        })
    }

    /**
     * Creates a new clue. Here the arguments run clueName, cluePhone, address, while
     * cClueModifyClue expects address, cluePhone, clueName, so the two calls are not
     * interchangeable by position.
     */
    override fun cCluePostClue(companyKey: String?, clueName: String?, cluePhone: String?, address: String?, clueState: String?, personId: String?, section: String?, remark: String?,  creator: String?, sex: String?)
    {
        mySubscribe( model.cCluePostClue(companyKey,clueName,cluePhone,address,clueState,personId,section,remark,creator,sex)
            , {
                bean: CommonBean ->
            view!!.showCluePostClue(bean)
        })
    }

    /**
     * Edits an existing clue. Its argument order begins clueId, address, cluePhone, clueName,
     * which differs from cCluePostClue.
     */
    override fun cClueModifyClue(companyKey: String?, clueId: String?, address: String?, cluePhone: String?, clueName: String?, clueState: String?, personId: String?, section: String?, remark: String?, creator: String?, sex: String?)
    {
        mySubscribe( model.cClueModifyClue(companyKey,clueId,address,cluePhone,clueName,clueState,personId,section,remark,creator,sex)
            , {
                bean: CommonBean ->
            view!!.showClueModifyClue(bean)
        })
    }

    /**
     * Hands a clue to another person. The parameter named personOldId fills the model's old-person
     * position, next to sectionOld.
     */
    override fun cClueToOther(companyKey: String?, clueId: String?, personId: String?, section: String?, personOldId: String?, sectionOld: String?, creator: String?)
    {
        mySubscribe( model.cClueToOther(companyKey,clueId,personId,section,personOldId,sectionOld,creator)
            , {
                bean: CommonBean ->
            view!!.showClueToOther(bean)
        })
    }

    /**
     * Creates a clue from the info screen. Compared with cCluePostClue, it also sends clueLevel,
     * tellPerson and coordinator, all forwarded in declared order.
     */
    override fun cCInfoPostClue(companyKey: String?, clueName: String?, clueLevel: String?, cluePhone: String?, tellPerson: String?, address: String?, clueState: String?, personId: String?, section: String?, coordinator: String?, remark: String?, creator: String?, sex: String?)
    {
        mySubscribe( model.cCInfoPostClue(companyKey,clueName,clueLevel,cluePhone,tellPerson,address,clueState,personId,section,coordinator,remark,creator,sex)
            , {
                bean: CommonBean ->
            view!!.showCInfoPostClue(bean)
        })
    }

    /**
     * Standalone pool query with the same argument order as the fourth source of commonPoolData.
     * Here searchlist and shopList are typed List<String>?, while commonPoolData accepts
     * List<String?>?.
     */
    override fun cCPoolCluePool(companyKey: String?, accountId: String?, jopNum: String?, clueType: String?, confirmStatu: String?, clueLevel: String?, clueState: String?, personId: String?, section: String?, personIdOld: String?, creator: String?, creatTimeStart: String?, creatTimeEnd: String?, modifyTimeStart: String?, modifyTimeEnd: String?, followTimeStart: String?, followTimeEnd: String?, poolTimeStart: String?, poolTimeEnd: String?, source: String?, nameSort: String?, creatTimeSort: String?, modifySort: String?, followTimeSort: String?, turnInto: String?, allQry: String?, clueId: String?, clueName: String?, cluePhone: String?, remark: String?, pageSize: Int, pageNum: Int, searchlist: List<String>?, shopList: List<String>?)
    {
        mySubscribe( model.cCPoolCluePool(companyKey,accountId,jopNum,clueType,confirmStatu,clueLevel,clueState,personId,section,personIdOld,creator,creatTimeStart,creatTimeEnd,modifyTimeStart,modifyTimeEnd,followTimeStart,followTimeEnd,poolTimeStart,poolTimeEnd,source,nameSort,creatTimeSort,modifySort,followTimeSort,turnInto,allQry,clueId,clueName,cluePhone,remark,pageSize,pageNum,searchlist,shopList)
            , {
                bean: CustomerPoolListDataBean ->
            view!!.showCPoolCluePool(bean)
        })
    }

    /**
     * Grabs clues from the pool. clueIdArr, a nullable list of CustomerDataGrabBean, is forwarded
     * as given, along with the grabbing person, section and creator.
     */
    override fun cCPoolGrabClue(companyKey: String?, personId: String?, section: String?, creator: String?, clueIdArr: List<CustomerDataGrabBean?>?)
    {
        mySubscribe( model.cCPoolGrabClue(companyKey,personId,section,creator,clueIdArr)
            , {
                bean: CommonBean ->
            view!!.showCPoolGrabClue(bean)
        })
    }

    /**
     * Checks for duplicates by cluePhone and passes the result bean to showCInfoDeDupClue.
     */
    override fun cCInfoDeDupClue(companyKey: String?, cluePhone: String?)
    {
        mySubscribe( model.cCInfoDeDupClue(companyKey,cluePhone)
            , {
                bean: CustomerDataDeDupClueDataBean ->
            view!!.showCInfoDeDupClue(bean)
        })
    }

    /**
     * Looks up the account on its own. commonLineData and commonPoolData make the same model call
     * inside their zips, passing jopName as the second argument.
     */
    override fun cClueGetJmpAccount(companyKey: String?, jopLoginName: String?)
    {
        mySubscribe( model.cClueGetJmpAccount(companyKey,jopLoginName)
            , {
                bean: CustomerDataJmpAccountDataBean ->
            view!!.showClueGetJmpAccount(bean)
        })

    }

    /**
     * Sends a clue to the sea, passing the previous person, previous section and jmpName along
     * with clueId.
     */
    override fun cCInfoToSea(companyKey: String?, clueId: String?, personOld: String?, sectionOld: String?, jmpName: String?) {
        mySubscribe( model.cCInfoToSea(companyKey,clueId,personOld,sectionOld,jmpName )
                , {
            bean: CommonBean ->
            view!!.showCInfoToSea(bean)
        })
    }

    /**
     * Changes only the cooperation person on a clue and reports the generic result to
     * showClueModifyClueCooperation.
     */
    override fun cClueModifyClueCooperation(companyKey: String?, clueId: String?, cooperationId: String?) {
        mySubscribe( model.cClueModifyClueCooperation(companyKey,clueId,cooperationId )
                , {
            bean: CommonBean ->
            view!!.showClueModifyClueCooperation(bean)
        })
    }

    /**
     * Converts a clue into a member. The model receives creator before clueId, then confirmStatu.
     */
    override fun cCInfoToMember(companyKey: String?, creator: String?, clueId: String?, confirmStatu: String?) {
        mySubscribe( model.cCInfoToMember(companyKey,creator,clueId,confirmStatu )
                , {
            bean: CommonBean ->
            view!!.showCInfoToMember(bean)
        })
    }

    /**
     * Changes only the contact person on a clue and passes the generic result to
     * showClueModifyClueContact.
     */
    override fun cClueModifyClueContact(companyKey: String?, clueId: String?, contactor: String?) {
        mySubscribe( model.cClueModifyClueContact(companyKey,clueId,contactor )
                , {
            bean: CommonBean ->
            view!!.showClueModifyClueContact(bean)
        })
    }

    /**
     * Updates a customer clue. The order here (address, cluePhone, clueState, clueName, clueLevel,
     * tellPerson, remark, modifior, coordinator, sex) differs from both create calls, so check it
     * against the model when editing.
     */
    override fun cCInfoUpdateCustomerClue(companyKey: String?, clueId: String?, address: String?, cluePhone: String?, clueState: String?, clueName: String?, clueLevel: String?, tellPerson: String?, remark: String?, modifior: String?, coordinator: String?, sex: String?) {
        mySubscribe( model.cCInfoUpdateCustomerClue(companyKey,clueId, address,cluePhone,clueState,clueName,clueLevel,tellPerson,remark,modifior,coordinator,sex )
                , {
            bean: CommonBean ->
            view!!.showCInfoUpdateCustomerClue(bean)
        })
    }

    /**
     * Requests permission data for the given jmpId and passes the typed result to
     * showCPoolGetJmpPerssion.
     */
    override fun cPoolGetJmpPerssion(companyKey: String?, jmpId: String?) {
        mySubscribe( model.cPoolGetJmpPerssion(companyKey, jmpId)
                , {
            bean: CPoolGetJmpPerssionDataBean ->
            view!!.showCPoolGetJmpPerssion(bean)
        })
    }

}
