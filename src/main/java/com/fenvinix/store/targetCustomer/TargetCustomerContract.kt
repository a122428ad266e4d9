package com.fenvinix.store.targetCustomer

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
 * @Description: 目标客户mvp
 */
interface TargetCustomerContract {
    /****************************************************客户菜单*******************************************************/
    interface Model : IModel {
        /**
         * 首页
         * @param companyKey
         * @param jopNum
         */
        fun crHomeIndex(companyKey: String?, jopNum: String?): Observable<CustomerIndexDataBean>

        /**
         * 客户列表
         * @param companyKey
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
            searchlist: List<String?>?
        ): Observable<CustomerDataClueListDataBean>


        /**
         * Parameters keep the same order and meaning as Presenter.intoFollow, where followType is
         * 1 to add a new follow-up and 2 otherwise. All nine are Strings, so two swapped arguments
         * still compile and go out silently in the wrong fields.
         */
        fun intoFollow(
            companyKey: String?, clueId: String?, way: String?,
            state: String?, content: String?, cooperationId: String?,
            followTime: String?, creator: String?, followType: String?
        ): Observable<CustomerDataDetailDataBean>

        /**
         * 删除客户
         * @param companyKey
         * @param clueId 客户id
         */
        fun cClueDeleClue(companyKey: String?, clueId: String?): Observable<CommonBean>

        /**
         * 转接客户
         * @param companyKey
         * @param clueId 客户id
         * @param personId 接收人id
         * @param section 接收人所属门店
         * @param personOldId 转出人id
         * @param sectionOld 转出人所属门店
         * @param creator 操作人
         */
        fun cClueToOther(
            companyKey: String?, clueId: String?, personId: String?,
            section: String?, personOldId: String?, sectionOld: String?,
            creator: String?
        ): Observable<CommonBean>

        /**
         * 进入公海
         * @param companyKey
         * @param clueId 客户id 多个客户id以逗号分割
         * @param personId 接收人id
         * @param section 接收人所属门店
         * @param creator 操作人
         */
        fun cClueToPool(companyKey: String?, clueId: String?, personId: String?,
                        section: String?, creator: String?): Observable<CommonBean>

        /**
         * 转为联系人
         * @param companyKey
         * @param clueId 客户id
         * @param level C级别
         * @param creator 创建人
         * @param cluePhone 客户电话号码
         * @param clueName 客户名称
         * @param contactor 联系人id
         * @param remark 备注
         */
        fun cClueToCustomer(
            companyKey: String?, clueId: String?, level: String?, cluePhone: String?,
            clueName: String?, contactor: String?, remark: String?, creator: String?
        ): Observable<CommonBean>

        /**
         * 新增线索
         * @param companyKey
         * @param clueName 线索名字
         * @param cluePhone 线索电话
         * @param address 线索地址
         * @param clueState 线索状态
         * @param personId 接收人员id
         * @param section 门店id
         * @param creator 创建人
         * @param remark 备注
         */
        fun cCluePostClue(
            companyKey: String?, clueName: String?, cluePhone: String?,
            address: String?, clueState: String?, personId: String?,
            section: String?, remark: String?, creator: String?, sex: String?
        ): Observable<CommonBean>

        /**
         * 根据人员Id查询公海线索，此查询是公海人员去抢客户时用
         * @param companyKey
         */
        fun cCPoolCluePool(
            companyKey: String?, accountId: String?,
            jopNum: String?,
            clueType: String?, confirmStatu: String?,
            clueLevel: String?, clueState: String?,
            personId: String?, section: String?,
            personIdOld: String?, creator: String?,
            creatTimeStart: String?, creatTimeEnd: String?,
            modifyTimeStart: String?, modifyTimeEnd: String?,
            followTimeStart: String?, followTimeEnd: String?,
            poolTimeStart: String?, poolTimeEnd: String?,
            source: String?, nameSort: String?, creatTimeSort: String?,
            modifySort: String?, followTimeSort: String?,
            turnInto: String?, allQry: String?,
            clueId: String?, clueName: String?, cluePhone: String?,
            remark: String?, pageSize: Int,
            pageNum: Int, searchlist: List<String?>?,
            shopList: List<String?>?
        ): Observable<CustomerPoolListDataBean>

        /**
         * 抢线索
         * @param companyKey
         * @param personId 接收人id
         * @param section 接收员工所属门店
         * @param creator 跟进人 即抢线索人
         * @param clueIdArr 需要抢的线索集合
         */
        fun cCPoolGrabClue(
            companyKey: String?, personId: String?,
            section: String?, creator: String?, clueIdArr: List<CustomerDataGrabBean>?
        ): Observable<CommonBean>

        /**
         * 转为会员
         */
        fun cCInfoToMember(
            companyKey: String?, creator: String?,
            clueId: String?, confirmStatu: String?
        ): Observable<CommonBean>

        /**
         * 进入公海
         * @param companyKey
         * @param clueId 线索id
         * @param personOld 移出人id
         * @param sectionOld 移除人所属门店
         */
        fun cCInfoToSea(
            companyKey: String?, clueId: String?, personOld: String?,
            sectionOld: String?, jmpName: String?
        ): Observable<CommonBean>

        /**
         * 新增线索
         */
        fun cCInfoPostClue(
            companyKey: String?, clueName: String?, clueLevel: String?,
            cluePhone: String?, tellPerson: String?, address: String?,
            clueState: String?, personId: String?, section: String?,
            coordinator: String?, remark: String?, creator: String?,
            sex: String?
        ): Observable<CommonBean>

        /**
         * 客户详情
         * @param companyKey
         * @param clueId 线索id
         */
        fun clueDetail(
            companyKey: String?, clueId: String?
        ): Observable<CustomerDataDetailDataBean>

        /**
         * 修改线索信息
         * @param companyKey
         * @param clueId 线索id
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
         * 查询快速跟进信息
         * @param companyKey
         */
        fun getQuickFollowInfo(companyKey: String?): Observable<CustomerDataQuickFollowDataBean>




        /**
         * 筛选线索
         * @param companyKey
         */
        fun crScreenClue(companyKey: String?): Observable<CustomerDataScreenClueDataBean>


        /**
         * 查询线索级别列表
         * @param companyKey
         */
        fun cClueLevelList(companyKey: String?): Observable<CustomerDataClueLevelDataBean>

        /**
         * 修改客户合作状态
         * @param companyKey
         * @param clueId 线索id
         * @param cooperationId 合作状态id
         */
        fun cClueModifyClueCooperation(
            companyKey: String?, clueId: String?,
            cooperationId: String?
        ): Observable<CommonBean>

        /**
         * 修改客户联系人
         * @param companyKey
         * @param clueId 客户id
         * @param contactor 联系人id
         */
        fun cClueModifyClueContact(
            companyKey: String?, clueId: String?,
            contactor: String?
        ): Observable<CommonBean>

        /**
         * Unlike every other call in this Model, this one takes no companyKey; the login name
         * alone selects the result, which arrives as a StringListDataBean.
         */
        fun accessoryOrderStore(jopLoginName: String?): Observable<StringListDataBean>
        /**
         * 修改客户信息
         * @param companyKey
         * @param clueId 线索id
         * @param address 地址
         * @param cluePhone 客户手机号
         * @param clueState 客户状态
         * @param clueName 客户姓名
         * @param personId 客户顾问id
         * @param section 客户顾问id所在的门店
         * @param remark 备注信息
         * @param creator 创建人
         * @param sex 性别 1男 2女
         */
        fun cClueModifyClue(
            companyKey: String?, clueId: String?, address: String?,
            cluePhone: String?, clueName: String?, clueState: String?,
            personId: String?, section: String?, remark: String?,
            creator: String?, sex: String?
        ): Observable<CommonBean>

        /**
         * 商机重复性校验
         * @param companyKey
         * @param cluePhone 客户电话
         */
        fun cCInfoDeDupClue(
            companyKey: String?,
            cluePhone: String?,
        ): Observable<CustomerDataDeDupClueDataBean>

        /**
         * 获取平台登录账号
         * @param companyKey
         * @param jopLoginName 联接器验证用登录手机号
         */
        fun cClueGetJmpAccount(
            companyKey: String?,
            jopLoginName: String?,
        ): Observable<CustomerDataJmpAccountDataBean>


        /**
         * 抢公海规则配置
         * @param companyKey
         * @param jmpId 接收人id
         */
        fun cPoolGetJmpPerssion(
            companyKey: String?,
            jmpId: String?,
        ): Observable<CPoolGetJmpPerssionDataBean>
    }
    /****************************************************客户菜单*******************************************************/

    /**************************************************custom************************************************************/
    abstract class Presenter(view: View, model: Model) :
        BaseDIPresenter<View, Model>(view, model) {
        /**
         * Presenter methods return nothing. Each result reaches the screen through a View callback
         * instead; here showCrClueDetail receives the CustomerDataDetailDataBean that
         * Model.clueDetail emits.
         */
        abstract fun clueDetail(companyKey: String?, clueId: String?)
        /**
         * 客户列表
         * @param companyKey
         */
        abstract fun commonLineData(
            companyKey: String?, accountId: String?,
            jopNum: String?, jopName: String?, clueType: String?, confirmStatu: String?,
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
            pageSize: Int, searchlist: List<String>?
        )

        /**
         * Takes the same filters as cCPoolCluePool plus jopName after jopNum, which the Model
         * query does not accept. Note that pageSize comes before pageNum here, the reverse of
         * commonLineData and crClueInfo; both are Int, so passing them in the other method's order
         * compiles and requests the wrong page.
         */
        abstract fun commonPoolData(
            companyKey: String?, accountId: String?, jopNum: String?, jopName: String?, clueType: String?,
            confirmStatu: String?, clueLevel: String?, clueState: String?, personId: String?,
            section: String?, personIdOld: String?, creator: String?, creatTimeStart: String?,
            creatTimeEnd: String?, modifyTimeStart: String?, modifyTimeEnd: String?, followTimeStart: String?,
            followTimeEnd: String?, poolTimeStart: String?, poolTimeEnd: String?, source: String?,
            nameSort: String?, creatTimeSort: String?, modifySort: String?, followTimeSort: String?,
            turnInto: String?, allQry: String?, clueId: String?, clueName: String?, cluePhone: String?,
            remark: String?, pageSize: Int, pageNum: Int, searchlist: List<String>?,
            shopList: List<String>?
        )

        /**
         * 首页
         * @param companyKey
         * @param jopNum
         */
        abstract fun crHomeIndex(companyKey: String?, jopNum: String?)

        /**
         * 客户列表
         * @param companyKey
         */
        abstract fun crClueInfo(
            companyKey: String?, accountId: String?,jopNum: String?,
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
            remark: String?, pageNum: Int,
            pageSize: Int, searchlist: List<String>?
        )

        /**
         * 查询线索级别列表
         * @param companyKey
         */
        abstract fun cClueLevelList(companyKey: String?)

        /**
         * 修改客户合作状态
         * @param companyKey
         * @param clueId 线索id
         * @param cooperationId 合作状态id
         */
        abstract fun cClueModifyClueCooperation(
            companyKey: String?, clueId: String?,
            cooperationId: String?
        )

        /**
         * 修改客户联系人
         * @param companyKey
         * @param clueId 客户id
         * @param contactor 联系人id
         */
        abstract fun cClueModifyClueContact(
            companyKey: String?, clueId: String?,
            contactor: String?
        )

        /**
         * 快速跟进
         * @param companyKey
         * @param clueId
         * @param way 跟进方式
         * @param state 财质
         * @param content 跟进内容
         * @param cooperationId 合作状态id
         * @param followTime 下次跟进时间
         * @param followType 是否新增跟进 1  是 2 否
         * @param creator 操作人
         */
        abstract fun intoFollow(
            companyKey: String?, clueId: String?, way: String?,
            state: String?, content: String?, cooperationId: String?,
            followTime: String?, creator: String?, followType: String?
        )

        /**
         * 修改客户信息
         * @param companyKey
         * @param clueId 线索id
         * @param address 地址
         * @param cluePhone 客户手机号
         * @param clueName 客户姓名
         * @param clueState 客户状态
         * @param personId 客户顾问id
         * @param section 客户顾问id所在的门店
         * @param sex 性别 1男 2女
         * @param remark 备注信息
         */
        abstract fun cClueModifyClue(
            companyKey: String?, clueId: String?, address: String?,
            cluePhone: String?, clueName: String?, clueState: String?,
            personId: String?, section: String?, remark: String?,
            creator: String?, sex: String?
        )

        /**
         * 获取平台登录账号
         * @param companyKey
         * @param jopLoginName 联接器验证用登录手机号
         */
        abstract fun cClueGetJmpAccount(
            companyKey: String?,
            jopLoginName: String?,
        )

        /**
         * 删除客户
         * @param companyKey
         * @param clueId 客户id
         */
        abstract fun cClueDeleClue(companyKey: String?, clueId: String?)

        /**
         * 转接客户
         * @param companyKey
         * @param clueId 客户id
         * @param personId 接收人id
         * @param section 接收人所属门店
         * @param personOldId 转出人id
         * @param sectionOld 转出人所属门店
         */
        abstract fun cClueToOther(
            companyKey: String?, clueId: String?, personId: String?,
            section: String?, personOldId: String?, sectionOld: String?,
            creator: String?
        )

        /**
         * 进入公海
         * @param companyKey
         * @param clueId 客户id 多个客户id以逗号分割
         * @param personId 接收人id
         * @param section 接收人所属门店
         */
        abstract fun cClueToPool(
            companyKey: String?, clueId: String?, personId: String?,
            section: String?, creator: String?
        )

        /**
         * 转为联系人
         * @param companyKey
         * @param clueId 客户id
         * @param level C级别
         * @param cluePhone 客户电话号码
         * @param clueName 客户名称
         * @param contactor 联系人id
         * @param remark 备注
         */
        abstract fun cClueToCustomer(
            companyKey: String?, clueId: String?, level: String?,
            cluePhone: String?, clueName: String?, contactor: String?,
            remark: String?, creator: String?
        )

        /**
         * 新增线索
         * @param companyKey
         * @param clueName 线索名字
         * @param cluePhone 线索电话
         * @param address 线索地址
         * @param clueState 线索状态
         * @param personId 接收人员id
         * @param section 门店id
         * @param remark 备注
         */
        abstract fun cCluePostClue(
            companyKey: String?, clueName: String?, cluePhone: String?,
            address: String?, clueState: String?, personId: String?,
            section: String?, remark: String?, creator: String?, sex: String?
        )

        /**
         * 根据人员Id查询公海线索，此查询是公海人员去抢客户时用
         * @param companyKey
         */
        abstract fun cCPoolCluePool(
            companyKey: String?, accountId: String?,
            jopNum: String?,
            clueType: String?, confirmStatu: String?,
            clueLevel: String?, clueState: String?,
            personId: String?, section: String?,
            personIdOld: String?, creator: String?,
            creatTimeStart: String?, creatTimeEnd: String?,
            modifyTimeStart: String?, modifyTimeEnd: String?,
            followTimeStart: String?, followTimeEnd: String?,
            poolTimeStart: String?, poolTimeEnd: String?,
            source: String?, nameSort: String?, creatTimeSort: String?,
            modifySort: String?, followTimeSort: String?,
            turnInto: String?, allQry: String?,
            clueId: String?, clueName: String?, cluePhone: String?,
            remark: String?, pageSize: Int,
            pageNum: Int, searchlist: List<String>?,
            shopList: List<String>?
        )

        /**
         * 抢线索
         * @param companyKey
         * @param personId 接收人id
         * @param section 接收员工所属门店
         * @param creator 跟进人 即抢线索人
         * @param clueIdArr 需要抢的线索集合
         */
        abstract fun cCPoolGrabClue(
            companyKey: String?, personId: String?,
            section: String?, creator: String?, clueIdArr: List<CustomerDataGrabBean>?
        )

        /**
         * 转为会员
         */
        abstract fun cCInfoToMember(
            companyKey: String?, creator: String?,
            clueId: String?, confirmStatu: String?
        )

        /**
         * 进入公海
         * @param companyKey
         * @param clueId 线索id
         * @param personOld 移出人id
         * @param sectionOld 移除人所属门店
         */
        abstract fun cCInfoToSea(
            companyKey: String?, clueId: String?, personOld: String?,
            sectionOld: String?, jmpName: String?
        )

        /**
         * 新增线索
         */
        abstract fun cCInfoPostClue(
            companyKey: String?, clueName: String?, clueLevel: String?,
            cluePhone: String?, tellPerson: String?, address: String?,
            clueState: String?, personId: String?, section: String?,
            coordinator: String?, remark: String?, creator: String?,
            sex: String?
        )


        /**
         * 修改线索信息
         * @param companyKey
         * @param clueId 线索id
         */
        abstract fun cCInfoUpdateCustomerClue(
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
            sex: String?,
        )


        /**
         * 抢公海规则配置
         * @param companyKey
         * @param jmpId 接收人id
         */
        abstract fun cPoolGetJmpPerssion(
            companyKey: String?,
            jmpId: String?,
        )
    }

    /**
     * These are the callbacks the presenter uses to hand results back, one per request. For most
     * of them the parameter type is the element type of the matching Model Observable; for
     * example, showClueLevelList takes the CustomerDataClueLevelDataBean that cClueLevelList
     * emits.
     */
    interface View : IView {
        /**
         * Takes a bean from the cloudChat package, and no Model method in this contract emits
         * PubscribeDataBean.
         */
        fun showBChatPubscribe(dataBean: PubscribeDataBean)

        /**
         * 客户列表
         */
        fun showCrClueCommonBean(dataBean: CommonClueListDataZipBean)

        /**
         * Its CommonClueListPeopleDataZipBean is not the element type of any Model call here,
         * unlike showCrClueInfo, which takes what crClueInfo emits.
         */
        fun showCrCluePeopleCommonBean(bean: CommonClueListPeopleDataZipBean)

        /**
         * Receives the CustomerPoolListDataBean that cCPoolCluePool emits, with the same type and
         * no wrapper.
         */
        fun showCPoolCluePool(bean: CustomerPoolListDataBean)

        /**
         * Takes a CommonCluePoolDataZipBean, which no single Model call here returns, so it is
         * kept separate from showCPoolCluePool above.
         */
        fun showCrCluePoolCommonBean(bean: CommonCluePoolDataZipBean)
        /**
         * 首页
         */
        fun showCrHomeIndex(bean: CustomerIndexDataBean)

        /**
         * 客户列表
         */
        fun showCrClueInfo(bean: CustomerDataClueListDataBean)


        /**
         * Takes a CommonBean, whereas Model.intoFollow emits a CustomerDataDetailDataBean. Because
         * the two types differ, changing either signature also means changing whatever connects
         * them.
         */
        fun showCrClueIntoFollow(bean: CommonBean)

        /**
         * 修改客户合作状态
         */
        fun showClueModifyClueCooperation(bean: CommonBean)

        /**
         * 修改客户联系人
         */
        fun showClueModifyClueContact(bean: CommonBean)

        /**
         * 修改客户信息
         */
        fun showClueModifyClue(bean: CommonBean)

        /**
         * 删除客户
         */
        fun showClueDeleClue(bean: CommonBean)

        /**
         * 转接客户
         */
        fun showClueToOther(bean: CommonBean)

        /**
         * 进入公海
         */
        fun showClueToPool(bean: CommonBean)

        /**
         * 转为联系人
         */
        fun showClueToCustomer(bean: CommonBean)

        /**
         * 新增线索
         */
        fun showCluePostClue(bean: CommonBean)

        /**
         * 抢线索
         */
        fun showCPoolGrabClue(bean: CommonBean)

        /**
         * 转为会员
         */
        fun showCInfoToMember(bean: CommonBean)

        /**
         * 进入公海
         */
        fun showCInfoToSea(bean: CommonBean)

        /**
         * 新增线索
         */
        fun showCInfoPostClue(bean: CommonBean)

        /**
         * 客户详情
         */
        fun showCrClueDetail(bean: CustomerDataDetailDataBean)

        /**
         * 修改线索信息
         */
        fun showCInfoUpdateCustomerClue(bean: CommonBean)

        /**
         * Receives the level list that cClueLevelList emits.
         */
        fun showClueLevelList(bean: CustomerDataClueLevelDataBean)

        /**
         * Receives the account that cClueGetJmpAccount emits, which is looked up by the login
         * phone number passed as jopLoginName.
         */
        fun showClueGetJmpAccount(bean: CustomerDataJmpAccountDataBean)

        /**
         * Receives the grab-rule configuration that cPoolGetJmpPerssion emits for the receiver
         * given as jmpId.
         */
        fun showCPoolGetJmpPerssion(bean: CPoolGetJmpPerssionDataBean)

    }
    /**************************************************custom************************************************************/
}
