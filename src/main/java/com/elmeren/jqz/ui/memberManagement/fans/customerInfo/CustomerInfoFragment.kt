/*
 * Shows and edits one fan's profile inside the fan details screen, acting as the view for a
 * Koin-injected FanCustomerInfoContract presenter. The presenter pushes data in through
 * fillDetails, fillLabels and the update methods, and it switches edit mode on and off. User edits
 * flow back through per-field input dialogs and pickers, whose callbacks call the presenter's
 * handlers. Toolbar buttons live on the host FanDetailsActivity, so enable and disable calls are
 * forwarded only while that activity is alive. Edits, releases and guide allocations are broadcast
 * to the Flutter side, to string-keyed listeners and to EventBus so that fan lists refresh.
 */
package com.elmeren.jqz.ui.memberManagement.fans.customerInfo

import com.fenvinix.base.fragment.start
import com.fenvinix.base.mvp.BaseDIPresenter
import android.content.Intent
import android.view.View
import com.bigkoo.pickerview.view.TimePickerView
import com.elmeren.engine.view.runCatch
import com.elmeren.jqz.R
import com.elmeren.jqz.flutter.sendEvent
import com.elmeren.jqz.tools.startFlutterPage
import com.elmeren.jqz.ui.customerService.chatui.ui.chat.ChatActivity
import com.elmeren.jqz.ui.memberManagement.advancedSearch.getTimePicker
import com.elmeren.jqz.ui.memberManagement.allocateStoreGuide.AllocateStoreGuideActivity
import com.elmeren.jqz.ui.memberManagement.dialog.AddPeopleTagDialogActivity
import com.elmeren.jqz.ui.memberManagement.fans.baseFanList.AllocateFanSuccessEvent
import com.elmeren.jqz.ui.memberManagement.fans.baseFanList.getConfirmDialog
import com.elmeren.jqz.ui.memberManagement.fans.details.FanDetailsActivity
import com.elmeren.jqz.ui.memberManagement.fans.followUpDetails.FanFollowUpDetailsActivity
import com.elmeren.jqz.ui.memberManagement.fans.sendSmsMessage.FanSendMessageActivity
import com.elmeren.jqz.ui.memberManagement.fans.sendWechatMessage.FanSendWechatMessageActivity
import com.elmeren.jqz.ui.memberManagement.memberDetails.TagAdapter
import com.elmeren.jqz.ui.memberManagement.memberDetails.getEditDialog
import com.elmeren.jqz.ui.memberManagement.memberDetails.isActivityFinishing
import com.elmeren.jqz.widgets.dialog.InputDialog
import com.elmeren.jqz.widgets.dialog.PromptDialog3
import com.elmeren.jqz.widgets.dialog.StringListDialog
import com.elmeren.jqz.widgets.dialog.StringListPickerDialog
import com.idlefish.flutterboost.FlutterBoost
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.fragment.put
import com.fenvinix.base.mvp.BaseDIFragment
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.view.FlowLayoutManager
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.memberManagement.fans.cusrtomerInfo.FanCustomerInfoContract
import com.fenvinix.store.memberManagement.fans.details.FanDetailsBean
import com.fenvinix.store.memberManagement.memberList.bean.MemberTagListDataBean
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_customer_info.*
import kotlinx.android.synthetic.main.fragment_customer_info.view.*
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * String key for "fan details changed". postModifySuccess posts the same literal, and fan lists
 * register on this constant to reload.
 */
const val EVENT_MODIFY_FAN_DETAILS_SUCCESS = "modifyFanDetailsSuccess"

/**
 * 表单子view
 */
class CustomerInfoFragment : BaseDIFragment(), FanCustomerInfoContract.View {
    /**
     * The edit dialogs are rebuilt with the current value on every fillDetails. Until details
     * arrive they stay null, and taps in edit mode do nothing.
     */
    private var mEditNameDialog: InputDialog? = null
    private var mEditRemarkNameDialog: InputDialog? = null
    private var mEditPhoneDialog: InputDialog? = null
    private var mEditAddressDialog: InputDialog? = null
    private var mTagAdapter: TagAdapter? = null
    private var mBirthPicker: TimePickerView? = null
    var mSexPicker: StringListPickerDialog? = null

    /**
     * These three dialogs are built on first use and then reused.
     */
    private var releaseToPublicDialog: PromptDialog3? = null
    private var selectInviteDialog: StringListDialog? = null
    private var selectReleaseListDialog: StringListDialog? = null

    /**
     * Renames the JVM getter so that this property does not clash with the getPresenter() override
     * below. Koin injects the presenter lazily, with this fragment as its parameter.
     */
    @get:JvmName("getContractPresenter")
    val presenter: FanCustomerInfoContract.Presenter by inject { parametersOf(this) }
    override fun getPresenter(): BaseDIPresenter<*, *> = presenter

    override fun getLayoutId(): Int = R.layout.fragment_customer_info

    /**
     * Formats epoch timestamps for fillOtherInfo; for example, 0L becomes "1970-01-01 08:00:00" on
     * a device in a UTC+8 zone.
     */
    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

    override fun initView(rootView: View) {
        registerAddTagEvent()
    }

    private fun registerAddTagEvent() {
        // Reloads follow-up data or tags when other screens post these keys.
        register("modifyFanFollowUpRecord") {
            presenter.onFollowUpRecordModified()
        }
        register("modifyMemberTagsSuccess") {
            presenter.onTagAdded()
        }

    }

    /*--------------------------------- UI交互 ---------------------------------*/

    override fun onBtnEditClicked(editMode: Boolean) {
        presenter.onChangeEditMode(editMode)
    }

    override fun changeEditMode(editMode: Boolean) {
        MyLogger.e("editMode: $editMode")
        // requireView throws if there is no view; this check only returns early when the inflated
        // view has no itemFanName.
        if (requireView().itemFanName == null) {
            return
        }
        // Click handlers are attached every time edit mode turns on. Each one shows a dialog or
        // picker built in fillIdentityInfo, so taps made before the details are filled do nothing.
        if (editMode) {
            itemFanName.isClickable = true
            itemRemarkName.isClickable = true
            itemRemarkName.rightIconVisibility(View.VISIBLE)
            itemRemarkName.onClick {
                mEditRemarkNameDialog?.show(
                    this@CustomerInfoFragment.childFragmentManager,
                    "editRemarkName"
                )
            }
            tv_sex.isClickable = true
            iv_sex_arrow_right.visibility = View.VISIBLE
            btn_sex.onClick { mSexPicker?.show() }
            btn_sex.isClickable = true
            tv_birthday.isClickable = true
            iv_birthday_arrow_right.visibility = View.VISIBLE
            btn_birth.onClick { mBirthPicker?.show() }
            btn_birth.isClickable = true
            tv_phone.isClickable = true
            iv_edit_phone.visibility = View.VISIBLE
            btn_fan_phone.onClick {
                mEditPhoneDialog?.show(
                    this@CustomerInfoFragment.childFragmentManager,
                    "editPhone"
                )
            }
            btn_fan_phone.isClickable = true
            tv_address.isClickable = true
            iv_edit_address.visibility = View.VISIBLE
            btn_address.onClick { mEditAddressDialog?.show(childFragmentManager, "editAddress") }
            btn_address.isClickable = true
        } else {
            // Leaving edit mode only disables clicks and hides the arrows; the handlers set in
            // edit mode stay attached.
            itemFanName.isClickable = false
            itemFanName.rightIconVisibility(View.GONE)
            btn_sex.isClickable = false
            tv_sex.isClickable = false
            iv_sex_arrow_right.visibility = View.GONE
            btn_birth.isClickable = false
            tv_birthday.isClickable = false
            iv_birthday_arrow_right.visibility = View.GONE
            btn_fan_phone.isClickable = false
            tv_phone.isClickable = false
            iv_edit_phone.visibility = View.GONE
            btn_address.isClickable = false
            tv_address.isClickable = false
            iv_edit_address.visibility = View.GONE
        }
    }

    /**
     * Null data leaves every field as it was.
     */
    override fun fillDetails(data: FanDetailsBean.Bean?) {
        data?.let { fanDetails ->
            fillIdentityInfo(fanDetails)
        }

        data?.let { fanDetail ->
            fillOtherInfo(fanDetail)
        }

    }

    override fun showBtnComplete() {
        val activity = this.activity
        // Forwards only while the host is a FanDetailsActivity that is not finishing, the same
        // check that getDetailsActivity uses.
        if (activity is FanDetailsActivity && !activity.isFinishing) {
            activity.showBtnComplete()
        }
    }

    override fun showBtnEdit() {
        val activity = this.activity
        if (activity is FanDetailsActivity && !activity.isFinishing) {
            activity.showBtnEdit()
        }
    }

    override fun postModifySuccess() {
        // Tells the Flutter side through FlutterBoost first, then tells native listeners through
        // the EVENT_MODIFY_FAN_DETAILS_SUCCESS key.
        FlutterBoost.instance().channel().sendEvent("modifyFanDetails", null)
        post("modifyFanDetailsSuccess")
    }

    override fun updateTitle(name: String?) {
        // A null name leaves the title unchanged.
        name?.let {
            getDetailsActivity()?.updateTitle(name)
        }
    }

    override fun enableBtnPhone(phone: String) {
        getDetailsActivity()?.enableBtnPhoneAndSms(phone)
    }

    override fun disableBtnPhone() {
        getDetailsActivity()?.disableBtnPhone()
    }

    override fun enableBtnTag() {
        getDetailsActivity()?.enableBtnTag()
    }

    /**
     * Returns null when the fragment is hosted elsewhere or the activity is finishing, which turns
     * every enable and disable forward below into a no-op.
     */
    private fun getDetailsActivity(): FanDetailsActivity? {
        val activity = this.activity
        return if (activity is FanDetailsActivity && !activity.isFinishing) {
            activity
        } else {
            null
        }
    }

    override fun disableBtnTag() {
        getDetailsActivity()?.disableBtnTag()
    }

    override fun enableBtnInvite() {
        getDetailsActivity()?.enableBtnInvite()
    }

    override fun disableBtnInvite() {
        getDetailsActivity()?.disableBtnInvite()
    }

    override fun disableBtnSms() {
        getDetailsActivity()?.disableBtnSms()
    }

    override fun enableBtnSms(phone: String) {
        getDetailsActivity()?.enableBtnSms()
    }

    override fun enableBtnChat() {
        getDetailsActivity()?.enableBtnChat()
    }

    override fun disableBtnWriteRecord() {
        getDetailsActivity()?.disableBtnWriteRecord()
    }

    override fun enableBtnWriteRecord() {
        getDetailsActivity()?.enableBtnWriteRecord()
    }

    override fun disableBtnChat() {
        getDetailsActivity()?.disableBtnChat()
    }

    override fun showSelectInviteDialog() {
        activity?.let {
            // Created once; its options are WeChat and then SMS. Inside the callback, it is the
            // dialog's selection, not the activity.
            if (selectInviteDialog == null) {
                selectInviteDialog = StringListDialog(
                    it,
                    mutableListOf("微信消息", "短信消息"),
                    {
                        presenter.onInviteTypeSelected(it)
                    })
            }
            selectInviteDialog?.show("会员邀请发送到", true)
        }
    }

    override fun showConfirmReleaseDialog() {
        if (releaseToPublicDialog == null) {
            // Confirm releases the fan and notifies Flutter. It then posts an empty
            // AllocateFanSuccessEvent, so open fan lists pass null msg and null success to their
            // presenters. Cancel is given an empty callback.
            releaseToPublicDialog = getConfirmDialog("释放后，该粉丝将移出到公共粉丝！", "确认",
                {
                    presenter.onReleaseToPublic()
                    "modifyFanDetails".sendEvent()
                    EventBus.getDefault().post(AllocateFanSuccessEvent())
                }, "取消", {})
        }
        releaseToPublicDialog?.show(childFragmentManager, "releaseToPublic")
    }

    override fun showSelectReleaseDialog() {
        activity?.let {
            // Created once; the user's selection is passed to presenter.onReleaseTypeSelected.
            if (selectReleaseListDialog == null) {
                selectReleaseListDialog = StringListDialog(
                    it,
                    mutableListOf("门店粉丝", "公共粉丝"),
                    { presenter.onReleaseTypeSelected(it) })
            }
            selectReleaseListDialog?.show("请选择释放位置", true)
        }
    }

    override fun showChatActivity(chatDataBean: MessageDataBean.DataBean.ChatRecordsBean) {
        // Opens the chat screen with key "3" and passes the chat record as its data extra.
        start(ChatActivity::class.java.put("key", "3").put("data", chatDataBean))
    }

    override fun showSendWechatMessage(fan: FanDetailsBean.Bean) {
        start(FanSendWechatMessageActivity::class.java.put("fan", fan))
    }


    override fun showSendSms(fan: FanDetailsBean.Bean) {
        start(
            FanSendMessageActivity::class.java.put("fan", fan)
                .put("isSendInvitation", false)
        )
    }

    override fun showSendInviteSms(fan: FanDetailsBean.Bean) {
        start(
            FanSendMessageActivity::class.java.put("fan", fan)
                .put("isSendInvitation", true)
        )
    }

    override fun addFollowUpRecord(item: FanDetailsBean.Bean?) {
        start(
            FanFollowUpDetailsActivity::class.java.put(
                "fan", MessageDataBean.DataBean.ChatRecordsBean().apply {
                    memberId = item?.id
                    name = item?.name
                    sex = item?.sex
                })
        )
    }

    override fun showFanList() {
        "modifyFanDetails".sendEvent()
        EventBus.getDefault().post(AllocateFanSuccessEvent())
        activity?.finish()
    }

    override fun showAddTagDialog(list: List<String>) {
        start(
            AddPeopleTagDialogActivity::class.java.put("memberIdList", list)
                .put("isSingle", true)
                .put("customerType", "F")
        )
    }

    override fun allocateStoreFan(idList: List<String>) {
        // 111 is sent both as an extra and as the request code, and onActivityResult checks for
        // it.
        start(
            AllocateStoreGuideActivity::class.java.put("fanList", idList)
                .put("requestCode", 111)
            , 111
        )
    }

    /**
     * 填充身份信息
     */
    private fun fillIdentityInfo(fan: FanDetailsBean.Bean) {
        // Every refill recreates the edit dialogs and the sex picker so that they open with the
        // latest values.
        itemFanName.content = fan.name
        initEditNameDialog(fan.name)
        itemRemarkName.content = fan.remarkName
        initEditRemarkNameDialog(fan.remarkName)
        tv_sex.text = fan.sex
        initSexPicker(fan.sex)
        tv_birthday.text = fan.formattedBirthday
        tv_age.text = fan.age
        tv_source.text = fan.source
        tv_phone.text = fan.phone
        initEditPhoneDialog(fan.phone)
        tv_code.text = fan.id
        tv_address.text = fan.address
        initEditAddressDialog(fan.address)
        tv_guide.text = fan.guideName
        itemWechatNickname.content = fan.wechatNickname
    }


    /**
     * 初始化编辑地址对话框
     */
    private fun initEditAddressDialog(address: String?) {
        mEditAddressDialog = getEditDialog("地址", address) { presenter.onAddressChanged(it) }
    }

    override fun updateEditAddressDialog(it: String) {
        mEditAddressDialog?.setValue(it)
    }

    /**
     * 初始化编辑手机号码对话框
     */
    private fun initEditPhoneDialog(phone: String?) {
        mEditPhoneDialog = getEditDialog(
            "手机号", phone
        ) { presenter.onPhoneChanged(it) }
    }

    override fun updateEditPhoneDialog(it: String) {
        mEditPhoneDialog?.setValue(it)
    }

    /**
     * 初始化编辑名称对话框
     */
    private fun initEditNameDialog(name: String?) {
        mEditNameDialog = getEditDialog(
            "客户名称",
            name
        ) { presenter.onNameChanged(it) }
    }

    /**
     * 初始化编辑备注名称对话框
     */
    private fun initEditRemarkNameDialog(name: String?) {
        mEditRemarkNameDialog = getEditDialog(
            "备注名称",
            name
        ) { presenter.onRemarkNameChanged(it) }
    }

    override fun updateEditNameDialog(it: String) {
        mEditNameDialog?.setValue(it)
    }

    override fun updateEditRemarkNameDialog(name: String) {
        mEditRemarkNameDialog?.setValue(name)
    }

    override fun updateName(name: String) {
        itemFanName.content = name
    }

    override fun updateRemarkName(name: String) {
        itemRemarkName.content = name
    }


    override fun updateSex(it: String) {
        tv_sex.text = it
    }

    override fun updateBirthAndAge(birthday: String?, age: String?) {
        tv_birthday.text = birthday
        tv_age.text = age
    }

    override fun updateAddress(it: String) {
        tv_address.text = it
    }

    override fun updatePhone(it: String) {
        tv_phone.text = it
    }

    override fun updateGuideName(guideName: String?) {
        tv_guide.text = guideName
    }

    override fun showFollowUpRecordDetailsList(fan: FanDetailsBean.Bean?) {
        // Parameters for the Flutter page. customerType here is "FOW", unlike the "F" sent to the
        // tag dialog, and a null fan sends a null id, name and sex.
        val param: HashMap<String, Any?> = HashMap()
        param["customerId"] = fan?.id
        param["customerName"] = fan?.name
        param["customerType"] = "FOW"
        param["sex"] = fan?.sex
        activity?.startFlutterPage("follow_up_record_detail", param)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 111, started by allocateStoreFan, is handled here. suc is null when no
        // Intent came back, and false when the Intent has no "success" extra.
        if (requestCode == 111) {
            val msg: String? = data?.getStringExtra("msg")
            val suc: Boolean? = data?.getBooleanExtra("success", false)
            presenter.onGuideAllocated(msg, suc)
            // Lets open fan lists update with the same result the presenter received.
            EventBus.getDefault().post(AllocateFanSuccessEvent(msg, suc))
        }
    }

    override fun showBtnAllocate() {
        // The click handler is attached again on each show; hideBtnAllocate hides the view and
        // turns off its clicks.
        requireView().tv_allocate_guide.visibility = View.VISIBLE
        requireView().tv_allocate_guide.isClickable = true
        requireView().tv_allocate_guide.onClick {
            presenter.onAllocateGuide()
        }
    }

    override fun hideBtnAllocate() {
        requireView().tv_allocate_guide.visibility = View.GONE
        requireView().tv_allocate_guide.isClickable = false
    }

    /**
     * 初始化性别选择器
     */
    private fun initSexPicker(sex: String?) {
        // Skips building the picker while the activity is finishing; the construction itself runs
        // inside runCatch.
        if (isActivityFinishing(this)) {
            return
        }
        runCatch {
            mSexPicker = StringListPickerDialog(
                requireActivity(),
                mutableListOf("男", "女")
            ) {
                presenter.onSexSelected(it)
                // Updates the label at once, as well as informing the presenter.
                tv_sex.text = it
            }
        }
        // Preselects item 0 for "男" and item 1 for "女"; any other value, including null, leaves
        // the picker's default selection.
        if (sex == "男") {
            mSexPicker?.setCurrentItem(0)
        } else if (sex == "女") {
            mSexPicker?.setCurrentItem(1)
        }
    }

    /**
     * 初始化生日选择器
     */
    override fun initBirthPicker(birthday: Triple<Int, Int, Int>) {
        // Built only while the fragment is attached to an activity. The Triple is the picker's
        // initial date, and the chosen value goes to presenter.onBirthSelected.
        activity?.let {
            mBirthPicker = getTimePicker(
                it,
                birthday,
                "生日",
                {
                    presenter.onBirthSelected(it)
                })
        }
    }

    /**
     * 填充其他信息
     */
    private fun fillOtherInfo(fan: FanDetailsBean.Bean) {
        tv_follow_up_status.text = fan.followUpStatus//跟进状态
        tv_not_follow_up_days.text = fan.notFollowDays//未跟进天数
        tv_customer_res_status.text = fan.resType
        tv_creator.text = fan.creator//创建人
        // The toLong() result only decides whether to assign; the raw field is what gets
        // formatted. A null time leaves the old text in place.
        fan.createTime?.toLong()?.let {
            tv_create_time.text =  formatter.format(fan.createTime)//创建时间
        }
        fan.updateTime?.toLong()?.let {
            tv_update_time.text = formatter.format(fan.updateTime)//更新时间
        }
        fan.followTime?.toLong()?.let {
            tv_follow_up_time.text = formatter.format(fan.followTime)//最后跟进时间
        }

    }

    override fun fillLabels(data: List<MemberTagListDataBean.Bean>) {
        // The adapter and FlowLayoutManager are set up on the first call only; later calls just
        // replace the tags.
        if (mTagAdapter == null) {
            mTagAdapter = TagAdapter()
            activity_member_advanced_search_rv_tags.adapter = mTagAdapter
            activity_member_advanced_search_rv_tags.layoutManager = FlowLayoutManager()
        }
        mTagAdapter?.setNewData(data)
    }

    /*--------------------------------- 逻辑处理 ---------------------------------*/

    fun onCheckFollowUpRecords() {
        // Public entry point; all of the handling is done in the presenter.
        presenter.onCheckFollowUpRecords()
    }

}
