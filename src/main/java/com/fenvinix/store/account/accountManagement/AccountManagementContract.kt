package com.fenvinix.store.account.accountManagement

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.BindJmpIdDataBean
import com.fenvinix.base.entity.bindjmp.TicketDataBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.data.model.bindJmp.AppCheckPhoneShopDataBean
import io.reactivex.Observable
import java.util.ArrayList

/**
 * Contract for the account management screen. The Presenter is the only side that holds both the
 * View and the Model, and View and Model never reference each other here. Model calls that return
 * an Observable deliver their outcome asynchronously as CommonBean or TicketDataBean. The plain
 * getters such as getToken, getPhone and getCompanyKey return a String straight away.
 */
interface AccountManagementContract {

    /**
     * An abstract class rather than an interface, so every concrete presenter must pass its view
     * and model to BaseDIPresenter when it is constructed. The position arguments identify rows,
     * so they must index the list last given to initRvAccount or updateRvAccount. The dialogType
     * given to onConfirmDelete is the same kind of value the view received in openDialog.
     */
    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model) {

        /**
         * 当开关被点击时的回调
         *
         * @param isChecked 选中状态
         */
        abstract fun onSwitchQueryAll(isChecked: Boolean)

        /**
         * 解绑 jmp 账号的回调
         *
         * @param item 数据 bean
         * @param position 在列表中的索引
         */
        abstract fun onUnbindJmpAccount(item: BindJmpIdDataBean.BindJmpIdBean, position: Int)

        /**
         * 解绑 jop 账号时的回调
         *
         * @param position 在列表中的索引
         */
        abstract fun onUnbindJopAccount(position: Int)

        /**
         * Takes no arguments, so anything it refreshes has to be read again through the model.
         */
        abstract fun onResume()

        /**
         * 当弹出对话框时点击确定的回调
         *
         */
        abstract fun onConfirmDelete(dialogType: Int)

        /**
         * 当 item 开关被点击时
         *
         */
        abstract fun onSetDefaultAccount(position: Int)
    }

    /**
     * This is the View class used to output messages
     */
    interface View : IView {

        /**
         * 更新开关的状态
         *
         * @param checked 状态
         */
        fun updateSwitchButton(checked: Boolean)

        /**
         * 初始化账号列表
         *
         * @param accounts 列表数据
         */
        fun initRvAccount(accounts: ArrayList<BindJmpIdDataBean.BindJmpIdBean>)

        /**
         * 当查询成功后更新数据到列表
         *
         * @param mData 列表数据
         */
        fun updateRvAccount(mData: ArrayList<BindJmpIdDataBean.BindJmpIdBean>)

        /**
         * 打开对话框
         *
         * @param dialogType 对话框类型
         */
        fun openDialog(dialogType: Int)

        /**
         * 打开绑定账号的窗口
         *
         */
        fun startBindActivity(item: BindJmpIdDataBean.BindJmpIdBean)

    }

    /**
     * These are the methods available to the presenter
     */
    interface Model : IModel {

        /**
         * 清空 jop 账号信息
         *
         */
        fun clearJopAccountInfo()

        /**
         * Returns nothing. By contrast, changePushInfo returns an Observable that reports the
         * result of updating the device token.
         */
        fun clearDeviceToken()

        /**
         * 保存 jop 账号基本信息
         *
         * @param data 当前绑定账号返回的各种信息
         * @param item jmp 账号信息
         */
        fun saveJopAccountInfo(data: TicketDataBean.DataBean?, item: BindJmpIdDataBean.BindJmpIdBean)

        /**
         * 判断当前用户是否已经绑定 jop 账号
         *
         * @return 如果已经绑定，返回 true；否则返回 false
         */
        fun isInit(): Boolean

        /**
         * @param isInit 是否初始化
         */
        fun setIsInit(isInit: Boolean)


        /**
         * 获取当前用户的 token
         *
         * @return token 字符串
         */
        fun getToken(): String

        /**
         * 调用接口获取当前用户绑定的 jop 客户公司信息
         *
         * @return Observable 结果包含客户公司信息
         */
        fun requestJopAccountList(): Observable<BindJmpIdDataBean>

        /**
         * 获取默认的 jop 账号登陆名
         *
         * @return 字符串
         */
        fun getDefaultJopAccount(): String

        /**
         * 修改开关对接口的回调
         *
         * @param phone 当前手机号
         * @param allow 是否全部查询
         * @return Observable 结果为操作的结果数据
         */
        fun queryAllShop(phone: String, allow: String): Observable<CommonBean>

        /**
         * 当 item 开关被点击时
         *
         */
        fun updateDefaultJopAccountBind(id: String): Observable<TicketDataBean>

        /**
         * 获取当前登陆的 companyKey
         *
         * @return 字符串
         */
        fun getCompanyKey(): String

        /**
         * 获取当前登陆的手机号
         *
         * @return 字符串
         */
        fun getPhone(): String

        /**
         * 获取当前推送用到的 deviceToken
         *
         * @return 字符串
         */
        fun getDeviceToken(): String

        /**
         * 修改推送相关的信息
         *
         * @param deviceToken 推送用到的 deviceToken
         * @return Observable 结果为操作的结果数据
         */
        fun changePushInfo(deviceToken: String): Observable<CommonBean>

        /**
         * 当绑定 jop 账号时
         *
         * @param companyKey 账号对应的客户公司
         * @param jopLoginName jop 账号登陆名
         * @param jopPwd jop 账号登陆密码
         * @return Observable 结果包含客户公司信息
         */
        fun addBindJopAccount(companyKey: String, jopLoginName: String, jopPwd: String): Observable<TicketDataBean>

        /**
         * 当点击解绑 jop 账号后的回调
         *
         * @param id 解绑账号在对应数据库中的编号
         * @param operator 操作人
         * @return Observable 结果为操作的结果数据
         */
        fun deleteBindJopAccount(id: String, operator: String?): Observable<CommonBean>

        /**
         * 当绑定 jop 账号时（附带设备信息）
         *
         * @param companyKey 账号对应的客户公司
         * @param jopLoginName jop 账号登陆名
         * @param jopPwd jop 账号登陆密码
         * @param deviceName 设备名称
         * @param deviceId 设备编号
         * @param osVersion 系统版本
         * @return Observable 结果包含客户公司信息
         */
        fun addBindJopAccountWithDevice(companyKey: String, jopLoginName: String, jopPwd: String, deviceName: String,
                                        deviceId: String, osVersion: String): Observable<TicketDataBean>

        /**
         * 解绑 jmp 账号时的回调
         *
         * @param companyKey 当前客户公司编号
         * @param jopLoginName jop 账号登陆名
         * @param jopAccountId jop 账号 id
         * @param operator 操作人
         * @return Observable 结果为操作的结果数据
         */
        fun deleteBindJmpAccount(companyKey: String?, jopLoginName: String?, jopAccountId: String?, operator: String?): Observable<CommonBean>

        /**
         * 当绑定 jmp 账号之后的回调
         *
         * @param companyKey 当前客户公司编号
         * @param jopLoginName jop 账号登陆名
         * @param jopAccountId jop 账号 id
         * @param jmpLoginName jmp 账号登陆名
         * @param jmpPwd jmp 账号登陆密码
         * @param operator 操作人
         * @return Observable 结果为操作的结果数据
         */
        fun addBindJmpAccount(companyKey: String, jopLoginName: String, jopAccountId: String, jmpLoginName: String,
                              jmpPwd: String, operator: String): Observable<CommonBean>

        /**
         * 检查手机号对应的店铺信息
         * @return Observable 结果为检查的结果数据
         */
        fun appCheckPhoneShop(phone: String): Observable<AppCheckPhoneShopDataBean>

        /**
         * 清空默认的 jmp id
         *
         */
        fun clearJmpAccountId()
    }
}
