/*
 * Drives a fan's detail screen: it reads the fan id from the launching intent, loads the fan's
 * details and labels through the model, and pushes the results to the view. The loaded bean in
 * `details` is enriched in place with a formatted birthday, age, days since last follow-up and a
 * resource-type label, and then copied into `modifiedDetails`, the editable copy that the
 * field-change callbacks update. Leaving edit mode sends that copy to the model. Button states
 * depend on both the loaded bean and the model's permissions, so they are set again after every
 * detail load.
 */
package com.fenvinix.store.memberManagement.fans.cusrtomerInfo

import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.StringUtils
import com.fenvinix.base.tools.toJson
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.memberManagement.MemberManagementPermissionsDataBean
import com.fenvinix.store.memberManagement.fans.baseFanList.disabled
import com.fenvinix.store.memberManagement.fans.details.FanDetailsBean
import com.fenvinix.store.memberManagement.memberDetails.MemberDetailsDataBean
import com.tencent.bugly.crashreport.CrashReport
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class FanCustomerInfoPresenter(
    view: FanCustomerInfoContract.View,
    model: FanCustomerInfoContract.Model
) : FanCustomerInfoContract.Presenter(view, model) {

    /**
     * Shared by display formatting and by the birthday string put into `modifiedDetails`, so the
     * shown text and the submitted value use the same yyyy-MM-dd form.
     */
    private val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE)
    private var isEditMode = false
    /**
     * Server bean for the current fan; it stays null until the first detail request succeeds, and
     * every callback reading it checks for null.
     */
    private var details: FanDetailsBean.Bean? = null
    /**
     * Editable copy created from `details` after each successful load; field callbacks that run
     * before that find it null and only update the view.
     */
    private var modifiedDetails: FanDetailsEntity? = null

    override fun onStart() {
        val fanId: String? = getIntent()?.getStringExtra("fanId")
        // The toast does not stop the method; a null id makes both requests below do nothing
        // because they are guarded with `?.also`.
        if (fanId.isNullOrEmpty()) {
            showToast("粉丝数据异常")
        }
        requestDetails(fanId)
        requestLabels(fanId)
        // Always starts in read mode, because `isEditMode` is false until `onChangeEditMode` runs.
        getView()!!.changeEditMode(isEditMode)
    }

    override fun onCheckFollowUpRecords() {
        if (StringUtils.isEmpty(details?.id)) {
            showToast("客户信息异常，请联系系统管理员")
            return
        }
        getView()?.showFollowUpRecordDetailsList(details)
    }

    private fun initBtnAllocate() {
        // Non-managers never see the button; managers see it only when `disabled` returns false
        // for the assigned-fans permission.
        val isManager: Boolean = getModel().getIsManager()
        MyLogger.e("isManager: $isManager")
        if (isManager) {
            val permission: MemberManagementPermissionsDataBean.Bean? =
                getModel().memberManagementPermissions
            val allocateFanDisabled: Boolean = disabled(permission?.assignedFans)
            MyLogger.e("allocateFanDisabled: $allocateFanDisabled")
            if (allocateFanDisabled) {
                getView()!!.hideBtnAllocate()
            } else {
                getView()!!.showBtnAllocate()
            }
        } else {
            getView()!!.hideBtnAllocate()
        }
    }

    override fun onChangeEditMode(edit: Boolean) {
        isEditMode = edit
        getView()!!.changeEditMode(isEditMode)
        if (isEditMode) {
            getView()!!.showBtnComplete()
        } else {
            getView()!!.showBtnEdit()
            // Switching out of edit mode is what submits the changes, so each edit-then-done cycle
            // sends a modify request, even when no field was changed.
            onEditComplete()
        }
    }

    override fun onNameChanged(name: String) {
        modifiedDetails?.nickname = name
        getView()!!.updateName(name)
        getView()!!.updateTitle(name)
        getView()!!.updateEditNameDialog(name)
    }

    override fun onRemarkNameChanged(name: String) {
        modifiedDetails?.remarkName = name
        getView()!!.updateRemarkName(name)
        getView()!!.updateEditRemarkNameDialog(name)
    }

    override fun onAddressChanged(it: String) {
        modifiedDetails?.address = it
        getView()!!.updateAddress(it)
        getView()!!.updateEditAddressDialog(it)
    }

    override fun onPhoneChanged(it: String) {
        modifiedDetails?.phone = it
        getView()!!.updatePhone(it)
        getView()!!.updateEditPhoneDialog(it)
    }

    override fun onAllocateGuide() {
        // Returns without any view call when details have not loaded yet.
        val id: String = details?.id ?: return
        getView()!!.allocateStoreFan(mutableListOf(id))
    }

    override fun onSexSelected(it: String) {
        modifiedDetails?.sex = it
        getView()!!.updateSex(it)
    }

    override fun onGuideAllocated(msg: String?, success: kotlin.Boolean?) {
        // A null or false result is ignored. A successful reload rebuilds `modifiedDetails`, which
        // drops any edits that were not yet submitted.
        if (success == true) {
            val fanId = details?.id
            requestDetails(fanId)
        }
    }

    override fun onBirthSelected(birth: Date?) {
        // Updates the view only when details are loaded, but still records the formatted string
        // for the next submit when `modifiedDetails` exists.
        birth ?: return
        val birthday = formatter.format(birth)
        details?.also {
            it.birthday = birth.getTime()
            it.formattedBirthday = birthday
            // The birthday was just changed on the bean, so the age and formatted text are derived
            // again from the new milliseconds value.
            addAge(details)
            addFormattedBirthday(details)
            getView()!!.updateBirthAndAge(it.formattedBirthday, it.age)
        }
        modifiedDetails?.birthday = birthday
    }

    private fun onEditComplete() {
        // Does nothing until details have loaded; the success toast and callback run only when the
        // model request succeeds.
        modifiedDetails?.also { modifiedDetails ->
            mySubscribe(
                getModel().requestModify(modifiedDetails)
            ) {
                showToast("修改成功")
                getView()!!.postModifySuccess()
            }
        }
    }

    private fun requestLabels(fanId: String?) {
        fanId?.also {
            mySubscribe(
                getModel().requestLabels(it)
            ) { dataBean ->
                getView()!!.fillLabels(dataBean.data.orEmpty())
            }
        }
    }

    private fun requestDetails(fanId: String?) {
        fanId?.also {
            MyLogger.e("fanId: $it")
            mySubscribe(
                getModel().requestDetails(it)
            ) { dataBean ->
                MyLogger.e("fanId: ${dataBean.data}")
                // The order matters: the enrichment helpers fill derived fields before
                // `initModifiedDetails` copies `formattedBirthday`, and before `fillDetails` and
                // the button setup read the bean.
                details = dataBean.data
                addFormattedBirthday(details)
                addAge(details)
                addNotFollowDays(details)
                addResManagement(details)
                initModifiedDetails()
                getView()!!.fillDetails(details)
                initBirthPicker()
                initButtons()
                getView()!!.updateTitle(dataBean.data?.name)
            }
        }
    }

    /**
     * Reads the status from the argument but writes to `this.details`; the only caller passes that
     * same field. An unmatched or null status leaves `resType` unchanged.
     */
    private fun addResManagement(details: FanDetailsBean.Bean?) {
        when (details?.resourceStatus) {
            "ADT" -> {
                this.details?.resType = "线索池"
            }
            "CFD" -> {
                this.details?.resType = "目标客"
            }
            "NEW" -> {
                this.details?.resType = "潜在客"
            }
            "POL" -> {
                this.details?.resType = "客户池"
            }
            "VIP" -> {
                this.details?.resType = "转会员"
            }
        }
    }

    /**
     * Runs after each detail load, because the phone, chat and allocate states depend on the
     * loaded bean and not only on permissions.
     */
    private fun initButtons() {
        initBtnAllocate()
        initBtnPhone()
        initBtnSms()
        initBtnChat()
        initBtnInviteFan()
        initBtnWriteRecord()
        initBtnTag()
    }

    private fun initBtnWriteRecord() {
        val permission = getModel().memberManagementPermissions
        MyLogger.e("initBtnWriteRecord---permission: ${permission}")
        MyLogger.e("initBtnWriteRecord---checkFollowUpRecord: ${permission?.checkFollowUpRecord}")
        if (disabled(permission?.checkFollowUpRecord)) {
            getView()!!.disableBtnWriteRecord()
        } else {
            getView()!!.enableBtnWriteRecord()
        }
    }

    private fun initBtnInviteFan() {
        val permission = getModel().memberManagementPermissions
        if (disabled(permission?.memberInvite)) {
            getView()!!.disableBtnInvite()
        } else {
            getView()!!.enableBtnInvite()
        }
    }

    private fun initBtnTag() {
        val permission = getModel().memberManagementPermissions
        MyLogger.e(permission.toJson())
        if (disabled(permission?.addTags)) {
            getView()!!.disableBtnTag()
        } else {
            getView()!!.enableBtnTag()
        }
    }

    private fun initBtnChat() {
        if (getModel().isMicroServiceEnabled()) {
            // Chat needs both the model's micro-service flag and a non-empty openId; if either is
            // missing, the button is disabled.
            if (details?.openId.isNullOrEmpty()) {
                getView()!!.disableBtnChat()
            } else {
                getView()!!.enableBtnChat()
            }
        } else {
            getView()!!.disableBtnChat()
        }
    }

    private fun initBtnPhone() {
        val permission = getModel().memberManagementPermissions
        // The permission check comes first, so a fan with a phone number still has the button
        // disabled when calling is not allowed.
        if (disabled(permission?.callPhone)) {
            getView()!!.disableBtnPhone()
        } else {
            val phone = details?.phone
            if (phone.isNullOrEmpty()) {
                getView()!!.disableBtnPhone()
            } else {
                getView()!!.enableBtnPhone(phone)
            }
        }
    }

    private fun initBtnSms() {
        val permission = getModel().memberManagementPermissions
        if (disabled(permission?.sendSms)) {
            getView()!!.disableBtnSms()
        } else {
            val phone = details?.phone
            if (phone.isNullOrEmpty()) {
                getView()!!.disableBtnSms()
            } else {
                getView()!!.enableBtnSms(phone)
            }
        }
    }

    private fun initBirthPicker() {
        // Without a stored birthday the picker opens on today; otherwise the calendar is moved to
        // the birthday's milliseconds before the fields are read.
        val birthday = details?.birthday
        val now = Calendar.getInstance()
        val triple = if (birthday == null
            || details?.birthday == null
        ) {
            val year = now[Calendar.YEAR]
            // `Calendar.MONTH` is zero-based, so the triple carries a month from 0 to 11 as the
            // view receives it.
            val month = now[Calendar.MONTH]
            val day = now[Calendar.DATE]
            Triple(year, month, day)
        } else {
            birthday.also {
                now.timeInMillis = it
            }
            val year = now[Calendar.YEAR]
            val month = now[Calendar.MONTH]
            val day = now[Calendar.DATE]
            Triple(year, month, day)
        }
        getView()!!.initBirthPicker(triple)
    }

    private fun initModifiedDetails() {
        details?.also { details ->
            val modifiedDetails = FanDetailsEntity()
            this.modifiedDetails = modifiedDetails
            modifiedDetails.id = details.id
            modifiedDetails.nickname = details.name
            modifiedDetails.remarkName = details.remarkName
            modifiedDetails.sex = details.sex
            // The birthday is copied in its formatted string form and left unset when the bean has
            // no birthday.
            details.formattedBirthday?.also {
                modifiedDetails.birthday = it
            }
            modifiedDetails.phone = details.phone
            modifiedDetails.address = details.address
        }
    }

    private fun addFormattedBirthday(bean: FanDetailsBean.Bean?) {
        bean?.also {
            bean.birthday?.also { birthday ->
                bean.formattedBirthday = formatter.format(Date(birthday))
            }
        }
    }

    private fun addNotFollowDays(bean: FanDetailsBean.Bean?) {
        bean?.also {
            // With no follow-up time, `notFollowDays` keeps whatever value it had; otherwise it
            // becomes a count such as "3天".
            bean.followTime?.also {
                val notFollowDays = Date(it)
                    .daysBetween(getModel().getCurrentCalendar().time)
                    .toString() + "天"
                bean.notFollowDays = notFollowDays
            }
        }
    }

    // 从当前日期到 date 经过的整天数
    private fun Date.daysBetween(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = this
        val originDay = calendar.timeInMillis
        calendar.time = date
        val destDay = calendar.timeInMillis
        // The millisecond gap divided by 86,400,000 is truncated toward zero, so a follow-up 3.5
        // days before the model's current time gives 3. A future time gives a negative count.
        return ((destDay - originDay) / (1000 * 60 * 60 * 24)).toString().toInt()
    }

    private fun addAge(bean: FanDetailsBean.Bean?) {
        bean?.also {
            bean.birthday?.also { birthday ->
                try {
                    val date = Date(birthday)
                    val lastBirthdayCalendar = Calendar.getInstance()
                    lastBirthdayCalendar.time = date
                    val lastBirthdayYear = lastBirthdayCalendar.get(Calendar.YEAR)
                    val currentYear = getModel().getCurrentCalendar().get(Calendar.YEAR)
                    // Only the years are compared: a birth year two below the model's current year
                    // gives "2岁", whatever the month and day are.
                    val age = currentYear - lastBirthdayYear
                    bean.age = "${age}岁"
                } catch (e: Exception) {
                    MyLogger.e("e: ${e.message}")
                    // Failures are logged and reported to Bugly, and `age` keeps its previous
                    // value.
                    CrashReport.postCatchedException(e)
                }
            }
        }
    }

    override fun onChat() {
        val openId = details?.openId
        // The openId check comes before the micro-service check, so a fan without an openId always
        // gets the "not followed" toast first.
        if (openId.isNullOrEmpty()) {
            showToast("该会员未关注公众号")
            return
        }
        if (!getModel().isMicroServiceEnabled()) {
            showToast("请设置微客服")
            return
        }
        val bean = details?.run {

            MessageDataBean.DataBean.ChatRecordsBean(
                id,
                guideId,
                null,
                name,
                openId
            ).also { chatRecord ->
                chatRecord.sex = sex
                chatRecord.phone = phone
                chatRecord.headimgurl = avatar
                // The record is always marked with the fixed type "F" on this screen, and
                // `createTime` is copied only when it is non-null.
                chatRecord.customerType = "F"
                createTime?.also {
                    chatRecord.createTime = it
                }
            }
        }
        bean?.also {
            getView()!!.showChatActivity(it)
        }
    }

    override fun onEditTag() {
        val permission = getModel().memberManagementPermissions
        // The same permission check that disables the tag button is repeated here, so a call made
        // while the button is active still gets checked.
        if (disabled(permission?.addTags)) {
            showToast("没有添加标签权限")
            return
        }
        val fanId = details?.id
        fanId?.also {
            val fanIds = mutableListOf(it)
            getView()!!.showAddTagDialog(fanIds)
        }
    }

    override fun onWriteFollowUpRecord() {
        getView()!!.addFollowUpRecord(details)
    }

    override fun onSendSms() {
        val fanId = details?.id
        val member = MemberDetailsDataBean.Bean().apply {
            memberId = fanId
            name = details?.name
        }
        // Returns before the view call when details are not loaded.
        getView()!!.showSendSms(details ?: return)
    }

    override fun onReleaseTypeSelected(type: String) {
        val fanId = details?.id ?: return
        // Only these two labels trigger a request; any other value does nothing. Both success
        // paths return the user to the fan list.
        when (type) {
            "门店粉丝" -> {
                mySubscribe(
                    getModel().requestReleaseToStore(fanId)
                ) {
                    showToast("该粉丝已释放到门店粉丝")
                    getView()!!.showFanList()
                }
            }
            "公共粉丝" -> {
                mySubscribe(
                    getModel().requestReleaseToPublic(fanId)
                ) {
                    showToast("该粉丝已释放到公共粉丝")
                    getView()!!.showFanList()
                }
            }
        }
    }

    override fun onInviteTypeSelected(type: String) {
        when (type) {
            "微信消息" -> {
                // `return` leaves the whole method, so nothing is shown when details are null.
                getView()!!.showSendWechatMessage(details ?: return)
            }
            "短信消息" -> {
                getView()!!.showSendInviteSms(details ?: return)
            }
        }
    }

    override fun onTagAdded() {
        val fanId = details?.id
        // Only the labels are fetched again; the rest of the details are not reloaded.
        requestLabels(fanId)
    }

    override fun onFollowUpRecordModified() {
        val fanId = details?.id
        // A full reload is done so that the derived not-follow days and the button states reflect
        // the changed record.
        requestDetails(fanId)
    }

    override fun onReleaseToPublic() {
        // Skips the release-type choice and always releases to public fans.
        val fanId = details?.id ?: return
        mySubscribe(
            getModel().requestReleaseToPublic(fanId)
        ) {
            showToast("该粉丝已释放到公共粉丝")
            getView()!!.showFanList()
        }
    }

    override fun onInviteFan() {
        val openId = details?.openId
        val phone = details?.phone
        val permission = getModel().memberManagementPermissions
        if (disabled(permission?.memberInvite)) {
            showToast("没有会员邀请权限")
            return
        }
        // Both channels available lets the user choose; with one channel, that channel opens
        // directly; with neither, only a toast is shown.
        if (!openId.isNullOrEmpty() && !phone.isNullOrEmpty()) {
            getView()!!.showSelectInviteDialog()
        } else if (!openId.isNullOrEmpty()) {
            getView()!!.showSendWechatMessage(details ?: return)
        } else if (!phone.isNullOrEmpty()) {
            getView()!!.showSendInviteSms(details ?: return)
        } else {
            showToast("该粉丝没有关注公众号，并且没有手机号")
        }
    }

    override fun onReleaseFan() {
        val guideId = details?.guideId
        // A fan with a guide gets the choice between store and public release, which leads to
        // `onReleaseTypeSelected`; a fan without one only gets a confirmation.
        if (!guideId.isNullOrEmpty()) {
            getView()!!.showSelectReleaseDialog()
        } else {
            getView()!!.showConfirmReleaseDialog()
        }
    }
}
