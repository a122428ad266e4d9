/*
 * Shows one member's details on a screen with two tabs, "basic info" and "more info", each backed
 * by its own fragment. The presenter is injected through Koin with this activity as its view.
 * Clicks on the toolbar, tabs and bottom buttons are forwarded to the presenter, which calls back
 * the show/update methods here. Those methods mostly pass the data on to the two fragments. The
 * edit-mode flag is kept here and pushed to both fragments. Results leave the screen through the
 * base event bus, Flutter channel calls and an EventBus remark-changed event.
 */
package com.elmeren.jqz.ui.memberManagement.memberDetails

import android.view.View

import com.bigkoo.pickerview.view.TimePickerView
import com.elmeren.jqz.R
import com.elmeren.jqz.flutter.JqzFlutterPlugin
import com.elmeren.jqz.tools.StringUtils
import com.elmeren.jqz.tools.startFlutterPage
import com.elmeren.jqz.ui.customerService.chatui.ui.chat.ChatActivity
import com.elmeren.jqz.ui.home.CallPhoneHelper
import com.elmeren.jqz.ui.memberManagement.dialog.AddPeopleTagDialogActivity
import com.elmeren.jqz.ui.memberManagement.sendMessage.MemberSendMessageActivity
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.fragment.put
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.data.model.cloudChat.RemarkChangedEvent
import com.fenvinix.store.memberManagement.MemberManagementPermissionsDataBean
import com.fenvinix.store.memberManagement.fans.baseFanList.disabled
import com.fenvinix.store.memberManagement.followUpStore.FollowUpSalerListDataBean
import com.fenvinix.store.memberManagement.memberDetails.MemberDetailsContract
import com.fenvinix.store.memberManagement.memberDetails.MemberDetailsDataBean

import kotlinx.android.synthetic.main.activity_member_details.*

import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * 会员详情页
 * 包含“基本资料”和“更多资料”两个页面(Tab选项卡切换)
 */
class MemberDetailsActivity : BaseDIActivity(), MemberDetailsContract.View {
    /**
     * The Kotlin getter of this property would compile to getPresenter(), which clashes with the
     * overridden getPresenter() below, so the JVM name is changed. The inject block passes this
     * view into the presenter's constructor parameters.
     */
    @get:JvmName("getContractPresenter")
    val presenter: MemberDetailsContract.Presenter by inject { parametersOf(this) }
    override fun getPresenter(): BaseDIPresenter<*, *> {
        // This cast assumes the injected contract implementation also extends BaseDIPresenter; any
        // other implementation fails here with a ClassCastException.
        return presenter as BaseDIPresenter<*, *>
    }

    override fun getLayoutId(): Int = R.layout.activity_member_details

    // 当前是否是编辑模式
    private var isEditMode = false

    // 拨打电话助手工具
    private var mCallPhoneHelper: CallPhoneHelper? = null

    // 标志:mToolbar是否已初始化好,初始化后才可设置标题
    private var mToolbarInitialized = false


    /**
     * Both fragments are created with the activity and kept for its lifetime, so switching tabs
     * shows or hides the same instances rather than recreating them.
     */
    private var mBasicInfoFragment: MemberBasicInfoFragment = MemberBasicInfoFragment() // 基本资料
    private var mMoreInfoFragment: MemberMoreInfoFragment = MemberMoreInfoFragment() // 更多资料

    override fun initView() {
        // initToolbar runs first so that mToolbarInitialized is true before the click listeners
        // can reach the presenter.
        initToolbar()
        registerEvent()
        initClickListeners()
    }

    private fun registerEvent() {
        // When another screen posts that the member's tags changed, the presenter is notified so
        // it can react.
        register("modifyMemberTagsSuccess") { presenter.onTagsModified() }
    }

    private fun initToolbar() {
        // 右边按钮1 编辑按钮
        asIvRight1(R.drawable.ic_edit_white) { presenter.onChangeEditMode(true) }

        // 右边按钮2 完成按钮
        tvRight?.apply {
            text = "完成"
            onClick { presenter.onChangeEditMode(false) }
        }
        // Exposed through isToolbarInitialized(); until this point the toolbar views may not
        // exist, so the title cannot be set yet.
        mToolbarInitialized = true
    }

    /**
     * 切换编辑模式
     * @param isEditMode true:修改模式 false:直接保存
     */
    override fun changeEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
        // Both fragments receive the mode, even the hidden one, so switching tabs later shows a
        // consistent state.
        mBasicInfoFragment.changeEditMode(isEditMode)
        mMoreInfoFragment.changeEditMode(isEditMode)
        // 进入编辑模式，将“编辑”图标切换为“完成”按钮
        if (isEditMode) {
            ivRight1?.visibility = View.GONE
            tvRight?.visibility = View.VISIBLE
        } else {
            // 退出编辑模式，将“完成”按钮切换为“编辑”图标
            ivRight1?.visibility = View.VISIBLE
            // Every call with false, including one made by the presenter, leads to onEditComplete.
            // The fragments are switched out of edit mode before the save is requested.
            tvRight?.visibility = View.GONE
            // 处理保存资料
            presenter.onEditComplete()
        }
    }

    override fun updateTitle(name: String?) {
        asTitle(name)
    }

    private fun initClickListeners() {
        btn_basic_info.onClick { presenter.onBasicInfoClicked() }
        btn_more_info.onClick { presenter.onMoreInfoClicked() }
    }

    /**
     * 显示基本资料模块
     */
    override fun showBasicInfo() {
        container.showFragment(mBasicInfoFragment)
        // Re-applies the current mode after showFragment, in case edit mode changed while this
        // fragment was hidden.
        mBasicInfoFragment.changeEditMode(isEditMode)
        hide(mMoreInfoFragment)
        // 切换tab样式
        line_basic_info.visibility = View.VISIBLE
        // The selected tab gets the visible underline and the selected text style; the other tab
        // gets the opposite.
        line_more_info.visibility = View.GONE
        tv_basic_info.isSelected = true
        tv_more_info.isSelected = false

    }

    override fun updateMemberName(memberName: String) {
        mBasicInfoFragment.updateMemberName(memberName)
    }

    override fun updateEmail(email: String) {
        mMoreInfoFragment.updateEmail(email)
    }

    override fun updateQQ(qq: String) {
        mMoreInfoFragment.updateQQ(qq)
    }

    override fun updateIdCard(idCard: String) {
        mMoreInfoFragment.updateIdCard(idCard)

    }

    override fun updateJob(job: String) {
        mMoreInfoFragment.updateJob(job)

    }

    override fun updateEducation(education: String) {
        mMoreInfoFragment.updateEducation(education)

    }

    override fun updateFixedPhone(fixedPhone: String) {
        mMoreInfoFragment.updateFixedPhone(fixedPhone)

    }

    override fun updateFaxCode(faxCode: String) {
        mMoreInfoFragment.updateFaxCode(faxCode)

    }

    override fun updatePostcode(postcode: String) {
        mMoreInfoFragment.updatePostcode(postcode)

    }

    override fun updateBirthAndAge(birthday: String?, age: String?) {
        mBasicInfoFragment.updateBirthAndAge(birthday, age)
    }

    override fun updateMarriageDate(marryDateTime: String?) {
        mMoreInfoFragment.updateTvMarriageDate(marryDateTime)
    }

    /**
     * 显示更多资料
     */
    override fun showMoreInfo(isManager: Boolean) {
        container.showFragment(mMoreInfoFragment)
        mBasicInfoFragment.changeEditMode(isEditMode)
        hide(mBasicInfoFragment)
        line_more_info.visibility = View.VISIBLE
        line_basic_info.visibility = View.GONE
        tv_basic_info.isSelected = false
        tv_more_info.isSelected = true
    }

    override fun updateDetails(details: MemberDetailsDataBean.Bean) {
        // The same bean goes to both fragments; each fragment reads its own fields from it.
        mBasicInfoFragment.updateDetails(details)
        mMoreInfoFragment.updateDetails(details)
    }

    /**
     * 更新底部按钮布局
     *
     * @param details 会员资料详情
     * @param sendSmsDisabled 是否禁用 发短信
     */
    override fun initButtonsOfBottom(details: MemberDetailsDataBean.Bean?, permissions: MemberManagementPermissionsDataBean.Bean?, sendSmsDisabled: Boolean, addTagDisabled: Boolean) {
        initWriteRecord(details, permissions)
        initTvCall(details, permissions)
        initTvSendMessage(sendSmsDisabled)
        initTvAddTags(addTagDisabled)
    }


    private fun initWriteRecord(details: MemberDetailsDataBean.Bean?, permissions: MemberManagementPermissionsDataBean.Bean?) {
        // The permission is read once when the buttons are set up. The click handler checks this
        // captured value, so a change in permissions only takes effect after initButtonsOfBottom
        // runs again. A selected icon means the action is available.
        val followUpRecordDisabled = disabled(permissions?.checkFollowUpRecord)
        iv_write_record_.isSelected = !followUpRecordDisabled
        btn_write_record_.onClick {
            if (!followUpRecordDisabled) {
                // Without a member id the follow-up page cannot be opened, so a toast is shown
                // instead.
                if (StringUtils.isEmpty(details?.memberId))
                    showToast("客户信息异常，请联系系统管理员")
                else {
                    FollowUpSalerListDataBean.Bean().apply {
                        customerId = details?.memberId
                        customerName = details?.name
                        sex = details?.sex
                    }
                    // 姓名为空时使用备注名
                    val name = details?.name
                    // Opens the Flutter follow-up record page with a fixed customer type of "CFW".
                    // A null level is sent as an empty string.
                    startFlutterPage("follow_up_record_detail", hashMapOf<String, Any?>(
                        "customerId" to  details?.memberId,
                        "customerName" to (if (name == null || isEmpty(name)) details?.remarkName ?: "" else name),
                        "customerType" to "CFW",
                        "sex" to   details?.sex,
                        "memberLevel" to (details?.level ?: "")
                    ))
                }
            }
        }
    }

    /**
     * 隐藏更多资料按钮
     */
    override fun hideBtnModeInfo() {
        btn_more_info.visibility = View.GONE
    }

    /**
     * 隐藏查看消费明细
     */
    override fun hideBtnCheckConsumedDetails() {
        mBasicInfoFragment.hideBtnCheckConsumedRecords()
    }

    /**
     * 隐藏指定导购
     */
    override fun hideBtnAssignGuide() {
        mBasicInfoFragment.hideBtnAllocate()
    }

    private fun initTvCall(details: MemberDetailsDataBean.Bean?, permissions: MemberManagementPermissionsDataBean.Bean?) {
        // （1）会员手机号为空 （2）权限禁用callPhone 都直接禁用拨打电话功能
        val disabled = details?.phone == null || disabled(permissions?.callPhone)
        iv_phone_.isSelected = !disabled

        btn_call.onClick {
            if (!disabled) call(details?.phone)
        }
    }

    private fun initTvSendMessage(sendSmsDisabled: Boolean) {
        iv_sms_.isSelected = !sendSmsDisabled
        // The click always goes to the presenter; sendSmsDisabled only changes the icon's look, so
        // the presenter must decide whether sending is allowed.
        btn_send_message.onClick { presenter.onSendSmsClicked() }
    }

    private fun initTvAddTags(addTagDisabled: Boolean) {
        iv_tag_.isSelected = !addTagDisabled
        bt_add_tag.onClick { presenter.onAddTagClicked() }
    }

    override fun initTvChat(chatable: Boolean) {
        // Unlike the other buttons, the flag is used without negation: true means chat is
        // available.
        iv_chat_.isSelected = chatable
        bt_chat_.onClick { presenter.onChatClicked() }
    }

    private fun call(phone: String?) {
        phone?.let {
            // The helper is created on the first call and reused for later calls.
            if (mCallPhoneHelper == null)
                mCallPhoneHelper = CallPhoneHelper(this)
            // The helper checks the call permission and asks for confirmation with a prompt that
            // contains the number.
            mCallPhoneHelper?.checkPermissionsAndCall(it, "是否拨打${it}？")
        }
    }

    fun isToolbarInitialized() = mToolbarInitialized

    override fun postModifyMemberDetailsEvent() {
        // The local event is posted first; then the Flutter member list and the system message
        // list are asked to refresh.
        post("modifyMemberDetailsSuccess") // 发出事件
        JqzFlutterPlugin.invokeFlutterMethod("member_list_refresh", null)
        JqzFlutterPlugin.invokeFlutterMethod("member_sys_msg_list", null)
    }

    fun updateOccupy(occupy: Int) {
        // Shows how complete the profile is on the basic-info tab; for example, occupy 80 gives
        // "基本资料80%".
        tv_basic_info.text = "基本资料${occupy}%"
    }

    override fun sendMessage(details: MemberDetailsDataBean.Bean) {
        // The whole details bean is passed as an extra, with isSingle marking that only this one
        // member is the target.
        start(
            MemberSendMessageActivity::class.java
                .put("member", details)
                .put("isSingle", true)
        )
    }

    override fun showAddTagDialog(list: List<String>) {
        // The list holds member ids, sent as customer type "C" in single-member mode.
        start(
            AddPeopleTagDialogActivity::class.java
                .put("memberIdList", list)
                .put("isSingle", true)
                .put("customerType", "C")
        )
    }

    override fun showChatActivity(chatDataBean: MessageDataBean.DataBean.ChatRecordsBean) {
        start(
            ChatActivity::class.java
                .put("key", "3")
                .put("data", chatDataBean)
        )
    }

    /**
     * Gives outside code direct access to the basic-info fragment instance.
     */
    fun getBasicInfoFragment() = mBasicInfoFragment


    fun setAddress(options1: Int, options2: Int, options3: Int) {
        // The three option indices are passed unchanged to the more-info fragment's address
        // setter.
        mMoreInfoFragment.setAddress(options1, options2, options3)
    }


    /**
     * Returns null if the more-info fragment has no marriage-date picker to return.
     */
    fun getMarriageDatePicker(): TimePickerView? = mMoreInfoFragment.getMarriageDatePicker()

    override fun notificationUpdateRemarkName(memberId: String, remarkName: String) {
        // 通知备注名已修改
        EventBus.getDefault().post(RemarkChangedEvent("备注名修改", memberId, remarkName))
    }
}
