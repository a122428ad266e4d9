/*
 * Defines the MVP contract for the fan customer-info screen. The presenter's on-methods receive
 * taps, edits and dialog results. The presenter reads permissions and manager status from the
 * model and sends detail, label, modify and release requests through it. It responds by enabling
 * or disabling buttons, updating fields and opening dialogs on the view. Model requests return
 * RxJava Observables, so nothing reaches the presenter until it subscribes. Edit mode passes both
 * ways: onChangeEditMode on the presenter and changeEditMode on the view.
 */
package com.fenvinix.store.memberManagement.fans.cusrtomerInfo

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.memberManagement.MemberManagementPermissionsDataBean
import com.fenvinix.store.memberManagement.fans.baseFanList.FansPermissionsBean
import com.fenvinix.store.memberManagement.fans.details.FanDetailsBean
import com.fenvinix.store.memberManagement.memberList.bean.MemberTagListDataBean

import io.reactivex.Observable

import java.util.Calendar
import java.util.Date

/**
 * Only groups the three nested types; it has no members of its own.
 */
interface FanCustomerInfoContract {

    /**
     * Action buttons come in enable/disable pairs for write-record, tag, invite, phone, SMS and
     * chat, and only enableBtnPhone and enableBtnSms receive the phone number. updateName,
     * updateSex, updatePhone and the edit-dialog updaters take non-null strings, while
     * updateGuideName, updateTitle and updateBirthAndAge accept null, so implementations must
     * render a missing value. The WeChat-message, SMS and invite dialogs require a non-null fan,
     * whereas fillDetails, addFollowUpRecord and showFollowUpRecordDetailsList accept null.
     * initBirthPicker takes the date as three Ints in a Triple.
     */
    interface View : IView {

        /**
         * 显示写回访记录的按钮
         */
        fun enableBtnWriteRecord()

        /**
         * 显示编辑标签的按钮
         */
        fun enableBtnTag()

        /**
         * 显示发起邀约的按钮
         */
        fun enableBtnInvite()

        /**
         * 显示点击拨打电话的按钮
         */
        fun enableBtnPhone(phone: String)

        /**
         * 显示发送短信的按钮
         */
        fun enableBtnSms(phone: String)

        /**
         * 显示进入对话的按钮
         */
        fun enableBtnChat()

        /**
         * 隐藏写回访记录的按钮
         */
        fun disableBtnWriteRecord()

        /**
         * 隐藏编辑标签的按钮
         */
        fun disableBtnTag()

        /**
         * 隐藏发起邀约的按钮
         */
        fun disableBtnInvite()

        /**
         * 隐藏点击拨打电话的按钮
         */
        fun disableBtnPhone()

        /**
         * 隐藏发送短信的按钮
         */
        fun disableBtnSms()

        /**
         * 隐藏进入对话的按钮
         */
        fun disableBtnChat()

        /**
         * 显示顾问姓名
         */
        fun updateGuideName(guideName: String?)

        /**
         * 显示姓名（昵称）
         */
        fun updateName(name: String)

        /**
         * 显示标题
         */
        fun updateTitle(name: String?)

        /**
         * 显示性别
         */
        fun updateSex(sex: String)

        /**
         * 显示生日和年龄
         */
        fun updateBirthAndAge(birthday: String?, age: String?)

        /**
         * 显示备注名
         */
        fun updateRemarkName(name: String)

        /**
         * 显示标签
         */
        fun fillLabels(data: List<MemberTagListDataBean.Bean>)

        /**
         * 显示电话号码
         */
        fun updatePhone(phone: String)

        /**
         * 显示粉丝信息
         */
        fun fillDetails(data: FanDetailsBean.Bean?)

        /**
         * 点击微信按钮，发送微信消息
         */
        fun showSendWechatMessage(fan: FanDetailsBean.Bean)

        /**
         * 点击短信按钮，需要显示发送短信的对话框
         */
        fun showSendSms(fan: FanDetailsBean.Bean)

        /**
         * 点击邀约按钮，需要显示发送邀请的对话框
         */
        fun showSendInviteSms(fan: FanDetailsBean.Bean)

        /**
         * 点击聊天按钮，需要显示打开聊天界面
         */
        fun showChatActivity(chatInfo: MessageDataBean.DataBean.ChatRecordsBean)

        /**
         * 点击写回访记录，需要显示添加回访记录的对话框
         */
        fun addFollowUpRecord(fan: FanDetailsBean.Bean?)

        /**
         * 显示修改标签的对话框
         */
        fun showAddTagDialog(tags: List<String>)

        /**
         * 切换编辑模式
         */
        fun changeEditMode(editMode: Boolean)

        /**
         * 显示编辑的按钮
         */
        fun showBtnEdit()

        /**
         * 显示分配门店粉丝的按钮
         */
        fun showBtnAllocate()

        /**
         * 显示完成的按钮
         */
        fun showBtnComplete()

        /**
         * 隐藏分配门店粉丝的按钮
         */
        fun hideBtnAllocate()

        /**
         * 显示释放粉丝的选择对话框
         */
        fun showSelectReleaseDialog()

        /**
         * 点击分配门店粉丝，需要显示选择顾问的界面
         */
        fun allocateStoreFan(fanIds: List<String>)

        /**
         * 初始化生日选择界面
         */
        fun initBirthPicker(birth: Triple<Int, Int, Int>)

        /**
         * 更新地址
         */
        fun updateAddress(address: String)

        /**
         * 更新地址编辑框
         */
        fun updateEditAddressDialog(address: String)

        /**
         * 更新姓名编辑框
         */
        fun updateEditNameDialog(name: String)

        /**
         * 更新备注名编辑框
         */
        fun updateEditRemarkNameDialog(remarkName: String)

        /**
         * 显示邀约类型选择对话框
         */
        fun showSelectInviteDialog()

        /**
         * 显示确认释放的对话框
         */
        fun showConfirmReleaseDialog()

        /**
         * 显示粉丝列表
         */
        fun showFanList()

        /**
         * 点击编辑/完成的按钮
         */
        fun onBtnEditClicked(editMode: Boolean)

        /**
         * 更新电话号码编辑框
         */
        fun updateEditPhoneDialog(phone: String)

        /**
         * 修改成功之后
         */
        fun postModifySuccess()

        /**
         * 显示回访记录详情列表
         */
        fun showFollowUpRecordDetailsList(followUpRecord: FanDetailsBean.Bean?)
    }

    /**
     * The presenter gets its permissions and remote data through this model. Fan-management
     * permissions come from a function and member-management permissions from a property. Both are
     * nullable, so a caller needs a fallback when either is absent. requestLabels and both release
     * requests take a nullable fan id, but requestDetails needs a non-null one. requestModify
     * submits a FanDetailsEntity, which is a different type from the FanDetailsBean that
     * requestDetails returns. The current date is exposed as getCurrentCalendar alongside salerId,
     * manager status and the micro-service flag.
     */
    interface Model : IModel {

        /**
         * 获取粉丝管理的权限
         */
        fun getFanManagementPermissions(): FansPermissionsBean.Bean?

        /**
         * 获取所有标签
         */
        fun requestLabels(fanId: String?): Observable<MemberTagListDataBean>

        /**
         * 获取会员管理的权限
         */
        val memberManagementPermissions: MemberManagementPermissionsDataBean.Bean?


        /**
         * 获取顾问id
         */
        val salerId: String


        /**
         * 获取当前日历
         */
        fun getCurrentCalendar(): Calendar


        /**
         * 判断是否是管理人员
         */
        fun getIsManager(): Boolean


        /**
         * 释放粉丝到门店
         */
        fun requestReleaseToStore(fanId: String?): Observable<CommonBean>

        /**
         * 释放粉丝到公共资源池
         */
        fun requestReleaseToPublic(fanId: String?): Observable<CommonBean>

        /**
         * 判断是否启用微服务
         */
        fun isMicroServiceEnabled(): Boolean

        /**
         * 提交修改的粉丝信息
         */
        fun requestModify(fan: FanDetailsEntity?): Observable<CommonBean>

        /**
         * 获取粉丝的详细信息
         */
        fun requestDetails(fanId: String): Observable<FanDetailsBean>
    }


    /**
     * Abstract presenter fixed to this contract's View and Model, unlike the generic
     * BaseFansContract.Presenter. Field edits such as onNameChanged, onPhoneChanged and
     * onAddressChanged take non-null strings. onBirthSelected takes a nullable Date, so
     * implementations must handle a null date. onGuideAllocated receives both message and success
     * as nullable, so a null success has to be handled as well as true and false. Release and
     * invite choices arrive as plain Strings in onReleaseTypeSelected and onInviteTypeSelected,
     * separate from the direct onReleaseToPublic call.
     */
    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model) {
        /**
         * 电话号码更新
         */
        abstract fun onPhoneChanged(phone: String)

        /**
         * 点击邀约，需要显示发起邀约的对话框
         */
        abstract fun onInviteFan()

        /**
         * 编辑标签
         */
        abstract fun onEditTag()

        /**
         * 点击写回访记录的按钮
         */
        abstract fun onWriteFollowUpRecord()

        /**
         * 点击进入聊天的按钮
         */
        abstract fun onChat()

        /**
         * 点击发送短信，需要显示发送短信的对话框
         */
        abstract fun onSendSms()

        /**
         * 标签添加完成
         */
        abstract fun onTagAdded()

        /**
         * 编辑地址
         */
        abstract fun onAddressChanged(address: String)

        /**
         * 释放粉丝
         */
        abstract fun onReleaseFan()

        /**
         * 点击释放粉丝到公共资源池
         */
        abstract fun onReleaseToPublic()

        /**
         * 释放类型选择完成
         */
        abstract fun onReleaseTypeSelected(type: String)

        /**
         * 邀约类型选择完成
         */
        abstract fun onInviteTypeSelected(type: String)

        /**
         * 写完回访记录之后
         */
        abstract fun onFollowUpRecordModified()

        /**
         * 点击分配顾问
         */
        abstract fun onAllocateGuide()

        /**
         * 顾问分配完成
         */
        abstract fun onGuideAllocated(msg: String?, success: Boolean?)

        /**
         * 选择性别
         */
        abstract fun onSexSelected(sex: String)

        /**
         * 选择生日，此处为更新生日
         */
        abstract fun onBirthSelected(birth: Date?)

        /**
         * 修改姓名
         */
        abstract fun onNameChanged(name: String)

        /**
         * 修改备注名
         */
        abstract fun onRemarkNameChanged(name: String)
        
        /**
         * 改变编辑模式
         */
        abstract fun onChangeEditMode(editMode: Boolean)


        /**
         * 查看回访记录
         */
        abstract fun onCheckFollowUpRecords()
    }
}
